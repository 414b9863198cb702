package com.zt.base.utils.uri;

import android.content.Context;
import android.text.TextUtils;

import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.router.ZTRouter;

/**
 * Opens a url: web pages in the browser page (under the given title), every other address through ZTRouter.
 */
public class URIUtil {

    /** True when the url was handed on (a context and a non-empty url). */
    public static boolean openURI(Context context, String url) {
        return openURI(context, url, "");
    }

    /**
     * Opens the url for a result under requestCode: web pages in the browser page, other addresses through ZTRouter
     * (which opens its pages without a result).
     */
    public static void openURI(android.app.Activity activity, String url, String title, int requestCode) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            BaseActivityHelper.ShowBrowseActivity(activity, title == null ? "" : title, url, requestCode);
        } else {
            ZTRouter.INSTANCE.openURI(activity, url);
        }
    }

    public static boolean openURI(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            BaseActivityHelper.ShowBrowseActivity(context, title == null ? "" : title, url);
        } else {
            ZTRouter.INSTANCE.openURI(context, url);
        }
        return true;
    }
}
