package com.weltarex.bus.util;

import com.zt.base.config.ZTConfig;

/** Switches of the bus home, from the app's configuration (off unless the configuration turns them on). */
public class BusFeatureFlags {

    /** One-way bus searches open the Flutter bus list instead of the CRN one. */
    public static boolean isFlutterListEnabled() {
        return ZTConfig.getBoolean("bus_config", "bus_flutter_list_enable", false);
    }

    /** The home's recommendations are drawn natively instead of in the CRN container. */
    public static boolean useNativeRecommend() {
        return ZTConfig.getBoolean("bus_config", "bus_native_recommend_enable", false);
    }
}
