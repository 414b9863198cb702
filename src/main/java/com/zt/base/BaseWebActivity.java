/*
 * Hosts an H5Webview in a screen with back, refresh, share and close controls, driven by a
 * WebDataModel taken from the launching Intent. onCreate runs initView, initEvent and initData in
 * that order, because listeners need the views and loading needs the listeners; initData then
 * calls loadWeb, which sets the toolbar and cookies and loads inline HTML, a GET or a POST.
 * WebView events arrive through the WebViewEventListener callbacks, where onPageStarted records
 * currentUrl. isTrustedPage compares that URL with the model's hosts before calls from the page's
 * "native" JavaScript object are acted on. URL overrides route payment results, an app scheme and
 * H5 payment, and the back key asks the page before using history or closing.
 */
package com.zt.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.a;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zt.base.model.ShareInfoModel;
import com.zt.base.model.WebDataModel;
import com.zt.base.uc.H5Webview;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.WebViewEventListener;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ShareUtil;
import com.zt.base.utils.StringUtil;

import ctrip.business.login.CTLoginManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 浏览器界面
 */
@SuppressWarnings("deprecation")
public class BaseWebActivity extends ZTBaseActivity implements WebViewEventListener {

    protected ImageButton btnBack;
    protected ImageButton btnRefresh;
    protected ImageButton btnShare;
    private IcoView txtClose;
    private TextView txtTitle;
    public H5Webview webView;
    private ProgressBar progressBar;
    /**
     * Set in initData; code after onCreate relies on it being non-null, because initData finishes
     * the activity when no model with a URL is found.
     */
    public WebDataModel dataModel;

