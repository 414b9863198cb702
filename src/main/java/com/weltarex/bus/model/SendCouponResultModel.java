/*
 * Serializable result holding one coupon description string, set and read through a plain getter
 * and setter.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class SendCouponResultModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String couponDesc;

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }
}
