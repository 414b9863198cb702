// Stand-in for Ctrip's map SDK (no map engine here): the Baidu map view (points in BD09). It counts as loaded once initialised; clicks, status
// changes and indoor maps need the map engine, so none come (an indoor request answers that there is no indoor map).
package ctrip.android.map.baidu;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapView;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.OnIndoorMapFloorSwitchListener;
import ctrip.android.map.OnIndoorMapInfoObtainedListener;
import ctrip.android.map.OnMapPropertiesGetListener;
import ctrip.android.map.model.CMapProperty;
import ctrip.android.map.model.MapRect;
import ctrip.android.map.model.MapType;
import ctrip.geo.convert.GeoType;

public class CBaiduMapView extends CMapView {
    private static final Set<String> bizTypes = new HashSet<>();

    private BaiduMap.OnMapLoadedCallback loadedCallback;
    private BaiduMap.OnMapStatusChangeListener statusChangeListener;
    private BaiduMap.OnMapClickListener mapClickListener;
    private BaiduMap.OnMapLongClickListener mapLongClickListener;
    private boolean rotateEnabled = true;
    private boolean overlookEnabled = true;
    private boolean compassEnabled;

    public CBaiduMapView(Context context) {
        super(context);
    }

    public static void registerBizType(String bizName) {
        if (bizName != null) bizTypes.add(bizName);
    }

    @Override
    protected MapType mapType() {
        return MapType.BAIDU;
    }

    @Override
    protected CMapMarker createMarker(CtripMapMarkerModel model) {
        return new CBaiduMarker.MarkerBuilder().setBindedMapView(this).setMapMarkerModel(model).buildV2();
    }

    public void setMaxAndMinZoomLevel(int max, int min) {
        maxZoomLevel = max;
        minZoomLevel = min;
        zoomLevel = clampZoom(zoomLevel);
    }

    public void enableRotate(boolean rotate) {
        rotateEnabled = rotate;
    }

    public void enableOverLook(boolean overlook) {
        overlookEnabled = overlook;
    }

    public void setCompassEnable(boolean enable) {
        compassEnabled = enable;
    }

    public void setMapLoadedCallbackListener(BaiduMap.OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(BaiduMap.OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapClickListener(BaiduMap.OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setMapLongClickListener(BaiduMap.OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    /** Centres the map on the point; the map then reports itself loaded (on the main thread). */
    public void initBaiduMapView(CtripMapLatLng latLng) {
        if (latLng != null) center = toMap(latLng);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && loadedCallback != null) loadedCallback.onMapLoaded();
            }
        });
    }

    /**
     * The duration is not used: the stub fits the bounds at once with no padding instead of
     * animating the camera over that time.
     */
    public void animateToRegion(LatLngBounds bounds, int duration) {
        if (bounds == null) return;
        List<CtripMapLatLng> points = new ArrayList<>();
        points.add(new CtripMapLatLng(GeoType.BD09, bounds.southwest.latitude, bounds.southwest.longitude));
        points.add(new CtripMapLatLng(GeoType.BD09, bounds.northeast.latitude, bounds.northeast.longitude));
        fitPoints(points, 0, 0, 0, 0);
    }

    public void getMapProperties(OnMapPropertiesGetListener listener) {
        if (listener == null) return;
        CMapProperty property = new CMapProperty();
        property.setCenterLatLng(center);
        property.setZoomLevel(zoomLevel);
        property.setVisibleBound(getVisibleBounds());
        listener.onMapPropertiesGet(property);
    }

    /** The visible area's width and height in metres, or null before the map has a centre. */
    public MapRect getVisibleRect() {
        CtripMapLatLngBounds bounds = getVisibleBounds();
        if (bounds == null) return null;
        LatLng sw = new LatLng(bounds.southwest.getLatitude(), bounds.southwest.getLongitude());
        LatLng ne = new LatLng(bounds.northeast.getLatitude(), bounds.northeast.getLongitude());
        LatLng se = new LatLng(sw.latitude, ne.longitude);
        return new MapRect(DistanceUtil.getDistance(sw, se), DistanceUtil.getDistance(ne, se));
    }

    public void targetToIndoorMapRegion(CtripMapLatLng latLng, boolean poiShow, OnIndoorMapInfoObtainedListener listener) {
        if (latLng != null) setMapCenter(latLng);
        if (listener != null) listener.onIndoorMapInfoObtained(false, new ArrayList<String>(), null);
    }

    public void switchIndoorMapFloor(String floor, OnIndoorMapFloorSwitchListener listener) {
        if (listener != null) listener.onIndoorMapFloorSwitch(false, floor);
    }

    public android.graphics.Point convertCoordinate(CtripMapLatLng latLng) {
        double[] xy = screenPoint(latLng);
        return xy == null ? null : new android.graphics.Point((int) Math.round(xy[0]), (int) Math.round(xy[1]));
    }

    /** Moves the marker to the path's end at once (no animation engine) and reports the move finished. */
    public void moveMarker(CMapMarker marker, List<LatLng> path, List<Integer> durationList, int totalTime,
                           MarkerAnimationExecuteListener listener) {
        // durationList and totalTime go unused, because the marker jumps straight to the last
        // point of the path instead of moving along it over those durations.
        if (marker == null || path == null || path.isEmpty()) return;
        LatLng end = path.get(path.size() - 1);
        if (marker.mParamsModel != null) {
            marker.mParamsModel.mCoordinate = new CtripMapLatLng(GeoType.BD09, end.latitude, end.longitude);
        }
        if (listener != null) listener.onAnimationEnd();
    }
}
