package com.zt.base.refresh;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

/**
 * A pull-to-refresh view driven by ListRefreshHelper: its view, its empty layout, its page counter
 * and the end of a load.
 */
public interface IRefreshManagerView {
    View onCreateView(LayoutInflater layoutInflater);

    void stopRefresh(boolean hasNextPage);

    void enableLoadMore(boolean isEnable);

    void enableRefresh(boolean enable);

    AbsListView getAbsListView();

    void onLoadData(boolean isRefresh);

    UIEmptyLayout getEmptyLayoutView();

    PageSizeManager getPageSizeManager();

    void showNoMoreData();
}
