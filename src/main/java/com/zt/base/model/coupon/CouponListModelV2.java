/*
 * Pairs a list of coupons with a total count held as its own field. Nothing keeps the count equal
 * to the list's size.
 */
package com.zt.base.model.coupon;

import com.zt.base.model.coupon.CouponModelV2;

import java.io.Serializable;
import java.util.List;

public class CouponListModelV2 implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CouponModelV2> couponList;
    private int totalCount;

    public List<CouponModelV2> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponModelV2> couponList) {
        this.couponList = couponList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
