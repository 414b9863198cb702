// Stand-in for Ctrip's map SDK (no map engine here): receives the map's centre, zoom and visible bounds.
package ctrip.android.map;

import ctrip.android.map.model.CMapProperty;

public interface OnMapPropertiesGetListener {
    void onMapPropertiesGet(CMapProperty property);
}
