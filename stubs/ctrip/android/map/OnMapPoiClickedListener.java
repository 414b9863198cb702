// Stand-in for Ctrip's map SDK (no map engine here): hears a click on a map POI.
package ctrip.android.map;

public interface OnMapPoiClickedListener {
    void onMapPoiClicked(String name, String uid, CtripMapLatLng latLng);
}
