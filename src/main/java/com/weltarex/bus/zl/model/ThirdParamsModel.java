package com.weltarex.bus.zl.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A request the route hands to the app to send to a third-party site itself: its url, the extra
 * data, the header object (protocol, method and the HTTP headers) and the body.
 */
public class ThirdParamsModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String other;
    private JSONObject header;
    private String body;

    /** A request can be sent once it has a url and a header to read the method from. */
    public boolean isValid() {
        return url != null && !url.isEmpty() && header != null;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public JSONObject getHeader() {
        return header;
    }

    public void setHeader(JSONObject header) {
        this.header = header;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
