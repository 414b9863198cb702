/*
 * Runs one monitor check at a time, works out when the next should run, and alerts the user when a
 * check reports tickets or a booking. runMonitorCycle skips the check if the last one ended less
 * than minMonitorInterval ago; otherwise it passes MonitorStore's earliest-due running monitor to
 * executeMonitor. executeMonitor calls JsTrainApi.getMonitorResult and blocks on a latch until a
 * callback fires or connectionWaitTime passes. handleResult then sets status, log and next run
 * time, and may notify, vibrate, play a sound and cache trains per monitor id. Both entry points
 * are synchronized on the engine and return nextScheduledTime: epoch millis of the next wake-up,
 * or -1 when nothing is due.
 */
package com.zt.train.monitor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.zt.base.business.BusinessUtil;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.SYLog;
import com.zt.train.R;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.MonitorResult;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class MonitorEngine {
    /**
     * Config defaults: 300000 ms to wait for a reply, 4500 ms minimum between checks, and a 60000
     * ms retry after a failure.
     */
    private final static long connectionWaitTime = ZTConfig.getLong("monitor_connection_wait_time", 300000);
    private final static long minMonitorInterval = ZTConfig.getLong("min_monitor_interval", 4500);
    private final static long exceptionRetryInterval = ZTConfig.getLong("monitor_interval_exception", 60000);

    /**
     * Fixed delay applied after a result of type 2.
     */
    private final static long successInterval = ZTConfig.getLong("monitor_interval_success", 5 * 60 * 1000);

    /**
     * Defaults give a 05:55 local wake-up, used by nextScheduledTime during sleep time.
     */
    private final static int wakeHour = ZTConfig.getInt("monitor_wake_hour", 5);
    private final static int wakeMinute = ZTConfig.getInt("monitor_wake_minute", 55);

    // 流量网络在wifi网络基础上增加的倍数
    private final static int mobileNetMultiplier = ZTConfig.getInt("monitor_mobile_net_base", 3);

    private static MonitorEngine instance;

    private NotificationManager notificationManager;
    /**
     * End time of the last check; runMonitorCycle throttles against it and nextScheduledTime adds
     * the minimum gap to it.
     */
    private volatile long lastExecTime = 0L;
    private Vibrator vibrator;
    private MediaPlayer mediaPlayer;
    private long lastUpdateTime = 0L;
    /**
     * Trains from the latest type 1 result per monitor id, guarded by its own lock because
     * MonitorStore reads and clears it without the engine lock.
     */
    private final ArrayMap<String, List<Train>> trainsCache = new ArrayMap<String, List<Train>>();

    private MonitorEngine() {
        Context context = ZTConfig.getApplication();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            // If creation throws, mediaPlayer stays null and playAlertSound plays nothing.
            mediaPlayer = MediaPlayer.create(context, R.raw.dudu);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Synchronized so concurrent first calls still share one engine.
     */
    public static synchronized MonitorEngine getInstance() {
        if (instance == null) {
            instance = new MonitorEngine();
        }
        return instance;
    }

    protected void putTrains(String monitorId, List<Train> trains) {
        synchronized (trainsCache) {
            trainsCache.put(monitorId, trains);
        }
    }

    protected List<Train> getTrains(String monitorId) {
        synchronized (trainsCache) {
            return trainsCache.get(monitorId);
        }
    }

    protected void removeTrains(String monitorId) {
        synchronized (trainsCache) {
            trainsCache.remove(monitorId);
        }
    }

    protected synchronized long runMonitorCycle() {
        final String threadName = Thread.currentThread().getName();
        SYLog.info(" ~ execMonitor start ..." + threadName);

        long result = -1L;

        // Example: the last check ended 3000 ms ago against a 4500 ms minimum, so no request is
        // sent and only the next time is computed.
        if (System.currentTimeMillis() - lastExecTime < minMonitorInterval) {
            SYLog.info(" ~ execMonitor exigent ..." + threadName);
            result = nextScheduledTime();
        } else {
            // May be null, in which case executeMonitor returns -1 without sending a request.
            final Monitor monitor = MonitorStore.getInstance().pickNextMonitor();
            result = executeMonitor(monitor);
        }

        return result;
    }

    protected synchronized long executeMonitor(final Monitor monitor) {
        final String threadName = Thread.currentThread().getName();
        if (null == monitor) {
            markRunTime(true);
            return -1L;
        }

        // The API answers through a callback; the latch makes this method wait for it so one check
        // finishes before the next time is computed.
        final CountDownLatch latch = new CountDownLatch(1);
        JsTrainApi.getInstance().getMonitorResult(monitor, new ZTCallbackBase<MonitorResult>() {
            @Override
            public void onSuccess(MonitorResult monitorResult) {
                SYLog.info(" ~ execMonitor onSuccess ..." + threadName);
                super.onSuccess(monitorResult);
                // handleResult runs on the callback's thread while this thread is still waiting on
                // the latch.
                handleResult(monitor, monitorResult);
                latch.countDown();
            }

            @Override
            public void onError(TZError tzError) {
                SYLog.info(" ~ execMonitor onError ..." + threadName);
                // A failed request sets status 2 with a retry one exceptionRetryInterval from now,
                // 60 s by default.
                updateMonitorStatus(monitor, "", 2,
                        System.currentTimeMillis() + exceptionRetryInterval);
                latch.countDown();
            }
        });
        try {
            // On timeout the same retry is set as in onError, but a late callback can still
            // overwrite it afterwards.
            if (!latch.await(connectionWaitTime, TimeUnit.MILLISECONDS)) {
                long now = System.currentTimeMillis();
                updateMonitorStatus(monitor, "", 2,
                        now + exceptionRetryInterval);
            }
            markRunTime(false);
            // Set after the wait, so the minimum gap counts from the end of the check rather than
            // its start.
            lastExecTime = System.currentTimeMillis();
        } catch (InterruptedException e) {
            SYLog.info(" ~ execMonitor InterruptedException ..." + threadName);
            // Pushes lastExecTime into the future, so later cycles throttle and nextScheduledTime
            // waits at least connectionWaitTime plus the minimum gap.
            lastExecTime = System.currentTimeMillis() + connectionWaitTime;
            updateMonitorStatus(monitor, "", 2, lastExecTime);
        }
        SYLog.info(" ~ execMonitor over... " + threadName);
        return nextScheduledTime();
    }

    private void handleResult(Monitor monitor, MonitorResult result) {
        int resultType = result.getResultType();
        String monitorLog = result.getMonitorLog();
        long nextRunTime;

        // Works on the stored monitor with this id rather than the passed object; a monitor
        // removed during the request gets no update.
        Monitor persisted = MonitorStore.getInstance().findMonitor(monitor.getMonitorId());

        if (null != persisted) {
            switch (resultType) {
                case 0:
                    // Types 0 and 1 apply only to monitors still running, so a pause made during
                    // the request survives; type 2 applies regardless.
                    if (persisted.isRuning()) {
                        // Example: speed 2 on mobile with multiplier 3 gives now + 3 × 2 × 4500 =
                        // now + 27000 ms.
                        nextRunTime = computeNextRunTime(persisted, minMonitorInterval);
                        updateMonitorStatus(persisted, monitorLog, 2, nextRunTime);
                    }
                    break;
                case 1:
                    if (persisted.isRuning()) {
                        nextRunTime = computeNextRunTime(persisted, minMonitorInterval);
                        updateMonitorStatus(persisted, monitorLog, 4, nextRunTime);
                        notifyTicketsAvailable(persisted, result, monitorLog);

                        putTrains(persisted.getMonitorId(), result.getTrains());

                        markRunTime(true);
                        notifyStatusChanged();
                    }
                    break;
                case 2:
                    // Fixed delay, ignoring the monitor's speed and the network type.
                    nextRunTime = System.currentTimeMillis() + successInterval;
                    updateMonitorStatus(persisted, monitorLog, 6, nextRunTime);
                    notifyTicketBooked(persisted, monitorLog);
                    markRunTime(true);
                    notifyStatusChanged();
                    break;
                default:
                    break;
            }
        }
    }

    private long computeNextRunTime(Monitor monitor, long minInterval) {
        long currentTime = System.currentTimeMillis();
        // Truncated to a whole number; a speed below 1 makes the next run time now.
        long speed = (long) monitor.getSpeed();
        long multi = AppUtil.isWifi(ZTConfig.getApplication()) ? 1 : mobileNetMultiplier;
        return currentTime + multi * speed * minInterval;
    }

    private long nextWakeTime() {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, wakeHour);
        now.set(Calendar.MINUTE, wakeMinute);
        // Only hour and minute are replaced, so seconds and millis come from the current time; at
        // 23:00 this rolls to 05:55 the next day.
        if (now.getTimeInMillis() < System.currentTimeMillis()) {
            now.add(Calendar.DAY_OF_MONTH, 1);
        }
        return now.getTimeInMillis();
    }

    private long nextScheduledTime() {
        long result = -1L;
        // 休眠时间
        if (BusinessUtil.isSleepTime()) {
            result = nextWakeTime();
        } else {
            // Chosen afresh, so after a check it may be a different monitor from the one just run.
            Monitor monitor = MonitorStore.getInstance().pickNextMonitor();

            if (null != monitor) {
                long nextRunTime = monitor.getNextRunTime();
                long minSchedule = (AppUtil.isWifi(ZTConfig.getApplication()) ? 1 : mobileNetMultiplier) * minMonitorInterval;
                long minTimingTime = lastExecTime + minSchedule;
                // Takes the later of the monitor's due time and lastExecTime plus the scaled gap;
                // a monitor due in 1 s right after a check on Wi-Fi runs at lastExecTime + 4500.
                result = nextRunTime < minTimingTime ? minTimingTime : nextRunTime;
            }
        }
        return result;
    }

    private void markRunTime(boolean force) {
        if (force) {
            lastUpdateTime = System.currentTimeMillis();
        } else {
            // Unforced calls refresh the mark at most once per minute.
            if (System.currentTimeMillis() - lastUpdateTime > 1 * 60 * 1000) {
                lastUpdateTime = System.currentTimeMillis();
            }
        }
    }

    private void notifyStatusChanged() {
        // Counts status changes in shared preferences alongside the event bus post.
        int changeCount = ZTSharePrefs.getInstance().getInt("monitor_status_change_count", 0);
        ZTSharePrefs.getInstance().putInt("monitor_status_change_count", ++changeCount);
        EventBus.getDefault().post(1, "change_home_hint");
    }

    private void updateMonitorStatus(Monitor monitor, String monitorLog, int status, long nextRunTime) {
        // An empty log keeps the previous log; otherwise the current HH:mm is prefixed, as in
        // "14:05 " + log. Changes are made on the in-memory object only.
        if (!TextUtils.isEmpty(monitorLog)) {
            String timeStr = DateUtil.formatDate(DateUtil.getCurrentCalendar(), "HH:mm");
            timeStr += " ";
            monitorLog = timeStr + monitorLog;
            monitor.setMonitorLog(monitorLog);
        }
        monitor.setStatus(status);
        monitor.setNextRunTime(nextRunTime);
        onStatusSaved();
    }

    private void onStatusSaved() {
    }

    private void alertUser(Monitor monitor) {
        if (monitor.isShakeNotify()) {
            vibrator.vibrate(2500);
        }
        if (monitor.isVoiceNotify()) {
            playAlertSound();
        }
    }

    private void playAlertSound() {
        AudioManager audioManager = ((AudioManager) ZTConfig.getApplication().getSystemService(Context.AUDIO_SERVICE));
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Keeps music volume within 60–80% of the maximum and otherwise sets 60%; with a maximum
        // of 15, volumes 5 and 14 both become 9.
        if (volumn < maxVolume * .6 || volumn > maxVolume * .8) {
            volumn = (int) (maxVolume * .6);
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumn, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

        if (null != mediaPlayer) {
            mediaPlayer.start();
        }
    }

    private void notifyTicketBooked(Monitor monitor, String content) {
        // During sleep time there is no notification, vibration or sound.
        if (BusinessUtil.isSleepTime()) {
            return;
        }
        Context context = ZTConfig.getApplication();
        Intent intent = new Intent(context, com.zt.train.activity.OrderDetailActivity.class);
        // Request code 0 and notification id 0 are shared with the tickets notice, so each notice
        // replaces the previous one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = buildNotification("抢票成功", "下单提醒", content, R.drawable.notification_logo, pendingIntent);

        alertUser(monitor);
        notification.ledOnMS = 2;
        notification.ledOffMS = 1;
        notification.ledARGB = 0xFF00FF00;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS + Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, notification);
        ZTSharePrefs.getInstance().putString("last_book_type", "ZL");
    }

    private void notifyTicketsAvailable(Monitor monitor, MonitorResult result, String content) {
        if (BusinessUtil.isSleepTime()) {
            return;
        }
        Context context = ZTConfig.getApplication();
        Intent intent;
        List<Train> trains = result.getTrains();
        // With no trains nothing is shown, though the caller has already set status 4.
        if (null == trains || trains.isEmpty()) {
            return;
        }
        if (trains.size() == 1) {
            Train train = trains.get(0);
            TrainQuery tq = monitor.getTq();
            // Writes the single train's code into the monitor's own query object before attaching
            // it.
            tq.setTrainNo(train.getCode());
            intent = new Intent(context, com.zt.train.activity.TrainBookActivity.class);
            intent.putExtra("train", train);
            intent.putExtra("trainQuery", tq);
        } else {
            intent = new Intent(context, com.zt.train.activity.MonitorQueryResultActivity.class);
            intent.putExtra("monitor", monitor);
        }
        // FLAG_CANCEL_CURRENT so this result's extras replace those of any earlier pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification = buildNotification("来票啦", "有票通知", content, R.drawable.notification_logo, pendingIntent);

        alertUser(monitor);
        notification.ledOnMS = 2;
        notification.ledOffMS = 1;
        notification.ledARGB = 0xFF00FF00;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS + Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, notification);
    }

    private Notification buildNotification(String tickerText, String title, String text, int iconRes, PendingIntent contentIntent) {
        return new NotificationCompat.Builder(ZTConfig.getApplication())
                .setTicker(tickerText)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(iconRes)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent).build();
    }
}
