// Stand-in for Ctrip's HTTP SDK (httpv2): sends each request as a JSON POST (HttpURLConnection on a background
// thread) and parses the answer with fastjson into the request's type; callbacks come on the main thread. The maker's
// SOA hosts are not called: the setting serverHost (this machine, http://127.0.0.1:8080) takes the place of every
// request's scheme and host.
package ctrip.android.httpv2;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CTHTTPClient {

    public static String serverHost = "http://127.0.0.1:8080";

    private static final CTHTTPClient INSTANCE = new CTHTTPClient();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Future<?>> calls = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CTHTTPClient getInstance() {
        return INSTANCE;
    }

    /** The URL the request goes to: its path and query on serverHost. */
    static String localUrl(String url) {
        String path = url == null ? "" : url;
        try {
            URI given = new URI(path);
            if (given.getScheme() != null) {
                path = given.getRawPath() + (given.getRawQuery() == null ? "" : "?" + given.getRawQuery());
            }
        } catch (Exception ignored) {
        }
        return serverHost + (path.startsWith("/") ? path : "/" + path);
    }

    public <T> void sendRequest(final CTHTTPRequest<T> request, final CTHTTPCallback<T> callback) {
        Object body = request.getBodyObject();
        final String json = body == null ? "{}" : (body instanceof String ? (String) body : JSON.toJSONString(body));
        final String tag = request.getRequestTag();
        calls.put(tag, executor.submit(new Runnable() {
            @Override
            public void run() {
                send(request, json, callback);
                calls.remove(tag);
            }
        }));
    }

    private <T> void send(CTHTTPRequest<T> request, String json, final CTHTTPCallback<T> callback) {
        int code = -1;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(localUrl(request.getUrl())).openConnection();
            connection.setConnectTimeout((int) request.getTimeout());
            connection.setReadTimeout((int) request.getTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                connection.disconnect();
                deliverError(request, callback, code, new CTHTTPException(code, "http status " + code, null));
                return;
            }
            String text;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                text = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
            connection.disconnect();
            final CTHTTPResponse<T> result = new CTHTTPResponse<>();
            result.request = request;
            result.statusCode = code;
            result.responseBean = JSON.parseObject(text, request.getResponseClass());
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(result);
                }
            });
        } catch (Exception e) {
            if (!Thread.currentThread().isInterrupted()) {
                deliverError(request, callback, code, new CTHTTPException(-1, "request failed", e));
            }
        }
    }

    private <T> void deliverError(CTHTTPRequest<T> request, final CTHTTPCallback<T> callback, int statusCode,
                                  CTHTTPException exception) {
        final CTHTTPError<T> error = new CTHTTPError<>();
        error.request = request;
        error.statusCode = statusCode;
        error.exception = exception;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    public void cancelRequest(CTHTTPRequest<?> request) {
        if (request != null) {
            cancelRequest(request.getRequestTag());
        }
    }

    public void cancelRequest(String requestTag) {
        Future<?> call = requestTag == null ? null : calls.remove(requestTag);
        if (call != null) {
            call.cancel(true);
        }
    }
}
