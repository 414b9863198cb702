/*
 * Schedules a wake-up alarm that starts MonitorAlarmService through AlarmManager, and uses a
 * polling MonitorThreadService as a fallback when alarms fire late. start() arms the alarm, starts
 * the thread service unless serviceStarted is set, and on first use registers a once-a-minute tick
 * receiver. setAlarm records the expected firing time, which onAlarmFired later compares with the
 * actual time. Late firings add up in delayTotal until it passes limitTotalDelay, which starts the
 * thread service. More than rightRunTimes on-time firings in a row stop it. The tick receiver
 * re-arms a stale alarm, and once no monitor is left to pick it unregisters itself and resets all
 * counters.
 */
package com.zt.train.monitor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zt.base.BaseApplication;
import com.zt.base.business.BusinessUtil;
import com.zt.base.config.ZTConfig;
import com.zt.base.utils.SYLog;

public class MonitorAlarmScheduler {

    private static MonitorAlarmScheduler instance;

    /**
     * Lateness in milliseconds above which a firing counts as imprecise. It is read from config
     * once at class load, with a default of 3000.
     */
    private static final long maxDelayAlarm = ZTConfig.getLong("max_delay_alarm_service", 3000);

    /**
     * Summed lateness across imprecise firings that, once exceeded, restarts the thread service.
     * The default is 60000 ms.
     */
    private static final long limitTotalDelay = ZTConfig.getLong("limit_totle_delay_alarm_service", 60000);

    /**
     * Count of consecutive on-time firings that must be exceeded before the thread service is
     * stopped. The default is 3.
     */
    private static final int rightRunTimes = ZTConfig.getInt("right_run_time_ALARM_SERVICE", 3);

    /**
     * Expected firing time of the pending alarm in epoch milliseconds. 0 means none has been set
     * since the last reset.
     */
    private volatile long alarmTime = 0;

    private volatile long runPreciseCount = 0;

    private volatile long delayTotal = 0;

    private boolean serviceStarted = false;


    /**
     * Creates the shared instance lazily on the first call.
     */
    public static MonitorAlarmScheduler getInstance() {
        if (instance == null) {
            instance = new MonitorAlarmScheduler();
        }
        return instance;
    }

    public void start() {
        // The alarm is normally set 100 ms ahead. An alarmTime already set for later is kept
        // instead. For example, now=1000 and alarmTime=5000 give startTime=5000.
        final long now = System.currentTimeMillis();
        long startTime = now + 100;
        if (alarmTime > startTime) {
            startTime = alarmTime;
        }
        scheduleAlarm(startTime);
        if (!serviceStarted) {
            startThreadService();
        }
        // alarmTime of 0 means no setAlarm has happened since the last reset, so the minute-tick
        // receiver is attached. reset() sets it back to 0, so a later start() registers the
        // receiver again.
        if (alarmTime == 0) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            ZTConfig.getApplication().registerReceiver(timeTickReceiver, intentFilter);
        }
    }

    /**
     * Stores the expected time before arming the alarm, so onAlarmFired can measure lateness
     * against it.
     */
    protected void setAlarm(long nextAlarm) {
        this.alarmTime = nextAlarm;
        scheduleAlarm(alarmTime);
    }

    protected void onAlarmFired(long now) {
        // 不行就启动轮询Service, 行的情况的关闭
        if (alarmTime != 0) {
            final long expectedAlarmTime = alarmTime;
            // An early firing gives a negative delta and counts as precise. Example with the
            // defaults: alarmTime=10000 and now=14500 give delta 4500, which is over 3000. That
            // clears the on-time streak and adds 4500 to delayTotal.
            long delta = now - expectedAlarmTime;
            if (delta > maxDelayAlarm) {
                runPreciseCount = 0;
                delayTotal += delta;
                SYLog.info("alarmService , can not run precisely : " + delayTotal);
                if (delayTotal > limitTotalDelay) {
                    delayTotal = 0;
                    startThreadService();
                    serviceStarted = false;
                }
            } else {
                // With the default rightRunTimes of 3, the fourth on-time firing in a row stops
                // the thread service. A single late firing in between restarts the count from
                // zero.
                runPreciseCount++;
                SYLog.info("alarmService , run precisely : " + runPreciseCount);
                if (runPreciseCount > rightRunTimes) {
                    runPreciseCount = 0;
                    stopThreadService();
                    serviceStarted = true;
                }
            }
        }
    }

    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                long now = System.currentTimeMillis();
                SYLog.info(".BroadcastReceiver , timePickReceiver ticker at : "
                        + now);
                // A stale alarm is re-armed one second out, and polling is started, so monitoring
                // keeps going while the alarm is not being delivered.
                if (isAlarmStale(now)) {
                    scheduleAlarm(now + 1000);
                    startThreadService();
                }

                // 直到不用轮询，直接取消
                boolean stop = MonitorStore.getInstance().pickNextMonitor() == null;
                if (stop) {
                    ZTConfig.getApplication().unregisterReceiver(timeTickReceiver);
                    reset();
                }
            }
        }
    };

    /**
     * Builds the same PendingIntent as scheduleAlarm (request code 0, same service component), so
     * AlarmManager matches it and cancels that alarm.
     */
    protected void cancel2() {
        Context context = ZTConfig.getApplication();
        PendingIntent pIntent = PendingIntent.getService(context, 0, new Intent(context,
                MonitorAlarmService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pIntent);
        reset();
    }

    /**
     * Does nothing when there is no application context. Any exception thrown by startService is
     * swallowed.
     */
    private void startThreadService() {
        Context context = BaseApplication.getContext();
        if (context == null) return;

        try {
            Intent intent = new Intent(context, MonitorThreadService.class);
            context.startService(intent);
        } catch (Exception ignored) {
        }
    }

    private void stopThreadService() {
        Intent intent = new Intent(ZTConfig.getApplication(),
                MonitorThreadService.class);
        ZTConfig.getApplication().stopService(intent);
    }

    private void scheduleAlarm(long startTime) {
        Context context = ZTConfig.getApplication();
        PendingIntent pIntent = PendingIntent.getService(context, 0, new Intent(context,
                MonitorAlarmService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // Because the PendingIntent matches on every call, each set() replaces the previously
        // pending alarm rather than adding another.
        alarmManager.set(AlarmManager.RTC_WAKEUP, startTime, pIntent);
    }

    /**
     * Stale means more than 10 minutes (600000 ms) past the expected time while BusinessUtil
     * reports it is not sleep time. An unset alarm (0) is never stale.
     */
    private boolean isAlarmStale(long now) {
        return alarmTime != 0L
                && now - alarmTime > 10 * 60 * 1000
                && !BusinessUtil.isSleepTime();
    }

    private void reset() {
        serviceStarted = false;
        alarmTime = 0L;
        runPreciseCount = 0;
        delayTotal = 0;
    }
}
