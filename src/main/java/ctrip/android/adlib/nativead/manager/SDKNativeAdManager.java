/*
 * Runs one ad request per getAd call and reports the outcome through the layout callback. getAd
 * traces the request, sends it, checks the answer, parses the seats and hands the model to
 * DoSuccessBannerManager. loadUrlOver then builds the view on the main looper. The same isBanner
 * flag picks the trace type, the parser type, the layout type and whether a dialog is made.
 */
package ctrip.android.adlib.nativead.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import org.json.JSONObject;

import ctrip.android.adlib.nativead.config.TripAdResult;
import ctrip.android.adlib.nativead.config.TripAdSdkBannerConfig;
import ctrip.android.adlib.nativead.config.TripAdSdkConfig;
import ctrip.android.adlib.nativead.listener.AdRequestCallback;
import ctrip.android.adlib.nativead.listener.LayoutInitCallBack;
import ctrip.android.adlib.nativead.model.ResponseAdDataModel;
import ctrip.android.adlib.nativead.view.AdNativeInsertDialog;
import ctrip.android.adlib.nativead.view.AdNativeLayout;
import ctrip.android.adlib.util.AdDeviceInfoUtil;
import ctrip.android.adlib.util.AdLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Banner and interstitial ads of one ad position: asks the ad service (SDKDataFromServer), turns a SUCCESS/200
 * answer into banner models (SDKDoResultServer), has their backgrounds fetched (DoSuccessBannerManager) and builds
 * the ad view on the main thread: a banner (AdNativeLayout, told through callBannerBack 0) or, for an
 * interstitial, the layout inside an AdNativeInsertDialog (callInsertBack). Anything else ends in
 * callBannerBack(-2, null) and callInsertBack with a null dialog and the reason.
 */
public class SDKNativeAdManager {
    /**
     * Trace keys for AdLogUtil.logUBTTrace; getAd traces REQUEST and failed traces REQUEST_FAILED,
     * each with a map from getUbtMap.
     */
    public final String REQUEST = "o_mkt_nad_request";
    public final String REQUEST_OK = "o_mkt_nad_request_ok";
    public final String REQUEST_FAILED = "o_mkt_nad_request_failed";
    public final String DOWN_FAILED = "o_mkt_nad_down_failed";
    public final String SHOW_FAILED = "o_mkt_nad_show_failed";
    private static final String SUCCESS = "SUCCESS";
    private static final int SUCCESS_CODE = 200;

    private final Context context;
    private final TripAdSdkConfig config;
    private final LayoutInitCallBack callBack;
    private final boolean isBanner;
    private final SDKDataFromServer dataFromServer = new SDKDataFromServer();
    private final SDKDoResultServer doResultServer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** isBanner: a banner (ad type 1); false: an interstitial dialog (ad type 2). */
    public SDKNativeAdManager(Context context, TripAdSdkConfig config, LayoutInitCallBack callBack, boolean isBanner) {
        this.context = context;
        this.config = config;
        this.callBack = callBack;
        this.isBanner = isBanner;
        // The parser gets the same type number as getUbtMap and the layout: 1 for a banner, 2 for
        // an interstitial.
        this.doResultServer = new SDKDoResultServer(isBanner ? 1 : 2);
    }

    public Map getUbtMap() {
        // A fresh map on each call, so failed can add its reason without that key showing up in
        // later traces.
        Map map = new HashMap();
        map.put("codeType", 1);
        map.put("impId", config.getImpId());
        map.put("adType", isBanner ? 1 : 2);
        return map;
    }

