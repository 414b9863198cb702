/*
 * Clips an ImageView's drawing to a shape rebuilt on every onDraw from the current size: a round
 * rectangle when type is TYPE_ROUND, otherwise a centred circle. setType and setBorderRadius store
 * the setting and invalidate, so the next draw uses it.
 */
package com.weltarex.bus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Image view that clips its picture to a circle (type 0) or to a rectangle with round corners (type 1).
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_CIRCLE;
    /**
     * Pixels after setBorderRadius; 0 until then, which makes TYPE_ROUND a plain rectangle.
     */
    private int borderRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    // radius in dp
    public void setBorderRadius(int borderRadius) {
        // dp to pixels, truncated: 5 dp at density 2.75 gives 13.75, stored as 13.
        this.borderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderRadius,
                getResources().getDisplayMetrics());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (type == TYPE_ROUND) {
            clipPath.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
        } else {
            // The radius is half the shorter side, so a 200 by 100 view gets a 50 px circle in its
            // middle.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        // save and restore limit the clip to the image drawn by super.onDraw.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
