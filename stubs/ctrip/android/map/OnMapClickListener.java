// Stand-in for Ctrip's map SDK (no map engine here): hears a click on the map, with its point (BD09).
package ctrip.android.map;

import com.baidu.mapapi.model.LatLng;

public interface OnMapClickListener {
    void onClick(LatLng latLng);
}
