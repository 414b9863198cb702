package com.zt.base.crn.plugin;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvefen.jsc.BaseService;
import com.zt.base.AppManager;
import com.zt.base.BaseApplication;
import com.zt.base.Calender2.CalendarDialog;
import com.zt.base.Calender2.CalendarPickerView;
import com.zt.base.Calender2.HotelDecorator;
import com.zt.base.Calender2.SelectionMode;
import com.zt.base.callback.PayResultCallBack;
import com.zt.base.config.PayType;
import com.zt.base.config.ZTConfig;
import com.zt.base.crn.util.CRNActivityResultManager;
import com.zt.base.crn.util.SafetyReadableMap;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.liveness.LivenessManager;
import com.zt.base.model.User;
import com.zt.base.sensor.ShakeManager;
import com.zt.base.upgrade.AppUpgradeUtil;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.GyroscopeSensorUtil;
import com.zt.base.utils.JSONObjectBuilder;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ScreenShotListenManager;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UserUtil;
import com.zt.base.wxapi.WXPayCallback;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONException;
import org.simple.eventbus.EventBus;

public class CRNBridgePlugin extends BaseBridgePlugin {

    private Handler mHandler = new Handler();

    private GyroscopeSensorUtil gyroscopeSensorUtil;
    
    private int shakeCount = 0;

    @CRNPluginMethod("startFaceDetect")
    public void startFaceDetect(Activity activity, String functionName, ReadableMap map, Callback callback) {
        SafetyReadableMap readableMap = new SafetyReadableMap(map);
        LivenessManager.startFaceDetect(activity, readableMap.getString("token"), readableMap.getString("action"), readableMap.getString(""), readableMap.getString("skipVerify"), CRNActivityResultManager.getInstance().registerResultCallback(new CRNActivityResultManager.ResultCallback() {
            @Override
            public void onResultOK(Intent data) {
                org.json.JSONObject jsonObject = LivenessManager.getFaceDetectData(data);
                if (jsonObject == null) {
                    executeFailedCallback(functionName, callback, "");
                } else {
                    executeSuccessCallback(functionName, callback, jsonObject);
                }
            }

            @Override
            public void onResultCanceled() {
                executeFailedCallback(functionName, callback, "");
            }
        }));
    }

