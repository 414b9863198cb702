package ctrip.android.imlib.sdk.db.util;

import android.util.Log;

/**
 * Logger of the chat SDK, tagged with the class that logs; a message with a tag logs as "tag: message".
 */
public class IMLogger {
    private final String tag;

    private IMLogger(String tag) {
        this.tag = tag;
    }

    public static IMLogger getLogger(Class<?> clazz) {
        return new IMLogger(clazz.getSimpleName());
    }

    public void d(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void d(String subTag, String msg) {
        Log.d(tag, subTag + ": " + msg);
    }

    public void i(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void i(String subTag, String msg) {
        Log.i(tag, subTag + ": " + msg);
    }

    public void w(String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void w(String subTag, String msg) {
        Log.w(tag, subTag + ": " + msg);
    }

    public void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void e(String subTag, String msg) {
        Log.e(tag, subTag + ": " + msg);
    }

    /**
     * Logs the format filled with the arguments.
     */
    public void e(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
