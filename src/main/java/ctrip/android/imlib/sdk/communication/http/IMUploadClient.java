/*
 * Sends asynchronous GET and POST requests through an OkHttp client and enforces its own
 * per-request timeout on top of OkHttp's long fixed limits. Each send path builds a Request tagged
 * with its URL path plus a timestamp. It then wraps the caller's callback in
 * wrapCallbackWithTimeout, which records a RequestSaveBean in a static map keyed by the Request,
 * and enqueues the call. When OkHttp starts executing, the interceptor finds that bean and posts a
 * delayed message to a handler on the shared looper thread; if the message fires before a result
 * arrives, the call fails with the shared timeout exception and is cancelled. Results reach the
 * caller on a background thread, the static observer is told of each outcome, and callers cancel
 * using the tag the send methods return.
 */
package ctrip.android.imlib.sdk.communication.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.CookieManager;

import ctrip.android.http.CtripHTTPCallbackV2;
import ctrip.android.http.CtripHTTPThread;
import ctrip.android.http.CtripHttpFailure;
import ctrip.android.http.CtripHttpResponse;
import ctrip.android.http.SOAIOExceptionV2;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class IMUploadClient {
    /**
     * Status codes that onResponse treats as failures even though a response arrived; they are
     * routed through onFailure with a SOAIOExceptionV2.
     */
    public static final int RESPONSE_CODE_429 = 429;
    public static final int RESPONSE_CODE_430 = 430;
    public static final int RESPONSE_CODE_431 = 431;
    public static final int RESPONSE_CODE_432 = 432;
    /**
     * Timeout bounds in milliseconds: a request asking for less than kMinTimeout gets
     * kDefaultTimeout, and kMaxTimeout is used for every OkHttp socket timeout, so the handler
     * timer normally fires first.
     */
    protected static final int kMinTimeout = 5000;
    protected static final int kMaxTimeout = 360000;
    protected static final int kDefaultTimeout = 30000;
    /**
     * Shared sentinel passed by OkHandler; onFailure compares the exception to this instance to
     * tell its own timeout apart from network errors.
     */
    private static final IOException timeoutException = new IOException("");
    /**
     * Looper thread that hosts every OkHandler; it is started in the constructor only while still
     * in the NEW state.
     */
    private static final CtripHTTPThread sharedThread = new CtripHTTPThread("");
    /**
     * Maps each enqueued Request to its timer data. It is filled in wrapCallbackWithTimeout, read
     * by the interceptor and emptied in the callback; being static, it is shared by every client
     * instance.
     */
    private static HashMap<Request, RequestSaveBean> requestsHashMap = new HashMap<>();
    private static IMUploadClient instance;
    private static HttpResponseObserver httpResponseObserver;
    X509TrustManager mTrustManager = platformTrustManager();
    protected OkHttpClient okClient;

    /**
     * Returns the first X509TrustManager from the default factory, initialised with a null
     * KeyStore so the platform store is used; throws IllegalStateException when none is found or
     * initialisation fails.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            LogUtil.e("", e.getMessage() + "");
        }
        throw new IllegalStateException("");
    }

    /**
     * Builds the OkHttp client with 360000 ms connect, read and write timeouts and a pool of up to
     * 6 idle connections kept for 360000 ms, then starts the shared looper thread if it has never
     * run.
     */
    protected IMUploadClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(kMaxTimeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(kMaxTimeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(kMaxTimeout, TimeUnit.MILLISECONDS);
        builder.connectionPool(new ConnectionPool(6, 360000, TimeUnit.MILLISECONDS));
        // Starts the per-request timeout timer once the request actually begins executing
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Lookup works because the Request used as the map key is the same object passed
                // to newCall; a request not registered beforehand finds no bean and gets no timer.
                RequestSaveBean saveBean = requestsHashMap.get(chain.request());
                if (saveBean != null) {
                    saveBean.startTime = System.currentTimeMillis();
                    // The delay counts from the start of execution, not from enqueueing, so time
                    // spent waiting in the dispatcher queue does not use up the timeout.
                    saveBean.mOkHandler.sendMessageDelayed(saveBean.message, saveBean.time);
                }
                return chain.proceed(chain.request());
            }
        });
        okClient = builder.build();
        // The state check keeps a second instance from starting the thread again; the catch
        // absorbs the exception start throws if the thread was started in between.
        if (sharedThread.getState() == Thread.State.NEW) {
            try {
                sharedThread.start();
            } catch (IllegalThreadStateException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Lazily creates one shared instance; getNew gives a separate OkHttpClient but the same static
     * map, observer and looper thread.
     */
    public static IMUploadClient getInstance() {
        if (instance == null) {
            instance = new IMUploadClient();
        }
        return instance;
    }

    public static IMUploadClient getNew() {
        return new IMUploadClient();
    }

    public static void setHttpResponseObserver(HttpResponseObserver httpResponseObserver) {
        IMUploadClient.httpResponseObserver = httpResponseObserver;
    }

    /**
     * The tag is the URL path followed by the current millisecond time, so two requests to one
     * path in the same millisecond share a tag and cancelRequest cancels both.
     */
    private String getRequestTagByURL(String url) {
        String path = "";
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Uri.Builder b = uri.buildUpon();
            uri = b.build();
            path = uri.getPath();
        }
        return "" + path + "" + System.currentTimeMillis();
    }

    /**
     * Takes the service from path segment 2 and the operation from segment 3, segment 4 or the
     * text after the service. Returns null when either is empty or any step throws, such as on a
     * path with too few segments.
     */
    private Pair<String, String> parseSOACode(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri.getPath().startsWith("")) {
                List<String> paths = uri.getPathSegments();
                String service = paths.get(2);
                String operation = null;
                if (paths.get(3).equals("")) {
                    operation = paths.get(4);
                } else if (paths.get(3).contains("")) {
                    operation = paths.get(3).replace("", "");
                } else {
                    operation = url.substring(url.indexOf(service) + service.length(), url.length());
                    if (!TextUtils.isEmpty(operation) && operation.contains("")) {
                        operation = operation.substring(0, operation.indexOf(""));
                    }
                }
                if (TextUtils.isEmpty(service) ||
                        TextUtils.isEmpty(operation)) {
                    return null;
                } else {
                    return new Pair<>(service, operation);
                }
            }
        } catch (Exception ex) {
            LogUtil.e("", ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Raises too-short timeouts to the default, not to the minimum: 3000 becomes 30000, while 5000
     * and 90000 stay as given. There is no upper clamp.
     */
    protected int formatTimeout(int timeout) {
        if (timeout < kMinTimeout) {
            timeout = kDefaultTimeout;
        }
        LogUtils.d("", "" + timeout);
        return timeout;
    }

    /**
     * Builds the callback for one call and registers its timer data, so it must run before enqueue
     * for the interceptor to find the bean. The message carries the callback itself as obj, which
     * lets removeMessages(0, this) target only this call's timer.
     */
    private CallbackWithTimeout wrapCallbackWithTimeout(final Call call,
                                                        final Request requst,
                                                        final CtripHTTPCallbackV2 callback,
                                                        int timeout, boolean isPing) {
        if (call == null || requst == null) {
            return null;
        }
        final long queueStart = System.currentTimeMillis();
        final OkHandler handler = new OkHandler(sharedThread.getLooper());
        handler.request = requst;
        handler.call = call;
        final Message message = Message.obtain();
        message.what = 0;
        final CallbackWithTimeout callbackWithTimeout = new CallbackWithTimeout() {

            @Override
            public void onFailure(final Call call, final IOException e) {
                // Removes the pending timer first so a late timer cannot report a second failure
                // for the same call.
                handler.removeMessages(0, this);

                // A call cancelled by cancelRequest ends here. On a timeout the handler calls
                // onFailure before cancel, so that first pass gets through, and the later failure
                // OkHttp reports for the cancellation stops here.
                if (call.isCanceled()) {
                    return;
                }
                RequestSaveBean saveBean = requestsHashMap.get(call.request());
                synchronized (IMUploadClient.class) {
                    requestsHashMap.remove(call.request());
                }
                try {
                    if (httpResponseObserver != null) {
                        httpResponseObserver.onFailed(call.request().url().toString(), e);
                    }
                } catch (Exception ex) {
                    LogUtil.e("");
                }

                // Once a timeout has been reported, any further failure for this callback is
                // swallowed.
                if (mTimeout) {
                    return;
                }
                // Setting the flag before dispatching makes a later onResponse for this callback
                // return early.
                if (IMUploadClient.timeoutException.equals(e)) {
                    mTimeout = true;
                }
                // The caller's callback runs on a background thread, not on the OkHttp or looper
                // thread.
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (callback != null) {
                                CtripHttpFailure failure = new CtripHttpFailure();
                                failure.setCall(call);
                                failure.setException(e);
                                callback.onFailure(failure);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws
                    IOException {
                handler.removeMessages(0, this);

                if (call.isCanceled()) {
                    return;
                }

                // A response arriving after the timer has already reported a timeout is discarded,
                // so the caller sees only one outcome.
                if (mTimeout) {
                    return;
                }

                LogUtil.e("", response.toString() + "");
                int code = response.code();
                // These four codes reuse onFailure, which removes the map entry and notifies the
                // observer itself, so nothing below runs for them.
                if (code == RESPONSE_CODE_431 || code == RESPONSE_CODE_432 ||
                        code == RESPONSE_CODE_430 || code == RESPONSE_CODE_429) {
                    onFailure(call, new SOAIOExceptionV2("", response));
                    return;
                }

                RequestSaveBean saveBean = requestsHashMap.get(call.request());
                synchronized (IMUploadClient.class) {
                    requestsHashMap.remove(call.request());
                }

                // Success means a 2xx code; any other code is reported to both the callback and
                // the observer as a SOAIOExceptionV2 wrapping the response.
                if (response != null && response.isSuccessful()) {
                    if (callback != null) {
                        final CtripHttpResponse httpResponse = new CtripHttpResponse();
                        httpResponse.setCall(call);
                        httpResponse.setResponse(response);
                        ThreadUtils.runOnBackgroundThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    callback.onResponse(httpResponse);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    // The observer is called on the OkHttp callback thread, possibly before the
                    // background callback has run.
                    try {
                        if (httpResponseObserver != null) {
                            httpResponseObserver.onSuccess(call.request().url().toString());
                        }
                    } catch (Exception ex) {
                        LogUtil.e("");
                    }
                } else {
                    final CtripHttpFailure failure = new CtripHttpFailure();
                    failure.setCall(call);
                    failure.setException(new SOAIOExceptionV2("", response));
                    ThreadUtils.runOnBackgroundThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (callback != null) {
                                    callback.onFailure(failure);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                    try {
                        if (httpResponseObserver != null) {
                            httpResponseObserver.onFailed(call.request().url().toString(), failure.getException());
                        }
                    } catch (Exception ex) {
                        LogUtil.e("");
                    }
                }
            }
        };
        // The bean ties together the message, the clamped timeout and the handler for the
        // interceptor. Because formatTimeout is applied here, callers may pass any value.
        message.obj = callbackWithTimeout;
        RequestSaveBean saveBean = new RequestSaveBean();
        saveBean.message = message;
        saveBean.time = formatTimeout(timeout);
        saveBean.mOkHandler = handler;
        saveBean.inqueueTime = System.currentTimeMillis();
        requestsHashMap.put(requst, saveBean);
        return callbackWithTimeout;
    }

    public String asyncGetWithTimeout(String absolutePath, Map<String, String> queryParams,
                                      CtripHTTPCallbackV2 callback,
                                      int timeout, Map<String, String> headers) {
        return asyncGetWithTimeout(absolutePath, queryParams, callback, timeout, headers, false);
    }

    /**
     * Appends query parameters to the filtered URL and copies the headers. It adds the cookie
     * string CookieManager holds for the unfiltered path, if any, then enqueues and returns the
     * tag for cancelRequest.
     */
    public String asyncGetWithTimeout(String absolutePath, Map<String, String> queryParams,
                                      CtripHTTPCallbackV2 callback,
                                      int timeout, Map<String, String> headers, boolean httpPing) {

        Uri.Builder builder = Uri.parse(filterUrl(absolutePath)).buildUpon();
        if (queryParams != null) {
            Set<Map.Entry<String, String>> entries = queryParams.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String url = builder.build().toString();
        String tag = getRequestTagByURL(url);
        Request.Builder requestBuilder = new Request.Builder().
                url(url).get().tag(tag);

        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                requestBuilder.header(key, value);
            }
        }

        if (CookieManager.getInstance().getCookie(absolutePath) != null) {
            requestBuilder.header("", CookieManager.getInstance().getCookie(absolutePath));
        }
        LogUtil.d("" + absolutePath + ""
                + CookieManager.getInstance().getCookie(absolutePath));
        Request request = requestBuilder.build();

        Call call = okClient.newCall(request);
        call.enqueue(wrapCallbackWithTimeout(call, request, callback, timeout, httpPing));
        return tag;
    }

    /**
     * Converts each query value with toString, turning null values into empty strings, before
     * delegating.
     */
    public String asyncGet(String absolutePath, Map<String, Object> queryParams,
                           CtripHTTPCallbackV2 callback,
                           int timeout,
                           Map<String, String> headers) {
        Map<String, String> queries = new HashMap<>();
        if (queryParams != null && !queryParams.isEmpty()) {
            Set<String> keys = queryParams.keySet();
            for (String key : keys) {
                Object obj = queryParams.get(key);
                queries.put(key, obj == null ? "" : obj.toString());
            }
        }
        return asyncGetWithTimeout(absolutePath, queries, callback, timeout, headers);
    }

    public String asyncGet(String absolutePath, Map<String, Object> queryParams,
                           CtripHTTPCallbackV2 callback, int timeout) {
        return asyncGet(absolutePath, queryParams, callback, timeout, null);
    }

    public String asyncGet(String absolutePath, Map<String, Object> queryParams,
                           CtripHTTPCallbackV2 callback) {
        return asyncGet(absolutePath, queryParams, callback, kDefaultTimeout);
    }

    /**
     * Posts bodyString with the given media type and adds no extra headers or cookies.
     */
    public String asyncPostWithMediaJson(MediaType mediaType, String absolutePath, String bodyString,
                                         CtripHTTPCallbackV2 callback,
                                         int timeout) {
        RequestBody body = RequestBody.create(mediaType, bodyString);
        String filterUrl = filterUrl(absolutePath);
        String tag = getRequestTagByURL(filterUrl);
        Request request = new Request.Builder().url(filterUrl).tag(tag).post(body)
                .build();
        Call call = okClient.newCall(request);
        call.enqueue(wrapCallbackWithTimeout(call, request, callback, timeout, false));
        return tag;
    }

    public String asyncPostWithMediaContent(String absolutePath, MediaType mediaType, byte[] bytes,
                                            int offset, int content,
                                            HashMap<String, String> headers,
                                            CtripHTTPCallbackV2 callback,
                                            int timeout) {
        RequestBody body = RequestBody.create(mediaType, bytes, offset, content);
        String filterUrl = filterUrl(absolutePath);
        String tag = getRequestTagByURL(filterUrl);
        Request request = new Request.Builder().url(filterUrl).tag(tag).post(body)
                .build();
        // Headers are added by rebuilding the already built request. The final rebuilt request
        // goes to both newCall and wrapCallbackWithTimeout, so the map key still matches.
        if (headers != null) {
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                Request.Builder builder = request.newBuilder();
                builder.header(entry.getKey(), entry.getValue());
                request = builder.build();
            }
        }

        Call call = okClient.newCall(request);
        call.enqueue(wrapCallbackWithTimeout(call, request, callback, timeout, false));
        return tag;
    }

    /**
     * Cancellation runs on a background thread, so a call may still complete between this return
     * and the actual cancel.
     */
    public void cancelRequest(final String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (okClient != null) {
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    cancelCallsWithTag(tag);
                }
            });
        }
    }

    /**
     * Cancels every queued or running call whose request tag equals the given tag. A cancelled
     * call's callback returns early, so the caller gets no result for it.
     */
    private void cancelCallsWithTag(Object tag) {
        if (tag == null) {
            return;
        }
        if (okClient == null) {
            return;
        }
        synchronized (okClient.dispatcher().getClass()) {
            for (Call call : okClient.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }
            for (Call call : okClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okClient;
    }

    /**
     * Returns an empty string for empty input; otherwise returns the path unchanged or a rewritten
     * form, depending on its content and prefix.
     */
    private String filterUrl(String absolutePath) {
        if (TextUtils.isEmpty(absolutePath)) {
            return "";
        }

        if (!(absolutePath.contains("")
                && absolutePath.trim()
                .startsWith(""))) {
            return absolutePath;
        }

        return absolutePath.replace("", "");
    }

    public interface HttpResponseObserver {
        void onSuccess(String url);

        void onFailed(String url, Exception e);
    }

    /**
     * Handles the timer message for one call: reports the timeout through the callback stored in
     * msg.obj, then cancels the call.
     */
    private static class OkHandler extends Handler {
        public Call call;
        public Request request;

        OkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            CallbackWithTimeout callbackWithTimeout = (CallbackWithTimeout) msg.obj;
            callbackWithTimeout.onFailure(call, IMUploadClient.timeoutException);
            if (call != null) {
                call.cancel();
            }
        }
    }

    /**
     * Base type carrying the mTimeout flag, which the anonymous subclass uses to report at most
     * one timeout.
     */
    private static class CallbackWithTimeout implements okhttp3.Callback {
        protected boolean mTimeout = false;

        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
        }
    }

    /**
     * Per-request timer data: time is the clamped timeout in ms, inqueueTime is set at
     * registration, and startTime is set when the interceptor sees the request start.
     */
    public static class RequestSaveBean {
        public long startTime;
        public long inqueueTime;
        public int time;
        public Message message;
        public OkHandler mOkHandler;
    }

}
