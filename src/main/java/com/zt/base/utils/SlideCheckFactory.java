package com.zt.base.utils;

import android.app.Activity;

import ctrip.android.view.slideviewlib.ISlideCheckAPI;
import ctrip.android.view.slideviewlib.util.SlideUtil;

/**
 * Slide-check (captcha) for sign-in. Sign-in is not rebuilt here: the check reports no device
 * configuration, so no request is ever sent.
 */
public class SlideCheckFactory {

    public static ISlideCheckAPI createSlideAPI(Activity activity, String appId, String businessSite) {
        return new ISlideCheckAPI() {
            @Override
            public boolean isSetDeviceConfig() {
                return false;
            }

            @Override
            public void sendRequest(SlideUtil.CheckLoginListener listener, Object extra, boolean isTestEnv) {
            }
        };
    }
}
