// Stand-in for the foundation SDK's analytics log helper: the analytics SDK is not rebuilt, events go to the log.
package ctrip.foundation.util;

import android.util.Log;

import java.util.Map;

public class UBTLogUtil {
    private static final String TAG = "UBTLogUtil";

    public static void logMetric(String key, Number value, Map<String, ?> tags) {
        Log.d(TAG, "metric " + key + "=" + value + " " + tags);
    }

    public static void logTrace(String key, Map<String, ?> data) {
        Log.d(TAG, "trace " + key + " " + data);
    }

    public static void logAction(String key, Map<String, ?> data) {
        Log.d(TAG, "action " + key + " " + data);
    }

    public static void logDevTrace(String key, Map<String, ?> data) {
        Log.d(TAG, "devtrace " + key + " " + data);
    }

    public static void logCustomError(String category, String message, String type, String stack, Map<String, ?> data) {
        Log.d(TAG, "error " + category + " " + message + " " + stack + " " + data);
    }
}
