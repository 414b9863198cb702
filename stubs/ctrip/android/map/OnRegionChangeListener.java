// Stand-in for Ctrip's map SDK (no map engine here): hears the map region change.
package ctrip.android.map;

import com.baidu.mapapi.map.MapStatus;

public interface OnRegionChangeListener {
    void onRegionChangeStart(MapStatus status);

    void onRegionChange(MapStatus status);

    void onRegionChangeCompleted(MapStatus status);
}
