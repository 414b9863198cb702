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

    /** A trace of an ad that may be linked to the splash: a linked one is marked isConnectAd=1, as banner shows are. */
    public static void logUBTTrace(boolean isLinkage, String key, Map data) {
        if (isLinkage && data != null) {
            data.put("isConnectAd", 1);
        }
        logUBTTrace(key, data);
    }

    public static void logUBTProTrace(String key, Map data) {
        if (ADContextHolder.config != null) {
            ADContextHolder.config.logUBTProTrace(key, data);
        }
    }
}
