// Stand-in for Ctrip's map SDK (no map engine here): the indoor map (floors) found at a place, if any.
package ctrip.android.map;

import java.util.List;

public interface OnIndoorMapInfoObtainedListener {
    void onIndoorMapInfoObtained(boolean hasIndoorMap, List<String> floors, String currentFloor);
}
