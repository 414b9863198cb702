/*
 * Holds the result of one HTTP exchange: the status code and message, the header map, the whole
 * body buffered in memory, and the cookie strings. The body can be read as a fresh stream or as
 * decoded text. toJson folds everything into one JSON object, and the RequestOptions passed to it
 * decide the body's format.
 */
package com.zt.base6.net;

import android.text.TextUtils;

import com.zt.base.utils.Base64;
import com.zt.base.utils.JsonTools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应结果实体类
 */

public class HttpResponse2 {
    private String statusMessage;
    private int status;
    private Map<String, List<String>> headers;
    /**
     * The whole response body. Each reader takes a copy or decodes it, so reading never consumes
     * it and reads can be repeated.
     */
    private ByteArrayOutputStream bodyStream;
    private List<String> cookies;

    public HttpResponse2(String message, int status, Map<String, List<String>> headers, ByteArrayOutputStream body, List<String> cookies) {
        this.headers = headers;
        this.bodyStream = body;
        this.statusMessage = message;
        this.status = status;
        this.cookies = cookies;
    }

    public InputStream getBodyStream() {
        return new ByteArrayInputStream(this.bodyStream.toByteArray());
    }

    public String getText() {
        return this.decodeText("UTF-8");
    }

    /**
     * Returns null instead of throwing when the encoding name is unsupported, so getText and
     * toJson can yield a null body.
     */
    public String decodeText(String encoding) {
        String text = null;

        try {
            text = this.bodyStream.toString(encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return text;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public Map<String, List<String>> getHeaders() {
        return this.headers;
    }

    public String getStatusMessage() {
        return this.statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The body is UTF-8 text when no options are given. With returnBase64 set, it is the raw bytes
     * encoded as Base64. Otherwise it is text decoded with the options' response encoding.
     */
    public JSONObject toJson(RequestOptions o) {

        JSONObject jo = new JSONObject();

        try {
            jo.put("status", this.status);
            jo.put("statusMessage", this.statusMessage);
            if (o == null) {
                jo.put("body", this.getText());
            } else if (o.isReturnBase64()) {
                jo.put("body", Base64.encode(this.bodyStream.toByteArray()));
            } else {
                jo.put("body", decodeText(o.getResponseEncoding()));
            }

            // only the first value of each header is kept
            JSONObject headersJson = new JSONObject();
            Iterator keyIterator = this.headers.keySet().iterator();

            while(keyIterator.hasNext()) {
                String key = (String)keyIterator.next();
                if (key != null) {
                    List value = (List)this.headers.get(key);
                    // A header whose value list is null or empty is written as an empty string.
                    // Null keys are skipped.
                    headersJson.put(key, value != null && !value.isEmpty()?(String)value.get(0):"");
                }
            }

            jo.put("headers", headersJson);
            // A null or empty cookie string from JsonTools becomes an empty array instead of being
            // parsed.
            String s = JsonTools.getJsonArrayString(this.cookies);
            if(TextUtils.isEmpty(s)){
                jo.put("cookies", new JSONArray());
            }else{
                jo.put("cookies", new JSONArray(s));
            }
        } catch (JSONException e) {
            // A JSONException stops the filling-in, so the returned object may lack the keys that
            // come after the failure.
            e.printStackTrace();
        }

        return jo;
    }

    /**
     * Same as passing null options: the body is decoded as UTF-8 text.
     */
    public JSONObject toJson() {
        return this.toJson((RequestOptions) null);
    }
}
