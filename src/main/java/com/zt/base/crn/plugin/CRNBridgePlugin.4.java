package com.zt.base.crn.plugin;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.ixvefen.jsc.BaseService;
import com.zt.base.bridge.business.ZTBridgeProxy;
import com.zt.base.bridge.proxy.MethodProxyBuilder;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.crn.cache.CRNSessionCacheManager;
import com.zt.base.crn.util.CRNDebugConfig;
import com.zt.base.crn.util.SafetyReadableMap;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.debug.ZTDebugActivity;
import com.zt.base.debug.util.ZTDebugUtils;
import com.zt.base.helper.FeedbackManager;
import com.zt.base.huawei.HWShareManager;
import com.zt.base.login.ZTLoginManager;
import com.zt.base.login.model.ZTUser;
import com.zt.base.media.GetSysMedia;
import com.zt.base.model.Station;
import com.zt.base.model.User;
import com.zt.base.model.hotel.HotelCityModel;
import com.zt.base.upgrade.AppUpgradeUtil;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DeviceUtil;
import com.zt.base.utils.GzipUtil;
import com.zt.base.utils.JSONObjectBuilder;
import com.zt.base.utils.LocationUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ServiceTelUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UserUtil;
import com.zt.base.utils.uri.URIUtil;
import ctrip.android.bus.Bus;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.android.service.clientinfo.ClientID;

import java.util.ArrayList;

public class CRNBridgePlugin extends BaseBridgePlugin {

