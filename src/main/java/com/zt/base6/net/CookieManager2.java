/*
 * Base of the HTTP clients: each convenience call of HttpService becomes RequestOptions and goes
 * through get or post, which set the method and hand off to execute. The base execute dispatches
 * back to get or post by method, so these methods call each other until a subclass overrides
 * execute, or get and post. Built options carry defaultHeaders, then the caller's headers, the
 * form, the body, timeouts and an optional charset. Cookies are stored per host through the
 * abstract getCookies and removeCookie. Helpers build the Cookie header text and the form query.
 */
package com.zt.base6.net;

import com.zt.base.model.NameValue;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the HTTP clients: every HttpService call is built into RequestOptions and sent through
 * get or post (a client overrides those, or execute). Cookies are kept per host by the subclass.
 */
public abstract class CookieManager2 implements HttpService {

    /**
     * Both values are in milliseconds. Calls without their own timeouts use defaultTimeout as the
     * connect timeout and maxTimeout as the read timeout.
     */
    protected int defaultTimeout = 30000;
    protected int maxTimeout = 30000;
    /**
     * Headers sent with every request built here, before the caller's own.
     */
    protected Map<String, String> defaultHeaders = new HashMap<String, String>();

    public abstract List<Cookie> getCookies(String url);

    public abstract void removeCookie(String url);

    /**
     * Sends the request with its method: GET through get, anything else through post.
     */
    public HttpResponse2 execute(RequestOptions options) throws Exception {
        // The method check is case-insensitive, so "get" also goes to get, and a null method goes
        // to post.
        return "GET".equalsIgnoreCase(options.getMethod()) ? get(options) : post(options);
    }

    /**
     * There is no separate streaming path; the result is exactly execute's.
     */
    public HttpResponse2 executeStream(RequestOptions options) throws Exception {
        return execute(options);
    }

    @Override
    public HttpResponse2 get(RequestOptions options) throws Exception {
        options.setMethod("GET");
        return execute(options);
    }

    @Override
    public HttpResponse2 post(RequestOptions options) throws Exception {
        options.setMethod("POST");
        return execute(options);
    }

    /**
     * Stores a Set-Cookie text for the host.
     */
    public void setCookie(String host, String cookieStr) {
        // Forwards the host and the text unchanged to setHeader.
        setHeader(host, cookieStr);
    }

    /**
     * Removes the cookies of the host.
     */
    public void clearCookie(String host) {
        removeCookie(host != null && host.contains("://") ? host : "http://" + host);
    }

    /**
     * The Cookie header text for a request to url: "a=1; b=2".
     */
    protected String getCookieString(URL url) {
        StringBuilder text = new StringBuilder();
        // Cookies are looked up by host only, so the url's path and scheme play no part. No
        // cookies gives "", which OkHttpClient checks before it sets the header.
        for (Cookie cookie : getCookies(url.getHost())) {
            if (text.length() > 0) {
                text.append("; ");
            }
            text.append(cookie.toString());
        }
        return text.toString();
    }

