package com.zt.base.helper;

import android.app.Activity;

import ctrip.android.view.slideviewlib.util.SlideUtil;

/**
 * The device risk check before a flight booking: the risk-control (slide verification) SDK checks the device and
 * answers with a risk token. That SDK is not part of this build, so the check cannot be made and every check
 * reports a failure; nothing is let through with a made-up token.
 */
public class FlightRiskControlManager {
    private static final FlightRiskControlManager INSTANCE = new FlightRiskControlManager();

    public static FlightRiskControlManager getInstance() {
        return INSTANCE;
    }

    public void checkRiskDanger(Activity activity, SlideUtil.CheckLoginListener listener) {
        if (listener != null) {
            listener.onFail("risk control service not available");
        }
    }
}
