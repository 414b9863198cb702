/*
 * Exposes native device data and payment calls to JavaScript through a single bridge instance,
 * answering each request by passing the caller's callback id to
 * JsFactory.jsContext().callBackToJs. callPayCenter either starts PayCenter and forwards its
 * success or failure, or, when the request sets isHack, diverts to doHack, which returns collected
 * device data. getDeviceFingerInfo builds one result object on a background thread from a list of
 * requested keys. Every method first asks PatchDispatcher for a handler under its own index and,
 * when one is returned, hands it the arguments and skips its own body.
 */
package com.zt.main.business;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.ixvefen.jsc.JSBridgeCRN;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.BaseApplication;
import com.zt.base.utils.JSONObjectBuilder;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.SYLog;
import com.zt.pay.PayCenter;
import com.zt.pay.listener.PayResultListener;
import com.zt.pay.model.PayOrder;

import ctrip.common.MainApplication;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import fingerprint.device.core.BbidHelper;
import fingerprint.device.core.DfpInfoCollector;
import fingerprint.device.core.bind.BindDataStore;
import fingerprint.device.core.extra.BaseDeviceInfoCollector;
import fingerprint.device.core.extra.BundleInfoReader;
import fingerprint.device.core.info.AppIdReader;
import fingerprint.device.core.info.DeviceInfoCollector;
import hotfix.patch.dispatch.PatchDispatcher;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSBridgeExtra extends JSBridgeCRN {

	/**
	 * Created lazily by instance() and reused afterwards; null until the first call that is not
	 * handed to the dispatcher.
	 */
	private static JSBridgeExtra jsBridge;

	/**
	 * Private, so callers obtain the bridge through instance().
	 */
	private JSBridgeExtra() {

	}

	/**
	 * Answers with the map collected by DfpInfoCollector plus bbid and, when bind data exists, a
	 * devinfo object. If collect() returns null, no callback is sent at all. Any Throwable,
	 * including bind data that is not valid JSON, becomes an error callback instead of a partial
	 * result.
	 */
	private void doHack(long callbackId) {
        // Index 3 identifies this method to the dispatcher; the callback id is passed along and
        // this bridge is the receiver.
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[]{callbackId}, this);
            return;
        }
		try {
			Context context = BaseApplication.getContext();
			SYLog.d("JSBridgeExtraPatch", "context is " + context);
			DfpInfoCollector pdm = new DfpInfoCollector(context);
			Map<String, String> deviceInfo = pdm.collect();
			if (deviceInfo != null) {
				// Serializing the Map with fastjson and reparsing it turns it into an org.json
				// JSONObject, which can then be extended with put.
				String json = JSON.toJSONString(deviceInfo);
				JSONObject rs = new JSONObject(json);
				rs.put("bbid", BbidHelper.getBbid(context));
				String bbBindData = BindDataStore.getBindData(context);
				// devinfo is added only when bind data is non-empty, and its text must parse as a
				// JSON object or the catch below answers with an error.
				if (!TextUtils.isEmpty(bbBindData)) {
					SYLog.d("JSBridgeExtraPatch", "bbBindData is not null");
					rs.put("devinfo", new JSONObject(bbBindData));
				} else {
					SYLog.d("JSBridgeExtraPatch", "bbBindData is null");
				}
				SYLog.d("JSBridgeExtraPatch", "result is " + rs.toString());
				JsFactory.jsContext().callBackToJs(callbackId, null, rs);
			}
		} catch (Throwable throwable) {
            SYLog.d("JSBridgeExtraPatch", "doHack error");
            SYLog.d("JSBridgeExtraPatch", throwable.getMessage());
			JSONObject errorMessage = JSONObjectBuilder.get().add("error", "get device info error").
					build();
			// Errors go in the second callBackToJs argument with a null result, the reverse of the
			// success call above.
			JsFactory.jsContext().callBackToJs(callbackId, errorMessage, null);
		}
	}

	/**
	 * Returns the dispatcher's object when one is registered; otherwise creates the bridge on
	 * first use and returns the cached one after that.
	 */
	public static JSBridgeExtra instance() {
        if (PatchDispatcher.getInterface("", 1) != null) {
            return (JSBridgeExtra) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{}, null);
        }
		if (jsBridge == null) {
			jsBridge = new JSBridgeExtra();
		}
		return jsBridge;
	}

    /**
     * 调起支付中心，支付结果回调给JS
     *
     * @param json       JS传入的参数
     * @param callbackId JS回调id
     */
	public void callPayCenter(JSONObject json, final long callbackId) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{json, callbackId}, this);
            return;
        }
		// isHack short-circuits payment entirely: the request is answered with device data from
		// doHack, and PayCenter is never started.
		if (json.optBoolean("isHack", false)) {
			doHack(callbackId);
			return;
		}
		// A request without isDialogStyle defaults to false and gets the non-dialog pay flow.
		final boolean isDialogStyle = json.optBoolean("isDialogStyle", false);

		final String orderNumber = json.optString("orderNumber");
		final String goodsId = json.optString("goodsId");
		final PayOrder payOrder;
		payOrder = new PayOrder(orderNumber, goodsId);

		// The pay UI attaches to whichever activity is current when JS calls in, and the cast
		// requires it to be a FragmentActivity.
		Activity activity = MainApplication.getCurrentActivity();
        // The listener captures callbackId, so the JS caller is answered whenever PayCenter
        // reports, which can be long after this method returns.
        PayCenter.startPay((FragmentActivity) activity, payOrder, isDialogStyle, new PayResultListener() {
            @Override
            public void onFailed(int resultcode, String msg, int businessResultCode) {
                // Inside the listener the dispatcher indices are its own: 2 is onFailed here and 1
                // is onSuccess below.
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{resultcode, msg, businessResultCode}, this);
                    return;
                }
                // A failure is still delivered as a result rather than an error, with success
                // false and PayCenter's result and business codes passed through unchanged, so JS
                // tells outcomes apart by the success field.
                JSONObject result = JSONObjectBuilder.get().add("success", false)
                        .add("code", resultcode)
                        .add("message", msg)
                        .add("businessResultCode", businessResultCode)
                        .build();

                JsFactory.jsContext().callBackToJs(callbackId, null, result);
            }

            @Override
            public void onSuccess() {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{}, this);
                    return;
                }
                // Success reports code 1 and an empty message, the same shape as the failure
                // result but without businessResultCode.
                JSONObject result = JSONObjectBuilder.get().add("success", true)
                        .add("code", 1)
                        .add("message", "")
                        .build();

                JsFactory.jsContext().callBackToJs(callbackId, null, result);
            }
        });
	}

	/**
	 * 获取设备指纹信息
	 */
	public void getDeviceFingerInfo(JSONObject json, final long callbackId){
        // Delegation is checked twice: index 4 on the calling thread for the whole method, then
        // index 5 inside the background task, with no receiver.
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{json, callbackId}, this);
            return;
        }
		// Collection and the callback both run on a background thread, not on the caller's thread.
		ThreadUtils.runOnBackgroundThread(() -> {
            if (PatchDispatcher.getInterface("", 5) != null) {
                PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[]{json, callbackId}, null);
                return;
            }
			Context context = BaseApplication.getContext();
			// A null request or a missing key array returns without any callback, so the JS side
			// gets no answer in those cases.
			if(json == null) return;
			JSONArray array = json.optJSONArray("key");
			if(array == null) return;
			JSONObject result = new JSONObject();
			try {
				// Each requested key adds one entry, unknown keys are ignored, and a repeated key
				// overwrites its earlier entry; for example key ["bbidInfo","reportStep4"] yields
				// {"bbidInfo":{"bbid":...},"reportStep4":{"appid":...}}.
				for (int i = 0; i < array.length(); i++) {
					// A non-string element makes this cast throw, which aborts the loop and
					// reports an error for the whole request instead of skipping that item.
					String key = (String) array.opt(i);
					if(key==null)continue;
					switch (key) {
						case "bbidInfo":
							//bbid_info
							JSONObject bbJson = new JSONObject();
							bbJson.put("bbid", BbidHelper.getBbid(context));
							result.put("bbidInfo", bbJson);
							break;
						case "dfpInfo":
							DfpInfoCollector pdm = new DfpInfoCollector(context);
							Map<String, String> dfpInfo = pdm.collect();
							//dfp_info
							result.put("", JsonTools.map2Json(dfpInfo));
							break;
						case "deviceInfo":
							//device_info
							Map<String, String> deviceInfo = DeviceInfoCollector.collect(context, null);
							result.put("deviceInfo", JsonTools.map2Json(deviceInfo));
							break;
						// reportStep1 merges the device info map with the dynamic data string;
						// reportStep2 below returns only the dynamic data.
						case "reportStep1":
							Map<String, String> deviceInfoMap = DeviceInfoCollector.collect(context, null);
							JSONObject deviceInfoJson = JsonTools.map2Json(deviceInfoMap);
							String dynamicDataValue = com.zt.hack.dynamic.DynamicDataCollector.collect(context);
							deviceInfoJson.put("dynamicData", dynamicDataValue);
							result.put(key, deviceInfoJson);
							break;
						case "reportStep2":
							JSONObject dynamicDataJson = new JSONObject();
							dynamicDataJson.put("dynamicData", com.zt.hack.dynamic.DynamicDataCollector.collect(context));
							result.put(key, dynamicDataJson);
							break;
						case "reportStep3":
							JSONObject ztBundleJson = new JSONObject();
                            ztBundleJson.put("", BundleInfoReader.read(context));
                            ztBundleJson.put("", "");
							result.put(key, ztBundleJson);
							break;
						case "reportStep4":
							JSONObject harmonyJson = new JSONObject();
							harmonyJson.put("appid", AppIdReader.getAppId(context));
							result.put(key, harmonyJson);
							break;
						case "baseDeviceInfo":
							//base_device_info
							result.put("baseDeviceInfo", new BaseDeviceInfoCollector().collect());
							break;
						case "bbInfo":
							//bb_info
							String bbInfo = BindDataStore.getBindData(context);
							// Empty bind data leaves bbInfo out of the result entirely rather than
							// adding an empty value.
							if(!TextUtils.isEmpty(bbInfo)){
								com.zt.base.utils.SYLog.d("JSBridgeExtraPatch", "bbBindData is not null");
								result.put("bbInfo", new JSONObject(bbInfo));
							}
							break;
						default:
							break;
					}

				}
				SYLog.d("JSBridgeExtraPatch", "result is " + result.toString());
				// The result is sent once, after every key is processed, so an exception on any
				// key discards the entries already collected.
				JsFactory.jsContext().callBackToJs(callbackId, null, result);
			} catch (Throwable e) {
                SYLog.d("JSBridgeExtraPatch", "getDeviceFingerInfo error");
                SYLog.d("JSBridgeExtraPatch", e.getMessage());
				JSONObject error = JSONObjectBuilder.get().add("error", "getDeviceFingerInfo error").
						build();
				JsFactory.jsContext().callBackToJs(callbackId, error, null);
				e.printStackTrace();
			}
		});
	}

}
