/*
 * Mirrors a ViewPager as a scrollable row of TextView tabs and draws an indicator bar at the
 * strip's bottom. setViewPager must be called before notifyDataSetChanged or any setter that
 * rebuilds the tabs. Its PageListener keeps three pieces of state: currentPosition and
 * currentPositionOffset place the bar while swiping, and selectedPosition picks which tab gets the
 * highlight color. Style setters store the new value and then restyle or redraw; setHasWeight
 * rebuilds the tabs, because the weight is fixed when a tab is added.
 */
package com.zt.base.uc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab strip of UISlidingTabPagerView: one text tab per page of the bound ViewPager (its page titles), a
 * click selects the page, and an indicator line under the selected tab follows the pager's scrolling.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;

    /**
     * The left page of the pair being shown, as reported by onPageScrolled, and reset to the
     * pager's item when scrolling stops.
     */
    private int currentPosition;
    /**
     * Fraction of the swipe from currentPosition towards the next page, 0 when at rest.
     */
    private float currentPositionOffset;
    /**
     * The page reported by onPageSelected; only this one gets selectedTextColor.
     */
    private int selectedPosition;

    private float textSizeSp = 14;
    private int textColor = Color.parseColor("#333333");
    private int selectedTextColor = Color.parseColor("#2E92F4");
    private int indicatorHeightPx;
    private int tabPaddingPx;
    /**
     * True splits the width evenly among tabs; false sizes each tab to its text, and the strip
     * scrolls when they overflow.
     */
    private boolean hasWeight = true;
    /** The indicator spans the whole tab when true, only the tab's title when false. */
    private boolean showBigLine = true;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the strip's width, which weighted tabs need in order to fill
        // it.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this line the indicator would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeightPx = dp(2);
        tabPaddingPx = dp(12);
        indicatorPaint.setColor(selectedTextColor);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds another listener to the pager.
        pager.addOnPageChangeListener(new PageListener());
        currentPosition = selectedPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // A pager without an adapter gives no tabs, and onDraw then draws no bar.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A null page title shows as an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, hasWeight
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // New tabs start with default styling, so they are restyled right after they are rebuilt.
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.setPadding(tabPaddingPx, 0, tabPaddingPx, 0);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before any tabs exist, or when the current position is beyond the tab
        // count after the data shrank.
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) return;
        float[] bounds = lineBounds(currentPosition);
        // Moves both edges of the bar linearly towards the next tab. For example, with tab 0 at
        // 0..100, tab 1 at 100..250 and an offset of 0.4, the bar spans 40..160.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            float[] next = lineBounds(currentPosition + 1);
            bounds[0] += (next[0] - bounds[0]) * currentPositionOffset;
            bounds[1] += (next[1] - bounds[1]) * currentPositionOffset;
        }
        int height = getHeight();
        canvas.drawRect(bounds[0], height - indicatorHeightPx, bounds[1], height, indicatorPaint);
    }

    private float[] lineBounds(int position) {
        TextView tab = (TextView) tabsContainer.getChildAt(position);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (!showBigLine) {
            // Centers a bar as wide as the measured title in the tab. For example, a tab at
            // 100..200 with 60 px of text gives 120..180.
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            float center = (left + right) / 2f;
            left = center - textWidth / 2f;
            right = center + textWidth / 2f;
        }
        return new float[]{left, right};
    }

    private void scrollToChild(int position) {
        View tab = tabsContainer.getChildAt(position);
        // Scrolls so the tab is centered in the strip, within the scroll range. For example, a tab
        // at left 400 and width 100 in a 300 px strip scrolls to 300.
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The text highlight can switch here before the swipe has settled; the bar follows
            // onPageScrolled separately.
            selectedPosition = position;
            updateTabStyles();
            scrollToChild(position);
            if (delegatePageListener != null) delegatePageListener.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, the bar snaps to the pager's item with no offset, so it rests
            // exactly under one tab.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                invalidate();
            }
            if (delegatePageListener != null) delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * The size is in sp and applies to every tab.
     */
    public void setTextSize(int sizeSp) {
        this.textSizeSp = sizeSp;
        updateTabStyles();
    }

    /**
     * The height is given in dp and stored in pixels.
     */
    public void setIndicatorHeight(int heightDp) {
        this.indicatorHeightPx = dp(heightDp);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        setIndicatorColor(getResources().getColor(resId));
    }

    public void setHasWeight(boolean hasWeight) {
        this.hasWeight = hasWeight;
        // Before a pager is bound, only the flag is stored; it is used when the tabs are first
        // built.
        if (pager != null) notifyDataSetChanged();
    }

    public void setTabSelectedTxtColor(int color) {
        this.selectedTextColor = color;
        updateTabStyles();
    }

    public void setShowBigLine(boolean showBigLine) {
        this.showBigLine = showBigLine;
        invalidate();
    }

    /**
     * Unlike the indicator height, this padding is in pixels, not dp.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingPx = paddingPx;
        updateTabStyles();
    }

    private int dp(int value) {
        // applyDimension returns a float that is truncated. For example, 2 dp at density 2.625
        // gives 5 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
