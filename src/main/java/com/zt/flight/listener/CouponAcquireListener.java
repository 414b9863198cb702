package com.zt.flight.listener;

/**
 * The "take the coupon" button of the coupon banner (FlightAcquireCouponView) on the flight detail.
 */
public interface CouponAcquireListener {

    void onAcquire();
}
