/*
 * Clips the image's drawing to a rounded rectangle covering the whole view. onDraw rebuilds the
 * path from the current size on each draw, then lets ImageView draw inside the clip.
 */
package com.zt.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zt.base.utils.AppViewUtil;

/** An image view whose picture is clipped to round corners (4dp). */
public class ZTRoundImageView extends ImageView {
    /**
     * The path and rect are reused across draws, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * The radius is fixed when the view is created.
     */
    private final float radius = AppViewUtil.dp2pxFloat(4);

    public ZTRoundImageView(Context context) {
        super(context);
    }

    public ZTRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds cover the full view with its padding, so with padding the corners round the
        // view's edge rather than the image.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to ImageView's drawing. The background is drawn before
        // onDraw, so it is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