    /**
     * "a=1&b=2" with names and values encoded in the given charset; "" for no form.
     */
    protected String buildQueryString(List<NameValue> form, String encoding) throws Exception {
        StringBuilder query = new StringBuilder();
        if (form != null) {
            for (NameValue nv : form) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // A null value is sent as empty, so name a with a null value gives "a=".
                // URLEncoder turns spaces into '+', and an unsupported charset name throws.
                query.append(URLEncoder.encode(nv.getName(), encoding)).append('=')
                        .append(URLEncoder.encode(nv.getValue() == null ? "" : nv.getValue(), encoding));
            }
        }
        return query.toString();
    }

    /**
     * Builds the options that every convenience method sends. Default headers come first, then the
     * caller's, collected in a new list so neither source is changed. A charset, when given, sets
     * both the request and the response encoding; null leaves whatever RequestOptions holds.
     */
    private RequestOptions options(String url, List<NameValue> headers, List<NameValue> params, String body,
                                   int connectTimeout, int readTimeout, String charset) {
        RequestOptions options = new RequestOptions();
        List<NameValue> all = new ArrayList<NameValue>();
        // This iterates a HashMap, so the default headers come in no fixed order.
        for (Map.Entry<String, String> entry : defaultHeaders.entrySet()) {
            all.add(new NameValue(entry.getKey(), entry.getValue()));
        }
        if (headers != null) {
            all.addAll(headers);
        }
        options.setUrl(url);
        options.setHeaders(all);
        options.setForm(params);
        options.setBody(body);
        options.setConnectTimeout(connectTimeout);
        options.setReadTimeout(readTimeout);
        if (charset != null) {
            options.setRequestEncoding(charset);
            options.setResponseEncoding(charset);
        }
        return options;
    }

    /**
     * Short form for calls that give no timeouts or charset: the fields above supply the timeouts.
     */
    private RequestOptions options(String url, List<NameValue> headers, List<NameValue> params, String body) {
        return options(url, headers, params, body, defaultTimeout, maxTimeout, null);
    }

    /**
     * The String and InputStream variants all end in getResponse, postResponse,
     * postBodyForResponse or postForResponse, then read the text or body stream of that response.
     */
    @Override
    public String postForString(String url, String body, List<NameValue> headers, List<NameValue> params) throws Exception {
        return postForResponse(url, body, headers, params).getText();
    }

    @Override
    public String getForString(String url, List<NameValue> headers, List<NameValue> params) throws Exception {
        return getResponse(url, headers, params).getText();
    }

    @Override
    public HttpResponse2 postBodyForResponse(String url, List<NameValue> headers, String body) throws Exception {
        return post(options(url, headers, null, body));
    }

    @Override
    public HttpResponse2 postBodyWithTimeout(String url, List<NameValue> headers, String body, int connectTimeout, int readTimeout) throws Exception {
        return post(options(url, headers, null, body, connectTimeout, readTimeout, null));
    }

    @Override
    public HttpResponse2 postResponse(String url, List<NameValue> headers, List<NameValue> params) throws Exception {
        return post(options(url, headers, params, null));
    }

    @Override
    public String postString(String url, List<NameValue> headers, String body) throws Exception {
        return postBodyForResponse(url, headers, body).getText();
    }

    @Override
    public HttpResponse2 postForResponse(String url, String body, List<NameValue> headers, List<NameValue> params) throws Exception {
        return post(options(url, headers, params, body));
    }

    @Override
    public HttpResponse2 getWithTimeoutAndCharset(String url, List<NameValue> headers, List<NameValue> params, int connectTimeout, int readTimeout, String charset) throws Exception {
        return get(options(url, headers, params, null, connectTimeout, readTimeout, charset));
    }

    @Override
    public String postFormString(String url, List<NameValue> headers, List<NameValue> params) throws Exception {
        return postResponse(url, headers, params).getText();
    }

    @Override
    public HttpResponse2 postWithTimeout(String url, List<NameValue> headers, List<NameValue> params, int connectTimeout, int readTimeout, String charset) throws Exception {
        return post(options(url, headers, params, null, connectTimeout, readTimeout, charset));
    }

    @Override
    public HttpResponse2 getResponse(String url, List<NameValue> headers, List<NameValue> params) throws Exception {
        return get(options(url, headers, params, null));
    }

    @Override
    public InputStream openStreamWithBody(String url, List<NameValue> headers, String body) throws Exception {
        // The stream is taken from a response that execute has already completed.
        return postBodyForResponse(url, headers, body).getBodyStream();
    }

    @Override
    public String getString(String url) throws Exception {
        return getString(url, null);
    }

    @Override
    public String getString(String url, List<NameValue> headers) throws Exception {
        return getResponse(url, headers, null).getText();
    }

    @Override
    public InputStream openStream(String url, List<NameValue> headers) throws Exception {
        return getResponse(url, headers, null).getBodyStream();
    }

    @Override
    public InputStream openStream(String url) throws Exception {
        return openStream(url, null);
    }

    @Override
    public HttpResponse2 getBodyWithTimeout(String url, List<NameValue> headers, String body, int connectTimeout, int readTimeout) throws Exception {
        // This is a GET that carries a body. OkHttpClient's execute appends that body to the url
        // as the query.
        return get(options(url, headers, null, body, connectTimeout, readTimeout, null));
    }
}
