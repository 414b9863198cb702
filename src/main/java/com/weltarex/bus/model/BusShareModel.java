package com.weltarex.bus.model;

import java.io.Serializable;

/** The coupon share link made for a bus order. */
public class BusShareModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
