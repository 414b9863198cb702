package com.zt.base.crn.plugin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.zt.base.AppManager;
import com.zt.base.R;
import com.zt.base.crn.lego.manager.LegoViewManagerCenter;
import com.zt.base.crn.lego.model.LegoViewState;
import com.zt.base.crn.util.SafetyReadableMap;
import com.zt.base.member.MemberPointUtil;
import com.zt.base.model.ZTScanIDCardResultModel;
import com.zt.base.model.ZTScanPassportResult;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.GyroscopeSensorUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.StatusBarUtil;
import com.zt.base.widget.coupon.CouponViewHelper;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.android.view.scan.CTScanIDCardResultModel;
import ctrip.android.view.scan.CTScanParamsModel;
import ctrip.android.view.scan.CTScanPassportResultModel;
import ctrip.android.view.scan.CTScanResultCallback;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.CTScanner;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

public class CRNBridgePlugin extends BaseBridgePlugin {


    private GyroscopeSensorUtil gyroscopeSensorUtil;
    private Handler mHandler = new Handler();

    /**
     * 扫描证件
     */
    @CRNPluginMethod("scanFromCamera")
    public void scanFromCamera(final Activity activity, final String mFunctionName, final ReadableMap map, final Callback callback) {
        initScan();
        int scannerUIType = 0;
        if (map.hasKey("scannerUIType")) {
            scannerUIType = map.getInt("scannerUIType");
        }

        CTScanner scanner = new CTScanner(activity);
        CTScanParamsModel paramsModel = new CTScanParamsModel();
        paramsModel.setBizCode(AppUtil.isZXApp() ? "" : "TYTRN");

        if (scannerUIType == 1) { //护照扫描
            paramsModel.setDefaultCardType(CTScanParamsModel.CTScanCardType.PASSPORT);
            paramsModel.setScannerUI(CTScanParamsModel.CTScannerUI.PASSPORT_ONLY);
        } else if (scannerUIType == 2) { //邮轮扫描
            paramsModel.setDefaultCardType(CTScanParamsModel.CTScanCardType.PASSPORT);
            paramsModel.setScannerUI(CTScanParamsModel.CTScannerUI.FOR_CRUISE);
        } else if (scannerUIType == 3) { //身份证扫描
            paramsModel.setDefaultCardType(CTScanParamsModel.CTScanCardType.IDCARD);
            paramsModel.setScannerUI(CTScanParamsModel.CTScannerUI.IDCARD_ONLY);
        } else { //默认
            paramsModel.setDefaultCardType(CTScanParamsModel.CTScanCardType.IDCARD);
            paramsModel.setScannerUI(CTScanParamsModel.CTScannerUI.DEFAULT);
        }
        paramsModel.setShouldShowConfirmView(false);

        scanner.scanFromCamera(paramsModel, new CTScanResultCallback() {
            @Override
            public void onComplete(CTScanResultModel model) {
                if (model instanceof CTScanIDCardResultModel) {
                    ZTScanIDCardResultModel resultModel = JsonTools.getBean(JsonTools.getJsonString((CTScanIDCardResultModel) model), ZTScanIDCardResultModel.class);
                    resultModel.bindPassportBmpData();

                    executeSuccessCallback(mFunctionName, callback, resultModel);
                } else if (model instanceof CTScanPassportResultModel) {
                    ZTScanPassportResult resultModel = JsonTools.getBean(JsonTools.getJsonString((CTScanPassportResultModel) model), ZTScanPassportResult.class);
                    resultModel.bindPassportBmpData();
                    executeSuccessCallback(mFunctionName, callback, resultModel);
                } else {
                    executeFailedCallback(mFunctionName, callback, "error");
                }
                LogUtil.logTrace("O_TRN_ZxScan_Complete", model);
            }

            @Override
            public void onCancel() {
                executeFailedCallback(mFunctionName, callback, "error");
            }
        });
    }

