/*
 * Stores and reads the login DUID in a private SharedPreferences file, using the app context held
 * by FoundationContextHolder.
 */
package ctrip.android.login.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ctrip.foundation.FoundationContextHolder;

public class LoginSharePrefUtil {
    private static final String SP_NAME = "ctrip_login_sp";
    private static final String LOGIN_DUID = "login_duid";

    private static SharedPreferences getSharedPreferences() {
        return FoundationContextHolder.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getDUID() {
        // Returns an empty string when no DUID has been saved.
        return getSharedPreferences().getString(LOGIN_DUID, "");
    }

    public static void saveDUID(String duid) {
        // Null or empty values are dropped, so this call never clears a stored DUID. apply writes
        // in the background.
        if (TextUtils.isEmpty(duid)) {
            return;
        }
        getSharedPreferences().edit().putString(LOGIN_DUID, duid).apply();
    }
}
