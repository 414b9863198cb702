/*
 * Four strings with plain getters and setters; nothing is checked, so any field stays null until
 * it is set.
 */
package com.zt.train6.model;

import java.io.Serializable;

/**
 * A monitor notification pushed to the user.
 */
public class MonitorNotify implements Serializable {

    /**
     * The serial version is fixed, so Java serialization accepts instances written with this field
     * layout.
     */
    private static final long serialVersionUID = 1L;
    private String key;
    private String mid;
    private String title;
    private String message;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
