/*
 * Draws one small round dot per page as child views and recolours them on each selection;
 * initIndicator has to run first, or select has no dots to colour.
 */
package ctrip.android.imkit.widget.emoji;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import ctrip.android.imkit.utils.DensityUtils;

/**
 * The page dots under the emotion pager.
 */
public class EmotionIndicator extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFF666666;
    private static final int COLOR_NORMAL = 0xFFCCCCCC;

    public EmotionIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public EmotionIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * One dot per page; the first page is selected.
     */
    public void initIndicator(int count) {
        removeAllViews();
        // Dots are 6dp squares with half that as margin on each side, so neighbouring dots sit one
        // dot-width apart.
        int size = DensityUtils.dp2px(getContext(), 6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        // A count of 0 leaves no children, and select(0) then does nothing.
        select(0);
    }

    /**
     * Builds a fresh oval for every dot on each call; a position outside 0..count-1 leaves every
     * dot in the normal colour.
     */
    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackground(shape);
        }
    }
}
