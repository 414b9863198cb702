// Stand-in for Ctrip's map SDK (no map engine here): the Google map view (points in GCJ02 inside China, WGS84 abroad). It starts at the props' centre
// and zoom and counts as loaded once a load callback is set; centre and zoom changes are reported to the listeners;
// clicks need the map engine, so none come.
package ctrip.android.map.google;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapView;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.model.MapType;
import ctrip.android.map.util.GeoUtils;

public class CGoogleMapView extends CMapView {

    public interface OnRouteLineCallback {
        void onRouteLineCallback(String currentReason);
    }

    private final CGoogleMapProps props;
    private OnGMapLoadedCallback loadedCallback;
    private OnGMapZoomChangeListener zoomChangeListener;
    private OnGMapCenterChangeListener centerChangeListener;
    private OnRouteLineCallback routeLineCallback;
    private OnGMapClickListener mapClickListener;
    private boolean poiInfoWindowEnabled = true;

    public CGoogleMapView(Context context, CGoogleMapProps props) {
        super(context);
        this.props = props;
        maxZoomLevel = props.maxZoomLevel;
        minZoomLevel = props.minZoomLevel;
        zoomLevel = clampZoom(props.initalZoomLevel);
        center = new CtripMapLatLng(GeoUtils.targetType(MapType.GOOGLE, props.initalLat, props.initalLng),
                props.initalLat, props.initalLng);
    }

    @Override
    protected MapType mapType() {
        return MapType.GOOGLE;
    }

    @Override
    protected CMapMarker createMarker(CtripMapMarkerModel model) {
        return new CGoogleMarker.MarkerBuilder().setBindedMapView(this).setMapMarkerModel(model).build();
    }

    @Override
    protected void onCameraChanged() {
        if (centerChangeListener != null) centerChangeListener.gMapCenterChange(center);
        if (zoomChangeListener != null) zoomChangeListener.gMapZoomChange(zoomLevel);
    }

    public void setMaxZoomLevel(int zoom) {
        maxZoomLevel = zoom;
        zoomLevel = clampZoom(zoomLevel);
    }

    public void setMinZoomLevel(int zoom) {
        minZoomLevel = zoom;
        zoomLevel = clampZoom(zoomLevel);
    }

    /** The map reports itself loaded (on the main thread). */
    public void setGMapLoadCallback(OnGMapLoadedCallback callback) {
        loadedCallback = callback;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && loadedCallback != null) loadedCallback.onMapLoaded();
            }
        });
    }

    public void setZoomChangeListener(OnGMapZoomChangeListener listener) {
        zoomChangeListener = listener;
    }

    public void setCenterChangeListener(OnGMapCenterChangeListener listener) {
        centerChangeListener = listener;
    }

    public void setOnRouteLineCallback(OnRouteLineCallback callback) {
        routeLineCallback = callback;
    }

    public void setOnMapClickListener(OnGMapClickListener listener) {
        mapClickListener = listener;
    }

    public void disableGooglePOIInfoWindow() {
        poiInfoWindowEnabled = false;
    }

    /**
     * The points are fitted at once with no padding, since the stub has no camera animation to
     * run.
     */
    public void animateToRegion(List<CtripMapLatLng> points) {
        fitPoints(points, 0, 0, 0, 0);
    }

    /** The centre, zoom and visible box as the JSON the SDK hands over. */
    public void getMapPropterties(OnGMapAttributesCallback callback) {
        if (callback == null) return;
        JSONObject json = new JSONObject();
        try {
            JSONObject centerJson = new JSONObject();
            centerJson.put("lat", center.getLatitude());
            centerJson.put("lng", center.getLongitude());
            json.put("mapCenter", centerJson);
            json.put("zoomLevel", zoomLevel);
            CtripMapLatLngBounds bounds = getVisibleBounds();
            JSONObject rect = new JSONObject();
            rect.put("swLat", bounds.southwest.getLatitude());
            rect.put("swLng", bounds.southwest.getLongitude());
            rect.put("neLat", bounds.northeast.getLatitude());
            rect.put("neLng", bounds.northeast.getLongitude());
            json.put("visibleRect", rect);
        } catch (JSONException e) {
            json = null;
        }
        callback.onMapProperties(json);
    }
}
