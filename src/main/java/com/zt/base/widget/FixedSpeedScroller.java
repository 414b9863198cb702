/*
 * Makes each scroll it runs last mDuration milliseconds, whatever duration the caller passes,
 * because both startScroll overloads hand the field to Scroller instead. Call setmDuration before
 * a scroll starts, since a scroll already running keeps the duration it began with.
 */
package com.zt.base.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scrolls all take the same time, set by setmDuration (ViewPager's page changes).
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * Default of 1500 ms, used until setmDuration changes it.
     */
    private int mDuration = 1500;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }
}
