// Stand-in for Ctrip's map SDK (no map engine here): hears clicks and drags on a marker.
package ctrip.android.map;

public interface CMapMarkerCallback {
    void onMarkerClick(CMapMarker marker);

    void onMarkerDrag(CMapMarker marker);

    void onMarkerDragEnd(CMapMarker marker);

    void onMarkerDragStart(CMapMarker marker);
}
