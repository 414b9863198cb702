/*
 * A ListView meant to sit inside a scroll view. It measures itself tall enough for all of its
 * rows, and it consumes move events itself instead of scrolling.
 */
package com.zt.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 *  可嵌套在scrollview中完整显示全部条目的listview
 */
public class UIScrollViewNestListView extends ListView {

    public UIScrollViewNestListView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public UIScrollViewNestListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIScrollViewNestListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 把高度上限设为一个很大的数，使列表按全部内容计算高度
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >>
                2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean xx;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Move events are consumed without reaching ListView, so the list never scrolls
                // itself. Other actions still go to ListView, so taps on rows still work.
                xx = true;
                break;
            default:
                xx = super.onTouchEvent(ev);
                break;
        }
        return xx;
    }
}
