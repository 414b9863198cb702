// Stand-in for Ctrip's map SDK (no map engine here): hears a selected marker being unselected.
package ctrip.android.map;

public interface CMapMarkerUnSelectedCallback {
    void unSelected(CMapMarker marker);
}
