package com.zt.base.utils;

import android.app.Activity;

import ctrip.android.view.slideviewlib.ISlideCheckAPI;
import ctrip.android.view.slideviewlib.util.SlideUtil;

/**
 * Slide-check (captcha) for sign-in. The slide verification SDK is not part of this build, so the
 * check cannot be made: every check reports a failure to its listener (as FlightRiskControlManager
 * does); nothing is let through with a made-up token.
 */
public class SlideCheckFactory {

    public static ISlideCheckAPI createSlideAPI(Activity activity, String appId, String businessSite) {
        return new ISlideCheckAPI() {
            @Override
            public boolean isSetDeviceConfig() {
                return true;
            }

            @Override
            public void sendRequest(SlideUtil.CheckLoginListener listener, Object extra, boolean isTestEnv) {
                if (listener != null) {
                    listener.onFail("slide check service not available");
                }
            }
        };
    }
}
