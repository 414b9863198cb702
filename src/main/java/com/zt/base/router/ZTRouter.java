package com.zt.base.router;

import android.content.Context;

import com.zt.base.utils.AppUtil;

/**
 * Opens an in-app address (scheme link or action) through AppUtil.runAction.
 */
public class ZTRouter {

    public static final ZTRouter INSTANCE = new ZTRouter();

    private ZTRouter() {
    }

    public static void openURI(Context context, String uri) {
        if (context != null && uri != null && uri.length() > 0) {
            AppUtil.runAction(context, uri);
        }
    }
}
