/*
 * Forwards every scroll-position change of this ScrollView to one optional listener, after the
 * base class has handled it; the listener gets the new and previous horizontal and vertical
 * offsets.
 */
package com.zt.train.fragment.ordercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll changes to a listener.
 */
public class ZTScrollView extends ScrollView {
    /**
     * Null until setOnScrollListener runs; a later call replaces the earlier listener, and passing
     * null stops the forwarding.
     */
    private OnScrollListener onScrollListener;

    public ZTScrollView(Context context) {
        super(context);
    }

    public ZTScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
