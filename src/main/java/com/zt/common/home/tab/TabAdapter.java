package com.zt.common.home.tab;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the tab views of a HomeTabLayout and shows their states.
 */
public abstract class TabAdapter {

    protected int tagTopOffset;
    protected int tagStretch;

    public abstract int getCount();

    public abstract View createTabView(ViewGroup parent, int position);

    public abstract void onTabSelected(View tabView, int position, boolean selected);

    /** Shows the hint (tag) of the tab again, after it changed. */
    public void updateTabHint(View tabView, int position) {
    }

    void setTagTopOffset(int tagTopOffset, int tagStretch) {
        this.tagTopOffset = tagTopOffset;
        this.tagStretch = tagStretch;
    }
}
