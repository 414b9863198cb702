/*
 * Sends click events to the MobclickAgent SDK using the application from ZTConfig, then logs the
 * same id with a "c_" prefix through logCode. Trace events go straight to logTrace. Every click
 * overload funnels into addUmentEventWatch(String, String); the Context argument is ignored.
 */
package com.zt.base.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.zt.base.config.ZTConfig;

import java.util.HashMap;
import java.util.Map;

import ctrip.business.login.util.CtripLoginActionLogUtil;

/**
 * Click and trace events for code outside activities, sent as BaseActivity sends them: to Umeng,
 * and as "c_" codes to the UBT log.
 */
public class UmengEventUtil {

    public static void addUmentEventWatch(String eventID) {
        addUmentEventWatch(eventID, "");
    }

    public static void addUmentEventWatch(Context context, String eventID, String attributes) {
        addUmentEventWatch(eventID, attributes);
    }

    public static void addUmentEventWatch(String eventID, String attributes) {
        try {
            // Spaces are stripped, so "a b" is reported as "ab" to both logs. A null id throws
            // here and nothing is sent.
            eventID = eventID.replaceAll(" ", "");
            // A non-empty attributes string travels as a map under the key "value"; null or ""
            // sends the bare event.
            if (attributes != null && !attributes.equals("")) {
                Map<String, String> eventHashMap = new HashMap<String, String>();
                eventHashMap.put("value", attributes);
                MobclickAgent.onEvent(ZTConfig.getApplication(), eventID, eventHashMap);
            } else {
                MobclickAgent.onEvent(ZTConfig.getApplication(), eventID);
            }
            CtripLoginActionLogUtil.logCode("c_" + eventID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logTrace(String key) {
        logTrace(key, "");
    }

    public static void logTrace(String key, Object value) {
        CtripLoginActionLogUtil.logTrace(key, value, null);
    }
}
