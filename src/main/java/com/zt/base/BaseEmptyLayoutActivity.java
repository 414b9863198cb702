/*
 * Base activity that wraps touch dispatch with a user-action tracker hook and registers itself
 * with AppManager and EventBus. It forwards its lifecycle calls to the BaseApplication callbacks
 * that track foreground state. It also owns a UIEmptyLayout that switches the page between
 * loading, content, empty and error views. A subclass sets any listeners, calls initEmptyView with
 * its root view, then startLoadData, and reports the outcome through stopRefresh, which picks the
 * view from the data.
 */
package com.zt.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ctrip.fx.ubt.missile.client.MethodWrapper;
import com.ctrip.fx.ubt.missile.client.SingletonFactory;
import com.ctrip.ubt.mobile.UBTUserActionTracker;
import com.umeng.analytics.MobclickAgent;
import com.zt.base.jsonview.BaseView;
import com.zt.base.jsonview.ZTClickListener;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.refresh.UIEmptyLayout;
import com.zt.base.utils.StatusBarUtil;

import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 基类
 * <p>
 * 初始化相关控件,新增带加载页面的fref刷新事件
 *
 */
public class BaseEmptyLayoutActivity extends FragmentActivity implements ZTClickListener {
    protected Context context;

    /**
     * Created in onCreate. initEmptyView, startLoadData, setHasCheckNetwork and the drawable
     * setters use it without a null check, so they must not run earlier; the show and view setters
     * skip the call when it is null.
     */
    private UIEmptyLayout emptyLayout;
    private OnClickListener onErrorClickListener;
    private OnClickListener onEmptyClickListener;
    /**
     * Cast from getApplication in onCreate, so the application class must extend BaseApplication.
     */
    protected BaseApplication nMyApplication;

    /**
     * Runs the tracker's before hook, then the normal dispatch, then the after hook with the map
     * that before returned. A hook failure is only printed, so touches always reach super. If
     * before throws once the wrapper is found, after still runs with a null map.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MethodWrapper iMethodWarpper = null;
        Map<String, Object> context = null;
        try {
            iMethodWarpper = SingletonFactory.getInjectLogic(UBTUserActionTracker.class);
            context = iMethodWarpper.before(this, ev);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        boolean defaultReturn = super.dispatchTouchEvent(ev);
        if (iMethodWarpper != null) {
            try {
                iMethodWarpper.after(context, defaultReturn, this, ev);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return defaultReturn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);

        context = this;
        initStatusBar();
        // The anonymous subclass routes the layout's load callback to this activity's onLoadData.
        emptyLayout = new UIEmptyLayout(this) {
            @Override
            public void onLoadData() {
                BaseEmptyLayoutActivity.this.onLoadData();
            }
        };

        // Registered here and unregistered in onDestroy, giving one registration per activity
        // instance.
        EventBus.getDefault().register(this);
        nMyApplication = (BaseApplication) getApplication();
        nMyApplication.onActivityCreated(this, savedInstanceState);
    }

    /**
     * Empty hook called from onCreate after context is set and before the empty layout exists.
     */
    public void initStatusBar(){
    }

    public void setStatusBarColor(int color){
        StatusBarUtil.setColor(this, color);
    }

    public void setStatusBarColor(int color, int statusBarAlpha){
        StatusBarUtil.setColor(this, color, statusBarAlpha);
    }

    public void setStatusBarForImageView(View needOffsetView){
        StatusBarUtil.setTranslucentForImageView(this, needOffsetView);
    }

    public void setStatusBarForImageView(int statusBarAlpha, View needOffsetView){
        StatusBarUtil.setTranslucentForImageView(this, statusBarAlpha, needOffsetView);
    }

    public void setStatusBarTransparent(){
        StatusBarUtil.setTransparent(this);
    }

