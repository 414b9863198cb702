// Stand-in for Ctrip's framework HTTP client: a thin wrapper that sends JSON requests with OkHttp 2.
// Hosts named by the callers are not called: the SOA host setting (CTHTTPClient.serverHost, this machine) takes the
// place of every request's scheme, host and port.
package ctrip.business.commhttpclient;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CtripHTTPClient {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static CtripHTTPClient getNewClient() {
        return new CtripHTTPClient();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void asyncPost(String url, Object params, CtripHTTPCallback callback, int timeout) {
        RequestBody body = RequestBody.create(JSON_TYPE, JSON.toJSONString(params));
        send(new Request.Builder().url(url).post(body).build(), callback, timeout);
    }

    public void asyncGet(String url, Object params, CtripHTTPCallback callback, int timeout) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                builder.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        send(new Request.Builder().url(builder.build()).get().build(), callback, timeout);
    }

    private void send(Request request, CtripHTTPCallback callback, int timeout) {
        HttpUrl local = HttpUrl.parse(ctrip.android.httpv2.CTHTTPClient.serverHost);
        request = request.newBuilder().url(request.httpUrl().newBuilder()
                .scheme(local.scheme()).host(local.host()).port(local.port()).build()).build();
        OkHttpClient client = okHttpClient.clone();
        client.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        client.newCall(request).enqueue(callback);
    }
}
