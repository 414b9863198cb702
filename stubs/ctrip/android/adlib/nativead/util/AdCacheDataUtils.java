// Stand-in for the ad SDK's small key-value cache: kept in the app's shared preferences.
package ctrip.android.adlib.nativead.util;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.android.adlib.util.ADContextHolder;

public class AdCacheDataUtils {
    private static SharedPreferences prefs() {
        Context context = ADContextHolder.context;
        return context == null ? null : context.getSharedPreferences("ad_sdk_cache", Context.MODE_PRIVATE);
    }

    public static void cacheAdData(String key, String data) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, data).apply();
        }
    }

    public static String getAdData(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }
}
