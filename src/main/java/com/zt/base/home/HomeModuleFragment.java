package com.zt.base.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import ctrip.business.login.util.CtripLoginActionLogUtil;

/**
 * Fragment of a tab of the home page. MainActivity keeps the shown tab resumed and the others
 * started, so a page shows on resume and hides on pause (and, unless isNewLifecycle, also on
 * hide/show); onPageFirstShow runs before the first onPageShow. A shown page logs its page id
 * unless isAutoLogPage is false.
 */
public abstract class HomeModuleFragment extends Fragment {
    protected Context context;
    protected Activity activity;
    private boolean pageShowing;
    private boolean hasShowOnce;
    private String pageviewIdentify = "0";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            initExtraBundle(getArguments());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageviewIdentify = String.valueOf(CtripLoginActionLogUtil.createPageviewIdentify());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchPageShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchPageHide();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isNewLifecycle()) {
            return;
        }
        if (hidden) {
            dispatchPageHide();
        } else if (isResumed()) {
            dispatchPageShow();
        }
    }

    private void dispatchPageShow() {
        if (pageShowing) {
            return;
        }
        pageShowing = true;
        if (!hasShowOnce) {
            hasShowOnce = true;
            onPageFirstShow();
        }
        onPageShow();
        if (isAutoLogPage()) {
            logPage();
        }
    }

    private void dispatchPageHide() {
        if (pageShowing) {
            pageShowing = false;
            onPageHide();
        }
    }

    /**
     * The fragment's arguments, handed over in onCreate.
     */
    public void initExtraBundle(Bundle args) {
    }

    protected void onPageFirstShow() {
    }

    protected void onPageShow() {
    }

    protected void onPageHide() {
    }

    public boolean isShow() {
        return pageShowing;
    }

    public boolean isPageShowing() {
        return pageShowing;
    }

    public boolean hasShowOnce() {
        return hasShowOnce;
    }

    protected boolean isNewLifecycle() {
        return false;
    }

    protected boolean isAutoLogPage() {
        return true;
    }

    /**
     * Logs the page id of the app type; an empty id logs nothing.
     */
    public void logPage() {
        String pageId = generatePageId();
        if (!StringUtil.strIsEmpty(pageId)) {
            Map<String, String> ubtOptions = new HashMap<String, String>();
            ubtOptions.put("PVSpecify", pageviewIdentify);
            CtripLoginActionLogUtil.logPage(pageId, null, ubtOptions);
        }
    }

    public void actionZTLogPage(String zxPageId, String tyPageId) {
        Map<String, String> ubtOptions = new HashMap<String, String>();
        ubtOptions.put("PVSpecify", pageviewIdentify);
        CtripLoginActionLogUtil.logPage(AppUtil.isZXApp() ? zxPageId : tyPageId, null, ubtOptions);
    }

    protected String zxGeneratePageId() {
        return "";
    }

    protected String tyGeneratePageId() {
        return "";
    }

    protected String generateBusPageId() {
        return "";
    }

    /** The page id of the app type: the bus app's, else the ZX or TY one. */
    protected String generatePageId() {
        if (AppUtil.isBusKeYunApp()) {
            return generateBusPageId();
        }
        return AppUtil.isZXApp() ? zxGeneratePageId() : tyGeneratePageId();
    }

    public void addUmentEventWatch(String event) {
        try {
            MobclickAgent.onEvent(getActivity(), event);
            CtripLoginActionLogUtil.logCode("c_" + event);
        } catch (Exception e) {
        }
    }
}
