package ctrip.android.service.mobileconfig;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.foundation.FoundationContextHolder;

/**
 * The mobile configs by category, as last received from the config service (kept in the
 * "ctrip_mobile_config" preferences, one JSON text per category).
 */
public class CtripMobileConfigManager {
    private static final String SP_NAME = "ctrip_mobile_config";

    public static CtripMobileConfigModel getMobileConfigModelByCategory(String category) {
        Context context = FoundationContextHolder.getContext();
        String content = null;
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            content = sp.getString(category, null);
        }
        return new CtripMobileConfigModel(category, content);
    }
}
