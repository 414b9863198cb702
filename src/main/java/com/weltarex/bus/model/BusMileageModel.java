/*
 * Serializable reply holding a mileage figure as text, a notes string and a list of coupons, each
 * coupon a nested CouponListBean of four strings. Getters return the stored references, so a
 * caller editing the returned list edits the model.
 */
package com.weltarex.bus.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BusMileageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String, so any arithmetic on the mileage needs parsing by the caller.
     */
    private String clockMileage;
    private String notes;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that class; null until
     * setCouponList runs.
     */
    private ArrayList<CouponListBean> couponList;

    public String getClockMileage() {
        return clockMileage;
    }

    public void setClockMileage(String clockMileage) {
        this.clockMileage = clockMileage;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public ArrayList<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    /**
     * Static nested and Serializable, so it can be written out inside the outer model; all its
     * fields are strings, including the date, which is not parsed here.
     */
    public static class CouponListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String couponCode;
        private String couponTitle;
        private String couponDesc;
        private String couponDate;

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public String getCouponDate() {
            return couponDate;
        }

        public void setCouponDate(String couponDate) {
            this.couponDate = couponDate;
        }
    }
}
