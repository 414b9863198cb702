package ctrip.android.imlib.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The chat SDK's threads: the UI thread, and one single-thread queue per kind of work, so that the
 * work of one kind runs in the order it was handed in.
 */
public class ThreadUtil {
    private static final ThreadFactory DAEMON = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "IMThread");
            thread.setDaemon(true);
            return thread;
        }
    };
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final ExecutorService threadWork = Executors.newCachedThreadPool(DAEMON);
    private static final ExecutorService tcpWork = Executors.newSingleThreadExecutor(DAEMON);
    private static final ExecutorService sendMsgWork = Executors.newSingleThreadExecutor(DAEMON);
    private static final ExecutorService recMsgWork = Executors.newSingleThreadExecutor(DAEMON);
    private static final ExecutorService loadMsgWork = Executors.newSingleThreadExecutor(DAEMON);
    private static final ExecutorService covWork = Executors.newSingleThreadExecutor(DAEMON);

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once when called on the UI thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Always posts to the UI thread, to run after the current work.
     */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void threadWork(Runnable runnable) {
        threadWork.execute(runnable);
    }

    public static void tcpWork(Runnable runnable) {
        tcpWork.execute(runnable);
    }

    public static void sendMsgWork(Runnable runnable) {
        sendMsgWork.execute(runnable);
    }

    public static void getRecMsgWork(Runnable runnable) {
        recMsgWork.execute(runnable);
    }

    public static void getLoadMsgWork(Runnable runnable) {
        loadMsgWork.execute(runnable);
    }

    public static void getCovWork(Runnable runnable) {
        covWork.execute(runnable);
    }
}
