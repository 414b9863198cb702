/*
 * Writes debug and error logs under one fixed tag; the tag argument of each overload only prefixes
 * the message.
 */
package ctrip.android.imkit.utils;

import android.util.Log;

/**
 * Log helper of the chat screens.
 */
public class LogUtil {
    private static final String TAG = "IMKit";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void e(String tag, Throwable e) {
        // Here the tag argument is the whole message, logged with the throwable's stack trace.
        Log.e(TAG, tag, e);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(TAG, tag + ": " + msg, e);
    }
}
