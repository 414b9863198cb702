package com.zt.base.crn.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.zt.base.crn.util.CRNActivityResultManager;
import com.zt.base.crn.util.CRNUtil;
import com.zt.base.crn.util.SafetyReadableMap;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.uc.TimePickerDialog;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.WXTimePickerDialog;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ImageUtil;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.permission.PermissionResultListener;
import com.zt.base.utils.permission.ZTPermission;
import com.zt.base.utils.uri.URIUtil;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.CtripURLUtil;

import hotfix.runtime.dispatch.PatchDispatcher;
import java.util.Calendar;
import java.util.Date;

import org.simple.eventbus.EventBus;

/**
 * 对外提供JS接口调用
 */

public class CRNBridgePlugin extends BaseBridgePlugin {

    @CRNPluginMethod("openPicker")
    public void openPicker(Activity activity, final String function, ReadableMap params,
                           final Callback callback) {
        // hot-patch hook: a registered patch replaces this method body
        if (PatchDispatcher.lookup("", 35) != null) {
            PatchDispatcher.lookup("", 35).dispatch(35, new Object[]{activity, function, params, callback}, this);
            return;
        }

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
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }

                handleActivityCancelResult(function, callback);
            }

            @Override
            public void onResultOK(Intent intent) {
                if (PatchDispatcher.lookup("", 2) != null) {
                    PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{intent}, this);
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
        if (PatchDispatcher.lookup("", 27) != null) {
            PatchDispatcher.lookup("", 27).dispatch(27, new Object[]{activity, function, params, callback}, this);
            return;
        }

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
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{time}, this);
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
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{arg0}, this);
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
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{activity, function, params, callback}, this);
            return;
        }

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
            switch (scheme.toLowerCase()) {
                case "http":
                case "https":
                    BaseActivityHelper.ShowBrowseActivity(activity, map.getString("title"), path, mResultManager.registerResultCallback(new CRNActivityResultManager.ResultCallback() {
                        @Override
                        public void onResultCanceled() {
                            if (PatchDispatcher.lookup("", 1) != null) {
                                PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                                return;
                            }

                            handleActivityCancelResult(function, callback);
                        }

                        @Override
                        public void onResultOK(Intent intent) {
                            if (PatchDispatcher.lookup("", 2) != null) {
                                PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{intent}, this);
                                return;
                            }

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
                            i.putExtra("script_data", ReactNativeJson.convertMapToJson(paramsObj).toString());
                        }
                        activity.startActivityForResult(i, mResultManager.registerResultCallback(new CRNActivityResultManager.ResultCallback() {
                            @Override
                            public void onResultCanceled() {
                                if (PatchDispatcher.lookup("", 1) != null) {
                                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                                    return;
                                }

                                handleActivityCancelResult(function, callback);
                            }

                            @Override
                            public void onResultOK(Intent intent) {
                                if (PatchDispatcher.lookup("", 2) != null) {
                                    PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{intent}, this);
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
        if (PatchDispatcher.lookup("", 28) != null) {
            PatchDispatcher.lookup("", 28).dispatch(28, new Object[]{activity, function, params, callback}, this);
            return;
        }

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
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{time}, this);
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
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{arg0}, this);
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
        if (PatchDispatcher.lookup("", 53) != null) {
            PatchDispatcher.lookup("", 53).dispatch(53, new Object[]{activity, function, params, callback}, this);
            return;
        }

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
        if (PatchDispatcher.lookup("", 87) != null) {
            PatchDispatcher.lookup("", 87).dispatch(87, new Object[]{activity, function, params, callback}, this);
            return;
        }

        SafetyReadableMap map = new SafetyReadableMap(params);
        BaseActivityHelper.ShowBrowseActivity(activity, map.getString("title"), map.getString("url"));
    }

    @CRNPluginMethod("postNotify")
    public void postNotify(Activity activity, final String function, ReadableMap params, Callback callback) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{activity, function, params, callback}, this);
            return;
        }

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
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{activity, function, params, callback}, this);
            return;
        }

        SafetyReadableMap safeMap = new SafetyReadableMap(params);
        if (TextUtils.isEmpty(safeMap.getString("url"))) {
            SYLog.error("url is empty");
            executeFailedCallback(function, callback, "url is empty");
            return;
        }
        final int code = mResultManager.registerResultCallback(new CRNActivityResultManager.ResultCallback() {
            @Override
            public void onResultCanceled() {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }

                handleActivityCancelResult(function, callback);
            }

            @Override
            public void onResultOK(Intent intent) {
                if (PatchDispatcher.lookup("", 2) != null) {
                    PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{intent}, this);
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
        if (PatchDispatcher.lookup("", 52) != null) {
            PatchDispatcher.lookup("", 52).dispatch(52, new Object[]{activity, function, params, callback}, this);
            return;
        }

        SafetyReadableMap safeMap = new SafetyReadableMap(params);
        final String base64Data = safeMap.getString("");
        if (TextUtils.isEmpty(base64Data)) {
            executeFailedCallback(function, callback, "base64Data is empty");
            return;
        }
        ZTPermission.get((FragmentActivity) activity).requestPermission(ZTPermission.STORAGE_PERMISSIONS, new PermissionResultListener() {
            @Override
            public void onGranted() {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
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
                if (PatchDispatcher.lookup("", 2) != null) {
                    PatchDispatcher.lookup("", 2).dispatch(2, new Object[0], this);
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
        if (PatchDispatcher.lookup("", 20) != null) {
            PatchDispatcher.lookup("", 20).dispatch(20, new Object[]{activity, function, params, callback}, this);
            return;
        }

        ZTPermission.get((FragmentActivity) activity).requestPermission(ZTPermission.STORAGE_PERMISSIONS, new PermissionResultListener() {
            @Override
            public void onGranted() {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }

                saveImageInner(activity, function, params, callback);
            }

            @Override
            public void onRefused() {
                if (PatchDispatcher.lookup("", 2) != null) {
                    PatchDispatcher.lookup("", 2).dispatch(2, new Object[0], this);
                    return;
                }

                ToastView.showToast("");
                executeFailedCallback(function, callback, "");
            }
        });
    }

}
