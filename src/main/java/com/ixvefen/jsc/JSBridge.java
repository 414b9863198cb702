/*
 * Native side of a script bridge: each public method takes arguments from script code plus a
 * callback id (cbId) and usually answers through JsFactory.jsContext().callBackToJs, passing null
 * as the error argument with a result on success, or an error object with a null result on
 * failure. One lazily created JSBridge holds the shared HTTP cookie client, the last script-opened
 * dialog and a hidden WebView, so all script calls work on the same state. Work that touches views
 * is moved to the main thread through a main-looper Handler, AppUtil.runOnUiThread or
 * ThreadUtil.post, and slow work runs on ExecutorTool. Several methods, such as saveString, toast,
 * notify and setClipboardData, never call back at all.
 */
package com.ixvefen.jsc;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zt.base.AppManager;
import com.zt.base.BaseApplication;
import com.zt.base.BusObjectHelp;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.UserApiImpl;
import com.zt.base.callback.PayResultCallBack;
import com.zt.base.config.Config;
import com.zt.base.config.PayType;
import com.zt.base.config.ZTConfig;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.dialog.CommonDialog;
import com.zt.base.dialog.CommonDialogFactory;
import com.zt.base.helper.CtripLoginHelper;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.jsonview.BaseView;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.Station;
import com.zt.base.model.User;
import com.zt.base.model.WebDataModel;
import com.zt.base.model.ZTUserModel;
import com.zt.base.uc.H5Webview;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.WebViewEventListener;
import com.zt.base.utils.AES;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.Des3Util;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.JsonUtil;
import com.zt.base.utils.Md5Util;
import com.zt.base.utils.PayResult;
import com.zt.base.utils.RC4;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.ShareUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UserUtil;
import com.zt.base.wxapi.WXPayCallback;
import com.zt.base6.net.Cookie;
import com.zt.base6.net.CookieManager2;
import com.zt.base6.net.FallbackHttpClient;
import com.zt.base6.net.RequestOptions;
import com.zt.base6.net.HttpResponse2;

