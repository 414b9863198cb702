/*
 * Sends requests with OkHttp. execute encodes the form when there is no body and appends the
 * result to the url for GET. It then sets headers and stored cookies, and for every other method
 * posts the body. It stores the response's Set-Cookie headers for the host and copies the whole
 * body into the returned HttpResponse2. A base client is built once with the constructor's
 * timeouts, and each call derives one with its own timeouts and redirect rule.
 */
package com.zt.base6.net;

import com.zt.base.model.NameValue;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The second HTTP client, on OkHttp: same requests, headers and cookies as HttpsClient, used when
 * that one fails.
 */
public class OkHttpClient extends HttpClientWithCookies {

    private final okhttp3.OkHttpClient client;

    public OkHttpClient() throws Exception {
        this(30000, 30000);
    }

    public OkHttpClient(int connectionTimeout, int readTimeout) throws Exception {
        this.defaultTimeout = connectionTimeout;
        this.maxTimeout = readTimeout;
        client = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public HttpResponse2 execute(RequestOptions options) throws Exception {
        String body = options.getBody();
        if (body == null) {
            // With no body, the form is encoded in the request encoding; no form gives "".
            body = buildQueryString(options.getForm(), options.getRequestEncoding());
        }
        boolean isGet = "GET".equalsIgnoreCase(options.getMethod());
        String url = options.getUrl();
        if (isGet && body.length() > 0) {
            // Joins the query: "x.com/a" becomes "x.com/a?b=1" and "x.com/a?c=2" becomes
            // "x.com/a?c=2&b=1". A url already ending in '?' or '&' gets the text appended as it
            // is.
            if (url.indexOf("?") < 0) {
                url += "?";
            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                url += "&";
            }
            url += body;
        }
        URL u = new URL(url);
        List<NameValue> headers = options.getHeaders();
        // The charset is read from the full header list before filtering; it encodes the POST
        // body.
        String charset = HttpUtils.extractCharset(headers);

        Request.Builder request = new Request.Builder().url(url);
        // header() replaces any earlier value, so a caller header with the same name set below
        // wins over the default.
        for (Map.Entry<String, String> entry : defaultHeaders.entrySet()) {
            request.header(entry.getKey(), entry.getValue());
        }
        String contentType = "application/x-www-form-urlencoded";
        if (headers != null) {
            for (NameValue nv : headers) {
                // Content-Type becomes the media type of the body instead of a header, and charset
                // and Cookie entries are dropped. The only Cookie header comes from the stored
                // cookies.
                if ("Content-Type".equalsIgnoreCase(nv.getName())) {
                    contentType = nv.getValue();
                } else if (!"charset".equalsIgnoreCase(nv.getName()) && !"Cookie".equalsIgnoreCase(nv.getName())) {
                    request.header(nv.getName(), nv.getValue());
                }
            }
        }
        String cookieHeader = getCookieString(u);
        if (cookieHeader.length() > 0) {
            request.header("Cookie", cookieHeader);
        }
        if (!isGet) {
            // Every method other than GET is sent as a POST, even with an empty body.
            request.post(RequestBody.create(MediaType.parse(contentType), body.getBytes(charset)));
        }

        // newBuilder shares the base client's connection pool and dispatcher. The per-call
        // timeouts and redirect setting replace the constructor's.
        okhttp3.OkHttpClient call = client.newBuilder()
                .connectTimeout(options.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(options.getReadTimeout(), TimeUnit.MILLISECONDS)
                .followRedirects(options.isFollowRedirect())
                .build();
        Response response = call.newCall(request.build()).execute();
        try {
            Map<String, List<String>> respHeaders = response.headers().toMultimap();
            // Cookies are stored before the body is read, so they are kept even if reading the
            // body throws.
            addCookies(u.getHost(), getSetCookieHeaders(respHeaders));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (response.body() != null) {
                out.write(response.body().bytes());
            }
            // The url reported is the one sent, with any appended query.
            return new HttpResponse2(url, response.code(), respHeaders, out, getSetCookieHeaders(respHeaders));
        } finally {
            // Closing releases the connection; the body bytes are already copied by then.
            response.close();
        }
    }
}
