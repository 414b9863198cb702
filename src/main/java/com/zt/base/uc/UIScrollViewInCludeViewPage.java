/*
 * ScrollView that shares drags with a nested ViewPager set through setChild_viewpager. Vertical
 * drags are taken for scrolling, and horizontal drags on the pager are left to it. The ancestor
 * may intercept when the pager is already at its first or last page and the swipe points outward.
 * Scroll offsets go to an optional OnScrollChangeListener after the ScrollView updates.
 */
package com.zt.base.uc;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.zt.base.utils.AppViewUtil;

public class UIScrollViewInCludeViewPage extends ScrollView {

    private float startX;//手指按下去的x坐标
    private ViewPager child_viewpager;//我们自身的带ViewPager的自定义类下的child中的ViewPager
    private float mLastMotionX;
    /**
     * The last motion coordinates are recorded only on ACTION_DOWN, so the move diffs below
     * measure total displacement from the press point.
     */
    private float mLastMotionY;
    /**
     * Records whether the gesture began inside the pager's on-screen bounds. Moves in gestures
     * that started elsewhere fall back to ScrollView's default interception.
     */
    private boolean hasTouchViewPage = false;
    private OnScrollChangeListener mOnScrollChangeListener;

    public UIScrollViewInCludeViewPage(Context context) {
        super(context);
    }

    public UIScrollViewInCludeViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // Any exception from normal dispatch is swallowed, and the event is reported as
            // unhandled.
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastMotionX = x;
            mLastMotionY = y;
        }
        // Without a pager or adapter only the direction test applies: a move wider than it is tall
        // is not intercepted, so horizontally scrolling children still receive it.
        if (child_viewpager == null || child_viewpager.getAdapter() == null) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    final float xDiff = Math.abs(x - mLastMotionX);
                    final float yDiff = Math.abs(y - mLastMotionY);
                    if (xDiff > yDiff) {

                        return false;
                    }
                    break;
            }
            return super.onInterceptTouchEvent(ev);

        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                if (AppViewUtil.constansPoint(child_viewpager, (int) (ev.getRawX()), (int) (ev.getRawY()))) {
                    hasTouchViewPage = true;
                    // A press on the pager stops ancestors from taking the gesture until the move
                    // logic decides otherwise.
                    getParent().requestDisallowInterceptTouchEvent(true);

                } else {
                    hasTouchViewPage = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (!hasTouchViewPage) {
                    break;
                }
                final float xDiff = Math.abs(x - mLastMotionX);
                final float yDiff = Math.abs(y - mLastMotionY);
                // Moves under 8 px on both axes are too small to classify, so interception is
                // deferred.
                if (xDiff < 8 && yDiff < 8) {
                    return false;
                }
                // Example: a press at (100, 200) and a move to (70, 210) give xDiff 30 > yDiff 10,
                // a leftward swipe. The pager keeps the gesture unless it is on its last page.
                if (xDiff > yDiff) {
                    //手指在ViewPager上滑动
                    if (startX == ev.getX()) {
                        if (child_viewpager.getCurrentItem() == 0 || child_viewpager.getCurrentItem() == child_viewpager.getAdapter().getCount() - 1) {
                            //如果是首个或者尾页在滑动,我们父类可以拦截事件
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else if (startX > ev.getX()) {
                        //手指在viewPager上向左滑动
                        if (child_viewpager.getCurrentItem() == child_viewpager.getAdapter().getCount() - 1) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else if (startX < ev.getX()) {
                        //手指在viewPager上向右滑动
                        if (child_viewpager.getCurrentItem() == 0) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return false;
                } else if (xDiff < yDiff) {
                    // A mostly vertical drag is intercepted, so this ScrollView scrolls instead of
                    // the pager.
                    return true;
                } else {
                    return false;
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //当手指抬起后，为了不影响ScrollView的滑动，需要我们父类也对事件进行拦截
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setChild_viewpager(ViewPager child) {
        this.child_viewpager = child;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is called after super, so it sees the updated offsets.
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(UIScrollViewInCludeViewPage view, int x, int y, int oldX, int oldY);
    }
}
