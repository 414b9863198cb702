/*
 * Resizes the tabs of a TabLayout so that they share its width evenly with the given side margins.
 * It takes the TabLayout's first child as the LinearLayout strip that holds the tab views.
 */
package com.zt.base.utils;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * @ClassName: TabLayoutWidthUtil
 * @Description: TabLayout左右宽度不均衡 调整下划线长度
 */
public class TabLayoutWidthUtil {

    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        View child = null;
        try {
            child = tabs.getChildAt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout mTabStrip = null;
        try {
            mTabStrip = (LinearLayout) child;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // dip values become pixels through the system display metrics; 10 dip at density 2.0 gives
        // 20 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly among the tabs, and the padding was
            // cleared so that only these margins space them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }
}
