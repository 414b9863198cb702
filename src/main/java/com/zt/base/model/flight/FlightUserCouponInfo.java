package com.zt.base.model.flight;

import java.io.Serializable;

public class FlightUserCouponInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private double couponPrice;
    private boolean useableCoupon;

    public double getCouponPrice() {
        return couponPrice;
    }

    public boolean isUseableCoupon() {
        return useableCoupon;
    }
}
