/*
 * Writes the chat SDK's exceptions and API timings to the Android log, all under one tag.
 */
package ctrip.android.imlib.sdk.ubt;

import android.util.Log;

/**
 * Writes the chat SDK's exception and performance records to the log.
 */
public class CTChatLogWriteUtil {
    private static final String TAG = "CTChatLog";

    public static void logExceptionMessage(Throwable e, String method) {
        // A null throwable gives an empty message text in place of a NullPointerException.
        Log.e(TAG, "exception in " + method + ": " + (e == null ? "" : e.getMessage()), e);
    }

    public static void logSDKApiPerformance(String api, long beginTime, int result) {
        // The cost is now minus beginTime, so beginTime must be a System.currentTimeMillis
        // reading; for example, a begin of 1000 read at 1250 logs "cost 250ms".
        Log.d(TAG, "api " + api + " result " + result + " cost " + (System.currentTimeMillis() - beginTime) + "ms");
    }
}
