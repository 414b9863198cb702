// Stand-in for Ctrip's map SDK (no map engine here): a route drawn on the map (none is found here, see CMapView.searchRoute).
package ctrip.android.map;

public class BaseRouter {
}
