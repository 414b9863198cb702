/*
 * Base class for cookie-aware HTTP clients. Every cookie operation is delegated to one
 * HttpContext, and setHttpContext can swap that context so several clients share cookies.
 * Subclasses use the protected helpers to read a status code with one retry, to pick the error
 * stream or the possibly gunzipped body stream, and to store Set-Cookie values against the request
 * url.
 */
package com.zt.base6.net;

import com.zt.base.utils.SYLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 提供HTTPClient抽象实现
 * <ul>
 * <li>Cookie由内置的httpContext保存和处理。</li>
 * </ul>
 */
public abstract class HttpClientWithCookies extends CookieManager2 {

	protected HttpContext httpContext = new HttpContext();

	@Override
	public void clearCookies() {
		httpContext.clearCookie();
	}

	/**
	 * 获取http返回信息里面的状态码，出现IOException时重试一次
	 * @param connection
	 * @return
	 * @throws IOException
	 */
	protected int getStatusCode(HttpURLConnection connection) throws IOException {

		int statusCode;

		try {
			statusCode = connection.getResponseCode();
		} catch (IOException e) {
			// A second IOException is not caught and reaches the caller.
			statusCode = connection.getResponseCode();
		}

		return statusCode;
	}

	/**
	 * 对InputStream做处理、判断，含压缩
	 * @param connection
	 * @param code
	 * @return
	 * @throws IOException
	 */
	protected InputStream getResponseStream(HttpURLConnection connection, int code) throws IOException {
		InputStream inputStream;
		// For example, a 404 reads the error stream, which HttpURLConnection returns as null when
		// the server sent no body.
		if (code >= 400) {
			// See documentation for HttpURLConnection.getInputStream().
			inputStream = connection.getErrorStream();
		} else {
			inputStream = getDecodedStream(connection);
		}

		return inputStream;
	}

	/**
	 * 对InputStream做处理，含压缩
	 * @param connection
	 * @return
	 * @throws IOException
	 */
	private InputStream getDecodedStream(HttpURLConnection connection) throws IOException {

		InputStream responseStream;

		String encoding = connection.getContentEncoding();
		// The encoding check ignores case, so "GZIP" is also unwrapped; any other encoding returns
		// the raw stream.
		if (encoding != null && encoding.toLowerCase().equals("gzip")) {
			responseStream = new GZIPInputStream(connection.getInputStream());
		} else {
			responseStream = connection.getInputStream();
		}

		return responseStream;
	}

	/**
	 * 根据url保存cookie字符串
	 * @param url
	 * @param cookieList
	 */
	protected void addCookies(String url, List<String> cookieList) {

		if (cookieList == null) {
			return;
		}

		for (String cookieStr : cookieList) {
			httpContext.addCookie(url, cookieStr);
		}
	}

	/**
	 * 从响应头中取出Set-Cookie的值
	 * @param headers
	 * @return
	 */
	protected List<String> getSetCookieHeaders(Map<String, List<String>> headers) {
		if (headers != null) {
			Iterator<String> it = headers.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				// Header names are compared ignoring case, and the first matching key wins. The
				// null key, which HttpURLConnection uses for the status line, is skipped.
				if (key != null && "set-cookie".equals(key.toLowerCase())) {
					return headers.get(key);
				}
			}
		}

		return null;
	}

	@Override
	public List<Cookie> getCookies(String url) {
		// This overload matches by domain only and treats the argument as a host, with no path
		// check.
		return httpContext.getCookies(url);
	}

	@Override
	public void removeCookie(String url) {
		// A malformed url is only logged, and nothing is removed.
		try {
			httpContext.removeCookie(url);
		} catch (MalformedURLException e) {
			SYLog.error(e);
		}
	}

	@Override
	public void addCookie(String url, Cookie ckMgr) {
		httpContext.addCookie(url, ckMgr);
	}

	@Override
	public void setHeader(String url, String cookieStr) {
		// Stores cookieStr as a cookie for url through the context's string-parsing addCookie.
		httpContext.addCookie(url, cookieStr);
	}

	@Override
	public void setParameter(String url, String cookieName) {
		try {
			// Removes the first cookie for url whose name equals cookieName, ignoring case; a
			// malformed url is only logged.
			httpContext.removeCookie(url, cookieName);
		} catch (MalformedURLException e) {
			SYLog.error(e);
		}
	}

	public HttpContext getHttpContext() {
		return httpContext;
	}

	public void setHttpContext(HttpContext context) {
		// FallbackHttpClient uses this to point its inner clients at its own context, so all three
		// share one cookie list.
		this.httpContext = context;
	}

}
