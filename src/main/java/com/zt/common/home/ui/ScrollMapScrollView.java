/*
 * A NestedScrollView that watches every touch in dispatchTouchEvent. When the
 * ScrollInterceptCallback reports an intercept state, it turns vertical drags into
 * onInterceptScroll deltas instead of scrolling, and on release it snaps to packUp or unFold. The
 * callback is dereferenced on every dispatch, so setScrollInterceptCallback must be called before
 * the first touch reaches the view. lastX and lastY hold the previous pointer position, and curX
 * and curY the current one, between calls. Each non-constructor method forwards to a handler from
 * PatchDispatcher.lookup when one exists and skips its own body.
 */
package com.zt.common.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import hotfix.patch.core.PatchDispatcher;

public class ScrollMapScrollView extends NestedScrollView {

    private float lastX;
    private float lastY;
    private float curX;
    private float curY;
    private ScrollInterceptCallback interceptCallback;
    private MotionEvent lastMoveEvent;
    private MotionEvent prevEvent;
    private boolean touchAllowed = true;

    /**
     * Counts the moves intercepted since the last ACTION_DOWN; the release handling needs at least
     * threshold (5) of them.
     */
    private int interceptCount = 0;
    private final int threshold = 5;

    public ScrollMapScrollView(@NonNull Context context) {
        super(context);
    }

    public ScrollMapScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollMapScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollInterceptCallback(ScrollInterceptCallback scrollInterceptCallback) {
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{scrollInterceptCallback}, this);
            return;
        }
        this.interceptCallback = scrollInterceptCallback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchDispatcher.lookup("", 2) != null) {
            return (Boolean) PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{ev}, this);
        }
        String dispatchTouchEventEventTag = "dispatchTouchEvent" + "---" + ev.getAction() + "" + ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets the counter and makes both the previous and current
                // positions the touch-down point, so the first move's delta is measured from
                // there.
                interceptCount = 0;
                lastX = curX = ev.getX();
                lastY = curY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                curX = ev.getX();
                curY = ev.getY();
                lastMoveEvent = ev;
                break;
        }

        // Unfold intercepts only downward movement (curY > lastY); expanding intercepts any
        // vertical change.
        boolean isUnFoldIntercept = interceptCallback.isUnFoldIntercept() && (curY > lastY);
        boolean isExpandingIntercept = interceptCallback.isExpandingIntercept() && (curY != lastY);

        String mapIntereptTag = "isUnFoldIntercept:" + interceptCallback.isUnFoldIntercept() + "---" +
                "isExpandingIntercept:" + interceptCallback.isExpandingIntercept() + "---" +
                "isPackUpIntercept:" + interceptCallback.isPackUpIntercept() + "---" +
                "curY:" + curY + "---" +
                "lastY:" + lastY + "---" +
                "lastX:" + lastX + "---" +
                "curX:" + curX;

        // 连续两次位置不变的MOVE事件直接消费
        if (prevEvent != null &&
                prevEvent.getAction() == MotionEvent.ACTION_MOVE &&
                ev.getAction() == MotionEvent.ACTION_MOVE &&
                (curY == lastY && curX == lastX)) {
            // Returning true consumes the repeated move without calling onInterceptScroll or the
            // inherited dispatch.
            prevEvent = ev;
            lastY = curY;
            lastX = curX;
            return true;
        }
        prevEvent = ev;

        boolean isPackUpIntercept = interceptCallback.isPackUpIntercept() && (curY != lastY);
        int topMargin = interceptCallback.getTopMargin();
        // Holds when curY lies between getTopMargin() and getTopMargin() + getUnFoldMarginTop(),
        // inclusive: a top margin of 100 and an unfold margin of 400 give the range 100 to 500.
        boolean isTouchRange = curY >= topMargin && curY <= (topMargin + interceptCallback.getUnFoldMarginTop());

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // touchAllowed is decided once per gesture, on ACTION_DOWN, and kept for that
            // gesture's later events.
            if (interceptCallback.isTouchAllowed(ev)) {
                touchAllowed = true;
            } else {
                touchAllowed = false;
            }
        }

        if ((isUnFoldIntercept || isExpandingIntercept || isPackUpIntercept)
                && !touchAllowed) {//拦截滑动事件
            // A pack-up drag inside the touch range is not intercepted and falls through to normal
            // dispatch. Any other intercepting drag is reported as curY - lastY (moving from 300
            // to 280 reports -20) and consumed, so children never see it.
            if (!isTouchRange || !isPackUpIntercept) {

                interceptCallback.onInterceptScroll(curY - lastY);
                lastY = curY;
                lastX = curX;

                interceptCount++;
                return true;
            }
        }
        // The positions advance even on pass-through events, so the next delta covers only one
        // step.
        lastY = curY;
        lastX = curX;

        if (interceptCount >= threshold && ev.getAction() == MotionEvent.ACTION_UP) {
            int curMarginTop = interceptCallback.getCurMarginTop();
            int packUpMarginTop = interceptCallback.getPackUpMarginTop();
            int unFoldMarginTop = interceptCallback.getUnFoldMarginTop();

            String marginTops = "curMarginTop:" + curMarginTop + "   " +
                    "packUpMarginTop:" + packUpMarginTop + "   " +
                    "unFoldMarginTop" + unFoldMarginTop;
            // Only a margin strictly between the pack-up and unfold margins snaps, to the nearer
            // end, with ties going to packUp. With pack-up 100 and unfold 600, a current margin of
            // 300 packs up (200 ≤ 300), and 400 unfolds (300 > 200).
            if (curMarginTop > packUpMarginTop && curMarginTop < unFoldMarginTop) {
                if (curMarginTop - packUpMarginTop <= unFoldMarginTop - curMarginTop) {
                    interceptCallback.packUp();
                } else {
                    interceptCallback.unFold();
                }
            }
            // The release is consumed even when no snap happens, so after five or more intercepted
            // moves in a gesture, neither children nor the scrolling logic see ACTION_UP.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    // 不参与嵌套滚动
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow, int type) {
        if (PatchDispatcher.lookup("", 7) != null) {
            return (Boolean) PatchDispatcher.lookup("", 7)
                    .dispatch(7,
                            new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed),
                                    new Integer(dyUnconsumed), offsetInWindow, new Integer(type)},
                            this);
        }
        return false;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (PatchDispatcher.lookup("", 8) != null) {
            return (Boolean) PatchDispatcher.lookup("", 8)
                    .dispatch(8, new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this);
        }
        return false;
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        if (PatchDispatcher.lookup("", 6) != null) {
            return (Boolean) PatchDispatcher.lookup("", 6).dispatch(6, new Object[]{new Integer(type)}, this);
        }
        // With no parent reported and startNestedScroll returning false, no nested-scroll parent
        // is asked to take part.
        return false;
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        if (PatchDispatcher.lookup("", 4) != null) {
            return (Boolean) PatchDispatcher.lookup("", 4)
                    .dispatch(4, new Object[]{new Integer(axes), new Integer(type)}, this);
        }
        return false;
    }

    @Override
    public void stopNestedScroll(int type) {
        // Without a handler nothing happens; the inherited stop is not called.
        if (PatchDispatcher.lookup("", 5) != null) {
            PatchDispatcher.lookup("", 5).dispatch(5, new Object[]{new Integer(type)}, this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (Boolean) PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{event}, this);
        }
        String onTouchEventEventTag = "onTouchEvent" + "---" + event.getAction() + "" + event.getY();
        // Touch handling here is the inherited scroll behaviour; all interception happens in
        // dispatchTouchEvent.
        return super.onTouchEvent(event);
    }
}
