package ctrip.android.imkit.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Threads of the chat screens: the UI thread, a pool for network calls and one for other background work.
 */
public class ThreadUtils {
    private static final ThreadFactory DAEMON = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "IMKitThread");
            thread.setDaemon(true);
            return thread;
        }
    };
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService networkPool = Executors.newCachedThreadPool(DAEMON);
    private static final ExecutorService backgroundPool = Executors.newCachedThreadPool(DAEMON);

    /**
     * Runs at once when called on the UI thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Puts the work at the front of the UI thread's queue.
     */
    public static void runOnUiThreadAtFront(Runnable runnable) {
        mainHandler.postAtFrontOfQueue(runnable);
    }

    /**
     * Runs on the UI thread after the delay.
     */
    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runOnNetwork(Runnable runnable) {
        networkPool.execute(runnable);
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        backgroundPool.execute(runnable);
    }
}
