// Stand-in for the Baidu map SDK's own-position display settings.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
    }
}
