package com.zt.train.personal.redpoint;

import android.content.Context;

import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.utils.AppUtil;

/**
 * Tells whether the settings entry shows a red point: once for each app version, at the first
 * check after it was installed.
 */
public class RedPointChecker {
    private static final String KEY_CHECKED_VERSION = "setting_red_point_version";

    public static void checkRedPoint(Context context, ResultListener2 listener) {
        String version = AppUtil.getVersionName(context);
        boolean hasRedPoint = !version.equals(ZTSharePrefs.getInstance().getString(KEY_CHECKED_VERSION, ""));
        ZTSharePrefs.getInstance().putString(KEY_CHECKED_VERSION, version);
        listener.onResult(hasRedPoint);
    }

    public interface ResultListener2 {
        void onResult(boolean hasRedPoint);
    }
}
