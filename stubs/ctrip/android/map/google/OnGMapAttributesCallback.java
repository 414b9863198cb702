// Stand-in for Ctrip's map SDK (no map engine here): receives the Google map's properties as JSON (mapCenter, zoomLevel, visibleRect).
package ctrip.android.map.google;

import org.json.JSONObject;

public interface OnGMapAttributesCallback {
    void onMapProperties(JSONObject jsonObject);
}
