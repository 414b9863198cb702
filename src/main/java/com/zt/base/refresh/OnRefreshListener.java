package com.zt.base.refresh;

/**
 * Pull gestures of the refresh views: a pull-down refresh (delayed by the given milliseconds) and a
 * load of the next page.
 */
public interface OnRefreshListener {
    void onRefresh(long timeMillis);

    void onLoadMore(boolean isMannual);
}
