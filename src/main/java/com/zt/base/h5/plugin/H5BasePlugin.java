package com.zt.base.h5.plugin;

import android.os.Handler;
import android.os.Looper;

import com.zt.base.uc.H5Webview;
import com.zt.base.utils.SYLog;

import org.json.JSONObject;

/**
 * Base of the JavaScript plugins a web page (H5Webview) holds: the page calls the plugin's @JavascriptInterface
 * methods on a binder thread, the plugin works on the main thread through mHandler and answers the page with
 * callBackToH5 (the page's window.app.callback).
 */
public abstract class H5BasePlugin {

    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    protected H5Webview mWebView;

    /** The name the page reaches the plugin under. */
    public abstract String TAG();

    /** Called when the plugin is given its web view. */
    public void init() {
    }

    /** Called when the web view goes. */
    public void clear() {
    }

    public void setWebView(H5Webview webView) {
        mWebView = webView;
        init();
    }

    protected void writeLog(String log) {
        SYLog.d(TAG(), log);
    }

    protected void callBackToH5(String tagName, String errorCode, JSONObject data) {
        if (mWebView != null) {
            mWebView.callBackToH5(tagName, errorCode, data);
        }
    }
}
