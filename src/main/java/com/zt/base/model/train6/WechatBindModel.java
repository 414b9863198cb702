/*
 * Serializable pair of a url string and an int status, both set and read as given. The status is 0
 * when never set.
 */
package com.zt.base.model.train6;

import java.io.Serializable;

public class WechatBindModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private int status;

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
