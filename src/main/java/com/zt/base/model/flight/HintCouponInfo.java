package com.zt.base.model.flight;

import java.io.Serializable;

/**
 * A flight list reply's hint about a coupon the user could use: its text and the amount it takes off. The list keeps
 * it beside the user's coupon and hands it to the rows.
 */
public class HintCouponInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String hintText;
    private double couponPrice;

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }
}
