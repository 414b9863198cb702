package com.zt.base.init.util;

import android.util.Log;

import com.zt.base.config.ZTConfig;

/**
 * Log of the start-up steps, written only in debug mode.
 */
public class AppInitLog {
    public static final AppInitLog INSTANCE = new AppInitLog();

    private AppInitLog() {
    }

    public void d(String tag, String message) {
        if (ZTConfig.isDebug) {
            Log.d(tag, message);
        }
    }
}
