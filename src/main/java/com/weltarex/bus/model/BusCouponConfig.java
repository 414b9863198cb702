package com.weltarex.bus.model;

/**
 * The coupon popup's setting from the server (code 1 = ok): whether the home shows the claim
 * dialog by itself.
 */
public class BusCouponConfig {
    public int code;
    public boolean mNeedShow;
}