    /**
     * Read by onPageStarted, onProgressChanged and onPageFinished; when false the bar is neither
     * shown, updated nor hidden, so changing it during a load leaves the bar in whatever state it
     * had.
     */
    private boolean isShowProgressBar = true;
    private final String ctripDomain = "m.ctrip.com";
    /**
     * Written by onPageStarted and read by isTrustedPage on the thread WebView uses for
     * JavaScript-interface calls, which is not the UI thread, hence volatile; it stays null until
     * the first page starts, and until then every bridge call is refused.
     */
    private volatile String currentUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webbrowser);
        initView();
        initEvent();
        initData();
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public void setRefreshVisible(boolean flag) {
        btnRefresh.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setShareVisible(boolean flag) {
        btnShare.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setCloseVisible(boolean flag) {
        txtClose.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setProgressBarVisible(boolean flag) {
        isShowProgressBar = flag;    //webview的进度条
    }


    /**
     * Looks for the model in three places, each tried only when the one before gave null: a
     * Serializable "dataModel" extra, a "script_data" JSON extra, then the "script_data" query
     * parameter of the Intent's data URI.
     */
    private void initData() {
        Intent _intent = getIntent();
        dataModel = (WebDataModel) _intent.getSerializableExtra("dataModel");
        if (dataModel == null) {
            String script_data = _intent.getStringExtra("script_data");
            dataModel = JsonTools.getBean(script_data,
                    WebDataModel.class);
        }
        Uri url = _intent.getData();
        // 第三方唤醒协议处理
        if (url != null && dataModel == null) {
            String script_data = url.getQueryParameter("script_data");
            dataModel = JsonTools.getBean(script_data, WebDataModel.class);
            // A model arriving through the URI must pass isTrustedLink, so a link from outside the
            // app can only open an allowed host and cannot supply its own HTML, cookies or script.
            if (dataModel != null && !isTrustedLink(dataModel)) {
                dataModel = null;
            }
        }
        // Whatever its source, a model without a URL ends here with a toast and finish; even a
        // model carrying HTML and a base URL needs a non-empty url to get past this check.
        if (dataModel != null && StringUtil.strIsNotEmpty(dataModel.getUrl())) {
            loadWeb();
        } else {
            showToastMessage("url不能为空!");
            finish();
        }
    }

    public void loadWeb() {

        // Applies the toolbar options, then cookies, then content; the cookie has to be stored
        // before the load call so that the first request already carries it.
        setTitle(dataModel.getTitle());
        setCloseVisible(dataModel.isCloseVisible());
        setRefreshVisible(dataModel.isRefreshVisible());
        // 是否有分享的属性
        ShareInfoModel shareInfo = dataModel.getShareInfo();
        if (shareInfo != null && shareInfo.getCanShare() == 1) {
            // When canShare is 1 the refresh button is hidden even if the model asked for it,
            // since setRefreshVisible above has already run.
            setShareVisible(true);
            setRefreshVisible(false);
        }
        String cookies = dataModel.getCookies();
        String baseURL = dataModel.getBaseURL();
        if (StringUtil.strIsNotEmpty(cookies)) {
            CookieManager cookieManager = CookieManager.getInstance();
            String url = dataModel.getUrl();
            // The cookie is bound to baseURL when one is given, otherwise to url.
            cookieManager.setCookie(StringUtil.strIsNotEmpty(baseURL) ? baseURL : url, cookies);
        }
        String html = dataModel.getHtml();
        // Inline HTML is used only when both html and baseURL are set; html without a baseURL
        // falls through and the url is loaded instead.
        if (StringUtil.strIsNotEmpty(baseURL)
                && StringUtil.strIsNotEmpty(html)) {
            webView.loadDataWithBaseURL(baseURL, html, "text/html", "utf-8", "");
        } else {
            loadWebData();
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    protected void postUrl(String url) {
        // Builds a URL-encoded form body from getPostParams in the map's iteration order, putting
        // "&" between pairs but not after the last; e.g. a map with a="1" and b="x y" gives
        // "a=1&b=x+y" or the reverse order. An empty map posts an empty body, and if building
        // fails the pairs gathered so far are posted.
        String p = "";
        try {
            HashMap<String, String> form = dataModel.getPostParams();
            Set<String> keys = form.keySet();
            int index = 0;
            for (String key : keys) {
                p += String.format("%s=%s", key, URLEncoder.encode(form.get(key), "utf-8"));
                if (index != form.size() - 1) {
                    p += "&";
                }
                index++;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        webView.postUrl(url, EncodingUtils.getBytes(p, "base64"));
    }

    protected void loadWebData() {
        // The method is matched ignoring case: empty or "get" loads with GET, "post" goes to
        // postUrl, and any other value such as "put" also falls back to GET.
        String url = dataModel.getUrl();
        String method = dataModel.getMethod();
        if (StringUtil.strIsEmpty(method)
                || method.equalsIgnoreCase("get")) {
            loadUrl(url);
        } else {
            if (method.equalsIgnoreCase("post")) {
                postUrl(url);
            } else {
                loadUrl(url);
            }
        }
    }

    private void initView() {
        btnBack = (ImageButton) findViewById(R.id.btnBack);
        btnRefresh = (ImageButton) findViewById(R.id.btnRefresh);
        btnShare = (ImageButton) findViewById(R.id.btnShare);
        txtClose = (IcoView) findViewById(R.id.txtClose);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        webView = (H5Webview) findViewById(R.id.webbrowser_webview);
        progressBar = (ProgressBar) findViewById(R.id.webbrowser_progressbar);
    }


    private void initEvent() {
        webView.init(this, this);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                // Only ACTION_DOWN of the back key is handled and consumed, so onBack runs once
                // per press; the matching ACTION_UP and all other keys return false and get
                // default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBack();
                    flag = true;
                }
                return flag;
            }
        });

        // Exposes _JSInvoke to page script as the global object "native"; onDestroy removes it
        // under the same name.
        webView.addJavascriptInterface(new _JSInvoke(), "native");

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A closeAction of 1 opens the home screen and finishes; any other value just
                // finishes this screen.
                if (dataModel.getCloseAction() == 1)
                    goHome();
                else
                    finish();
            }
        });
    }

    protected void doShare() {
        ShareInfoModel shareInfo = dataModel.getShareInfo();
        ShareUtil shareUtil = new ShareUtil(this);
        shareUtil.setShareContent(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getContent() + shareInfo.getShareUrl(), shareInfo.getShareUrl(), shareInfo.getIconUrl())
                .share();
    }

    public void refresh() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void onBack() {
        // Back handling asks the page first, through chained asynchronous checks:
        // window.backAction is called if the page defines it; otherwise
        // window.hotelInterface.backEventHandler is called if it exists; otherwise WebView history
        // is popped; only with no history does the screen close, going home when closeAction is 1.
        // Each step runs in the result callback of the previous check, so onBack returns before
        // any of them happens.
        webView.checkLizardIsSupported("window.backAction!=undefined", new H5Webview.JavaScriptExecuteResultListener() {
            @Override
            public void onResult(String result) {
                // The result is parsed as a boolean string, so anything but "true" in any case,
                // including null, counts as the handler being absent.
                if (Boolean.parseBoolean(result)) {
                    webView.executeJS("window.backAction()");
                } else {
                    webView.checkLizardIsSupported("(window.hotelInterface!=undefined)&&(window.hotelInterface.backEventHandler!=undefined)", new H5Webview.JavaScriptExecuteResultListener() {
                        @Override
                        public void onResult(String result) {
                            if (Boolean.parseBoolean(result)) {
                                webView.executeJS("window.hotelInterface.backEventHandler()");
                            } else {
                                if (webView.canGoBack())
                                    webView.goBack();
                                else {
                                    if (dataModel.getCloseAction() == 1)
                                        goHome();
                                    else
                                        finish();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Receives on the UI thread every bridge call whose name JsCallNative does not recognise; this
     * class does nothing with them, so a subclass overrides it to add commands and can answer
     * through nativeCallJs with the same cbId.
     */
    public void executeRule(String name, String parames, int cbId) {

    }

    public class _JSInvoke {

        // script name judgment
        @JavascriptInterface
        public void JsCallNative(String name, String parames, int cbId) {
            // Dispatches on the name, ignoring case; parames is parsed only by the handlers that
            // need it, and malformed JSON throws into the catch below, so the call is logged and
            // dropped.
            if (!isTrustedPage()) return;
            try {

                if ("SetTitle".equalsIgnoreCase(name)) {
                    JSONObject jsonObject = new JSONObject(parames);
                    SetTitle(jsonObject.optString("title"));
                } else if ("BackToApp".equalsIgnoreCase(name)) {
                    BackToApp();
                } else if ("BackToHome".equalsIgnoreCase(name)) {
                    BackToHome();
                } else if ("OpenActicity".equalsIgnoreCase(name)) {
                    OpenActicity(parames);
                } else if ("CloseWebView".equalsIgnoreCase(name)) {
                    CloseWebView();
                } else if ("Notify".equalsIgnoreCase(name)) {
                    Notify(parames);
                } else if ("Share".equalsIgnoreCase(name)) {
                    Share(cbId, parames);
                } else if ("AddComment".equalsIgnoreCase(name)) {
                    BaseWebActivity.addComment(context);
                } else if ("FlightHome".equalsIgnoreCase(name)) {
                    BusObjectHelp.SwitchFlightHomeActivity(context);
                } else if ("HotelHome".equalsIgnoreCase(name)) {
                    BusObjectHelp.SwitchHotelHomeActivity(context);
                } else {
                    // Any other name is handed to executeRule on the UI thread, together with cbId
                    // so that a reply can be routed back to the page.
                    ExecuteRule(name, parames, cbId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void SetTitle(final String title) {
            if (!isTrustedPage()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseWebActivity.this.setTitle(title);
                }
            });
        }

        @JavascriptInterface
        public void BackToApp() {
            if (!isTrustedPage()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void BackToHome() {
            if (!isTrustedPage()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goHome();
                }
            });
        }

        @JavascriptInterface
        private void ExecuteRule(final String name, final String parames, final int cbId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    executeRule(name, parames, cbId);
                }
            });
        }

        @SuppressWarnings("unchecked")
        @JavascriptInterface
        public void OpenActicity(String jsonParams) {
            if (!isTrustedPage()) return;

            // Acts only when AppManager reports this activity as the current one, so a page in a
            // screen covered by another screen cannot open new screens.
            Activity temp = AppManager.getAppManager().currentActivity();
            boolean isCurrent = temp == BaseWebActivity.this;
            if (isCurrent) {
                if (StringUtil.strIsEmpty(jsonParams)) return;
                try {
                    // Expects {"data":{"to":"<class name>","data":{...}}}; the inner data object
                    // becomes the script_data extra, which initData of a BaseWebActivity reads
                    // into its model. A missing outer data object or an unknown class name throws
                    // and is only logged.
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    JSONObject data = jsonObject.optJSONObject("data");

                    String toLink = data.optString("to");
                    JSONObject toData = data.optJSONObject("data");

                    // Opens only the app's screens, which read script_data; the named class is not initialized before the check.
                    Class<Activity> forward = (Class<Activity>) Class.forName(toLink, false, getClassLoader());
                    if (forward != null && BaseActivity.class.isAssignableFrom(forward) && jsonParams != null) {
                        Intent intent = new Intent(BaseWebActivity.this, forward);
                        intent.putExtra("script_data", toData.toString());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void CloseWebView() {
            if (!isTrustedPage()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void Notify(String option) {
            if (!isTrustedPage()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(option);
                        // Posts the raw option string, not the parsed object, with its "tag" field
                        // as the event tag; e.g. {"tag":"refresh"} is posted with tag "refresh", a
                        // missing tag gives "", and invalid JSON posts nothing.
                        EventBus.getDefault().post(option, jsonObject.optString("tag"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void Share(final int cbId, final String parames) {
            if (!isTrustedPage()) return;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Expects a JSON object with shareTitle, shareContent, shareUrl, shareImageUrl
                    // and an optional shareMedias array; empty or unparsable parames ends the call
                    // with no share and no callback to the page.
                    JSONObject shareInfo = null;
                    if (StringUtil.strIsNotEmpty(parames)) {
                        try {
                            shareInfo = new JSONObject(parames);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (shareInfo == null) {
                        return;
                    }
                    final String shareTitle = shareInfo.optString("shareTitle");
                    final String shareContent = shareInfo.optString("shareContent");
                    final String shareUrl = shareInfo.optString("shareUrl");
                    final String shareImageUrl = shareInfo.optString("shareImageUrl");
                    JSONArray shareMedias = shareInfo.optJSONArray("shareMedias");
                    final String text = shareContent + shareUrl;
                    ShareUtil shareUtil;
                    // With no shareMedias the ShareUtil default constructor picks the platforms;
                    // otherwise each listed name is matched ignoring case to a SHARE_MEDIA at the
                    // same index, e.g. ["qq","sms"] gives [QQ, SMS].
                    if (shareMedias == null || shareMedias.length() == 0) {
                        shareUtil = new ShareUtil(BaseWebActivity.this);
                    } else {
                        SHARE_MEDIA[] sMedias = new SHARE_MEDIA[shareMedias.length()];
                        for (int i = 0; i < shareMedias.length(); i++) {
                            String shareMedia = shareMedias.optString(i);
                            if (shareMedia.equalsIgnoreCase("WEIXIN")) {
                                sMedias[i] = SHARE_MEDIA.WEIXIN;
                            } else if (shareMedia.equalsIgnoreCase("WEIXIN_CIRCLE")) {
                                sMedias[i] = SHARE_MEDIA.WEIXIN_CIRCLE;
                            } else if (shareMedia.equalsIgnoreCase("QQ")) {
                                sMedias[i] = SHARE_MEDIA.QQ;
                            } else if (shareMedia.equalsIgnoreCase("QZONE")) {
                                sMedias[i] = SHARE_MEDIA.QZONE;
                            } else if (shareMedia.equalsIgnoreCase("SMS")) {
                                sMedias[i] = SHARE_MEDIA.SMS;
                            } else if (shareMedia.equalsIgnoreCase("SINA")) {
                                sMedias[i] = SHARE_MEDIA.SINA;
                            }
                        }
                        shareUtil = new ShareUtil(BaseWebActivity.this, sMedias);
                    }
                    shareUtil.setShareContent(shareTitle, shareContent, text, shareUrl, shareImageUrl)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    JSONObject body = new JSONObject();
                                    try {
                                        body.put("shareMedia", share_media.name());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    nativeCallJs(cbId, null, body);
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    JSONObject body = new JSONObject();
                                    try {
                                        body.put("shareMedia", share_media.name());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    nativeCallJs(cbId, new JSONObject(), body);
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    JSONObject body = new JSONObject();
                                    try {
                                        body.put("shareMedia", share_media.name());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    nativeCallJs(cbId, new JSONObject(), body);
                                }
                            })
                            .share();
                }
            });
        }

    }

    public void nativeCallJs(int callBack, Object header, Object body) {
        // Built with String.format, so header and body are written with toString, strings
        // unquoted, and null becomes the literal null; e.g. 3, null and {"shareMedia":"QQ"} give
        // NativeCallJs(3,null,{"shareMedia":"QQ"}), which the page's global NativeCallJs function
        // receives.
        String address = "NativeCallJs(%s,%s,%s)";
        String mobileCall = String.format(address, callBack, header, body);
        webView.executeJS(mobileCall);
    }

    @Override
    public boolean overrideUrlLoading(WebView view, String url) {
        try {
            // The payment-result scheme finishes the screen with RESULT_OK or RESULT_CANCELED
            // according to its result parameter; any other result value is swallowed and the
            // screen stays open.
            if (url.startsWith("ctrippay://payResult")) {
                if (url.contains("result=ok")) {
                    setResult(RESULT_OK);
                    finish();
                } else if (url.contains("result=cancel")) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                return true;
            } else if (url.startsWith("weixin://")) {
                // This app scheme is handed to the system as an ACTION_VIEW intent because the
                // WebView cannot load it; if no app takes it, startActivity throws, the catch logs
                // it and false is returned.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            } else if (url.startsWith("http")) {

                // For http and https URLs PayTask checks for an H5 payment page; when it yields
                // order info, payment runs on an ExecutorTool thread and the URL it returns is
                // loaded back into the WebView on the UI thread. Other http URLs return false and
                // load normally.
                final PayTask task = new PayTask(BaseWebActivity.this);
                final String orderInfo = task.fetchOrderInfoFromH5PayUrl(url);
                if (!TextUtils.isEmpty(orderInfo)) {
                    ExecutorTool.execute(new Runnable() {
                        @Override
                        public void run() {
                            a result = task.h5Pay(orderInfo, true);
                            if (!TextUtils.isEmpty(result.a()))
                                BaseWebActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl(result.a());
                                    }
                                });

                        }
                    });
                    return true;
                } else
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void writeLog(String str) {

    }

    @Override
    public void updateVisitedHistory(WebView view, String url,
                                     boolean isReload) {

    }

    @Override
    public void receivedSslError(WebView view,
                                 SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load; no certificate problem is let through.
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Updated at each page start so that isTrustedPage judges bridge calls by the page now
        // loading rather than by the one first opened.
        currentUrl = url;
        if (isShowProgressBar)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void receivedError(WebView view, int errorCode,
                              String description, String failingUrl) {
    }

    @Override
    public void onPageFinished(WebView view, String url, boolean isSuccess, boolean isRefresh) {
        if (isShowProgressBar)
            progressBar.setVisibility(View.GONE);
        // The model's js runs after every finished page, not only the first.
        if (StringUtil.strIsNotEmpty(dataModel.getJs())) {
            webView.executeJS(dataModel.getJs());
        }
        // The follow-up runs only on hosts whose name contains the domain string tested here, and
        // is skipped on the pay host.
        String domain = PubFun.getDomainName(url);
        if (domain != null && ("m.ctrip.com".equalsIgnoreCase(domain) || domain.contains("ctrip.com"))) {
            if (domain.equals("pay.ctrip.com")) {
                return;
            }
            checkLizardIsSupported();
        }
    }

    public void checkLizardIsSupported() {
        // Posts webView.runnable only when CTLoginManager holds a user info model; onDestroy
        // removes that post again.
        if (CTLoginManager.getInstance().getUserInfoModel() != null) {
            webView.post(webView.runnable);
        }
    }

    private static boolean isCtripDomain(String domain) {
        // Matches the domain itself or any subdomain, ignoring case; the leading dot in the suffix
        // test stops a host that only ends in the same letters without a dot boundary, and null
        // gives false.
        return domain != null && (domain.equalsIgnoreCase("ctrip.com") || domain.toLowerCase().endsWith(".ctrip.com"));
    }

    private boolean isTrustedLink(WebDataModel model) {
        // Used only for models from a URI: the url has to sit on the matched domain, and html,
        // cookies and js all have to be empty.
        return model.getUrl() != null && isCtripDomain(PubFun.getDomainName(model.getUrl()))
                && StringUtil.strIsEmpty(model.getHtml())
                && StringUtil.strIsEmpty(model.getCookies())
                && StringUtil.strIsEmpty(model.getJs());
    }

    /**
     * A page is trusted when its host is on the matched domain, equals the host of the model url,
     * or equals the host of a non-empty baseURL, ignoring case; once the page moves to any other
     * host, calls are refused. The locals read each shared field once, and a null URL, model or
     * host refuses the call.
     */
    private boolean isTrustedPage() {
        String url = currentUrl;
        WebDataModel model = dataModel;
        if (url == null || model == null) return false;
        String domain = PubFun.getDomainName(url);
        if (domain == null) return false;
        if (isCtripDomain(domain)) return true;
        if (model.getUrl() != null && domain.equalsIgnoreCase(PubFun.getDomainName(model.getUrl()))) return true;
        return StringUtil.strIsNotEmpty(model.getBaseURL()) && domain.equalsIgnoreCase(PubFun.getDomainName(model.getBaseURL()));
    }

    @Override
    protected void onDestroy() {
        // Removes the posted runnable first so it cannot run on a destroyed view, drops the
        // "native" bridge, then destroys the WebView; failures are logged so the activity's
        // teardown still completes.
        super.onDestroy();
        if (webView != null) {
            try {
                webView.removeCallbacks(webView.runnable);
                webView.removeJavascriptInterface("native");
                webView.destroy();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public boolean onConsoleMessage(
            ConsoleMessage consoleMessage) {
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (isShowProgressBar)
            progressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The page's own title is shown only when the model gave none, so a model title always
        // wins.
        if (dataModel == null || StringUtil.strIsEmpty(dataModel.getTitle())) {
            txtTitle.setText(title);
        }
    }

    private void goHome() {
        // Opens the home screen with index 0 and then finishes; reached from the close button, the
        // last step of onBack and the BackToHome bridge call.
        BusObjectHelp.SwitchHomeActivity(BaseWebActivity.this, 0);
        BaseWebActivity.this.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Share results come back through onActivityResult, so they are forwarded to
            // UMShareAPI; its failures are only logged.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void addComment(Context context) {
        BaseBusinessUtil.setPingxing(context);
    }

}
