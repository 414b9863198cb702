/*
 * Native bridge exposed to React Native pages as ZXBridge. Each @CRNPluginMethod method gets the
 * calling activity, the JS function name, a parameter map and a JS callback, and answers through
 * executeSuccessCallback, executeFailedCallback or callback.invoke. Calls that end in another
 * activity register a result callback, usually with mResultManager, and answer when that result
 * arrives. Private helpers paint the status bar, dispatch shares, configure scanning and download
 * images for several public methods. Many methods first ask a patch dispatcher for a target and,
 * if one exists, let it handle the call instead. Gyroscope collection and shake counting keep
 * state in instance fields across calls.
 */
package com.zt.base.crn.plugin;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zt.base.R;
import com.zt.base.config.Config;
import com.zt.base.crn.util.SafetyReadableMap;
import com.zt.base.huawei.HWShareManager;
import com.zt.base.share.umremain.SHARE_MEDIA;
import com.zt.base.share.umremain.UMShareListener;
import com.zt.base.share.util.ShareCompatUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.GyroscopeSensorUtil;
import com.zt.base.utils.StatusBarUtil;
import com.zt.base.utils.StatusBarView;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.view.scan.CTScanParamsModel;
import ctrip.android.view.scan.ScanConfig;
import ctrip.android.view.scan.activity.ScanNoFrameActivity;
import ctrip.common.MainApplication;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import vendor.patch.dispatch.PatchDispatcher;
import vendor.http.client.FileDownloader;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.ReadableArray;
import com.ixvefen.jsc.BaseService;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zt.base.AppManager;
import com.zt.base.BaseApplication;
import com.zt.base.Calender2.CalendarDialog;
import com.zt.base.Calender2.CalendarPickerView;
import com.zt.base.Calender2.HotelDecorator;
import com.zt.base.Calender2.SelectionMode;
import com.zt.base.bridge.business.ZTBridgeProxy;
import com.zt.base.bridge.proxy.MethodProxyBuilder;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.callback.PayResultCallBack;
import com.zt.base.config.PayType;
import com.zt.base.config.ZTConfig;
import com.zt.base.crn.cache.CRNSessionCacheManager;
import com.zt.base.crn.lego.manager.LegoViewManagerCenter;
import com.zt.base.crn.lego.model.LegoViewState;
import com.zt.base.crn.pay.AliPayResultCallback;
import com.zt.base.crn.pay.PayUtil;
import com.zt.base.crn.util.CRNActivityResultManager;
import com.zt.base.crn.util.CRNDebugConfig;
import com.zt.base.crn.util.CRNUtil;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.debug.ZTDebugActivity;
import com.zt.base.debug.util.ZTDebugUtils;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.CtripLoginHelper;
import com.zt.base.helper.FeedbackManager;
import com.zt.base.helper.FlightRiskControlManager;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.liveness.LivenessManager;
import com.zt.base.login.ZTLoginManager;
import com.zt.base.login.model.ZTUser;
import com.zt.base.media.GetSysMedia;
import com.zt.base.member.MemberPointUtil;
import com.zt.base.model.Recipient;
import com.zt.base.model.Reimburse;
import com.zt.base.model.Station;
import com.zt.base.model.User;
import com.zt.base.model.ZTScanIDCardResultModel;
import com.zt.base.model.ZTScanPassportResult;
import com.zt.base.model.HotelCityModel;
import com.zt.base.result.ActivityResultManager;
import com.zt.base.sensor.ShakeManager;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.TimePickerDialog;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.WXTimePickerDialog;
import com.zt.base.upgrade.AppUpgradeUtil;
import com.zt.base.utils.AlarmManagerUtil;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.Base64;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.BeatNewSecurityUtil;
import com.zt.base.utils.Des3Util;
import com.zt.base.utils.DeviceInfoSender;
import ctrip.foundation.util.DeviceUtil;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.GzipUtil;
import com.zt.base.utils.ImageUtil;
import com.zt.base.utils.JSONObjectBuilder;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.LocationUtil;
import com.zt.base.utils.PayResult;
import com.zt.base.utils.PhonePickUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.ScreenShotListenManager;
import com.zt.base.utils.ServiceTelUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.utils.UserUtil;
import com.zt.base.utils.permission.PermissionResultListener;
import com.zt.base.utils.permission.ZTPermission;
import com.zt.base.utils.uri.URIUtil;
import com.zt.base.widget.coupon.CouponViewHelper;
import com.zt.base.wxapi.WXPayCallback;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.bus.Bus;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.view.scan.CTScanIDCardResultModel;
import ctrip.android.view.scan.CTScanPassportResultModel;
import ctrip.android.view.scan.CTScanResultCallback;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.CTScanner;
import ctrip.android.view.slideviewlib.util.SlideUtil;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.CtripURLUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.simple.eventbus.EventBus;

/**
 * 对外提供JS接口调用
 */
public class CRNBridgePlugin extends BaseBridgePlugin {
    /**
     * Set only by startCollectGyro, which replaces it with a new instance on every call.
     * getGyroData reads its samples. stopCollectGyro and the delayed task scheduled in
     * startCollectGyro unregister it. The field stays null until the first start, and getGyroData
     * reports that case as a failure.
     */
    private GyroscopeSensorUtil gyroscopeSensorUtil;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs the plugin and would throw if that thread had none. startCollectGyro schedules
     * the sensor shutdown on it. stopCollectGyro removes every pending task and message on it,
     * including tasks posted by earlier starts.
     */
    private Handler mHandler = new Handler();
    /**
     * Shake counter shared with the listener lambda in startShakeMonitor. Every start resets it to
     * zero, so starting a second monitor restarts the count and compares it with the newest
     * target.
     */
    private int shakeCount = 0;

