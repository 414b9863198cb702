/*
 * Keeps a bounded in-memory history of monitor notifications. It fetches monitor data from
 * JsTrainApi and turns the results into system notifications, store updates and EventBus events.
 * loadMonitorData routes each response by type. Type 1 replaces the stored monitors and type 2
 * applies status changes, and both then pass the "notifys" array to handleNotifys. A notification
 * is posted only for the first array entry, and only when that entry is not already in the history
 * and its monitor is found. Posting also raises a persisted counter and signals the home screen
 * unless MonitorActivity is in front.
 */
package com.zt.train.monitor;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zt.base.AppManager;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.utils.JsonUtil;
import com.zt.train.activity.MonitorActivity;
import com.zt.train.util.NotifycationUtil;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.MonitorNotify;
import com.zt.train6.model.MonitorStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MonitorNotifyManager {

    private static final MonitorNotifyManager instance = new MonitorNotifyManager();

    /**
     * Upper bound on the history size, read from config with a default of 31.
     */
    private final int maxNotifySize = ZTConfig.getInt("max_monitor_notify_size", 31);

    /**
     * History ordered oldest first. contains() relies on MonitorNotify equality.
     */
    private List<MonitorNotify> notifys = new ArrayList<>(5);

    public static MonitorNotifyManager getInstance() {
        return instance;
    }

    public boolean containsNotify(MonitorNotify notify) {
        return notifys.contains(notify);
    }

    /**
     * A null list adds nothing, but the trim still runs.
     */
    public void addNotifys(List<MonitorNotify> notifys) {
        if (notifys != null) {
            this.notifys.addAll(notifys);
        }
        trimNotifys();
    }

    public void addNotify(MonitorNotify notify) {
        if (notify != null) {
            this.notifys.add(notify);
        }
        trimNotifys();
    }

    /**
     * Drops the oldest entries (from index 0) until the list is no longer over maxNotifySize.
     */
    private void trimNotifys() {
        while (notifys.size() > maxNotifySize) notifys.remove(0);
    }


    /**
     * Returns without notifying when the title is empty. The key must be non-null because its
     * hashCode becomes the notification id, so notifications with the same key share an id.
     */
    public void sendNotify(MonitorNotify notify, boolean isVoiceNotify, boolean isShakeNotify) {
        String mid = notify.getKey();
        String desp = notify.getMessage();
        String title = notify.getTitle();

        if (TextUtils.isEmpty(title)) return;

        Context context = ZTConfig.getApplication();
        Intent intent = new Intent(context, MonitorActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent that opens MonitorActivity.
        PendingIntent pIntent = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        int notifyId = mid.hashCode();

        NotifycationUtil.sendNotification(notifyId, title, title, desp, isVoiceNotify, isShakeNotify, pIntent);
    }

    /*
    * 加载数据
    *
    * */
    public void loadMonitorData(final int type, final ZTCallbackBase<JSONObject> callback) {
        // The response is cast to JSONObject. A type other than 1 or 2 skips all local handling
        // and is only passed on to the callback.
        JsTrainApi.getInstance().getRemindCount(type, new ZTCallbackBase() {
            @Override
            public void onSuccess(Object o) {
                handleResult((JSONObject) o);
            }

            public void handleResult(JSONObject response) {
                if (type == 1) {
                    handleUpdateResult(response);
                } else if (type == 2) {
                    handleQueryResult(response);
                }

                // The caller's callback receives the response only after the store and
                // notifications have been updated.
                if (callback != null) callback.onSuccess(response);
            }

            @Override
            public void onError(TZError error) {
                if (callback != null) callback.onError(error);
            }
        });
    }

    public void handleQueryResult(JSONObject response) {
        if (response != null) {
            JSONArray nArr = response.optJSONArray("notifys");
            JSONArray tArr = response.optJSONArray("tasks");

            // For status queries, notifications are handled before the task statuses are applied,
            // and the data-changed event is posted only when a "tasks" array is present.
            handleNotifys(nArr);

            // 处理任务更新
            if (tArr != null) {
                List<MonitorStatus> monitorStatuses = JsonUtil.toList(tArr, MonitorStatus.class);
                MonitorStore.getInstance().applyStatuses(monitorStatuses);

                EventBus.getDefault().post(1, "monitor_data_changed");
            }
        }
    }

    private void handleNotifys(JSONArray nArr) {
        // 处理消息推送
        if (nArr != null) {
            List<MonitorNotify> notifys = JsonUtil.toList(nArr, MonitorNotify.class);
            if (notifys != null && !notifys.isEmpty()) {
                // Only element 0, treated as the newest, is checked against the history and may
                // raise a notification.
                MonitorNotify latestNotify = notifys.get(0);
                if (!this.notifys.contains(latestNotify)) {

                    // 处理通知
                    String mid = latestNotify.getMid();
                    Monitor monitor = MonitorStore.getInstance().findMonitor(mid);
                    // If no monitor matches the mid, nothing is shown. The entry still goes into
                    // the history below, so it will not notify on a later response.
                    if (monitor != null) {
                        sendNotify(latestNotify, monitor.isVoiceNotify(), monitor.isShakeNotify());
                        notifyHomeHint();
                    }
                }

                // The whole list is appended, including entries already in the history. Only the
                // size trim bounds growth.
                addNotifys(notifys);
            }
        }
    }


    public void handleUpdateResult(JSONObject response) {
        if (response != null) {
            JSONArray nArr = response.optJSONArray("notifys");
            JSONArray tArr = response.optJSONArray("tasks");

            // 处理任务更新
            if (tArr != null) {
                // Monitors are replaced and synced before handleNotifys runs. That way findMonitor
                // can see monitors that arrived in this same response.
                List<Monitor> monitors = JsonUtil.toList(tArr, Monitor.class);
                MonitorStore.getInstance().replaceMonitors(monitors);
                MonitorStore.getInstance().syncMonitors();
                EventBus.getDefault().post(1, "monitor_data_changed");
                EventBus.getDefault().post(1, "change_home_hint");
            }
            handleNotifys(nArr);
        }
    }

    private void notifyHomeHint(){
        if (AppManager.getAppManager().currentActivity() instanceof MonitorActivity){ //监控通知，如果在监控界面 不操作
            return;
        }else {
            // Persists a running count of status changes. For example, a stored value of 2 becomes
            // 3 before the home hint event is posted.
            int statusChangeTip = ZTSharePrefs.getInstance().getInt("monitor_status_change_count", 0);
            ZTSharePrefs.getInstance().putInt("monitor_status_change_count", statusChangeTip + 1);
            EventBus.getDefault().post(1, "change_home_hint");
        }
    }

}
