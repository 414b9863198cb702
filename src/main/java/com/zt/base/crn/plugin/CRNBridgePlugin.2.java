package com.zt.base.crn.plugin;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvefen.jsc.BaseService;
import com.zt.base.AppManager;
import com.zt.base.bridge.business.ZTBridgeProxy;
import com.zt.base.bridge.proxy.MethodProxyBuilder;
import com.zt.base.callback.PayResultCallBack;
import com.zt.base.config.Config;
import com.zt.base.config.PayType;
import com.zt.base.crn.cache.CRNSessionCacheManager;
import com.zt.base.crn.pay.AliPayResultCallback;
import com.zt.base.crn.pay.PayUtil;
import com.zt.base.crn.util.CRNActivityResultManager;
import com.zt.base.crn.util.SafetyReadableMap;
import com.zt.base.debug.util.ZTDebugUtils;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.share.umremain.SHARE_MEDIA;
import com.zt.base.share.umremain.UMShareListener;
import com.zt.base.share.util.ShareCompatUtil;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.AlarmManagerUtil;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.PayResult;
import com.zt.base.utils.permission.PermissionResultListener;
import com.zt.base.utils.permission.ZTPermission;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;

import java.util.Map;
import org.simple.eventbus.EventBus;

/**
 * React Native bridge plugin exposing sharing, payment, calendar, phone and debug-mode methods to JS.
 */
public class CRNBridgePlugin extends BaseBridgePlugin {

