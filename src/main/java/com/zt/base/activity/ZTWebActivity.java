/*
 * A web screen that reports each lifecycle step to a rule engine, intercepts custom-scheme URLs
 * from the page, and relays script-initiated rule calls back to JavaScript. overrideUrlLoading
 * maps each URL to an action through ZTWebUtils: it opens native screens, starts a WXAPI payment,
 * shares, or sets the title, and defers any action it does not know to the base class. loadUrl
 * records the host of the first URL it loads. Later callback URLs get their placeholders filled
 * with version, channel, sign and user data only when they point at that same host. Pending rule
 * calls are tracked in the inherited callbackIds.
 */
package com.zt.base.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvefen.jsc.BaseService;
import com.zt.base.BaseWebActivity;
import com.zt.base.BusObjectHelp;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallback;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.callback.PayResultCallBack;
import com.zt.base.config.PayType;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.WeiXinPayMode;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.JsonUtil;
import com.zt.base.utils.Md5Util;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.ShareUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ZTWebUtils;
import com.zt.base.wxapi.WXPayCallback;

import ctrip.business.login.CTLoginManager;
import ctrip.business.login.businessmodel.UserInfoViewModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ZTWebActivity extends BaseWebActivity {

    /**
     * Appended to the server date before hashing in replaceUrl.
     */
    private final String partnerName = "weltarex";

    /**
     * Holds the text after "callback=" from a login request, and is reloaded in onActivityResult
     * once login succeeds.
     */
    private String callbackUrl = "";

    /**
     * Set once, from the first non-null URL passed to loadUrl, and never reassigned in this class.
     */
    private String loadedHost = null;

    @Override
    protected String getAcitveName() {
        // Builds the rule-name prefix from the runtime class, so subclasses get their own prefix.
        // For example, com.zt.base.activity.ZTWebActivity becomes ZTWebActivity, then
        // zTWebActivity, then zTWeb.
        String name = this.getClass().getName();
        if (name.lastIndexOf('.') > 0) {
            name = name.substring(name.lastIndexOf('.') + 1);
        }
        String activeName = name.substring(0, 1).toLowerCase() + name.substring(1);
        if (activeName.endsWith("Activity")) {
            activeName = activeName.substring(0, activeName.length() - 8);
        }

        return activeName;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The rule "<prefix>_onCreate" is requested before super.onCreate. Its result arrives
        // through afterCreateRule, and an error is only logged.
        long callbackId = BaseService.getInstance().callRuleMethod(getAcitveName() + "_onCreate", null, new ZTCallbackBase<JSONObject>() {

            @Override
            public void onError(TZError error) {
                SYLog.info(error.getMessage());
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                afterCreateRule(jsonObject);
            }
        });
        // Each rule call's id is added to the inherited callbackIds collection.
        callbackIds.add(callbackId);
        super.onCreate(bundle);
    }

    @Override
    protected void afterCreateRule(JSONObject apply) {

    }

    @Override
    public void onResume() {
        // The same pattern as onCreate, except that errors from the onResume and onPause rules are
        // silently ignored.
        long callbackId = BaseService.getInstance().callRuleMethod(getAcitveName() + "_onResume", null, new ZTCallbackBase<JSONObject>() {

            @Override
            public void onError(TZError error) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                afterResumeRule(jsonObject);
            }
        });
        callbackIds.add(callbackId);
        super.onResume();
    }

    @Override
    protected void afterResumeRule(JSONObject apply) {

    }

    @Override
    public void onPause() {
        long callbackId = BaseService.getInstance().callRuleMethod(getAcitveName() + "_onPause", null, new ZTCallbackBase<JSONObject>() {

            @Override
            public void onError(TZError error) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                afterPauseRule(jsonObject);
            }
        });
        callbackIds.add(callbackId);
        super.onPause();
    }

    @Override
    protected void afterPauseRule(JSONObject apply) {

    }

    @Override
    public boolean overrideUrlLoading(WebView view, final String url) {
        // Every action handled here returns true; only unrecognized actions fall through to the
        // base class.
        switch (ZTWebUtils.getWebViewAction(url)) {
            case TY_LOGIN:
                // split keeps only the part after the first "callback=". A URL that ends in
                // "callback=" splits into one element, so no login starts, but the URL is still
                // consumed.
                if (url.contains("callback=") && url.split("callback=").length > 1) {
                    callbackUrl = url.split("callback=")[1];
                    // The mobile query parameter of the callback URL is passed on to prefill the
                    // login screen.
                    BaseActivityHelper.switchToLoginTyActivity(this, PubFun.URLRequest(callbackUrl).get("mobile"));
                }
                return true;
            case ZX_FINISH:
                finish();
                return true;
            case WX_PAY:
                String content = url.replace("tieyouark://weltarex/WXPay?", "");
                String[] params = content.split("&");
                // sendWXPayReq reads payInfo, successUrl and cancelUrl by position from the first
                // three "&"-separated parts, so the page must send them in that order and encode
                // any "&" inside the values.
                if (params.length >= 3) {
                    sendWXPayReq(content);
                }
                return true;
            case TY_SHARE:
                // After the prefix and "shareInfo=" are removed, the rest is URL-decoded and
                // parsed as JSON. Missing keys become "" through optString, and malformed JSON
                // shares nothing.
                String share = url.replace("tieyouark://weltarex/Share?", "");
                share = share.replace("shareInfo=", "");
                share = URLDecoder.decode(share);
                String shareTitle = "";
                String shareContent = "";
                String shareUrl = "";
                String shareImageUrl = "";
                try {
                    JSONObject json = new JSONObject(share);
                    shareTitle = json.optString("shareTitle");
                    shareContent = json.optString("shareContent");
                    shareUrl = json.optString("shareUrl");
                    shareImageUrl = json.optString("shareImageUrl");

                    // The share body is the content followed directly by the link, with no
                    // separator.
                    String text = shareContent + shareUrl;
                    ShareUtil share_new = new ShareUtil(this);
                    share_new.setShareContent(shareTitle, shareContent, text, shareUrl, shareImageUrl).share();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            case TY_SELECT_SERVICE:
                EventBus.getDefault().post(0, "AUTO_SELECT_SERVICE");
                finish();
                return true;
            case TY_SET_TITLE:
                // The whole URL is decoded before the title parameter is extracted.
                String urlDesc = URLDecoder.decode(url);
                setTitle(PubFun.URLRequest(urlDesc).get("title"));
                return true;
            case TY_HOME:
                BusObjectHelp.SwitchTrainHomeActivity(this);
                finish();
                return true;
            case TY_FLIGHT_HOME:
                BusObjectHelp.SwitchFlightHomeActivity(this);
                finish();
                return true;
            case TY_GRADE:
                BaseBusinessUtil.setPingxing(this);
                return true;
            case TY_COUPON_LIST:
                BusObjectHelp.showCouponListActivity(this);
                return true;
            case BUS_COUPON_LIST:
                // Each of the three bus actions sends a user with no user info model to login with
                // an empty mobile instead. callbackUrl is left unchanged, so a later successful
                // login reloads whatever it last held.
                if (CTLoginManager.getInstance().getUserInfoModel() == null) {
                    BaseActivityHelper.switchToLoginTyActivity(context, "");
                } else {
                    BusObjectHelp.showBusCouponListActivity(this);
                }
                return true;
            case BUS_MILEAGE:
                if (CTLoginManager.getInstance().getUserInfoModel() == null) {
                    BaseActivityHelper.switchToLoginTyActivity(context, "");
                } else {
                    BusObjectHelp.showBusMileageActivity(this);
                    // Only the mileage screen also closes this page after opening.
                    finish();
                }
                return true;
            case BUS_ORDER_LIST:
                if (CTLoginManager.getInstance().getUserInfoModel() == null) {
                    BaseActivityHelper.switchToLoginTyActivity(context, "");
                } else {
                    BusObjectHelp.goBusOrderList(this);
                }
                return true;
            case BUS_LIST:
                String fromCity = "";
                String toCity = "";
                String fromDate = "";
                String utmSource = "";
                String decodedURL = null;
                try {
                    // If decoding fails, decodedURL stays null, the parsing is skipped, and the
                    // bus list opens with every parameter empty.
                    decodedURL = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                if (decodedURL != null && decodedURL.startsWith("tieyouark://weltarex/bus_list")) {
                    // A URL with no "?" makes indexOf return -1, so substring(0) keeps the whole
                    // URL. No part then starts with a known key, and every value stays empty.
                    String paramsString = decodedURL.substring(decodedURL.indexOf("?") + 1);
                    if (paramsString != null && !paramsString.equalsIgnoreCase("")) {
                        // Parameters here are separated by "&&", not "&". For example,
                        // "?fromCity=A&&toCity=B" gives fromCity "A" and toCity "B".
                        String[] paramsArry = paramsString.split("&&");
                        if (paramsArry != null && paramsArry.length > 0) {
                            for (int i = 0; i < paramsArry.length; i++) {
                                String paramsTmp = paramsArry[i];
                                if (paramsTmp != null && !paramsTmp.equalsIgnoreCase("")) {
                                    // Keys are matched by prefix, and each value is the text after
                                    // the first "=".
                                    if (paramsTmp.startsWith("fromCity")) {
                                        fromCity = paramsTmp.substring(paramsTmp.indexOf("=") + 1);
                                    } else if (paramsTmp.startsWith("toCity")) {
                                        toCity = paramsTmp.substring(paramsTmp.indexOf("=") + 1);
                                    } else if (paramsTmp.startsWith("fromDate")) {
                                        fromDate = paramsTmp.substring(paramsTmp.indexOf("=") + 1);
                                    } else if (paramsTmp.startsWith("utmSource")) {
                                        utmSource = paramsTmp.substring(paramsTmp.indexOf("=") + 1);
                                    }
                                }
                            }
                        }
                    }
                }
                BusObjectHelp.showBusListActivity(this, fromCity, toCity, fromDate, utmSource);
                return true;
            default:
                return super.overrideUrlLoading(view, url);
        }
    }

    @Override
    public void executeRule(String ident, String data, final int callBackID) {
        // A rule named in the configured methodBlackList is refused with a warning dialog, and no
        // reply is sent to the JavaScript callback.
        JSONArray arr = ZTConfig.getJSONArray("methodBlackList");
        if (arr != null && arr.length() > 0) {
            for (int i = 0; i < arr.length(); i++) {
                if (ident.equals(arr.optString(i))) {
                    BaseBusinessUtil.showWaringDialog(this, "非法访问！");
                    return;
                }
            }
        }
        JSONObject json = null;
        // Empty or unparsable data leaves json null, and the rule is still called with null.
        if (StringUtil.strIsNotEmpty(data)) {
            try {
                json = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long callbackId = BaseService.getInstance().callRuleMethod(ident, json, new ZTCallback<Object>() {

            @Override
            public void onError(TZError error) {
                // Errors go back to the page as a JSON object in the first slot; successful
                // results go in the second slot with a null error.
                nativeCallJs(callBackID, JsonUtil.toJsonObject(error), null);
            }

            @Override
            public void onSuccess(Object result) {
                nativeCallJs(callBackID, null, result);
            }

            @Override
            public void onFinish() {

            }
        });
        callbackIds.add(callbackId);
    }

    @Override
    public void loadUrl(String url) {
        // Only the first non-null URL sets loadedHost. Later loads do not change which host counts
        // as "ours".
        if (loadedHost == null && url != null) {
            loadedHost = Uri.parse(url).getHost();
        }
        // Placeholders are filled in every URL passed here, whatever its host.
        url = replaceUrl(url);
        webView.loadUrl(url);
    }

    /**
     * 以下参数取值从系统sdk或相应的Model取出
     */
    private String replaceUrl(String url) {
        // Each value defaults to "", so a placeholder whose lookup yields nothing becomes empty.
        String versionName = ""; // 版本号名称
        String versionCode = ""; // 版本号值
        String cAuth = "";// 用户标识
        String sign = ""; // 签名
        String channel = ""; // 渠道信息
        String clientType = "android"; // 返回客户端类型
        UserInfoViewModel userInfoModel = null;
        try {
            userInfoModel = CTLoginManager.getInstance().getUserInfoModel();
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName; // 版本号名称
            versionCode = String.valueOf(pi.versionCode); // 版本号值
            cAuth = userInfoModel != null ? userInfoModel.authentication : "";// 用户标识
            // The sign is the MD5 of the server date formatted as yyyyMMdd followed by
            // partnerName: eight digits plus the partner string.
            String signStr = DateUtil.DateToStr(PubFun.getServerTime(), "yyyyMMdd");
            signStr += partnerName;
            sign = Md5Util.md5(signStr); // 签名
            channel = AppUtil.getUMChannel(context); // 渠道信息

            // Each placeholder is written literally in parentheses, such as (sign). userId and
            // token are always removed, and cAuth is empty when no user is logged in.
            url = url.replaceAll("\\(userId\\)", "");
            url = url.replaceAll("\\(token\\)", "");
            url = url.replaceAll("\\(clientType\\)", clientType);
            url = url.replaceAll("\\(channel\\)", channel);
            url = url.replaceAll("\\(versionName\\)", versionName);
            url = url.replaceAll("\\(versionCode\\)", versionCode);
            url = url.replaceAll("\\(partnerName\\)", "weltarex");
            url = url.replaceAll("\\(sign\\)", sign);
            url = url.replaceAll("\\(cAuth\\)", cAuth);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return url;
    }

    private String replaceUrlForLoadedHost(String url) {
        // Hosts are compared case-insensitively. A URL with no host, or a call made before
        // loadedHost is set, comes back unchanged.
        String host = Uri.parse(url).getHost();
        if (host != null && host.equalsIgnoreCase(loadedHost)) {
            return replaceUrl(url);
        }
        return url;
    }

    /**
     * 发送微信支付
     */
    private void sendWXPayReq(String param) {
        String[] data = param.split("&");
        // Each part has its key prefix removed and is then URL-decoded. The caller has already
        // checked that at least three parts exist.
        String strInfo = URLDecoder.decode(data[0].replace("payInfo=", ""));
        final String successUrl = URLDecoder.decode(data[1].replace("successUrl=", ""));
        final String cancelUrl = URLDecoder.decode(data[2].replace("cancelUrl=", ""));

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(strInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObj != null) {
            // The parsed payInfo JSON is mapped onto WeiXinPayMode, and its fields are copied one
            // by one into the SDK's PayReq.
            WeiXinPayMode model = JsonTools.getBean(jsonObj.toString(), WeiXinPayMode.class);
            PayReq req = new PayReq();
            req.appId = model.getAppId();
            req.partnerId = model.getPartnerId();
            req.prepayId = model.getPrepayId();
            req.nonceStr = model.getNonceStr();
            req.timeStamp = model.getTimeStamp();
            req.packageValue = model.getPackageValue();
            req.sign = model.getSign();

            IWXAPI api = WXAPIFactory.createWXAPI(this, model.getAppId());
            int wxSdkVersion = api.getWXAppSupportAPI();
            // Payment proceeds only when the API level the SDK reports meets this threshold.
            // Otherwise the user gets a toast and nothing is sent.
            boolean PPS_ENABLE = (wxSdkVersion >= 0x22000001);
            if (PPS_ENABLE) {
                // The result handler is registered with WXPayCallback before the request is sent,
                // so it is already in place when the payment result is delivered.
                WXPayCallback.setPayResult(new PayResultCallBack() {

                    @Override
                    public void handlePayResult(PayType type, String result) {
                        dissmissDialog();
                        String reultMsg;
                        // Result 0 loads successUrl. -1, -2 and any other code load cancelUrl. An
                        // empty URL skips navigation but still shows the toast.
                        switch (Integer.parseInt(result)) {
                            case -1:
                                reultMsg = "支付失败";
                                if (StringUtil.strIsNotEmpty(cancelUrl)) {
                                    // This goes to webView directly, not through loadUrl, so
                                    // loadedHost is not touched here.
                                    webView.loadUrl(replaceUrlForLoadedHost(cancelUrl));
                                }
                                break;
                            case -2:
                                reultMsg = "用户取消";
                                if (StringUtil.strIsNotEmpty(cancelUrl)) {
                                    webView.loadUrl(replaceUrlForLoadedHost(cancelUrl));
                                }
                                break;
                            case 0:
                                reultMsg = "支付成功";
                                if (StringUtil.strIsNotEmpty(successUrl)) {
                                    webView.loadUrl(replaceUrlForLoadedHost(successUrl));
                                }
                                break;
                            default:
                                reultMsg = "支付失败";
                                if (StringUtil.strIsNotEmpty(cancelUrl)) {
                                    webView.loadUrl(replaceUrlForLoadedHost(cancelUrl));
                                }
                                break;
                        }

                        showToastMessage(reultMsg);
                    }
                });
                // A second API instance is created with no app id and then registered under the
                // payment's app id, and the request itself is sent through the first instance.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
                msgApi.registerApp(model.getAppId());
                api.sendReq(req);
            } else {
                showToastMessage("很抱歉，手机未安装微信或版本不支持。");
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // After a successful login, the stored callback URL is reloaded through
            // replaceUrlForLoadedHost, so a same-host page now gets the new user's cAuth.
            case BaseActivityHelper.LOGIN_TY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    webView.loadUrl(replaceUrlForLoadedHost(callbackUrl));

                }
                break;
            default:
                break;
        }

    }

}