    @CRNPluginMethod("setIdleTimerDisabled")
    public void setIdleTimerDisabled(final Activity activity, final String mFunctionName, final ReadableMap map, final Callback success) {
        final Boolean disabled = map.getBoolean("disabled");

        if (disabled) {
            if (activity != null) {
                Handler mHandler = new Handler(activity.getMainLooper());
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //保持常亮
                    }
                });
            }
        } else {
            if (activity != null) {
                Handler mHandler = new Handler(activity.getMainLooper());
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                });
            }
        }
    }

    @CRNPluginMethod("setLegoViewState")
    public void setLegoViewState(Activity activity, final String mFunctionName, final ReadableMap map, final Callback success) {
        ReadableMap data = new SafetyReadableMap(map);
        final String id = data.getString("viewId");
        final String tag = data.getString("eventTag");
        final int width = data.getInt("width");
        final int height = data.getInt("height");
        final boolean isVisible = data.getBoolean("isVisible");
        SYLog.d("ZTLegoView", "view id is " + id);
        ThreadUtils.runOnUiThread(() -> {
            LegoViewManagerCenter.INSTANCE.changeViewState(id, new LegoViewState(tag, AppViewUtil.dp2px(width), AppViewUtil.dp2px(height), isVisible));
        });
    }


    /**
     * 修改电池条颜色
     * <p>
     * "color": "#ffffff", // 支持6位或者8位的十六进程的rgbs(如:#ff0011,或者 #ff00ff00)
     * "lightMode": true, //控制顶部的图标的展示
     * "transparent": true, //
     */
    @CRNPluginMethod("setStatusBar")
    public void setStatusBar(final Activity activity, final String mFunctionName, final ReadableMap map, final Callback success) {
        if (!(activity instanceof CRNBaseActivity)) {
            return;
        }
        ReadableMap safeMap = new SafetyReadableMap(map);
        String colorTag = safeMap.getString("color");
        final boolean lightMode = safeMap.getBoolean("lightMode");
        final boolean transparent = safeMap.getBoolean("transparent");
        String startColor = safeMap.getString("startColor");
        String endColor = safeMap.getString("endColor");
        if (!TextUtils.isEmpty(startColor) && !TextUtils.isEmpty(endColor)) {
            hackGradientStatusBar(activity, lightMode, transparent, startColor, endColor);
            return;
        }

        int iColor;
        try {
            iColor = Color.parseColor(colorTag);
        } catch (Exception exception) {
            iColor = activity.getResources().getColor(R.color.ty_night_blue_zx_blue);
        }
        try {
            hackHandleStatusBar(activity, iColor, lightMode, transparent);
            final int finalIColor = iColor;
            ThreadUtils.runOnUiThread(() -> {
                hackHandleStatusBar(activity, finalIColor, lightMode, transparent);
            }, 200);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CRNPluginMethod("setStatusBarColor")
    public void setStatusBarColor(Activity activity, final String mFunctionName, final ReadableMap map, final Callback success) {
        if (!(activity instanceof CRNBaseActivity)) {
            return;
        }
        try {
            int iColor = Color.parseColor(map.getString("color"));
            int iColorAlpha = map.getInt("alpah");
            StatusBarUtil.setColor(AppManager.getAppManager().currentActivity(), iColor, iColorAlpha);
            success.invoke(CRNPluginManager.buildSuccessMap(mFunctionName));
        } catch (Exception e) {
            e.printStackTrace();
            executeFailedCallback(mFunctionName, success, e.getMessage());
        }
    }


    /**
     * 展示优惠券弹窗
     */
    @CRNPluginMethod("showCouponListDialog")
    public void showCouponListDialog(Activity activity, final String mFunctionName, ReadableMap map, final Callback success) {
        int couponType = map.getInt("couponType");
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CouponViewHelper.showTabCouponTip(activity, null, couponType, null);
            }
        });
    }

    /**
     * 加载激励视频
     */
    @CRNPluginMethod("showADRewardedVideo")
    public void showADRewardedVideo(Activity activity, final String mFunctionName, final ReadableMap map, final Callback success) {
        executeFailedCallback(mFunctionName, success, "load reward video fail");
    }

    @CRNPluginMethod("showMemberRewardGift")
    public void showMemberRewardGift(final Activity activity, final String mFunctionName, ReadableMap map, final Callback success) {
        SafetyReadableMap data = new SafetyReadableMap(map);
        String pageCode = data.getString("pageCode");
        MemberPointUtil.showRewardGift(pageCode, isShow -> {
            executeSuccessCallback(mFunctionName, success, isShow);
        });
    }

    /**
     * 显示loading弹窗
     */
    @CRNPluginMethod("showLoading")
    public void showLoading(Activity activity, final String mFunctionName, ReadableMap map, final Callback success) {
        SafetyReadableMap data = new SafetyReadableMap(map);
        String title = data.getString("message");
        if (!TextUtils.isEmpty(title)) {
            BaseBusinessUtil.showLoadingDialog(activity, data.getString("message"));
        }
    }

    /**
     * 展示弹窗
     */
    @CRNPluginMethod("showMultDialog")
    public void showMultDialog(Activity activity, final String mFunctionName, final ReadableMap map, final Callback success) {
        SafetyReadableMap data = new SafetyReadableMap(map);
        String message = data.getString("message");
        String button1 = data.getString("button1");
        String button2 = data.getString("button2");
        String button3 = data.getString("button3");
        boolean cancelable = data.getBoolean("cancelable");
        if (!TextUtils.isEmpty(message)) {
            BaseBusinessUtil.showMultShareDialog(activity, "", message, button1, button2, button3, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    executeSuccessCallback(mFunctionName, success, 1);
                }
            }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            executeSuccessCallback(mFunctionName, success, 2);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            executeSuccessCallback(mFunctionName, success, 3);
                        }
                    }, cancelable);
        }
    }

    /**
     * 展示警告弹窗
     */
    @CRNPluginMethod("showWaringDialog")
    public void showWaringDialog(Activity activity, final String mFunctionName, final ReadableMap map, final Callback success) {
        SafetyReadableMap data = new SafetyReadableMap(map);
        String title = data.getString("title");
        String message = data.getString("message");
        String button = data.getString("button");
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        if (TextUtils.isEmpty(button)) {
            button = "";
        }
        boolean cancelable = data.getBoolean("cancelable");
        if (!TextUtils.isEmpty(message)) {
            BaseBusinessUtil.showWaringDialog(activity, title, message, button, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    executeSuccessCallback(mFunctionName, success, true);
                }
            }, cancelable);
        }
    }

    /**
     * 显示选择弹框
     */
    @CRNPluginMethod("showSelectDialog")
    public void showSelectDialog(Activity activity, final String mFunctionName, final ReadableMap map, final Callback success) {
        SafetyReadableMap data = new SafetyReadableMap(map);
        String title = data.getString("title");
        String message = data.getString("message");
        String cancelButton = data.getString("cancelButton");
        String okButton = data.getString("okButton");
        boolean cancelable = data.getBoolean("cancelable");
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (!TextUtils.isEmpty(message)) {
            BaseBusinessUtil.selectDialog(activity, new OnSelectDialogListener() {
                @Override
                public void onSelect(boolean isPositive) {
                    executeSuccessCallback(mFunctionName, success, isPositive);
                }
            }, title, message, cancelButton, okButton, cancelable);
        }
    }


    @CRNPluginMethod("startCollectGyro")
    public void startCollectGyro(Activity activity, final String mFunctionName, final ReadableMap map, final Callback success) {
        SafetyReadableMap data = new SafetyReadableMap(map);
        int timesNum = 0;
        int intervalTime = 0;
        if (data.hasKey("timesNum")) {
            timesNum = Integer.parseInt(data.getString("timesNum"));
        }
        if (data.hasKey("intervalTime")) {
            intervalTime = Integer.parseInt(data.getString("intervalTime"));
        }
        gyroscopeSensorUtil = new GyroscopeSensorUtil(activity);
        if (intervalTime >= 500) {
            gyroscopeSensorUtil.setUpdateIntervalTime(intervalTime);
        }
        gyroscopeSensorUtil.registerSensor();
        // 采集 timesNum 次后注销传感器
        mHandler.postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     if (gyroscopeSensorUtil != null) {
                                         gyroscopeSensorUtil.unRegisterSensor();
                                     }
                                 }
                             },
                timesNum * intervalTime);

        executeSuccessCallback(mFunctionName, success, "GyroscopeSensor is start");
    }


}
