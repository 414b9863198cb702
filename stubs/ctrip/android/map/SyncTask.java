// Stand-in for Ctrip's map SDK (no map engine here): a queued map task that the view runs in turn.
package ctrip.android.map;

public interface SyncTask {
    void run();
}
