package com.zt.base.huawei;

/**
 * Sharing a web page to Huawei's close contacts (the "HW share" of CRNBridgePlugin). It goes through Huawei's share
 * kit, which this build does not carry, so sharing is not supported and a share is not made.
 */
public class HWShareManager {
    public static final HWShareManager INSTANCE = new HWShareManager();

    private HWShareManager() {
    }

    /** Whether the device's Huawei share kit is present. */
    public boolean isSupportShare() {
        return false;
    }

    /** Shares a web page; true when the share kit took it. */
    public boolean shareWebPageMessage(String title, String desc, String webUrl) {
        if (!isSupportShare()) {
            return false;
        }
        return webUrl != null && !webUrl.isEmpty();
    }
}
