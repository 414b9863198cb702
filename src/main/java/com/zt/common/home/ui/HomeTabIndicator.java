/*
 * A FrameLayout that inflates an indicator image and places it by calling layout on the ImageView
 * directly, to mark a tab position. Every constructor runs inflateLayout. inflateLayout must
 * finish before initIndicator or onPageScrolled, because both read ivTabIndicator's measured width
 * and its current top and bottom. Each non-constructor method first forwards to a handler from
 * PatchDispatcher.lookup when one exists and skips its own body.
 */
package com.zt.common.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zt.base.utils.AppUtil;
import com.zt.common.R;
import com.zt.common.home.tab.TabIndicatorContract;

import hotfix.patch.core.PatchDispatcher;

public class HomeTabIndicator extends FrameLayout implements TabIndicatorContract {

    private ImageView ivTabIndicator;
    private int initialOffset = -1;

    /**
     * Starts at -1 and is set by inflateLayout to 12 dp converted to pixels.
     */
    private int indicatorOffset = -1;

    private int tabCount;
    private int tabWidth;
    private int tabHeight;

    public HomeTabIndicator(Context context) {
        super(context);
        inflateLayout(context, null, -1);
    }

    public HomeTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs, -1);
    }

    public HomeTabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context, attrs, defStyleAttr);
    }

    private void inflateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{context, attrs, new Integer(defStyleAttr)}, this);
            return;
        }
        // Attaches the home_tab_indicator layout as children of this view; findViewById then looks
        // up iv_tab_indicator inside it.
        inflate(context, R.layout.home_tab_indicator, this);
        ivTabIndicator = (ImageView) findViewById(R.id.iv_tab_indicator);
        indicatorOffset = AppUtil.dip2px(getContext(), 12.0);
    }

    @Override
    public ImageView getIvTabIndicator() {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (ImageView) PatchDispatcher.lookup("", 5).dispatch(5, new Object[0], this);
        }
        return ivTabIndicator;
    }

    @Override
    public void initIndicator(int offset, int tabCount) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{new Integer(offset), new Integer(tabCount)}, this);
            return;
        }
        // Centres the indicator in the slot at index tabCount, each slot offset pixels wide:
        // offset 200, tabCount 2 and width 40 give left 400 + 80 = 480 and right 520, while top
        // and bottom stay as they are.
        int indicatorWidth = ivTabIndicator.getMeasuredWidth();
        int left = (int) (tabCount * offset + ((offset - indicatorWidth) / 2f));
        int top = ivTabIndicator.getTop();
        int right = indicatorWidth + left;
        int bottom = ivTabIndicator.getBottom();
        ivTabIndicator.layout(left, top, right, bottom);
    }

    @Override
    public void onPageScrolled(int position, int positionOffsetPixels, float positionOffset,
                               int positionOffsetPixels2) {
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3)
                    .dispatch(3, new Object[]{new Integer(position), new Integer(positionOffsetPixels),
                            new Float(positionOffset), new Integer(positionOffsetPixels2)}, this);
            return;
        }
        // Left is position * (positionOffsetPixels + positionOffset) + (position - width) / 2,
        // truncated to int: position 1, positionOffsetPixels 100, positionOffset 0.5 and width 40
        // give 100.5 - 19.5 = 81, so left is 81 and right is 121.
        int indicatorWidth = ivTabIndicator.getMeasuredWidth();
        int left = (int) (position * (positionOffsetPixels + positionOffset) + ((position - indicatorWidth) / 2f));
        int top = ivTabIndicator.getTop();
        int right = indicatorWidth + left;
        int bottom = ivTabIndicator.getBottom();
        ivTabIndicator.layout(left, top, right, bottom);
    }

    @Override
    public View getIndicatorView() {
        if (PatchDispatcher.lookup("", 2) != null) {
            return (View) PatchDispatcher.lookup("", 2).dispatch(2, new Object[0], this);
        }
        // Returns the container itself; the inner ImageView is exposed separately by
        // getIvTabIndicator.
        return this;
    }
}
