/*
 * Reads the home_train_head experiment without the third-argument option, defaulting to A, and
 * turns its version into the two header flags.
 */
package com.zt.base.helper;

/**
 * 首页火车票头部AB测：版本 B、C 为新头部(HTBC)，B 另有推荐流(HTB)
 */
public class ZTABWrapper {

    public static final ZTABWrapper INSTANCE = new ZTABWrapper();

    private static String homeTrainHeadVersion() {
        return ZTABHelper.getABTestVersion("home_train_head", "A", false);
    }

    public static boolean isHTB() {
        return "B".equals(homeTrainHeadVersion());
    }

    public static boolean isHTBC() {
        String version = homeTrainHeadVersion();
        return "B".equals(version) || "C".equals(version);
    }
}