    @CRNPluginMethod("aliPay")
    public void aliPay(final Activity activity, final String function, final ReadableMap map, final com.facebook.react.bridge.Callback callback) {
        if (!map.hasKey("payInfo")) return;
        final String payInfo = map.getString("payInfo");

        try {
            EventBus.getDefault().post(false, "T6_PAY_BACK");
            BaseBusinessUtil.showLoadingDialog(AppManager.getAppManager().currentActivity(), "正在前往支付...");
            final Handler mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    //支付处理完成后解散对话框
                    BaseBusinessUtil.dissmissDialog(AppManager.getAppManager().currentActivity());

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    EventBus.getDefault().post(resultStatus, "ALIPAY_RESULT");
                    executeSuccessCallback(function, callback, resultStatus);
                }
            };
            ExecutorTool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        PayTask alipay = new PayTask(AppManager.getAppManager().currentActivity());
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Message msg = new Message();
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(true, "T6_PAY_BACK");
                        executeFailedCallback(function, callback, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(true, "T6_PAY_BACK");
            executeFailedCallback(function, callback, e.getMessage());
            BaseService.getInstance().pushLog("openAlipay", e.toString(), null);
        }
    }

    @CRNPluginMethod("appExist")
    public void appExist(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        final ReadableMap safetyMap = new SafetyReadableMap(map);
        String type = safetyMap.getString("type");
        String url = safetyMap.getString("url");

        if (TextUtils.isEmpty(type)) type = "package";

        Boolean existed = false;
        if ("".equals(url)) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, Config.WX_APP_ID);
            existed = api.getWXAppSupportAPI() < 570425345 ? false : true;
        } else if ("uri".equals(type)) {
            existed = AppUtil.appExistedByUri(AppManager.getAppManager().currentActivity(), url);
        } else if ("intent".equals(type)) {
            existed = AppUtil.appExistedByIntent(AppManager.getAppManager().currentActivity(), url);
        } else if ("package".equals(type)) {
            existed = AppUtil.appExistedByPackage(AppManager.getAppManager().currentActivity(), url);
        }

        executeSuccessCallback(function, callback, existed);
    }

    @CRNPluginMethod("breakJsCallback")
    public void breakJsCallback(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        ZTBridgeProxy.breakJsCallback(MethodProxyBuilder.build(activity, function, map, callback));
    }

    @CRNPluginMethod("callScript")
    public void callScript(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        ZTBridgeProxy.callScript(MethodProxyBuilder.build(activity, function, map, callback));
    }

    @CRNPluginMethod("callbackToPage")
    public void callbackToPage(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        final ReadableMap safetyMap = new SafetyReadableMap(map);
        ReadableMap callbackData = safetyMap.getMap("callbackData");
        String callbackId = safetyMap.getString("callbackId");
        if (TextUtils.isEmpty(callbackId)) return;

        JSONObject data = callbackData == null ? new JSONObject() : ReactNativeJson.convertMapToFastJson(callbackData);
        CRNActivityResultManager.getInstance().invokeCallback(Integer.parseInt(callbackId), data);
    }

    @CRNPluginMethod("addSessionData")
    public void addSessionData(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        if (!map.hasKey("data")) {
            executeFailedCallback(function, callback, "data is empty");
            return;
        }

        String key;
        JSONObject data = ReactNativeJson.convertMapToFastJson(map.getMap("data"));
        if (map.hasKey("key") && !TextUtils.isEmpty(map.getString("key"))) {
            key = map.getString("key");
            CRNSessionCacheManager.getInstance().addSessionCache(key, data);
        } else {
            key = CRNSessionCacheManager.getInstance().addSessionCache(data);
        }

        JSONObject callbackData = new JSONObject();
        callbackData.put("key", key);

        executeSuccessCallback(function, callback, callbackData);
    }

    @CRNPluginMethod("changeDebugMode")
    public void changeDebugMode(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(activity.VIBRATOR_SERVICE);
        vibrator.vibrate(500);

        boolean debugMode = !ZTDebugUtils.isDebugMode();
        if (debugMode) {
            ZTDebugUtils.saveDebugFile();
        } else {
            ZTDebugUtils.deleteDebugFile();
        }
        executeSuccessCallback(function, callback, debugMode);
    }

    @CRNPluginMethod("addSystemCalendarEvent")
    public void addSystemCalendarEvent(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        final ReadableMap safetyMap = new SafetyReadableMap(map);
        String startTime = safetyMap.getString("startTime");
        String continueTime = safetyMap.getString("continueTime");
        String simpleTitle = safetyMap.getString("simpleTitle");
        String title = safetyMap.getString("title");

        AlarmManagerUtil.insertCalendar(activity, simpleTitle, title, startTime, continueTime, new AlarmManagerUtil.CalendarManagerListener() {

            @Override
            public void insertCalender(int status, String errMsg) {
                if (status == 1) {
                    executeSuccessCallback(function, callback, true);
                } else if (status == -99) {
                    executeFailedCallback(function, callback, "");
                } else if (status == 2) {
                    executeFailedCallback(function, callback, "您已添加过这个时间点的日历");
                }
            }
        });
    }

    @CRNPluginMethod("callPhone")
    public void callPhone(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        String phone = "";
        if (null != map) phone = map.getString("number");
        AppUtil.dialPhone(activity, phone);
    }

    @CRNPluginMethod("callPay")
    public void callPay(final Activity activity, final String function, final ReadableMap map, final com.facebook.react.bridge.Callback callback) {
        final ReadableMap safetyMap = new SafetyReadableMap(map);
        String type = safetyMap.getString("type");
        if (TextUtils.isEmpty(type)) {
            executeFailedCallback(function, callback, "");
            return;
        }

        switch (type) {
            case "wechat":
                ReadableMap payMap = safetyMap.getMap("payInfo");
                if (null == payMap) {
                    executeFailedCallback(function, callback, "");
                    return;
                }

                PayUtil.doWeChatPay(activity, buildWeChatPayReq(payMap), new PayResultCallBack() {
                    @Override
                    public void handlePayResult(PayType type, String payResult) {
                        if (TextUtils.isEmpty(payResult)) {
                            executePayResultCallback(function, callback, -1, "");
                            return;
                        }

                        switch (payResult) {
                            case "0":
                                executePayResultCallback(function, callback, 1, null);
                                break;
                            case "-1":
                                executePayResultCallback(function, callback, -1, "");
                                break;
                            case "-2":
                                executePayResultCallback(function, callback, -2, "");
                                break;
                            default:
                                executePayResultCallback(function, callback, -1, "");
                                break;
                        }
                    }
                });

                break;
            case "alipay":
                String payInfo = safetyMap.getString("payInfo");
                if (TextUtils.isEmpty(payInfo)) {
                    executeFailedCallback(function, callback, "");
                    return;
                }

                PayUtil.doAliPay(activity, payInfo, new AliPayResultCallback() {
                    @Override
                    public void handlePayResult(int code, String msg) {
                        executePayResultCallback(function, callback, code, msg);
                    }
                });

                break;
            case "bank":
                payInfo = safetyMap.getString("payInfo");
                if (TextUtils.isEmpty(payInfo)) {
                    executePayResultCallback(function, callback, -1, "");
                    return;
                }

                int requestCode = mResultManager.registerResultCallback(new CRNActivityResultManager.ResultCallback() {
                    @Override
                    public void onResultOK(Intent data) {
                        executePayResultCallback(function, callback, 1, null);
                    }

                    @Override
                    public void onResultCanceled() {
                        executePayResultCallback(function, callback, -2, "");
                    }
                });

                BaseActivityHelper.ShowBrowseActivity(activity, "", payInfo, requestCode);

                break;
        }
    }

    private void shareToSinglePlatform(final Activity activity, final String function, final com.facebook.react.bridge.Callback callback, final SHARE_MEDIA shareMedia, ReadableMap map) {
        final UMShareListener umShareListener = buildShareListener(function, callback);
        final ReadableMap safetyMap = new SafetyReadableMap(map);

        final String link = safetyMap.getString("link");
        final String title = safetyMap.getString("title");
        final String iconUrl = safetyMap.getString("iconUrl");
        final String shareType = safetyMap.getString("shareType");
        final String wxMinPath = safetyMap.getString("wxMinPath");
        final String description = safetyMap.getString("description");
        final String content = safetyMap.getString("content");
        final String imageBase64 = safetyMap.getString("imageBase64");
        final String shareImgUrl = safetyMap.getString("shareImgUrl");
        safetyMap.getBoolean("useNewShare");
        final int miniprogramType = safetyMap.getInt("miniprogramType");

        if ("".equalsIgnoreCase(shareType)) {
            shareH5(shareMedia, umShareListener, title, description, iconUrl, link);
        } else if ("text".equalsIgnoreCase(shareType)) {
            shareText(shareMedia, title, content, umShareListener);
        } else {
            ZTPermission.get((FragmentActivity) activity).requestPermission(ZTPermission.STORAGE_PERMISSIONS, new PermissionResultListener() {
                @Override
                public void onGranted() {
                    if ("".equalsIgnoreCase(shareType)) {
                        shareBase64Image(function, callback, shareMedia, umShareListener, imageBase64);
                    } else if ("shareImgUrl".equalsIgnoreCase(shareType)) {
                        shareUrlImage(function, callback, shareMedia, umShareListener, shareImgUrl);
                    } else if ("sendWeibo".equals(shareType)) {
                        ShareCompatUtil.INSTANCE.compatShareWB(shareMedia, title, content, imageBase64, umShareListener);
                    } else if ("wxMin".equalsIgnoreCase(shareType)) {
                        ShareCompatUtil.INSTANCE.compatShareWxMiniByType(shareMedia, title, description, iconUrl, wxMinPath, link, miniprogramType, umShareListener);
                    } else {
                        executeFailedCallback(function, callback, "未知的分享类型");
                    }
                }

                @Override
                public void onRefused() {
                    ToastView.showToast("");
                    executeFailedCallback(function, callback, "");
                }
            });
        }
    }

    private void shareUrlImage(final String function, final com.facebook.react.bridge.Callback callback, final SHARE_MEDIA shareMedia, final UMShareListener umShareListener, String shareImgUrl) {
        if (TextUtils.isEmpty(shareImgUrl)) {
            executeFailedCallback(function, callback, "");
        } else {
            ShareCompatUtil.INSTANCE.compatUmShareImage(shareMedia, shareImgUrl, umShareListener);
        }
    }
}
