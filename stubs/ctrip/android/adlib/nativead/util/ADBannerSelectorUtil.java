// Stand-in for the ad SDK's banner dot drawables: a state list whose enabled state is the current page's dot.
package ctrip.android.adlib.nativead.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class ADBannerSelectorUtil {

    /** Round dots: enabledColor for the current page, normalColor for the others. */
    public static Drawable getDrawableSelector(int enabledColor, int normalColor) {
        return getDrawableSelector(dot(enabledColor), dot(normalColor));
    }

    public static Drawable getDrawableSelector(Drawable selected, Drawable unselected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_enabled}, selected);
        drawable.addState(new int[]{}, unselected);
        return drawable;
    }

    private static Drawable dot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.RECTANGLE);
        dot.setCornerRadius(1000f);
        dot.setColor(color);
        return dot;
    }
}
