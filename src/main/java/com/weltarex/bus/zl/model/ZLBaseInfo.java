/*
 * Serializable bean of three strings with matching getters and setters, each null until set.
 */
package com.weltarex.bus.zl.model;

import java.io.Serializable;

/** The partner site and the user's ids sent with every partner call. */
public class ZLBaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String website;
    /**
     * The getter and setter keep this field's underscore in their names rather than camel case.
     */
    private String ctrip_id;
    private String mobilephone;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getCtrip_id() {
        return ctrip_id;
    }

    public void setCtrip_id(String ctrip_id) {
        this.ctrip_id = ctrip_id;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }
}
