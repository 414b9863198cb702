/*
 * Lets a ViewDragHelper drag the topmost child horizontally between 0 and minus the width of the
 * first child, then settles it fully open or closed. The helper callback reports every position to
 * the listeners and fires onOpen or onClose on reaching an end, with opened keeping each from
 * firing twice in a row. open and close animate through slideTo, and computeScroll advances that
 * animation frame by frame. onLayout places the surface from opened, so a relayout does not snap
 * an open row shut.
 */
package com.zt.base.uc;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row whose surface (its last child) slides left to reveal the actions under it (its first child,
 * aligned to the right). Dragging or open()/close() move it; the listeners follow each move.
 */
public class SwipeLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
    /**
     * True once the surface rests at the open end; flipped in onViewPositionChanged, or in slideTo
     * when no animation runs.
     */
    private boolean opened;

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == getSurfaceView();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps left between -dragDistance and 0: with actions 120 px wide, a drag to -200
                // stops at -120 and a rightward drag stops at 0.
                return Math.max(-getDragDistance(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getDragDistance();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                for (SwipeListener listener : swipeListeners) {
                    listener.onUpdate(SwipeLayout.this, left, top);
                }
                // Only the exact ends count, so positions in between send just onUpdate.
                if (left == 0 && opened) {
                    opened = false;
                    for (SwipeListener listener : swipeListeners) {
                        listener.onClose(SwipeLayout.this);
                    }
                } else if (left == -getDragDistance() && !opened) {
                    opened = true;
                    for (SwipeListener listener : swipeListeners) {
                        listener.onOpen(SwipeLayout.this);
                    }
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                for (SwipeListener listener : swipeListeners) {
                    listener.onHandRelease(SwipeLayout.this, xvel, yvel);
                }
                // A leftward fling opens and a rightward one closes; with no velocity the row
                // opens past halfway. With actions 120 px wide, a release at -70 opens since 70 >
                // 60, and one at -50 closes.
                if (xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > getDragDistance() / 2)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * With one child or none there is nothing under the surface, so the range is 0 and the row
     * cannot open.
     */
    private int getDragDistance() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View bottomView = getChildAt(0);
            // The actions view is pinned to the right edge, so sliding the surface left uncovers
            // it.
            bottomView.layout(getWidth() - bottomView.getMeasuredWidth(), 0, getWidth(), bottomView.getMeasuredHeight());
            View surface = getSurfaceView();
            int offset = opened ? -getDragDistance() : 0;
            surface.layout(offset, 0, offset + surface.getMeasuredWidth(), surface.getMeasuredHeight());
        }
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void open() {
        for (SwipeListener listener : swipeListeners) {
            listener.onStartOpen(this);
        }
        slideTo(-getDragDistance());
    }

    public void close() {
        for (SwipeListener listener : swipeListeners) {
            listener.onStartClose(this);
        }
        slideTo(0);
    }

    private void slideTo(int left) {
        View surface = getSurfaceView();
        // smoothSlideViewTo returns false when the surface is already at the target; no position
        // change will follow, so opened is set here directly.
        if (surface != null && dragHelper.smoothSlideViewTo(surface, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            opened = left != 0;
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves the surface one step and asks for another frame until settling ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }
}
