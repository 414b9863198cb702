/*
 * Declares the client contract for this package. Request methods send a GET or POST and return the
 * body as a String, an HttpResponse2 or an InputStream. Other methods manage cookies stored per
 * host, plus default headers and parameters. Requests are given either as one RequestOptions
 * object or as a URL with NameValue header and parameter lists. Every request method declares a
 * plain Exception, so callers must handle any failure type.
 */
package com.zt.base6.net;

import com.zt.base.model.NameValue;

import java.io.InputStream;
import java.util.List;

public abstract interface HttpService
{


    public abstract void setParameter(String name, String value);

    public abstract String postForString(String url, String body, List<NameValue> headers, List<NameValue> params)
            throws Exception;

    public abstract String getForString(String url, List<NameValue> headers, List<NameValue> params)
            throws Exception;

    public abstract void clearCookies();

    public abstract void addCookie(String host, Cookie cookie);

    public abstract void setHeader(String name, String value);

    /**
     * post and get take every request setting from RequestOptions: URL, headers, form, body,
     * encoding, connect and read timeouts, and whether a 301 or 302 is followed.
     */
    public abstract HttpResponse2 post(RequestOptions options)
            throws Exception;

    public abstract HttpResponse2 postBodyForResponse(String url, List<NameValue> headers, String body)
            throws Exception;

    /**
     * The two int arguments are the connect timeout and then the read timeout;
     * RequestOptions-based calls carry the same two values inside the options object instead.
     */
    public abstract HttpResponse2 postBodyWithTimeout(String url, List<NameValue> headers, String body, int connectTimeout, int readTimeout)
            throws Exception;

    public abstract HttpResponse2 get(RequestOptions options)
            throws Exception;

    public abstract HttpResponse2 postResponse(String url, List<NameValue> headers, List<NameValue> params)
            throws Exception;

    public abstract String postString(String url, List<NameValue> headers, String body)
            throws Exception;

    public abstract HttpResponse2 postForResponse(String url, String body, List<NameValue> headers, List<NameValue> params)
            throws Exception;

    /**
     * Cookies are keyed by a host string in addCookie, removeCookie and getCookies. HttpsClient
     * stores reply Set-Cookie headers under the host of the URL it requested.
     */
    public abstract void removeCookie(String host);

    public abstract HttpResponse2 getWithTimeoutAndCharset(String url, List<NameValue> headers, List<NameValue> params, int connectTimeout, int readTimeout, String charset)
            throws Exception;

    public abstract String postFormString(String url, List<NameValue> headers, List<NameValue> params)
            throws Exception;

    public abstract HttpResponse2 postWithTimeout(String url, List<NameValue> headers, List<NameValue> params, int connectTimeout, int readTimeout, String charset)
            throws Exception;

    public abstract HttpResponse2 getResponse(String url, List<NameValue> headers, List<NameValue> params)
            throws Exception;

    public abstract List<Cookie> getCookies(String host);

    public abstract InputStream openStreamWithBody(String url, List<NameValue> headers, String body)
            throws Exception;

    public abstract String getString(String url)
            throws Exception;

    public abstract String getString(String url, List<NameValue> headers)
            throws Exception;

    /**
     * The openStream and openStreamWithBody variants return an InputStream rather than a buffered
     * HttpResponse2 or String.
     */
    public abstract InputStream openStream(String url, List<NameValue> headers)
            throws Exception;

    public abstract InputStream openStream(String url)
            throws Exception;

    /**
     * Unlike the other get methods, which take only headers and parameters, this one also takes a
     * request body string.
     */
    public abstract HttpResponse2 getBodyWithTimeout(String url, List<NameValue> headers, String body, int connectTimeout, int readTimeout)
            throws Exception;
}
