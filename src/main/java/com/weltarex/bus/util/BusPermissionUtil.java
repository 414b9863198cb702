package com.weltarex.bus.util;

import com.zt.base.config.ZTConfig;
import com.zt.base.utils.permission.ZTPermission;

/** What the bus home may use: the user's position (permission granted), the ad banner (configuration). */
public class BusPermissionUtil {

    public static boolean isLocationEnabled() {
        return ZTPermission.checkHasPermission(ZTPermission.LOCATION_PERMISSIONS);
    }

    /** The home shows an ad banner unless the app's bus configuration turns it off. */
    public static boolean isBannerEnabled() {
        return ZTConfig.getBoolean("bus_config", "bus_home_banner_enable", true);
    }
}
