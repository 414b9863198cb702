package com.zt.base.crn.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zt.base.AppManager;
import com.zt.base.config.Config;
import com.zt.base.crn.util.CRNActivityResultManager;
import com.zt.base.crn.util.CRNUtil;
import com.zt.base.crn.util.SafetyReadableMap;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.CtripLoginHelper;
import com.zt.base.result.ActivityResultManager;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.BeatNewSecurityUtil;
import com.zt.base.utils.JSONObjectBuilder;
import com.zt.base.utils.PhonePickUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.UmengEventUtil;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.CtripURLUtil;

import hotfix.runtime.patch.PatchDispatcher;

import org.json.JSONArray;

public class CRNBridgePlugin extends BaseBridgePlugin {

    @CRNPluginMethod("isNetworkConnected")
    public void isNetworkConnected(Activity activity, String function, ReadableMap params, Callback callback) {
        if (PatchDispatcher.find("", 19) != null) {
            PatchDispatcher.find("", 19).dispatch(19, new Object[]{activity, function, params, callback}, this);
            return;
        }
        ConnectivityManager mConnectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = mConnectivityManager == null ? null : mConnectivityManager.getActiveNetworkInfo();
        boolean isConnected = netInfo != null && netInfo.isConnected();
        callback.invoke(CRNPluginManager.buildSuccessMap(function), isConnected);
    }

    @CRNPluginMethod("logCode")
    public void logCode(Activity activity, String function, ReadableMap params, Callback callback) {
        if (PatchDispatcher.find("", 14) != null) {
            PatchDispatcher.find("", 14).dispatch(14, new Object[]{activity, function, params, callback}, this);
            return;
        }
        if (params != null) {
            if (!TextUtils.isEmpty(params.getString("logCode"))) {
                final String logCode = params.getString("logCode");
            }
        }
    }

    @CRNPluginMethod("logPage")
    public void logPage(Activity activity, String function, ReadableMap params, Callback callback) {
        if (PatchDispatcher.find("", 12) != null) {
            PatchDispatcher.find("", 12).dispatch(12, new Object[]{activity, function, params, callback}, this);
            return;
        }
        if (params != null) {
            TextUtils.isEmpty(params.getString("pageId"));
        }
    }

    @CRNPluginMethod("logout")
    public void logout(Activity activity, String function, ReadableMap params, Callback callback) {
        if (PatchDispatcher.find("", 104) != null) {
            PatchDispatcher.find("", 104).dispatch(104, new Object[]{activity, function, params, callback}, this);
            return;
        }
        CtripLoginHelper.loginout();
        ToastView.showToast("");
        UmengEventUtil.addUmentEventWatch("PC_my_weltarex_quit");
    }

    @CRNPluginMethod("makeSign")
    public void makeSign(Activity activity, String function, ReadableMap params, Callback callback) {
        if (PatchDispatcher.find("", 101) != null) {
            PatchDispatcher.find("", 101).dispatch(101, new Object[]{activity, function, params, callback}, this);
            return;
        }
        ReadableMap readableMap = new SafetyReadableMap(params);
        String data = readableMap.getString("data");
        ReadableArray keys = readableMap.getArray("keys");
        JSONArray keysArr = new JSONArray();
        if (keys != null) {
            for (int i = 0; i < keys.size(); i++) {
                keysArr.put(keys.getString(i));
            }
        }
        BeatNewSecurityUtil.callSign(data, keysArr, new BeatNewSecurityUtil.SignResultCallback() {
            @Override
            public void onResult(String result) {
                if (PatchDispatcher.find("", 1) != null) {
                    PatchDispatcher.find("", 1).dispatch(1, new Object[]{result}, this);
                    return;
                }
                executeSuccessCallback(function, callback, JSONObjectBuilder.get().add("result", result).build());
            }

            @Override
            public void onFail() {
                if (PatchDispatcher.find("", 2) != null) {
                    PatchDispatcher.find("", 2).dispatch(2, new Object[0], this);
                    return;
                }
                executeFailedCallback(function, callback, "result is null");
            }
        });
    }