    /**
     * Builds the share listener that the share helpers receive. Each method first checks the patch
     * dispatcher: when findTarget returns a target, dispatch takes over and the local body is
     * skipped, and the same guard opens many methods below. A result is reported as success, while
     * an error and a cancel are both reported as failure, each 1000 ms later on the UI thread.
     * onStart reports nothing. function and callback are captured, so the listener answers only
     * the bridge call it was built for.
     */
    @NonNull
    private UMShareListener buildShareListener(final String function, final Callback callback) {
        if (PatchDispatcher.findTarget("", 81) != null) {
            return (UMShareListener) PatchDispatcher.findTarget("", 81).dispatch(81, new Object[]{function, callback}, this);
        }
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
                // Guards inside anonymous classes use their own small indices and pass the
                // anonymous instance as this, so a patch receives the listener object rather than
                // the plugin.
                if (PatchDispatcher.findTarget("", 1) != null) {
                    PatchDispatcher.findTarget("", 1).dispatch(1, new Object[]{media}, this);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                if (PatchDispatcher.findTarget("", 2) != null) {
                    PatchDispatcher.findTarget("", 2).dispatch(2, new Object[]{media}, this);
                } else {
                    ThreadUtils.runOnUiThread(() -> {
                        if (PatchDispatcher.findTarget("", 7) != null) {
                            PatchDispatcher.findTarget("", 7).dispatch(7, new Object[]{function, callback}, this);
                        } else {
                            executeSuccessCallback(function, callback, "");
                        }
                    }, 1000);
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                if (PatchDispatcher.findTarget("", 3) != null) {
                    PatchDispatcher.findTarget("", 3).dispatch(3, new Object[]{media, t}, this);
                } else {
                    ThreadUtils.runOnUiThread(() -> {
                        if (PatchDispatcher.findTarget("", 6) != null) {
                            PatchDispatcher.findTarget("", 6).dispatch(6, new Object[]{function, callback}, this);
                        } else {
                            executeFailedCallback(function, callback, "");
                        }
                    }, 1000);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                if (PatchDispatcher.findTarget("", 4) != null) {
                    PatchDispatcher.findTarget("", 4).dispatch(4, new Object[]{media}, this);
                } else {
                    ThreadUtils.runOnUiThread(() -> {
                        if (PatchDispatcher.findTarget("", 5) != null) {
                            PatchDispatcher.findTarget("", 5).dispatch(5, new Object[]{function, callback}, this);
                        } else {
                            executeFailedCallback(function, callback, "");
                        }
                    }, 1000);
                }
            }
        };
    }

    /**
     * 通用的微信支付调用参数封装
     */
    private PayReq buildWeChatPayReq(ReadableMap map) {
        // Copies seven string entries of the payInfo map into the WeChat SDK request. No entry is
        // checked here, so a missing value reaches the SDK as whatever map.getString returns.
        // callPay is the only caller and has already checked that the map itself is not null.
        if (PatchDispatcher.findTarget("", 56) != null) {
            return (PayReq) PatchDispatcher.findTarget("", 56).dispatch(56, new Object[]{map}, this);
        }
        PayReq request = new PayReq();
        request.appId = map.getString("");
        request.partnerId = map.getString("");
        request.prepayId = map.getString("");
        request.nonceStr = map.getString("");
        request.timeStamp = map.getString("");
        request.packageValue = map.getString("");
        request.sign = map.getString("");
        return request;
    }

    /**
     * 以 JSON 形式回调支付状态与信息
     */
    private void executePayResultCallback(String function, Callback callback, int state, String msg) {
        // Every outcome, including failure and cancel, goes through executeSuccessCallback, so the
        // JS side tells outcomes apart only by the state value. callPay uses 1 for paid, -1 for
        // failed and -2 for cancelled, and passes the alipay code through unchanged. state and msg
        // are written into one fastjson object, and msg is null in the paid case.
        if (PatchDispatcher.findTarget("", 55) != null) {
            PatchDispatcher.findTarget("", 55).dispatch(55, new Object[]{function, callback, new Integer(state), msg}, this);
            return;
        }
        JSONObject result = new JSONObject();
        result.put("", state);
        result.put("", msg);
        executeSuccessCallback(function, callback, result);
    }

    //<editor-fold defaultstate="collapsed" desc="Status Bar">

    /**
     * 将字符串颜色转换成 ColorInt
     */
    @ColorInt
    private static int getParseColor(String colorStr) {
        // Color.parseColor throws for null or malformed text, and the catch turns any such failure
        // into the app color resource ty_night_blue_zx_blue. For example, "#ff0011" parses
        // directly, while null or "#zz" yields the fallback. Because the method is static, the
        // guard passes null instead of this to dispatch.
        if (PatchDispatcher.findTarget("", 93) != null) {
            return (int) PatchDispatcher.findTarget("", 93).dispatch(93, new Object[]{colorStr}, null);
        }
        int color;
        try {
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            color = AppViewUtil.getColorById(BaseApplication.getContext(), R.color.ty_night_blue_zx_blue);
        }
        return color;
    }

    /**
     * 修改状态栏渐变背景
     */
    private void hackGradientStatusBar(Activity activity, boolean isBlackText, boolean isPure, String beginColor, String endColor) {
        // Both ends of the gradient are parsed first, so a bad color becomes the fallback instead
        // of aborting the call. The bar is then painted twice: once now and once 200 ms later on
        // the UI thread, and both passes use the same colors array captured by the lambda. An
        // exception thrown while scheduling is printed and swallowed, and no JS callback is sent
        // from here. Booleans are boxed as Byte 1 or 0 for the dispatcher's argument array.
        if (PatchDispatcher.findTarget("", 90) != null) {
            PatchDispatcher.findTarget("", 90).dispatch(90, new Object[]{activity, new Byte(isBlackText ? (byte) 1 : (byte) 0), new Byte(isPure ? (byte) 1 : (byte) 0), beginColor, endColor}, this);
            return;
        }
        try {
            // Index 0 becomes the left end and index 1 the right end of the LEFT_RIGHT gradient
            // built in hackHandleGradientStatusBar.
            int[] colors = new int[2];
            colors[0] = getParseColor(beginColor);
            colors[1] = getParseColor(endColor);
            // 先立刻执行一次
            hackHandleGradientStatusBar(activity, colors, isBlackText, isPure);
            // 延迟 200ms 后再执行一次
            ThreadUtils.runOnUiThread(() -> {
                if (PatchDispatcher.findTarget("", 133) != null) {
                    PatchDispatcher.findTarget("", 133).dispatch(133, new Object[]{activity, colors, new Byte(isBlackText ? (byte) 1 : (byte) 0), new Byte(isPure ? (byte) 1 : (byte) 0)}, this);
                } else {
                    hackHandleGradientStatusBar(activity, colors, isBlackText, isPure);
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing below Lollipop. Otherwise it queues the real work on the UI thread, so callers
     * may invoke it from any thread, and the view changes happen after this method returns.
     */
    private void hackHandleGradientStatusBar(Activity activity, @ColorInt int[] colors, boolean isBlackText, boolean isPure) {
        if (PatchDispatcher.findTarget("", 92) != null) {
            PatchDispatcher.findTarget("", 92).dispatch(92, new Object[]{activity, colors, new Byte(isBlackText ? (byte) 1 : (byte) 0), new Byte(isPure ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            if (PatchDispatcher.findTarget("", 131) != null) {
                PatchDispatcher.findTarget("", 131).dispatch(131, new Object[]{activity, new Byte(isPure ? (byte) 1 : (byte) 0), colors, new Byte(isBlackText ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            // isPure decides the layout. When it is false, the content view is passed to
            // setTranslucentForImageView and a colored bar view covers the status bar area. When
            // it is true, no view is passed, the content margins are reset to zero and any
            // existing bar view is hidden. The margin cast requires the content view's layout
            // params to be MarginLayoutParams.
            View contentLayout = activity.findViewById(android.R.id.content);
            if (!isPure) {
                StatusBarUtil.setTranslucentForImageView(activity, 0, contentLayout);
            } else {
                StatusBarUtil.setTranslucentForImageView(activity, 0, null);
                ViewGroup.MarginLayoutParams localLayoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
                localLayoutParams.setMargins(0, 0, 0, 0);
                contentLayout.setLayoutParams(localLayoutParams);
            }
            // 状态栏占位视图，不存在时创建并加入 DecorView
            View view = activity.findViewById(R.id.pay_fake_edit_text);
            if (!isPure) {
                StatusBarView barView;
                // added records whether the bar is already in the hierarchy. Only a newly created
                // bar, sized to the full width and the status bar height, is added to the decor
                // view.
                boolean added = true;
                if (view != null) {
                    barView = (StatusBarView) view;
                    barView.setVisibility(View.VISIBLE);
                } else {
                    added = false;
                    barView = new StatusBarView(activity);
                    barView.setId(R.id.pay_fake_edit_text);
                    barView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity)));
                }
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                barView.setBackground(drawable);
                if (!added) {
                    ((ViewGroup) activity.getWindow().getDecorView()).addView(barView);
                }
                // compatHWCustomStatusBar receives the bar after its background is set and, for a
                // new bar, after it has been attached.
                StatusBarUtil.compatHWCustomStatusBar(activity, barView);
            } else {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            // 根据 isBlackText 切换状态栏文字模式
            if (isBlackText) {
                StatusBarUtil.setLightModeForImageView(activity);
            } else {
                StatusBarUtil.setDarkModeForImageView(activity);
            }
        });
    }

    /**
     * @param activity    上下文
     * @param pageColor   状态栏颜色
     * @param isBlackText 为 true 时设置 LightMode，否则设置 DarkMode
     * @param isPure      为 true 时隐藏状态栏占位视图
     */
    private void hackHandleStatusBar(Activity activity, int pageColor, boolean isBlackText, boolean isPure) {
        // Same flow as hackHandleGradientStatusBar, except that the bar gets the single color
        // pageColor through setBackgroundColor instead of a gradient drawable. setStatusBar calls
        // it now and again after 200 ms, just as the gradient helper repeats itself. The work is
        // queued on the UI thread and is skipped entirely below Lollipop.
        if (PatchDispatcher.findTarget("", 91) != null) {
            PatchDispatcher.findTarget("", 91).dispatch(91, new Object[]{activity, new Integer(pageColor), new Byte(isBlackText ? (byte) 1 : (byte) 0), new Byte(isPure ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            if (PatchDispatcher.findTarget("", 132) != null) {
                PatchDispatcher.findTarget("", 132).dispatch(132, new Object[]{activity, new Byte(isPure ? (byte) 1 : (byte) 0), new Integer(pageColor), new Byte(isBlackText ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            View contentLayout = activity.findViewById(android.R.id.content);
            if (!isPure) {
                StatusBarUtil.setTranslucentForImageView(activity, 0, contentLayout);
            } else {
                StatusBarUtil.setTranslucentForImageView(activity, 0, null);
                ViewGroup.MarginLayoutParams localLayoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
                localLayoutParams.setMargins(0, 0, 0, 0);
                contentLayout.setLayoutParams(localLayoutParams);
            }
            // 状态栏占位视图，不存在时创建并加入 DecorView
            View view = activity.findViewById(R.id.pay_fake_edit_text);
            if (!isPure) {
                StatusBarView barView;
                boolean added = true;
                if (view != null) {
                    barView = (StatusBarView) view;
                    barView.setVisibility(View.VISIBLE);
                } else {
                    added = false;
                    barView = new StatusBarView(activity);
                    barView.setId(R.id.pay_fake_edit_text);
                    barView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity)));
                }
                // An existing bar, such as one left by an earlier gradient call, is reused, and
                // its background is replaced by the plain color.
                barView.setBackgroundColor(pageColor);
                if (!added) {
                    ((ViewGroup) activity.getWindow().getDecorView()).addView(barView);
                }
                StatusBarUtil.compatHWCustomStatusBar(activity, barView);
            } else {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            // 根据 isBlackText 切换状态栏文字模式
            if (isBlackText) {
                StatusBarUtil.setLightModeForImageView(activity);
            } else {
                StatusBarUtil.setDarkModeForImageView(activity);
            }
        });
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Scan">

    /**
     * 初始化扫描功能
     */
    private static void initScan() {
        // Registers a ScanConfig view provider whose scanFromCamera opens ScanNoFrameActivity. A
        // null params object is replaced by a default one, and a null scanner UI is replaced by
        // DEFAULT. The switch sends DEFAULT and every other value to the same branch, so the UI
        // choice reaches the activity only as a string extra. The bridge method scanFromCamera
        // calls this static method on every invocation.
        if (PatchDispatcher.findTarget("", 62) != null) {
            PatchDispatcher.findTarget("", 62).dispatch(62, new Object[0], null);
            return;
        }
        ScanConfig.config(new ScanConfig.ScanViewProvider() {
            @Override
            public void scanFromCamera(Activity activity, String scene, CTScanParamsModel params) {
                if (PatchDispatcher.findTarget("", 1) != null) {
                    PatchDispatcher.findTarget("", 1).dispatch(1, new Object[]{activity, scene, params}, this);
                    return;
                }
                if (params == null) {
                    params = new CTScanParamsModel();
                }
                CTScanParamsModel.CTScannerUI scannerUI = params.getScannerUI();
                if (scannerUI == null) scannerUI = CTScanParamsModel.CTScannerUI.DEFAULT;
                switch (scannerUI) {
                    case DEFAULT:
                    default:
                        // 埋点
                        final HashMap log = new HashMap<>();
                        log.put("", params.getBizCode());
                        LogUtil.logTrace("", log);
                        // 启动 Activity
                        Intent intent = new Intent(activity, ScanNoFrameActivity.class);
                        intent.putExtra("", true);
                        intent.putExtra("", scene);
                        intent.putExtra("", params.getBizCode());
                        // getDefaultCardType() must be non-null here, or getValue() throws. The
                        // bridge method scanFromCamera always sets a card type.
                        intent.putExtra("", params.getDefaultCardType().getValue());
                        // The enum constant name, for example PASSPORT_ONLY, is the style value
                        // the activity receives.
                        String styleType = scannerUI.name();
                        intent.putExtra("", styleType);
                        intent.putExtra("", params.isNeedImgSelect());
                        intent.putExtra("", params.isShouldShowConfirmView());
                        activity.startActivity(intent);
                        break;
                }
            }
        });
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Status Bar">

    /**
     * 设置状态栏颜色
     */
    private static void setStatusBarWithColor(Activity activity, int color, boolean dark) {
        // Sets a solid status bar color with alpha 0 and then the icon mode: dark true selects
        // light mode, and false selects dark mode. Because the method is static, its guard passes
        // null instead of this.
        if (PatchDispatcher.findTarget("", 134) != null) {
            PatchDispatcher.findTarget("", 134).dispatch(134, new Object[]{activity, new Integer(color), new Byte(dark ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        StatusBarUtil.setColor(activity, color, 0);
        if (dark) {
            StatusBarUtil.setLightMode(activity);
        } else {
            StatusBarUtil.setDarkMode(activity);
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Image">

    /**
     * 保存图片为本地图片, 并更新相册, 并返回本地保存目录
     */
    private void saveImageInner(final Activity context, final String function, ReadableMap params, final Callback callback) {
        // Downloads the image at the map's url into a folder under Config.FILE_PATH, naming the
        // file from the current time through DateUtil.formatDate. On success it broadcasts the
        // saved file's Uri and returns the folder path, not the file path, to JS. A null params
        // map returns without any callback. A download failure reports the HTTP message as a
        // failure. An exception inside onSuccess is only printed, so JS then receives no answer.
        if (PatchDispatcher.findTarget("", 21) != null) {
            PatchDispatcher.findTarget("", 21).dispatch(21, new Object[]{context, function, params, callback}, this);
            return;
        }
        FileDownloader httpUtils = new FileDownloader();
        if (null != params) {
            String url = params.getString("url");
            // filePath is final because the onSuccess callback returns it to JS.
            final String filePath = Config.FILE_PATH + File.separator + "";
            String fileName = DateUtil.formatDate(Calendar.getInstance(), "") + "";
            httpUtils.download(url, filePath + File.separator + fileName, new RequestCallBack<File>() {

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    if (PatchDispatcher.findTarget("", 2) != null) {
                        PatchDispatcher.findTarget("", 2).dispatch(2, new Object[]{new Long(total), new Long(current), new Byte(isUploading ? (byte) 1 : (byte) 0)}, this);
                        return;
                    }
                    // Progress is not forwarded to JS; this override only defers to the base
                    // callback.
                    super.onLoading(total, current, isUploading);
                }

                @Override
                public void onSuccess(ResponseInfo<File> arg0) {
                    if (PatchDispatcher.findTarget("", 3) != null) {
                        PatchDispatcher.findTarget("", 3).dispatch(3, new Object[]{arg0}, this);
                        return;
                    }
                    try {
                        Uri uri = Uri.fromFile(arg0.result);
                        context.sendBroadcast(new Intent("", uri));
                        // 回调返回图片保存目录
                        WritableNativeMap map = CRNPluginManager.buildSuccessMap(function);
                        // callback.invoke is called directly with the success map and the
                        // directory string, so JS receives two arguments instead of the single
                        // payload that executeSuccessCallback sends.
                        callback.invoke(map, filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    if (PatchDispatcher.findTarget("", 1) != null) {
                        PatchDispatcher.findTarget("", 1).dispatch(1, new Object[]{arg0, arg1}, this);
                        return;
                    }
                    executeFailedCallback(function, callback, arg1);
                }

            });

        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Bridge">

    /**
     * 设置位置
     */
    private void setLocation(String function, Callback callback, CTGeoAddress address) {
        // Converts a geo address into a fastjson object holding the city, longitude, latitude and
        // detail address, and invokes the callback directly with the success map. A null address
        // still succeeds, with empty strings and 0.0 for both coordinates. A null callback makes
        // the method a no-op. getCurrentLocation uses it for both the cached address and a freshly
        // located one.
        if (PatchDispatcher.findTarget("", 26) != null) {
            PatchDispatcher.findTarget("", 26).dispatch(26, new Object[]{function, callback, address}, this);
            return;
        }
        if (null != callback) {
            String city = "";
            double lon = 0.0D;
            double lat = 0.0D;
            String detailAddress = "";

            if (address != null) {
                city = address.city;
                lon = address.getLongitude();
                lat = address.getLatitude();
                detailAddress = address.detailAddress;
            }

            try {
                JSONObject properties = new JSONObject();
                JSONObject jsonDegree = new JSONObject();
                jsonDegree.put("", city);
                jsonDegree.put("lng", lon);
                jsonDegree.put("lat", lat);
                jsonDegree.put("", detailAddress);
                callback.invoke(CRNPluginManager.buildSuccessMap(function), jsonDegree);
            } catch (Exception e) {
                e.printStackTrace();
                executeFailedCallback(function, callback, e.getMessage());
            }

        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Share">

    /**
     * 分享 Base64 图片
     */
    private void shareBase64Image(String function, Callback callback, SHARE_MEDIA shareMedia,
                                  com.zt.base.share.umremain.UMShareListener listener, String imageMsg) {
        // The bitmap is decoded from imageMsg before the emptiness check. Either a null bitmap or
        // empty text fails at once without touching the listener. Otherwise both the original
        // base64 text and the decoded bitmap go to the share helper, and the listener reports the
        // outcome later.
        if (PatchDispatcher.findTarget("", 78) != null) {
            PatchDispatcher.findTarget("", 78).dispatch(78, new Object[]{function, callback, shareMedia, listener, imageMsg}, this);
            return;
        }
        Bitmap bitmap = ShareCompatUtil.INSTANCE.getBitmapByBase64(imageMsg);
        if (bitmap == null || TextUtils.isEmpty(imageMsg)) {
            executeFailedCallback(function, callback, "");
        } else {
            ShareCompatUtil.INSTANCE.compatUmSharePreImage(shareMedia, imageMsg, bitmap, listener);
        }
    }

    /**
     * 分享 H5
     */
    private void shareH5(SHARE_MEDIA shareMedia, com.zt.base.share.umremain.UMShareListener listener, String title, String desc, String webPageUrl, String thumb) {
        // Thin pass-through to ShareCompatUtil; the outcome reaches JS only through the listener
        // built by buildShareListener.
        if (PatchDispatcher.findTarget("", 79) != null) {
            PatchDispatcher.findTarget("", 79).dispatch(79, new Object[]{shareMedia, listener, title, desc, webPageUrl, thumb}, this);
            return;
        }
        ShareCompatUtil.INSTANCE.compatUmShareH5(shareMedia, title, desc, webPageUrl, thumb, listener);
    }

    /**
     * 分享文字
     */
    private void shareText(SHARE_MEDIA shareMedia, String title, String desc, com.zt.base.share.umremain.UMShareListener listener) {
        // Text share pass-through; as with shareH5, only the listener answers JS.
        if (PatchDispatcher.findTarget("", 80) != null) {
            PatchDispatcher.findTarget("", 80).dispatch(80, new Object[]{shareMedia, title, desc, listener}, this);
            return;
        }
        ShareCompatUtil.INSTANCE.compatUmShareTxt(shareMedia, title, desc, listener);
    }

    /**
     * 分享H5到华为亲密联系人
     */
    private void shareToHuaweiMsg(Activity activity, ReadableMap map, String function, com.facebook.react.bridge.Callback callback) {
        // Three strings are read through SafetyReadableMap and passed as title, description and
        // web url. The share is synchronous: the boolean returned by HWShareManager becomes
        // success or failure directly, and no share listener is involved.
        if (PatchDispatcher.findTarget("", 76) != null) {
            PatchDispatcher.findTarget("", 76).dispatch(76, new Object[]{activity, map, function, callback}, this);
            return;
        }
        SafetyReadableMap safetyReadableMap = new SafetyReadableMap(map);
        String weburl = safetyReadableMap.getString("");
        String title = safetyReadableMap.getString("");
        String desc = safetyReadableMap.getString("");
        boolean success = HWShareManager.INSTANCE.shareWebPageMessage(title, desc, weburl);
        if (success) {
            executeSuccessCallback(function, callback, "");
        } else {
            executeFailedCallback(function, callback, "");
        }
    }
    //</editor-fold>

    @CRNPluginMethod("aliPay")
    public void aliPay(final Activity activity, final String function, final ReadableMap map, final com.facebook.react.bridge.Callback callback) {
        // A map without payInfo returns without any callback. Otherwise the method posts false on
        // the T6_PAY_BACK tag, shows a loading dialog on the current activity, and runs the
        // blocking PayTask.payV2 on an ExecutorTool thread. The result map then goes to a
        // main-looper handler, which dismisses the dialog, posts the result status on
        // ALIPAY_RESULT and returns that status as success whatever its value. JS must inspect the
        // status itself.
        if (!map.hasKey("payInfo")) return;
        final String payInfo = map.getString("payInfo");

        try {
            // T6_PAY_BACK receives false when a payment starts and true on each failure path
            // below.
            EventBus.getDefault().post(false, "T6_PAY_BACK");
            BaseBusinessUtil.showLoadingDialog(AppManager.getAppManager().currentActivity(), "正在前往支付...");
            // This handler is bound to the main looper explicitly, so handleMessage runs on the UI
            // thread even though the message is sent from the executor thread. The local variable
            // shadows the mHandler field.
            final Handler mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    //支付处理完成后解散对话框
                    BaseBusinessUtil.dissmissDialog(AppManager.getAppManager().currentActivity());

                    // msg.obj is the Map returned by payV2, and PayResult extracts the result
                    // status from it.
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
                        // PayTask is built with the activity that is current at run time, which
                        // can differ from the activity passed to the bridge.
                        PayTask alipay = new PayTask(AppManager.getAppManager().currentActivity());
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Message msg = new Message();
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure inside the background task is reported from the executor
                        // thread and never reaches the handler.
                        EventBus.getDefault().post(true, "T6_PAY_BACK");
                        executeFailedCallback(function, callback, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(true, "T6_PAY_BACK");
            executeFailedCallback(function, callback, e.getMessage());
            // Only the outer catch also pushes a log entry named openAlipay.
            BaseService.getInstance().pushLog("openAlipay", e.toString(), null);
        }
    }

    @CRNPluginMethod("appExist")
    public void appExist(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        // type defaults to package when empty. A fixed url literal takes the first branch, which
        // creates a WeChat API object and compares getWXAppSupportAPI() with a fixed threshold.
        // Otherwise type chooses a check by URI, by intent or by package name, each run against
        // the current activity. An unrecognised type leaves existed false. The answer always goes
        // through the success callback, so absence is not a failure.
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
        // breakJsCallback and callScript only wrap the four bridge arguments with
        // MethodProxyBuilder and hand them to ZTBridgeProxy, which handles the call from there.
        ZTBridgeProxy.breakJsCallback(MethodProxyBuilder.build(activity, function, map, callback));
    }

    @CRNPluginMethod("callScript")
    public void callScript(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        ZTBridgeProxy.callScript(MethodProxyBuilder.build(activity, function, map, callback));
    }

    @CRNPluginMethod("callbackToPage")
    public void callbackToPage(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        // Delivers data to a pending page callback held by the CRNActivityResultManager singleton,
        // identified by callbackId. An empty id returns silently. A non-numeric id makes
        // Integer.parseInt throw NumberFormatException. Missing callbackData becomes an empty JSON
        // object, so the waiting side always receives an object. The caller's own callback is
        // never invoked.
        final ReadableMap safetyMap = new SafetyReadableMap(map);
        ReadableMap callbackData = safetyMap.getMap("callbackData");
        String callbackId = safetyMap.getString("callbackId");
        if (TextUtils.isEmpty(callbackId)) return;

        JSONObject data = callbackData == null ? new JSONObject() : ReactNativeJson.convertMapToFastJson(callbackData);
        CRNActivityResultManager.getInstance().invokeCallback(Integer.parseInt(callbackId), data);
    }

    @CRNPluginMethod("addSessionData")
    public void addSessionData(Activity activity, String function, ReadableMap map, com.facebook.react.bridge.Callback callback) {
        // data is mandatory and key is optional. With a non-empty key, the data is stored under
        // that key. Otherwise the one-argument addSessionCache generates a key and returns it. In
        // both cases JS gets back {key: ...}, which getSessionData later uses to read the entry.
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
        // Vibrates for 500 ms, then flips debug mode by creating or deleting the debug file, and
        // returns the new state. The new state is computed before the file changes: a device that
        // was not in debug mode saves the file and answers true.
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
        // The four strings go unchanged to AlarmManagerUtil.insertCalendar, which reports a status
        // through the listener. Status 1 answers true, -99 answers a failure, and 2 answers the
        // already-added message. Any other status leaves the JS call unanswered.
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
        // A null map dials with an empty number; otherwise the number key is read directly from
        // the map. No callback is sent in either case.
        String phone = "";
        if (null != map) phone = map.getString("number");
        AppUtil.dialPhone(activity, phone);
    }

    @CRNPluginMethod("callPay")
    public void callPay(final Activity activity, final String function, final ReadableMap map, final com.facebook.react.bridge.Callback callback) {
        // Dispatches on type: wechat needs a payInfo map, while alipay and bank need a payInfo
        // string. Outcomes go through executePayResultCallback as state codes: 1 for paid, -1 for
        // failed and -2 for cancelled, except that alipay passes PayUtil's code straight through.
        // A missing type fails immediately. A type that matches none of the three cases returns
        // with no answer at all.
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
                        // WeChat result strings are mapped as follows: "0" becomes state 1 and
                        // "-2" becomes -2, while "-1", any other text and an empty result all
                        // become -1.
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
                        // PayUtil's code and message are forwarded without translation, so their
                        // values follow PayUtil's own convention.
                        executePayResultCallback(function, callback, code, msg);
                    }
                });

                break;
            case "bank":
                // bank reports a missing payInfo as state -1 through executePayResultCallback,
                // while the other two cases use executeFailedCallback.
                payInfo = safetyMap.getString("payInfo");
                if (TextUtils.isEmpty(payInfo)) {
                    executePayResultCallback(function, callback, -1, "");
                    return;
                }

                // The request code ties the browser activity's result to this callback. RESULT_OK
                // is read as paid, and a cancellation as state -2. mResultManager is inherited
                // from BaseBridgePlugin.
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

    /**
     * Reads every share field once through SafetyReadableMap and picks a sharer by shareType. A
     * fixed literal type and text are shared at once. Every other type first needs storage
     * permission, and the final choice is made inside onGranted. Matching ignores case except for
     * sendWeibo, which must match exactly. The cast to FragmentActivity throws for other
     * activities. A refused permission shows a toast and fails. An unknown type fails with
     * 未知的分享类型, but only after permission is granted.
     */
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
        // miniprogramType is passed on only for the wxMin type.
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

    /**
     * An empty image URL fails at once. Otherwise the URL goes to the share helper, and the
     * listener built in shareToSinglePlatform reports the result.
     */
    private void shareUrlImage(final String function, final com.facebook.react.bridge.Callback callback, final SHARE_MEDIA shareMedia, final UMShareListener umShareListener, String shareImgUrl) {
        if (TextUtils.isEmpty(shareImgUrl)) {
            executeFailedCallback(function, callback, "");
        } else {
            ShareCompatUtil.INSTANCE.compatUmShareImage(shareMedia, shareImgUrl, umShareListener);
        }
    }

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
        // This guard uses hotfix.patch.dispatch.PatchDispatcher.getInterface and accessFunc, but
        // it works the same way as the others. Only negative findings fail: a missing Alipay, or a
        // WeChat support level below a fixed threshold, fails with a user-facing message. Any
        // other payType, including an empty one, is not checked and answers true.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 57) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 57).accessFunc(57, new Object[]{activity, function, map, callback}, this);
            return;
        }

        SafetyReadableMap safeMap = new SafetyReadableMap(map);
        String payType = safeMap.getString("payType");

        //判断是否是支付宝
        if ("alipay".equalsIgnoreCase(payType)) {
            boolean isAlipayExist = PubFun.isAlipayExist(activity);
            if (!isAlipayExist) {
                executeFailedCallback(function, callback, "很抱歉，手机未安装支付宝或版本不支持。"); //支付宝没有安装
                return;
            }
        } else if ("weixin".equalsIgnoreCase(payType)) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, Config.WX_APP_ID);
            boolean isWXInstalled = false;
            if (api.getWXAppSupportAPI() >= 0x22000001) { //判断是否安装微信
                isWXInstalled = true;
            }
            if (!isWXInstalled) {
                executeFailedCallback(function, callback, "很抱歉，手机未安装微信或版本不支持。"); //微信没有安装
                return;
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
        // Delegates to FlightRiskControlManager. A successful check answers a JSON object carrying
        // the token and the risk info. Failure and cancellation both go through
        // executeFailedCallback and differ only in the message, "fail" or "cancel". The manager's
        // own failure message is dropped.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 120) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 120).accessFunc(120, new Object[]{activity, function, map, callback}, this);
            return;
        }

        FlightRiskControlManager.getInstance().checkRiskDanger(activity, new SlideUtil.CheckLoginListener() {
            @Override
            public void onSuccess(String token, String riskInfo) {
                if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 1) != null) {
                    hotfix.patch.dispatch.PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{token, riskInfo}, this);
                    return;
                }

                // JSONObjectBuilder produces an org.json object, unlike the fastjson objects built
                // in many other methods. This class passes both kinds to executeSuccessCallback.
                org.json.JSONObject json = JSONObjectBuilder.get()
                        .add("riskToken", token)
                        .add("", riskInfo)
                        .build();
                executeSuccessCallback(function, callback, json);
            }

            @Override
            public void onFail(String msg) {
                if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 2) != null) {
                    hotfix.patch.dispatch.PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{msg}, this);
                    return;
                }

                executeFailedCallback(function, callback, "fail");
            }

            @Override
            public void onCancel() {
                if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 3) != null) {
                    hotfix.patch.dispatch.PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this);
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
        // Checks READ_CALENDAR without requesting it, so the call fails whenever the permission
        // has not been granted. With permission, quryCalenderEvent looks up an event at startTime.
        // A non-empty title answers true and anything else answers false, both as success.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 85) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 85).accessFunc(85, new Object[]{activity, function, map, callback}, this);
            return;
        }

        SafetyReadableMap safeMap = new SafetyReadableMap(map);
        String startTime = safeMap.getString("startTime");
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            executeFailedCallback(function, callback, "");
        } else {
            String title = AlarmManagerUtil.quryCalenderEvent(activity, startTime);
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
        // A fixed pair of platform and shareType values routes to the Huawei message share.
        // Everything else must map through SHARE_MEDIA.convertToEmun to a known platform. An
        // unknown platform fails with 未知的分享平台 before any permission or listener work starts.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 69) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 69).accessFunc(69, new Object[]{activity, function, map, callback}, this);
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
        // Copies content with the clip label order_num and answers with an empty Object. A missing
        // content still reaches clipString.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 83) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 83).accessFunc(83, new Object[]{activity, function, map, callback}, this);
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
        // Decrypts with triple DES in CBC mode: the base64 encryptString is decoded, decrypted
        // with the key and iv bytes, and the plaintext is returned as a string. key.getBytes() and
        // new String(...) use the platform default charset, so the encrypting side must use the
        // same one. An empty key or iv fails before any cryptography runs. Any exception during
        // decoding or decryption is reported with its message.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 68) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 68).accessFunc(68, new Object[]{activity, function, rnArgs, successCb}, this);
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
        // Mirror of decrypt3des: the plaintext bytes are encrypted with the same key and iv
        // handling, and the cipher bytes are returned base64-encoded by the project's Base64
        // class. A null encryptString throws NullPointerException at getBytes(), which the catch
        // turns into a failure.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 67) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 67).accessFunc(67, new Object[]{activity, function, rnArgs, successCb}, this);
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
        // Joins the logins of every stored 12306 user into one string, placing a fixed separator
        // literal before each login after the first. For users a and b, the result is a, then the
        // separator, then b. A null list fails, and an empty list answers an empty string.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 46) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 46).accessFunc(46, new Object[]{activity, function, map, callback}, this);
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
                userNameStr = user.getLogin();
            } else {
                userNameStr += "" + user.getLogin(); //获取用户名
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
        // key and defaultVersion are read directly from the map, not through SafetyReadableMap.
        // defaultVersion starts from a fixed literal and is replaced only by a non-empty
        // defaultVersion from the map. It is returned unchanged when key is empty; otherwise
        // ZTABHelper picks the version using that default.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 70) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 70).accessFunc(70, new Object[]{activity, function, map, callback}, this);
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
        // Reads one ZTConfig value by key, with type naming the accessor: String, Int, Boolean,
        // Long, Float, JsonObject or JsonArray. The default comes from defaultValue. For Long it
        // is read as an int and widened, and for Float it is read as a double and narrowed. The
        // two JSON types take no default. An empty key or type fails, and a type outside the seven
        // leaves the call unanswered.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 49) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 49).accessFunc(49, new Object[]{activity, function, map, callback}, this);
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
        // Looks up key inside a config category, defaulting the category to previous_config. An
        // empty result counts as missing, so a default_value that is itself empty still produces
        // the no such config found failure.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 58) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 58).accessFunc(58, new Object[]{activity, function, rnArgs, successCb}, this);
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
        // A cached geo address is answered immediately. Otherwise locating starts, and only
        // onGeoAddressSuccess is overridden, so JS is answered only when an address arrives. Both
        // paths go through the same setLocation conversion.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 25) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 25).accessFunc(25, new Object[]{activity, function, map, callback}, this);
            return;
        }

        if (CTLocationUtil.getCachedGeoAddress() != null) {
            setLocation(function, callback, CTLocationUtil.getCachedGeoAddress());
        } else {
            CTLocationManager.getInstance(BaseApplication.getContext()).startLocating(new CTLocationListener() {
                @Override
                public void onGeoAddressSuccess(CTGeoAddress ctgeoAddress) {
                    if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 1) != null) {
                        hotfix.patch.dispatch.PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{ctgeoAddress}, this);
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
        // Queries the recipient address list and answers with one Recipient. A service error still
        // answers success, with null as the payload.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 72) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 72).accessFunc(72, new Object[]{activity, function, map, callback}, this);
            return;
        }

        BaseService.getInstance().getRecipientAddress(new ZTCallbackBase<List<Recipient>> () {
            @Override
            public void onError(TZError error) {
                if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 2) != null) {
                    hotfix.patch.dispatch.PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
                executeSuccessCallback(function, callback, null);
            }

            @Override
            public void onSuccess(List<Recipient> recipientList) {
                if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 1) != null) {
                    hotfix.patch.dispatch.PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{recipientList}, this);
                    return;
                }
                Recipient recipientDefaultAddress = null;
                // The loop keeps the last entry whose default flag is 1. The check below then
                // assigns the first element whenever the list is not empty, so a non-empty list
                // yields its first entry and an empty list yields null.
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
        // Same service pattern as getDefaultRecipientAddress: an error answers success with null.
        // The result is the last entry with default flag 1, or the first entry if none is flagged,
        // or null for an empty list. For flags [0, 1, 0, 1] the fourth entry is returned; for [0,
        // 0], the first.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 71) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 71).accessFunc(71, new Object[]{activity, function, map, callback}, this);
            return;
        }

        BaseService.getInstance().getReimburseInfo(new ZTCallbackBase<List<Reimburse>> () {
            @Override
            public void onError(TZError error) {
                if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 2) != null) {
                    hotfix.patch.dispatch.PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
                executeSuccessCallback(function, callback, null);
            }

            @Override
            public void onSuccess(List<Reimburse> reimburseInfoList) {
                if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 1) != null) {
                    hotfix.patch.dispatch.PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{reimburseInfoList}, this);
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
        // Returns DeviceInfoSender's profile as is. Any exception while collecting it becomes a
        // fixed failure message.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 44) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 44).accessFunc(44, new Object[]{activity, function, map, callback}, this);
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
        // Answers a JSON string, not an object. The app list is itself stored as a string inside
        // it, next to the battery value, so JS must parse twice to reach the list entries.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 45) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 45).accessFunc(45, new Object[]{activity, function, map, callback}, this);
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
        // Returns the samples gathered since startCollectGyro, as the string form of the sensor
        // data array. Before any start, or while the util has no array, it fails with Gyro data is
        // empty.
        if (hotfix.patch.dispatch.PatchDispatcher.getInterface("", 43) != null) {
            hotfix.patch.dispatch.PatchDispatcher.getInterface("", 43).accessFunc(43, new Object[]{activity, function, map, callback}, this);
            return;
        }

        if (gyroscopeSensorUtil != null && gyroscopeSensorUtil.getSensorDataArray() != null) {
            executeSuccessCallback(function, callback, gyroscopeSensorUtil.getSensorDataArray().toString());
        } else {
            executeFailedCallback(function, callback, "Gyro data is empty");
        }
    }

    /**
     * 初始化参数
     */
    @CRNPluginMethod("getInitOption")
    public void getInitOption(Activity context, final String function, ReadableMap arg2, final Callback callback) {

        // Collects channel, version and device identifiers into one fastjson object. An exception
        // from any getter fails the whole call with its message, so JS never receives a partial
        // object.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("partner", Config.PARTNER);//渠道号
            jsonObject.put("channel", Config.UMENG_CHANNEL);//渠道
            jsonObject.put("appVersion", AppUtil.getVersionName(context));//app版本号
            jsonObject.put("scriptVersion", ZTConfig.scriptVersion);//script版本号
            jsonObject.put("clientId", ClientID.getClientID());
            jsonObject.put("deviceId", DeviceUtil.getDeviceID());//设备ID
            jsonObject.put("clientInfo", AppUtil.getMediaClientDesc(context));
            executeSuccessCallback(function, callback, jsonObject);
        } catch (Exception e) {
            executeFailedCallback(function, callback, e.getMessage());
        }

    }

    @CRNPluginMethod("getIsNewVipSystem")
    public void getIsNewVipSystem(Activity context, final String function, ReadableMap arg2,
                                  final Callback callback) {
        // Wraps ZTConfig.isMembershipVersionB() as the isNewVipSystem entry of a fastjson object.
        boolean isNewVipSystem = ZTConfig.isMembershipVersionB();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isNewVipSystem", isNewVipSystem);//是否是新版权益
        executeSuccessCallback(function, callback, jsonObject);
    }

    @CRNPluginMethod("getLastCachedLocationData")
    public void getLastCachedLocationData(Activity context, String function, ReadableMap arg2, Callback callback) {
        // Unlike getCurrentLocation, this never starts locating; with no cached data it fails with
        // result is null.
        org.json.JSONObject locationObject = LocationUtil.getCachedLocationData();

        if (locationObject != null) {
            executeSuccessCallback(function, callback, locationObject);
        } else {
            executeFailedCallback(function, callback, "result is null");
        }
    }

    @CRNPluginMethod("getPhoto")
    public void getPhoto(Activity context, String function, ReadableMap arg2, Callback callback) {
        // Only opens the photo dialog; neither the callback nor the function name is used here.
        new GetSysMedia(context).showGetPhotoDialog();
    }

    @CRNPluginMethod("getServerTime")
    public void getServerTime(Activity context, String function, ReadableMap arg2, Callback callback) {
        try {
            // Answers the server time in epoch milliseconds from Date.getTime(). An exception
            // fails with a fixed message.
            executeSuccessCallback(function, callback, PubFun.getServerTime().getTime());
        } catch (Exception exc) {
            executeFailedCallback(function, callback, "getServerTime happen exception");
            exc.printStackTrace();
        }
    }

    @CRNPluginMethod("getServiceTel")
    public void getServiceTel(final Activity context, final String function, ReadableMap arg2, final Callback callback) {
        // The bus app reads serviceTel from the BusHomeIndex config with a literal default and
        // answers at once. Other apps ask ServiceTelUtil, which answers asynchronously. Both paths
        // answer with an org.json object holding serviceTel, so the result has the same shape
        // either way.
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
        // Reads back an entry stored by addSessionData. A missing key and a missing entry fail
        // with different messages. A stored object is returned as it was cached.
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
        // Queries the passengers for the login from TrainDBUtil. An empty login returns without an
        // answer. Any exception, including one from the database, fails with a fixed message.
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
        // Looks up a station by name and code and answers with city, ids, names and coordinates in
        // an org.json object. A miss fails with 未查询到站点信息.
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

        // Checks for an update through AppUpgradeUtil. hasUpdate is a Boolean, so the null check
        // runs before unboxing, and an update counts only when info and its channelPackage are
        // also present. With type aboutUs, the upgrade dialog is shown before JS receives
        // hasUpgrade true and the version name. Every other outcome answers hasUpgrade false.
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
        // Answers the logged-in ZTUser object, or fails with the login prompt text when nobody is
        // logged in.
        ZTUser user = ZTLoginManager.getUser();
        if (user == null) {
            executeFailedCallback(function, callback, "请先登录个人账户");
        } else {
            executeSuccessCallback(function, callback, user);
        }
    }

    @CRNPluginMethod("getZLUserInfo")
    public void getZLUserInfo(final Activity context, final String function, ReadableMap arg2, Callback callback) {
        // Converts the stored 12306 user with fastjson's JSON.toJSON before answering; with no
        // stored user it fails with no user found.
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
        // Returns the debug server address from CRNDebugConfig after a string replace on non-empty
        // values; an empty or null address is returned as is.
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
        // Dismisses the loading dialog for the given context; no answer is sent.
        BaseBusinessUtil.dissmissDialog(context);
    }

    @CRNPluginMethod("hotelRecommendCityInfo")
    public void hotelRecommendCityInfo(Activity context, final String function, ReadableMap arg2, final Callback callback) {
        // recommendType and searchName are read directly from the map. The service answer is
        // forwarded as the HotelCityModel, and both a service error and a null model fail with
        // error.
        String recommendType = arg2.getString("recommendType");
        String searchName = arg2.getString("searchName");
        BaseService.getInstance().queryHotelCityByName(recommendType, searchName, new ZTCallbackBase<HotelCityModel>() {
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
        // Forwards unchanged to goHomeV1.
        goHomeV1(context, function, arg2, callback);
    }

    @CRNPluginMethod("")
    public void goHomeV1(Activity context, String function, ReadableMap map, Callback callback) {
        // index defaults to 0 and childTag to a literal, and each is read only when its key is
        // present. Index 0 with a non-empty childTag opens a fixed route per tag, and an unknown
        // tag does nothing. Other combinations depend on the app. The bus app handles only
        // home_train with index 1 or 2. Every other app hands index and tag to
        // mainbushost/showModuleHome. Index 0 with an empty childTag sent from JS falls into the
        // second branch.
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
        // Decompresses gzipData with GzipUtil and re-encodes the raw bytes with Android Base64
        // DEFAULT flags. Those flags insert line breaks into long output, so JS may need to strip
        // them. Empty input fails, and so does any decompression exception, which is reported with
        // its message.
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
            String result = android.util.Base64.encodeToString(sourceBytes, android.util.Base64.DEFAULT);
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

    @CRNPluginMethod("isNetworkConnected")
    public void isNetworkConnected(Activity activity, String function, ReadableMap params, Callback callback) {
        // This guard uses hotfix.runtime.patch.PatchDispatcher.find and behaves like the others: a
        // non-null result takes over the call and the body is skipped.
        if (hotfix.runtime.patch.PatchDispatcher.find("", 19) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 19).dispatch(19, new Object[]{activity, function, params, callback}, this);
            return;
        }
        // A null ConnectivityManager and a missing active network both answer false. The callback
        // is invoked directly with the success map and the boolean.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = mConnectivityManager == null ? null : mConnectivityManager.getActiveNetworkInfo();
        boolean isConnected = netInfo != null && netInfo.isConnected();
        callback.invoke(CRNPluginManager.buildSuccessMap(function), isConnected);
    }

    @CRNPluginMethod("logCode")
    public void logCode(Activity activity, String function, ReadableMap params, Callback callback) {
        if (hotfix.runtime.patch.PatchDispatcher.find("", 14) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 14).dispatch(14, new Object[]{activity, function, params, callback}, this);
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
        if (hotfix.runtime.patch.PatchDispatcher.find("", 12) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 12).dispatch(12, new Object[]{activity, function, params, callback}, this);
            return;
        }
        if (params != null) {
            TextUtils.isEmpty(params.getString("pageId"));
        }
    }

    @CRNPluginMethod("logout")
    public void logout(Activity activity, String function, ReadableMap params, Callback callback) {
        if (hotfix.runtime.patch.PatchDispatcher.find("", 104) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 104).dispatch(104, new Object[]{activity, function, params, callback}, this);
            return;
        }
        // Logs out through CtripLoginHelper, shows a toast and records an Umeng event; JS receives
        // no answer.
        CtripLoginHelper.loginout();
        ToastView.showToast("");
        UmengEventUtil.addUmentEventWatch("PC_my_weltarex_quit");
    }

    @CRNPluginMethod("makeSign")
    public void makeSign(Activity activity, String function, ReadableMap params, Callback callback) {
        if (hotfix.runtime.patch.PatchDispatcher.find("", 101) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 101).dispatch(101, new Object[]{activity, function, params, callback}, this);
            return;
        }
        // Signs data with the given keys. The ReadableArray is copied string by string into an
        // org.json JSONArray, and a missing keys array signs with an empty one. The signature
        // comes back asynchronously as {result}; otherwise the call fails with result is null.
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
                if (hotfix.runtime.patch.PatchDispatcher.find("", 1) != null) {
                    hotfix.runtime.patch.PatchDispatcher.find("", 1).dispatch(1, new Object[]{result}, this);
                    return;
                }
                executeSuccessCallback(function, callback, JSONObjectBuilder.get().add("result", result).build());
            }

            @Override
            public void onFail() {
                if (hotfix.runtime.patch.PatchDispatcher.find("", 2) != null) {
                    hotfix.runtime.patch.PatchDispatcher.find("", 2).dispatch(2, new Object[0], this);
                    return;
                }
                executeFailedCallback(function, callback, "result is null");
            }
        });
    }

    @CRNPluginMethod("makeSimpleSign")
    public void makeSimpleSign(Activity activity, String function, ReadableMap params, Callback callback) {
        if (hotfix.runtime.patch.PatchDispatcher.find("", 100) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 100).dispatch(100, new Object[]{activity, function, params, callback}, this);
            return;
        }
        // Same answer shape as makeSign, but only data is passed to the signer.
        ReadableMap readableMap = new SafetyReadableMap(params);
        String data = readableMap.getString("data");
        BeatNewSecurityUtil.callSimpleSign(data, new BeatNewSecurityUtil.SignResultCallback() {
            @Override
            public void onResult(String result) {
                if (hotfix.runtime.patch.PatchDispatcher.find("", 1) != null) {
                    hotfix.runtime.patch.PatchDispatcher.find("", 1).dispatch(1, new Object[]{result}, this);
                    return;
                }
                executeSuccessCallback(function, callback, JSONObjectBuilder.get().add("result", result).build());
            }

            @Override
            public void onFail() {
                if (hotfix.runtime.patch.PatchDispatcher.find("", 2) != null) {
                    hotfix.runtime.patch.PatchDispatcher.find("", 2).dispatch(2, new Object[0], this);
                    return;
                }
                executeFailedCallback(function, callback, "result is null");
            }
        });
    }

    @CRNPluginMethod("makeStrongToken")
    public void makeStrongToken(Activity activity, String function, ReadableMap params, Callback callback) {
        if (hotfix.runtime.patch.PatchDispatcher.find("", 102) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 102).dispatch(102, new Object[]{activity, function, params, callback}, this);
            return;
        }
        // Requests a token without input and answers {result}, or fails with result is null.
        // makeStrongToken2 is identical except that it calls getBNToken2.
        BeatNewSecurityUtil.getBNToken(new BeatNewSecurityUtil.SignResultCallback() {
            @Override
            public void onResult(String result) {
                if (hotfix.runtime.patch.PatchDispatcher.find("", 1) != null) {
                    hotfix.runtime.patch.PatchDispatcher.find("", 1).dispatch(1, new Object[]{result}, this);
                    return;
                }
                executeSuccessCallback(function, callback, JSONObjectBuilder.get().add("result", result).build());
            }

            @Override
            public void onFail() {
                if (hotfix.runtime.patch.PatchDispatcher.find("", 2) != null) {
                    hotfix.runtime.patch.PatchDispatcher.find("", 2).dispatch(2, new Object[0], this);
                    return;
                }
                executeFailedCallback(function, callback, "result is null");
            }
        });
    }

    @CRNPluginMethod("makeStrongToken2")
    public void makeStrongToken2(Activity activity, String function, ReadableMap params, Callback callback) {
        if (hotfix.runtime.patch.PatchDispatcher.find("", 103) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 103).dispatch(103, new Object[]{activity, function, params, callback}, this);
            return;
        }
        BeatNewSecurityUtil.getBNToken2(new BeatNewSecurityUtil.SignResultCallback() {
            @Override
            public void onResult(String result) {
                if (hotfix.runtime.patch.PatchDispatcher.find("", 1) != null) {
                    hotfix.runtime.patch.PatchDispatcher.find("", 1).dispatch(1, new Object[]{result}, this);
                    return;
                }
                executeSuccessCallback(function, callback, JSONObjectBuilder.get().add("result", result).build());
            }

            @Override
            public void onFail() {
                if (hotfix.runtime.patch.PatchDispatcher.find("", 2) != null) {
                    hotfix.runtime.patch.PatchDispatcher.find("", 2).dispatch(2, new Object[0], this);
                    return;
                }
                executeFailedCallback(function, callback, "result is null");
            }
        });
    }

    @CRNPluginMethod("onMapRoutePage")
    public void onMapRoutePage(Activity activity, String function, final ReadableMap params, Callback callback) {
        if (hotfix.runtime.patch.PatchDispatcher.find("", 36) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 36).dispatch(36, new Object[]{activity, function, params, callback}, this);
            return;
        }

        // Checks four required keys in order and fails on the first one that is missing, naming it
        // in the message; the fourth check's message names geoList. Only presence is checked, not
        // content. The whole parameter map, converted to fastjson, goes to the hotel map activity,
        // and no success answer is sent.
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
        if (hotfix.runtime.patch.PatchDispatcher.find("", 29) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 29).dispatch(29, new Object[]{activity, function, params, callback}, this);
            return;
        }
        try {
            // Sets up two answer paths. The PickCallback stored on the AppManager singleton
            // answers a fastjson object {phoneNumber}. The activity-result path retrieves the
            // number from the returned Intent and answers the bare string. JS may receive either
            // shape depending on which path fires, and an empty number is ignored on both. The
            // stored callback field is global, so a later call replaces the one set here.
            AppManager.getAppManager().phonePickCallback = new PhonePickUtil.PickCallback() {
                @Override
                public void onPicked(String phoneNumber) {
                    if (hotfix.runtime.patch.PatchDispatcher.find("", 1) != null) {
                        hotfix.runtime.patch.PatchDispatcher.find("", 1).dispatch(1, new Object[]{phoneNumber}, this);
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
                    if (hotfix.runtime.patch.PatchDispatcher.find("", 2) != null) {
                        hotfix.runtime.patch.PatchDispatcher.find("", 2).dispatch(2, new Object[]{data}, this);
                        return;
                    }
                    PhonePickUtil.retrievePhone(activity, data, new PhonePickUtil.PickCallback() {
                        @Override
                        public void onPicked(String phoneNumber) {
                            if (hotfix.runtime.patch.PatchDispatcher.find("", 1) != null) {
                                hotfix.runtime.patch.PatchDispatcher.find("", 1).dispatch(1, new Object[]{phoneNumber}, this);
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
                    if (hotfix.runtime.patch.PatchDispatcher.find("", 1) != null) {
                        hotfix.runtime.patch.PatchDispatcher.find("", 1).dispatch(1, new Object[0], this);
                        return;
                    }
                    handleActivityCancelResult(function, callback);
                }
            });
            // The cast throws for an activity that is not a FragmentActivity, and the catch turns
            // that into a failure carrying the exception message.
            PhonePickUtil.startPickPhone((FragmentActivity) activity, requestCode);
        } catch (Exception e) {
            executeFailedCallback(function, callback, e.getMessage());
        }
    }


    @CRNPluginMethod("openCRNBottomSheetDialog")
    public void openCRNBottomSheetDialog(final Activity activity, final String function, final ReadableMap params, final Callback callback) {
        if (hotfix.runtime.patch.PatchDispatcher.find("", 117) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 117).dispatch(117, new Object[]{activity, function, params, callback}, this);
            return;
        }
        // Requires a FragmentActivity and a CRN url. A non-zero heightRatio, cast to float, takes
        // priority over maxHeight; without a ratio, the integer maxHeight is used. crnParams is
        // converted only when present. A null or non-CRN url fails with path is null, and a shown
        // dialog sends no answer.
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
        if (hotfix.runtime.patch.PatchDispatcher.find("", 82) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 82).dispatch(82, new Object[]{activity, function, params, callback}, this);
            return;
        }
        // Only a CRN url does anything; any other url returns without an answer. The registered
        // callback answers RESULT_OK with every extra of the result Intent copied into a fastjson
        // object, and a cancel goes to handleActivityCancelResult. The page is opened with an
        // empty properties object.
        SafetyReadableMap safetyReadableMap = new SafetyReadableMap(params);
        final String url = safetyReadableMap.getString("url");
        if (CtripURLUtil.isCRNURL(url)) {
            mResultManager.registerResultCallback(new CRNActivityResultManager.ResultCallback() {
                @Override
                public void onResultOK(Intent data) {
                    if (hotfix.runtime.patch.PatchDispatcher.find("", 2) != null) {
                        hotfix.runtime.patch.PatchDispatcher.find("", 2).dispatch(2, new Object[]{data}, this);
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
                    if (hotfix.runtime.patch.PatchDispatcher.find("", 1) != null) {
                        hotfix.runtime.patch.PatchDispatcher.find("", 1).dispatch(1, new Object[0], this);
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
        if (hotfix.runtime.patch.PatchDispatcher.find("", 50) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 50).dispatch(50, new Object[]{activity, function, params, callback}, this);
            return;
        }
        // Needs both type and url. alipay opens the url with ACTION_VIEW after checking that
        // Alipay is installed. weixin opens it in a WeChat web view. weixinOpenBusiness sends it
        // in a WeChat open-business request. The two WeChat types compare getWXAppSupportAPI()
        // with different fixed thresholds. Only failures are answered; a successful launch or an
        // unknown type sends nothing.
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
                        // The url parameter is used here as the apply_permissions_token value in
                        // the query, not as an address.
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
        if (hotfix.runtime.patch.PatchDispatcher.find("", 95) != null) {
            hotfix.runtime.patch.PatchDispatcher.find("", 95).dispatch(95, new Object[]{activity, function, params, callback}, this);
            return;
        }
        // Opens the hotel station selector by class name with openType 19 and waits for the result
        // through ActivityResultManager rather than mResultManager. RESULT_OK answers the
        // serializable cityModel extra, but only when it is present. Any other result code goes to
        // handleActivityCancelResult.
        Intent intent = new Intent();
        intent.putExtra("openType", 19);
        intent.setClassName(activity, "com.zt.hotel.activity.HotelStationSelectActivity");
        ActivityResultManager.startForResult(activity, intent, (resultCode, data) -> {
            if (hotfix.runtime.patch.PatchDispatcher.find("", 129) != null) {
                hotfix.runtime.patch.PatchDispatcher.find("", 129)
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

    @CRNPluginMethod("openPicker")
    public void openPicker(Activity activity, final String function, ReadableMap params,
                           final Callback callback) {
        // hot-patch hook: a registered patch replaces this method body
        if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 35) != null) {
            hotfix.runtime.dispatch.PatchDispatcher.lookup("", 35).dispatch(35, new Object[]{activity, function, params, callback}, this);
            return;
        }

        // type defaults to 0, and the selected date defaults to today as formatted by
        // DateUtil.formatDate; each is taken from the map when present. The picked date comes back
        // in the currentDate extra and is answered as yyyy-MM-dd text. A result without that extra
        // sends nothing.
        SafetyReadableMap map = new SafetyReadableMap(params);
        int type = 0;
        if(map.hasKey("type")){
            type = map.getInt("type");
        }
        String selected = DateUtil.formatDate(Calendar.getInstance());
        if(map.hasKey("selected")){
            selected = map.getString("selected");
        }
        BaseActivityHelper.SwitchDatePickActivity(activity, selected, type, mResultManager.registerResultCallback(new CRNActivityResultManager.ResultCallback() {
            @Override
            public void onResultCanceled() {
                if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1) != null) {
                    hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }

                handleActivityCancelResult(function, callback);
            }

            @Override
            public void onResultOK(Intent intent) {
                if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2) != null) {
                    hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{intent}, this);
                    return;
                }

                if (intent.hasExtra("currentDate")) {
                    String result = DateUtil.DateToStr((Date) intent.getSerializableExtra("currentDate"), "yyyy-MM-dd");
                    executeSuccessCallback(function, callback, result);
                }
            }
        }));
    }

    @CRNPluginMethod("openTimePickerDialog")
    public void openTimePickerDialog(Activity activity, final String function, ReadableMap params,
                                     final Callback callback) {
        if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 27) != null) {
            hotfix.runtime.dispatch.PatchDispatcher.lookup("", 27).dispatch(27, new Object[]{activity, function, params, callback}, this);
            return;
        }

        // All dialog inputs come from the map, and dataList is turned into a fastjson array when
        // present. A pick answers {useTime} and a cancel fails with canceled. An exception while
        // building or showing the dialog fails with its message.
        final SafetyReadableMap map = new SafetyReadableMap(params);
        try {
            String date = map.getString("date");
            String time = map.getString("time");
            int styleType = map.getInt("styleType");
            int afterHoursCount = map.getInt("afterHoursCount");
            String startDateTime = map.getString("startDateTime");
            String title = map.getString("title");
            ReadableArray dataList = map.getArray("dataList");
            com.alibaba.fastjson.JSONArray dataListObject = null;
            if(dataList != null){
                dataListObject = new com.alibaba.fastjson.JSONArray(dataList.toArrayList());
            }
            TimePickerDialog dialog = new TimePickerDialog(activity, date, time,
                    styleType, afterHoursCount, dataListObject, startDateTime, title, new TimePickerDialog.OnWeexClickListener() {
                @Override
                public void weexOpenDialogClick(String time) {
                    if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1) != null) {
                        hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{time}, this);
                        return;
                    }

                    JSONObject result = new JSONObject();
                    result.put("useTime", time);
                    executeSuccessCallback(function, callback, result);
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1) != null) {
                        hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{arg0}, this);
                        return;
                    }

                    executeFailedCallback(function, callback, "canceled");
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            executeFailedCallback(function, callback, e.getMessage());
        }
    }

    @CRNPluginMethod("openURI")
    public void openURI(Activity activity, final String function, ReadableMap params,
                        final Callback callback) {
        if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2) != null) {
            hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{activity, function, params, callback}, this);
            return;
        }

        // Resolution order: a CRN url is opened first and answers true when CRNUtil accepts it.
        // Otherwise, including when that open returns false, the url is handled by its scheme.
        // http and https open the in-app browser, class loads the named activity, and anything
        // else, including a url without a scheme, goes to ACTION_VIEW. A null url fails at once.
        SafetyReadableMap map = new SafetyReadableMap(params);
        String path = map.getString("url");
        if (path == null) {
            executeFailedCallback(function, callback, "path is null");
            return;
        }
        if(CtripURLUtil.isCRNURL(path)){
            boolean flag = CRNUtil.openCRNPage(activity, path);
            if(flag){
                executeSuccessCallback(function, callback, true);
                return;
            }
        }
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if (scheme == null) {
            scheme = "";
        }

        try {
            // toLowerCase makes the scheme match case-insensitive, so HTTPS is handled like https.
            switch (scheme.toLowerCase()) {
                case "http":
                case "https":
                    BaseActivityHelper.ShowBrowseActivity(activity, map.getString("title"), path, mResultManager.registerResultCallback(new CRNActivityResultManager.ResultCallback() {
                        @Override
                        public void onResultCanceled() {
                            if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1) != null) {
                                hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                                return;
                            }

                            handleActivityCancelResult(function, callback);
                        }

                        @Override
                        public void onResultOK(Intent intent) {
                            if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2) != null) {
                                hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{intent}, this);
                                return;
                            }

                            // The non-short-circuit & evaluates both sides. The object in the
                            // result_data extra is answered only when that extra exists; otherwise
                            // RESULT_OK sends nothing.
                            boolean flag = intent.getExtras() != null & intent.hasExtra("result_data");
                            if (flag) {
                                Object resultObject = intent.getExtras().get("result_data");
                                executeSuccessCallback(function, callback, resultObject);
                            }
                        }
                    }));
                    break;
                case "class":
                    Class cls = Class.forName(uri.getAuthority());
                    if (cls != null) {
                        Intent i = new Intent(activity, cls);
                        ReadableMap paramsObj = map.getMap("params");
                        if (paramsObj != null) {
                            // params is serialized by ReactNativeJson into the script_data extra
                            // as a JSON string.
                            i.putExtra("script_data", ReactNativeJson.convertMapToJson(paramsObj).toString());
                        }
                        activity.startActivityForResult(i, mResultManager.registerResultCallback(new CRNActivityResultManager.ResultCallback() {
                            @Override
                            public void onResultCanceled() {
                                if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1) != null) {
                                    hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                                    return;
                                }

                                handleActivityCancelResult(function, callback);
                            }

                            @Override
                            public void onResultOK(Intent intent) {
                                if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2) != null) {
                                    hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{intent}, this);
                                    return;
                                }

                                boolean flag = intent.getExtras() != null & intent.hasExtra("result_data");
                                if (flag) {
                                    Object resultObject = intent.getExtras().get("result_data");
                                    executeSuccessCallback(function, callback, resultObject);
                                }
                            }
                        }));
                    }
                    break;
                default:
                    // ACTION_VIEW with no matching app throws ActivityNotFoundException, which is
                    // reported as a failure; a successful launch sends no answer.
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
            executeFailedCallback(function, callback, e.getMessage());
        }
    }

    @CRNPluginMethod("openUseCarTimePickerDialog")
    public void openUseCarTimePickerDialog(Activity activity, final String function,
                                           ReadableMap params, final Callback callback) {
        if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 28) != null) {
            hotfix.runtime.dispatch.PatchDispatcher.lookup("", 28).dispatch(28, new Object[]{activity, function, params, callback}, this);
            return;
        }

        // Same pattern as openTimePickerDialog, but with WXTimePickerDialog. Start, end and
        // default times, plus style and density, come from the map. A pick answers {useTime} and a
        // cancel fails with canceled.
        SafetyReadableMap map = new SafetyReadableMap(params);
        try {
            String startTime = map.getString("startTime");
            String endTime = map.getString("endTime");
            String defaultTime = map.getString("defaultTime");
            int pickerStyle = map.getInt("pickerStyle");
            int density = map.getInt("density");

            WXTimePickerDialog dialog = new WXTimePickerDialog(activity, startTime, endTime, defaultTime, pickerStyle, density, new WXTimePickerDialog.OnWXClickListener() {

                @Override
                public void wxPickerDialogClick(String time) {
                    if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1) != null) {
                        hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{time}, this);
                        return;
                    }

                    JSONObject result = new JSONObject();
                    result.put("useTime", time);
                    executeSuccessCallback(function, callback, result);
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1) != null) {
                        hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{arg0}, this);
                        return;
                    }

                    executeFailedCallback(function, callback, "canceled");
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            executeFailedCallback(function, callback, e.getMessage());
        }
    }

    @CRNPluginMethod("openWeChat")
    public void openWeChat(final Activity activity, final String function, ReadableMap params, Callback callback) {
        if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 53) != null) {
            hotfix.runtime.dispatch.PatchDispatcher.lookup("", 53).dispatch(53, new Object[]{activity, function, params, callback}, this);
            return;
        }

       // Reports only through toasts: one toast after startWechat returns, and another when no
       // activity can handle the launch. The JS callback is not used.
       try {
            AppUtil.startWechat(activity);
            ToastView.showToast("正在自动为您跳转微信",activity);
        } catch (ActivityNotFoundException e) {
           ToastView.showToast("检查到您手机没有安装微信，请安装后使用该功能",activity);
       }
    }

    @CRNPluginMethod("openWebPage")
    public void openWebPage(Activity activity, final String function, ReadableMap params,
                             Callback callback) {
        if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 87) != null) {
            hotfix.runtime.dispatch.PatchDispatcher.lookup("", 87).dispatch(87, new Object[]{activity, function, params, callback}, this);
            return;
        }

        // Opens the browser activity with the map's title and url but no request code, so no
        // result comes back and no answer is sent.
        SafetyReadableMap map = new SafetyReadableMap(params);
        BaseActivityHelper.ShowBrowseActivity(activity, map.getString("title"), map.getString("url"));
    }

    @CRNPluginMethod("postNotify")
    public void postNotify(Activity activity, final String function, ReadableMap params, Callback callback) {
        if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 4) != null) {
            hotfix.runtime.dispatch.PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{activity, function, params, callback}, this);
            return;
        }

        // Posts the notificationInfo ReadableMap on the simple EventBus with notificationName as
        // the tag, so subscribers registered for that tag receive it. A null map or an empty name
        // does nothing, and no answer is sent in any case.
        if (params != null) {
            String eventName = params.getString("notificationName");
            if (!TextUtils.isEmpty(eventName)) {
                ReadableMap rmap = params.getMap("notificationInfo");
                EventBus.getDefault().post(rmap, eventName);
            }
        }
    }

    @CRNPluginMethod("routerURL")
    public void routerURL(Activity activity, final String function, ReadableMap params,
                          final Callback callback) {
        if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 3) != null) {
            hotfix.runtime.dispatch.PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{activity, function, params, callback}, this);
            return;
        }

        // Opens any routable url through URIUtil with a request code registered in mResultManager.
        // On RESULT_OK, a fastjson callbackData extra takes priority, and its entries are copied
        // into the answer. All Intent extras are copied instead only when that extra is absent. A
        // callbackData of another type makes the cast throw.
        SafetyReadableMap safeMap = new SafetyReadableMap(params);
        if (TextUtils.isEmpty(safeMap.getString("url"))) {
            SYLog.error("url is empty");
            executeFailedCallback(function, callback, "url is empty");
            return;
        }
        final int code = mResultManager.registerResultCallback(new CRNActivityResultManager.ResultCallback() {
            @Override
            public void onResultCanceled() {
                if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1) != null) {
                    hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }

                handleActivityCancelResult(function, callback);
            }

            @Override
            public void onResultOK(Intent intent) {
                if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2) != null) {
                    hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{intent}, this);
                    return;
                }

                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                Bundle datas = intent.getExtras();
                if (intent.getSerializableExtra("callbackData") != null) {
                    com.alibaba.fastjson.JSONObject json = (com.alibaba.fastjson.JSONObject) intent.getSerializableExtra("callbackData");
                    if (json != null) {
                        for (String key : json.keySet()) {
                            result.put(key, json.get(key));
                        }
                    }
                } else if (datas != null) {
                    for (String key : datas.keySet()) {
                        result.put(key, datas.get(key));
                    }
                }
                executeSuccessCallback(function, callback, result);
            }
        });
        URIUtil.openURI(activity, safeMap.getString("url"), null, code);
    }

    /**
     * 保存base64图片到相册
     */
    @CRNPluginMethod("saveBase64Image")
    public void saveBase64Image(final Activity activity, final String function, ReadableMap params, final Callback callback) {
        if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 52) != null) {
            hotfix.runtime.dispatch.PatchDispatcher.lookup("", 52).dispatch(52, new Object[]{activity, function, params, callback}, this);
            return;
        }

        // The base64 text is checked before permission is requested, so empty input fails without
        // a prompt. After permission is granted, the text is decoded with Android Base64, turned
        // into a Bitmap by BitmapFactory and saved with ImageUtil.saveToAlbum. The boolean it
        // returns decides between a null success payload and save image failed. The cast to
        // FragmentActivity throws for other activities.
        SafetyReadableMap safeMap = new SafetyReadableMap(params);
        final String base64Data = safeMap.getString("");
        if (TextUtils.isEmpty(base64Data)) {
            executeFailedCallback(function, callback, "base64Data is empty");
            return;
        }
        ZTPermission.get((FragmentActivity) activity).requestPermission(ZTPermission.STORAGE_PERMISSIONS, new PermissionResultListener() {
            @Override
            public void onGranted() {
                if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1) != null) {
                    hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }

                byte[] bytes = android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT);
                Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                boolean isSuccess = ImageUtil.saveToAlbum(image, activity);
                if (isSuccess) {
                    executeSuccessCallback(function, callback, null);
                } else {
                    executeFailedCallback(function, callback, "save image failed");
                }
            }

            @Override
            public void onRefused() {
                if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2) != null) {
                    hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2).dispatch(2, new Object[0], this);
                    return;
                }

                ToastView.showToast("");
                executeFailedCallback(function, callback, "");
            }
        });
    }

    /**
     * 保存图片到相册
     */
    @CRNPluginMethod("saveImage")
    public void saveImage(final Activity activity, final String function, ReadableMap params, final Callback callback) {
        if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 20) != null) {
            hotfix.runtime.dispatch.PatchDispatcher.lookup("", 20).dispatch(20, new Object[]{activity, function, params, callback}, this);
            return;
        }

        // Requests storage permission and then runs saveImageInner with the same arguments; a
        // refusal shows a toast and fails.
        ZTPermission.get((FragmentActivity) activity).requestPermission(ZTPermission.STORAGE_PERMISSIONS, new PermissionResultListener() {
            @Override
            public void onGranted() {
                if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1) != null) {
                    hotfix.runtime.dispatch.PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }

                saveImageInner(activity, function, params, callback);
            }

            @Override
            public void onRefused() {
                if (hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2) != null) {
                    hotfix.runtime.dispatch.PatchDispatcher.lookup("", 2).dispatch(2, new Object[0], this);
                    return;
                }

                ToastView.showToast("");
                executeFailedCallback(function, callback, "");
            }
        });
    }

    /**
     * 扫描证件
     */
    @CRNPluginMethod("scanFromCamera")
    public void scanFromCamera(final Activity activity, final String mFunctionName, final ReadableMap map, final Callback callback) {
        // initScan runs on every call, before the scanner is created. scannerUIType chooses the
        // card type and scanner UI: 1 is passport only, 2 the cruise UI with a passport, 3 ID card
        // only. Anything else, including a missing key, uses the default UI with an ID card. The
        // confirm view is always turned off, and the biz code depends on AppUtil.isZXApp().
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
                // The SDK model is converted by a JSON round trip into the app's own result class,
                // and bindPassportBmpData is called on it before answering. ID card and passport
                // results each get their own class. Any other model fails with error, and the
                // trace is logged for every model.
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
                // A cancel is reported with the same error message as an unrecognised result.
                executeFailedCallback(mFunctionName, callback, "error");
            }
        });
    }

    @CRNPluginMethod("setIdleTimerDisabled")
    public void setIdleTimerDisabled(final Activity activity, final String mFunctionName, final ReadableMap map, final Callback success) {
        // disabled true adds FLAG_KEEP_SCREEN_ON to the activity window, and false clears it. The
        // change is posted to the activity's main looper, so it runs on the UI thread even when
        // the bridge calls from another thread. A null activity does nothing, and no answer is
        // sent.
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
        // width and height are taken as dp and converted with AppViewUtil.dp2px. The new state is
        // applied on the UI thread to the view with the given id, and no answer is sent.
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
        // Acts only in a CRNBaseActivity and never answers. A non-empty startColor and endColor
        // together select the gradient path. Otherwise color is parsed, falling back to
        // ty_night_blue_zx_blue when it is invalid. The solid path runs hackHandleStatusBar now
        // and again after 200 ms, matching the gradient path's two passes. lightMode is passed as
        // the black-text flag and transparent as the pure flag.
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
        // Applies the color to AppManager's current activity, not to the activity argument, with
        // the alpha read from the alpah key. A color that Color.parseColor rejects ends in the
        // catch and fails. Success invokes the callback directly with the success map.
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
        // couponType is read directly from the map before the UI-thread work. The dialog is shown
        // for the passed activity with a null second argument, and no answer is sent.
        int couponType = map.getInt("couponType");
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CouponViewHelper.showTabCouponTip(activity, null, couponType);
            }
        });
    }

    /**
     * 加载激励视频
     */
    @CRNPluginMethod("showADRewardedVideo")
    public void showADRewardedVideo(Activity activity, final String mFunctionName, final ReadableMap map, final Callback success) {
        // Always answers failure with load reward video fail, whatever the parameters.
        executeFailedCallback(mFunctionName, success, "load reward video fail");
    }

    @CRNPluginMethod("showMemberRewardGift")
    public void showMemberRewardGift(final Activity activity, final String mFunctionName, ReadableMap map, final Callback success) {
        // Answers the isShow value that MemberPointUtil passes back for pageCode.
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
        // An empty message shows nothing. hideLoading dismisses the dialog, and no answer is sent.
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
        // Each of the three buttons answers its position, 1, 2 or 3, as success. The dialog is
        // shown only for a non-empty message; otherwise the call is dropped without an answer.
        // cancelable is passed through, and no listener here reports a dismissal made without a
        // button.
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
        // An empty title and an empty button text are replaced by fixed literals. The dialog
        // appears only for a non-empty message, and its single button answers true.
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
        // The answer is the isPositive value reported by the listener. As with the other dialogs,
        // an empty message shows nothing and sends nothing, and an empty title is replaced by a
        // literal.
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
        // timesNum and intervalTime arrive as strings and are parsed with Integer.parseInt, so a
        // non-numeric value throws out of the method. A new GyroscopeSensorUtil replaces any
        // previous one, and the update interval is set only for values of 500 ms or more. The
        // sensor is unregistered after timesNum times intervalTime milliseconds: 10 at 500 stops
        // after 5000 ms, and 10 at 100 stops after 1000 ms with the util's own interval. A missing
        // value makes the delay 0. Success is answered right after registering.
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
                                     // The task reads the field when it runs, so it unregisters
                                     // whichever util is current at that moment, which may not be
                                     // the one started here.
                                     if (gyroscopeSensorUtil != null) {
                                         gyroscopeSensorUtil.unRegisterSensor();
                                     }
                                 }
                             },
                timesNum * intervalTime);

        executeSuccessCallback(mFunctionName, success, "GyroscopeSensor is start");
    }

    @CRNPluginMethod("startFaceDetect")
    public void startFaceDetect(Activity activity, String functionName, ReadableMap map, Callback callback) {
        // The result callback is registered with the CRNActivityResultManager singleton directly,
        // not with mResultManager, and the request code is passed to LivenessManager. RESULT_OK
        // answers the face detection data parsed from the Intent, or fails when none can be
        // extracted. A cancel fails as well.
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
        // Sets a listener on the screenshot manager on the UI thread. Every screenshot with a
        // non-empty path sends TrainScreenShotShareEvent through CtripEventCenter and also answers
        // this call with {code: 200, uri}, so the same callback can be reached more than once. A
        // null activity returns without an answer.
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
        // A targetTime below 1 becomes 1, and the count is reset at every start. Each shake
        // increments shakeCount, and every shake from the target onward answers success. With
        // targetTime 3, the third shake answers, and a fourth answers again unless
        // stopShakeMonitor runs first.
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
        // Both dates are required in yyyy-MM-dd form. The calendar starts at the earlier of two
        // days: today, from the server time rounded by DateUtil.roundDate, and the check-in date.
        // With a check-in two days in the past, the first day shown is that check-in day.
        // Selection is MULTIPLE, limited by the hotel_days config with 28 as the default, and both
        // dates start selected. The answer uses only the first and last selected dates.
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
        // Forwards unchanged to userLoginV1.
        userLoginV1(activity, function, map, callback);
    }

    @CRNPluginMethod("userLoginV1")
    public void userLoginV1(Activity activity, String function, ReadableMap map, final Callback callback) {
        // isDialog is true only when the key exists and is true, and subTitle and mobile fall back
        // to literals when absent. A FragmentActivity gets the variant with the dialog flag and
        // subtitle; any other activity gets the plain variant with only the mobile number. Both
        // answer the serializable user extra on RESULT_OK and call handleActivityCancelResult
        // otherwise.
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
        // If the stored 12306 user already has the requested login, the call answers {login} at
        // once without opening any page. Otherwise it registers a result callback and opens
        // /train/12306Login through ARouter, with the login in script_data. On RESULT_OK the
        // answer carries the login of whichever user is stored afterwards, which can be null and
        // need not be the requested one.
        SafetyReadableMap readableMap = new SafetyReadableMap(params);
        String login = readableMap.getString("login");
        readableMap.getString("password");
        User oldUser = UserUtil.getUserInfo().getT6User();
        if (oldUser != null && StringUtil.strIsNotEmpty(login)) {
            String loginUser = oldUser.getLogin();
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
                    login = loginUser.getLogin();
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
        // org.json's put declares the checked JSONException. If it is thrown, the trace is printed
        // and script_data is sent without the login.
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
        // Shows the loading dialog, builds a PayReq from seven map entries and posts true on the
        // open_web_alipay tag before contacting WeChat. The result handler sits in a static slot
        // on WXPayCallback, so a second payment started before the first returns replaces the
        // first handler. When the result arrives, the dialog is dismissed, the result string is
        // answered as success and then posted on WXPAY_RESULT. An exception dismisses the dialog,
        // fails the call and pushes a weixinPay log.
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
        // The plugin name that getPluginName returns to the CRN plugin framework for this class's
        // methods.
        return "ZXBridge";
    }

    @CRNPluginMethod("logTrace")
    public void logTrace(Activity activity, String pluginName, ReadableMap map,
                         Callback callback) {

    }

    @CRNPluginMethod("stopCollectGyro")
    public void stopCollectGyro(Activity activity, String pluginName, ReadableMap map,
                                Callback callback) {
        // Unregisters the current util and removes every pending task and message on mHandler,
        // including the timed stop scheduled by startCollectGyro. The field is not cleared, so
        // getGyroData still reads from this util afterwards.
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
        // Vibrates for 200 ms, compared with the 500 ms used by changeDebugMode; no answer is
        // sent.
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
        // Fails only when the network is unavailable. Otherwise AppUpgradeUtil runs the check and
        // its UI, and this call is not answered.
        if (!AppUtil.isNetworkAvailable(activity)) {
            executeFailedCallback(pluginName, callback, "您的网络未连接，请您检查下网络！");
            return;
        }
        AppUpgradeUtil upgradeUtil = new AppUpgradeUtil(activity);
        upgradeUtil.checkUpdate(activity);
    }
}
