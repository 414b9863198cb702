// Stand-in for Ctrip's common device info helper (ctrip.common.util.DeviceInfoUtil): only the dp-to-pixel
// conversion that the app calls under its shrunk name a(int), worked out on the app's display.
package ctrip.common.util;

import android.content.res.Resources;

public class DeviceInfoUtil {

    /** dp in pixels of the display (rounded). */
    public static int a(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
