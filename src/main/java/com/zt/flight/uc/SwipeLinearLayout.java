package com.zt.flight.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A LinearLayout that reports a horizontal swipe across it (the round list's two columns switch on it): a fling
 * that runs more sideways than up or down, over the touch slop, goes to the {@link SwipeCallback}. The touches
 * still reach the children, so the lists inside keep scrolling.
 */
public class SwipeLinearLayout extends LinearLayout {

    private SwipeCallback swipeListener;
    private final GestureDetector detector;
    private final int touchSlop;

    public SwipeLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) return false;
                return onSwipe(e2.getX() - e1.getX(), e2.getY() - e1.getY());
            }
        });
    }

    public void setSwipeListener(SwipeCallback swipeListener) {
        this.swipeListener = swipeListener;
    }

    /** A move of dx, dy: sideways over the slop reports a swipe to the left (dx < 0) or right. */
    boolean onSwipe(float dx, float dy) {
        if (swipeListener == null || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) return false;
        if (dx < 0) {
            swipeListener.onSwipeLeft();
        } else {
            swipeListener.onSwipeRight();
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public interface SwipeCallback {
        void onSwipeLeft();

        void onSwipeRight();
    }
}
