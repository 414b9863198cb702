/*
 * Keeps one shared, lazily built thread pool for video segment uploads. getVideoUploadExecutor
 * builds it with uploadThreadCount threads and a priority queue, and setUploadThreadCount changes
 * that size only while no pool exists. cancelAllTask and taskComplete both interrupt the pool and
 * drop it, so the next getVideoUploadExecutor call builds a new one.
 */
package ctrip.business.videoupload.manager;

import ctrip.foundation.ProguardKeep;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 视频分段上传执行线程池管理
 */
@ProguardKeep
public class VideoUploadExecutorManager {
    /**
     * 视频分段上传线程池大小设置
     */
    private static final int VIDEO_UPLOAD_EXECUTOR_CORE_THREAD_COUNT = 4;
    /**
     * Used as both core and maximum size when the pool is built, so a change only matters for the
     * next pool.
     */
    private static int uploadThreadCount = 4;
    /**
     * Volatile so the unlocked first check in getVideoUploadExecutor sees a fully built pool.
     */
    private static volatile ExecutorService videoUploadExecutor = null; //上传分段使用线程池

    /**
     * 取消所有上传任务
     */
    public static void cancelAllTask() {
        if (videoUploadExecutor != null) {
            // shutdownNow interrupts running uploads and returns the queued ones unrun.
            videoUploadExecutor.shutdownNow();
        }
        videoUploadExecutor = null; //从下一任务开始清空，重新拉取执行线程
    }

    /**
     * 获取上传任务执行线程池
     */
    public static ExecutorService getVideoUploadExecutor() {
        // Reading the volatile field once keeps the check and the return on the same reference.
        ExecutorService executor = videoUploadExecutor;
        if (executor == null) {
            synchronized (VideoUploadExecutorManager.class) {
                // Re-read under the lock so two threads that both saw null build only one pool.
                executor = videoUploadExecutor;
                if (executor == null) {
                    // Core equals maximum and the queue is unbounded, so the pool stays at
                    // uploadThreadCount threads and extra tasks wait in priority order.
                    executor =
                            new ThreadPoolExecutor(uploadThreadCount, uploadThreadCount, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());
                    videoUploadExecutor = executor;
                }
            }
        }
        return executor;
    }

    /**
     * 设置上传并发数、以控制内存，仅在线程池创建前有效
     */
    public static boolean setUploadThreadCount(int count) {
        // Example: setUploadThreadCount(2) before any upload builds a two-thread pool at once and
        // returns true; a later call returns false until the pool is dropped.
        if (count > 0 && videoUploadExecutor == null) {
            uploadThreadCount = count;
            //更新本地线程池
            getVideoUploadExecutor();
            return true;
        }
        return false;
    }


    /**
     * 上传任务完成，关闭并清空线程池
     */
    public static void taskComplete() {
        if (videoUploadExecutor != null) {
            videoUploadExecutor.shutdownNow();
        }
        videoUploadExecutor = null; //从下一任务开始清空，重新拉取执行线程
    }
}
