// Stand-in for Ctrip's map SDK (no map engine here): what every map view offers.
package ctrip.android.map;

import java.util.List;
import java.util.Map;

public interface IMapView<T> {
    void setMapTouchable(boolean touch);

    void moveToPosition(CtripMapLatLng latLng, boolean isAnimated);

    void setMapCenter(CtripMapLatLng latLng);

    void setMapCenterWithZoomLevel(CtripMapLatLng latLng, double zoomLevel, boolean anim);

    List<CMapMarker> getAllAnnotations();

    void zoomToSpan(CtripMapLatLng latLng1, CtripMapLatLng latLng2);

    void zoomToSpanWithPadding(CtripMapLatLng latLng1, CtripMapLatLng latLng2, Map<String, Integer> paddingMap, boolean anim);

    void zoomToSpanWithPadding(List<CtripMapLatLng> pointList, Map<String, Integer> paddingMap, boolean anim);

    void searchRoute(CtripMapRouterModel routerModel);

    void searchRoute(CtripMapRouterModel routerModel, CMapRouterCallback<T> callback);

    void calculatePathInfo(CtripMapRouterModel routerModel, RouterSearchCallback callback);

    void setZoomLevel(double zoomLevel);

    CMapMarker addMarker(CtripMapMarkerModel markerModel);

    void removeMarker(CMapMarker marker);

    void clearMarker();

    void clearRouter();

    void clearAllPolyLineForProxyView();

    void drawPolyline(List<CtripMapLatLng> points, int lineColor, int lineWidth, boolean onlyDash, boolean clearWrite);

    void enableMapCustomStyle(boolean enable);

    void drawArcLine(CtripMapLatLng startPoint, CtripMapLatLng endPoint, int lineColor, int lineWidth, boolean onlyDash, boolean clearWrite);

    void convertLatLngToPoint(CtripMapLatLng latLng, OnMapCoordinateConvertedToPointListener listener);

    void onResume();

    void onPause();

    void onDestroy();
}
