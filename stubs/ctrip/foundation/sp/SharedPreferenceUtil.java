// Stand-in for the foundation SDK's shared-preference helper: one preference file of the app.
package ctrip.foundation.sp;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.foundation.FoundationContextHolder;

public class SharedPreferenceUtil {
    private static SharedPreferences prefs() {
        return FoundationContextHolder.getContext().getSharedPreferences("foundation_sp", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }
}
