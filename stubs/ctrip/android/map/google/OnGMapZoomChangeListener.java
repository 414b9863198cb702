// Stand-in for Ctrip's map SDK (no map engine here): hears the Google map's zoom change.
package ctrip.android.map.google;

public interface OnGMapZoomChangeListener {
    void gMapZoomChange(double zoomLevel);
}