    /** Asks for the position's ads; failedNum: how many times the ads' images all failed before. */
    public void getAd(final int failedNum) {
        // Taken before the request is sent so responseTime covers the whole round trip; 850 ms
        // elapsed gives 0.85 s.
        final long requestStart = System.currentTimeMillis();
        AdLogUtil.logUBTTrace(!isBanner, REQUEST, getUbtMap());
        dataFromServer.getDataFromServer(config, new AdRequestCallback() {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                float responseTime = (System.currentTimeMillis() - requestStart) / 1000f;
                // All three checks must pass: a JSON object, a message equal to SUCCESS in any
                // case, and code 200. optInt yields 0 for a missing code, so such an answer fails
                // with reason "request fail code =0".
                if (jsonObj == null || !SUCCESS.equalsIgnoreCase(jsonObj.optString("message"))
                        || jsonObj.optInt("code") != SUCCESS_CODE) {
                    failed(jsonObj == null ? "request fail json null" : "request fail code =" + jsonObj.optInt("code"));
                    return;
                }
                // Seats are sized to the banner config's width and height, or to the window for
                // any other config; trackingid goes along with them.
                ResponseAdDataModel model = doResultServer.parseModel(jsonObj.optJSONArray("seats"), adWidth(), adHeight(),
                        jsonObj.optString("trackingid"));
                // A new helper per answer; failedNum and responseTime are passed on unchanged.
                new DoSuccessBannerManager(SDKNativeAdManager.this).doImageChange(model, failedNum, callBack, responseTime, isBanner);
            }

            @Override
            public void onFailed(String error) {
                // The error text is appended with no separator, so "timeout" becomes "request
                // failedtimeout".
                failed("request failed" + error);
            }
        });
    }

    private void failed(String reason) {
        Map map = getUbtMap();
        map.put("reason", reason);
        AdLogUtil.logUBTTrace(!isBanner, REQUEST_FAILED, map);
        // With no callback the failure is only traced. Otherwise both callbacks fire on each
        // failure, whether this manager serves a banner or an interstitial.
        if (callBack != null) {
            callBack.callInsertBack(TripAdResult.AD_SUCCESS, null, reason);
            callBack.callBannerBack(-2, null);
        }
    }

    /** The ads' images are in (or timed out): builds the ad view from the banners that loaded. */
    public void loadUrlOver(float responseTime, float imageDownTime, final ResponseAdDataModel model,
                            final boolean isTwoBanner, final boolean isThreeBanner) {
        AdLogUtil.d("SDKNativeAdManager", "response " + responseTime + "s, images " + imageDownTime + "s");
        // Views are created inside a post to the main looper, so this works from whatever thread
        // calls it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdNativeLayout layout = new AdNativeLayout(context)
                        .setWidthClip(model.widthClip)
                        .setConfig(config)
                        .setAdType(isBanner ? 1 : 2)
                        .setIsTwoBanner(isTwoBanner)
                        .setIsThreeBanner(isThreeBanner)
                        .setExposeType(model.exposureType)
                        .setHeightClip(model.heightClip)
                        .setInitCallBack(callBack)
                        .initViewData(model.bannerAds);
                // initView comes only after every setting and the banner list have been handed in
                // through the chain.
                layout.initView();
                // Only an interstitial is wrapped here: the layout goes into a dialog that fills
                // the width and wraps its height, and the dialog is handed back. A banner's layout
                // is given the callback through setInitCallBack and is not passed on from here.
                if (!isBanner && callBack != null) {
                    AdNativeInsertDialog dialog = new AdNativeInsertDialog(context, callBack, pageId());
                    dialog.insertDialog(layout, true, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    callBack.callInsertBack(TripAdResult.AD_SUCCESS, dialog, null);
                }
            }
        });
    }

    private String pageId() {
        // Falls back to "banner" when the page id is null or empty, as it is for any config
        // keeping TripAdSdkConfig's empty default.
        return config.getPageId() == null || config.getPageId().length() == 0 ? "banner" : config.getPageId();
    }

    private int adWidth() {
        return config instanceof TripAdSdkBannerConfig ? ((TripAdSdkBannerConfig) config).getWidth() : AdDeviceInfoUtil.getWindowWidth();
    }

    private int adHeight() {
        return config instanceof TripAdSdkBannerConfig ? ((TripAdSdkBannerConfig) config).getHeight() : AdDeviceInfoUtil.getWindowHeight();
    }
}
