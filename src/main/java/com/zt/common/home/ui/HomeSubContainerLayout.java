/*
 * A NestedScrollView that acts as the nested-scrolling parent for the home page's sub-tab content.
 * It accepts every nested scroll, and while isAppBarShrink is set it scrolls itself by up to
 * mSubTabHeight pixels before the scrolling child gets the rest. Callers switch the mode with
 * setAppBarShrink and can change the limit with setSubTabHeight. Each non-constructor method first
 * asks PatchDispatcher.lookup for a handler under its own index; when one is returned, it forwards
 * its arguments there and skips its own body.
 */
package com.zt.common.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.SYLog;

import hotfix.patch.core.PatchDispatcher;

/**
 * 首页滑动交互Layout
 * 统一子TAB的滑动事件处理
 */
public class HomeSubContainerLayout extends NestedScrollView {

    /**
     * Read on every nested pre-scroll; while false, all scroll distance is left to the child and
     * to the inherited handling.
     */
    public boolean isAppBarShrink = false;//AppBar是否收起

    /**
     * Upper bound, in pixels, of this view's own scrollY in the shrunk mode. Views built with the
     * one- or three-argument constructor keep 100 until setSubTabHeight is called, because only
     * the two-argument constructor calls initSubTabHeight.
     */
    public int mSubTabHeight = 100; //子TAB的高度

    public HomeSubContainerLayout(@NonNull Context context) {
        super(context);
    }

    public HomeSubContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSubTabHeight(context);
    }

    public HomeSubContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initSubTabHeight(Context context) {
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{context}, this);
            return;
        }
        mSubTabHeight = AppViewUtil.dp2px(52);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes,
                                       int type) {
        if (PatchDispatcher.lookup("", 2) != null) {
            return (Boolean) PatchDispatcher.lookup("", 2)
                    .dispatch(2, new Object[]{child, target, new Integer(nestedScrollAxes), new Integer(type)}, this);
        }
        // Accepting every axis and type makes this view receive onNestedPreScroll for all nested
        // scrolls started by its descendants.
        return true;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3)
                    .dispatch(3, new Object[]{target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this);
            return;
        }
        int scrollY = getScrollY();
        SYLog.d("HOME_NEW", "onNestedPreScroll dy is " + scrollY);
        // An upward drag (dy > 0) is clamped so scrollY stops at mSubTabHeight: with scrollY 80,
        // height 100 and dy 30, dy becomes 20, the view scrolls 20 and reports 20 consumed,
        // leaving 10 for the child.
        if (isAppBarShrink) {
            if (dy > 0 && scrollY < mSubTabHeight) {//空间内部向上滚动
                if (scrollY + dy > mSubTabHeight) {
                    dy = mSubTabHeight - scrollY;
                }
                SYLog.d("HOME_NEW", "");
                scrollBy(0, dy);
                consumed[1] = dy;
                return;
            } else if (dy < 0 && scrollY > 0 && (!target.canScrollVertically(-1))) {
                //空间内部向下需要滚动，并且父容器有滚动距离
                if (scrollY + dy < 0) {
                    // A downward drag moves this view only once the child is at its top, and stops
                    // at scrollY 0: with scrollY 10 and dy -25, dy becomes -10.
                    dy = 0 - scrollY;
                }
                scrollBy(0, dy);
                consumed[1] = dy;
                SYLog.d("HOME_NEW", "");
                return;
            } else {
                consumed[1] = 0;
                SYLog.d("HOME_NEW", "");
            }
        } else {
            consumed[1] = 0;
            SYLog.d("HOME_NEW", "");
        }
        // Reached only when neither clamped branch returned, with consumed[1] reset to 0 so the
        // inherited handling starts with nothing taken.
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    public void setAppBarShrink(boolean appBarShrink) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4)
                    .dispatch(4, new Object[]{new Byte(appBarShrink ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.isAppBarShrink = appBarShrink;
    }

    public void setSubTabHeight(int subTabHeight) {
        if (PatchDispatcher.lookup("", 5) != null) {
            PatchDispatcher.lookup("", 5).dispatch(5, new Object[]{new Integer(subTabHeight)}, this);
            return;
        }
        this.mSubTabHeight = subTabHeight;
    }
}
