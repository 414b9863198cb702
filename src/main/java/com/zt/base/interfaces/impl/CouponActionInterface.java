package com.zt.base.interfaces.impl;

/**
 * Implemented by tab fragments that show coupon tips; refreshed when the coupons change.
 */
public interface CouponActionInterface {
    void updateCouponView();
}
