/*
 * Wraps a PullRefreshScrollView, inflated from scroll_refresh_view, behind IRefreshManagerView, so
 * callers get refresh, load-more, paging and empty-state handling without touching the scroll
 * view. A pull-to-refresh posts a delayed message whose handler starts a refresh load. Load-more
 * starts a non-refresh load, and the empty layout's onLoadData also starts a refresh. Every load
 * passes through startLoadData, which updates the PageSizeManager and then calls the registered
 * IOnLoadDataListener. The caller ends the spinner with stopRefresh once its data arrives.
 */
package com.zt.base.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.zt.base.R;
import com.zt.base.uc.ToastView;

/**
 * 下拉刷新视图
 */
public class UIScrollRefreshView implements IRefreshManagerView {

    //内容view
    private LinearLayout parentView;

    //分页管理
    private PageSizeManager pageSizeManager;
    //上下文
    private Context context;
    //刷新视图
    private PullRefreshScrollView scrollView;

    private UIEmptyLayout emptyLayoutView;//空布局容器

    private IOnLoadDataListener onLoadDataListener;
    /**
     * Set only by setContentView; it stays null until a list is found there.
     */
    private AbsListView absListView;

    public UIScrollRefreshView(final Context context) {
        this.context = context;
        pageSizeManager = new PageSizeManager();
        // The anonymous subclass routes the empty layout's onLoadData to a refresh load, for
        // example a reload started from the empty or error state.
        emptyLayoutView = new UIEmptyLayout(context) {
            @Override
            public void onLoadData() {
                startLoadData(true);
            }
        };
        LayoutInflater inflater = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        parentView = (LinearLayout) inflater.inflate(R.layout.scroll_refresh_view, null);
        scrollView = (PullRefreshScrollView) parentView.findViewById(R.id.scrollview);
        // The empty layout is bound to the scroll view, so the empty, loading and error states
        // replace the scroll content.
        emptyLayoutView.initEmptyLayoutView(scrollView);
        scrollView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(long duration) {
                // Delays the refresh load by the duration the scroll view reports, through the
                // handler below.
                handler.sendEmptyMessageDelayed(0, duration);
            }

            @Override
            public void onLoadMore(boolean isLoadData) {
                startLoadData(false);
            }

        });
    }

    public void setBackground(int id) {
        parentView.setBackgroundResource(id);
    }

    public void setBackgroundColor(int color) {
        parentView.setBackgroundColor(color);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return parentView;
    }

    /**
     * Created with no Looper argument, so it uses the creating thread's Looper, and this object
     * must be built on a thread that has one. Any message it receives starts a refresh load,
     * whatever its what value.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            startLoadData(true);
        }

    };

    private void startLoadData(boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh marks the scroll view as refreshing; load-more leaves that flag as it
            // was.
            scrollView.setIsRefresh(isRefresh);
        }
        // The paging state is updated before the listener runs, so the listener reads the page for
        // this load.
        pageSizeManager.refreshCurrPage(isRefresh, false);
        onLoadData(isRefresh);
    }

    @Override
    public void stopRefresh(boolean isRefresh) {
        // Ignores its argument and stops both the header refresh and the footer load-more.
        scrollView.stopRefresh();
        scrollView.stopLoadMore();
    }

    @Override
    public void enableRefresh(boolean isRefresh) {
        scrollView.setPullRefreshEnable(isRefresh);
    }

    @Override
    public void enableLoadMore(boolean isLoadMore) {
        scrollView.setPullLoadEnable(isLoadMore);
    }

    @Override
    public AbsListView getAbsListView() {
        return absListView;
    }

    @Override
    public void onLoadData(boolean isRefresh) {
        // With no listener registered, a load request does nothing beyond the paging update in
        // startLoadData.
        if (onLoadDataListener != null)
            onLoadDataListener.onLoadData(isRefresh);
    }

    @Override
    public UIEmptyLayout getEmptyLayoutView() {
        return emptyLayoutView;
    }

    @Override
    public PageSizeManager getPageSizeManager() {
        return pageSizeManager;
    }

    public PullRefreshScrollView getScrollView() {
        return scrollView;
    }

    public void setEmptyView(View emptyView) {
        emptyLayoutView.setEmptyView(emptyView);
    }

    /**
     * 设置空提示信息
     **/
    public void setEmptyMessage(String emptyString) {
        emptyLayoutView.setEmptyMessage(emptyString);
    }

    /**
     * 设置错误布局
     **/
    public void setErrorView(View resid) {
        emptyLayoutView.setErrorView(resid);
    }

    /**
     * 显示内容布局
     **/
    public void showContentView() {
        emptyLayoutView.showContentView();
    }

    /**
     * 设置内容布局
     **/
    public void setContentView(View resid) {
        // If the view is itself an AbsListView it becomes the list; otherwise it is looked up by
        // id listview_id, and a view with that id must be an AbsListView or the cast fails. A
        // non-null view with no such id leaves absListView as it was.
        scrollView.addChildView(resid);
        if (resid != null) {
            if (resid instanceof AbsListView)
                absListView = (AbsListView) resid;
            else {
                View view = resid.findViewById(R.id.listview_id);
                if (view != null) {
                    absListView = (AbsListView) view;
                }
            }
        } else {
            // The toast appears only when the view passed is null.
            ToastView.showToast("请设置嵌套在scrollView中listview的id(@id/listview_id)", context);
        }

    }

    /**
     * 设置刷新状态文本
     **/
    public void setHeader_hint_normal(String Text) {
        scrollView.setHeader_hint_normal(Text);
    }

    /**
     * 设置刷新状态文本
     **/
    public void setHeader_hint_ready(String Text) {
        scrollView.setHeader_hint_ready(Text);
    }

    /**
     * 设置刷新状态文本
     **/
    public void setHeader_hint_loading(String Text) {
        scrollView.setHeader_hint_loading(Text);
    }

    /**
     * 设置刷新头的图片箭头
     **/
    public void setArrowDrawable(int resid) {
        scrollView.setArrowDrawable(resid);
    }

    public void setArrowDrawable(Drawable Drawable) {
        scrollView.setArrowDrawable(Drawable);
    }

    /**
     * 设置刷新头的进度条图
     **/
    public void setHeaderProgressDrawable(int resid) {
        scrollView.setHeaderProgressDrawable(resid);
    }

    public void setHeaderProgressDrawable(Drawable Drawable) {
        scrollView.setHeaderProgressDrawable(Drawable);
    }


    /**
     * 设置加载更多的进度条图
     **/
    public void setFooterProgressDrawable(int resid) {
        scrollView.setFooterProgressDrawable(resid);
    }

    public void setFooterProgressDrawable(Drawable Drawable) {
        scrollView.setFooterProgressDrawable(Drawable);
    }


    public void setOnLoadDataListener(IOnLoadDataListener onLoadDataListener) {
        this.onLoadDataListener = onLoadDataListener;
    }

    @Override
    public void showNoMoreData() {
        scrollView.showNoMoreData();
    }
}
