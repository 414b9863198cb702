// Stand-in for Ctrip's chat UI kit resource helper: resources of the app.
package ctrip.android.kit.utils;

import ctrip.android.imlib.sdk.utils.BaseContextUtil;

public class IMResuorceUtil {
    public static int getColor(int colorId) {
        return BaseContextUtil.getApplicationContext().getResources().getColor(colorId);
    }
}
