/*
 * Turns the nested vertical scrolls of a list into a spread or folded flag and tells the listener
 * about it. The behavior moves no view itself: it keeps only the flag and the listener.
 * setExpanded reports a change only when the flag actually flips.
 */
package com.zt.flight.uc.datetrend;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spreads the price-trend header when the list is pulled down at its top and folds it when the
 * list scrolls up; the listener hears each change.
 */
public class HeaderScrollBehavior extends CoordinatorLayout.Behavior<View> {

    public interface OnHeaderScrollListener {
        void onHeaderScroll(boolean isSpread);
    }

    private boolean expanded;
    private OnHeaderScrollListener listener;

    public HeaderScrollBehavior() {
    }

    public HeaderScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int axes) {
        // Accepting only vertical nested scrolls means onNestedPreScroll is called only for those.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed) {
        // A positive dy (content moving up) folds the header. A negative dy spreads it only once
        // the list can no longer scroll up, that is, at its top. Nothing is written into consumed,
        // so the list still scrolls by the full amount.
        if (dy > 0)
            setExpanded(false);
        else if (dy < 0 && !target.canScrollVertically(-1))
            setExpanded(true);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse() {
        setExpanded(false);
    }

    public void setOnHeaderScrollListener(OnHeaderScrollListener listener) {
        this.listener = listener;
    }

    private void setExpanded(boolean expanded) {
        // The flag starts as false. The guard makes a run of pre-scroll events in the same
        // direction notify the listener only once.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            if (listener != null)
                listener.onHeaderScroll(expanded);
        }
    }
}
