package com.zt.base.model.coupon;

import java.io.Serializable;

public class CouponTipBanner implements Serializable {

    private static final long serialVersionUID = 1L;

    private String action;
    private String content;
    private String icon;
    private String jumpUrl;

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
