/*
 * Exposes native actions to a bound WebView's scripts and relays rule results back into that page.
 * Page scripts call the @JavascriptInterface methods directly; invokeNative parses a JSON request
 * of ruleName, callbackId and data and runs the rule through BaseService. runRule's callback wraps
 * success or failure with the same callbackId and resultToJs delivers it by loading a javascript:
 * URL that calls handleCallback. The formatToJs helpers build the same reply shape with code,
 * message, callbackId and data for callers that produce replies themselves.
 */
package com.ixvefen.jsc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.BaseBusinessUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS交互
 */
public class JsInteractor {

    /**
     * {0} is replaced by the escaped JSON result, which ends up inside a single-quoted JS string.
     */
    public static final String JS_INTERFACE = "javascript:handleCallback('{0}')";
    private WebView mBindWebView;

    /**
     * JS回调时 传递result JSONObject的内容
     */
    public static final String JS_RESULT_DATA = "data";
    public static final String JS_RESULT_CODE = "code";
    public static final String JS_RESULT_MESSAGE = "message";
    /**
     * Same key as JS_DATA_CALLBACK_ID, so a request's id comes back under the name it was sent
     * with.
     */
    public static final String JS_RESULT_CALLBACK_ID = "callbackId";


    /**
     * JS调用native时 传入JSONObject的内容
     */
    public static final String JS_DATA_CALLBACK_ID = "callbackId";
    public static final String JS_DATA_DATA = "data";
    public static final String JS_DATA_RULE_NAME = "ruleName";

    public JsInteractor(WebView webView) {

        mBindWebView = webView;
    }

    @JavascriptInterface
    public void invokeShare(String packageName, String name, String url) {

        Intent intent = new Intent();
        // Each argument is URI-encoded so characters such as & or = in a name or URL cannot break
        // the query string.
        Uri data = Uri.parse("app://share.example/share?&package=" + Uri.encode(packageName) + "&description=" + Uri.encode(name) + "&url=" + Uri.encode(url));
        intent.setData(data);
        mBindWebView.getContext().startActivity(intent);
    }

    @JavascriptInterface
    public void invokeToast(final String content) {
        ToastView.showToast(content, mBindWebView.getContext());
    }

    @JavascriptInterface
    public void invokeProgressDialog(final String content) {
        // The WebView must have an Activity as its context; any other context throws
        // ClassCastException here.
        BaseBusinessUtil.showLoadingDialog((Activity) mBindWebView.getContext(), content);
    }

    @JavascriptInterface
    public void invokeProgressDialogDismiss() {
        BaseBusinessUtil.dissmissDialog((Activity) mBindWebView.getContext());
    }

    @JavascriptInterface
    final public void invokeNative(String data) {
        try {
            // All three keys are required and data must be an object; any missing or mistyped key
            // shows the format-error toast and runs nothing.
            JSONObject jo = new JSONObject(data);
            String ruleName = jo.getString(JS_DATA_RULE_NAME);
            String callbackID = jo.getString(JS_DATA_CALLBACK_ID);
            JSONObject param = jo.getJSONObject(JS_DATA_DATA);
            runRule(param, ruleName, callbackID);
        } catch (JSONException e) {
            ToastView.showToast("数据格式错误", mBindWebView.getContext());
        }
    }

    public static void resultToJs(WebView webView, String result) {
        // Backslashes are doubled first so the backslashes added for quotes are not doubled too;
        // it's becomes it\'s, and 50% becomes 50%25 so decoding the javascript: URL gives back
        // 50%.
        String escaped = result.replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25");
        String script = JS_INTERFACE.replace("{0}", escaped);
        webView.loadUrl(script);
    }

    public static String formatToJs(int code, String msg, String callbackId, JSONObject data) {

        JSONObject result = new JSONObject();
        String json = "";

        try {
            result.put(JS_RESULT_CODE, code);
            result.put(JS_RESULT_MESSAGE, msg);
            result.put(JS_RESULT_CALLBACK_ID, callbackId);
            // org.json drops a key whose value is null, so a null data or msg leaves that key out
            // instead of writing null.
            result.put(JS_RESULT_DATA, data);//could be null
            json = result.toString();
        } catch (JSONException e) {
        }
        // Returns an empty string if building the object failed.
        return json;
    }


    public static String formatToJs(int code, String msg, String callbackId, String data) {

        String json = "";
        try {
            // Text that does not parse as a JSON object still yields a reply, just without a data
            // key.
            JSONObject jsonData = new JSONObject(data);
            json = formatToJs(code, msg, callbackId, jsonData);
        } catch (JSONException e) {
            json = formatToJs(code, msg, callbackId, (JSONObject) null);
        }
        return json;
    }

    protected void runRule(JSONObject param, String ruleName, final String callbackID) {

        BaseService.getInstance().callRuleMethod(ruleName, param, new ZTCallbackBase<JSONObject>() {
            @Override
            public void onSuccess(final JSONObject result) {
                // A null result shows a toast and sends nothing to the page, so that callbackId
                // gets no reply.
                if (result == null) {
                    ToastView.showToast("数据格式错误", mBindWebView.getContext());
                    return;
                }

                try {
                    JSONObject data = new JSONObject();
                    data.put(JS_RESULT_CALLBACK_ID, callbackID);
                    data.put(JS_RESULT_DATA, result);
                    // Success replies carry code 0 and the rule result under data; failures below
                    // carry code -1 and the error text under message.
                    data.put(JS_RESULT_CODE, 0);

                    resultToJs(mBindWebView, data.toString());
                    return;
                } catch (JSONException e) {
                    ToastView.showToast("数据格式错误", mBindWebView.getContext());
                }

            }

            @Override
            public void onError(final TZError error) {
                try {
                    JSONObject data = new JSONObject();
                    data.put(JS_RESULT_CALLBACK_ID, callbackID);

                    data.put(JS_RESULT_MESSAGE, error.getMessage());
                    data.put(JS_RESULT_CODE, -1);

                    resultToJs(mBindWebView, data.toString());
                    return;
                } catch (JSONException e) {
                    ToastView.showToast("数据格式错误", mBindWebView.getContext());
                }
            }
        });
    }
}
