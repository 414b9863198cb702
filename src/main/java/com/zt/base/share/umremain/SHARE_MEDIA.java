package com.zt.base.share.umremain;

/**
 * The share channels the pages name (the former Umeng channel names), kept for the bridges and listeners that
 * still speak them; ShareCompatUtil maps them onto the share platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    EMAIL,
    SMS,
    MORE;

    /** The channel whose name is code (any case), or null when none is. */
    public static SHARE_MEDIA convertToEmun(String code) {
        if (code == null) {
            return null;
        }
        for (SHARE_MEDIA media : values()) {
            if (media.name().equalsIgnoreCase(code)) {
                return media;
            }
        }
        return null;
    }
}
