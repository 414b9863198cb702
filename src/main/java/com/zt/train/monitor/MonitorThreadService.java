/*
 * Runs monitor cycles on its own HandlerThread instead of through alarms. Each start replaces any
 * pending message 0 with an immediate one. Handling it runs MonitorEngine.runMonitorCycle and
 * posts the next message delayed until the returned time, so cycles chain until sleep time or a
 * negative time, when the service stops itself. The partial wake lock is taken in onCreate and
 * held until onDestroy.
 */
package com.zt.train.monitor;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.zt.base.business.BusinessUtil;
import com.zt.base.utils.SYLog;

public class MonitorThreadService extends Service {
    private volatile ServiceHandler handler;
    private volatile Looper looper;
    private PowerManager.WakeLock wakeLock;

    public void onCreate() {
        super.onCreate();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MonitorThreadService");
        // Not reference counted, so the single release in onDestroy frees it.
        wakeLock.setReferenceCounted(false);
        acquireWakeLock();

        HandlerThread handlerThread = new HandlerThread("MonitorThreadService");
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new ServiceHandler(looper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clearing first keeps at most one queued message, so repeated starts do not create
        // parallel chains.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
        SYLog.info("+MonitorThreadService , onStartCommand at : " + System.currentTimeMillis());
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

    private void scheduleNext() {
        long nextRunTime = MonitorEngine.getInstance().runMonitorCycle();
        SYLog.info("+MonitorThreadService , next run Time at : " + nextRunTime);
        // 休眠时间
        if (BusinessUtil.isSleepTime() || nextRunTime < 0L) {
            handler.removeMessages(0);
            stopSelf();
            return;
        }
        // A time already in the past yields a negative delay, which Handler treats as zero, so the
        // next cycle runs at once.
        handler.sendEmptyMessageDelayed(0, nextRunTime - System.currentTimeMillis());
    }

    public void onDestroy() {
        // Quitting ends the handler thread and drops any message still queued.
        looper.quit();
        releaseWakeLock();
        SYLog.info("+MonitorThreadService , onDestroy.");
        super.onDestroy();
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            scheduleNext();
        }
    }
}
