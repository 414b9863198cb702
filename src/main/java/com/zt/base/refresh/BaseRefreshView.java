/*
 * Wraps a ListRefreshHelper around an IRefreshManagerView and forwards refresh, paging and
 * empty/error/loading view calls to it. onCreateView builds the helper, gives it a network check
 * that reads hasCheckNetWork, and returns the view the helper produces. Most other methods use
 * that helper without a null check, so onCreateView has to run before them. The network flag is
 * read each time the check runs, so setHasCheckNetWork can change the behaviour after creation.
 */
package com.zt.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zt.base.R;
import com.zt.base.utils.AppUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

public class BaseRefreshView extends FrameLayout {

    protected ListRefreshHelper baseListRefreshHelper;
    /**
     * When false, the network listener reports the network as available without calling AppUtil.
     */
    private boolean hasCheckNetWork = true;    //是否需要检查网络


    public BaseRefreshView(Context context) {
        super(context);
    }


    public BaseRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor registers the context with the default EventBus; the one-argument
        // constructor does not.
        EventBus.getDefault().register(context);
    }


    public View onCreateView(final IRefreshManagerView refreshView) {
        baseListRefreshHelper = new ListRefreshHelper(refreshView);
        // The helper asks this listener before loading; true means the network counts as
        // available.
        baseListRefreshHelper.setNetWorkManagerListener(new INetWorkManagerListener() {
            @Override
            public boolean hasNetWorkListener() {
                if (!hasCheckNetWork) {
                    return true;
                } else {
                    return AppUtil.isNetworkAvailableMsg(getContext(), R.string.simple_network_error);
                }
            }
        });
        // The inflater comes from this view's own context, and the helper returns the view to
        // attach.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return baseListRefreshHelper.onCreateView(layoutInflater);
    }


    /**
     * Throws NullPointerException if called before onCreateView, since the helper is only created
     * there.
     */
    public void startRefresh() {
        baseListRefreshHelper.startLoadData();
    }


    public void stopRefresh(List<?> entities) {
        // If onCreateView has not run yet, the result is dropped without any effect.
        if (baseListRefreshHelper != null) {
            baseListRefreshHelper.stopRefresh(entities);
        }
    }

    /**
     * 根据返回的集合判断是否还有下一页
     *
     * @param entities
     * @param hasNextPage
     */
    public void stopRefresh(List<?> entities, boolean hasNextPage) {
        if (baseListRefreshHelper != null) {
            baseListRefreshHelper.stopRefresh(entities, hasNextPage);
        }
    }

    /**
     * Unlike the stopRefresh overloads, this one has no null guard and requires onCreateView to
     * have run.
     */
    public void stopRefreshNoEmptyView(List<?> entities) {
        baseListRefreshHelper.stopRefreshNoEmptyView(entities);
    }


    public void setEmptyView(int resId) {
        baseListRefreshHelper.setEmptyView(resId);
    }

    public void setEmptyView(View view) {
        baseListRefreshHelper.setEmptyView(view);
    }


    public void setEmptyMessage(String message) {
        baseListRefreshHelper.setEmptyMessage(message);
    }


    public void setErrorView(int errorResId) {
        baseListRefreshHelper.setErrorView(errorResId);
    }

    public void setErrorView(View errorView) {
        baseListRefreshHelper.setErrorView(errorView);
    }

    public void setLoadingView(int loadingResId) {
        baseListRefreshHelper.setLoadingView(loadingResId);
    }

    public void setLoadingView(View loadingView) {
        baseListRefreshHelper.setLoadingView(loadingView);
    }


    public void showContentView() {
        baseListRefreshHelper.showContetView();
    }

    public void showEmptyView() {
        baseListRefreshHelper.showEmptyView();
    }

    public void showErrorView() {
        baseListRefreshHelper.showErrorView();
    }


    public void setPageSize(int pageSize) {
        baseListRefreshHelper.setPageSize(pageSize);
    }


    /**
     * Takes effect on the next network check, because the listener reads this field each time it
     * runs.
     */
    public void setHasCheckNetWork(boolean hasCheckNetWork) {
        this.hasCheckNetWork = hasCheckNetWork;
    }
}