    public void setStatusBarTranslucent(int statusBarAlpha){
        StatusBarUtil.setTranslucent(this, statusBarAlpha);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Default error-view click handler, installed by initEmptyView only when no custom one was
     * set; a click returns the page to loading.
     */
    private class ErrorClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            startLoadData();
        }
    }

    /**
     * Listeners reach the layout only here, so setOnErrorClickListener and setOnEmptyClickListener
     * must be called first; the empty listener may stay null.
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

    public void startLoadData() {
        emptyLayout.showLoading();
    }

    public void showEmptyView() {
        if(emptyLayout!=null) emptyLayout.showEmptyView();
    }

    public void showContentView() {
        if(emptyLayout!=null) emptyLayout.showContentView();
    }

    public void showErrorView() {
        if(emptyLayout!=null) emptyLayout.showErrorView();
    }

    /**
     * 设置默认显示消息
     */
    public void setEmptyMessage(String str) {
        if(emptyLayout!=null) emptyLayout.setEmptyMessage(str);
    }

    public void setEmptyView(View view) {
        if(emptyLayout!=null) emptyLayout.setEmptyView(view);
    }

    public void setErrorView(View view) {
        if(emptyLayout!=null) emptyLayout.setErrorView(view);
    }

    public void setLoadingView(View view) {
        if(emptyLayout!=null) emptyLayout.setLoadingView(view);
    }

    public void setEmptyView(int view) {
        if(emptyLayout!=null) emptyLayout.setEmptyView(view);
    }

    public void setErrorView(int view) {
        if(emptyLayout!=null) emptyLayout.setErrorView(view);
    }

    public void setLoadingView(int view) {
        if(emptyLayout!=null) emptyLayout.setLoadingView(view);
    }

    public void setOnErrorClickListener(OnClickListener onErrorClickListener) {
        this.onErrorClickListener = onErrorClickListener;
    }

    public void setOnEmptyClickListener(OnClickListener onEmptyClickListener) {
        this.onEmptyClickListener = onEmptyClickListener;
    }

    public void setHasCheckNetwork(boolean isHasCheckNetwork) {
        emptyLayout.setHasCheckNetwork(isHasCheckNetwork);
    }

    /**
     * A request type of -1 ends the refresh with the error view. The null literal binds to the
     * more specific stopRefresh(ApiReturnValue) overload, which also shows the error view.
     */
    public void getEventBusPost(int requestType) {
        if(requestType == -1) stopRefresh(null);
    }

    /**
     * data为null 显示网络异常页，为空集合显示无数据页
     */

    public <T> void stopRefresh(T data) {
        // A null argument shows the error view. A List with, say, 3 items shows the content view,
        // an empty List shows the empty view, and any other object shows the content view. An
        // argument typed as ApiReturnValue goes to the overload below instead.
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

    /**
     * apiReturnValue为null 显示网络异常页，为空集合显示无数据页
     */

    public <T> void stopRefresh(ApiReturnValue<T> apiReturnValue) {
        // A null or not-ok response shows the error view. An ok response applies the same rule to
        // its payload, so an ok response carrying null also ends on the error view.
        if (apiReturnValue != null && apiReturnValue.isOk()) {
            T data = apiReturnValue.getReturnValue();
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
        } else {
            showErrorView();
        }
    }

    /**
     * 进入当前页面时会回掉此方法
     * 需要先调用startLoadData()显示加载页面 再调用stopRefresh();显示数据或者错误/空页面
     */
    public void onLoadData() {
    }

    @Override
    public void onResume() {
        // The application sees the resume before super and the analytics call, so its foreground
        // flag and status report come first.
        nMyApplication.onActivityResumed(this);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        nMyApplication.onActivityPaused(this);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        // popActivity runs here and again in onDestroy, so the activity leaves AppManager whether
        // it ends through finish or is destroyed by the system.
        AppManager.getAppManager().popActivity(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        nMyApplication.onActivityDestroyed(this);
        super.onDestroy();
        AppManager.getAppManager().popActivity(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty default for JSON view clicks; subclasses override it to handle them.
     */
    @Override
    public void onZTViewClick(BaseView view) {

    }

    @Override
    protected void onStart() {
        nMyApplication.onActivityStarted(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The application checks the foreground state here and reports status 2 once no activity
        // of the app is in front.
        nMyApplication.onActivityStopped(this);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        nMyApplication.onActivitySaveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }
}
