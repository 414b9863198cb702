/*
 * Runs work either on the main thread, through a lazily created Handler bound to the main looper,
 * or on a lazily created PriorityExecutor. post and postDelayed always queue the task, even when
 * called from the main thread, so it runs on a later turn of the loop.
 */
package ctrip.base.core.util;

import android.os.Handler;
import android.os.Looper;

import ctrip.android.activity.task.PriorityExecutor;

import java.util.concurrent.Executor;

public class ThreadUtil {

    private static PriorityExecutor executor;

    private static Handler mainHandler;

    public static void post(Runnable task) {
        postDelayedInternal(task, 0);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        postDelayedInternal(task, delayMillis);
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void execute2(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    private static void postDelayedInternal(Runnable task, long delayMillis) {
        Handler handler = getMainHandler();
        handler.postDelayed(task, delayMillis);
    }

    /**
     * Synchronized so that concurrent first callers share one executor.
     */
    private static synchronized Executor getExecutor() {
        if (executor == null) {
            executor = new PriorityExecutor();
        }
        return executor;
    }
}
