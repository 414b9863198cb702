/*
 * Holds back a subclass's data load until its content view exists and the fragment has been shown,
 * then runs onLoadData once. onCreateView builds or reuses the cached view and sets isPrepared.
 * setUserVisibleHint and onHiddenChanged set isVisible. onVisible loads only when prepared,
 * visible and not yet loaded. Subclasses that leave needLayzLoad false skip the wait.
 */
package com.zt.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * fragment延迟加载基类
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean isPrepared;//标志位，标志已经初始化完成

    private boolean isVisible = false;//fragment是否可见
    private boolean isFirstLoad = true;//是否第一次加载

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and cached; on later calls it is detached from its old parent so
        // the container can add it again.
        if (mContentView == null) {
            mContentView = onCreateFragmentView(inflater, container, savedInstanceState);
            isPrepared = true;
        } else {
            if (mContentView.getParent() != null) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
        }
        // In lazy mode a visibility event that came before the view existed is honoured here.
        // Otherwise isVisible is forced true and onLoadData runs on every onCreateView call,
        // recreations included.
        if (needLayzLoad()) {
            onVisible();
        } else {
            isVisible = true;
            loadData();
        }
        return mContentView;
    }


    protected View mContentView;

    protected abstract View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 操作逻辑
     */
    protected abstract void onLoadData();

    protected boolean needLayzLoad(){
        return false;
    }

    /**
     * Calling this directly skips the isFirstLoad check, so it can reload any number of times once
     * the fragment is visible.
     */
    public void loadData() {
        if (isVisible){
            onLoadData();
        }
    }



    /**
     * 如果之前是隐藏页面则在setUserVisibleHint中进行懒加载，如果之前已经创建了页面，则在onHiddenChanged中进行懒加载
     **/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            onVisible();
        }
    }

    /**
     * 可见状态
     */
    protected void onVisible() {
        // isFirstLoad is cleared before loading, so later show events never load again.
        if (isPrepared && isVisible && isFirstLoad) {
            isFirstLoad = false;
            loadData();
        }
    }

}
