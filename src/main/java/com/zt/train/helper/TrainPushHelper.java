package com.zt.train.helper;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;
import com.zt.base.helper.ZTUmengMessageHandler;
import com.zt.base.helper.ZTUmengNotificationClickHandler;
import com.zt.train.activity.MonitorActivity;
import com.zt.train.monitor.MonitorNotifyManager;
import com.zt.train6.model.MonitorNotify;

import java.util.Map;

/**
 * The train pushes of the push handler family (ZTPushTask): a "monitor" push (source matched case-insensitively)
 * queues its monitor notify when it arrives, and a click on it queues the notify if it is not queued yet and
 * opens the monitor screen, as com.zt.main.helper's handlers do.
 */
public class TrainPushHelper implements ZTUmengNotificationClickHandler.OnDealWithCustomAction {

    @Override
    public boolean onDealWithCustomAction(Context context, UMessage uMessage) {
        if (!isMonitorMessage(uMessage)) {
            return false;
        }
        MonitorNotify notify = buildMonitorNotify(uMessage);
        if (!MonitorNotifyManager.getInstance().containsNotify(notify)) {
            MonitorNotifyManager.getInstance().addNotify(notify);
        }
        Intent intent = new Intent(context, MonitorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static class TrainPushMessageHandler implements ZTUmengMessageHandler.OnDealWithNotificationMessage {
        @Override
        public boolean onDealWithNotificationMessage(Context context, UMessage uMessage) {
            if (!isMonitorMessage(uMessage)) {
                return false;
            }
            MonitorNotify notify = buildMonitorNotify(uMessage);
            if (notify != null) {
                MonitorNotifyManager.getInstance().addNotify(notify);
            }
            return true;
        }
    }

    private static boolean isMonitorMessage(UMessage message) {
        Map<String, String> extra = message.extra;
        return extra != null && "monitor".equalsIgnoreCase(extra.get("source"));
    }

    private static MonitorNotify buildMonitorNotify(UMessage message) {
        Map<String, String> extra = message.extra;
        if (extra == null) return null;
        MonitorNotify notify = new MonitorNotify();
        notify.setKey(extra.get("key"));
        return notify;
    }
}
