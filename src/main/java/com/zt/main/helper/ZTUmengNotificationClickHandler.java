/*
 * Handles push messages from the Umeng push SDK at two points: the static messageHandler acts when
 * a notification arrives, and dealWithCustomAction acts when the user taps one. Both dispatch on
 * the "source" key of the message's extra map, compared case-insensitively. Monitor messages
 * become MonitorNotify entries keyed by the extra "key" and are kept in MonitorNotifyManager.
 * Other messages are stored through TrainDBUtil on arrival; on tap they are marked read and their
 * custom string is run as an action. Other taps open MonitorActivity, MainActivity at given
 * positions, or FlightQueryResultActivity.
 */
package com.zt.main.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.NotifyModel;
import com.zt.base.utils.AppUtil;
import com.zt.flight.activity.FlightQueryResultActivity;
import com.zt.main.entrance.MainActivity;
import com.zt.train.activity.MonitorActivity;
import com.zt.train.monitor.MonitorNotifyManager;
import com.zt.train6.model.MonitorNotify;

import java.util.Map;

import org.simple.eventbus.EventBus;

public class ZTUmengNotificationClickHandler extends UmengNotificationClickHandler {
    /**
     * Holds no state of its own, so one static instance can serve every message.
     */
    public static final UmengMessageHandler messageHandler = new UmengMessageHandler() {
        @Override
        public void dealWithNotificationMessage(Context context, UMessage uMessage) {
            // Monitor notifications are only recorded in MonitorNotifyManager; they skip the
            // database and home-hint path below.
            if (isMonitorMessage(uMessage)) {
                MonitorNotify notify = buildMonitorNotify(uMessage);
                if (notify != null) {
                    MonitorNotifyManager.getInstance().addNotify(notify);
                }
            } else {
                // Despite the local names, the message title is stored as the title and the
                // message text as the summary; custom carries the action string.
                String action = uMessage.custom.trim();
                String mTitle = uMessage.text.trim();
                String mSummary = uMessage.title.trim();
                // A message with a blank custom action is not stored and never sets the home hint.
                if (!TextUtils.isEmpty(action)) {
                    TrainDBUtil.getInstance().addNotify(mSummary, mTitle, action, "N");

                    // Sets the persisted hint flag, then posts 1 on the "change_home_hint" tag so
                    // subscribers to that tag can refresh.
                    ZTSharePrefs.getInstance().putBoolean("is_need_show_message_hint", true);
                    EventBus.getDefault().post(1, "change_home_hint");
                }
            }
            // Reached in every branch, so the message always goes on to the SDK's default
            // handling.
            super.dealWithNotificationMessage(context, uMessage);
        }

        // Custom (non-notification) messages are ignored.
        @Override
        public void dealWithCustomMessage(Context context, UMessage uMessage) {
        }
    };

    /**
     * Runs when a notification is tapped. The branches are checked in order and the first matching
     * source wins; any other source falls back to running the custom action.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        if (isMonitorMessage(uMessage)) {
            MonitorNotify notify = buildMonitorNotify(uMessage);
            // The notification may already have been recorded on arrival by messageHandler, so
            // this avoids adding it twice.
            if (!MonitorNotifyManager.getInstance().containsNotify(notify)) {
                MonitorNotifyManager.getInstance().addNotify(notify);
            }
            Intent intent = new Intent(context, MonitorActivity.class);
            // NEW_TASK is needed because the Context passed here need not be an Activity; each
            // Intent built in this method sets it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (isHotelHomeMessage(uMessage)) {
            // Bus-app builds ignore this tap. Other builds open MainActivity at tab 0 with query
            // position 3, while the flightHome branch below uses 1.
            if (!AppUtil.isBusApp()) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("main_tab_select_position", 0);
                intent.putExtra("main_query_fragment_select_position", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if (isFlightHomeMessage(uMessage)) {
            if (!AppUtil.isBusApp()) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("main_tab_select_position", 0);
                intent.putExtra("main_query_fragment_select_position", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if (isFlightListMessage(uMessage)) {
            String scriptDate = getScriptDate(uMessage);
            Intent intent = new Intent(context, FlightQueryResultActivity.class);
            intent.putExtra("script_data", scriptDate);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {

            String action = uMessage.custom.trim();
            String mTitle = uMessage.text.trim();
            String mSummary = uMessage.title.trim();
            // The model is rebuilt with the same title, summary and content mapping that addNotify
            // stored on arrival, then handed to readNotify before the action runs.
            NotifyModel mModel = new NotifyModel();
            mModel.setContent(action);
            mModel.setTitle(mSummary);
            mModel.setSummary(mTitle);
            TrainDBUtil.getInstance().readNotify(mModel);
            AppUtil.runAction(context, action);
        }
    }

    private static boolean isMonitorMessage(UMessage message) {
        Map<String, String> extra = message.extra;
        // Putting the constant first handles a missing "source" key, since equalsIgnoreCase(null)
        // returns false.
        return extra != null && "monitor".equalsIgnoreCase(extra.get("source"));
    }

    private static boolean isHotelHomeMessage(UMessage message) {
        Map<String, String> extra = message.extra;
        return extra != null && "hotelHome".equalsIgnoreCase(extra.get("source"));
    }

    private static boolean isFlightHomeMessage(UMessage message) {
        Map<String, String> extra = message.extra;
        return extra != null && "flightHome".equalsIgnoreCase(extra.get("source"));
    }

    private static boolean isFlightListMessage(UMessage message) {
        Map<String, String> extra = message.extra;
        return extra != null && "flightList".equalsIgnoreCase(extra.get("source"));
    }

    /**
     * Returns null only when the message has no extra map; a missing "key" yields a MonitorNotify
     * with a null key.
     */
    private static MonitorNotify buildMonitorNotify(UMessage message) {
        MonitorNotify notify = null;
        Map<String, String> extra = message.extra;
        if (extra != null) {
            String key = extra.get("key");
            notify = new MonitorNotify();
            notify.setKey(key);
        }
        return notify;
    }

    private static String getScriptDate(UMessage message) {
        Map<String, String> extra = message.extra;
        // Null extras give an empty string, while a missing "scriptDate" key gives null.
        return extra != null ? extra.get("scriptDate") : "";
    }


}
