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
            // "/trip_flutter?flutterName=..." addresses open in the Flutter container
            if (ctrip.android.flutter.router.TripFlutterURL.isTripFlutterUrl(uri)) {
                ctrip.android.flutter.TripFlutter.INSTANCE.openFlutterActivity(uri, null, context);
                return;
            }
            AppUtil.runAction(context, uri);
        }
    }
}
