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

public class CRNBridgePlugin extends BaseBridgePlugin {
    private GyroscopeSensorUtil gyroscopeSensorUtil;
    private Handler mHandler = new Handler();
    private int shakeCount = 0;

    @NonNull
    private UMShareListener buildShareListener(final String function, final Callback callback) {
        if (PatchDispatcher.findTarget("", 81) != null) {
            return (UMShareListener) PatchDispatcher.findTarget("", 81).dispatch(81, new Object[]{function, callback}, this);
        }
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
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
        if (PatchDispatcher.findTarget("", 93) != null) {
            return (int) PatchDispatcher.findTarget("", 93).dispatch(93, new Object[]{colorStr}, null);
        }
        int color;
        try {
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            color = AppViewUtil.getColorById(MainApplication.getInstance(), R.color.ty_night_blue_zx_blue);
        }
        return color;
    }

    /**
     * 修改状态栏渐变背景
     */
    private void hackGradientStatusBar(Activity activity, boolean isBlackText, boolean isPure, String beginColor, String endColor) {
        if (PatchDispatcher.findTarget("", 90) != null) {
            PatchDispatcher.findTarget("", 90).dispatch(90, new Object[]{activity, new Byte(isBlackText ? (byte) 1 : (byte) 0), new Byte(isPure ? (byte) 1 : (byte) 0), beginColor, endColor}, this);
            return;
        }
        try {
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
                    barView.setLayoutParams(new LinearLayout.LayoutParams(-1, StatusBarUtil.getStatusBarHeight(activity)));
                }
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                barView.setBackground(drawable);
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

    /**
     * @param activity    上下文
     * @param pageColor   状态栏颜色
     * @param isBlackText 为 true 时设置 LightMode，否则设置 DarkMode
     * @param isPure      为 true 时隐藏状态栏占位视图
     */
    private void hackHandleStatusBar(Activity activity, int pageColor, boolean isBlackText, boolean isPure) {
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
                    barView.setLayoutParams(new LinearLayout.LayoutParams(-1, StatusBarUtil.getStatusBarHeight(activity)));
                }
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
                        intent.putExtra("", params.getDefaultCardType().getValue());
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
        if (PatchDispatcher.findTarget("", 21) != null) {
            PatchDispatcher.findTarget("", 21).dispatch(21, new Object[]{context, function, params, callback}, this);
            return;
        }
        FileDownloader httpUtils = new FileDownloader();
        if (null != params) {
            String url = params.getString("url");
            final String filePath = Config.FILE_PATH + File.separator + "";
            String fileName = DateUtil.formatDate(Calendar.getInstance(), "") + "";
            httpUtils.download(url, filePath + File.separator + fileName, new RequestCallBack<File>() {

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    if (PatchDispatcher.findTarget("", 2) != null) {
                        PatchDispatcher.findTarget("", 2).dispatch(2, new Object[]{new Long(total), new Long(current), new Byte(isUploading ? (byte) 1 : (byte) 0)}, this);
                        return;
                    }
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

}
