package ctrip.android.imkit.wiget.refreshv2.util;

import android.content.res.Resources;

/**
 * Stands in for the IM kit's refresh-view DensityUtil (not shipped here): dp to px with the system display density.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
