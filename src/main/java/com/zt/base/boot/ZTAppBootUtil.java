package com.zt.base.boot;

import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;

/**
 * Logs how long the app took from process start to its first page (home or the launch advert).
 */
public class ZTAppBootUtil {

    private static final String TAG = "ZTAppBootUtil";

    public enum FromType {
        HOME,
        ADVERT,
    }

    private static boolean recorded;

    /**
     * Only the first page shown after the process started is recorded.
     */
    public static synchronized void recordBootTime(FromType fromType, Map<String, Object> extra) {
        if (recorded) {
            return;
        }
        recorded = true;
        long bootTime = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        Log.d(TAG, fromType.name() + " boot time " + bootTime + "ms" + (extra == null ? "" : " " + extra));
    }
}
