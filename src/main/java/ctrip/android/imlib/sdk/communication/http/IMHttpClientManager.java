/*
 * Routes the IM library's HTTP traffic through one eagerly created manager: JSON POSTs that carry
 * a common "head" object built from login, device and SDK config plus an extension list, typed
 * requests mapped to IMHttpResponse subclasses, raw OkHttp downloads, and cancellation by tag.
 * Every method first asks PatchDispatcher for a handler under its own index and, when one exists,
 * passes it the arguments and returns its result instead of running the body. JSON and typed
 * requests become CTHTTPRequest objects with the library's common head turned off, and all of them
 * pass through imSendRequest, which returns the request tag. The JSON path converts the fastjson
 * result to org.json on a ThreadUtil worker, checks the SOA ack, calls back, and logs a timing
 * metric keyed by interface name.
 */
package ctrip.android.imlib.sdk.communication.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.SOAHTTPHelperV2;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.manager.IMManager;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.DeviceUtil;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtil;

import patch.runtime.dispatch.PatchDispatcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The constructor is private, so instance() is the only way to reach the manager; doOnStart and
 * reset override IMManager hooks.
 */
public class IMHttpClientManager extends IMManager {
    /**
     * Static fields initialize in textual order, so httpClient below is still null while this
     * constructor runs; the constructor must not touch it.
     */
    private static IMHttpClientManager inst = new IMHttpClientManager();
    IMLogger logger;
    /**
     * Shared client used by excuteDownload and cancelRequest; the JSON and typed request paths
     * instead send through CTHTTPClient.getInstance() in imSendRequest.
     */
    private static CtripHTTPClientV2 httpClient = CtripHTTPClientV2.getInstance();

    private IMHttpClientManager() {
        logger = IMLogger.getLogger(IMHttpClientManager.class);
        logger.d("IMHttpClientManager in ... ");
        // Client setup runs only when IMSDKConfig reports that this is not the main app.
        if (!IMSDKConfig.isMainApp()) {
            initHtpClient();
        }
    }

    /**
     * 发送请求并返回请求 tag
     */
    private <V> String imSendRequest(CTHTTPRequest<V> request, CTHTTPCallback<V> callback) {
        // Dispatcher index 18; when a handler exists, its return value is taken as the tag and
        // nothing is sent here.
        if (PatchDispatcher.getInterface("", 18) != null) {
            return (String) PatchDispatcher.getInterface("", 18).accessFunc(18, new Object[]{request, callback}, this);
        }
        CTHTTPClient ctHttpClient = CTHTTPClient.getInstance();
        ctHttpClient.sendRequest(request, callback);
        // The tag is what callers keep for cancellation; a null request yields an empty tag rather
        // than a null one.
        return request != null ? request.getRequestTag() : "";
    }

