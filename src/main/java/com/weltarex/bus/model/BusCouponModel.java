/*
 * Serializable holder for one bus coupon: a code, the amount ProfitsAgainst as a double, names,
 * validity dates as strings in raw and display forms, a remark, and a list of DeductionStrategy
 * entries. Every member is a plain field with a getter and setter, and no method computes, checks
 * or converts anything.
 */
package com.weltarex.bus.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 班车优惠券model
 */
public class BusCouponModel implements Serializable {
    private static final long serialVersionUID = 232878467831801009L;
    private String CouponCode;
    /**
     * Primitive double, so an unset amount reads as 0.0 rather than null.
     */
    private double ProfitsAgainst;
    private String Name;
    private String DisplayName;
    /**
     * The field shares its name with its element type; the accessors spell the type fully
     * qualified, and both refer to the same class in this package.
     */
    private ArrayList<DeductionStrategy> DeductionStrategy;
    /**
     * Raw and display dates are set independently, and no code here derives one from the other, so
     * whoever builds the coupon must fill both.
     */
    private String CouponStartDate;
    private String DisplayCouponStartDate;
    private String DisplayCouponEndDate;
    private String CouponEndDate;
    private String Remark;

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public double getProfitsAgainst() {
        return ProfitsAgainst;
    }

    public void setProfitsAgainst(double profitsAgainst) {
        ProfitsAgainst = profitsAgainst;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show through this model; it
     * is null until set.
     */
    public ArrayList<com.weltarex.bus.model.DeductionStrategy> getDeductionStrategy() {
        return DeductionStrategy;
    }

    public void setDeductionStrategy(ArrayList<com.weltarex.bus.model.DeductionStrategy> deductionStrategy) {
        DeductionStrategy = deductionStrategy;
    }

    public String getCouponStartDate() {
        return CouponStartDate;
    }

    public void setCouponStartDate(String couponStartDate) {
        CouponStartDate = couponStartDate;
    }

    public String getDisplayCouponStartDate() {
        return DisplayCouponStartDate;
    }

    public void setDisplayCouponStartDate(String displayCouponStartDate) {
        DisplayCouponStartDate = displayCouponStartDate;
    }

    public String getDisplayCouponEndDate() {
        return DisplayCouponEndDate;
    }

    public void setDisplayCouponEndDate(String displayCouponEndDate) {
        DisplayCouponEndDate = displayCouponEndDate;
    }

    public String getCouponEndDate() {
        return CouponEndDate;
    }

    public void setCouponEndDate(String couponEndDate) {
        CouponEndDate = couponEndDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
