package com.zt.base.utils;

import com.zt.base.model.AdInMobiModel;

/**
 * InMobi ad event reports. Ads are not rebuilt here: no report is sent.
 */
public class AdInMobiUtil {

    public static void reportInMobiEvent(AdInMobiModel model, String userAgent, String eventType) {
    }
}
