package com.zt.base.api;

import android.net.Uri;

import com.zt.base.AppException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the HTTP APIs: a call fills params and url, then posts or gets them and reads the
 * reply as JSON. Params are cleared after every call. The host is a setting (API_HOST) that points
 * at this machine.
 */
public class BaseAPI {

    public static String API_HOST = "http://127.0.0.1:8080";

    protected String postJsonUrl = API_HOST + "/bus/json/";
    protected String url = "";
    /** Host of the payment pages (same setting as API_HOST). */
    protected String payUrl = API_HOST + "/";
    protected Map<String, Object> params = new HashMap<String, Object>();

    /**
     * Posts params as a form to url.
     */
    protected JSONObject postFunction() throws AppException {
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        String query = form.build().getEncodedQuery();
        return request(url, "POST", "application/x-www-form-urlencoded", query == null ? "" : query);
    }

    /**
     * Gets url with params in its query.
     */
    protected JSONObject getFunction() throws AppException {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return request(builder.build().toString(), "GET", null, null);
    }

    /**
     * Posts params as a JSON body to url.
     */
    protected JSONObject postJsonWithHead() throws AppException {
        return request(url, "POST", "application/json", new JSONObject(params).toString());
    }

    protected JSONObject request(String address, String method, String contentType, String body) throws AppException {
        params.clear();
        HttpURLConnection connection = null;
        try {
            // Whatever host an API names, the request goes to the API_HOST setting.
            Uri host = Uri.parse(API_HOST);
            address = Uri.parse(address).buildUpon().scheme(host.getScheme())
                    .encodedAuthority(host.getEncodedAuthority()).build().toString();
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw AppException.http(status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(reply.toString("UTF-8"));
        } catch (JSONException e) {
            throw AppException.json(e);
        } catch (AppException e) {
            throw e;
        } catch (Exception e) {
            throw AppException.network(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
