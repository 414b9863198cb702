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

    /** Handlers asked before the default path (ZTRouterTask installs the app's); the first that handles the address wins. */
    private static final java.util.List<ZTUrlHandler> extendUrlHandlers = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static void addExtendUrlHandler(ZTUrlHandler handler) {
        if (handler != null && !extendUrlHandlers.contains(handler)) {
            extendUrlHandlers.add(handler);
        }
    }

    private static boolean handleByExtend(Context context, String uri, java.util.Map<String, Object> params) {
        for (ZTUrlHandler handler : extendUrlHandlers) {
            if (handler.handle(context, uri, params)) {
                return true;
            }
        }
        return false;
    }

    public static void openURI(Context context, String uri) {
        if (context != null && uri != null && uri.length() > 0) {
            // "/trip_flutter?flutterName=..." addresses open in the Flutter container
            if (ctrip.android.flutter.router.TripFlutterURL.isTripFlutterUrl(uri)) {
                ctrip.android.flutter.TripFlutter.INSTANCE.openFlutterActivity(uri, null, context);
                return;
            }
            if (handleByExtend(context, uri, null)) {
                return;
            }
            AppUtil.runAction(context, uri);
        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * One navigation: an address, its params and, when a listener is given, the result of the screen it opens.
     * Flutter addresses carry the params to their page; other addresses go through openURI.
     */
    public static class Builder {
        private final Context context;
        private String url;
        private final java.util.Map<String, Object> params = new java.util.HashMap<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder target(String url) {
            this.url = url;
            return this;
        }

        public Builder params(java.util.Map<String, ?> params) {
            if (params != null) {
                for (java.util.Map.Entry<String, ?> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        this.params.put(e.getKey(), e.getValue());
                    }
                }
            }
            return this;
        }

        public void start() {
            if (context != null && ctrip.android.flutter.router.TripFlutterURL.isTripFlutterUrl(url)) {
                ctrip.android.flutter.TripFlutter.INSTANCE.openFlutterActivity(url, params, context);
            } else if (context == null || url == null || !handleByExtend(context, url, params)) {
                openURI(context, url);
            }
        }

        /** Opens the address for a result; the listener hears the page's result (a Flutter page's in "_flutter_result_"). */
        public void start(com.zt.base.result.ResultListener listener) {
            if (context instanceof android.app.Activity && ctrip.android.flutter.router.TripFlutterURL.isTripFlutterUrl(url)) {
                android.content.Intent intent = ctrip.android.flutter.containers.TripFlutterActivity
                        .withTripFlutterURL(ctrip.android.flutter.router.TripFlutterURL.create(url, params)).build(context);
                com.zt.base.result.ActivityResultManager.startForResult((android.app.Activity) context, intent, listener);
            } else {
                start();
            }
        }
    }
}