    @CRNPluginMethod("makeSimpleSign")
    public void makeSimpleSign(Activity activity, String function, ReadableMap params, Callback callback) {
        if (PatchDispatcher.find("", 100) != null) {
            PatchDispatcher.find("", 100).dispatch(100, new Object[]{activity, function, params, callback}, this);
            return;
        }
        ReadableMap readableMap = new SafetyReadableMap(params);
        String data = readableMap.getString("data");
        BeatNewSecurityUtil.callSimpleSign(data, new BeatNewSecurityUtil.SignResultCallback() {
            @Override
            public void onResult(String result) {
                if (PatchDispatcher.find("", 1) != null) {
                    PatchDispatcher.find("", 1).dispatch(1, new Object[]{result}, this);
                    return;
                }
                executeSuccessCallback(function, callback, JSONObjectBuilder.get().add("result", result).build());
            }

            @Override
            public void onFail() {
                if (PatchDispatcher.find("", 2) != null) {
                    PatchDispatcher.find("", 2).dispatch(2, new Object[0], this);
                    return;
                }
                executeFailedCallback(function, callback, "result is null");
            }
        });
    }

    @CRNPluginMethod("makeStrongToken")
    public void makeStrongToken(Activity activity, String function, ReadableMap params, Callback callback) {
        if (PatchDispatcher.find("", 102) != null) {
            PatchDispatcher.find("", 102).dispatch(102, new Object[]{activity, function, params, callback}, this);
            return;
        }
        BeatNewSecurityUtil.getBNToken(new BeatNewSecurityUtil.SignResultCallback() {
            @Override
            public void onResult(String result) {
                if (PatchDispatcher.find("", 1) != null) {
                    PatchDispatcher.find("", 1).dispatch(1, new Object[]{result}, this);
                    return;
                }
                executeSuccessCallback(function, callback, JSONObjectBuilder.get().add("result", result).build());
            }

            @Override
            public void onFail() {
                if (PatchDispatcher.find("", 2) != null) {
                    PatchDispatcher.find("", 2).dispatch(2, new Object[0], this);
                    return;
                }
                executeFailedCallback(function, callback, "result is null");
            }
        });
    }

    @CRNPluginMethod("makeStrongToken2")
    public void makeStrongToken2(Activity activity, String function, ReadableMap params, Callback callback) {
        if (PatchDispatcher.find("", 103) != null) {
            PatchDispatcher.find("", 103).dispatch(103, new Object[]{activity, function, params, callback}, this);
            return;
        }
        BeatNewSecurityUtil.getBNToken2(new BeatNewSecurityUtil.SignResultCallback() {
            @Override
            public void onResult(String result) {
                if (PatchDispatcher.find("", 1) != null) {
                    PatchDispatcher.find("", 1).dispatch(1, new Object[]{result}, this);
                    return;
                }
                executeSuccessCallback(function, callback, JSONObjectBuilder.get().add("result", result).build());
            }

            @Override
            public void onFail() {
                if (PatchDispatcher.find("", 2) != null) {
                    PatchDispatcher.find("", 2).dispatch(2, new Object[0], this);
                    return;
                }
                executeFailedCallback(function, callback, "result is null");
            }
        });
    }

    @CRNPluginMethod("onMapRoutePage")
    public void onMapRoutePage(Activity activity, String function, final ReadableMap params, Callback callback) {
        if (PatchDispatcher.find("", 36) != null) {
            PatchDispatcher.find("", 36).dispatch(36, new Object[]{activity, function, params, callback}, this);
            return;
        }

        ReadableMap readableMap = new SafetyReadableMap(params);
        if (!readableMap.hasKey("hotelId")) {
            executeFailedCallback(function, callback, "hotelId is empty");
            return;
        }
        if (!readableMap.hasKey("name")) {
            executeFailedCallback(function, callback, "name is empty");
            return;
        }
        if (!readableMap.hasKey("address")) {
            executeFailedCallback(function, callback, "address is empty");
            return;
        }
        if (!readableMap.hasKey("")) {
            executeFailedCallback(function, callback, "geoList is empty");
            return;
        }

        BaseActivityHelper.switchToHotelMapActivity(activity, ReactNativeJson.convertMapToFastJson(readableMap));
    }

