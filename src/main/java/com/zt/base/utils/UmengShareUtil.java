/*
 * Reports analytics events through MobclickAgent. The two-argument form forwards an empty value,
 * which sends the event without parameters.
 */
package com.zt.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 此处主要对友盟的一些具体做处理统一操作
 */
public class UmengShareUtil {

    /**
     * 上报友盟事件，空格会从事件名中去掉
     */
    public static void addUmentEventWatch(Context conext, String key, String infoValue) {

        try {
            // Spaces are removed, so "Book Click" is reported as "BookClick". A non-empty value
            // goes as the "value" parameter, and any exception, including one from a null key, is
            // swallowed.
            key = key.replaceAll(" ", "");
            if (!TextUtils.isEmpty(infoValue)) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("value", infoValue);
                MobclickAgent.onEvent(conext, key, params);
            } else {
                MobclickAgent.onEvent(conext, key);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 入口统计
     */
    public static void addUmentEventWatch(Context conext, String key) {
        addUmentEventWatch(conext, key, "");
    }
}
