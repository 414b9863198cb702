/*
 * Abstract fragment that builds a pull-to-refresh list. A ListRefreshView supplies the list and
 * paging, and a BaseRefreshView wraps it with a helper for empty, error and loading states. When
 * the list asks for data, the fragment records whether it is a refresh and calls the subclass's
 * onLoadData. The subclass loads that page, using getCurrentPage for its number, and reports back
 * through stopRefresh. Both wrapped views exist only after onCreateView, so the forwarding methods
 * need it to have run first. setHasCheckNetWork is the exception: it only has an effect if it is
 * called before onCreateView.
 */
package com.zt.base.refresh;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListRefreshFragment extends Fragment {

    private ListRefreshView listRefreshView;
    private BaseRefreshView baseRefreshView;
    /**
     * Set from each load request before onLoadData runs, so a subclass can still read it when
     * results arrive later.
     */
    protected boolean isRefresh; // 是否是刷新
    /**
     * Defaults to false, so unless setHasCheckNetWork(true) is called before onCreateView, the
     * network check is skipped and loading always proceeds.
     */
    private boolean hasCheckNetWork;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listRefreshView = new ListRefreshView(getActivity());
        listRefreshView.setOnLoadDataListener(new IOnLoadDataListener() {

            @Override
            public void onLoadData(boolean isRefresh) {
                // Stored before delegating so the field already matches the current request when
                // the subclass's onLoadData runs.
                ListRefreshFragment.this.isRefresh = isRefresh;
                ListRefreshFragment.this.onLoadData(isRefresh);
            }
        });

        listRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row id is dropped, and the position arrives already shifted down by one in
                // ListRefreshView.
                ListRefreshFragment.this.onItemClick(adapterView, view, position);
            }
        });

        baseRefreshView = new BaseRefreshView(getActivity());
        // The flag is copied only here; later calls to the fragment's setHasCheckNetWork do not
        // reach baseRefreshView.
        baseRefreshView.setHasCheckNetWork(hasCheckNetWork);
        return baseRefreshView.onCreateView(listRefreshView);
    }


    /**
     * Reads PageSizeManager's counter: 1 after a refresh, one higher after each automatic
     * load-more, unchanged after a manual one.
     */
    public int getCurrentPage() {
        return listRefreshView.getCurrentPage();
    }

    /**
     * 设置没有数据的时候的界面
     *
     * @param emptyResId
     */
    public void setEmptyView(int emptyResId) {
        baseRefreshView.setEmptyView(emptyResId);
    }

    public void setEmptyView(View emptyView) {
        baseRefreshView.setEmptyView(emptyView);
    }

    /**
     * 设置数据加载失败了的界面
     *
     * @param errorResId
     */
    public void setErrorView(int errorResId) {
        baseRefreshView.setErrorView(errorResId);
    }

    public void setErrorView(View errorView) {
        baseRefreshView.setErrorView(errorView);
    }

    /**
     * 设置数据加载中的界面
     *
     * @param loadingResId
     */
    public void setLoadingView(int loadingResId) {
        baseRefreshView.setLoadingView(loadingResId);
    }

    public void setLoadingView(View loadingView) {
        baseRefreshView.setLoadingView(loadingView);
    }


    public void setHeader_hint_normal(String hint) {
        listRefreshView.setHeader_hint_normal(hint);
    }

    public void setHeader_hint_ready(String hint) {
        listRefreshView.setHeader_hint_ready(hint);
    }

    public void setHeader_hint_loading(String hint) {
        listRefreshView.setHeader_hint_loading(hint);
    }


    /**
     * Unlike the other state methods, this goes straight to the list's empty layout instead of
     * through baseRefreshView, and does nothing if that layout is null.
     */
    public void showEmptyView() {
        if (listRefreshView.getEmptyLayoutView() != null) {
            listRefreshView.getEmptyLayoutView().showEmptyView();
        }

    }

    public void setArrowDrawable(int arrowIconId) {
        listRefreshView.setArrowDrawable(arrowIconId);
    }

    public void setArrowDrawable(Drawable arrowIcon) {
        listRefreshView.setArrowDrawable(arrowIcon);
    }

    public void setHeaderProgressDrawable(int progressDrawableId) {
        listRefreshView.setHeaderProgressDrawable(progressDrawableId);
    }

    public void setHeaderProgressDrawable(Drawable progressDrawable) {
        listRefreshView.setHeaderProgressDrawable(progressDrawable);
    }

    public void setFooterProgressDrawable(int progressDrawableId) {
        listRefreshView.setFooterProgressDrawable(progressDrawableId);
    }

    public void setFooterProgressDrawable(Drawable progressDrawable) {
        listRefreshView.setFooterProgressDrawable(progressDrawable);
    }

    public void startRefresh() {
        baseRefreshView.startRefresh();
    }


    /**
     * Subclasses call this with the loaded items to end the refresh; it uses BaseRefreshView's
     * null-guarded overload.
     */
    public void stopRefresh(List<?> entities) {
        baseRefreshView.stopRefresh(entities);
    }

    public abstract void onLoadData(boolean isRefresh);

    public abstract void onItemClick(AdapterView<?> adapterView, View view, int position);

    /**
     * 设置是否需要检查网络
     *
     * @param hasCheckNetWork
     */
    public void setHasCheckNetWork(boolean hasCheckNetWork) {
        // Only effective before onCreateView, which copies the value into baseRefreshView.
        this.hasCheckNetWork = hasCheckNetWork;
    }


    public void setAdapter(BaseAdapter baseAdapter) {
        listRefreshView.setAdapter(baseAdapter);
    }

    public void addHeadView(View view, boolean refresh) {
        listRefreshView.addHeadView(view, refresh);
    }


    public UIOriginalRefreshListView getRefreshListView() {
        return listRefreshView.getRefreshListView();
    }

    /**
     * 强制显示出headView
     */
    public void showHeadview() {
        listRefreshView.showHead();
    }

    public void setRefreshBackgroundResource(int resID) {
        listRefreshView.setRefreshBackgroundResource(resID);
    }

    public void setRefreshBackgroundColor(int color) {
        listRefreshView.setRefreshBackgroundColor(color);
    }

}
