// Stand-in for Ctrip's map SDK (no map engine here): the common part of the Baidu and Google map views. Nothing is drawn and no tiles load; the view
// keeps the map state (centre, zoom and its limits, markers, lines) and works out screen points and visible bounds
// with the Web Mercator projection from that state and its own size. Routes need a route service, which is absent:
// a search finds none.
package ctrip.android.map;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ctrip.android.map.model.MapType;
import ctrip.android.map.model.Point;
import ctrip.android.map.util.GeoUtils;
import ctrip.android.map.util.MapUtil;

public abstract class CMapView extends FrameLayout implements IMapView<BaseRouter> {

    public interface OnNavigationClickListener {
        void onNavigationClick();
    }

    protected CtripMapLatLng center;
    protected double zoomLevel = 15;
    protected double maxZoomLevel = 30;
    protected double minZoomLevel = 0;
    protected final List<CMapMarker> markers = new ArrayList<>();
    protected final List<List<CtripMapLatLng>> polylines = new ArrayList<>();
    protected boolean touchable = true;
    protected boolean customStyle;
    protected boolean navBarVisible = true;
    protected boolean toolBarVisible = true;
    protected boolean paused;
    protected boolean destroyed;

    protected CMapView(Context context) {
        super(context);
    }

    /** The kind of this map, which decides the coordinate system its points are kept in. */
    protected abstract MapType mapType();

    /** A marker of this map's kind for the model, not yet added. */
    protected abstract CMapMarker createMarker(CtripMapMarkerModel model);

    /** The centre or zoom changed. */
    protected void onCameraChanged() {
    }

    public void setNavBarVisibility(boolean visible) {
        navBarVisible = visible;
    }

    public void setToolBarVisibility(boolean visible) {
        toolBarVisible = visible;
    }

