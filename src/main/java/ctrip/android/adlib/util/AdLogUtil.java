package ctrip.android.adlib.util;

import android.util.Log;

import java.util.Map;

/**
 * Log output of the ad library: debug lines when logging is on, traces through the app's
 * TripSettingConfig hooks.
 */
public class AdLogUtil {
    public static void d(String tag, String msg) {
        if (ADContextHolder.showLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logUBTTrace(String key, Map data) {
        if (ADContextHolder.config != null) {
            ADContextHolder.config.logUBTTrace(key, data);
        }
    }

    /** A trace on one of the two channels: the linkage one (logUBTProTrace) or the plain one. */
    public static void logUBTTrace(boolean isLinkage, String key, Map data) {
        if (isLinkage) {
            logUBTProTrace(key, data);
        } else {
            logUBTTrace(key, data);
        }
    }

    public static void logUBTProTrace(String key, Map data) {
        if (ADContextHolder.config != null) {
            ADContextHolder.config.logUBTProTrace(key, data);
        }
    }
}
