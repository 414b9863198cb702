// Stand-in for Ctrip's map SDK (no map engine here): the answer to a path calculation (distance in metres, duration in seconds).
package ctrip.android.map;

public interface RouterSearchCallback {
    void onRouterSearchResult(boolean success, double distance, double duration);
}
