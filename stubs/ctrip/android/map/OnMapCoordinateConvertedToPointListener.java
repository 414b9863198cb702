// Stand-in for Ctrip's map SDK (no map engine here): receives the screen point of a coordinate.
package ctrip.android.map;

import ctrip.android.map.model.Point;

public interface OnMapCoordinateConvertedToPointListener {
    void onResult(Point point);
}
