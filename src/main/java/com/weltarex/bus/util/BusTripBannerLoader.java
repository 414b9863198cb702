package com.weltarex.bus.util;

import android.os.Bundle;
import android.text.TextUtils;

import ctrip.android.reactnative.CRNBaseFragment;

/** Builds the CRN page of the bus home's trip banner for its URL and height; no URL, no banner. */
public class BusTripBannerLoader {

    public interface BannerLoadCallback {
        void onSuccess(Object fragment);

        void onFailed();
    }

    public static void load(String url, int height, BannerLoadCallback callback) {
        if (TextUtils.isEmpty(url) || height <= 0) {
            callback.onFailed();
            return;
        }
        CRNBaseFragment fragment = new CRNBaseFragment();
        Bundle args = new Bundle();
        args.putString("CRNURLKey", url);
        args.putInt("height", height);
        fragment.setArguments(args);
        callback.onSuccess(fragment);
    }
}
