// Stand-in for Ctrip's map SDK (no map engine here): the user's location on a map: locating goes through the location service (CTLocationManager) and
// centres the map there; the location mark is a persisted marker at the last known coordinate.
package ctrip.android.map;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;
import ctrip.geo.convert.GeoType;

public class CMapLocation {
    private final CMapView mapView;
    private CMapMarker locationMarker;
    private boolean showDirection;

    public CMapLocation(CMapView mapView) {
        this.mapView = mapView;
    }

    public void enableLocationDirection(boolean display) {
        showDirection = display;
    }

    public void performMyLocation() {
        CTLocationManager.getInstance().startLocating(new CTLocationListener() {
            @Override
            public void onCoordinateSuccess(CTCoordinate2D coordinate) {
                if (coordinate == null) return;
                CtripMapLatLng latLng = toLatLng(coordinate);
                mapView.setMapCenter(latLng);
                if (locationMarker != null) {
                    locationMarker.mParamsModel.mCoordinate = latLng;
                }
            }
        });
    }

    public void showCurrentLocationMarkOnBaiduMap() {
        showMark();
    }

    public void showCurrentLocationMarkOnGoogleMap() {
        showMark();
    }

    private void showMark() {
        CTCoordinate2D coordinate = CTLocationUtil.getCachedCoordinate();
        if (coordinate == null) return;
        remove();
        CtripMapMarkerModel model = new CtripMapMarkerModel();
        model.mCoordinate = mapView.toMap(toLatLng(coordinate));
        locationMarker = mapView.createMarker(model);
        locationMarker.persisted = true;
        locationMarker.add();
    }

    public void remove() {
        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = null;
        }
    }

    private static CtripMapLatLng toLatLng(CTCoordinate2D coordinate) {
        GeoType type = coordinate.coordinateType == null ? GeoType.UNKNOWN : GeoType.valueOf(coordinate.coordinateType.name());
        return new CtripMapLatLng(type, coordinate.latitude, coordinate.longitude);
    }
}