    public static IMHttpClientManager instance() {
        if (PatchDispatcher.getInterface("", 2) != null) {
            return (IMHttpClientManager) PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[0], null);
        }
        return inst;
    }

    /**
     * 封装 OKHTTP3 的call和callback
     */
    private Callback wrapCallback(final Call call, final Request request,
                                  final IMResultCallBack<Response> callback) {
        if (PatchDispatcher.getInterface("", 7) != null) {
            return (Callback) PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[]{call, request, callback}, this);
        }
        // Returns null when either argument is missing; excuteDownload always builds both, so it
        // never gets null.
        if (call == null || request == null) {
            return null;
        }

        Callback okCallBack = new Callback() {
            @Override
            public void onFailure(Call currentCall, IOException e) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{currentCall, e}, this);
                    return;
                }
                // A cancelled call only logs and returns, so the callback never hears about it.
                if (currentCall.isCanceled()) {
                    logger.d("Request cancel : " + request.toString());
                    return;
                }
                logger.d("Request error : " + request.toString() + ", exception = " + e.toString());
                if (callback != null) {
                    callback.onResult(IMResultCallBack.ErrorCode.FAILED,
                            null, e);
                }
            }

            @Override
            public void onResponse(Call currentCall, Response response) throws IOException {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{currentCall, response}, this);
                    return;
                }
                // Cancelled calls and null responses end here without a callback and without the
                // body being closed below.
                if (currentCall.isCanceled() || response == null) {
                    return;
                }

                // OkHttp counts status codes 200 to 299 as successful; a 404, for example, goes to
                // the FAILED branch with a synthetic IOException.
                if (response.isSuccessful()) {
                    logger.d("Response success : " + response.toString());
                    if (callback != null) {
                        callback.onResult(IMResultCallBack.ErrorCode.SUCCESS, response, null);
                    }
                } else {
                    logger.d("Response error : " + response.toString());
                    if (callback != null) {
                        callback.onResult(IMResultCallBack.ErrorCode.FAILED, null,
                                new IOException("response is failed"));
                    }
                }
                // The body is closed only after onResult returns, so a callback must read the
                // Response body synchronously inside onResult; this runs for failed statuses too.
                response.body().close();
            }
        };

        return okCallBack;
    }

    public String asyncPostRequest(String url, Map<String, Object> customParams, final IMResultCallBack<JSONObject> callback, int timeOut) {
        if (PatchDispatcher.getInterface("", 8) != null) {
            return (String) PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[]{url, customParams, callback, new Integer(timeOut)}, this);
        }
        // Plain variant: no extension map and the flag that turns on BadNetworkConfig stays false.
        return asyncPostRequestWithExtension(false, url, customParams, null, callback, timeOut);
    }

    public String asyncPostRequestUtilForeground(String url, Map<String, Object> customParams, final IMResultCallBack<JSONObject> callback, int timeOut) {
        if (PatchDispatcher.getInterface("", 9) != null) {
            return (String) PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[]{url, customParams, callback, new Integer(timeOut)}, this);
        }
        // Same as asyncPostRequest, except that the flag is true, so the request gets
        // BadNetworkConfig(true).
        return asyncPostRequestWithExtension(true, url, customParams, null, callback, timeOut);
    }

    /**
     * 请求全量公用加入的参数接入
     */
    public String asyncPostRequestWithExtension(boolean supportWaitApplicationReady, String url, Map<String, Object> customParams, Map<String, Object> extension, final IMResultCallBack<JSONObject> callback, int timeOut) {
        if (PatchDispatcher.getInterface("", 10) != null) {
            return (String) PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[]{new Byte(supportWaitApplicationReady ? (byte) 1 : (byte) 0), url, customParams, extension, callback, new Integer(timeOut)}, this);
        }
        // A null map is replaced with a fresh one; otherwise the caller's own map is changed, and
        // any "head" entry it held is overwritten.
        if (customParams == null) {
            customParams = new HashMap<>();
        }
        logger.d("IMHTTPClientManager: asyncPostRequest & url path = " + url);
        // The head is built on each call, so login token and preference values are read at send
        // time, not cached.
        customParams.put("head", getFastJsonHead(extension));
        CTHTTPRequest<com.alibaba.fastjson.JSONObject> request = CTHTTPRequest.buildHTTPRequestForJson(url, customParams);
        request.timeout(timeOut);
        if (supportWaitApplicationReady) {
            // Only this flag changes the bad-network setting; without it the request keeps
            // whatever default CTHTTPRequest has.
            request.setBadNetworkConfig(new BadNetworkConfig(true));
        }
        // With three arguments this resolves to the private overload, which adds worker-thread
        // parsing, the ack check and metrics.
        return asyncPostRequest(url, request, callback);
    }

    /**
     * 取消 SOAHTTPHelperV2 中的请求
     */
    public void cancelHelperRequest(String tag) {
        if (PatchDispatcher.getInterface("", 19) != null) {
            PatchDispatcher.getInterface("", 19).accessFunc(19, new Object[]{tag}, this);
            return;
        }
        // Cancels through SOAHTTPHelperV2, not through httpClient as cancelRequest does, so a tag
        // must be cancelled on the helper that issued it.
        SOAHTTPHelperV2.getInstance().cancelRequest(tag);
    }


    /**
     * 取消请求
     */
    public void cancelRequest(final String tag) {
        if (PatchDispatcher.getInterface("", 13) != null) {
            PatchDispatcher.getInterface("", 13).accessFunc(13, new Object[]{tag}, this);
            return;
        }
        logger.d("IMHTTPClientManager: cancelRequest & tag = " + tag);
        // Null or empty tags are ignored; otherwise the cancel is handed to ThreadUtil.threadWork,
        // so this method can return before the cancel takes effect.
        if (!TextUtils.isEmpty(tag))
            ThreadUtil.threadWork(new Runnable() {
                @Override
                public void run() {
                    if (PatchDispatcher.getInterface("", 1) != null) {
                        PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                        return;
                    }
                    // Uses the static CtripHTTPClientV2, not the CTHTTPClient that imSendRequest
                    // sends through.
                    httpClient.cancelRequest(tag);
                }
            });
    }

    /**
     * 下载指定 url
     */
    public void excuteDownload(String url, IMResultCallBack<Response> callback) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{url, callback}, this);
            return;
        }
        logger.d("excuteDownload", "url:" + url);
        Request request = new Request.Builder()
                .url(url)
                .build();
        // Goes straight to the underlying OkHttpClient, so no head, timeout or bad-network setting
        // from this class applies to downloads.
        Call call = httpClient.getOkHttpClient().newCall(request);
        // Enqueued asynchronously; the result reaches the caller only through the wrapped
        // callback.
        call.enqueue(wrapCallback(call, request, callback));
    }

    public com.alibaba.fastjson.JSONObject getFastJsonHead(Map<String, Object> extension) {
        if (PatchDispatcher.getInterface("", 14) != null) {
            return (com.alibaba.fastjson.JSONObject) PatchDispatcher.getInterface("", 14).accessFunc(14, new Object[]{extension}, this);
        }
        // The "sauth" value is read from the app's default SharedPreferences, so it is empty until
        // something else stores it there.
        Context ctx = BaseContextUtil.getApplicationContext();
        SharedPreferences localSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        com.alibaba.fastjson.JSONObject head = new com.alibaba.fastjson.JSONObject();
        try {
            // loginInfo may be null before login; in that case every token field below becomes an
            // empty string.
            IMLoginInfo loginInfo = IMLoginManager.instance().currentLoginInfo();
            head.put("syscode", IMSDKConfig.currentSystemCode());
            head.put("lang", "");
            head.put("auth", loginInfo != null ? loginInfo.getToken() : "");
            head.put("", ClientIDManager.getClientId());
            head.put("ctok", DeviceUtil.getAndroidID());
            head.put("cver", IMSDKConfig.currentHttpVersion());
            head.put("", IMSDKConfig.currentSourceID());
            head.put("sauth", localSharedPreferences.getString("sauth", ""));
            // A null or empty map is swapped for a new one, so a non-empty caller map is the one
            // changed by the puts below.
            if (extension == null || extension.keySet().size() == 0) {
                extension = new HashMap<>();
            }
            extension.put("isNewIMVersion", "");
            // Each account flag adds a token independently; when none is set, only the entries
            // above reach the extension list.
            if (IMSDKConfig.isOpenIMAccount()) {
                extension.put("openimtoken", loginInfo != null ? loginInfo.getToken() : "");
            }
            if (IMSDKConfig.isCtripCustomerAccount()) {
                head.put("auth", loginInfo != null ? loginInfo.getToken() : "");
            }
            // After the put above the map always has at least one key, so the extension array is
            // added whenever no exception occurred.
            if (extension != null && extension.keySet().size() > 0) {
                com.alibaba.fastjson.JSONArray extensions = new com.alibaba.fastjson.JSONArray();
                Iterator iterator = extension.keySet().iterator();
                // Each entry becomes a {"name", "value"} row in the map's iteration order; for
                // example, a caller map {"a": "1"} yields two rows, one for "a" and one for
                // isNewIMVersion.
                while (iterator.hasNext()) {
                    // A non-String key throws ClassCastException here, which the catch below
                    // absorbs, and the head is returned without an extension list.
                    String key = (String) iterator.next();
                    com.alibaba.fastjson.JSONObject eachRow = new com.alibaba.fastjson.JSONObject();
                    eachRow.put("name", key);
                    eachRow.put("value", extension.get(key));
                    extensions.add(eachRow);
                }
                head.put("extension", extensions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return head;
    }

    public CtripHTTPClientV2 getHttpClient() {
        if (PatchDispatcher.getInterface("", 3) != null) {
            return (CtripHTTPClientV2) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this);
        }
        logger.d("getHttpClient in ... and httpClient = " + httpClient);
        return httpClient;
    }

    public <V extends IMHttpResponse> String sendRequest(IMHttpRequest request, Class<V> responseType, final CTHTTPCallback<V> callback) {
        if (PatchDispatcher.getInterface("", 15) != null) {
            return (String) PatchDispatcher.getInterface("", 15).accessFunc(15, new Object[]{request, responseType, callback}, this);
        }
        // Typed requests take their URL from noEmptyUrl() and have the common head turned off, so
        // the request object itself must carry any header data.
        CTHTTPRequest<V> cmd2ctripRequest = CTHTTPRequest.buildHTTPRequest(request.noEmptyUrl(), request, responseType);
        cmd2ctripRequest.setUseCommonHead(false);
        return imSendRequest(cmd2ctripRequest, callback);
    }

    public String asyncPostRequest(final String requestUrl, IMHttpRequest request, final IMResultCallBack<JSONObject> callback, int timeOut) {
        if (PatchDispatcher.getInterface("", 11) != null) {
            return (String) PatchDispatcher.getInterface("", 11).accessFunc(11, new Object[]{requestUrl, request, callback, new Integer(timeOut)}, this);
        }
        // The IMHttpRequest body is mapped to a fastjson result so that the private overload can
        // parse it, check the ack and log metrics.
        CTHTTPRequest<com.alibaba.fastjson.JSONObject> newRequest = CTHTTPRequest.buildHTTPRequest(requestUrl, request, com.alibaba.fastjson.JSONObject.class);
        newRequest.timeout(timeOut);

        return asyncPostRequest(requestUrl, newRequest, callback);
    }

    public <V extends IMHttpResponse> String sendRequest(IMHttpRequest request, Class<V> responseType, final CTHTTPCallback<V> callback, long timeout) {
        if (PatchDispatcher.getInterface("", 16) != null) {
            return (String) PatchDispatcher.getInterface("", 16).accessFunc(16, new Object[]{request, responseType, callback, new Long(timeout)}, this);
        }
        CTHTTPRequest<V> cmd2ctripRequest = CTHTTPRequest.buildHTTPRequest(request.noEmptyUrl(), request, responseType);
        cmd2ctripRequest.setUseCommonHead(false);
        // Same as the three-argument CTHTTPCallback overload, plus a timeout given as a long.
        cmd2ctripRequest.timeout(timeout);
        return imSendRequest(cmd2ctripRequest, callback);
    }

    /**
     * 在工作线程解析 SOA 返回结果并上报请求耗时
     */
    private String asyncPostRequest(final String url, CTHTTPRequest request, final IMResultCallBack<JSONObject> callback) {
        if (PatchDispatcher.getInterface("", 12) != null) {
            return (String) PatchDispatcher.getInterface("", 12).accessFunc(12, new Object[]{url, request, callback}, this);
        }
        // The clock starts before sending and stops inside the worker, so the reported duration
        // includes both the network time and the wait in the worker queue.
        final long startTime = System.currentTimeMillis();
        // The library's common head is off for every request sent here; the JSON path relies on
        // the "head" entry put into the parameters instead.
        request.setUseCommonHead(false);
        return imSendRequest(request, new CTHTTPCallback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onError(final CTHTTPError error) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
                // When error is null, a new Exception takes its place, so the callback always gets
                // a non-null exception on this path.
                final Exception e = error != null ? error.exception : new Exception("");
                // The caller's callback and the metric run on a ThreadUtil worker, not on the
                // thread that delivered the error.
                ThreadUtil.threadWork(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchDispatcher.getInterface("", 1) != null) {
                            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        long endTime = System.currentTimeMillis();
                        logger.d("IMHTTPClientManager: asyncPostRequest success & url path = " + url);
                        logger.d("IMHTTPClientManager: asyncPostRequest fail & response body = " + (e != null ? e.getMessage() : ""));
                        if (callback != null) {
                            callback.onResult(IMResultCallBack.ErrorCode.FAILED, null, e);
                        }
                        if (!TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1) {
                            // Milliseconds are divided by 1000.0 to get fractional seconds; for
                            // example, 1500 ms is reported as 1.5.
                            double durationSeconds = (endTime - startTime) / 1000.0;
                            String interfaceName = url.substring(url.lastIndexOf("/") + 1, url.length());
                            if (interfaceName != null) {
                                interfaceName = interfaceName.toLowerCase();
                            }
                            HashMap<String, String> customParams = new HashMap<String, String>();
                            customParams.put("error", e != null ? e.getMessage() : "");
                            customParams.put("interfaceName", interfaceName);
                            IMActionLogUtil.logMetrics("o_im_httpRequest_fail", durationSeconds, customParams);
                        }
                    }
                });
            }

            @Override
            public void onResponse(CTHTTPResponse<com.alibaba.fastjson.JSONObject> response) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                // The bean is read on the callback thread; the null response case is not handled
                // here.
                final com.alibaba.fastjson.JSONObject jsonObjectResult = response.responseBean;
                ThreadUtil.threadWork(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchDispatcher.getInterface("", 1) != null) {
                            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        long endTime = System.currentTimeMillis();
                        logger.d("IMHTTPClientManager: asyncPostRequest success & url path = " + url);
                        boolean isSuccess = false;
                        try {
                            // A null bean throws here, and the catch reports FAILED with that
                            // exception; the finally block still logs a failure metric.
                            String responseObjectBodyStr = jsonObjectResult.toString();
                            org.json.JSONObject result = new org.json.JSONObject(responseObjectBodyStr);
                            logger.d("IMHTTPClientManager: asyncPostRequest success & response body = " + result.toString());
                            // Success depends on the SOA ack inside the body, not on the HTTP
                            // status, so a 200 reply with a failed ack still goes to FAILED.
                            isSuccess = IMLibUtil.isSoaAckSuccess(responseObjectBodyStr);
                            if (isSuccess) {
                                if (callback != null) {
                                    callback.onResult(IMResultCallBack.ErrorCode.SUCCESS, result, null);
                                }
                            } else {
                                if (callback != null) {
                                    // An ack failure reports FAILED with both result and exception
                                    // null, which is how callers can tell it apart from a
                                    // transport error.
                                    callback.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onResult(IMResultCallBack.ErrorCode.FAILED, null, e);
                            }
                        } finally {
                            // Runs on every outcome, including parse exceptions, so each response
                            // with a usable URL yields exactly one metric.
                            if (!TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1) {
                                double durationSeconds = (endTime - startTime) / 1000.0;
                                String interfaceName = url.substring(url.lastIndexOf("/") + 1, url.length());
                                if (interfaceName != null) {
                                    interfaceName = interfaceName.toLowerCase();
                                }
                                // The event name and ackStatus follow isSuccess; for example, a
                                // failed ack logs "o_im_httpRequest_fail" with ackStatus
                                // "invalid".
                                String eventName = "o_im_httpRequest" + (!isSuccess ? "_fail" : "_success");
                                HashMap<String, String> customParams = new HashMap<String, String>();
                                customParams.put("ackStatus", isSuccess ? "valid" : "invalid");
                                customParams.put("interfaceName", interfaceName);
                                IMActionLogUtil.logMetrics(eventName, durationSeconds, customParams);
                            }
                        }
                    }
                });
            }
        });
    }


    public <V extends IMHttpResponse> String sendRequest(IMHttpRequest request, Class<V> responseType, final IMResultCallBack<V> callback) {
        if (PatchDispatcher.getInterface("", 17) != null) {
            return (String) PatchDispatcher.getInterface("", 17).accessFunc(17, new Object[]{request, responseType, callback}, this);
        }
        CTHTTPRequest<V> cmd2ctripRequest = CTHTTPRequest.buildHTTPRequest(request.noEmptyUrl(), request, responseType);
        cmd2ctripRequest.setUseCommonHead(false);
        // Unlike the JSON path, this overload does not switch to a worker thread and logs no
        // metrics; the callback runs wherever CTHTTPClient delivers its result.
        return imSendRequest(cmd2ctripRequest, new CTHTTPCallback<V>() {
            @Override
            public void onError(CTHTTPError error) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
                if (callback != null) {
                    // A null error passes a null exception, so FAILED may arrive with no cause.
                    callback.onResult(IMResultCallBack.ErrorCode.FAILED, null, error != null ? error.exception : null);
                }
            }

            @Override
            public void onResponse(CTHTTPResponse<V> response) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                if (callback != null) {
                    // A null response is still reported as SUCCESS, with a null bean.
                    callback.onResult(IMResultCallBack.ErrorCode.SUCCESS, response != null ? response.responseBean : null, null);
                }
            }
        });
    }

    /**
     * Called only from the constructor in non-main apps; its body consists solely of dispatcher
     * index 1.
     */
    private void initHtpClient() {
        if (PatchDispatcher.getInterface("", 1) != null) {
            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
        }
    }

    @Override
    public void doOnStart() {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[0], this);
        }
    }

    @Override
    public void reset() {
        if (PatchDispatcher.getInterface("", 5) != null) {
            PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[0], this);
        }
    }
}