import ctrip.base.core.util.ThreadUtil;
import ctrip.business.fastlogin.CTFastLoginManager;
import ctrip.business.login.CTLoginManager;
import ctrip.business.login.util.CtripLoginActionLogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class JSBridge {
	/**
	 * Shared by request and the cookie methods, so cookies set through addCookie travel with later
	 * request calls; stays null if the constructor's FallbackHttpClient creation throws.
	 */
	private CookieManager2 httpClient = null;
	/**
	 * Holds the last dialog opened by openJsonViewDialog so a new one can replace it and
	 * dissmissDialog can close it.
	 */
	private Dialog mJSInvokedDialog;
	/**
	 * Hidden WebView created on the first loadUrlByWebView call and reused for every later one.
	 */
	private H5Webview mWebview;
	private static JSBridge jsBridge;

	/**
	 * Creates the bridge on the first call and returns that same object afterwards, so every
	 * caller shares its fields.
	 */
	public static JSBridge instance() {
		if (jsBridge == null) {
			jsBridge = new JSBridge();
		}
		return jsBridge;
	}

	private JSBridge() {
		try {
			httpClient = new FallbackHttpClient();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the HTTP call on an ExecutorTool thread, so the callback reaches the script from that
	 * worker thread and not from the caller's. On any exception the script gets an error object
	 * with code "1" and a fixed network-error message, while the result stays an empty JSONObject
	 * instead of null.
	 */
	public void request(JSONObject requestJo, final long cbId) {
		ExecutorTool.execute(new Runnable() {

			@Override
			public void run() {
				JSONObject result = new JSONObject();
				JSONObject error = null;
				try {
					RequestOptions option = new RequestOptions(requestJo);
					SYLog.info("time-tag-request-start");
					HttpResponse2 response = httpClient.execute(option);
					SYLog.info("time-tag-request-end-" + option.getUrl());
					result = response.toJson(option);
				} catch (Exception e) {
					try {
						error = new JSONObject();
						error.put("code", "1");
						error.put("message", "网络异常，请稍后重试");
					} catch (JSONException e1) {
					
					}
					e.printStackTrace();
				}
					JsFactory.jsContext().callBackToJs(cbId, error, result);
			}
		});
	}

	/**
	 * Stores the raw cookie string for the host in the shared client, then calls back with only
	 * the id to signal completion.
	 */
	public void addCookie(JSONObject parames, final long cbId) {
		String host = parames.optString("host");
		String cookies = parames.optString("cookie");
		httpClient.setCookie(host, cookies);
		JsFactory.jsContext().callBackToJs(cbId);
	}

	/**
	 * An absent or empty cookie list is answered with an empty string; otherwise the list is
	 * serialized to a JSON array string, so the script must handle both shapes.
	 */
	public void getCookies(String host, final long cbId) {
		List<Cookie> cookies = httpClient.getCookies(host);
		if(cookies == null || cookies.isEmpty()){
			JsFactory.jsContext().callBackToJs(cbId, null,"");
		}else{
			JsFactory.jsContext().callBackToJs(cbId, null,
					JsonTools.getJsonArrayString(cookies));
		}
		
	}

	public void clearCookie(String host, final long cbId) {
		httpClient.clearCookie(host);
		JsFactory.jsContext().callBackToJs(cbId);
	}

	/**
	 * The hash, cipher and Des3 helpers below return the helper's string result unchanged; missing
	 * "value" or "key" entries become empty strings through optString.
	 */
	public void md5(String value, final long cbId) {
		JsFactory.jsContext().callBackToJs(cbId, null, Md5Util.md5(value));
	}

	public void rc4(JSONObject parames, final long cbId) {
		JsFactory
				.jsContext()
				.callBackToJs(
						cbId,
						null,
						RC4.encry_RC4_string(parames.optString("value"),
								parames.optString("key")));
	}

	public void des3Encode(JSONObject parames, final long cbId) {
		String value = parames.optString("value");
		String key = parames.optString("key");
		String result = Des3Util.getDes3Encode(key, value);
		JsFactory.jsContext().callBackToJs(cbId, null, result);
	}

	public void des3Decode(JSONObject parames, final long cbId) {
		String value = parames.optString("value");
		String key = parames.optString("key");
		String result = Des3Util.getDes3Decode(key, value);
		JsFactory.jsContext().callBackToJs(cbId, null, result);
	}

	/**
	 * When "vector" is missing, a fixed default vector is used, so encrypt and decrypt agree only
	 * if both sides use the same vector. Any exception from AES becomes an error object with code
	 * "0" and message "aesEncryptError".
	 */
	public void aesEncrypt(JSONObject parames, final long cbId) {
		String key = parames.optString("key");
		String value = parames.optString("value");
		String vector = parames.optString("vector", "0102030405060708");
		try {
			String result = AES.encrypt(value, key, vector);
			JsFactory.jsContext().callBackToJs(cbId, null, result);
		} catch (Exception e) {
			JsFactory.jsContext().callBackToJs(
					cbId,
					JsonUtil.packToJsonObject("code", "0", "message",
							"aesEncryptError"), null);
		}
	}

	public void aesDecrypt(JSONObject parames, final long cbId) {
		String key = parames.optString("key");
		String value = parames.optString("value");
		String vector = parames.optString("vector", "0102030405060708");
		try {
			String result = AES.decrypt(value, key, vector);
			JsFactory.jsContext().callBackToJs(cbId, null, result);
		} catch (Exception e) {
			JsFactory.jsContext().callBackToJs(
					cbId,
					JsonUtil.packToJsonObject("code", "0", "message",
							"aesDecryptError"), null);
		}
	}

	/**
	 * The callback id is added to the payload so an EventBus subscriber registered for the given
	 * "tag" can answer the script itself; this method never calls back. A null or empty tag is
	 * passed through as is.
	 */
	public void notify(JSONObject parames, final long cbId) {
		try {
			parames.put("cbId", cbId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EventBus.getDefault().post(parames, parames.optString("tag"));
		
	}

	/**
	 * Exactly one of the three checks can match "type"; any other type, including a missing one,
	 * keeps the initial false. For example, type "package" with data naming an installed package
	 * reports true.
	 */
	public void appExisted(JSONObject parames, final long cbId) {
		Boolean b = false;
		String type = parames.optString("type", "");
		String data = parames.optString("data", "");
		
		b = "uri".equals(type) ? AppUtil.appExistedByUri(
				AppManager.getAppManager().currentActivity(), data) : b;
		b = "intent".equals(type) ? AppUtil.appExistedByIntent(
				AppManager.getAppManager().currentActivity(), data) : b;
		b = "package".equals(type) ? AppUtil.appExistedByPackage(
				AppManager.getAppManager().currentActivity(), data) : b;
		JsFactory.jsContext().callBackToJs(cbId, null, b);
		
	}

	/**
	 * With "forResult" true the callback id goes to runAction so the opened screen's result can be
	 * routed back to this callback; otherwise 0 is passed and no result is expected. Any exception
	 * reports an error with code "0".
	 */
	public void openActivity(JSONObject options, final long cbId) {
		try {
			if(options.optBoolean("forResult", false)){
				AppUtil.runAction(AppManager.getAppManager().currentActivity(),
						options, cbId);
			}else{
				AppUtil.runAction(AppManager.getAppManager().currentActivity(),
						options, 0);
			}
			
		} catch (Exception e) {
			JsFactory.jsContext().callBackToJs(
					cbId,
					JsonUtil.packToJsonObject("code", "0", "message", "打开页面失败"),
					null);
			
		}
	}
	
	
	
	/**
	 * Always returns three slots for positive, negative and neutral buttons; missing entries stay
	 * null and entries past the third are dropped. For example, ["OK","Cancel"] gives
	 * ["OK","Cancel",null].
	 */
	private String[] getButton(JSONArray jsonArray){
		int count = jsonArray == null ? 0 : jsonArray.length();
		String[] button = new String[3];
		for (int i = 0; i < count; i++) {
			if(i >= 3){
				break;
			}
			button[i] = jsonArray.optString(i);
		}
		return button;
	}
	
	/**
	 * Fills the three parallel arrays at the same index from each element's inputTitle, inputHint
	 * and inputValue keys; each of the first count elements is read as an object, and the arrays
	 * must hold at least count slots.
	 */
	private void inflaterInput(JSONArray jsonArray,int count,String[] input,String[] hint,String[] value){
		for (int i = 0; i < count; i++) {
			JSONObject object = jsonArray.optJSONObject(i);
			input[i] = object.optString("inputTitle");
			hint[i] = object.optString("inputHint");
			value[i] = object.optString("inputValue");
		}
	}
	
	/**
	 * Input arrays are built before the dialog exists so their lengths match the number of input
	 * fields. The click result carries the entered field values as "value" and the pressed button
	 * as "which".
	 */
	public void openDialog(JSONObject options, final long cbId) {
		int type = options.optInt("type");
		String message = options.optString("message");
		String title = options.optString("title");
		JSONArray button = options.optJSONArray("button");
		String[] btn = getButton(button);
		JSONArray input = options.optJSONArray("input");
		int count = input == null ? 0 : input.length();
		String[] inputTitle = new String[count];
		String[] inputHint = new String[count];
		String[] inputValue = new String[count];
		inflaterInput(input, count, inputTitle, inputHint, inputValue);
		Runnable show = new Runnable() {
			@Override
			public void run() {
		CommonDialogFactory factory = new CommonDialogFactory(
				AppManager.getAppManager().currentActivity());
		factory.setContentType(type).setTitle(title).setConfirm(message)
				.setPositive(btn[0]).setNegative(btn[1]).setNeutrual(btn[2])
				.setInputSubTitle(inputTitle).setInputHint(inputHint)
				.setContentData(inputValue)
				.setListener(new CommonDialogFactory.OnDialogClickListener() {
					@Override
					public void onClick(Bundle result, DialogInterface dialog,
							int which) {
						// The dialog is dismissed before the values are sent back, so the script's
						// callback never sees it still open.
						dialog.dismiss();
						String[] stringArray = result.getStringArray("result");
						int count = stringArray == null ? 0
								: stringArray.length;
						JSONArray resultValue = new JSONArray();
						for (int i = 0; i < count; i++) {
							resultValue.put(stringArray[i]);
						}
						JSONObject response = new JSONObject();
						try {
							response.put("value", resultValue);
							response.put("which", which);
						} catch (JSONException e) {
						}
						JsFactory.jsContext().callBackToJs(cbId, null,
								response);
						
					}
				}).create().show();
			}
		};
		// A call on the main thread shows the dialog at once; the script thread posts it there.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			AppUtil.runOnUiThread(show);
		}
	}

	/**
	 * Returns without any callback when no activity is current. With "autoDismiss" false, a click
	 * reports the view's value but leaves the dialog open, so the script can keep it up until it
	 * calls dissmissDialog.
	 */
	public void openJsonViewDialog(final JSONObject option, final long cbId) {
		AppUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					String title = option.optString("title");
					JSONArray buttonArray = option.optJSONArray("button");
					String[] button = getButton(buttonArray);
					boolean canceable = option.optBoolean("canCancel", false);
					final boolean autoDismiss = option.optBoolean("autoDismiss",
							true);
					JSONObject data = option.optJSONObject("data");
					Activity context = AppManager.getAppManager()
							.currentActivity();
					if (context == null) {
						return;
					}
					final BaseView baseView = BaseView.createView(context, data);
					DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (autoDismiss) {
								dialog.dismiss();
							}
							JSONObject value = new JSONObject();
							try {
								value.put("value", baseView.getValue());
								value.put("which", which);
							} catch (JSONException e) {
								
							}
							JsFactory.jsContext().callBackToJs(cbId, null,
									value);
						}
					};
					// Only one script-opened view dialog is kept: any visible earlier one is
					// closed before the field is replaced.
					if(mJSInvokedDialog != null && mJSInvokedDialog.isShowing()){
						mJSInvokedDialog.dismiss();
					}
					mJSInvokedDialog = new CommonDialog.Builder(
							context).setContentView(baseView)
							.setTitle(title).setPositive(button[0])
							.setNegative(button[1]).setNeutral(button[2])
							.setCancelable(canceable)
							.setOnPositiveClickListener(onClickListener)
							.setOnNegativeClickListener(onClickListener)
							.setOnNeutralClickListener(onClickListener)
							.create();
					mJSInvokedDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// ...............................系统Dialog.......................................//

	public void toast(final String msg, final long cbId) {
		// A Handler bound to the main looper makes the toast show on the UI thread whatever thread
		// the script calls from; no callback is sent.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				ToastView.showToast(msg,AppManager.getAppManager().currentActivity());
			}
		};
		handler.sendEmptyMessage(0);
	}

	/**
	 * Shows the shared loading dialog on the main thread; it stays up until dissmissDialog runs,
	 * and no callback is sent.
	 */
	public void progressDialog(final String msg, final long cbId) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg1) {
				BaseBusinessUtil.showLoadingDialog(AppManager.getAppManager()
						.currentActivity(), msg);
			}
		};
		handler.sendEmptyMessage(0);
	}

	/**
	 * Closes both the shared loading dialog and any open script view dialog on the main thread;
	 * exceptions are printed and swallowed.
	 */
	public void dissmissDialog(final long cbId) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				try {
					BaseBusinessUtil.dissmissDialog(AppManager
							.getAppManager().currentActivity());
					if(mJSInvokedDialog != null && mJSInvokedDialog.isShowing()){
						mJSInvokedDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		handler.sendEmptyMessage(0);

	}

	public void getConfig(String key, final long cbId) {
		String config = ZTConfig.getString(key, "");
		JsFactory.jsContext().callBackToJs(cbId, null, config);
	}

	public void getNetType(final long cbId) {
		String netType = AppUtil.GetNetworkType(ZTConfig.getApplication());
		JsFactory.jsContext().callBackToJs(cbId, null, netType);
	}

	/**
	 * When no T6 user is found, putting null removes the "zlUser" key, so the script sees the key
	 * missing rather than a null value.
	 */
	public void getUserInfo(final long cbId) {
		ZTUserModel ztUserModel = UserUtil.getUserInfo().getZTUser();
		User t6User = UserUtil.getUserInfo().getT6User(true);
		JSONObject object = new JSONObject();
		try {
			object.put("ztUser", JsonUtil.toJsonObject(ztUserModel));
			object.put("zlUser", t6User == null ? null : JsonUtil.toJsonObject(t6User));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsFactory.jsContext().callBackToJs(cbId, null, object);
	}
	
	public void getUserInfoByName(String name,final long cbId) {
		ZTUserModel ztUserModel = UserUtil.getUserInfo().getZTUser();
		User t6User = UserUtil.getUserInfo().getT6UserByName(name,true);
		JSONObject object = new JSONObject();
		try {
			object.put("ztUser", JsonUtil.toJsonObject(ztUserModel));
			object.put("zlUser", t6User == null ? null : JsonUtil.toJsonObject(t6User));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsFactory.jsContext().callBackToJs(cbId, null, object);
	}
	
	/**
	 * Only non-null parts are added, so the object can hold just "deviceId" when neither user is
	 * available.
	 */
	public void getUserInfoForH5(final long cbId) {
		ZTUserModel ztUserModel = UserUtil.getUserInfo().getZTUser();
		User t6User = UserUtil.getUserInfo().getT6User(true);
		JSONObject object = new JSONObject();
		try {
			object.put("deviceId", ZTConfig.getDeviceUUID());
			if(ztUserModel != null && ztUserModel.getUserModel() != null){
				object.put("cAuth", ztUserModel.getUserModel().authentication);
			}
			if(t6User != null){
				object.put("userName", t6User.getLogin());
				object.put("passportNumber", t6User.getId_no());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		JsFactory.jsContext().callBackToJs(cbId, null, object);
	}

	public void getUserList(final long cbId) {
		ArrayList<User> users = UserUtil.getUserInfo().getT6UserList(true);
		ZTUserModel ztUserModel = UserUtil.getUserInfo().getZTUser();
		JSONObject object = new JSONObject();
		try {
			object.put("zlUsers", JsonUtil.toJsonArray(users));
			object.put("ztUser", JsonUtil.toJsonObject(ztUserModel));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsFactory.jsContext().callBackToJs(cbId, null, object);
	}

	public void getStationByCode(final String code, final long cbId) {
		Station trainStationByCode = TrainDBUtil.getInstance()
				.getTrainStationByCode(code);
		JsFactory.jsContext().callBackToJs(cbId, null,
				JsonUtil.toJsonObject(trainStationByCode));
	}

	/**
	 * Codes are split on commas and each is looked up on its own; the result maps each code to its
	 * station, so a repeated code fills the same key. For example, "A,B" yields an object with
	 * keys "A" and "B".
	 */
	public void getStationByCodes(String codes, final long cbId) {
		String[] codeS = codes.split(",");
		JSONObject object = new JSONObject();
		for (int i = 0; i < codeS.length; i++) {
			String cd =  codeS[i];
			Station trainStationByCode = TrainDBUtil.getInstance()
					.getTrainStationByCode(cd);
			try {
				object.put(cd, JsonUtil.toJsonObject(trainStationByCode));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		JsFactory.jsContext().callBackToJs(cbId, null, object);
	}

	public void getStationByName(final String tf, final long cbId) {
	
		Station trainStation = TrainDBUtil.getInstance().getTrainStation(tf);
		JsFactory.jsContext().callBackToJs(cbId, null,
				JsonUtil.toJsonObject(trainStation));
	}
	
	/**
	 * Same shape as getStationByCodes, keyed by each comma-separated station name instead of by
	 * code.
	 */
	public void getStationByNames(String tfList, final long cbId) {
		String[] tfs = tfList.split(",");
		JSONObject object = new JSONObject();
		for (int i = 0; i < tfs.length; i++) {
			String tf =  tfs[i];
			Station trainStation =TrainDBUtil.getInstance().getTrainStation(tf);
			try {
				object.put(tf, JsonUtil.toJsonObject(trainStation));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		JsFactory.jsContext().callBackToJs(cbId, null, object);
	}

	/**
	 * Writes under the "name" key with no callback; readString returns an empty string for keys
	 * never saved.
	 */
	public void saveString(JSONObject parames, final long cbId) {
		String key = parames.optString("name");
		String value = parames.optString("value");
		ZTSharePrefs.getInstance().putString(key, value);
	}

	public void readString(String key, final long cbId) {
		String value = ZTSharePrefs.getInstance().getString(key, "");
		JsFactory.jsContext().callBackToJs(cbId, null, value);
	}

	/**
	 * 友盟事件统计 eventKey 事件名称 eventValue 事件参数
	 */
	public void addMengEvent(JSONObject options, final long cbId) {
		String key = options.optString("eventKey");
		String value = options.optString("eventValue");
		if (StringUtil.strIsNotEmpty(value)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("value", value);
			MobclickAgent.onEvent(ZTConfig.getApplication(), key, map);
		} else {
			MobclickAgent.onEvent(ZTConfig.getApplication(), key);
		}
		JsFactory.jsContext().callBackToJs(cbId);
	}

	/**
	 * Posts false on T6_PAY_BACK and shows a loading dialog, then runs the blocking PayTask.pay on
	 * a worker thread and passes its raw result string to a main-looper handler. That handler
	 * closes the loading dialog, posts the parsed status on ALIPAY_RESULT and calls back with it.
	 * On any failure, true is posted on T6_PAY_BACK and the script gets an empty error object.
	 */
	public void openAlipay(final String payInfo, final long cbId) {
		try {
			EventBus.getDefault().post(false, "T6_PAY_BACK");
			progressDialog("正在前往支付...", cbId);
			Handler handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					// 关闭loading
					dissmissDialog(cbId);
					PayResult payResult = new PayResult(msg.obj.toString());

					String resultStatus = payResult.getResultStatus();
					EventBus.getDefault().post(resultStatus, "ALIPAY_RESULT");
					JsFactory.jsContext().callBackToJs(cbId, null, resultStatus);
				};
			};
			Runnable payRunnable = new Runnable() {
				@Override
				public void run() {
					try {
						PayTask alipaytask = new PayTask(AppManager
								.getAppManager().currentActivity());
						String result = alipaytask.pay(payInfo, true);
						Message msg = new Message();
						msg.obj = result;
						handler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
						dissmissDialog(cbId);
						EventBus.getDefault().post(true, "T6_PAY_BACK");
						JSONObject object = new JSONObject();
						JsFactory.jsContext().callBackToJs(cbId, object, null);
					}
				}
			};
			ExecutorTool.execute(payRunnable);
		} catch (Exception e) {
			e.printStackTrace();
			EventBus.getDefault().post(true, "T6_PAY_BACK");
			JSONObject object = new JSONObject();
			JsFactory.jsContext().callBackToJs(cbId, object, null);
			BaseService.getInstance().pushLog("openAlipay", e.toString(), null);
		}
	}

	/**
	 * Copies the prepared pay fields from the script unchanged into PayReq. The result callback is
	 * set before the request goes out, and when it fires it sends the data to the script first and
	 * then posts it on WXPAY_RESULT. Any exception closes nothing, reports an empty error object
	 * and pushes a log entry.
	 */
	public void weixinPay(JSONObject parames, final long cbId) {
		try {
			progressDialog("正在前往支付...", cbId);
			PayReq req = new PayReq();
			req.appId = parames.optString("appId");
			req.partnerId = parames.optString("partnerId");
			req.prepayId = parames.optString("prepayId");
			req.nonceStr = parames.optString("nonceStr");
			req.timeStamp = parames.optString("timeStamp");
			req.packageValue = parames.optString("packageValue");
			req.sign = parames.optString("sign");
			EventBus.getDefault().post(true, "open_web_alipay");
			Context context = BaseApplication.getContext();
			IWXAPI wxapi = WXAPIFactory.createWXAPI(context, req.appId);
			
			WXPayCallback.setPayResult(new PayResultCallBack(){
				@Override
				public void handlePayResult(PayType payType, String data) {
					JsFactory.jsContext().callBackToJs(cbId, null, data);
					EventBus.getDefault().post(data, "WXPAY_RESULT");
				}
				
			});
			// The app id is registered through a second API instance before sendReq is called on
			// the one created with the app id.
			IWXAPI api = WXAPIFactory.createWXAPI(context, null);
			api.registerApp(req.appId);
			wxapi.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
			JsFactory.jsContext().callBackToJs(cbId, new JSONObject(), null);
			BaseService.getInstance().pushLog("weixinPay", e.toString(), null);
		}
	}
	
	/**
	 * Switches only when an activity is current and not finishing; the code is passed through, and
	 * no callback is sent.
	 */
	public void backToHome(int code,long cbId){
		Activity context = AppManager.getAppManager().currentActivity();
		if(context != null && !context.isFinishing()){
			BusObjectHelp.SwitchHomeActivity(context,code);
		}
	}
	/**
	 * Each call creates its own Timer, which fires once after "delay" milliseconds, or at once
	 * when the key is absent, and calls back with the script's timer id. Cancelling the timer
	 * after firing ends its thread; a negative delay makes schedule throw.
	 */
	public void setTimeout(JSONObject parames, final long cbId) {
		long delay = parames.optLong("delay");
		Long id = parames.optLong("id");
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				JsFactory.jsContext().callBackToJs(cbId, id);
				timer.cancel();
			}
		}, delay);
	}

	/**
	 * Writes only in debug builds; appending an empty string turns a null message into the text
	 * "null".
	 */
	public void log(String mesage, final long cbId) {
		if (ZTConfig.isDebug) {
			Log.i("JSLog", mesage + "");
		}
	}

	
	/**
	 * Logs the raw object first; only a JSONObject is used, and its "user" entry is converted to a
	 * User and saved, with no callback.
	 */
	public void saveUserInfo(Object obj, long cbId) {
		SYLog.info(String.valueOf(obj));
		if (obj != null && obj instanceof JSONObject) {
			User user = JsonUtil.toObject(((JSONObject) obj).optJSONObject("user"), User.class);
			UserUtil.getUserInfo().saveT6User(user);
		}
	}

	public void setClipboardData(String data, final long cbId) {
		Context context = BaseApplication.getContext();
		android.content.ClipboardManager cbm = (android.content.ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("text", data);
		cbm.setPrimaryClip(clip);
	}

	/**
	 * A missing clip, an empty clip or a non-text first item is returned as an empty string, so
	 * the callback always gets a String.
	 */
	public void getClipboardData(final long cbId) {
		Context context = BaseApplication.getContext();
		android.content.ClipboardManager cbm = (android.content.ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = cbm.getPrimaryClip();
		CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
		String data = text == null ? "" : text.toString();
		JsFactory.jsContext().callBackToJs(cbId, null, data);
	}

	/**
	 * Moves the work to the main thread, because _comment acts on the current activity.
	 */
	public void comment(final long cbId) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				_comment(cbId);
			}
		};
		handler.sendEmptyMessage(0);
	}

	/**
	 * Reports an empty result object on success and an empty error object on any exception.
	 */
	private void _comment(final long cbId) {
		try {
			BaseBusinessUtil.setPingxing(AppManager.getAppManager()
					.currentActivity());
			JsFactory.jsContext().callBackToJs(cbId, null, new JSONObject());
		} catch (Exception e) {
			e.printStackTrace();
			JsFactory.jsContext().callBackToJs(cbId, new JSONObject(), null);
		}
	}

	/**
	 * Moves sharing to the main thread before any share UI is built.
	 */
	public void share(final JSONObject parames, final long cbId) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				
				_share(parames, cbId);
			}
		};
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * Without "shareMedias" the ShareUtil default set is used; otherwise names map to platforms
	 * without regard to case. An unknown name leaves a null slot, so ["qq","foo"] becomes [QQ,
	 * null]. The summary joins content and URL with no separator; success, error and cancel each
	 * return the platform name, and error and cancel also carry an empty error object.
	 */
	private void _share(JSONObject parames, final long cbId) {
		try {
			String shareTitle = parames.optString("shareTitle");
			String shareDec = parames.optString("shareContent");
			String shareUrl = parames.optString("shareUrl");
			String shareImageUrl = parames.optString("shareImageUrl");
			JSONArray medias = parames.optJSONArray("shareMedias");
			String urlAbstract = shareDec + shareUrl;
			Activity activity = AppManager.getAppManager()
					.currentActivity();
			ShareUtil util;
			if (medias == null || medias.length() == 0) {
				util = new ShareUtil(activity);
			} else {
				SHARE_MEDIA[] media = new SHARE_MEDIA[medias.length()];
				for (int i = 0; i < medias.length(); i++) {
					String shareMedia = medias.optString(i);
					if (shareMedia.equalsIgnoreCase("WEIXIN")) {
						media[i] = SHARE_MEDIA.WEIXIN;
					}else if (shareMedia.equalsIgnoreCase("WEIXIN_CIRCLE")) {
						media[i] = SHARE_MEDIA.WEIXIN_CIRCLE;
					}else if (shareMedia.equalsIgnoreCase("QQ")) {
						media[i] = SHARE_MEDIA.QQ;
					}else if (shareMedia.equalsIgnoreCase("QZONE")) {
						media[i] = SHARE_MEDIA.QZONE;
					}else if (shareMedia.equalsIgnoreCase("SMS")) {
						media[i] = SHARE_MEDIA.SMS;
					}else if (shareMedia.equalsIgnoreCase("SINA")) {
						media[i] = SHARE_MEDIA.SINA;
					}
				}
				util = new ShareUtil(activity, media);
			}
			util.setShareContent(shareTitle, shareDec, urlAbstract, shareUrl,
					shareImageUrl).setCallback(new UMShareListener() {

				@Override
				public void onStart(SHARE_MEDIA platform) {
				}

				@Override
				public void onResult(SHARE_MEDIA platform) {
					JSONObject object = new JSONObject();
					try {
						object.put("shareMedia", platform.name());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					JsFactory.jsContext().callBackToJs(cbId, null, object);
				}

				@Override
				public void onError(SHARE_MEDIA platform, Throwable t) {
					JSONObject object = new JSONObject();
					try {
						object.put("shareMedia", platform.name());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					JsFactory.jsContext().callBackToJs(cbId, new JSONObject(),
							object);
				}

				@Override
				public void onCancel(SHARE_MEDIA platform) {
					JSONObject object = new JSONObject();
					try {
						object.put("shareMedia", platform.name());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					JsFactory.jsContext().callBackToJs(cbId, new JSONObject(),
							object);
				}
			}).share();
		} catch (Exception e) {
			e.printStackTrace();
			JsFactory.jsContext().callBackToJs(cbId, new JSONObject(), null);
		}
	}

	/**
	 * Logs out only in the production environment; no callback is sent.
	 */
	public void loginOutCtripAccount(final long cbId) {
		if (Config.ENV == Config.Environment.PRO) {
			CTLoginManager.getInstance().logOut();
		}
	}

	/**
	 * A payload that does not parse into a WebDataModel is reported as an error at once. Otherwise
	 * the load runs through ThreadUtil.post, and the callback fires once loading has been started,
	 * not when the page finishes.
	 */
	public void loadUrlByWebView(JSONObject parames, final long cbId) {
		try {
			final WebDataModel dataModel = JsonTools.getBean(parames.toString(), WebDataModel.class);
			if(dataModel == null){
				JsFactory.jsContext().callBackToJs(cbId, new JSONObject(), null);
				return ;
			}
			ThreadUtil.post(new Runnable() {
				
				@Override
				public void run() {
					if (mWebview == null) {
						// Created against the application context but set up with the current
						// activity; this happens only once, so later calls reuse the first setup.
						mWebview = new H5Webview(ZTConfig.getApplication());
						mWebview.init(AppManager.getAppManager()
								.currentActivity(), new WebViewEventListener() {
							
							@Override
							public void writeLog(String string) {
							}
							
							@Override
							public void updateVisitedHistory(WebView view, String url, boolean isReload) {
							}
							
							@Override
							public boolean overrideUrlLoading(WebView view, String url) {
								
								return false;
							}
							
							@Override
							public void receivedSslError(WebView view, SslErrorHandler handler,
									SslError error) {
								// Any TLS certificate error cancels the load, so such pages never
								// show.
								handler.cancel();
							}
							
							@Override
							public void onPageStarted(WebView view, String url, Bitmap favicon) {
							}
							
							@Override
							public void receivedError(WebView view, int errorCode, String description,
									String failingUrl) {
							}
							
							@Override
							public void onPageFinished(WebView view, String url, boolean failInto,boolean backFlag) {
							}
							
							@Override
							public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
								return false;
							}
							
							@Override
							public void onProgressChanged(WebView view, int newProgress) {
							}
							
							@Override
							public void onReceivedTitle(WebView view, String title) {
							}
						});
						mWebview.setVisibility(View.GONE);
					}
					if(StringUtil.strIsNotEmpty(dataModel.getUserAgent())){
						mWebview.getSettings().setUserAgentString(dataModel.getUserAgent());
					}
					
					//同步Cookie
					String cookie = dataModel.getCookies();
					String baseUrl = dataModel.getBaseURL();
					// The cookie is set for baseURL when present, or the page URL when not, before
					// loading so the first request already sends it.
					if (StringUtil.strIsNotEmpty(cookie)) {
						CookieManager cookieManager = CookieManager
								.getInstance();
						cookieManager
								.setCookie(
										StringUtil.strIsNotEmpty(baseUrl) ? baseUrl
												: dataModel.getUrl(), cookie);
					}
					String htmlData = dataModel.getHtml();
					//查看是否需要以H5方式打开
					if (StringUtil.strIsNotEmpty(baseUrl)&& StringUtil.strIsNotEmpty(htmlData)) {
						mWebview.loadDataWithBaseURL(baseUrl, htmlData, "text/html","utf-8", "");
					} else {
						String url = dataModel.getUrl();
						String method = dataModel.getMethod();
						// An empty method or "get" loads the URL directly; methods other than get
						// and post also fall back to a plain load.
						if (StringUtil.strIsEmpty(method)
								|| method.equalsIgnoreCase("get")) {
							mWebview.loadUrl(url);

						} else if (method.equalsIgnoreCase("post")) {
							String postData = "";
							HashMap<String, String> postParams;
							try {
								postParams = dataModel.getPostParams();
								Set<String> keySet = postParams.keySet();
								int index = 0;
								// Builds a form body joined by "&" in the HashMap's key order,
								// URL-encoding each value, so {a:"1 2", b:"x"} can give
								// "a=1+2&b=x". The index check keeps a trailing "&" off the last
								// pair.
								for (String key : keySet) {

									postData += String.format("%s=%s", key,
											URLEncoder.encode(postParams.get(key), "utf-8"));
									if (index != postParams.size() - 1) {
										postData += "&";
									}
									index++;
								}
							} catch (Exception e1) {
								e1.printStackTrace();
								// A failure while building the body reports an error and returns
								// before posting, so no success callback follows.
								JsFactory.jsContext().callBackToJs(cbId, new JSONObject(), null);
								return;
							}
							mWebview.postUrl(url,
									EncodingUtils.getBytes(postData, "base64"));
						} else {
							mWebview.loadUrl(url);
						}
					}

					JsFactory.jsContext().callBackToJs(cbId);
				}
			});
		
		} catch (Exception e) {
			e.printStackTrace();
			JsFactory.jsContext().callBackToJs(cbId, new JSONObject(), null);
		}
	}

	/**
	 * An empty cookie clears every WebView cookie, not only those for this URL; otherwise the
	 * cookie is set for the given URL.
	 */
	public void setWebViewCookie(JSONObject parames, final long cbId) {
		String url = parames.optString("url");
		String cookie = parames.optString("cookie");
		CookieManager cookieManager = CookieManager.getInstance();
		if (StringUtil.strIsEmpty(cookie)) {
			cookieManager.removeAllCookie();
		} else {
			cookieManager.setCookie(url, cookie);
		}
		JsFactory.jsContext().callBackToJs(cbId);
	}

	/**
	 * Returns the CookieManager's string for the URL, which can be null when none is stored.
	 */
	public void getWebViewCookie(String url, final long cbId) {
		CookieManager cookieManager = CookieManager.getInstance();
		String cookie = cookieManager.getCookie(url);
		JsFactory.jsContext().callBackToJs(cbId, null, cookie);
	}

	public void getABTestVersion(String key, long cbId) {
		JsFactory.jsContext().callBackToJs(cbId, null,
				ZTABHelper.getABTestVersion(key));
	}

	/**
	 * The key argument is not used; the value comes from ZTABHelper alone.
	 */
	public void getXVersion(String key, long cbId) {
		JsFactory.jsContext().callBackToJs(cbId, null, ZTABHelper.getXVersion());
	}

	/**
	 * The server message, when present, replaces the default failure text; success sends code "1"
	 * and failure an error object with code "0".
	 */
	public void sendMobileCode(String phone, final long cbId) {
		UserApiImpl userApiImpl = new UserApiImpl();
		userApiImpl.sendLoginCode(phone,
				new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {

					@Override
					public void post(ApiReturnValue<String> value) {
						if (value.isOk()) {
							JsFactory.jsContext().callBackToJs(
									cbId,
									null,
									JsonUtil.packToJsonObject("code", "1"));
						} else {
							String msg = "验证码发送失败，请重试";
							if (!StringUtil.strIsEmpty(value.getMessage())) {
								msg = value.getMessage();
							}
							JsFactory.jsContext().callBackToJs(
									cbId,
									JsonUtil.packToJsonObject("code", "0",
											"message", msg), null);
						}
					}
				});
	}

	public void sendFastLogin(JSONObject parames, final long cbId) {
		String phone = parames.optString("phone");
		String code = parames.optString("verifyCode");
		// The user id from before login is captured so CtripLoginHelper.loginSuccess can compare
		// it with the newly logged-in account.
		final String oldUid = CTLoginManager.getInstance().getUserID();
		final String fPhone = phone;
		CTFastLoginManager.sendFastLogin(phone, code,
				new CTFastLoginManager.FastLoginCallBack() {
					@Override
					public void loginFinish(boolean success,
							CTFastLoginManager.CTLoginValidateResponse response) {
						// The script gets its success callback before the helper updates the local
						// login state.
						if (success) {
							JsFactory.jsContext().callBackToJs(
									cbId,
									null,
									JsonUtil.packToJsonObject("code", "1"));
							CtripLoginHelper.loginSuccess(fPhone, oldUid);
						} else {
							String msg = "登录失败";
							if (response != null) {
								// Return code 202 and return code 303 each get their own message;
								// every other code keeps the generic failure text.
								switch (response.returnCode) {
								case 202:
									msg = "验证码错误";
									break;
								case 303:
									msg = fPhone + "验证次数超过限制";
									break;
								default:
									break;
								}
							}
							JsFactory.jsContext().callBackToJs(
									cbId,
									JsonUtil.packToJsonObject("code", "0",
											"message", msg), null);
						}
					}

				});
	}

	/**
	 * Picks zxPageId or tyPageId depending on which app variant is running; a null payload is
	 * ignored, and no callback is sent.
	 */
	public void logOrder(JSONObject parames, final long cbId) {
		if (parames != null) {
			String orderId = parames.optString("orderId");
			String zxPageId = parames.optString("zxPageId");
			String tyPageId = parames.optString("tyPageId");
			if (AppUtil.isZXApp()) {
				CtripLoginActionLogUtil.logOrder(orderId, zxPageId, null);
			} else {
				CtripLoginActionLogUtil.logOrder(orderId, tyPageId, null);
			}
		}
	}
}
