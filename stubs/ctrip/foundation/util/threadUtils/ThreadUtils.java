// Stand-in for the foundation SDK's thread helper: a main-thread handler, a background pool and a timer thread.
package ctrip.foundation.util.threadUtils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static final ThreadFactory DAEMON = r -> {
        Thread t = new Thread(r, "ThreadUtils");
        t.setDaemon(true);
        return t;
    };
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(DAEMON);
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(DAEMON);

    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    public static void runOnUiThread(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    public static void runOnBackgroundThread(Runnable r) {
        BACKGROUND.execute(r);
    }

    public static void runOnBackgroundThread(Runnable r, long delayMillis) {
        TIMER.schedule(() -> BACKGROUND.execute(r), delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void runOnTimerThread(Runnable r, long delayMillis) {
        TIMER.schedule(r, delayMillis, TimeUnit.MILLISECONDS);
    }
}
