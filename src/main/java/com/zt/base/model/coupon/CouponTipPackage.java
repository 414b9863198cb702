package com.zt.base.model.coupon;

import java.io.Serializable;

public class CouponTipPackage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String desc;
    private String buttonText;
    private String jumpUrl;
    private String storeKey;
    private int type;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getStoreKey() {
        return storeKey;
    }

    public int getType() {
        return type;
    }
}
