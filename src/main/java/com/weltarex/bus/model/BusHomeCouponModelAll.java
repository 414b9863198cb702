package com.weltarex.bus.model;

import java.io.Serializable;
import java.util.List;

/**
 * The bus home's coupon reply: the coupons to claim (code 1 = ok), whether they are claimed, and
 * per product (bus, ship, point) the notice that links to using them.
 */
public class BusHomeCouponModelAll implements Serializable {

    private static final long serialVersionUID = 1L;

    public int code;
    public List<Coupon> indexCouponList;
    public String goUseUrl;
    public String picUrl;
    public boolean isReceive;
    public CouponNotice busCouponNotice;
    public CouponNotice shipCouponNotice;
    public CouponNotice pointCouponNotice;

    public static class Coupon implements Serializable {
        private static final long serialVersionUID = 1L;
        public int price;
        public String promotionTitle;
        public String promotionDes;
        public String tag;
    }

    public static class CouponNotice implements Serializable {
        private static final long serialVersionUID = 1L;
        public String couponTips;
        public String goUseUrl;
    }
}
