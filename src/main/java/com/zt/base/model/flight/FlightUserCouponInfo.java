/*
 * Serializable part of a reply about the user's coupon: an amount, whether the coupon can be used,
 * and an optional popup. Only the popup has a setter, so the amount and usability stay at 0 and
 * false unless deserialization fills them.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

public class FlightUserCouponInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private double couponPrice;
    private boolean useableCoupon;
    /** The coupon popup to show with the list, if any. */
    private FlightCouponDialogInfo couponDialogInfo;

    public FlightCouponDialogInfo getCouponDialogInfo() {
        return couponDialogInfo;
    }

    public void setCouponDialogInfo(FlightCouponDialogInfo couponDialogInfo) {
        this.couponDialogInfo = couponDialogInfo;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public boolean isUseableCoupon() {
        return useableCoupon;
    }
}
