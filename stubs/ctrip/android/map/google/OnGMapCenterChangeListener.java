// Stand-in for Ctrip's map SDK (no map engine here): hears the Google map's centre change.
package ctrip.android.map.google;

import ctrip.android.map.CtripMapLatLng;

public interface OnGMapCenterChangeListener {
    void gMapCenterChange(CtripMapLatLng center);
}
