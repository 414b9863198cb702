/*
 * Sends behaviour traces through UBTMobileAgent. A key given without a value goes out with an
 * empty string as its value.
 */
package com.zt.base.log;

import com.ctrip.ubt.mobile.UBTMobileAgent;

/**
 * User-behaviour traces sent through UBT.
 */
public class ZTUBTLogUtil {

    public static void logTrace(String key) {
        logTrace(key, "");
    }

    public static void logTrace(String key, Object value) {
        UBTMobileAgent.getInstance().trace(key, value);
    }
}
