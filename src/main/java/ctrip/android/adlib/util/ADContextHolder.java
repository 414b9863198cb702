package ctrip.android.adlib.util;

import android.content.Context;

import ctrip.android.adlib.nativead.config.TripSettingConfig;

/**
 * What ADSDK.init and ADSDK.setIsTest hand to the ad library: the application context, the app's
 * settings (its log hooks among them) and whether the test environment is used.
 */
public class ADContextHolder {
    public static Context context;
    public static TripSettingConfig config;
    public static boolean isTestEnv;
    public static boolean showLog;
}
