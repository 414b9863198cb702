/*
 * Looks up string resources through the SDK's application context, so callers need no context of
 * their own.
 */
package ctrip.android.imkit.utils;

import ctrip.android.imlib.sdk.utils.BaseContextUtil;

/**
 * Resources of the app.
 */
public class ResourceUtil {
    public static String getStringFromRes(int resId) {
        return BaseContextUtil.getApplicationContext().getString(resId);
    }
}
