/*
 * Callback base whose methods all do nothing by default, so a subclass overrides only the events
 * it needs: config changes, banner and insert results, events, refresh requests and destroy.
 */
package ctrip.android.adlib.nativead.listener;

import android.app.Dialog;

import ctrip.android.adlib.nativead.view.AdNativeLayout;

public abstract class LayoutInitCallBack {

    public void onConfigChange(AdNativeLayout bannerAdSdkView){}
    public void callBannerBack(int msg, AdNativeLayout bannerAd){}

    /**
     * On failure, DoSuccessBannerManager calls this with the reason text in metricLog, then calls
     * callBannerBack(-2, null).
     */
    public void callInsertBack(int msg, Dialog insertAdDialog, Object metricLog){}

    public void onEvent(String eventType, int status, Object metricLog, float delayTimes) {}

    public void onRefresh(AdNativeLayout adNativeLayout, AdResultCallBack adResultCallBack) {}
    public void onRefresh(AdNativeLayout adNativeLayout, String userCodeString, String linkRefreshUrl, AdResultCallBack adResultCallBack, boolean isHomeBanner) {}
    public void onRefresh(AdNativeLayout adNativeLayout, AdResultCallBack adResultCallBack, boolean isHomeBanner) {}

    /**
     * @param bannerAdSdkView 初始化的view
     */
    public void onDestroy(AdNativeLayout bannerAdSdkView) {

    }

}
