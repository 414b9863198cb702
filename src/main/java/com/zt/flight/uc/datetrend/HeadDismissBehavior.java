/*
 * A CoordinatorLayout behavior that moves its child up by as much as a CoordinatorLayout it
 * depends on moves up, and never moves it down. The child reference is captured at layout so that
 * reset() can later clear the offset.
 */
package com.zt.flight.uc.datetrend;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Moves the date switch strip up out of sight while the header below it spreads; reset() puts it
 * back in place.
 */
public class HeadDismissBehavior extends CoordinatorLayout.Behavior<View> {

    private View child;

    public HeadDismissBehavior() {
    }

    public HeadDismissBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Remembers the child for reset(). Returning false leaves the normal layout to the parent.
        this.child = child;
        return false;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof CoordinatorLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Example: a dependency translation of -40 puts the child at -40; a translation of +30
        // gives min(0, 30) = 0, so the child stays put.
        child.setTranslationY(Math.min(0, dependency.getTranslationY()));
        return true;
    }

    public void reset() {
        if (child != null)
            child.setTranslationY(0);
    }
}
