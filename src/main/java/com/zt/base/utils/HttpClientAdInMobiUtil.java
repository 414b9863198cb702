/*
 * Sends a GET with a caller-given user agent and reports only the HTTP status code as a string. It
 * reuses the parent's client setup, retry count and teardown.
 */
package com.zt.base.utils;

import com.zt.base.AppException;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

public class HttpClientAdInMobiUtil extends HttpClientUtil {
	public static String getForResultCode(String url, String userAgent,
			String charset) throws AppException{
		if (url == null || "".equals(url.trim())) {
			return null;
		}
		// A null or empty user agent is sent as an empty string, replacing the parent's default
		// agent.
		if (StringUtil.strIsEmpty(userAgent))
			userAgent = "";

		String strResult = null;
		int x = 0;
		while (x < RETRY_TIME) {
			DefaultHttpClient httpClient = getDefaultHttpClient(charset);
			httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT,
					userAgent);
			HttpGet httpGet = new HttpGet(url);
			try {
				HttpResponse response = httpClient.execute(httpGet);
				strResult = String.valueOf(response.getStatusLine()
						.getStatusCode());
				if (strResult.equals("200")) {
					return strResult;
				}
				// Any status other than 200 ends the loop without a retry, so a 404 returns "404".
				// Only exceptions are retried: with RETRY_TIME 2 there is one retry after a
				// one-second pause, and a second failure throws.
				break;
			} catch (ClientProtocolException e) {
				x++;
				if (x < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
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
					}
				} else {
					e.printStackTrace();
					throw AppException.network(e);
				}
			} finally {
				abortConnection(httpGet, httpClient);
			}
		}
		return strResult;
	}
}
