// Stand-in for Ctrip's map SDK (no map engine here): a route request between two points.
package ctrip.android.map;

public class CtripMapRouterModel {
    public CtripMapLatLng startLatLng;
    public CtripMapLatLng endLatLng;
}
