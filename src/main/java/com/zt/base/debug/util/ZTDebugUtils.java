package com.zt.base.debug.util;

import android.os.Build;

import com.zt.base.config.ZTConfig;
import com.zt.base.init.util.AppInitLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Debug helpers. Debug mode is on while a marker file exists in the app's files directory.
 */
public class ZTDebugUtils {

    private static final String DEBUG_FILE = "zt_debug_mode";

    private static File debugFile() {
        return new File(ZTConfig.getApplication().getFilesDir(), DEBUG_FILE);
    }

    public static boolean isDebugMode() {
        return debugFile().exists();
    }

    /**
     * Reads the debug switch again at start-up and logs it.
     */
    public static boolean recheckDebugMode() {
        boolean debug = isDebugMode();
        AppInitLog.INSTANCE.d("ZTDebugUtils", "debug mode " + debug);
        return debug;
    }

    public static void saveDebugFile() {
        try {
            debugFile().createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteDebugFile() {
        debugFile().delete();
    }

    /**
     * Android P shows a warning dialog when hidden APIs are used; this turns the flag for it off in
     * ActivityThread.
     */
    public static void disableAndroidPWarningDialog() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method current = activityThread.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Object thread = current.invoke(null);
            Field warned = activityThread.getDeclaredField("mHiddenApiWarningShown");
            warned.setAccessible(true);
            warned.setBoolean(thread, true);
        } catch (Throwable ignored) {
        }
    }
}
