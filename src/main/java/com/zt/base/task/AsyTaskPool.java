package com.zt.base.task;

/**
 * Runs each listener on its own TaskThread; results come back on the calling thread's Looper.
 */
public class AsyTaskPool {

    public void execute(BaseUpdateUI listener) {
        TaskThread taskThread = new TaskThread();
        listener.setThreadTask(taskThread);
        taskThread.execute(new TaskItem(listener));
    }
}
