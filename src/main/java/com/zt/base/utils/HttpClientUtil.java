/*
 * Wraps the Apache HttpClient for GET, form POST, raw-entity POST and JSON POST requests that
 * return the response body as a string. Each attempt builds a fresh client, runs the request
 * through the shared responseHandler, and tears the client down in finally via abortConnection.
 * ClientProtocolException and IOException are retried with a one-second pause until RETRY_TIME
 * attempts are used, then rethrown as AppException.http or AppException.network. A null or blank
 * URL makes get and the map-based post return null without sending anything.
 */
package com.zt.base.utils;

import com.zt.base.AppException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpClientUtil {
	public static final String CHARSET_GBK = "GBK";
	public static final String CHARSET_UTF8 = "UTF-8";
	/**
	 * Connect and socket read timeouts in milliseconds, applied only by getDefaultHttpClient.
	 */
	private static final int TIMEOUT_CONNECTION = 5000;
	private static final int TIMEOUT_SOCKET = 20000;

	/**
	 * Total attempts per request, not extra retries: 2 means a first try and one retry.
	 */
	protected static final int RETRY_TIME = 2;
	/**
	 * Holds no state, so every request shares it. It reads the whole body into a string before
	 * execute returns, which is why the client can be shut down right afterwards.
	 */
	private static ResponseHandler<String> responseHandler = new ResponseHandler<String>() {

		@Override
		public String handleResponse(HttpResponse response)
				throws ClientProtocolException, IOException {

			HttpEntity entity = response.getEntity();

			String charset;
			if (entity != null) {
				charset = entity.getContentEncoding() == null ? "" : entity
						.getContentEncoding().getValue();
				// A Content-Encoding containing gzip means the body is unzipped and read as UTF-8,
				// whatever charset is declared. Otherwise the declared content charset is used,
				// falling back to UTF-8.
				if (charset != "" && charset.contains("gzip")) {
					InputStream is = entity.getContent();
					GZIPInputStream zipStream = new GZIPInputStream(is);
					String stringResponse = IOUtils
							.toString(zipStream, HTTP.UTF_8);
					zipStream.close();
					return stringResponse;
				} else {
					String stringResponse = EntityUtils.toString(entity,
							EntityUtils.getContentCharSet(entity) == null ? HTTP.UTF_8
									: EntityUtils.getContentCharSet(entity));
					return stringResponse;
				}
			} else {
				// A response without an entity yields null.
				return null;
			}
		}

	};

	public static String get(String url) throws AppException {
		return get(url, null, null);
	}

	public static String get(String url, Map<String, String> parameters)
			throws AppException {
		return get(url, parameters, null);
	}

	public static String get(String url, Map<String, String> parameters,
			String charset) throws AppException {
		if (url == null || "".equals(url.trim())) {
			return null;
		}

		List<NameValuePair> params = getParamsList(parameters);
		if (params != null && params.size() > 0) {
			// GBK becomes the default both for encoding the query here and, via
			// getDefaultHttpClient, for the client.
			if (charset == null) {
				charset = CHARSET_GBK;
			}

			String formatParams = URLEncodedUtils.format(params, charset);
			// Without a '?' the query is appended; with one, everything after it is replaced, so
			// a?x=1 with {y=2} becomes a?y=2.
			url = (url.indexOf("?") < 0) ? (url + "?" + formatParams) : url
					.substring(0, url.indexOf("?") + 1) + formatParams;
		}

		int x = 0;

		while (true) {
			DefaultHttpClient httpClient = getDefaultHttpClient(charset);
			HttpGet httpGet = new HttpGet(url);
			// 使用 GZIP
			httpGet.addHeader("Accept-Encoding", "gzip");
			try {
				String strResult = httpClient.execute(httpGet, responseHandler);
				return strResult;
			} catch (ClientProtocolException e) {
				x++;
				if (x < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						// An interrupted pause restores the thread's interrupt flag and fails at
						// once instead of retrying.
						Thread.currentThread().interrupt();
						throw AppException.http(e);
					}
				} else {
					e.printStackTrace();
					throw AppException.http(e);
				}
			} catch (IOException e) {
				x++;
				if (x < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						Thread.currentThread().interrupt();
						throw AppException.network(e);
					}
				} else {
					e.printStackTrace();
					throw AppException.network(e);
				}
			} finally {
				// Runs after every attempt, including a successful one, because the handler has
				// already read the body.
				abortConnection(httpGet, httpClient);
			}
			if (x >= RETRY_TIME)
				break;
		}
		return null;
	}

	public static String post(String url, Map<String, String> parameters)
			throws AppException {
		// This overload posts as UTF-8, while get defaults to GBK.
		return post(url, parameters, "utf-8");
	}

	public static String post(String url, Map<String, String> parameters,
			String charset) throws AppException {
		if (url == null || "".equals(url.trim())) {
			return null;
		}
		int x = 0;

		while (x < RETRY_TIME) {
			DefaultHttpClient httpClient = getDefaultHttpClient(charset);
			HttpPost httpPost;
			UrlEncodedFormEntity reqEntity;
			try {
				// A blank charset falls back to UrlEncodedFormEntity's own default encoding.
				if (charset != null && !"".equals(charset.trim())) {
					reqEntity = new UrlEncodedFormEntity(
							getParamsList(parameters), charset);
				} else {
					reqEntity = new UrlEncodedFormEntity(
							getParamsList(parameters));
				}
			} catch (UnsupportedEncodingException e) {
				// An unsupported charset counts as a failed attempt, and continue skips sending
				// the request in that round.
				x++;
				if (x < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						Thread.currentThread().interrupt();
						throw AppException.io(e);
					}
				} else {
					e.printStackTrace();
					throw AppException.io(e);
				}
				continue;
			}
			httpPost = new HttpPost(url);
			httpPost.setEntity(reqEntity);
			// 使用 GZIP
			httpPost.addHeader("Accept-Encoding", "gzip");

			try {
				String strResult = httpClient
						.execute(httpPost, responseHandler);
				return strResult;
			} catch (ClientProtocolException e) {
				x++;
				if (x < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						Thread.currentThread().interrupt();
						throw AppException.http(e);
					}
				} else {
					e.printStackTrace();
					throw AppException.http(e);
				}
			} catch (IOException e) {
				x++;
				if (x < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						Thread.currentThread().interrupt();
						throw AppException.network(e);
					}
				} else {
					e.printStackTrace();
					throw AppException.network(e);
				}
			} finally {
				abortConnection(httpPost, httpClient);
			}
		}
		return null;
	}

	/**
	 * Builds a new client on each call with HTTP/1.1, a fixed desktop browser user agent and
	 * Expect: 100-continue turned off. It also sets the given content charset (GBK when null), a 5
	 * s connect timeout and a 20 s read timeout.
	 */
	@SuppressWarnings("deprecation")
	protected static DefaultHttpClient getDefaultHttpClient(String charset) {

		BasicHttpParams params = new BasicHttpParams();
		DefaultHttpClient defaultHttpClient = new DefaultHttpClient(params);
		defaultHttpClient.getParams().setParameter(
				CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		defaultHttpClient.getParams().setParameter(
				CoreProtocolPNames.USER_AGENT,
				"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1)");
		defaultHttpClient.getParams().setParameter(
				CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
		defaultHttpClient.getParams().setParameter(
				CoreProtocolPNames.HTTP_CONTENT_CHARSET,
				charset == null ? CHARSET_GBK : charset);
		defaultHttpClient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, TIMEOUT_CONNECTION);
		defaultHttpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIMEOUT_SOCKET);
		return defaultHttpClient;
	}

	/**
	 * Posts a ready-made entity with a plain DefaultHttpClient, so the timeouts, user agent and
	 * charset from getDefaultHttpClient do not apply and no gzip header is sent. The same entity
	 * object is sent again on a retry.
	 */
	public static String post(String url, StringEntity postingString)
			throws AppException {
		int x = 0;
		while (true) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(postingString);
			try {
				String strResult = httpClient.execute(httpPost, responseHandler);
				return strResult;
			} catch (ClientProtocolException e) {
				x++;
				if (x < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						Thread.currentThread().interrupt();
						throw AppException.http(e);
					}
				} else {
					e.printStackTrace();
					throw AppException.http(e);
				}
			} catch (IOException e) {
				x++;
				if (x < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						Thread.currentThread().interrupt();
						throw AppException.network(e);
					}
				} else {
					e.printStackTrace();
					throw AppException.network(e);
				}
			} 
			finally {
				abortConnection(httpPost, httpClient);
			}
			if(x >= RETRY_TIME){
				break;
			}
		}
		return null;
	}

	/**
	 * Aborts the request, then shuts down the client's connection manager; either argument may be
	 * null.
	 */
	protected static void abortConnection(HttpRequestBase method,
			HttpClient httpClient) {
		if (method != null) {
			method.abort();
		}
		if (httpClient != null) {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Returns null, not an empty list, for a null or empty map, and get checks for that before
	 * building the query. Map iteration order decides the parameter order.
	 */
	protected static List<NameValuePair> getParamsList(
			Map<String, String> parameters) {
		if (parameters == null || parameters.size() == 0) {
			return null;
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : parameters.entrySet()) {
			params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return params;
	}
	

	/**
	 * Sends jsonObject's text as the body, encoded with charSet; the client itself gets the GBK
	 * default because null is passed.
	 */
	public static String postJson(String url, JSONObject jsonObject,
			String charSet) throws AppException {
		int x = 0;
		while (true) {
			DefaultHttpClient httpClient = getDefaultHttpClient(null);
			HttpPost httpPost = new HttpPost(url);

			// Failing to build the entity, for example with an unsupported charSet, throws
			// AppException.http at once without using up a retry.
			try {
				httpPost.setEntity(new StringEntity(jsonObject.toString(),
						charSet));
			} catch (Exception e1) {
				e1.printStackTrace();
				throw AppException.http(e1);
			}

			try {
				String strResult = httpClient
						.execute(httpPost, responseHandler);
				return strResult;
			} catch (ClientProtocolException e) {
				x++;
				if (x < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						Thread.currentThread().interrupt();
						throw AppException.http(e);
					}
				} else {
					e.printStackTrace();
					throw AppException.http(e);
				}
			} catch (IOException e) {
				x++;
				if (x < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						Thread.currentThread().interrupt();
						throw AppException.network(e);
					}
				} else {
					e.printStackTrace();
					throw AppException.network(e);
				}
			} finally {
				abortConnection(httpPost, httpClient);
			}
			if (x >= RETRY_TIME)
				break;
		}
		return null;
	}
}