    @CRNPluginMethod("startListenScreenShot")
    public void startListenScreenShot(Activity activity, String pluginName, ReadableMap map,
                                      final Callback callback) {
        if (activity == null) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            ScreenShotListenManager.getInstance(activity.getApplicationContext()).setListener(
                    imagePath -> {
                        if (StringUtil.strIsNotEmpty(imagePath)) {
                            org.json.JSONObject jsonObject = JSONObjectBuilder.get()
                                    .add("code", 200)
                                    .add("uri", imagePath)
                                    .build();
                            CtripEventCenter.getInstance().sendMessage("TrainScreenShotShareEvent", jsonObject);
                            executeSuccessCallback(pluginName, callback, jsonObject);
                        }
                    });
        });
    }

    @CRNPluginMethod("startShakeMonitor")
    public void startShakeMonitor(Activity activity, String pluginName, ReadableMap map,
                                  final Callback callback) {
        final SafetyReadableMap readableMap = new SafetyReadableMap(map);
        int targetTime = readableMap.getInt("targetTime");
        if (targetTime <= 0) targetTime = 1;
        shakeCount = 0;
        final int finalTargetTime = targetTime;
        ShakeManager.INSTANCE.startShake(activity, () -> {
            shakeCount++;
            if (shakeCount >= finalTargetTime) {
                executeSuccessCallback(pluginName, callback, new org.json.JSONObject());
            }
        });
    }

    @CRNPluginMethod("stopListenScreenShot")
    public void stopListenScreenShot(Activity activity, String pluginName, ReadableMap map,
                                     final Callback callback) {
        if (activity == null) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> ScreenShotListenManager.getInstance(
                activity.getApplicationContext()).stopListen());
    }

    @CRNPluginMethod("stopShakeMonitor")
    public void stopShakeMonitor(Activity activity, String pluginName, ReadableMap map,
                                 final Callback callback) {
        ShakeManager.INSTANCE.stopShake();
    }


    /**
     * 选择酒店日期
     */
    @CRNPluginMethod("trainSelectedDate")
    public void trainSelectedDate(final Activity activity, final String function,
                                  ReadableMap map, final Callback callback) {
        String checkInDateStr = map.getString("checkInDate");
        String checkOutDateStr = map.getString("checkOutDate");
        if (TextUtils.isEmpty(checkInDateStr) || TextUtils.isEmpty(checkOutDateStr)) {
            executeFailedCallback(function, callback, "checkInDate or checkOutDate empty");
            return;
        }
        CalendarDialog.Builder builder;
        builder = new CalendarDialog.Builder(activity);
        builder.setCalendarCellDecorator(new HotelDecorator());
        builder.create();

        CalendarPickerView calendarPickerView = builder.getCalendarView();

        List<Date> selectedValidDates = new ArrayList<>();
        Date checkInDate = DateUtil.StrToDate(checkInDateStr, "yyyy-MM-dd");
        Date checkOutDate = DateUtil.StrToDate(checkOutDateStr, "yyyy-MM-dd");
        selectedValidDates.add(checkInDate);
        selectedValidDates.add(checkOutDate);
        //开始日期取今天与入住日期中较早的一个
        Date beginDate = DateUtil.roundDate(PubFun.getServerTime());
        Date serverDate;
        if (beginDate.compareTo(checkInDate) <= 0)
            serverDate = beginDate;
        else
            serverDate = checkInDate;
        int maxRange = ZTConfig.getInt("hotel_days", 28);
        calendarPickerView
                .init(serverDate, SelectionMode.MULTIPLE)
                .setLimitIntervalInRange(maxRange)
                .withSelectedDates(selectedValidDates)
                .setRangeSelectedToast("");
        builder.setOnCalendarSelectedListener(new CalendarDialog.Builder.OnCalendarSelectedListener() {
            @Override
            public void onSelected(List<Date> selectedDates) {
                if (selectedDates != null && !selectedDates.isEmpty()) {
                    String checkinDate = DateUtil.DateToStr(selectedDates.get(0), "yyyy-MM-dd");
                    String checkoutDate = DateUtil.DateToStr(selectedDates.get(selectedDates.size() - 1), "yyyy-MM-dd");
                    JSONObject result = new JSONObject();
                    result.put("checkInDate", checkinDate);
                    result.put("checkOutDate", checkoutDate);
                    executeSuccessCallback(function, callback, result);
                } else {
                    executeFailedCallback(function, callback, "error");
                }
            }
        });
        builder.show();
        builder.setALLWidth();
    }


    @CRNPluginMethod("userLogin")
    public void userLogin(Activity activity, String function, ReadableMap map, final Callback callback) {
        userLoginV1(activity, function, map, callback);
    }

    @CRNPluginMethod("userLoginV1")
    public void userLoginV1(Activity activity, String function, ReadableMap map, final Callback callback) {
        boolean isDialog = map.hasKey("isDialog") && map.getBoolean("isDialog");
        String content = map.hasKey("subTitle") ? map.getString("subTitle") : "";
        if (activity instanceof FragmentActivity)
            BaseActivityHelper.switchToLoginTyActivity((FragmentActivity) activity, map.hasKey("mobile") ? map.getString("mobile") : "", isDialog, content, (resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK) {
                    executeSuccessCallback(function, callback, data.getSerializableExtra("user"));
                } else {
                    handleActivityCancelResult(function, callback);
                }
            });
        else
            BaseActivityHelper.switchToLoginTyActivity(activity, map.hasKey("mobile") ? map.getString("mobile") : "", (resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK) {
                    executeSuccessCallback(function, callback, data.getSerializableExtra("user"));
                } else {
                    handleActivityCancelResult(function, callback);
                }
            });
    }

    @CRNPluginMethod("userZLLogin")
    public void userZLLogin(Activity activity, final String function, ReadableMap params,
                            final Callback callback) {
        SafetyReadableMap readableMap = new SafetyReadableMap(params);
        String login = readableMap.getString("login");
        readableMap.getString("password");
        User oldUser = UserUtil.getUserInfo().getT6User();
        if (oldUser != null && StringUtil.strIsNotEmpty(login)) {
            String loginUser = oldUser.getUser_name();
            if (StringUtil.strIsNotEmpty(loginUser) && loginUser.equals(login)) {
                JSONObject result = new JSONObject();
                result.put("login", login);
                executeSuccessCallback(function, callback, result);
                return;
            }
        }
        int requestCode = mResultManager.registerResultCallback(new CRNActivityResultManager.ResultCallback() {
            @Override
            public void onResultOK(Intent data) {
                User loginUser = UserUtil.getUserInfo().getT6User();
                String login = null;
                if (loginUser != null) {
                    login = loginUser.getUser_name();
                }
                JSONObject result = new JSONObject();
                result.put("login", login);
                executeSuccessCallback(function, callback, result);
            }

            @Override
            public void onResultCanceled() {
                handleActivityCancelResult(function, callback);
            }
        });
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("login", login);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ARouter.getInstance().build("/train/12306Login")
                .withString("script_data", jsonObject.toString())
                .navigation(activity, requestCode);
    }

    @CRNPluginMethod("weixinPay")
    public void weixinPay(Activity activity, final String function, final ReadableMap params,
                          Callback callback) {
        final SafetyReadableMap readableMap = new SafetyReadableMap(params);
        try {
            BaseBusinessUtil.showLoadingDialog(AppManager.getAppManager().currentActivity(), "正在前往支付...");
            PayReq req = new PayReq();
            req.appId = readableMap.getString("appId");
            req.partnerId = readableMap.getString("partnerId");
            req.prepayId = readableMap.getString("prepayId");
            req.nonceStr = readableMap.getString("nonceStr");
            req.timeStamp = readableMap.getString("timeStamp");
            req.packageValue = readableMap.getString("packageValue");
            req.sign = readableMap.getString("sign");
            EventBus.getDefault().post(true, "open_web_alipay");
            Context context = BaseApplication.getContext();
            IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
            WXPayCallback.setPayResult(new PayResultCallBack() {
                @Override
                public void handlePayResult(PayType type, String result) {
                    BaseBusinessUtil
                            .dissmissDialog(AppManager.getAppManager().currentActivity());
                    executeSuccessCallback(function, callback, result);
                    EventBus.getDefault().post(result, "WXPAY_RESULT");
                }
            });

            // 将该app注册到微信
            WXAPIFactory.createWXAPI(context, null).registerApp(req.appId);
            api.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
            BaseBusinessUtil.dissmissDialog(AppManager.getAppManager().currentActivity());
            executeFailedCallback(function, callback, e.getMessage());
            BaseService.getInstance().pushLog("weixinPay", e.toString(), null);
        }
    }

    @Override
    public String getPluginName() {
        return "ZXBridge";
    }

    @CRNPluginMethod("logTrace")
    public void logTrace(Activity activity, String pluginName, ReadableMap map,
                         Callback callback) {

    }

    @CRNPluginMethod("stopCollectGyro")
    public void stopCollectGyro(Activity activity, String pluginName, ReadableMap map,
                                Callback callback) {
        if (gyroscopeSensorUtil != null) {
            gyroscopeSensorUtil.unRegisterSensor();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        executeSuccessCallback(pluginName, callback, "stopCollectGyro success");
    }

    @CRNPluginMethod("syncRecipientAddressList")
    public void syncRecipientAddressList(Activity activity, String pluginName, ReadableMap map,
                                         Callback callback) {

    }

    @CRNPluginMethod("syncReimburseList")
    public void syncReimburseList(Activity activity, String pluginName, ReadableMap map,
                                  Callback callback) {

    }

    @CRNPluginMethod("uploadImg")
    public void uploadImg(Activity activity, String pluginName, ReadableMap map,
                          Callback callback) {

    }

    /**
     * 尝试震动
     */
    @CRNPluginMethod("tryShakePhone")
    public void tryShakePhone(Activity activity, String pluginName, ReadableMap map,
                              Callback callback) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);

    }

    private static class MultiCallbackHelper {
        String eventName;
        boolean isFirstCallback = true;

        MultiCallbackHelper(String eventName) {
            this.eventName = eventName;
        }
    }

    @CRNPluginMethod("updateVersion")
    public void updateVersion(Activity activity, String pluginName, ReadableMap map,
                              final Callback callback) {
        if (!AppUtil.isNetworkAvailable(activity)) {
            executeFailedCallback(pluginName, callback, "您的网络未连接，请您检查下网络！");
            return;
        }
        AppUpgradeUtil upgradeUtil = new AppUpgradeUtil(activity);
        upgradeUtil.checkUpdate(activity);
    }

}
