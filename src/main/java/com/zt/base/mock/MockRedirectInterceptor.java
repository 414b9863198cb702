package com.zt.base.mock;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug mode: OkHttp's own redirects are off, and this follows them instead, keeping the request's
 * method, body and headers, so a mock server can send requests on to another address.
 */
public class MockRedirectInterceptor implements Interceptor {
    private static final int MAX_REDIRECTS = 5;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        for (int i = 0; i < MAX_REDIRECTS && response.isRedirect(); i++) {
            String location = response.header("Location");
            HttpUrl url = location == null ? null : request.url().resolve(location);
            if (url == null) {
                break;
            }
            response.close();
            request = request.newBuilder().url(url).build();
            response = chain.proceed(request);
        }
        return response;
    }
}
