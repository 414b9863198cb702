package com.zt.common.home.tab;

import android.view.View;
import android.widget.ImageView;

/**
 * The indicator under the tabs of a HomeTabLayout: it is laid under the selected tab and follows the pager.
 */
public interface TabIndicatorContract {

    ImageView getIvTabIndicator();

    /** Lays the indicator under tab {@code index}; {@code tabWidth} is the width of one tab. */
    void initIndicator(int tabWidth, int index);

    /** Moves the indicator while the pager scrolls from page {@code position} by {@code positionOffset}. */
    void onPageScrolled(int tabWidth, int position, float positionOffset, int positionOffsetPixels);

    View getIndicatorView();
}
