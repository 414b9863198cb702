/*
 * Groups the data for a coupon tip: a text tag, an int coupon type, and nested banner and package
 * objects. Each is stored and returned as given and is null until set, and no field is checked
 * against or derived from another.
 */
package com.zt.base.model.coupon;

import java.io.Serializable;

/**
 * @Description: 优惠券提示信息(优惠券游离浮层)
 */
public class CouponTip implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     *  提示文字
     */
    private String tag;

    /**
     * 优惠券type : 0:通用优惠券，100:普通火车票优惠券，200:飞机优惠券，300:酒店优惠券
     */
    private int couponType;
    /**
     *  游离优惠券banner
     */
    private CouponTipBanner banner;
    /**
     * 游离优惠券 package
     */
    private CouponTipPackage couponPackage;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The type is a bare int; nothing here limits it to the codes listed above, and it defaults to
     * 0.
     */
    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public CouponTipBanner getBanner() {
        return banner;
    }

    public void setBanner(CouponTipBanner banner) {
        this.banner = banner;
    }

    public CouponTipPackage getCouponPackage() {
        return couponPackage;
    }

    public void setCouponPackage(CouponTipPackage couponPackage) {
        this.couponPackage = couponPackage;
    }
}
