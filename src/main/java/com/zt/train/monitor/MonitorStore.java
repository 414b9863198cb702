/*
 * Holds the monitor list in memory and chooses which monitor runs next. syncMonitors is the
 * working list that almost every method reads and edits. monitors is a copy loaded from shared
 * preferences at construction and refreshed each time syncMonitors() saves the working list.
 * Starting, updating and applying statuses go through startAlarmService to get the alarm scheduler
 * running, and edits that reset a monitor drop its cached trains in MonitorEngine. pickNextMonitor
 * feeds MonitorEngine's cycle, and getRunningCount adds CloudRobMonitor's cloud count.
 */
package com.zt.train.monitor;

import android.text.TextUtils;

import com.zt.base.business.BusinessUtil;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.train6.OrderRemind;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.train6.Train;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.JsonUtil;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.MonitorStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MonitorStore {
    private static MonitorStore instance;
    private final List<Monitor> monitors = new ArrayList<Monitor>();
    /**
     * Read once at construction; the default false freezes query counts during sleep time.
     */
    private final boolean updateQueryTimesInSleep = ZTConfig.getBoolean("update_query_times_sleep", false);
    /**
     * Orders monitors with a seckill time first, by plain string comparison, and those without one
     * last; "b", "", "a" sorts to "a", "b", "".
     */
    private final Comparator<Monitor> seckillComparator = new Comparator<Monitor>() {
        public int compare(Monitor lhs, Monitor rhs) {
            String leftTime = lhs.getSeckillTime();
            String rightTime = rhs.getSeckillTime();
            if (TextUtils.isEmpty(leftTime) || TextUtils.isEmpty(rightTime)) {
                return !TextUtils.isEmpty(leftTime) ? -1 : !TextUtils.isEmpty(rightTime) ? 1 : 0;
            }

            return leftTime.compareTo(rightTime);
        }
    };
    /**
     * Each call is synchronized, but compound steps lock on the list explicitly, as anyone
     * iterating the list returned by getMonitors also needs to.
     */
    private final List<Monitor> syncMonitors = Collections.synchronizedList(new ArrayList<Monitor>());

    private MonitorStore() {
        // Fills only monitors; syncMonitors stays empty until replaceMonitors or
        // addOrUpdateMonitor adds entries.
        loadFromPrefs();
    }

    public static MonitorStore getInstance() {
        if (instance == null) {
            instance = new MonitorStore();
        }
        return instance;
    }

    public void replaceMonitors(List<Monitor> list) {
        // A null list keeps the current entries; an empty list clears them.
        if (null != list) {
            synchronized (syncMonitors) {
                syncMonitors.clear();
                syncMonitors.addAll(list);
                refreshResignTickets();
            }
        }
    }

    public void refreshResignTickets() {
        synchronized (syncMonitors) {
            List<Monitor> runningMonitorList = new ArrayList<Monitor>();
            // Loops over a copy so removing from syncMonitors does not disturb the iteration.
            runningMonitorList.addAll(syncMonitors);
            for (int i = runningMonitorList.size() - 1; i >= 0; i--) {
                Monitor monitor = runningMonitorList.get(i);
                if (monitor.isResign()) {
                    List<Ticket> tickets = monitor.getTickets();
                    // A resign monitor counts as incomplete when its tickets are null or any
                    // ticket has no train.
                    boolean ok = null != tickets;
                    if (ok) {
                        for (Ticket ticket : tickets) {
                            if (null == ticket.getTrain()) {
                                ok = false;
                                break;
                            }
                        }
                    }
                    if (!ok) {
                        // Found in the saved copy by equals, its tickets are restored from there;
                        // otherwise it is dropped from the working list.
                        int transIndex = monitors.indexOf(monitor);
                        if (transIndex >= 0) {
                            monitor.setTickets(monitors.get(transIndex).getTickets());
                        } else {
                            syncMonitors.remove(monitor);
                        }
                    }
                }
            }
        }
    }

    public List<Monitor> getMonitors() {
        // Returns the live working list, not a copy.
        return syncMonitors;
    }

    public int getRunningCount() {
        int count = 0;
        synchronized (syncMonitors) {
            for (int i = 0; i < syncMonitors.size(); i++) {
                if (syncMonitors.get(i).isRuning()) {
                    count++;
                }
            }
        }
        // Adds the count from CloudRobMonitor's last OK fetch.
        count += CloudRobMonitor.runningCount;
        return count;
    }

    public void startAlarmService() {
        try {
            MonitorAlarmScheduler.getInstance().start();
        } catch (Exception e) {
            // A failure to start is reported through this API call with the exception message
            // instead of being thrown.
            JsTrainApi.getInstance().queryStationPair("startMonitorService", e.getMessage(), null);
        }
    }

    public void pauseMonitor(Monitor monitor) {
        // Status 1 and cleared trains; the next run time is left unchanged.
        monitor.setStatus(1);
        MonitorEngine.getInstance().removeTrains(monitor.getMonitorId());
    }

    public void startMonitor(final Monitor monitor) {
        monitor.setStatus(2);
        // Zero makes it the earliest-due running monitor for pickNextMonitor.
        monitor.setNextRunTime(0L); // 设置下次运行时间
        MonitorEngine.getInstance().removeTrains(monitor.getMonitorId());
        startAlarmService();
        // Unless config turns it off, one check runs at once on a pool thread, waiting on the
        // engine lock if a cycle is in progress.
        if (ZTConfig.getBoolean("execOnceOnStartMonitor", true)) {
            ExecutorTool.execute(new Runnable() {
                @Override
                public void run() {
                    MonitorEngine.getInstance().executeMonitor(monitor);
                }
            });
        }
    }

    public void addOrUpdateMonitor(Monitor monitor) {
        int found;
        synchronized (syncMonitors) {
            // Matched by equals; a match is replaced in place, while a new monitor goes to the
            // front.
            found = syncMonitors.indexOf(monitor);
            if (found != -1) { // 修改已有的
                syncMonitors.set(found, monitor);
            } else { // 添加新增的
                syncMonitors.add(0, monitor);
            }
        }
        // Only an existing monitor can have cached trains to drop.
        if (found != -1) {
            MonitorEngine.getInstance().removeTrains(monitor.getMonitorId());
        }
        startAlarmService();
    }

    public void removeMonitor(Monitor monitor) {
        // Trains are dropped only if something was actually removed.
        if (syncMonitors.remove(monitor)) {
            MonitorEngine.getInstance().removeTrains(monitor.getMonitorId());
        }
    }

    public List<Train> getMonitorTrains(Monitor monitor) {
        return MonitorEngine.getInstance().getTrains(monitor.getMonitorId());
    }

    Monitor pickNextMonitor() {
        Monitor result = null;
        long earliest = Long.MAX_VALUE;
        // Flag 1 disables local picking and always returns null; 2 skips monitors with cloud
        // monitoring checked; any other value considers all.
        int onlyLocal = ZTConfig.getInt("monitor_on_local_flag", 0);
        if (1 != onlyLocal) {
            synchronized (syncMonitors) {
                for (Monitor element : syncMonitors) {
                    long nextRunTime = element.getNextRunTime();
                    if (2 == onlyLocal && element.isCloudMonitorChecked()) {
                        continue; // 只监控服务器不能执行云抢的监控
                    }
                    // Strict less-than, so on equal times the earlier list entry wins, and a
                    // running monitor at Long.MAX_VALUE is never picked.
                    if (element.isRuning() && nextRunTime < earliest) {
                        result = element;
                        earliest = nextRunTime;
                    }
                }
            }
        }
        return result;
    }

    public int getTotalQueryTimes() {
        int result = 0;
        synchronized (syncMonitors) {
            for (Monitor monitor : syncMonitors) {
                result += monitor.getQueryTimes();
            }
        }
        return result;
    }

    /**
     * Saves the working list under "monitor_list", where loadFromPrefs reads it, and keeps it as
     * the preferences copy.
     */
    public void syncMonitors() {
        // Locked so the copy and the saved JSON match the same list contents.
        synchronized (syncMonitors) {
            monitors.clear();
            monitors.addAll(syncMonitors);
            ZTSharePrefs.getInstance().putString("monitor_list", JsonUtil.toJsonArray(syncMonitors).toString());
        }
    }

    private void loadFromPrefs() {
        String json = ZTSharePrefs.getInstance().getString("monitor_list", "");
        // Missing or unparsable JSON, or an empty list, leaves monitors as it was.
        if (!TextUtils.isEmpty(json)) {
            List<Monitor> list = null;
            try {
                list = JsonUtil.toList(json, Monitor.class);
            } catch (Exception e) {
            }
            if (null != list && !list.isEmpty()) {
                monitors.clear();
                monitors.addAll(list);
            }
        }
    }

    public void incrementQueryTimes() {
        // Each call adds one per running monitor, skipped during sleep time unless the config flag
        // is set.
        if ((updateQueryTimesInSleep || !BusinessUtil.isSleepTime())) {
            synchronized (syncMonitors) {
                for (Monitor moniter : syncMonitors) {
                    if (moniter.isRuning()) {
                        moniter.setQueryTimes(moniter.getQueryTimes() + 1);
                    }
                }
            }
        }
    }

    public void applyStatuses(List<MonitorStatus> statuses) {
        if (null != statuses && !statuses.isEmpty()) {
            // Every monitor with a matching id is updated; unmatched ids are ignored, and the
            // alarm service is started even for a null or empty list.
            for (MonitorStatus monitorStatus : statuses) {
                final String monitorId = monitorStatus.getMid();
                synchronized (syncMonitors) {
                    for (Monitor monitor : syncMonitors) {
                        if (TextUtils.equals(monitorId, monitor.getMonitorId())) {
                            monitor.setMonitorLog(monitorStatus.getMonitorStatusDesc());
                            monitor.setStatus(monitorStatus.getMonitorStatus());
                        }
                    }
                }
            }
        }
        startAlarmService();
    }

    public Monitor findMonitor(String monitorId) {
        synchronized (syncMonitors) {
            for (Monitor monitor : syncMonitors) {
                if (TextUtils.equals(monitorId, monitor.getMonitorId()))
                    return monitor;
            }
        }
        return null;
    }

    public OrderRemind buildOrderRemind() {
        Monitor found = null;
        synchronized (syncMonitors) {
            // Sorts the working list in place, so its order changes for every reader.
            Collections.sort(syncMonitors, seckillComparator);
            for (Monitor monitor : syncMonitors) {
                // Takes the first seckill time, in yyyy-MM-dd HH:mm:ss form, that DateUtil does
                // not report as past.
                if (!TextUtils.isEmpty(monitor.getSeckillTime())
                        && !DateUtil.isOutCurrentTime(monitor.getSeckillTime(), "yyyy-MM-dd HH:mm:ss")) {
                    found = monitor;
                    break;
                }
            }
        }

        OrderRemind remind = null;

        // Only that first candidate is checked: if it is not running or compareDay exceeds 2, null
        // is returned even if a later monitor would qualify.
        if (null != found && DateUtil.compareDay(DateUtil.DateToStr(new Date()), found.getSeckillTime()) <= 2 && found.isRuning()) {
            remind = new OrderRemind();
            remind.setFromDateTime(found.getSeckillTime());
            remind.setFromStation(found.getTq().getFrom().getName());
            remind.setOrderNumber(found.getMonitorId());
            remind.setOrderType("SECKILL");
            remind.setToStation(found.getTq().getTo().getName());
            remind.setTrainNum(found.getTq().getTrainNo());
            remind.setReminder(buildReminderText(found));
        }
        return remind;
    }

    private String buildReminderText(Monitor monitor) {
        StringBuilder result = new StringBuilder();
        result.append("您预约的火车票即将开始秒杀");
        return result.toString();
    }
}
