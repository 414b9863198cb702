// Stand-in for Ctrip's map SDK (no map engine here): the map's centre, zoom and visible bounds.
package ctrip.android.map.model;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;

public class CMapProperty {
    private CtripMapLatLng centerLatLng;
    private double zoomLevel;
    private CtripMapLatLngBounds visibleBound;

    public CtripMapLatLng getCenterLatLng() {
        return centerLatLng;
    }

    public void setCenterLatLng(CtripMapLatLng centerLatLng) {
        this.centerLatLng = centerLatLng;
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(double zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public CtripMapLatLngBounds getVisibleBound() {
        return visibleBound;
    }

    public void setVisibleBound(CtripMapLatLngBounds visibleBound) {
        this.visibleBound = visibleBound;
    }
}
