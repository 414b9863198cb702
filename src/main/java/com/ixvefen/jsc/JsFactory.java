/*
 * Creates and holds the single process-wide JSContextInterface and prepares its runtime. The first
 * jsContext call picks JSContext when useV8 is set, otherwise JSWebviewContext, then sends device
 * and app details through the "initEnvironment" rule and runs the "initRule" rule. JSContext
 * creation and reloadJS load the bundled script through the Weex bridge, and initWeexEnv registers
 * a subset of the same values as Weex custom options. send and the rule calls depend on jsContext
 * already being set.
 */
package com.ixvefen.jsc;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.bridge.WXBridgeManager;
import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.PubFun;

import ctrip.business.login.CTLoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JsFactory {
    /**
     * Set once by jsContext and never cleared, so later calls reuse the same instance.
     */
    static JSContextInterface jsContext;
    /**
     * Fixed true here, so the WebView branch and the loadJs guard are never taken while it stays
     * unchanged.
     */
    static boolean useV8 = true;

    public static JSContextInterface jsContext() {
        return jsContext(ZTConfig.getApplication());
    }

    public static JSContextInterface jsContext(Context context) {
        if (jsContext == null) {
            if (useV8) {
                jsContext = createV8JsContext(context);
            } else {
                jsContext = createWebviewContext(context);
            }
            // Environment goes before initRule so the rules start with device and app details
            // available.
            initEnvironment();
            initRule();
        }
        return jsContext;
    }

    /**
     * Requires jsContext() to have run first; otherwise jsContext is still null.
     */
    public static void send(String type, String data) {
        jsContext.send(type, data);
    }

    public static JSContextInterface reloadJS(Context context) {

        if (jsContext == null) {
            jsContext();
        }
        // Forces a reload even right after a fresh creation, which may already have loaded the
        // script without forcing.
        loadJs(true);
        return jsContext;
    }

    private static JSContextInterface createV8JsContext(Context context) {

        JSContext js = new JSContext();

        // Loads the script only if the Weex bridge reports it is not loaded yet.
        if (!WXBridgeManager.getInstance().isZTScriptInit()) {
            loadJs(false);
        }

        return js;
    }

    private static JSContextInterface createWebviewContext(Context context) {

        JSWebviewContext js = new JSWebviewContext();
        return js;
    }

    public static void initRule() {
        BaseService.getInstance().callRuleMethod("initRule", null, null);
    }

    public static void initEnvironment() {
        Context context = ZTConfig.getApplication();
        JSONObject json = new JSONObject();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // A JSONException stops the remaining puts, but the partly filled object is still sent
        // below.
        try {
            json.put("imei", tm.getDeviceId());
            json.put("model", Build.MODEL);
            json.put("brand", Build.BRAND);
            json.put("sysVersion", Build.VERSION.RELEASE);
            json.put("cpu_abi", Build.CPU_ABI);
            json.put("cpu_abi2", Build.CPU_ABI2);
            json.put("device", Build.DEVICE);
            json.put("clientId", "android");
            json.put("clientInfo", AppUtil.getMediaClientDesc(context));
            json.put("appVersion", AppUtil.getVersionName(context));
            json.put("deviceId", CTLoginManager.getInstance().getClientID());
            json.put("vid", UBTMobileAgent.getInstance().getVid());

            // clientType is "ZX" or "TY" depending on AppUtil.isZXApp.
            if(AppUtil.isZXApp()) {
                json.put("clientType", "ZX");
            } else {
                json.put("clientType", "TY");
            }
            json.put("partner", ZTConfig.PARTNER);
            json.put("clientIp", PubFun.getLocalIpAddress());
            json.put("channel", AppUtil.getUMChannel(context));
            json.put("env", ZTConfig.ENV.name());
            json.put("scriptVersion", ZTConfig.scriptVersion);
            json.put("ZXClientId", ZTConfig.getZXClientId());
            json.put("deviceUuid", ZTConfig.getDeviceUUID());
            json.put("umengDeviceToken", ZTSharePrefs.getInstance().getString("key_Ument_device_token"));
            json.put("source", Config.clientType.name());
            json.put("useHttps", ZTConfig.useHttps);
            json.put("flightDebugUrl", ZTSharePrefs.getInstance().getString("flight_debug_url"));
            json.put("bothEngineQuery", ZTConfig.getString("both_engine_query", "1"));
            json.put("testTypeCode", ZTConfig.getInt("test_type_code", 0));
            json.put("flightProductTestUrl", ZTSharePrefs.getInstance().getString("flight_product_test_url"));
            json.put("flightBookingTestUrl", ZTSharePrefs.getInstance().getString("flight_booking_test_url"));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No callback is passed, so nothing observes the result of either rule call.
        BaseService.getInstance().callRuleMethod("initEnvironment", json, null);
        initWeexEnv();

    }

    public static void initWeexEnv() {


        Context context = ZTConfig.getApplication();

        WXSDKEngine.addCustomOptions("partner", Config.PARTNER);
        WXSDKEngine.addCustomOptions("channel", AppUtil.getUMChannel(context));
        WXSDKEngine.addCustomOptions("clientInfo", AppUtil.getMediaClientDesc(context));
        WXSDKEngine.addCustomOptions("appVersion", AppUtil.getVersionName(context));
        WXSDKEngine.addCustomOptions("vid", UBTMobileAgent.getInstance().getVid());
        // Options are registered as strings, so scriptVersion is converted first.
        WXSDKEngine.addCustomOptions("scriptVersion", String.valueOf(ZTConfig.scriptVersion));
        WXSDKEngine.addCustomOptions("deviceId", CTLoginManager.getInstance().getClientID());
        WXSDKEngine.addCustomOptions("clientId", "android");

    }

    private static void loadJs(boolean forceReload) {

        // Script loading goes only through the Weex bridge; with useV8 false this does nothing.
        if (useV8) {
            WXBridgeManager.getInstance().loadZTScript(forceReload);
        }
    }
}
