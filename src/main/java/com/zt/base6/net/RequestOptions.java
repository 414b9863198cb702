/*
 * Settings for one HTTP request: URL, method, headers, form fields or raw body, encodings,
 * redirect and connection flags, timeouts, and whether the response body comes back as Base64.
 * They can be set one at a time or read from a JSON object. In the JSON form, headers and form
 * accept either an object of key/value pairs or an array of name/value objects.
 */
package com.zt.base6.net;

import com.zt.base.model.NameValue;
import com.zt.base.model.NameValueList;
import com.zt.base.utils.StringUtil;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestOptions {
	private String url;
	private String method;
	private List<NameValue> headers;
	private String requestEncoding = "UTF-8";
	private List<NameValue> form;
	private String body;
	// 是否跟随重定向
	private boolean followRedirect;
	private int connectTimeout;
	private int readTimeout;

	private String responseEncoding = "UTF-8";
	private boolean returnBase64 = false;
	private boolean closeConnection = false;
	
	/**
	 * Both timeouts default to 30000.
	 */
	public RequestOptions() {
		followRedirect = true;
		connectTimeout = 30;
		connectTimeout *= 1000;
		readTimeout = connectTimeout;
	}

	/**
	 * A missing key keeps the defaults set above. A missing url becomes an empty string through
	 * optString.
	 */
	public RequestOptions(JSONObject object) {
		followRedirect = true;
		connectTimeout = 30;
		connectTimeout *= 1000;
		readTimeout = connectTimeout;
		url = object.optString("url");
		headers = toNameValueList(object.opt("headers"));
		// The one "encoding" key sets both the request and the response encoding. Without it, both
		// stay "UTF-8".
		requestEncoding = object.optString("encoding", requestEncoding);
		method = object.optString("method", "get");
		setResponseEncoding(object.optString("encoding", requestEncoding));
		returnBase64 = object.optBoolean("returnBase64", returnBase64);
		Object formValue = object.opt("form");
		this.form = toNameValueList(formValue);
		// a form that is neither an object nor an array is sent as the raw body
		if (this.form == null && formValue != null) {
			this.setBody(formValue.toString());
		}

		// These flags are integers. followRedirect is true unless a value other than 1 is given,
		// and closeConnection is true only for 1.
		this.followRedirect = object.optInt("followRedirect", 1) == 1;
		this.closeConnection = object.optInt("closeConnection", 0) == 1;
		// A single "timeout" value sets both the connect and the read timeout.
		this.connectTimeout = object.optInt("timeout", this.connectTimeout);
		this.readTimeout = object.optInt("timeout", this.readTimeout);
	}

	/**
	 * Returns null for null or for any type other than JSONObject or JSONArray. The constructor
	 * relies on that null to detect a raw body.
	 */
	public NameValueList toNameValueList(Object jsonObject) {
		if (jsonObject != null) {
			if(jsonObject instanceof JSONObject){
				return this.toNameValueList((JSONObject)jsonObject);
			}else if(jsonObject instanceof JSONArray){
				return this.toNameValueList((JSONArray)jsonObject);
			}
		}

		return null;
	}

	public NameValueList toNameValueList(JSONObject jsonObject) {
		NameValueList list = new NameValueList();
		Iterator iterator = jsonObject.keys();

		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			// Keys that StringUtil reports as empty or null are skipped. Values go through
			// optString, so non-string values are stored in their string form.
			if (StringUtil.emptyOrNull(key)) { continue; }

			String value = jsonObject.optString(key);
			list.add(new NameValue(key, value));
		}

		return list;
	}

	public NameValueList toNameValueList(JSONArray jsonArray) {
		NameValueList list = new NameValueList();
		// Each element's "name" and "value" fields become one entry. A null or empty array gives
		// an empty list, not null.
		if(jsonArray != null && jsonArray.length() > 0){
			for(int i=0;i<jsonArray.length();++i){
				JSONObject object = jsonArray.optJSONObject(i);
				list.add(new NameValue(object.optString("name"),object.optString("value")));
			}
		}
		return list;
	}

	public String getUrl() {
		return this.url;
	}

	public boolean isReturnBase64() {
		return this.returnBase64;
	}

	public void setReturnBase64(boolean returnBase64) {
		this.returnBase64 = returnBase64;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMethod() {
		return this.method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public List<NameValue> getHeaders() {
		return this.headers;
	}

	public void setHeaders(List<NameValue> headers) {
		this.headers = headers;
	}

	public String getRequestEncoding() {
		return this.requestEncoding;
	}

	public void setRequestEncoding(String encoding) {
		this.requestEncoding = encoding;
	}

	public List<NameValue> getForm() {
		return this.form;
	}

	public void setForm(List<NameValue> form) {
		this.form = form;
	}

	public boolean isFollowRedirect() {
		return this.followRedirect;
	}

	public void setFollowRedirect(boolean followRedirect) {
		this.followRedirect = followRedirect;
	}

	public int getConnectTimeout() {
		return this.connectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public int getReadTimeout() {
		return this.readTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public String getResponseEncoding() {
		return this.responseEncoding;
	}

	public void setResponseEncoding(String responseEncoding) {
		this.responseEncoding = responseEncoding;
	}

	public String getBody() {
		return this.body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public boolean isCloseConnection() {
		return this.closeConnection;
	}

	public void setCloseConnection(boolean closeConnection) {
		this.closeConnection = closeConnection;
	}
}