    @CRNPluginMethod("openAddressBook")
    public void openAddressBook(final Activity activity, final String function, final ReadableMap params, final Callback callback) {
        if (PatchDispatcher.find("", 29) != null) {
            PatchDispatcher.find("", 29).dispatch(29, new Object[]{activity, function, params, callback}, this);
            return;
        }
        try {
            AppManager.getAppManager().phonePickCallback = new PhonePickUtil.PickCallback() {
                @Override
                public void onPicked(String phoneNumber) {
                    if (PatchDispatcher.find("", 1) != null) {
                        PatchDispatcher.find("", 1).dispatch(1, new Object[]{phoneNumber}, this);
                        return;
                    }
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                        object.put("phoneNumber", phoneNumber);
                        executeSuccessCallback(function, callback, object);
                    }
                }
            };
            int requestCode = mResultManager.registerResultCallback(new CRNActivityResultManager.ResultCallback() {
                @Override
                public void onResultOK(final Intent data) {
                    if (PatchDispatcher.find("", 2) != null) {
                        PatchDispatcher.find("", 2).dispatch(2, new Object[]{data}, this);
                        return;
                    }
                    PhonePickUtil.retrievePhone(activity, data, new PhonePickUtil.PickCallback() {
                        @Override
                        public void onPicked(String phoneNumber) {
                            if (PatchDispatcher.find("", 1) != null) {
                                PatchDispatcher.find("", 1).dispatch(1, new Object[]{phoneNumber}, this);
                                return;
                            }
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                executeSuccessCallback(function, callback, phoneNumber);
                            }
                        }
                    });
                }

                @Override
                public void onResultCanceled() {
                    if (PatchDispatcher.find("", 1) != null) {
                        PatchDispatcher.find("", 1).dispatch(1, new Object[0], this);
                        return;
                    }
                    handleActivityCancelResult(function, callback);
                }
            });
            PhonePickUtil.startPickPhone((FragmentActivity) activity, requestCode);
        } catch (Exception e) {
            executeFailedCallback(function, callback, e.getMessage());
        }
    }


    @CRNPluginMethod("openCRNBottomSheetDialog")
    public void openCRNBottomSheetDialog(final Activity activity, final String function, final ReadableMap params, final Callback callback) {
        if (PatchDispatcher.find("", 117) != null) {
            PatchDispatcher.find("", 117).dispatch(117, new Object[]{activity, function, params, callback}, this);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            executeFailedCallback(function, callback, "activity should be instance of FragmentActivity");
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        SafetyReadableMap eventParams = new SafetyReadableMap(params);
        int maxHeight = eventParams.getInt("maxHeight");
        double heightRatio = eventParams.getDouble("heightRatio");
        String title = eventParams.getString("title");
        boolean hideCloseButton = eventParams.getBoolean("hideCloseButton");
        String path = eventParams.getString("url");
        JSONObject crnParams = null;
        if (eventParams.getMap("crnParams") != null) {
            crnParams = ReactNativeJson.convertMapToFastJson(eventParams.getMap("crnParams"));
        }
        if (path != null && CtripURLUtil.isCRNURL(path)) {
            if (0 != heightRatio) {
                BaseBusinessUtil.showCRNBottomSheetDialog(fragmentActivity.getSupportFragmentManager().beginTransaction(), path, crnParams, hideCloseButton, (float) heightRatio, title);
            } else {
                BaseBusinessUtil.showCRNBottomSheetDialog(fragmentActivity.getSupportFragmentManager().beginTransaction(), path, crnParams, hideCloseButton, maxHeight, title);
            }
        } else {
            executeFailedCallback(function, callback, "path is null");
        }
    }

    @CRNPluginMethod("openCRNPage")
    public void openCRNPage(final Activity activity, final String function, final ReadableMap params, final Callback callback) {
        if (PatchDispatcher.find("", 82) != null) {
            PatchDispatcher.find("", 82).dispatch(82, new Object[]{activity, function, params, callback}, this);
            return;
        }
        SafetyReadableMap safetyReadableMap = new SafetyReadableMap(params);
        final String url = safetyReadableMap.getString("url");
        if (CtripURLUtil.isCRNURL(url)) {
            mResultManager.registerResultCallback(new CRNActivityResultManager.ResultCallback() {
                @Override
                public void onResultOK(Intent data) {
                    if (PatchDispatcher.find("", 2) != null) {
                        PatchDispatcher.find("", 2).dispatch(2, new Object[]{data}, this);
                        return;
                    }
                    com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        for (String key : bundle.keySet()) {
                            object.put(key, bundle.get(key));
                        }
                    }
                    executeSuccessCallback(function, callback, object);
                }

                @Override
                public void onResultCanceled() {
                    if (PatchDispatcher.find("", 1) != null) {
                        PatchDispatcher.find("", 1).dispatch(1, new Object[0], this);
                        return;
                    }
                    handleActivityCancelResult(function, callback);
                }
            });
            com.alibaba.fastjson.JSONObject properties = new com.alibaba.fastjson.JSONObject();
            CRNUtil.switchCRNPage(activity, url, properties);
        }
    }

    @CRNPluginMethod("openCreditPay")
    public void openCreditPay(final Activity activity, final String function, final ReadableMap params, final Callback callback) {
        if (PatchDispatcher.find("", 50) != null) {
            PatchDispatcher.find("", 50).dispatch(50, new Object[]{activity, function, params, callback}, this);
            return;
        }
        SafetyReadableMap safetyReadableMap = new SafetyReadableMap(params);
        final String type = safetyReadableMap.getString("type");
        String payUrl = safetyReadableMap.getString("url");
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(payUrl)) {
            try {
                if ("alipay".equalsIgnoreCase(type)) {
                    if (!PubFun.isAlipayExist(activity)) {
                        executeFailedCallback(function, callback, "很抱歉，手机未安装支付宝或版本不支持。");
                    } else {
                        Uri ali_uri = Uri.parse(payUrl);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, ali_uri));
                    }
                } else if ("weixin".equalsIgnoreCase(type)) {
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, Config.WX_APP_ID);
                    boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
                    if (!isPaySupported) {
                        executeFailedCallback(function, callback, "很抱歉，手机未安装微信或版本不支持。");
                    } else {
                        OpenWebview.Req req = new OpenWebview.Req();
                        req.url = payUrl;
                        api.sendReq(req);
                    }
                } else if ("weixinOpenBusiness".equalsIgnoreCase(type)) {
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, Config.WX_APP_ID);
                    boolean isPaySupported = api.getWXAppSupportAPI() >= 0x25020100;
                    if (!isPaySupported) {
                        executeFailedCallback(function, callback, "很抱歉，手机未安装微信或版本不支持。");
                    } else {
                        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                        req.businessType = "wxpayScoreEnable";
                        req.query = "apply_permissions_token=" + payUrl;
                        req.extInfo = "{\"miniProgramType\": 0}";// 0正式版  1测试版  2体验版
                        api.sendReq(req);
                    }
                }
            } catch (Exception e) {
                SYLog.error(e);
                executeFailedCallback(function, callback, e.getMessage());
            }
        } else {
            executeFailedCallback(function, callback, "illegal params");
        }
    }

    @CRNPluginMethod("openHotelCitySelect")
    public void openHotelCitySelect(final Activity activity, final String function, final ReadableMap params, final Callback callback) {
        if (PatchDispatcher.find("", 95) != null) {
            PatchDispatcher.find("", 95).dispatch(95, new Object[]{activity, function, params, callback}, this);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("openType", 19);
        intent.setClassName(activity, "com.zt.hotel.activity.HotelStationSelectActivity");
        ActivityResultManager.startForResult(activity, intent, (resultCode, data) -> {
            if (PatchDispatcher.find("", 129) != null) {
                PatchDispatcher.find("", 129)
                        .dispatch(129, new Object[]{function, callback, new Integer(resultCode), data}, this);
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("cityModel")) {
                    executeSuccessCallback(function, callback, data.getSerializableExtra("cityModel"));
                }
            } else {
                handleActivityCancelResult(function, callback);
            }
        });
    }
}
