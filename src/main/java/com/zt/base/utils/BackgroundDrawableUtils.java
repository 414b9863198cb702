package com.zt.base.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

/** Backgrounds drawn in code. */
public class BackgroundDrawableUtils {

    /**
     * A left-to-right gradient of colors with its own radius at each corner (top left, top right, bottom right,
     * bottom left, px) and, when strokeColor is given, a 1px border of that colour.
     */
    public static Drawable getBgFourOvalDrawable(int[] colors, String strokeColor, float topLeft, float topRight,
                                                 float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight,
                bottomLeft, bottomLeft});
        if (!TextUtils.isEmpty(strokeColor)) {
            drawable.setStroke(1, Color.parseColor(strokeColor));
        }
        return drawable;
    }
}
