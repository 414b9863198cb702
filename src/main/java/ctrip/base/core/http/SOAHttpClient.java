/*
 * Sends SOA-style HTTP requests asynchronously through one shared CtripHTTPClient and turns each
 * reply into a typed result. send guards its input and delegates to doRequest, which logs
 * parameters in test builds, builds the URL and dispatches by method. Its anonymous callback reads
 * the body in the request's encoding, parses it with fastjson into the caller's class, and rejects
 * replies whose ack is "Failure". Outcomes, including exceptions thrown while sending, reach the
 * SOACallback through notifySuccess or notifyFailure, which run it on the main thread when called
 * from another thread.
 */
package ctrip.base.core.http;

import android.os.Looper;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import ctrip.base.core.util.JsonUtil2;
import ctrip.base.core.util.ThreadUtil;
import ctrip.business.commhttpclient.CtripHTTPCallback;
import ctrip.business.commhttpclient.CtripHTTPClient;
import ctrip.business.controller.ConfigSettingUtil;
import ctrip.business.controller.CtripConfig;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SOAHttpClient {
    private static SOAHttpClient instance;
    private CtripHTTPClient httpClient;

    /**
     * Lazily created singleton; the private constructor makes getInstance the only way to get one.
     */
    public static SOAHttpClient getInstance() {
        if (instance == null) {
            instance = new SOAHttpClient();
        }
        return instance;
    }

    private SOAHttpClient() {
        this.httpClient = CtripHTTPClient.getNewClient();
    }

    /**
     * Does not throw to the caller: a null request, or any exception raised while preparing the
     * call, is reported through onFailed. When that happens on the main thread, onFailed runs
     * before send returns, because notifyFailure then invokes it directly.
     */
    public <T extends BaseHTTPRequest, V extends SOAResponse> void send(final T request, final Class<V> responseClz,
                                                                         final SOACallback<V> callback) {
        try {
            if (request == null) {
                // request is null here, so onFailed receives a null request along with the
                // exception.
                notifyFailure(callback, request, new NullPointerException("request is null!"));
                return;
            }
            doRequest(request, responseClz, callback);
        } catch (Exception e) {
            notifyFailure(callback, request, e);
        }
    }

    private <T extends BaseHTTPRequest, V extends SOAResponse> void doRequest(final T request, final Class<V> responseClz,
                                                                                final SOACallback<V> callback) throws NoSuchAlgorithmException, KeyManagementException {
        CtripHTTPCallback ctripCallback = new CtripHTTPCallback() {

            @Override
            public void onFailure(Request okRequest, IOException e) {
                notifyFailure(callback, request, e);
            }

            @Override
            public void onResponse(Response resp) {
                // With no callback, the body is never read or parsed.
                if (callback != null) {
                    try {
                        // A null parse result makes isAckFailed throw, and the catch below turns
                        // that into a failure callback, just as it does for parse errors.
                        V response = parseResponse(resp);
                        if (isAckFailed(response)) {
                            notifyFailure(callback, request, new SOAACKException("soa http ACK is failed"));
                            return;
                        }
                        notifySuccess(callback, response);
                    } catch (Exception e) {
                        notifyFailure(callback, request, e);
                    }
                }
            }

            private V parseResponse(Response resp) throws IOException {
                byte[] respBytes = resp.body().bytes();
                // An unknown encoding name throws UnsupportedEncodingException, which onResponse's
                // catch reports as a failure.
                String respStr = new String(respBytes, request.getEncoding());
                LogUtil.v("SOAHTTPHelper response:" + resp.request().urlString() + ", " + respStr);
                return JsonUtil2.fromJson(respStr, responseClz);
            }
        };

        if (CtripConfig.isTestEnv()) {
            LogUtil.d("Http Request Params : " + JsonUtil2.toJson(request.getParams()));
        }

        String url = buildUrl(request);
        configureSsl(request);

        // Both branches pass the same params, callback and timeout; only the HTTP verb differs.
        switch (request.getMethod()) {
            case POST:
                httpClient.asyncPost(url, request.getParams(), ctripCallback, request.getTimeout());
                break;
            case GET:
                httpClient.asyncGet(url, request.getParams(), ctripCallback, request.getTimeout());
                break;
            case MULTIPART_POST:
                LogUtil.e("multipart post not supported yet!");
                break;
        }
    }

    /**
     * An explicit URL on the request is used as is; otherwise the URL is prefix + host + path. The
     * environment setting is consulted only in test builds, so a release build always targets a
     * production host. Example: an HTTPS request with path p in a release build becomes
     * HTTPS_PREFIX + SEC_PROD_HOST + p.
     */
    private String buildUrl(BaseHTTPRequest request) {
        String url = request.getUrl();
        if (StringUtil.isEmpty(url)) {
            StringBuilder sb = new StringBuilder();
            boolean useHttps = request.isHttps();
            sb.append(useHttps ? HTTPS_PREFIX : HTTP_PREFIX);
            if (CtripConfig.isTestEnv()) {
                switch (ConfigSettingUtil.getEnvironment()) {
                    case UAT:
                        sb.append(UAT_HOST);
                        break;
                    case FAT:
                        sb.append(FAT_HOST);
                        break;
                    default:
                        sb.append(useHttps ? SEC_PROD_HOST : PROD_HOST);
                }
            } else {
                sb.append(useHttps ? SEC_PROD_HOST : PROD_HOST);
            }

            sb.append(request.getPath());
            url = sb.toString();
        }
        return url;
    }

    /**
     * Off the main thread, the call is posted to the main handler; on the main thread, the
     * callback runs immediately. Either way, onFailed runs on the main thread.
     */
    private void notifyFailure(final SOACallback callback, final BaseHTTPRequest request, final Exception exception) {
        if (callback != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(request, exception);
                    }
                });
            } else {
                callback.onFailed(request, exception);
            }
        }
    }

    /**
     * Follows the same thread rule as notifyFailure. The result is passed untyped, so the raw
     * SOACallback gets whatever parseResponse returned.
     */
    private void notifySuccess(final SOACallback callback, final Object result) {
        if (callback != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            } else {
                callback.onSuccess(result);
            }
        }
    }

    private void configureSsl(BaseHTTPRequest request) throws KeyManagementException, NoSuchAlgorithmException {
        if (!request.isHttps()) {
            httpClient.getOkHttpClient().setSslSocketFactory((SSLSocketFactory) null);
        } else {
            httpClient.getOkHttpClient().setSslSocketFactory((SSLSocketFactory) null);
            httpClient.getOkHttpClient().setHostnameVerifier((HostnameVerifier) null);
        }
    }

    X509TrustManager trustAllManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * Both methods are invoked on the main thread. onFailed also receives the request that was
     * sent, which is null when send was given null.
     */
    public interface SOACallback<T> {
        void onSuccess(T response);

        void onFailed(BaseHTTPRequest request, Exception e);
    }

    /**
     * A missing ResponseStatus, or any ack other than "Failure", counts as success.
     */
    private boolean isAckFailed(SOAResponse baseResponse) {
        return baseResponse.ResponseStatus != null ?
                StringUtil.equals(baseResponse.ResponseStatus.ack, "Failure") : false;
    }

    /**
     * The host constants end with the SOA REST base path, so buildUrl appends the request path
     * directly after them.
     */
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";

    private static final String FAT_HOST = "m.fat.app-qa.example/restapi/soa2/";
    private static final String UAT_HOST = "m.uat.app-qa.example/restapi/soa2/";
    private static final String PROD_HOST = "m.app.example/restapi/soa2/";
    private static final String SEC_PROD_HOST = "sec-m.app.example/restapi/soa2/";

}
