package com.weltarex.bus.model;

/** The reply to claiming the home's coupons (code 1 = claimed). */
public class BusReceiveCouponModelV2 {
    public int code;
    public String message;
}
