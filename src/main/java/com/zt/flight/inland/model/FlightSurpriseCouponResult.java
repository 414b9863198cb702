package com.zt.flight.inland.model;

import java.io.Serializable;
import java.util.List;

/** The answer to claiming a surprise coupon: the coupons the user got (price, title, text). */
public class FlightSurpriseCouponResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<Coupon> couponList;

    public static class Coupon implements Serializable {
        private static final long serialVersionUID = 1L;

        public double couponPrice;
        public String couponTitle;
        public String couponDesc;
    }
}
