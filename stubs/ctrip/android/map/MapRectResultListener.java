// Stand-in for Ctrip's map SDK (no map engine here): receives the size of the visible map area.
package ctrip.android.map;

import ctrip.android.map.model.MapRect;

public interface MapRectResultListener {
    void onMapRectResult(MapRect rect);
}
