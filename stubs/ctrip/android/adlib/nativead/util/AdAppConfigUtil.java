// Stand-in for the ad SDK's app-info helper: names and agent of the host app, read from its context.
package ctrip.android.adlib.nativead.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import ctrip.android.adlib.util.ADContextHolder;

public class AdAppConfigUtil {
    public static String getAppUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static String getPackageName() {
        Context context = ADContextHolder.context;
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppName() {
        Context context = ADContextHolder.context;
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /** The location the app sets for ad requests (TripSettingConfig.getUserCustomizeGeo), or null. */
    public static ctrip.android.adlib.nativead.model.AdGeoModel getUserCustomizeGeo() {
        return ADContextHolder.config == null ? null : ADContextHolder.config.getUserCustomizeGeo();
    }
}
