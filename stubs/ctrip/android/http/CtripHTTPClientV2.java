// Stand-in for Ctrip's HTTP client: holds the one OkHttp client the framework's requests go through.
package ctrip.android.http;

import okhttp3.OkHttpClient;

public class CtripHTTPClientV2 {
    private static final CtripHTTPClientV2 INSTANCE = new CtripHTTPClientV2();
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static CtripHTTPClientV2 getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Cancels the queued and running calls whose request carries the tag.
     */
    public void cancelRequest(String tag) {
        if (tag == null) {
            return;
        }
        for (okhttp3.Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (okhttp3.Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
