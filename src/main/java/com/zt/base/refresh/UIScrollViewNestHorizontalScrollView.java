/*
 * Keeps the ScrollView from intercepting mostly horizontal moves, so nested horizontally scrolling
 * children can take them; all other events go to ScrollView's own interception.
 */
package com.zt.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 重写onInterceptTouchEvent方法。当手指横向移动时，
 * 就不拦截事件，交给子控件处理
 */
public class UIScrollViewNestHorizontalScrollView extends ScrollView {

    private float mLastMotionX;
    private float mLastMotionY;

    public UIScrollViewNestHorizontalScrollView(Context context) {
        super(context);
    }

    public UIScrollViewNestHorizontalScrollView(Context context,
                                                AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = ev.getX();
                mLastMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();
                // Distances are measured from the touch-down point. For example, 40 px across and
                // 15 px down returns false and leaves the move to the child.
                final float xDiff = Math.abs(x - mLastMotionX);
                final float yDiff = Math.abs(y - mLastMotionY);
                // 如果是横向滑动
                if (xDiff > yDiff) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

}
