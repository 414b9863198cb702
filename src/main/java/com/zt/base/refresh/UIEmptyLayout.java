/*
 * Keeps a UIEmptyLayoutView built for the given context and forwards every view swap and setting
 * to it. The subclass supplies only onLoadData. initEmptyLayoutView hands over the content the
 * wrapper switches to. The show methods then choose the state, and showLoading also checks the
 * network unless that check was turned off.
 */
package com.zt.base.refresh;

import android.content.Context;
import android.view.View;

import com.zt.base.R;
import com.zt.base.utils.AppUtil;

/**
 * Switches a content view between loading, empty, error and content through a UIEmptyLayoutView.
 * showLoading asks the owner to load through onLoadData; with the network check on and no network
 * the error view shows instead.
 */
public abstract class UIEmptyLayout {
    private Context context;
    private UIEmptyLayoutView emptyLayoutView;
    /**
     * On by default; ListRefreshHelper turns it off and checks the network through its own
     * listener.
     */
    private boolean hasCheckNetwork = true;

    public UIEmptyLayout(Context context) {
        this.context = context;
        emptyLayoutView = new UIEmptyLayoutView(context);
    }

    /**
     * Called by showLoading after the loading view shows; the subclass starts the real fetch here.
     */
    public abstract void onLoadData();

    public void initEmptyLayoutView(View contentView) {
        emptyLayoutView.setContentView(contentView);
    }

    public void showLoading() {
        // When the check fails, the error view shows and onLoadData is never called, so no load
        // starts.
        if (hasCheckNetwork && !AppUtil.isNetworkAvailableMsg(context, R.string.simple_network_error)) {
            emptyLayoutView.showError();
            return;
        }
        emptyLayoutView.showLoading();
        // Loading shows first, so a load that finishes at once can still replace it with its
        // result view.
        onLoadData();
    }

    public void showEmptyView() {
        emptyLayoutView.showEmpty();
    }

    public void showErrorView() {
        emptyLayoutView.showError();
    }

    public void showContentView() {
        emptyLayoutView.showContent();
    }

    public void setEmptyMessage(String emptyMessage) {
        emptyLayoutView.setEmptyMessage(emptyMessage);
    }

    public void setEmptyDrawableId(int emptyDrawableId) {
        emptyLayoutView.setEmptyDrawableId(emptyDrawableId);
    }

    public void setErrorDrawableId(int errorDrawableId) {
        emptyLayoutView.setErrorDrawableId(errorDrawableId);
    }

    public void setEmptyView(View view) {
        emptyLayoutView.setEmptyView(view);
    }

    public void setErrorView(View view) {
        emptyLayoutView.setErrorView(view);
    }

    public void setLoadingView(View view) {
        emptyLayoutView.setLoadingView(view);
    }

    public void setEmptyView(int resId) {
        emptyLayoutView.setEmptyView(resId);
    }

    public void setErrorView(int resId) {
        emptyLayoutView.setErrorView(resId);
    }

    public void setLoadingView(int resId) {
        emptyLayoutView.setLoadingView(resId);
    }

    public void setOnEmptyClickListener(View.OnClickListener listener) {
        // Click on the empty view's button, e.g. for a retry.
        emptyLayoutView.setEmptyButtonClickListener(listener);
    }

    public void setOnErrorClickListener(View.OnClickListener listener) {
        emptyLayoutView.setErrorButtonClickListener(listener);
    }

    public void setHasCheckNetwork(boolean hasCheckNetwork) {
        this.hasCheckNetwork = hasCheckNetwork;
    }
}
