/*
 * Lets ImageView measure normally, then replaces the height with width / scaleRadio whenever
 * scaleRadio is positive. setScaleRadio requests a new layout so a new ratio is applied.
 */
package com.zt.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/** An image view that keeps its width and takes the height width / scaleRadio (scaleRadio = picture width / height). */
public class ScaleRadioImageView extends ImageView {
    /**
     * The default of 0 leaves ImageView's own measurement unchanged, and so does any negative
     * value.
     */
    private float scaleRadio;

    public ScaleRadioImageView(Context context) {
        super(context);
    }

    public ScaleRadioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getScaleRadio() {
        return scaleRadio;
    }

    public void setScaleRadio(float scaleRadio) {
        this.scaleRadio = scaleRadio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (scaleRadio > 0) {
            int width = getMeasuredWidth();
            // Example: width 300 and scaleRadio 1.5 give height 200. This height overrides the
            // height spec, even an EXACTLY one.
            setMeasuredDimension(width, (int) (width / scaleRadio));
        }
    }
}
