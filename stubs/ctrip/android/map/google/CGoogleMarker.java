// Stand-in for Ctrip's map SDK (no map engine here): a marker on the Google map view.
package ctrip.android.map.google;

import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CtripMapMarkerModel;

public class CGoogleMarker extends CMapMarker {

    public static class MarkerBuilder {
        private final CGoogleMarker marker = new CGoogleMarker();

        public MarkerBuilder setBindedMapView(CGoogleMapView mapView) {
            marker.mapView = mapView;
            return this;
        }

        public MarkerBuilder setMapMarkerModel(CtripMapMarkerModel model) {
            marker.mParamsModel = model;
            return this;
        }

        public MarkerBuilder setMarkerCallback(CMapMarkerCallback callback) {
            marker.markerCallback = callback;
            return this;
        }

        public CGoogleMarker build() {
            return marker;
        }
    }
}
