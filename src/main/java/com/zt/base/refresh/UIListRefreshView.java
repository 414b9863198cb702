/*
 * Built from XML through its only constructor. It creates a ListRefreshView and adds, as its
 * child, the view that BaseRefreshView.onCreateView returns for it. Every other method forwards to
 * that inner view, so the list's behaviour lives there.
 */
package com.zt.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Pull-to-refresh list for layouts: a BaseRefreshView that holds a ListRefreshView and passes the
 * list's settings on to it.
 */
public class UIListRefreshView extends BaseRefreshView {
    private ListRefreshView listRefreshView;

    public UIListRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listRefreshView = new ListRefreshView(context);
        // The child is whatever onCreateView(listRefreshView) returns, not necessarily
        // listRefreshView itself.
        addView(onCreateView(listRefreshView));
    }

    public UIOriginalRefreshListView getRefreshListView() {
        return listRefreshView.getRefreshListView();
    }

    public void addHeadView(View view, boolean refresh) {
        listRefreshView.addHeadView(view, refresh);
    }

    /**
     * Page count comes from the inner view, which keeps the paging.
     */
    public int getCurrentPage() {
        return listRefreshView.getCurrentPage();
    }

    public void setAdapter(BaseAdapter adapter) {
        listRefreshView.setAdapter(adapter);
    }

    public void setEmptyDrawableId(int emptyDrawableId) {
        listRefreshView.setEmptyDrawableId(emptyDrawableId);
    }

    public void setEnableLoadMore(boolean enable) {
        listRefreshView.enableLoadMore(enable);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listRefreshView.setOnItemClickListener(listener);
    }

    public void setOnLoadDataListener(IOnLoadDataListener onLoadDataListener) {
        listRefreshView.setOnLoadDataListener(onLoadDataListener);
    }
}
