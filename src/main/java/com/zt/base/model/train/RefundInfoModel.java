/*
 * Carries an order's refund details: an int flag for starting a refund, the refundable amount
 * actually paid, and a link string. All three are plain bean properties.
 */
package com.zt.base.model.train;

import java.io.Serializable;

public class RefundInfoModel implements Serializable {
    private int refundFlag;             //发起退款标识
    /**
     * Stored as a double as received, with no rounding applied here.
     */
    private double refundFee;           //实付可退款金额
    private String refundLink;
    public int getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(int refundFlag) {
        this.refundFlag = refundFlag;
    }

    public double getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(double refundFee) {
        this.refundFee = refundFee;
    }

    public String getRefundLink() {
        return refundLink;
    }

    public void setRefundLink(String refundLink) {
        this.refundLink = refundLink;
    }
}
