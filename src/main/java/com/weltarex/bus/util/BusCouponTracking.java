package com.weltarex.bus.util;

import com.zt.base.utils.UmengEventUtil;

/** Counts which product tab of the bus home is shown (with its coupons). */
public class BusCouponTracking {

    public static final BusCouponTracking INSTANCE = new BusCouponTracking();

    public void trackTab(int tabIndex) {
        UmengEventUtil.addUmentEventWatch("bus_home_tab_show", String.valueOf(tabIndex));
    }
}
