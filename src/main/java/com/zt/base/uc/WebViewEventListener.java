/*
 * Callbacks that carry a web view's page start and finish, navigation, SSL and load errors,
 * console output, progress and title to its host, plus a hook for log lines.
 */
package com.zt.base.uc;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * Events of H5Webview's page loading, passed on to its host.
 */
public interface WebViewEventListener {
    void writeLog(String log);

    void updateVisitedHistory(WebView view, String url, boolean isReload);

    boolean overrideUrlLoading(WebView view, String url);

    /**
     * The SslErrorHandler is passed through, so the host chooses whether the load proceeds or is
     * cancelled.
     */
    void receivedSslError(WebView view, SslErrorHandler handler, SslError error);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void receivedError(WebView view, int errorCode, String description, String failingUrl);

    /**
     * The history flags come along with the finished url.
     */
    void onPageFinished(WebView view, String url, boolean canGoForward, boolean canGoBack);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);
}
