/*
 * Runs scripts in a hidden WebView that is created on the main thread and loads a bootstrap page.
 * Until that page reports finished, _eval buffers scripts in a list; onPageFinished then flushes
 * them in order and later scripts go straight to eval. Each eval posts a ScriptTask to the
 * main-thread handler, which evaluates it in the WebView. The page reaches back to native through
 * send, exposed to its scripts under the name "native".
 */
package com.ixvefen.jsc;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zt.base.config.ZTConfig;
import com.zt.base.utils.SYLog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
public class JSWebviewContext extends JSContextBase {

    // Volatile so _eval can read it without the lock on the fast path after loading.
    private volatile boolean loadFinished = false;
    private List<String> nonExecScriptList = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebView mWebView;

    public JSWebviewContext() {
        // WebView must be built on the main thread, so construction is posted there; the object is
        // usable before create has run.
        Message msg = Message.obtain(mainHandler, new Runnable() {
            @Override
            public void run() {
                create();
            }
        });
        msg.sendToTarget();
    }

    @SuppressLint("HandlerLeak")
    private long create() {
        mWebView = new WebView(ZTConfig.getApplication());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(this, "native");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                SYLog.info("url=" + url);
                // Setting the flag and flushing under the same lock that _eval uses ensures no
                // script is queued after the flush and left behind.
                synchronized (nonExecScriptList) {
                    loadFinished = true;
                    for (String script : nonExecScriptList) {
                        eval(script);
                    }
                    nonExecScriptList.clear();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the same URL is requested again.
                mWebView.loadUrl(failingUrl);
            }
        });
        mWebView.loadUrl("http://203.0.113.30:5389/loadjs.html");

        return 0;
    }

    @Override
    protected void _eval(String jssc, String name) {
        if (loadFinished) {
            eval(jssc);
        } else {
            // The flag is checked again under the lock because the page may finish between the
            // first check and acquiring it.
            synchronized (nonExecScriptList) {
                if (loadFinished) {
                    eval(jssc);
                } else {
                    nonExecScriptList.add(jssc);
                }
            }
        }
    }

    private void eval(final String script) {


        ScriptTask task = new ScriptTask(script);
        // The main handler runs messages in order, so queued scripts keep their order and create
        // always runs before any script task.
        Message msg = Message.obtain(mainHandler, task);
        msg.sendToTarget();

    }

    private class ScriptTask implements Runnable {
        final String script;

        public ScriptTask(String script) {
            this.script = script;
        }

        @Override
        public void run() {
            evalJs(script);
        }
    }

    private void evalJs(String script) {

        // evaluateJavascript exists from KitKat on; older versions run the script as a javascript:
        // URL, and no result is logged there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    SYLog.info(value);
                }
            });
        } else {
            mWebView.loadUrl("javascript:" + script);
        }
    }

    @Override
    @JavascriptInterface
    public void send(String type, String data) {
        super.send(type, data);
    }
}