    /**
     * 初始化参数
     */
    @CRNPluginMethod("getInitOption")
    public void getInitOption(Activity context, final String function, ReadableMap arg2, final Callback callback) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("partner", Config.PARTNER);//渠道号
            jsonObject.put("channel", Config.UMENG_CHANNEL);//渠道
            jsonObject.put("appVersion", AppUtil.getVersionName(context));//app版本号
            jsonObject.put("scriptVersion", ZTConfig.scriptVersion);//script版本号
            jsonObject.put("clientId", ClientID.getClientID());
            jsonObject.put("deviceId", DeviceUtil.getDeviceId(context));//设备ID
            jsonObject.put("clientInfo", AppUtil.getMediaClientDesc(context));
            executeSuccessCallback(function, callback, jsonObject);
        } catch (Exception e) {
            executeFailedCallback(function, callback, e.getMessage());
        }

    }

    @CRNPluginMethod("getIsNewVipSystem")
    public void getIsNewVipSystem(Activity context, final String function, ReadableMap arg2,
                                  final Callback callback) {
        boolean isNewVipSystem = ZTConfig.isMembershipVersionB();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isNewVipSystem", isNewVipSystem);//是否是新版权益
        executeSuccessCallback(function, callback, jsonObject);
    }

    @CRNPluginMethod("getLastCachedLocationData")
    public void getLastCachedLocationData(Activity context, String function, ReadableMap arg2, Callback callback) {
        org.json.JSONObject locationObject = LocationUtil.getLastLocationData();

        if (locationObject != null) {
            executeSuccessCallback(function, callback, locationObject);
        } else {
            executeFailedCallback(function, callback, "result is null");
        }
    }

    @CRNPluginMethod("getPhoto")
    public void getPhoto(Activity context, String function, ReadableMap arg2, Callback callback) {
        new GetSysMedia(context).showGetPhotoDialog();
    }

    @CRNPluginMethod("getServerTime")
    public void getServerTime(Activity context, String function, ReadableMap arg2, Callback callback) {
        try {
            executeSuccessCallback(function, callback, PubFun.getServerTime().getTime());
        } catch (Exception exc) {
            executeFailedCallback(function, callback, "getServerTime happen exception");
            exc.printStackTrace();
        }
    }

    @CRNPluginMethod("getServiceTel")
    public void getServiceTel(final Activity context, final String function, ReadableMap arg2, final Callback callback) {
        if (AppUtil.isBusKeYunApp()) {
            String serviceTel = ZTConfig.getString("BusHomeIndex", "serviceTel", "");
            executeSuccessCallback(function, callback,
                    JSONObjectBuilder.get()
                            .add("serviceTel", serviceTel)
                            .build());
            return;
        }
        //获取服务端下发ServiceTel
        ServiceTelUtil.getServiceTel(new ServiceTelUtil.ServiceTelCallback() {
            @Override
            public void onFailed() {
                executeFailedCallback(function, callback, "");
            }

            @Override
            public void onSuccess(String serviceTel) {
                org.json.JSONObject jsonObject = JSONObjectBuilder.get()
                        .add("serviceTel", serviceTel)
                        .build();
                executeSuccessCallback(function, callback, jsonObject);
            }
        });
    }

    @CRNPluginMethod("getSessionData")
    public void getSessionData(Activity context, String function, ReadableMap arg2, Callback callback) {
        if (!arg2.hasKey("key")) {
            executeFailedCallback(function, callback, "key is necessary");
            return;
        }
        String key = arg2.getString("key");
        Object value = CRNSessionCacheManager.getInstance().getSessionCache(key);
        if (value == null) {
            executeFailedCallback(function, callback, "no data found");
        } else {
            executeSuccessCallback(function, callback, value);
        }
    }

    @CRNPluginMethod("getT6PassengerList")
    public void getT6PassengerList(Activity context, String function, ReadableMap arg2, Callback callback) {
        try {
            new ArrayList<>(15);
            String userId = arg2.getString("login");
            if (StringUtil.strIsNotEmpty(userId)) {
                executeSuccessCallback(function, callback, TrainDBUtil.getInstance().getT6PassengerList(userId));
            }
        } catch (Exception e) {
            executeFailedCallback(function, callback, "");
            e.printStackTrace();
        }
    }

    @CRNPluginMethod("getTrainStationInfo")
    public void getTrainStationInfo(Activity context, String function, ReadableMap arg2, Callback callback) {
        SafetyReadableMap params = new SafetyReadableMap(arg2);
        String stationName = params.getString("name");
        String stationCode = params.getString("code");

        Station station = TrainDBUtil.getInstance().getTrainStation(stationName, stationCode);
        if (station == null) {
            executeFailedCallback(function, callback, "未查询到站点信息");
        } else {
            org.json.JSONObject json = JSONObjectBuilder
                    .get()
                    .add("cityName", station.getCityName())
                    .add("ctripCityID", station.getCtripCityID())
                    .add("stationName", station.getName())
                    .add("stationCode", station.getCode())
                    .add("latitude", station.getLat())
                    .add("longitude", station.getLng())
                    .build();
            executeSuccessCallback(function, callback, json);
        }
    }

    @CRNPluginMethod("getUpgradeInfo")
    public void getUpgradeInfo(Activity context, String function, ReadableMap arg2, Callback callback) {

        SafetyReadableMap params = new SafetyReadableMap(arg2);
        String type = params.getString("type");
        /**
         * aboutUs : 关于我们(版本升级)
         */
        AppUpgradeUtil.checkUpdate(context, true, (hasUpdate, info) -> {
            JSONObjectBuilder builder = JSONObjectBuilder.get();
            org.json.JSONObject jsonObject;
            if (hasUpdate != null && hasUpdate && info != null && info.channelPackage != null) {
                jsonObject = builder
                        .add("hasUpgrade", true)
                        .add("versionName", info.channelPackage.versionName)
                        .build();
                // 从关于我们进入时，有新版本则展示升级弹窗
                if ("aboutUs".equals(type)) {
                    new AppUpgradeUtil(context).getUpgradeDialog(context, info.channelPackage, 2).show();
                }
            } else {
                jsonObject = builder
                        .add("hasUpgrade", false)
                        .build();
            }
            executeSuccessCallback(function, callback, jsonObject);
        });
    }

    @CRNPluginMethod("getUserInfo")
    public void getUserInfo(Activity context, String function, ReadableMap arg2, Callback callback) {
        ZTUser user = ZTLoginManager.getUser();
        if (user == null) {
            executeFailedCallback(function, callback, "请先登录个人账户");
        } else {
            executeSuccessCallback(function, callback, user);
        }
    }

    @CRNPluginMethod("getZLUserInfo")
    public void getZLUserInfo(final Activity context, final String function, ReadableMap arg2, Callback callback) {
        User user = UserUtil.getUserInfo().getT6User();
        if (user != null) {
            Object userJSON = JSON.toJSON(user);
            executeSuccessCallback(function, callback, userJSON);
        } else {
            executeFailedCallback(function, callback, "no user found");
        }
    }

    @CRNPluginMethod("getZTCRNDebugIp")
    public void getZTCRNDebugIp(Activity context, String function, ReadableMap arg2, Callback callback) {
        String ip = CRNDebugConfig.get().getIPAddress();
        ip = StringUtil.strIsNotEmpty(ip) ? ip.replace("", "") : ip;
        executeSuccessCallback(function, callback, ip);
    }

    @CRNPluginMethod("goAppSettingPage")
    public void goAppSettingPage(Activity context, String function, ReadableMap arg2, final Callback callback) {
        AppUtil.goAppSettingPage();
    }

    @CRNPluginMethod("goDebugPage")
    public void goDebugPage(final Activity context, String function, ReadableMap arg2, Callback callback) {
        context.startActivity(new Intent(context, ZTDebugActivity.class));
    }

    @CRNPluginMethod("hideLoading")
    public void hideLoading(Activity context, final String function, ReadableMap arg2, final Callback callback) {
        BaseBusinessUtil.dissmissDialog(context);
    }

    @CRNPluginMethod("hotelRecommendCityInfo")
    public void hotelRecommendCityInfo(Activity context, final String function, ReadableMap arg2, final Callback callback) {
        String recommendType = arg2.getString("recommendType");
        String searchName = arg2.getString("searchName");
        BaseService.getInstance().queryCityByName(recommendType, searchName, new ZTCallbackBase<HotelCityModel>() {
            @Override
            public void onError(TZError error) {
                super.onError(error);
                executeFailedCallback(function, callback, "error");
            }

            @Override
            public void onSuccess(HotelCityModel hotelCityModel) {
                super.onSuccess(hotelCityModel);
                if (hotelCityModel != null) {
                    executeSuccessCallback(function, callback, hotelCityModel);
                } else {
                    executeFailedCallback(function, callback, "error");
                }
            }
        });
    }

    @CRNPluginMethod("hotelSelectedDate")
    public void hotelSelectedDate(Activity context, final String function, ReadableMap arg2, final Callback callback) {
        ZTBridgeProxy.hotelSelectedDate(MethodProxyBuilder.build(context, function, arg2, callback));
    }

    @CRNPluginMethod("gotoAliFeedbackPage")
    public void gotoAliFeedbackPage(Activity context, final String function, ReadableMap arg2, final Callback callback) {
        FeedbackManager.getInstance(context).openFeedbackActivity();
    }

    @CRNPluginMethod("goHome")
    public void goHome(Activity context, final String function, ReadableMap arg2, final Callback callback) {
        goHomeV1(context, function, arg2, callback);
    }

    @CRNPluginMethod("")
    public void goHomeV1(Activity context, String function, ReadableMap map, Callback callback) {
        int index = 0;
        String childTag = "";
        if (map.hasKey("index"))
            index = map.getInt("index");
        if (map.hasKey("childTag"))
            childTag = map.getString("childTag");

        if (index == 0 && !(TextUtils.isEmpty(childTag))) {
            if (("home_bus").equals(childTag)) {
                URIUtil.openURI(context, "/home/bus");//跳转到汽车主页
            } else if (("").equals(childTag)) {
                URIUtil.openURI(context, "");
            } else if (("home_hotel").equals(childTag)) {
                URIUtil.openURI(context, "/home/hotel");//跳转到国内酒店主页
            } else if (("home_flight").equals(childTag)) {
                URIUtil.openURI(context, "home/flight");//跳转到国内机票主页
            } else if (("home_train").equals(childTag)) {
                URIUtil.openURI(context, "home/train");//跳转到国内火车主页
            } else if (("home_smartTrip").equals(childTag)) {
                URIUtil.openURI(context, "home/route?");//跳转到国内智能行程主页
            }
        } else {
            if (AppUtil.isBusKeYunApp()) {
                if (index == 1 && !(TextUtils.isEmpty(childTag))) {
                    if (("home_train").equals(childTag)) {//汽车主页指定到火车类型主页
                        Bus.callData(context, "busbushost/showHome", 1);
                        return;
                    }
                } else if (index == 2 && !(TextUtils.isEmpty(childTag))) {
                    if (("home_train").equals(childTag)) {//跳转到火车主页
                        URIUtil.openURI(context, "home/train");//跳转到国内火车主页
                        return;
                    }
                }

            } else {
                Bus.callData(context, "mainbushost/showModuleHome", index, childTag);
            }
        }

    }

    @CRNPluginMethod("goSystemSettingPage")
    public void goSystemSettingPage(Activity context, String function, ReadableMap arg2, final Callback callback) {
        AppUtil.goSystemSettingPage();
    }


    @CRNPluginMethod("gzipToBase64")
    public void gzipToBase64(Activity context, String function, ReadableMap arg2, final Callback callback) {
        SafetyReadableMap safetyReadableMap = new SafetyReadableMap(arg2);
        String gzipData = safetyReadableMap.getString("gzipData");
        if (TextUtils.isEmpty(gzipData)) {
            executeFailedCallback(function, callback, "gzipData is empty");
            return;
        }
        try {
            //解压缩
            byte[] sourceBytes = GzipUtil.decompressForGzip(gzipData);
            //编码
            String result = Base64.encodeToString(sourceBytes, Base64.DEFAULT);
            executeSuccessCallback(function, callback, result);
        } catch (Exception e) {
            executeFailedCallback(function, callback, e.getMessage());
        }

    }

    /**
     * 是否是debug模式
     */
    @CRNPluginMethod("isDebugMode")
    public void isDebugMode(final Activity context, final String function, ReadableMap arg2, final Callback callback) {
        executeSuccessCallback(function, callback, ZTDebugUtils.isDebugMode());
    }

    /**
     * 华为是否支持分享
     */
    @CRNPluginMethod("isHWShareSupport")
    public void isHWShareSupport(final Activity context, final String function, ReadableMap arg2, final Callback callback) {
        boolean isSupportShare = HWShareManager.INSTANCE.isSupportShare();
        executeSuccessCallback(function, callback, isSupportShare);
    }

}
