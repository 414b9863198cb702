// Stand-in for Ctrip's map SDK (no map engine here): a marker on the Baidu map view.
package ctrip.android.map.baidu;

import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CtripMapMarkerModel;

public class CBaiduMarker extends CMapMarker {

    public static class MarkerBuilder {
        private final CBaiduMarker marker = new CBaiduMarker();

        public MarkerBuilder setBindedMapView(CBaiduMapView mapView) {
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

        public MarkerBuilder setUnSelectedCallback(CMapMarkerUnSelectedCallback callback) {
            marker.unSelectedCallback = callback;
            return this;
        }

        public CBaiduMarker buildV2() {
            return marker;
        }
    }

    /** Shows the given bubble over this marker (a CRN map's bubble). */
    public void showBubbleForCRNMap(CBaiduMarker bubbleMarker) {
        hideBubble();
        setBubble(bubbleMarker);
        showBubble();
    }
}
