package com.zt.base.crn.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zt.base.BaseApplication;

/**
 * The CRN debug settings: the address of the developer's bundle server (host:port), kept in prefs.
 */
public class CRNDebugConfig {
    private static final String PREFS = "crn_debug_config";
    private static final String KEY_IP = "ip_address";
    private static final CRNDebugConfig INSTANCE = new CRNDebugConfig();

    public static CRNDebugConfig get() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getIPAddress() {
        return prefs().getString(KEY_IP, "");
    }
}
