// Stand-in for Ctrip's map SDK (no map engine here): hears a marker's move along a path end.
package ctrip.android.map.baidu;

public interface MarkerAnimationExecuteListener {
    void onAnimationEnd();
}
