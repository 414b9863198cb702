/*
 * Sends GET and POST requests through HttpURLConnection and turns each reply into an
 * HttpResponse2, using the default headers and cookie store inherited from HttpClientWithCookies.
 * Each request first applies SslFactoryApplier to the connection, then sends the default headers,
 * then the caller's headers, then the stored cookies for the URL. Any Set-Cookie headers in the
 * reply are stored under the request host. The connection never follows redirects itself; a 301 or
 * 302 is handled by calling getResponse on the Location value. The retryCount field, shared by get
 * and post on the instance, limits how many consecutive redirects are followed.
 */
package com.zt.base6.net;

import com.zt.base.config.ZTConfig;
import com.zt.base.model.NameValue;
import com.zt.base.utils.SYLog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public class HttpsClient extends HttpClientWithCookies implements HttpService {
	private X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
	/**
	 * Number of consecutive 301/302 replies followed by this instance. It is reset to zero by any
	 * reply that is not a followed redirect, and again when the limit is hit.
	 */
	private int retryCount = 0;

	/**
	 * setFollowRedirects is a static switch, so automatic redirects are turned off for every
	 * HttpURLConnection created afterwards in the process, not only this client's. Each request
	 * also turns them off on its own connection.
	 */
	public HttpsClient() throws Exception {
		HttpsURLConnection.setFollowRedirects(false);
	}
	
	public HttpsClient(int defaultTime , int maxTime) throws Exception {
		this();
		this.defaultTimeout = defaultTime;
		this.maxTimeout = maxTime;
	}

	/**
	 * Copies headerMap into the inherited defaultHeaders, which every request sends before the
	 * caller's headers; headerMap must not be null.
	 */
	public HttpsClient(int defaultTime , int maxTime, Map<String, String> headerMap) throws Exception {
		this();
		this.defaultTimeout = defaultTime;
		this.maxTimeout = maxTime;
		Map<String,String> header = this.defaultHeaders;
		for(Map.Entry<String, String> entry : headerMap.entrySet()) {
			header.put(entry.getKey(), entry.getValue());
		}
	}
	@Override
	public HttpResponse2 get(RequestOptions options) throws Exception {
		HttpURLConnection connection = null;
		InputStream stream = null;
		String body = options.getBody();
		// With no explicit body, one is built from the form fields in the request encoding; for
		// GET it becomes the query string.
		if (body == null) {
			body = buildQueryString(options.getForm(), options.getRequestEncoding());
		}
		String url = options.getUrl();
		List<NameValue> headers = options.getHeaders();
		int connTime = options.getConnectTimeout();
		int maxTime = options.getReadTimeout();
		
		if (body != null && body.length() > 0) {
			if (url.indexOf("?") < 0) {
				url += "?";
			} else if (!url.endsWith("?") && !url.endsWith("&")) {
				url += "&";
			}
			url += body;
		}

		if (url.contains("12306.cn")) {
			SYLog.info(url);
		}

		URL u = new URL(url);
		connection = (HttpURLConnection) u.openConnection();
		
		try {
			SslFactoryApplier.applySslFactory(connection);
			connection.setReadTimeout(maxTime);
			connection.setConnectTimeout(connTime);
			connection.setInstanceFollowRedirects(false);
			// Stored cookies are read before any header is set, so they can take the place of a
			// caller's Cookie header below.
			String cookieHeaderSent = getCookieString(u);
			Set<String> headerKeys = defaultHeaders.keySet();
			// Default headers go first, so a caller header with the same name replaces them
			// through setRequestProperty.
			for (String k : headerKeys) {
				connection.setRequestProperty(k, defaultHeaders.get(k));
			}
			if (headers != null) {
				for (NameValue nv : headers) {
					// A charset entry only sets the body encoding and is never sent. A caller's
					// Cookie header is dropped in favour of the stored cookie string, which is
					// sent at that point if non-empty. Nulling cookieHeaderSent stops it being set
					// a second time after the loop.
					if (!"charset".equalsIgnoreCase(nv.getName())) {
						if ("Cookie".equalsIgnoreCase(nv.getName())) {
							if (cookieHeaderSent != null && cookieHeaderSent.length() > 0) {
								connection.setRequestProperty("Cookie", cookieHeaderSent);
							}
							cookieHeaderSent = null;
						} else {
							connection.setRequestProperty(nv.getName(), nv.getValue());
						}
					}
				}
			}

			// Reached with a non-null value only when the caller gave no Cookie header, so the
			// stored cookies are sent here.
			if (cookieHeaderSent != null && cookieHeaderSent.length() > 0) {
				connection.setRequestProperty("Cookie", cookieHeaderSent);
			}
			
			// All request properties must be set before connect. An IOException caused by
			// SYCertificateException is rethrown as a new SYCertificateException so callers can
			// catch certificate failures by type; other IOExceptions pass through unchanged.
			try {
				connection.connect();
			} catch (IOException e) {
				if((e.getCause() != null)&&(e.getCause() instanceof SYCertificateException)) {
					throw new SYCertificateException();
				}
				throw e;
			}
			Map<String, List<String>> respHeaders = connection.getHeaderFields();
			// Cookies from the reply are stored before the status is examined, so cookies set by a
			// redirect reply are in the store when the Location is requested.
			addCookies(u.getHost(), getSetCookieHeaders(respHeaders));
			int statusCode = connection.getResponseCode();
			// Redirects are followed only when followRedirect is set; otherwise a 301 or 302 is
			// returned like any other status.
			if ((statusCode == 302 || statusCode == 301) && options.isFollowRedirect()) {
				if (isRetryExhausted()) {
					retryCount = 0;
					HttpUtils.reportRedirectError(options);
					throw new Exception("网络链接失败！");
				} else {
					String location = connection.getHeaderField("location");
					// The target is requested with the same headers and no parameters. This
					// connection is still disconnected by the finally block after the nested call
					// returns.
					return getResponse(location, headers, null);
				}
			}
			// A reply that is not a followed redirect ends the chain, so the counter starts again
			// for the next request.
			retryCount = 0;
			stream = getResponseStream(connection, statusCode);

			// The recorded URL includes the appended query string. The body is fully buffered
			// before the finally block closes the stream.
			HttpResponse2 response = new HttpResponse2(url, statusCode, respHeaders, HttpUtils.readStream(stream), getSetCookieHeaders(respHeaders));
			return response;
		} finally {
			if (stream != null) {
				stream.close();
			}
			connection.disconnect();
		}
	}

	/**
	 * Reads the limit from the connection_retry_time_slop setting, default 5, and counts this
	 * redirect unless the count is already past the limit. With the default, counts 0 to 5 each
	 * pass and are incremented, so six consecutive redirects are followed and the seventh reports
	 * and throws.
	 */
	private boolean isRetryExhausted() {
		int freq = ZTConfig.getInt("connection_retry_time_slop", 5);
		boolean exhausted = retryCount > freq;
		if(!exhausted) {
			retryCount++;
		}
		return exhausted;
	}

	@Override
	public HttpResponse2 post(RequestOptions options) throws Exception {
		HttpURLConnection connection = null;
		InputStream stream = null;
		String body = options.getBody();
		if (body == null) {
			body = buildQueryString(options.getForm(), options.getRequestEncoding());
		}
		String url = options.getUrl();
		List<NameValue> headers = options.getHeaders();
		int connTime = options.getConnectTimeout();
		int maxTime = options.getReadTimeout();

		if (url.contains("12306.cn")) {
			SYLog.info(url);
		}
		URL u = new URL(url);
		connection = (HttpURLConnection) u.openConnection();
		
		try {
			SslFactoryApplier.applySslFactory(connection);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setReadTimeout(maxTime);
			connection.setConnectTimeout(connTime);
			connection.setRequestMethod("POST");
			connection.setInstanceFollowRedirects(false);
			String cookieHeaderSent = getCookieString(u);
			Set<String> headerKeys = defaultHeaders.keySet();
			for (String k : headerKeys) {
				connection.setRequestProperty(k, defaultHeaders.get(k));
			}
			// 取出并移除 headers 中的 charset 项，用于编码请求体
			String charset = HttpUtils.extractCharset(headers);
			// The header merge is the same as in get. By this point extractCharset has removed the
			// first charset entry from the caller's list, and the check below skips any further
			// one.
			if (headers != null) {
				for (NameValue nv : headers) {
					if (!"charset".equalsIgnoreCase(nv.getName())) {
						if ("Cookie".equalsIgnoreCase(nv.getName())) {
							if (cookieHeaderSent != null && cookieHeaderSent.length() > 0) {
								connection.setRequestProperty("Cookie", cookieHeaderSent);
							}
							cookieHeaderSent = null;
						} else {
							connection.setRequestProperty(nv.getName(), nv.getValue());
						}
					}
				}
			}

			if (cookieHeaderSent != null && cookieHeaderSent.length() > 0) {
				connection.setRequestProperty("Cookie", cookieHeaderSent);
			}
			try {
				connection.connect();
			} catch (IOException e) {
				if((e.getCause() != null) && (e.getCause() instanceof SYCertificateException)) {
					throw new SYCertificateException();
				}
				throw e;
			}
			// The body is written only after connect, in the extracted charset. The status and
			// headers are read only after the whole body has been written.
			DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
			dos.write(body.getBytes(charset));
			dos.flush();
			dos.close();

			int statusCode = this.getStatusCode(connection);
			Map<String, List<String>> respHeaders = connection.getHeaderFields();
			// A missing header map is treated as a failed connection.
			if(respHeaders == null) {
				throw new Exception("网络链接失败！");
			}
			addCookies(u.getHost(), getSetCookieHeaders(respHeaders));
			if ((statusCode == 302 || statusCode == 301) && options.isFollowRedirect()) {
				if (isRetryExhausted()) {
					retryCount = 0;
					HttpUtils.reportRedirectError(options);
					throw new Exception("网络链接失败！");
				} else {
					String location = connection.getHeaderField("location");
					// The redirect is requested with no body or form, using the header list from
					// which extractCharset already removed the charset entry.
					return getResponse(location, headers, null);
				}
			}
			retryCount = 0;
			stream = getResponseStream(connection, statusCode);

			HttpResponse2 response = new HttpResponse2(url, statusCode, respHeaders, HttpUtils.readStream(stream), getSetCookieHeaders(respHeaders));
			return response;
		} finally {
			if (stream != null) {
				stream.close();
			}
			connection.disconnect();
		}
	}
}
