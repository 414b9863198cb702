/*
 * Holds the values of one payment request as plain strings, each written and read through its own
 * accessor with no check or conversion. A field that is never set reads back as null. Being
 * Serializable, a whole instance can be written to and read from an object stream.
 */
package com.zt.base.model;

import java.io.Serializable;

public class WeiXinPayMode implements Serializable {

    /**
     * Fixed at 1 so that saved streams keep matching this class; changing it makes reading older
     * streams fail.
     */
    private static final long serialVersionUID = 1L;

    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    /**
     * Kept as text like the other fields, so no number format or time zone is applied here.
     */
    private String timeStamp;
    private String packageValue;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
