/*
 * Draws a round thumb, as wide as the view is high, on top of the stock horizontal bar where the
 * progress ends.
 */
package com.zt.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with a round thumb drawn at the head of the progress.
 */
public class ZThumbProgressBar extends ProgressBar {

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZThumbProgressBar(Context context) {
        this(context, null);
    }

    public ZThumbProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style is the default, so the bar is not drawn as a spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public ZThumbProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setColor(0xFF1E88E5);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No thumb at zero progress; the max check keeps the division below off zero.
        if (getMax() <= 0 || getProgress() <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float radius = getHeight() / 2f;
        float x = getPaddingLeft() + width * getProgress() / (float) getMax();
        // The clamp keeps the circle inside the view: with no padding, height 20, width 200 and
        // full progress, x is 200 and the circle is drawn at 190.
        canvas.drawCircle(Math.max(radius, Math.min(x, getWidth() - radius)), radius, radius, thumbPaint);
    }
}
