/*
 * Carries one deduction rule of a coupon as three plain values: a start amount and a deduction
 * amount as doubles, plus an int type. Each has a getter and a setter, with no checks or
 * arithmetic, so what the type code means is decided by callers.
 */
package com.zt.base.model.coupon;

import java.io.Serializable;

/**
 * @Description:  优惠券折扣策略
 */

public class CouponDeductionStrategy implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * 适用条件
     */
    private double startAmount;
    /**
     * 面值
     */
    private double deductionAmount;
    /**
     *  面值类型
     */
    private int deductionType;

    public double getStartAmount() {
        return startAmount;
    }

    public void setStartAmount(double startAmount) {
        this.startAmount = startAmount;
    }

    public int getDeductionType() {
        return deductionType;
    }

    public void setDeductionType(int deductionType) {
        this.deductionType = deductionType;
    }

    public double getDeductionAmount() {
        return deductionAmount;
    }

    public void setDeductionAmount(double deductionAmount) {
        this.deductionAmount = deductionAmount;
    }
}
