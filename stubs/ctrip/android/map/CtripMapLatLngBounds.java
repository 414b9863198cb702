// Stand-in for Ctrip's map SDK (no map engine here): a south-west / north-east box.
package ctrip.android.map;

public class CtripMapLatLngBounds {
    public CtripMapLatLng southwest;
    public CtripMapLatLng northeast;
}
