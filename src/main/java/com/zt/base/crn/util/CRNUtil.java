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

    public static void openCRNPage(Context context, String url) {
    }

    public static void switchCRNPageWithData(Context context, String url, com.alibaba.fastjson.JSONObject data) {
        openCRNPage(context, url);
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
