// Stand-in for Ctrip's map SDK (no map engine here): the answer to an indoor floor switch.
package ctrip.android.map;

public interface OnIndoorMapFloorSwitchListener {
    void onIndoorMapFloorSwitch(boolean success, String floor);
}
