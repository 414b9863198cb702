/*
 * Ties an IRefreshManagerView's pull state, its UIEmptyLayout and its PageSizeManager together for
 * one list. A load starts in startLoadData and reaches the owner through the empty layout's
 * showLoading. It ends in one of the stopRefresh methods, which settle the pull view and work out
 * from the item count whether another page exists. The view's own page manager decides whether a
 * null list counts as a failed refresh.
 */
package com.zt.base.refresh;

import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * Drives an IRefreshManagerView: starts loads (after the network check) and, when a load ends,
 * shows the content, the empty view (no items) or the error view (null on a refresh).
 */
public class ListRefreshHelper {
    private IRefreshManagerView refreshView;
    /**
     * Optional; while it is null, startLoadData skips the network check and always shows loading.
     */
    private INetWorkManagerListener netWorkManagerListener;

    public ListRefreshHelper(IRefreshManagerView refreshView) {
        this.refreshView = refreshView;
        // The network is checked here, through the listener.
        refreshView.getEmptyLayoutView().setHasCheckNetwork(false);
    }

    public void setNetWorkManagerListener(INetWorkManagerListener netWorkManagerListener) {
        this.netWorkManagerListener = netWorkManagerListener;
    }

    public View onCreateView(LayoutInflater layoutInflater) {
        return refreshView.onCreateView(layoutInflater);
    }

    public void startLoadData() {
        if (netWorkManagerListener != null && !netWorkManagerListener.hasNetWorkListener()) {
            showErrorView();
            return;
        }
        // The empty layout shows its loading view and then calls its onLoadData, which is where
        // the owner's fetch actually starts.
        refreshView.getEmptyLayoutView().showLoading();
    }

    /**
     * entities holds every item loaded so far, so a next page may follow when it fills all pages
     * up to the current one.
     */
    public void stopRefresh(List<?> entities) {
        PageSizeManager pageSizeManager = refreshView.getPageSizeManager();
        // Average items per page decides the next page: 45 items on current page 3 gives 45 / 3 =
        // 15 (integer division), which hasNextPage weighs against the page size. A null list means
        // a failed load and never has a next page.
        stopRefresh(entities, entities != null
                && pageSizeManager.hasNextPage(entities.size() / pageSizeManager.getCurrentPage()));
    }

    public void stopRefresh(List<?> entities, boolean hasNextPage) {
        // The pull view is settled before the overlay changes, whatever the list holds.
        refreshView.stopRefresh(hasNextPage);
        if (entities == null) {
            // A null result on a load-more leaves the content already shown; only a failed refresh
            // replaces it with the error view.
            if (refreshView.getPageSizeManager().isRefresh()) {
                showErrorView();
            }
        } else if (entities.isEmpty()) {
            showEmptyView();
        } else {
            showContetView();
        }
    }

    /**
     * Same next-page rule as stopRefresh(List), but the content view always shows, even for a null
     * or empty list.
     */
    public void stopRefreshNoEmptyView(List<?> entities) {
        PageSizeManager pageSizeManager = refreshView.getPageSizeManager();
        refreshView.stopRefresh(entities != null
                && pageSizeManager.hasNextPage(entities.size() / pageSizeManager.getCurrentPage()));
        showContetView();
    }

    public void setEmptyView(int resId) {
        refreshView.getEmptyLayoutView().setEmptyView(resId);
    }

    public void setEmptyView(View view) {
        refreshView.getEmptyLayoutView().setEmptyView(view);
    }

    public void setEmptyMessage(String message) {
        refreshView.getEmptyLayoutView().setEmptyMessage(message);
    }

    public void setErrorView(int resId) {
        refreshView.getEmptyLayoutView().setErrorView(resId);
    }

    public void setErrorView(View view) {
        refreshView.getEmptyLayoutView().setErrorView(view);
    }

    public void setLoadingView(int resId) {
        refreshView.getEmptyLayoutView().setLoadingView(resId);
    }

    public void setLoadingView(View view) {
        refreshView.getEmptyLayoutView().setLoadingView(view);
    }

    public void showContetView() {
        refreshView.getEmptyLayoutView().showContentView();
    }

    public void showEmptyView() {
        refreshView.getEmptyLayoutView().showEmptyView();
    }

    public void showErrorView() {
        refreshView.getEmptyLayoutView().showErrorView();
    }

    public void setPageSize(int pageSize) {
        refreshView.getPageSizeManager().setPageSize(pageSize);
    }
}
