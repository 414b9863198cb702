// Stand-in for Ctrip's map SDK (no map engine here): hears a click on the Google map.
package ctrip.android.map.google;

import ctrip.android.map.CtripMapLatLng;

public interface OnGMapClickListener {
    void onGMapClick(CtripMapLatLng latLng);
}
