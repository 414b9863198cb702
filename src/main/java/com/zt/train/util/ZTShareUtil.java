/*
 * Extends ShareUtil with a way to send plain text straight to the activity named by
 * QQ_PACKAGE_NAME and QQ_SEND_CLASS_NAME, both read from ZTConfig strings with built-in defaults.
 */
package com.zt.train.util;

import android.app.Activity;
import android.content.Intent;

import com.zt.base.config.ZTConfig;
import com.zt.base.utils.ShareUtil;

public class ZTShareUtil extends ShareUtil {

    /**
     * Read once per instance when it is constructed, so a config change applies only to instances
     * created afterwards.
     */
    private final String QQ_PACKAGE_NAME = ZTConfig.getString("qq_package_name", "com.tencent.mobileqq");
    private final String QQ_SEND_CLASS_NAME = ZTConfig.getString("qq_send_class_name", "com.tencent.mobileqq.activity.JumpActivity");

    /**
     * 分享构造函数
     *
     * @param activity
     */
    public ZTShareUtil(Activity activity) {
        super(activity);
    }

    public void shareTextToQQ(String text) throws Exception {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // An explicit component skips the chooser; if that app is not installed, startActivity
        // throws ActivityNotFoundException to the caller.
        sendIntent.setClassName(QQ_PACKAGE_NAME, QQ_SEND_CLASS_NAME);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK together with CLEAR_TASK starts the target in a fresh task, clearing any
        // activities already in that task.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(sendIntent);
    }
}
