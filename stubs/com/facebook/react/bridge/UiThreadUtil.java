package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for React Native's UiThreadUtil (not served): runs a task on the main thread.
 */
public class UiThreadUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean isOnUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isOnUiThread()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
