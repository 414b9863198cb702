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
}
