/*
 * Embeds an H5Webview and a progress bar inflated from a layout, then sizes and loads them from a
 * JSON description. renderView initialises the web view with the current activity and this object
 * as listener, sets width and height from the JSON, stores the url and loads it. Page callbacks
 * drive the progress bar: shown on page start, updated with progress, hidden on finish. SSL errors
 * are cancelled, and the remaining callbacks do nothing or return false.
 */
package com.zt.base.jsonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zt.base.AppManager;
import com.zt.base.R;
import com.zt.base.uc.H5Webview;
import com.zt.base.uc.WebViewEventListener;
import com.zt.base.utils.AppViewUtil;

import org.json.JSONObject;

public class SimpleWebView extends BaseView  implements WebViewEventListener {

    public final H5Webview mWebView;
    public final ProgressBar mProgressBar;

    private String url;


    public SimpleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_simple_web, this);
        mWebView = (H5Webview)findViewById(R.id.simple_web_view);
        mProgressBar = (ProgressBar)findViewById(R.id.simple_web_progress);
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleWebView(Context context) {
        this(context, null);
    }

    /**
     * Null or empty urls are ignored, so the previously stored url is kept and load() would open
     * that one again.
     */
    public void setUrl(String url) {
        if(!TextUtils.isEmpty(url)) {
            this.url = url;
        }
    }

    /**
     * Does nothing until a non-empty url has been stored.
     */
    public void load() {
        if(!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void renderView(Context context, JSONObject jsonObject) {
        super.renderView(context, jsonObject);
        // Runs on every renderView call, with this view passed as the WebViewEventListener, before
        // load() below starts loading.
        mWebView.init(AppManager.getAppManager().currentActivity(), this);
        int height = jsonObject.optInt("height",0);
        int width = jsonObject.optInt("width",0);
        String url2 = jsonObject.optString("url");
        // Starts from fresh default params, so setLayoutParams below replaces any params the
        // parent had assigned.
        LayoutParams layoutParams=generateDefaultLayoutParams();
        // Example: height 200 becomes AppViewUtil.getDipDimenById(context, 200) cut to int; a
        // height of 0 or a missing key gives MATCH_PARENT. Width follows the same rule.
        if (height!=0){
            layoutParams.height= (int) AppViewUtil.getDipDimenById(context,height);
        }else {
            layoutParams.height=LayoutParams.MATCH_PARENT;
        }
        if (width!=0){
            layoutParams.width= (int) AppViewUtil.getDipDimenById(context,width);
        }else {
            layoutParams.width=LayoutParams.MATCH_PARENT;
        }
        setLayoutParams(layoutParams);
        setUrl(url2);
        load();
    }

    @Override
    public void writeLog(String log) {

    }

    @Override
    public void updateVisitedHistory(WebView webView, String s, boolean b) {

    }

    @Override
    public boolean overrideUrlLoading(WebView webView, String s) {
        return false;
    }

    @Override
    public void receivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Every certificate error cancels the request, so pages with invalid certificates do not
        // load.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void receivedError(WebView webView, int i, String s, String s1) {

    }

    @Override
    public void onPageFinished(WebView webView, String s, boolean b, boolean b1) {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        // The progress value goes to the bar unchanged.
        mProgressBar.setProgress(i);
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {

    }
}
