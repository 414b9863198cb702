/*
 * A web view screen for hotel pages; both overrides only call the ZTWebActivity methods and add no
 * behavior of their own.
 */
package com.zt.hotel.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.zt.base.activity.ZTWebActivity;

/**
 * 酒店webView Activity
 */

public class HotelWebActivity extends ZTWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean overrideUrlLoading(WebView view, String url) {
        return super.overrideUrlLoading(view, url);
    }

}
