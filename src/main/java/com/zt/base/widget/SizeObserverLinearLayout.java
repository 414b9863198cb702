/*
 * Passes the framework's onSizeChanged callback, which runs during layout when the size differs
 * from before, on to one listener. Only the new width and height are passed; the old ones are
 * dropped.
 */
package com.zt.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that tells a listener its new size whenever it changes.
 */
public class SizeObserverLinearLayout extends LinearLayout {

    /**
     * There is only one listener: setting another replaces it, and null stops the callbacks.
     */
    private OnSizeChangedListener onSizeChangedListener;

    public SizeObserverLinearLayout(Context context) {
        super(context);
    }

    public SizeObserverLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // super runs first, so LinearLayout's own handling finishes before the listener sees the
        // size.
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h);
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h);
    }
}
