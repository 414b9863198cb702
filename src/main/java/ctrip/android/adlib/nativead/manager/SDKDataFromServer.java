/*
 * Builds the JSON body of a native ad request from the SDK config and from app, device, user, geo
 * and extension data supplied by ServerInfoUtils. It posts the body through ADHttpClient and
 * passes the reply, or an error text, to the AdRequestCallback. The endpoint depends on
 * ADContextHolder.isTestEnv and, in the test environment, on whether the config is a splash
 * config.
 */
package ctrip.android.adlib.nativead.manager;

import ctrip.android.adlib.http.ADHttpClient;
import ctrip.android.adlib.http.ADHttpListener;
import ctrip.android.adlib.http.base.VolleyError;
import ctrip.android.adlib.nativead.config.TripAdSdkConfig;
import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.listener.AdRequestCallback;
import ctrip.android.adlib.nativead.util.AdAppConfigUtil;
import ctrip.android.adlib.util.ADContextHolder;
import ctrip.android.adlib.util.ServerInfoUtils;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从服务端获取数据
 */
public class SDKDataFromServer {

    public String TAG = "SDKDataFromServer";
    /**
     * Created in the constructor and created again in getDataFromServer if it is null.
     */
    private ServerInfoUtils serverInfoUtils;

    public SDKDataFromServer() {
        this.serverInfoUtils = new ServerInfoUtils();
    }

    /**
     * Picks the host. Production always uses the HTTPS endpoint; the test environment uses one
     * host for TripAdSdkSplashConfig and another for all other configs. The content is appended as
     * a suffix.
     */
    private String getUrl(TripAdSdkConfig config, String content) {
        StringBuffer url = new StringBuffer();
        if (ADContextHolder.isTestEnv){
            if (config instanceof TripAdSdkSplashConfig) {
                url.append("http://gateway.uat.adservice.example/restapi/soa2/13916/json/tripAds");
            } else {
                url.append("http://uat.adservice.example/restapi/soa2/13916/json/tripAds");
            }
        } else {
            url.append("https://m.adservice.example/restapi/soa2/13916/json/tripAds");
        }
        url.append(content);
        String result = url.toString();
        return result;
    }

    /**
     * Plain request, so the needCurrentData key is not sent.
     */
    public void getDataFromServer(TripAdSdkConfig adSdkConfig, AdRequestCallback requestInsertCallBack) {
        getDataFromServer(adSdkConfig, requestInsertCallBack, false, false);
    }

    /**
     * @param callback 回调
     */
    public void getDataFromServer(TripAdSdkConfig adSdkConfig, final AdRequestCallback callback, boolean needCurrentData, boolean remoteRefreshData) {
        JSONObject jsonObject = new JSONObject();

        if (serverInfoUtils == null) {
            serverInfoUtils = new ServerInfoUtils();
        }
        // Keys are added in order inside one try; if a step throws, the request still goes out
        // with the keys added so far.
        try {
            jsonObject.put("id", getOnlyId());
            jsonObject.put("type", "NATIVE");
            jsonObject.put("sdkVer", "1.0.9");
            jsonObject.put("apiVer", "1.0.0");
            // The test flag is the string "1" in the test environment and the integer 0 otherwise.
            jsonObject.put("istest", ADContextHolder.isTestEnv ? "1" : 0);
            // needCurrentData takes precedence and sends "1"; remoteRefreshData alone sends "0";
            // with neither set, the key is left out.
            if (needCurrentData) {
                jsonObject.put("needCurrentData", "1");
            } else if (remoteRefreshData) {
                jsonObject.put("needCurrentData", "0");
            }
            jsonObject.put("imps", serverInfoUtils.getImpsJSONArray(adSdkConfig));

            JSONObject appJSONObject = serverInfoUtils.getAppJSONObject();
            jsonObject.put("app", appJSONObject);

            jsonObject.put("device", serverInfoUtils.getDeviceJSONObject());

            JSONObject userJSONObject = serverInfoUtils.getUserJSONObject(adSdkConfig);
            // User and geo are sent only when present, and extensions only when the array has
            // entries.
            if (userJSONObject != null) {
                jsonObject.put("user", userJSONObject);
            }
            JSONObject geoJSONObject = serverInfoUtils.getGeoJSONObject(AdAppConfigUtil.getUserCustomizeGeo());
            if (geoJSONObject != null) {
                jsonObject.put("geo", geoJSONObject);
            }

            JSONArray extensionJSONArray = serverInfoUtils.getExtensionJSONArray();
            if (extensionJSONArray != null && extensionJSONArray.length() > 0) {
                jsonObject.put("exts", extensionJSONArray);
            }
        } catch (Exception e) {
        }

        String url = getUrl(adSdkConfig, "");
        if (url == null) {
            return;
        }
        ADHttpClient.getInstance().jsonObjectRequest(url, jsonObject, new ADHttpListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A null reply is still delivered as onSuccess(null), so the callback must handle
                // it; exceptions thrown by the callback are swallowed.
                try {
                    if (callback != null) {
                        if (jsonObject != null) {
                            callback.onSuccess(jsonObject);
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(VolleyError e) {
                try {
                    // Failures pass the error's text, or the literal string "null" when no error
                    // object is given.
                    if (callback != null) {
                        if (e != null) {
                            callback.onFailed(e.toString());
                        } else {
                            callback.onFailed("null");
                        }
                    }
                } catch (Exception ex) {
                }
            }
        });
    }


    /**
     * 获取uuid
     *
     * @return string uuid
     */
    private String getOnlyId() {
        // Current time in milliseconds followed by the last 12 characters of a random UUID string;
        // for example, time 1000 and a UUID ending in 0123456789ab give "10000123456789ab".
        return System.currentTimeMillis() + UUID.randomUUID().toString().substring(24);
    }
}
