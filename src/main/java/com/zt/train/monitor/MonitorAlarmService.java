/*
 * Alarm-driven service that runs one monitor cycle per start command on a background thread,
 * holding a partial wake lock while any start is still unprocessed. onStartCommand raises
 * pendingTasks and takes the lock under the service's monitor, tells the scheduler the alarm
 * fired, and queues an AlarmTask. Each task runs MonitorEngine.runMonitorCycle, then either
 * re-arms the alarm for the returned time or cancels it and stops the service. It releases the
 * lock once pendingTasks drops back to zero.
 */
package com.zt.train.monitor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.zt.base.utils.SYLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MonitorAlarmService extends Service {
    private PowerManager.WakeLock wakeLock;
    private ExecutorService executor;
    private int pendingTasks;

    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MonitorAlarmService");
        // Not reference counted, so one release frees it however many acquires came first;
        // pendingTasks does the counting instead.
        wakeLock.setReferenceCounted(false);
        // One thread, so cycles from this service never overlap and run in the order the starts
        // arrived.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Same monitor that AlarmTask decrements under, so the count and the lock state change
        // together.
        synchronized (this) {
            pendingTasks++;
            acquireWakeLock();
        }
        SYLog.info("-MonitorAlarmService , onStartCommand at : " + System.currentTimeMillis());
        // 通告闹钟调度器，收到闹铃事件
        MonitorAlarmScheduler.getInstance().onAlarmFired(System.currentTimeMillis());
        AlarmTask task = new AlarmTask();
        task.startId = startId;
        executor.execute(task);
        return super.onStartCommand(intent, flags, startId);
    }

    private void acquireWakeLock() {
        if (null != wakeLock && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onDestroy() {
        releaseWakeLock();
        // 停止任务
        if (null != executor && !executor.isShutdown()) {
            // shutdownNow interrupts a cycle in progress, which sends MonitorEngine's latch wait
            // down its InterruptedException path.
            executor.shutdownNow();
        }
        SYLog.info("-MonitorAlarmService , onDestroy ");
        super.onDestroy();
    }

    class AlarmTask implements Runnable {
        private int startId;

        public void run() {
            long nextRunTime = MonitorEngine.getInstance().runMonitorCycle();
            SYLog.info("-MonitorAlarmService , next run Time at : " + nextRunTime);
            // A non-positive time means the engine found nothing to schedule.
            if (nextRunTime > 0L) {
                MonitorAlarmScheduler.getInstance().setAlarm(nextRunTime);
            } else {
                // 取消闹铃
                MonitorAlarmScheduler.getInstance().cancel2();
                // 关闭Service
                stopSelf(startId);
            }
            // 释放唤醒锁
            synchronized (MonitorAlarmService.this) {
                if (--pendingTasks == 0) {
                    releaseWakeLock();
                }
            }
        }
    }
}
