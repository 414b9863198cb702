// Stand-in for the Baidu map SDK's map: there is no map engine here, so nothing is drawn and map callbacks never come.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        /** The change's start with its reason (gesture, animation, API); by default the same as the one above. */
        default void onMapStatusChangeStart(MapStatus status, int reason) {
            onMapStatusChangeStart(status);
        }

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /**
     * A fixed status (zoom 12 at 0,0) that setMapStatus and animateMapStatus never change, unlike
     * the Baidu SDK, whose status follows updates and gestures.
     */
    private final MapStatus mapStatus = new MapStatus(12f, new LatLng(0, 0),
            new LatLngBounds.Builder().include(new LatLng(0, 0)).build());

    public Overlay addOverlay(OverlayOptions options) {
        return options instanceof MarkerOptions ? new Marker(((MarkerOptions) options).extraInfo) : new Overlay();
    }

    public void clear() {
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
    }

    public void showInfoWindow(InfoWindow infoWindow) {
    }
}
