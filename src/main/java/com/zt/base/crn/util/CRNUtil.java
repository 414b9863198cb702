package com.zt.base.crn.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ctrip.android.reactnative.CRNBaseFragment;

/**
 * Opens React Native pages. There is no React Native runtime in this build: pages are not
 * opened and a built fragment is an empty page.
 */
public class CRNUtil {

    /** Whether the page was opened: never, as there is no React Native runtime. */
    public static boolean openCRNPage(Context context, String url) {
        return false;
    }

    public static void switchCRNPage(android.app.Activity activity, String url, com.alibaba.fastjson.JSONObject data) {
        switchCRNPageWithData(activity, url, data);
    }

    public static void switchCRNPageWithData(Context context, String url, com.alibaba.fastjson.JSONObject data) {
        openCRNPage(context, url);
    }

    /**
     * The page's fragment with its initial props given as org.json (FlightOtaActivity), handed on as the Bundle
     * form's "initProps" string. Typed Object so that a plain null still picks the Bundle form.
     */
    public static CRNBaseFragment buildCRNFragmentWithData(Context context, String data, Object initProps) {
        if (initProps instanceof Bundle) {
            return buildCRNFragmentWithData(context, data, (Bundle) initProps);
        }
        Bundle args = new Bundle();
        if (initProps != null) {
            args.putString("initProps", initProps.toString());
        }
        return buildCRNFragmentWithData(context, data, args);
    }

    public static CRNBaseFragment buildCRNFragmentWithData(Context context, String data, Bundle args) {
        CRNBaseFragment fragment = new CRNBaseFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Test hook for loading React Native code from the launch intent; nothing to run here.
     */
    public static void execCodeForRNTest(Intent intent) {
    }
}
