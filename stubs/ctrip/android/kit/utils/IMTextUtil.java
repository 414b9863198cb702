// Stand-in for Ctrip's chat UI kit text helper: strings come from the app's resources.
package ctrip.android.kit.utils;

import android.content.Context;

import ctrip.foundation.FoundationContextHolder;

public class IMTextUtil {
    public static String getString(int resId) {
        return getString(FoundationContextHolder.getContext(), resId);
    }

    public static String getString(Context context, int resId) {
        Context ctx = context != null ? context : FoundationContextHolder.getContext();
        return ctx == null ? "" : ctx.getString(resId);
    }
}
