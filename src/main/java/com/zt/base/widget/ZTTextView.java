package com.zt.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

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
        getPaint().setFakeBoldText(fitBold);
        invalidate();
    }

    /** Colours the background (keeping a shape background's form) with a colour string like "#FF7700". */
    public void setBackgroundColorStr(String color) {
        try {
            int c = Color.parseColor(color);
            Drawable background = getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background.mutate()).setColor(c);
            } else {
                setBackgroundColor(c);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
