package com.zt.base.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs each listener on its own TaskThread; results come back on the calling thread's Looper, or on the main
 * thread's for a caller with none (a pool thread).
 */
public class AsyTaskPool {

    public void execute(BaseUpdateUI listener) {
        if (Looper.myLooper() == null) { // TaskThread's Handler needs a Looper where it is made
            new Handler(Looper.getMainLooper()).post(() -> execute(listener));
            return;
        }
        TaskThread taskThread = new TaskThread();
        listener.setThreadTask(taskThread);
        taskThread.execute(new TaskItem(listener));
    }
}
