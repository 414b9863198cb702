package com.zt.base.crn.plugin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvefen.jsc.BaseService;
import com.zt.base.BaseApplication;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.crn.util.SafetyReadableMap;
import com.zt.base.helper.FlightRiskControlManager;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.model.Recipient;
import com.zt.base.model.Reimburse;
import com.zt.base.model.User;
import com.zt.base.share.umremain.SHARE_MEDIA;
import com.zt.base.utils.AlarmManagerUtil;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.Base64;
import com.zt.base.utils.Des3Util;
import com.zt.base.utils.DeviceInfoSender;
import com.zt.base.utils.GyroscopeSensorUtil;
import com.zt.base.utils.JSONObjectBuilder;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UserUtil;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.android.view.slideviewlib.util.SlideUtil;

import hotfix.patch.dispatch.PatchDispatcher;
import java.util.ArrayList;
import java.util.List;

public class CRNBridgePlugin extends BaseBridgePlugin {

    private GyroscopeSensorUtil gyroscopeSensorUtil;

    /**
     * 检查是支付宝或微信是否安装
     *
     * @param activity   Activity
     * @param function   功能
     * @param map        请求参数
     * @param callback   回调
     */
    @CRNPluginMethod("checkInstallCreditPayApp")
    public void checkInstallCreditPayApp(final Activity activity, final String function, ReadableMap map, final com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 57) != null) {
            PatchDispatcher.getInterface("", 57).accessFunc(57, new Object[]{activity, function, map, callback}, this);
            return;
        }

        SafetyReadableMap safeMap = new SafetyReadableMap(map);
        String payType = safeMap.getString("payType");

        //判断是否是支付宝
        if ("alipay".equalsIgnoreCase(payType)) {
            boolean isAlipayExist = PubFun.isAlipayExist(activity);
            if (!isAlipayExist) {
                executeFailedCallback(function, callback, "很抱歉，手机未安装支付宝或版本不支持。"); //支付宝没有安装
            }
        } else if ("weixin".equalsIgnoreCase(payType)) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, Config.WX_APP_ID);
            boolean isWXInstalled = false;
            if (api.getWXAppSupportAPI() >= 0x22000001) { //判断是否安装微信
                isWXInstalled = true;
            }
            if (!isWXInstalled) {
                executeFailedCallback(function, callback, "很抱歉，手机未安装微信或版本不支持。"); //微信没有安装
            }
        }
        executeSuccessCallback(function, callback, true);
    }

    /**
     * 检查设备风险情况
     *
     * @param activity Activity
     * @param function 功能
     * @param map      请求参数
     * @param callback 回调
     */
    @CRNPluginMethod("checkRiskDanger")
    public void checkRiskDanger(final Activity activity, final String function, ReadableMap map, final com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 120) != null) {
            PatchDispatcher.getInterface("", 120).accessFunc(120, new Object[]{activity, function, map, callback}, this);
            return;
        }

        FlightRiskControlManager.getInstance().checkRiskDanger(activity, new SlideUtil.CheckLoginListener() {
            @Override
            public void onSuccess(String token, String riskInfo) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{token, riskInfo}, this);
                    return;
                }

                org.json.JSONObject json = JSONObjectBuilder.get()
                        .add("riskToken", token)
                        .add("", riskInfo)
                        .build();
                executeSuccessCallback(function, callback, json);
            }

            @Override
            public void onFail(String msg) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{msg}, this);
                    return;
                }

                executeFailedCallback(function, callback, "fail");
            }

            @Override
            public void onCancel() {
                if (PatchDispatcher.getInterface("", 3) != null) {
                    PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this);
                    return;
                }

                executeFailedCallback(function, callback, "cancel");
            }
        });
    }

    /**
     * 检查系统日历事件
     *
     * @param activity Activity
     * @param function 功能
     * @param map      请求参数
     * @param callback 回调
     */
    @CRNPluginMethod("checkSystemCalendarEvent")
    public void checkSystemCalendarEvent(final Activity activity, final String function, ReadableMap map, final com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 85) != null) {
            PatchDispatcher.getInterface("", 85).accessFunc(85, new Object[]{activity, function, map, callback}, this);
            return;
        }

        SafetyReadableMap safeMap = new SafetyReadableMap(map);
        String startTime = safeMap.getString("startTime");
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            executeFailedCallback(function, callback, "");
        } else {
            String title = AlarmManagerUtil.queryCalenderEvent(activity, startTime);
            if (StringUtil.strIsNotEmpty(title)) {
                executeSuccessCallback(function, callback, true);
            } else {
                executeSuccessCallback(function, callback, false);
            }
        }
    }

    /**
     * 公共分享控件
     *
     * @param activity Activity
     * @param function 功能
     * @param map      请求参数
     * @param callback 回调
     */
    @CRNPluginMethod("commonShare")
    public void commonShare(final Activity activity, final String function, ReadableMap map, final com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 69) != null) {
            PatchDispatcher.getInterface("", 69).accessFunc(69, new Object[]{activity, function, map, callback}, this);
            return;
        }

        SafetyReadableMap safeMap = new SafetyReadableMap(map);
        String platform = safeMap.getString("platform"); //分享平台
        String shareType = safeMap.getString("shareType");
        if ("".equalsIgnoreCase(platform) && "".equalsIgnoreCase(shareType)) { //分享到华为消息
            shareToHuaweiMsg(activity, safeMap, function, callback);
        } else {
            // 根据平台名称转换成相应的分享平台
            SHARE_MEDIA shareMedia = SHARE_MEDIA.convertToEmun(platform);
            if (shareMedia == null) {
                executeFailedCallback(function, callback, "未知的分享平台");
            } else {
                shareToSinglePlatform(activity, function, callback, shareMedia, safeMap);
            }
        }
    }

    /**
     * 拷贝到剪贴板
     *
     * @param activity Activity
     * @param function 功能
     * @param map      请求参数
     * @param callback 回调
     */
    @CRNPluginMethod("copyToPasteboard")
    public void copyToPasteboard(final Activity activity, final String function, ReadableMap map, final com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 83) != null) {
            PatchDispatcher.getInterface("", 83).accessFunc(83, new Object[]{activity, function, map, callback}, this);
            return;
        }

        SafetyReadableMap safeMap = new SafetyReadableMap(map);
        String content = safeMap.getString("content");
        AppUtil.clipString("order_num", content);
        executeSuccessCallback(function, callback, new Object());
    }

    /**
     * 解密
     *
     * @param activity   Activity
     * @param function   功能
     * @param rnArgs     请求参数
     * @param successCb  回调
     */
    @CRNPluginMethod("")
    public void decrypt3des(Activity activity, final String function, ReadableMap rnArgs, final com.facebook.react.bridge.Callback successCb) {
        if (PatchDispatcher.getInterface("", 68) != null) {
            PatchDispatcher.getInterface("", 68).accessFunc(68, new Object[]{activity, function, rnArgs, successCb}, this);
            return;
        }

        String key = rnArgs.getString("key");
        String iv = rnArgs.getString("");
        String encryptString = rnArgs.getString("encryptString");
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            executeFailedCallback(function, successCb, "des key or iv not null!");
            return;
        }

        try {
            byte[] des3BytePwd = Des3Util.des3DecodeCBC(key.getBytes(), iv.getBytes(), Base64.decode(encryptString));
            executeSuccessCallback(function, successCb, new String(des3BytePwd));
        } catch (Exception e) {
            e.printStackTrace();
            executeFailedCallback(function, successCb, e.getMessage());
        }
    }

    /**
     * 加密
     *
     * @param activity   Activity
     * @param function   功能
     * @param rnArgs     请求参数
     * @param successCb  回调
     */
    @CRNPluginMethod("")
    public void encrypt3des(Activity activity, final String function, ReadableMap rnArgs, final com.facebook.react.bridge.Callback successCb) {
        if (PatchDispatcher.getInterface("", 67) != null) {
            PatchDispatcher.getInterface("", 67).accessFunc(67, new Object[]{activity, function, rnArgs, successCb}, this);
            return;
        }

        String key = rnArgs.getString("key");
        String iv = rnArgs.getString("");
        String encryptString = rnArgs.getString("encryptString");
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            executeFailedCallback(function, successCb, "des key or iv not null!");
            return;
        }

        try {
            byte[] des3BytePwd = Des3Util.des3EncodeCBC(key.getBytes(), iv.getBytes(), encryptString.getBytes());
            executeSuccessCallback(function, successCb, Base64.encode(des3BytePwd));
        } catch (Exception e) {
            e.printStackTrace();
            executeFailedCallback(function, successCb, e.getMessage());
        }
    }

    /**
     * 获取12306账户信息
     *
     * @param activity Activity
     * @param function 方法
     * @param map      请求参数
     * @param callback 回调
     */
    @CRNPluginMethod("get12306Accounts")
    public void get12306Accounts(Activity activity, final String function, ReadableMap map, final com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 46) != null) {
            PatchDispatcher.getInterface("", 46).accessFunc(46, new Object[]{activity, function, map, callback}, this);
            return;
        }

        ArrayList<User> userList = UserUtil.getUserInfo().getT6UserList();
        if (userList == null) {
            executeFailedCallback(function, callback, "12306Accounts data is empty");
            return;
        }
        String userNameStr = "";
        for (User user : userList) {
            if (userNameStr.isEmpty()) {
                userNameStr = user.getUser_name();
            } else {
                userNameStr += "" + user.getUser_name(); //获取用户名
            }
        }
        executeSuccessCallback(function, callback, userNameStr);
    }

    /**
     * 获取ABTest版本
     *
     * @param activity Activity
     * @param function 功能
     * @param map      请求参数
     * @param callback 回调
     */
    @CRNPluginMethod("getABTestVersion")
    public void getABTestVersion(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 70) != null) {
            PatchDispatcher.getInterface("", 70).accessFunc(70, new Object[]{activity, function, map, callback}, this);
            return;
        }

        String key = map.getString("key");
        String defaultVersion = "";
        if (StringUtil.strIsNotEmpty(map.getString("defaultVersion"))) {
            defaultVersion = map.getString("defaultVersion");
        }
        if (!TextUtils.isEmpty(key)) {
            executeSuccessCallback(function, callback, ZTABHelper.getABTestVersion(key, defaultVersion));
        } else {
            executeSuccessCallback(function, callback, defaultVersion);
        }
    }

    /**
     * 通过key，获取配置
     *
     * @param activity Activity
     * @param function 功能
     * @param map      请求参数
     * @param callback 回调
     */
    @CRNPluginMethod("getAppConfigByKey")
    public void getAppConfigByKey(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 49) != null) {
            PatchDispatcher.getInterface("", 49).accessFunc(49, new Object[]{activity, function, map, callback}, this);
            return;
        }

        SafetyReadableMap safeMap = new SafetyReadableMap(map);
        String key = safeMap.getString("key");
        String type = safeMap.getString("type");
        if (StringUtil.strIsEmpty(key) || StringUtil.strIsEmpty(type)) {
            executeFailedCallback(function, callback, "params is error");
            return;
        }
        switch (type) {
            case "String":
                executeSuccessCallback(function, callback, ZTConfig.getString(key, safeMap.getString("defaultValue")));
                break;
            case "Int":
                executeSuccessCallback(function, callback, ZTConfig.getInt(key, safeMap.getInt("defaultValue")));
                break;
            case "Boolean":
                executeSuccessCallback(function, callback, ZTConfig.getBoolean(key, safeMap.getBoolean("defaultValue")));
                break;
            case "Long":
                executeSuccessCallback(function, callback, ZTConfig.getLong(key, safeMap.getInt("defaultValue")));
                break;
            case "Float":
                executeSuccessCallback(function, callback, ZTConfig.getFloat(key, (float) safeMap.getDouble("defaultValue")));
                break;
            case "JsonObject":
                executeSuccessCallback(function, callback, ZTConfig.getJSONObject(key));
                break;
            case "JsonArray":
                executeSuccessCallback(function, callback, ZTConfig.getJSONArray(key));
                break;
        }
    }

    /**
     * 获取配置
     *
     * @param activity   Activity
     * @param function   功能
     * @param rnArgs     请求参数
     * @param successCb  回调
     */
    @CRNPluginMethod("getConfig")
    public void getConfig(Activity activity, String function, ReadableMap rnArgs, com.facebook.react.bridge.Callback successCb) {
        if (PatchDispatcher.getInterface("", 58) != null) {
            PatchDispatcher.getInterface("", 58).accessFunc(58, new Object[]{activity, function, rnArgs, successCb}, this);
            return;
        }

        SafetyReadableMap safeMap = new SafetyReadableMap(rnArgs);
        String category = safeMap.getString("category");
        String key = safeMap.getString("key");
        String default_value = safeMap.getString("default_value");
        if (TextUtils.isEmpty(category)) {
            category = "previous_config"; //返回previous_config的config
        }
        if (TextUtils.isEmpty(key)) {
            executeFailedCallback(function, successCb, "config key is empty.");
            return;
        }

        String info = ZTConfig.getString(category, key, default_value);
        if (TextUtils.isEmpty(info)) {
            executeFailedCallback(function, successCb, "no such config found.");
            return;
        }
        executeSuccessCallback(function, successCb, info);
    }

    /**
     * 获取当前位置
     *
     * @param activity Activity
     * @param function 功能
     * @param map      请求参数
     * @param callback 回调
     */
    @SuppressLint("HandlerLeak")
    @CRNPluginMethod("getCurrentLocation")
    public void getCurrentLocation(final Activity activity, final String function, ReadableMap map, final com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 25) != null) {
            PatchDispatcher.getInterface("", 25).accessFunc(25, new Object[]{activity, function, map, callback}, this);
            return;
        }

        if (CTLocationUtil.getCachedGeoAddress() != null) {
            setLocation(function, callback, CTLocationUtil.getCachedGeoAddress());
        } else {
            CTLocationManager.getInstance(BaseApplication.getContext()).startLocating(new CTLocationListener() {
                @Override
                public void onGeoAddressSuccess(CTGeoAddress ctgeoAddress) {
                    if (PatchDispatcher.getInterface("", 1) != null) {
                        PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{ctgeoAddress}, this);
                        return;
                    }
                    super.onGeoAddressSuccess(ctgeoAddress);
                    setLocation(function, callback, ctgeoAddress);
                }
            });
        }
    }

    /**
     * 获取默认邮寄地址
     *
     * @param activity Activity
     * @param function 功能
     * @param map      请求参数
     * @param callback 回调
     */
    @CRNPluginMethod("getDefaultRecipientAddress")
    public void getDefaultRecipientAddress(Activity activity, final String function, ReadableMap map, final com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 72) != null) {
            PatchDispatcher.getInterface("", 72).accessFunc(72, new Object[]{activity, function, map, callback}, this);
            return;
        }

        BaseService.getInstance().getRecipientAddress(new ZTCallbackBase<List<Recipient>> () {
            @Override
            public void onError(TZError error) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
                executeSuccessCallback(function, callback, null);
            }

            @Override
            public void onSuccess(List<Recipient> recipientList) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{recipientList}, this);
                    return;
                }
                Recipient recipientDefaultAddress = null;
                for (Recipient recipient : recipientList) {             //找到默认地址
                    if (recipient.getDefaultFlag() == 1) {
                        recipientDefaultAddress = recipient;
                    }
                }
                if(!PubFun.isEmpty(recipientList)){                       //收件地址直接返回第一条
                    recipientDefaultAddress = recipientList.get(0);
                }

                executeSuccessCallback(function, callback, recipientDefaultAddress);
            }
        });
    }

    /**
     * 获取默认报销信息
     *
     * @param activity Activity
     * @param function 功能
     * @param map      请求参数
     * @param callback 回调
     */
    @CRNPluginMethod("getDefaultReimburse")
    public void getDefaultReimburse(Activity activity, final String function, ReadableMap map, final com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 71) != null) {
            PatchDispatcher.getInterface("", 71).accessFunc(71, new Object[]{activity, function, map, callback}, this);
            return;
        }

        BaseService.getInstance().getReimburseInfo(new ZTCallbackBase<List<Reimburse>> () {
            @Override
            public void onError(TZError error) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
                executeSuccessCallback(function, callback, null);
            }

            @Override
            public void onSuccess(List<Reimburse> reimburseInfoList) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{reimburseInfoList}, this);
                    return;
                }
                Reimburse defaultReimburseInfo = null;
                for (Reimburse reimburse : reimburseInfoList) {         //找到默认报销信息
                    if (reimburse.getDefaultFlag() == 1) {
                        defaultReimburseInfo = reimburse;
                    }
                }
                if(defaultReimburseInfo == null && !PubFun.isEmpty(reimburseInfoList)){    //如果没找到默认报销信息就取第一个
                    defaultReimburseInfo = reimburseInfoList.get(0);
                }

                executeSuccessCallback(function, callback, defaultReimburseInfo);
            }
        });
    }

    /**
     * 获取设备信息
     *
     * @param activity Activity
     * @param function 功能
     * @param map      请求参数
     * @param callback 回调
     */
    @CRNPluginMethod("getDeivceProfile")
    public void getDeivceProfile(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 44) != null) {
            PatchDispatcher.getInterface("", 44).accessFunc(44, new Object[]{activity, function, map, callback}, this);
            return;
        }

        try {
            executeSuccessCallback(function, callback, DeviceInfoSender.getInstance().getDeviceProfileInfo());
        } catch (Exception e) {
            executeFailedCallback(function, callback, "getDeviceInfo happen exception");
            e.printStackTrace();
        }
    }

    /**
     * 获取设备信息
     *
     * @param activity Activity
     * @param function 功能
     * @param map      请求参数
     * @param callback 回调
     */
    @CRNPluginMethod("getDeviceInfo")
    public void getDeviceInfo(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 45) != null) {
            PatchDispatcher.getInterface("", 45).accessFunc(45, new Object[]{activity, function, map, callback}, this);
            return;
        }

        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("appList", DeviceInfoSender.getInstance().getJsonAppList().toString());
        deviceInfo.put("batteryPower", DeviceInfoSender.getInstance().getBattery());
        executeSuccessCallback(function, callback, deviceInfo.toString());
    }

    /**
     * 获取陀螺仪数据
     *
     * @param activity Activity
     * @param function 功能
     * @param map      请求参数
     * @param callback 回调
     */
    @CRNPluginMethod("getGyroData")
    public void getGyroData(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        if (PatchDispatcher.getInterface("", 43) != null) {
            PatchDispatcher.getInterface("", 43).accessFunc(43, new Object[]{activity, function, map, callback}, this);
            return;
        }

        if (gyroscopeSensorUtil != null && gyroscopeSensorUtil.getSensorDataArray() != null) {
            executeSuccessCallback(function, callback, gyroscopeSensorUtil.getSensorDataArray().toString());
        } else {
            executeFailedCallback(function, callback, "Gyro data is empty");
        }
    }

}
