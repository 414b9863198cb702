// Stand-in for the foundation SDK's log helper: writes to android.util.Log.
package ctrip.foundation.util;

import android.util.Log;

import java.util.Map;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static boolean xlgEnabled() {
        return false;
    }

    public static boolean toastLgEnable() {
        return false;
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, Throwable e) {
        Log.d(tag, "", e);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, "", e);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void eWithUBT(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void logTrace(String key, Object data) {
        Log.d(TAG, key + " " + data);
    }

    public static void logPage(String page, Map<String, ?> data, Map<String, String> transmit) {
        Log.d(TAG, page + " " + data + " " + transmit);
    }

    public static void logCode(String code, Map<String, ?> data) {
        Log.d(TAG, code + " " + data);
    }
}
