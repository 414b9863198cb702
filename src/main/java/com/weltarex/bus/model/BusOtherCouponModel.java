/*
 * Describes one coupon: its code, names, validity window as date strings, usage remark, and a list
 * of DeductionStrategy entries. Accessors store and return values unchanged. The list passes by
 * reference, and no date is parsed or checked here.
 */
package com.weltarex.bus.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BusOtherCouponModel implements Serializable {
    /**
     * 优惠券code
     */
    private String CouponCode;
    /**
     * 优惠券名称
     */
    private String Name;
    /**
     * 优惠券UI显示名称
     */
    private String DisplayName;

    /**
     * 优惠券生效开始日期
     */
    private String StartDate;

    /**
     * 优惠券失效日期
     */
    private String DisableDate;

    /**
     * 优惠券使用说明
     */
    private String Remark;

    /**
     * The field has the same name as its element type. Java resolves it by context: inside the
     * generic argument it names the type, and elsewhere it names the field. Getter-based binding
     * sees the property deductionStrategy.
     */
    private ArrayList<DeductionStrategy> DeductionStrategy;

    /**
     * This fixed UID keeps serialized coupons readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -6177679366373855639L;

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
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

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getDisableDate() {
        return DisableDate;
    }

    public void setDisableDate(String disableDate) {
        DisableDate = disableDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public ArrayList<DeductionStrategy> getDeductionStrategy() {
        return DeductionStrategy;
    }

    public void setDeductionStrategy(ArrayList<DeductionStrategy> deductionStrategy) {
        DeductionStrategy = deductionStrategy;
    }
}
