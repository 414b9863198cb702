/*
 * A horizontal scroll view that leaves mostly-vertical drags to its children and turns each
 * finished touch into a previous or next callback. Down positions are recorded both when
 * intercepting and when touching; the switch decision happens on ACTION_UP, based on how far the
 * finger travelled horizontally since the down.
 */
package com.zt.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class TransferScrollView extends HorizontalScrollView {
    /**
     * A horizontal distance in pixels that separates short drags from long ones.
     */
    private static final int SWIPE_THRESHOLD = 200;
    private float downX;
    private float downY;
    private float lastY;
    private float lastX;


    public interface OnSwitchListener {
        public void onPrevious();

        public void onNext();
    }

    private OnSwitchListener switchListener;

    public void setOnSwitchListener(OnSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * 初使化控件
     */
    public TransferScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                lastX = x;
                downY = y;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float alpha = 0.5f;
                // 纵向移动占优时不拦截，交给子视图处理
                if (Math.abs(x - lastX) * alpha < Math.abs(y - lastY)) {
                    return false;
                } else {
                    lastX = x;
                    lastY = y;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
            // ACTION_DOWN falls through into default, so after recording the start the event still
            // goes to the normal scroll handling.
            default:
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                // A drag under 200 px maps left to onPrevious and right to onNext. A longer drag
                // maps left to onNext and right to onPrevious.
                if (Math.abs(x - downX) < SWIPE_THRESHOLD) {
                    if (x - downX < 0) {
                        if (this.switchListener != null) {
                            this.switchListener.onPrevious();
                        }
                    } else {
                        if (this.switchListener != null) {
                            this.switchListener.onNext();
                        }
                    }
                } else {
                    if (x - downX < 0) {
                        if (this.switchListener != null) {
                            this.switchListener.onNext();
                        }
                    } else {
                        if (this.switchListener != null) {
                            this.switchListener.onPrevious();
                        }
                    }
                }
                break;
        }
        // Reached only for ACTION_UP, which is consumed without passing to the normal scroll
        // handling.
        return true;
    }
}
