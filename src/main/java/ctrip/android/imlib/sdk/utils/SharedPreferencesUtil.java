/*
 * Reads and writes SDK preferences in one private preference file. get chooses the typed getter
 * from the runtime type of the default value. The CP methods always use the application context
 * from BaseContextUtil, so they need no context from the caller.
 */
package ctrip.android.imlib.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the chat SDK, kept in one preference file.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "ctchat_sp";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the value stored under the key, of the type of the default value.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = preferences(context);
        // The type of the default selects the getter; for example, a default of 5 (an Integer)
        // reads with getInt. If the stored value has a different type, SharedPreferences throws a
        // ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Strings, null and any other type (a Double, say) fall through to a string read. The
        // default becomes its toString, or null when the default is null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static String getCPString(String key, String defaultValue) {
        return preferences(BaseContextUtil.getApplicationContext()).getString(key, defaultValue);
    }

    public static void putCPString(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background,
        // without reporting failure.
        preferences(BaseContextUtil.getApplicationContext()).edit().putString(key, value).apply();
    }

    public static boolean getCPBoolean(String key, boolean defaultValue) {
        return preferences(BaseContextUtil.getApplicationContext()).getBoolean(key, defaultValue);
    }

    public static void putCPBoolean(String key, boolean value) {
        preferences(BaseContextUtil.getApplicationContext()).edit().putBoolean(key, value).apply();
    }
}
