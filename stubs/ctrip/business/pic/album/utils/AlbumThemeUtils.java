// Stand-in for Ctrip's album theme helper: paints a title tab (left or right half of the switch) in the caller's
// theme colour: filled with white text when checked, outlined with coloured text when not.
package ctrip.business.pic.album.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.widget.RadioButton;

public class AlbumThemeUtils {
    private static final int DEFAULT_COLOR = 0xFF0086F6;

    public static int getThemeColor(String themeColor) {
        if (!TextUtils.isEmpty(themeColor)) {
            try {
                return Color.parseColor(themeColor.startsWith("#") ? themeColor : "#" + themeColor);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return DEFAULT_COLOR;
    }

    public static void setTabTheme(Context context, RadioButton tab, boolean isRight, String themeColor) {
        int color = getThemeColor(themeColor);
        float r = 4 * context.getResources().getDisplayMetrics().density;
        float[] radii = isRight ? new float[]{0, 0, r, r, r, r, 0, 0} : new float[]{r, r, 0, 0, 0, 0, r, r};
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked}, shape(color, color, radii));
        background.addState(new int[]{}, shape(Color.WHITE, color, radii));
        tab.setBackground(background);
        tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{Color.WHITE, color}));
    }

    private static GradientDrawable shape(int fill, int stroke, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(2, stroke);
        drawable.setCornerRadii(radii);
        return drawable;
    }
}