    public CtripMapLatLng getMapCenter() {
        return center;
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    protected CtripMapLatLng toMap(CtripMapLatLng latLng) {
        return GeoUtils.convertGeoType(latLng, mapType());
    }

    @Override
    public void setMapTouchable(boolean touch) {
        touchable = touch;
    }

    @Override
    public void moveToPosition(CtripMapLatLng latLng, boolean isAnimated) {
        setMapCenter(latLng);
    }

    @Override
    public void setMapCenter(CtripMapLatLng latLng) {
        if (latLng == null) return;
        center = toMap(latLng);
        onCameraChanged();
    }

    @Override
    public void setMapCenterWithZoomLevel(CtripMapLatLng latLng, double zoom, boolean anim) {
        if (latLng != null) center = toMap(latLng);
        zoomLevel = clampZoom(zoom);
        onCameraChanged();
    }

    @Override
    public void setZoomLevel(double zoom) {
        zoomLevel = clampZoom(zoom);
        onCameraChanged();
    }

    protected double clampZoom(double zoom) {
        return Math.max(minZoomLevel, Math.min(maxZoomLevel, zoom));
    }

    @Override
    public List<CMapMarker> getAllAnnotations() {
        List<CMapMarker> result = new ArrayList<>();
        for (CMapMarker marker : markers) {
            if (!marker.isBubble) result.add(marker);
        }
        return result;
    }

    @Override
    public void zoomToSpan(CtripMapLatLng latLng1, CtripMapLatLng latLng2) {
        List<CtripMapLatLng> points = new ArrayList<>();
        points.add(latLng1);
        points.add(latLng2);
        fitPoints(points, 0, 0, 0, 0);
    }

    @Override
    public void zoomToSpanWithPadding(CtripMapLatLng latLng1, CtripMapLatLng latLng2, Map<String, Integer> paddingMap, boolean anim) {
        List<CtripMapLatLng> points = new ArrayList<>();
        points.add(latLng1);
        points.add(latLng2);
        zoomToSpanWithPadding(points, paddingMap, anim);
    }

    @Override
    public void zoomToSpanWithPadding(List<CtripMapLatLng> pointList, Map<String, Integer> paddingMap, boolean anim) {
        float density = getResources().getDisplayMetrics().density;
        fitPoints(pointList, padding(paddingMap, "left", density), padding(paddingMap, "top", density),
                padding(paddingMap, "right", density), padding(paddingMap, "bottom", density));
    }

    private static int padding(Map<String, Integer> paddingMap, String key, float density) {
        Integer value = paddingMap == null ? null : paddingMap.get(key);
        return value == null ? 0 : (int) (value * density);
    }

    /** Centres the map on the points' box and takes the largest zoom at which the box fits inside the padding. */
    protected void fitPoints(List<CtripMapLatLng> pointList, int left, int top, int right, int bottom) {
        if (pointList == null || pointList.isEmpty()) return;
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (CtripMapLatLng point : pointList) {
            if (point == null) continue;
            CtripMapLatLng p = toMap(point);
            double x = worldX(p.getLongitude(), 1), y = worldY(p.getLatitude(), 1);
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        if (minX == Double.MAX_VALUE) return;
        center = new CtripMapLatLng(GeoUtils.targetType(mapType(), latFromWorldY((minY + maxY) / 2, 1), lngFromWorldX((minX + maxX) / 2, 1)),
                latFromWorldY((minY + maxY) / 2, 1), lngFromWorldX((minX + maxX) / 2, 1));
        double availW = getWidth() - left - right, availH = getHeight() - top - bottom;
        double spanW = (maxX - minX) * tileSize(), spanH = (maxY - minY) * tileSize();
        if (availW > 0 && availH > 0 && (spanW > 0 || spanH > 0)) {
            double zoomW = spanW > 0 ? Math.log(availW / spanW) / Math.log(2) : maxZoomLevel;
            double zoomH = spanH > 0 ? Math.log(availH / spanH) / Math.log(2) : maxZoomLevel;
            zoomLevel = clampZoom(Math.min(zoomW, zoomH));
        }
        onCameraChanged();
    }

    @Override
    public void searchRoute(CtripMapRouterModel routerModel) {
        // no route service: nothing to draw
    }

    @Override
    public void searchRoute(CtripMapRouterModel routerModel, CMapRouterCallback<BaseRouter> callback) {
        if (callback != null) callback.onMapRouterCallback(false, null);
    }

    @Override
    public void calculatePathInfo(CtripMapRouterModel routerModel, RouterSearchCallback callback) {
        if (callback != null) callback.onRouterSearchResult(false, 0, 0);
    }

    @Override
    public CMapMarker addMarker(CtripMapMarkerModel markerModel) {
        if (markerModel == null) return null;
        CMapMarker marker = createMarker(markerModel);
        marker.add();
        return marker;
    }

    void attachMarker(CMapMarker marker) {
        if (!markers.contains(marker)) markers.add(marker);
    }

    void detachMarker(CMapMarker marker) {
        markers.remove(marker);
    }

    @Override
    public void removeMarker(CMapMarker marker) {
        if (marker != null) marker.remove();
    }

    /** Removes every marker but the persisted ones. */
    @Override
    public void clearMarker() {
        for (CMapMarker marker : new ArrayList<>(markers)) {
            if (!marker.persisted) marker.remove();
        }
    }

    @Override
    public void clearRouter() {
        // no route is ever drawn (no route service)
    }

    /** Removes the lines and the markers that belong to them. */
    @Override
    public void clearAllPolyLineForProxyView() {
        polylines.clear();
        for (CMapMarker marker : new ArrayList<>(markers)) {
            if (marker.clearWithLine) marker.remove();
        }
    }

    @Override
    public void drawPolyline(List<CtripMapLatLng> points, int lineColor, int lineWidth, boolean onlyDash, boolean clearWrite) {
        if (clearWrite) polylines.clear();
        if (points == null) return;
        List<CtripMapLatLng> line = new ArrayList<>();
        for (CtripMapLatLng point : points) line.add(toMap(point));
        polylines.add(line);
    }

    @Override
    public void drawArcLine(CtripMapLatLng startPoint, CtripMapLatLng endPoint, int lineColor, int lineWidth, boolean onlyDash, boolean clearWrite) {
        if (startPoint == null || endPoint == null) return;
        drawPolyline(MapUtil.getCurvePoints(toMap(startPoint), toMap(endPoint), 50), lineColor, lineWidth, onlyDash, clearWrite);
    }

    public List<List<CtripMapLatLng>> getPolylines() {
        return polylines;
    }

    @Override
    public void enableMapCustomStyle(boolean enable) {
        customStyle = enable;
    }

    @Override
    public void convertLatLngToPoint(CtripMapLatLng latLng, OnMapCoordinateConvertedToPointListener listener) {
        if (listener == null) return;
        double[] xy = latLng == null ? null : screenPoint(latLng);
        listener.onResult(xy == null ? null : new Point(xy[0], xy[1]));
    }

    /** The point's place on this view in pixels, or null before the map has a centre. */
    protected double[] screenPoint(CtripMapLatLng latLng) {
        if (center == null) return null;
        CtripMapLatLng p = toMap(latLng);
        double scale = tileSize() * Math.pow(2, zoomLevel);
        double x = (worldX(p.getLongitude(), 1) - worldX(center.getLongitude(), 1)) * scale + getWidth() / 2.0;
        double y = (worldY(p.getLatitude(), 1) - worldY(center.getLatitude(), 1)) * scale + getHeight() / 2.0;
        return new double[]{x, y};
    }

    /** The map point under a pixel of this view, or null before the map has a centre. */
    protected CtripMapLatLng latLngAt(double px, double py) {
        if (center == null) return null;
        double scale = tileSize() * Math.pow(2, zoomLevel);
        double wx = worldX(center.getLongitude(), 1) + (px - getWidth() / 2.0) / scale;
        double wy = worldY(center.getLatitude(), 1) + (py - getHeight() / 2.0) / scale;
        return new CtripMapLatLng(center.getCoordinateType(), latFromWorldY(wy, 1), lngFromWorldX(wx, 1));
    }

    /** The visible box, or null before the map has a centre. */
    public CtripMapLatLngBounds getVisibleBounds() {
        if (center == null) return null;
        CtripMapLatLngBounds bounds = new CtripMapLatLngBounds();
        bounds.southwest = latLngAt(0, getHeight());
        bounds.northeast = latLngAt(getWidth(), 0);
        return bounds;
    }

    private double tileSize() {
        return 256 * getResources().getDisplayMetrics().density;
    }

    private static double worldX(double lng, double size) {
        return (lng + 180) / 360 * size;
    }

    private static double worldY(double lat, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    private static double lngFromWorldX(double x, double size) {
        return x / size * 360 - 180;
    }

    private static double latFromWorldY(double y, double size) {
        return 90 - 360 * Math.atan(Math.exp((y / size - 0.5) * 2 * Math.PI)) / Math.PI;
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        markers.clear();
        polylines.clear();
    }
}
