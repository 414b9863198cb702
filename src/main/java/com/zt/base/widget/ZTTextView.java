/*
 * Styles a TextView in two ways. setFitBold and setBackgroundColorStr change an existing view in
 * place, while the nested Builder creates a view in code from a text size, colour resources and a
 * corner string. Builder values left at 0 or empty keep the TextView defaults. The corner string
 * only shapes the GradientDrawable that build creates for a background colour.
 */
package com.zt.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.zt.base.utils.AppUtil;

/**
 * TextView whose text can be drawn in bold without a bold font (setFitBold).
 */
public class ZTTextView extends TextView {

    public ZTTextView(Context context) {
        super(context);
    }

    public ZTTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFitBold(boolean fitBold) {
        // Fake bold thickens the strokes through the paint, so it works with any typeface.
        // invalidate redraws the view without requesting a layout.
        getPaint().setFakeBoldText(fitBold);
        invalidate();
    }

    /** Colours the background (keeping a shape background's form) with a colour string like "#FF7700". */
    public void setBackgroundColorStr(String color) {
        try {
            // Color.parseColor throws on text it cannot read; the catch prints the trace and
            // leaves the background unchanged.
            int c = Color.parseColor(color);
            Drawable background = getBackground();
            // mutate gives this drawable its own state before recolouring, so other views using
            // the same shape keep their colour, and the shape's corners and stroke stay.
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background.mutate()).setColor(c);
            } else {
                // Any other background is replaced by a plain colour.
                setBackgroundColor(c);
            }
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /** Builds a text view in code: text size (sp), text colour, background colour and corners (resource ids). */
    public static class Builder {
        private final Context context;
        /**
         * textSize, textColorRes and backgroundColorRes stay 0 unless set, and build treats 0 as
         * not set.
         */
        private float textSize;
        private int textColorRes;
        private int backgroundColorRes;
        /**
         * Null until setBackgroundCorner is called; null or empty gives square corners.
         */
        private String backgroundCorner;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(int textColorRes) {
            this.textColorRes = textColorRes;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColorRes) {
            this.backgroundColorRes = backgroundColorRes;
            return this;
        }

        /** Corner radius in dp: one value for all corners, or four ("tl,tr,br,bl"); empty: square corners. */
        public Builder setBackgroundCorner(String backgroundCorner) {
            this.backgroundCorner = backgroundCorner;
            return this;
        }

        public ZTTextView build() {
            ZTTextView view = new ZTTextView(context);
            if (textSize > 0) {
                // The size is given in sp, so the user's font scale applies.
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            if (textColorRes != 0) {
                view.setTextColor(context.getResources().getColor(textColorRes));
            }
            if (backgroundColorRes != 0) {
                // Each build creates a new GradientDrawable, so built views never share background
                // state.
                GradientDrawable background = new GradientDrawable();
                background.setColor(context.getResources().getColor(backgroundColorRes));
                float[] radii = cornerRadii();
                // A null from cornerRadii leaves the rectangle square.
                if (radii != null) {
                    background.setCornerRadii(radii);
                }
                view.setBackground(background);
            }
            return view;
        }

        private float[] cornerRadii() {
            if (TextUtils.isEmpty(backgroundCorner)) {
                return null;
            }
            // setCornerRadii takes eight values, an x and a y radius for each corner in top-left,
            // top-right, bottom-right, bottom-left order, and each corner here gets the same value
            // for both.
            String[] parts = backgroundCorner.split(",");
            float[] radii = new float[8];
            try {
                for (int i = 0; i < 4; i++) {
                    // With exactly four parts, each corner reads its own part; with any other
                    // count, all four use the first part. Example: "4" rounds every corner by 4dp,
                    // while "8,8,0,0" rounds only the top two.
                    float r = AppUtil.dip2px(context, Double.parseDouble(parts[parts.length == 4 ? i : 0].trim()));
                    radii[2 * i] = r;
                    radii[2 * i + 1] = r;
                }
            } catch (NumberFormatException e) {
                // A part that is not a number drops all the corners, not just that one.
                return null;
            }
            return radii;
        }
    }
}
