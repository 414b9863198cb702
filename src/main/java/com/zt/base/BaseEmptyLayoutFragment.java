/*
 * Fragment counterpart of the activity's empty-layout handling. The fragment builds its
 * UIEmptyLayout when it is attached to an activity and drives it through the same initEmptyView,
 * startLoadData and stopRefresh flow. Unlike the activity, onLoadData is abstract and no method
 * checks the layout for null, so every call must come after onAttach.
 */
package com.zt.base;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.zt.base.refresh.UIEmptyLayout;

import java.util.List;

/**
 * 基类
 * <p>
 * 初始化相关控件,新增带加载页面的fref刷新事件
 *
 */
public abstract class BaseEmptyLayoutFragment extends BaseFragment {
    private UIEmptyLayout emptyLayout;
    private OnClickListener onErrorClickListener;
    private OnClickListener onEmptyClickListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built from the host activity; the anonymous subclass routes the layout's load callback
        // to the abstract onLoadData.
        emptyLayout = new UIEmptyLayout(activity) {
            @Override
            public void onLoadData() {
                BaseEmptyLayoutFragment.this.onLoadData();
            }
        };
    }

    /**
     * Default error-view click handler, used only when setOnErrorClickListener supplied none; a
     * click returns the page to loading.
     */
    public class ErrorClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            startLoadData();
        }
    }

    /**
     * Listeners reach the layout only in this call, so set them beforehand; a null empty listener
     * is passed through as it is.
     */
    protected void initEmptyView(View rootView) {
        if (onErrorClickListener == null) {
            onErrorClickListener = new ErrorClickListener();
        }

        emptyLayout.setOnEmptyClickListener(onEmptyClickListener);
        emptyLayout.setOnErrorClickListener(onErrorClickListener);
        emptyLayout.initEmptyLayoutView(rootView);
    }

    public void setErrorDrawableId(int id) {
        emptyLayout.setErrorDrawableId(id);
    }

    public void setEmptyDrawableId(int id) {
        emptyLayout.setEmptyDrawableId(id);
    }

    public void setEmptyView(View view) {
        emptyLayout.setEmptyView(view);
    }

    public void setErrorView(View view) {
        emptyLayout.setErrorView(view);
    }

    public void setLoadingView(View view) {
        emptyLayout.setLoadingView(view);
    }

    public void setEmptyView(int view) {
        emptyLayout.setEmptyView(view);
    }

    public void setErrorView(int view) {
        emptyLayout.setErrorView(view);
    }

    public void setLoadingView(int view) {
        emptyLayout.setLoadingView(view);
    }

    public void startLoadData() {
        emptyLayout.showLoading();
    }

    /**
     * 需要先调用startLoadData()显示加载页面 再调用stopRefresh();显示数据或者错误/空页面
     */
    public abstract void onLoadData();

    /**
     * data为null 显示网络异常页，为空集合显示无数据页
     */

    public <T> void stopRefresh(T data) {
        // A null argument shows the error view, a non-empty List the content view, an empty List
        // the empty view, and any other object the content view; this class has no ApiReturnValue
        // overload.
        if (data == null) {
            showErrorView();
        } else if (data instanceof List) {
            if (((List) data).size() > 0) {
                showContentView();
            } else {
                showEmptyView();
            }
        } else {
            showContentView();
        }
    }

    public void showEmptyView() {
        emptyLayout.showEmptyView();
    }

    public void showContentView() {
        emptyLayout.showContentView();
    }

    public void showErrorView() {
        emptyLayout.showErrorView();
    }

    public void setOnErrorClickListener(OnClickListener onErrorClickListener) {
        this.onErrorClickListener = onErrorClickListener;
    }

    public void setOnEmptyClickListener(OnClickListener onEmptyClickListener) {
        this.onEmptyClickListener = onEmptyClickListener;
    }

}
