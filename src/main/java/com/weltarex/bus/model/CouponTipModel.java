/*
 * Serializable content of a coupon tip dialog: a title, a description, cancel and confirm button
 * texts and a list of coupon code strings, all set and read through plain accessors.
 */
package com.weltarex.bus.model;

import java.io.Serializable;
import java.util.List;

public class CouponTipModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String desc;
    private String cancelButton;
    private String confirmButton;
    /**
     * Holds a List of codes; the getter returns the stored list itself, so adding to it changes
     * the model, and it stays null until set.
     */
    private List<String> couponCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    public void setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
    }

    public String getConfirmButton() {
        return confirmButton;
    }

    public void setConfirmButton(String confirmButton) {
        this.confirmButton = confirmButton;
    }

    public List<String> getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(List<String> couponCode) {
        this.couponCode = couponCode;
    }
}
