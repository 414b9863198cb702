// Stand-in for the Baidu map SDK's map state.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatus {
    public final float zoom;
    public final LatLng target;
    public final LatLngBounds bound;

    MapStatus(float zoom, LatLng target, LatLngBounds bound) {
        this.zoom = zoom;
        this.target = target;
        this.bound = bound;
    }
}
