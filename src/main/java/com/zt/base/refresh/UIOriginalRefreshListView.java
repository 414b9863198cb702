/*
 * A pull-to-refresh list that decides when to take over touch moves from its children. Without a
 * nested ViewPager, it leaves mostly horizontal moves to its children and lets PullListView decide
 * everything else. Once setChild_viewpager is set, a touch that starts on the pager asks the
 * parent not to intercept. Horizontal moves are released back to the parent only at the pager's
 * first or last page, and vertical moves are intercepted by the list itself.
 */
package com.zt.base.refresh;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zt.base.utils.AppViewUtil;

/**
 * 可下拉上拉刷新的列表
 */
public class UIOriginalRefreshListView extends PullListView {
    // 手指按下时的坐标
    private float mLastMotionX;
    /**
     * Set on every ACTION_DOWN, so every move distance below is measured from the touch-down
     * point.
     */
    private float mLastMotionY;
    private ViewPager child_viewpager;
    /**
     * Records whether the current gesture began inside the ViewPager, and is checked on each later
     * move.
     */
    private boolean hasTouchViewPage = false;

    private float startX;

    public UIOriginalRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIOriginalRefreshListView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean response = false;
        try {
            // If dispatch throws, the exception is caught and the event is reported as not handled
            // (false).
            response = super.dispatchTouchEvent(event);
        } catch (Exception e) {

        }
        return response;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean hasIntercept = false;
        int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastMotionX = x;
            mLastMotionY = y;
        }
        // Without a pager, a move such as 30 px across and 10 px down gives xDiff > yDiff, so it
        // is not intercepted and the child keeps the gesture.
        if (child_viewpager == null) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    final float xDiff = Math.abs(x - mLastMotionX);
                    final float yDiff = Math.abs(y - mLastMotionY);
                    if (xDiff > yDiff) {
                        return hasIntercept;
                    }
                    break;
            }
        } else {
            // 如果当前item 中有 viewpager 则一些特殊处理
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();

                    // When AppViewUtil.constansPoint reports the screen coordinates as on the
                    // pager, the parent is asked not to intercept for this gesture; otherwise that
                    // request is lifted.
                    if (AppViewUtil.constansPoint(child_viewpager, (int) event.getRawX(), (int) event.getRawY())) {
                        hasTouchViewPage = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        hasTouchViewPage = false;
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 千万不要忘记撤销在ACTION_DOWN的时候请求不要拦截ACTION_MOVE事件
                    // 否则之后无论在viewpager上搞什么动作, 父控件都没有机会去拦截了,
                    // 因为ACTION_DOWN每次事件都重新开始计算(第一手指).
                    //
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (hasTouchViewPage) {
                        float dx = Math.abs(x - mLastMotionX);
                        float dy = Math.abs(y - mLastMotionY);

                        // Moves under 8 px on both axes are ignored, so small jitter neither hands
                        // the gesture on nor starts a list drag.
                        if (dx < 8 && dy < 8) {
                            return hasIntercept;
                        }
                        if (dx > dy) { // 横向滑动

                            // 相对按下位置没有横向移动时，在首页或末页释放事件
                            if (startX == event.getX()) {
                                // The last index is count - 1; for example, with 3 pages it is
                                // index 2.
                                if (child_viewpager.getCurrentItem() == 0 || child_viewpager.getCurrentItem() == child_viewpager.getAdapter().getCount() - 1) {
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                return hasIntercept;
                            }

                            // A left swipe on the last page has no next page to show, so the
                            // parent may intercept. On any other page the pager keeps it.
                            if (startX > event.getX()) { // 向左滑
                                if (child_viewpager.getCurrentItem() == child_viewpager.getAdapter().getCount() - 1) {
                                    getParent().requestDisallowInterceptTouchEvent(false); // 释放事件
                                }
                                return hasIntercept;
                            }
                            if (startX < event.getX()) { // 向右滑
                                // A right swipe on the first page likewise lets the parent take
                                // over.
                                if (child_viewpager.getCurrentItem() == 0) {
                                    getParent().requestDisallowInterceptTouchEvent(false); // 释放事件
                                }
                                return hasIntercept;
                            }
                            getParent().requestDisallowInterceptTouchEvent(true);
                            return hasIntercept;
                        } else if (dx < dy) { // 纵向滑动

                            // A mostly vertical move is intercepted so the list scrolls or pulls
                            // to refresh.
                            hasIntercept = true;
                            return hasIntercept;
                        } else { // 斜方向滑动
                            return hasIntercept;
                        }
                    }
                    break;
            }
        }
        hasIntercept = super.onInterceptTouchEvent(event);
        return hasIntercept;
    }

    public void setChild_viewpager(ViewPager viewpager) {
        this.child_viewpager = viewpager;
    }
}
