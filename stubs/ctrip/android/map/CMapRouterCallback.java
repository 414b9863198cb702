// Stand-in for Ctrip's map SDK (no map engine here): the answer to a route search.
package ctrip.android.map;

public interface CMapRouterCallback<T> {
    void onMapRouterCallback(boolean success, T router);
}
