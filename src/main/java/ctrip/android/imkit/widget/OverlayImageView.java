/*
 * Reserves space for an image message before its bitmap arrives. setImageLength stores the
 * expected size and requests a layout, and onMeasure uses that size while no drawable is set.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of an image message: measured at the image's own size, when known, until it has loaded.
 */
public class OverlayImageView extends ImageView {
    private int imageWidth;
    private int imageHeight;

    public OverlayImageView(Context context) {
        super(context);
    }

    public OverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLength(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once a drawable is set, or if either stored size is zero or below, normal ImageView
        // measuring applies. resolveSize still caps the stored size by the parent's limits.
        if (imageWidth > 0 && imageHeight > 0 && getDrawable() == null) {
            setMeasuredDimension(resolveSize(imageWidth, widthMeasureSpec), resolveSize(imageHeight, heightMeasureSpec));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
