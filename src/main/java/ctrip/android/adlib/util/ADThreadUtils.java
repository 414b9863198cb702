/*
 * Runs work either later on the main thread through one shared Handler or on a shared background
 * pool.
 */
package ctrip.android.adlib.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main-thread posts and background work of the ad library.
 */
public class ADThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A cached pool makes threads as tasks need them and reuses idle ones, so tasks are never
     * queued behind each other.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
