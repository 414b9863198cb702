package ctrip.android.adlib.nativead.view;

import android.content.res.Resources;
import android.graphics.Color;

/**
 * The banner's dot settings when the banner config sets none (sizes in pixels of this screen).
 */
public class ADBannerDefaults {
    public static final int DOTS_WIDTH = dp(5);
    public static final int DOTS_SELECTOR_WIDTH = dp(12);
    public static final int DOTS_SPACE_MARGIN = dp(4);
    public static final int DOTS_RIGHT_MARGIN = dp(10);
    public static final int DOTS_BOTTOM_MARGIN = dp(8);
    public static final int ENABLED_COLOR = Color.WHITE;
    public static final int NORMAL_COLOR = 0x80FFFFFF;

    private static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
