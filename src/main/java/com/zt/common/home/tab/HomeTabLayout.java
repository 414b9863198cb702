/*
 * Lays out tab views in a horizontal row, with an optional indicator view stacked below it, and
 * keeps both in step with a ViewPager. Call setTabAdapter, and setTagTopOffsetInDp if needed,
 * before setupWithViewPager, because the row is built only there. The indicator can be set at any
 * time. Page changes go from the pager listener into selectTab, which updates currentIndex,
 * restyles every tab through the adapter and places the indicator. A tab click either switches the
 * pager or, on the current tab, calls the back-to-top listener.
 */
package com.zt.common.home.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zt.base.utils.AppViewUtil;

/**
 * The tab row of the home page: one view per tab from a TabAdapter, an optional indicator under them, bound to a
 * ViewPager. A click on the selected tab asks its page to go back to the top.
 */
public class HomeTabLayout extends LinearLayout {

    public interface BackToTopListener {
        void onBackToTop(int currentIndex);
    }

    /**
     * Holds only the tab views, so the indicator added later sits below it, and clearing this row
     * leaves the indicator in place.
     */
    private final LinearLayout tabRow;
    private TabAdapter tabAdapter;
    private TabIndicatorContract tabIndicator;
    private BackToTopListener backToTopListener;
    private ViewPager viewPager;
    private int currentIndex;

    public HomeTabLayout(Context context) {
        this(context, null);
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter tabAdapter) {
        this.tabAdapter = tabAdapter;
    }

    public void setTabIndicator(TabIndicatorContract tabIndicator) {
        // Removes the previous indicator view first, so repeated calls keep a single indicator
        // below the row.
        if (this.tabIndicator != null) {
            removeView(this.tabIndicator.getIndicatorView());
        }
        this.tabIndicator = tabIndicator;
        addView(tabIndicator.getIndicatorView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBackToTopListener(BackToTopListener backToTopListener) {
        this.backToTopListener = backToTopListener;
    }

    /** The hint tag of a tab sits {@code topOffsetDp} lower and is stretched by {@code stretchDp}. */
    public void setTagTopOffsetInDp(int topOffsetDp, int stretchDp) {
        if (tabAdapter != null) {
            tabAdapter.setTagTopOffset(AppViewUtil.dp2px(topOffsetDp), AppViewUtil.dp2px(stretchDp));
            // Re-applies the hints so that tab views already built pick up the new offset. Before
            // setupWithViewPager the row is empty, so only the stored offsets change.
            updateTabHint();
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Clears the old tab views so a second call rebuilds the row. With no adapter the row
        // stays empty and no pager listener is added.
        tabRow.removeAllViews();
        if (tabAdapter == null) {
            return;
        }
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            final int index = i;
            View tabView = tabAdapter.createTabView(tabRow, i);
            tabView.setOnClickListener(v -> {
                // A click on the selected tab goes to the back-to-top listener. Any other click
                // makes the pager scroll smoothly to that tab. With no listener, a click on the
                // current tab just sets the page it is already on.
                if (index == currentIndex && backToTopListener != null) {
                    backToTopListener.onBackToTop(index);
                } else if (this.viewPager != null) {
                    this.viewPager.setCurrentItem(index, true);
                }
            });
            // Zero width with weight 1 splits the row into equal tabs, which getTabWidth relies
            // on.
            tabRow.addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (tabIndicator != null && tabRow.getChildCount() > 0) {
                    tabIndicator.onPageScrolled(getTabWidth(), position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Styles the tabs for the pager's current page now, since onPageSelected fires only on
        // later changes.
        selectTab(viewPager.getCurrentItem());
    }

    private int getTabWidth() {
        // Row width divided by the tab count; for example, 1080 px over 4 tabs gives 270.
        // Math.max(1, ...) keeps an empty row from dividing by zero.
        return tabRow.getWidth() / Math.max(1, tabRow.getChildCount());
    }

    private void selectTab(int position) {
        currentIndex = position;
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            tabAdapter.onTabSelected(tabRow.getChildAt(i), i, i == position);
        }
        if (tabIndicator != null && tabRow.getChildCount() > 0) {
            // Posted so the indicator is placed after layout, when the row has a real width. It
            // reads currentIndex when it runs, so the latest selection wins.
            tabRow.post(() -> tabIndicator.initIndicator(getTabWidth(), currentIndex));
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void updateTabHint() {
        // The row has children only after setupWithViewPager has run with an adapter, so
        // tabAdapter is non-null whenever this loop body runs.
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            tabAdapter.updateTabHint(tabRow.getChildAt(i), i);
        }
    }

    /** Fades the tab views (not the layout) while the header collapses. */
    public void setTabViewAlpha(float alpha) {
        tabRow.setAlpha(alpha);
        if (tabIndicator != null) {
            tabIndicator.getIndicatorView().setAlpha(alpha);
        }
    }
}
