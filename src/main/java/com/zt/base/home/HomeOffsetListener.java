package com.zt.base.home;

/**
 * A home tab told how far the home page's collapsing header has scrolled.
 */
public interface HomeOffsetListener {
    void onHomeOffset(int totalVerticalOffsetRange, int verticalOffset);
}
