/*
 * A LinearLayout whose measured width and height are capped at set maximums. The default of
 * Integer.MAX_VALUE on each side means no limit.
 */
package com.zt.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RestrictSizeLinearLayout extends LinearLayout {

    private int maxWidth = Integer.MAX_VALUE;//最大宽度
    private int maxHeight = Integer.MAX_VALUE;//最大高度

    public RestrictSizeLinearLayout(Context context) {
        super(context);
    }

    public RestrictSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass finds the natural size. Only a side that exceeds its cap is measured
        // again, with an EXACTLY spec at the cap: a 420 px width with maxWidth 300 is remeasured
        // at exactly 300. A cap of zero or less turns off that side's limit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int oldWidth = this.getMeasuredWidth();
        int oldHeight = this.getMeasuredHeight();
        int newWidth = widthMeasureSpec;
        int newHeight = heightMeasureSpec;
        if (this.getMaxWidth() > 0 && oldWidth > this.getMaxWidth()) {
            newWidth = MeasureSpec.makeMeasureSpec(this.getMaxWidth(), MeasureSpec.EXACTLY);
        }

        if (this.getMaxHeight() > 0 && oldHeight > this.getMaxHeight()) {
            newHeight = MeasureSpec.makeMeasureSpec(this.getMaxHeight(), MeasureSpec.EXACTLY);
        }

        // The second pass runs only when a spec changed, so a layout within its caps is measured
        // once.
        if (newWidth != widthMeasureSpec || newHeight != heightMeasureSpec) {
            super.onMeasure(newWidth, newHeight);
        }

    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    /**
     * A new maximum is used at the next measure pass; these setters do not request a layout
     * themselves.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
