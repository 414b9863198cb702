/*
 * Aggregates the data of one product detail as a serializable bean: a list of Segment entries,
 * each holding FlightOverview flights, plus the product, add-on, invoice, coupon and price-change
 * nodes, tokens, notes and tag strings. The outer class only stores and returns references;
 * nothing is computed here. Nested static classes (Segment, Advantage, GrabProduct, Option, Extra)
 * expose public fields with no accessors, so callers read and write them directly.
 */
package com.galmera.flight.model;

import com.zt.base.model.flight.AdditionalProductModelV2;
import com.zt.base.model.flight.FlightCouponAcquireRecommend;
import com.zt.base.model.flight.FlightCutDownInfo;
import com.zt.base.model.flight.FlightInvoiceNode;
import com.zt.base.model.flight.RescheduleRefundRemarkItem;

import java.io.Serializable;
import java.util.List;

/**
 * 热销舱位的价格信息
 *
 */
public class FlightProductDetail implements Serializable {

    /**
     * Fixed at 1L, so adding or removing fields keeps old serialized forms readable, with absent
     * fields left at null, false or 0.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 航段列表
     */
    private List<Segment> segments;

    /**
     * Primitive double, so it is 0.0 rather than null when never set, unlike the object fields
     * around it.
     */
    private double rca;

    private String cbTag;

    private FlightCabinProduct product;

    private AdditionalProductModelV2 appendProductNode;

    private FlightInvoiceNode invoiceNode;

    private String token;

    private String favToken;

    /**
     * Primitive flag defaulting to false; the two filling-note strings below are stored whether or
     * not it is set, and nothing here ties them together.
     */
    private boolean needContactDetail;

    private String contactFillingNote;

    private String passengerFillingNote;

    private FlightPriceChange priceChange;

    private FlightAvailableCoupon availableCoupon;

    private FlightCouponAcquireRecommend userCoupon;

    private FlightCutDownInfo bca;

    private String bargainShareText;

    /**
     * Holds entries of the nested Advantage class; the getter returns the stored list itself, so
     * edits through it change this object.
     */
    private List<Advantage> advantages;

    private String noticeContent;
    /**
     * 退改签
     */
    private RescheduleRefundRemarkItem info;
    /**
     * 补贴标
     */
    private String bgTag;
    /**
     * 高返标
     */
    private String rcTag;
    /**
     * 买赠标签
     */
    private String mlTag;

    public double getRca() {
        return rca;
    }

    public void setRca(double rca) {
        this.rca = rca;
    }

    public String getCbTag() {
        return cbTag;
    }

    public void setCbTag(String cbTag) {
        this.cbTag = cbTag;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public FlightCabinProduct getProduct() {
        return product;
    }

    public void setProduct(FlightCabinProduct product) {
        this.product = product;
    }

    public AdditionalProductModelV2 getAppendProductNode() {
        return appendProductNode;
    }

    public void setAppendProductNode(AdditionalProductModelV2 appendProductNode) {
        this.appendProductNode = appendProductNode;
    }

    public FlightInvoiceNode getInvoiceNode() {
        return invoiceNode;
    }

    public void setInvoiceNode(FlightInvoiceNode invoiceNode) {
        this.invoiceNode = invoiceNode;
    }

    public String getFavToken() {
        return favToken;
    }

    public void setFavToken(String favToken) {
        this.favToken = favToken;
    }

    public boolean isNeedContactDetail() {
        return needContactDetail;
    }

    public void setNeedContactDetail(boolean needContactDetail) {
        this.needContactDetail = needContactDetail;
    }

    public String getPassengerFillingNote() {
        return passengerFillingNote;
    }

    public void setPassengerFillingNote(String passengerFillingNote) {
        this.passengerFillingNote = passengerFillingNote;
    }

    public String getContactFillingNote() {
        return contactFillingNote;
    }

    public void setContactFillingNote(String contactFillingNote) {
        this.contactFillingNote = contactFillingNote;
    }

    public String getMlTag() {
        return mlTag;
    }

    public void setMlTag(String mlTag) {
        this.mlTag = mlTag;
    }

    public String getRcTag() {
        return rcTag;
    }

    public void setRcTag(String rcTag) {
        this.rcTag = rcTag;
    }

    public String getBgTag() {
        return bgTag;
    }

    public void setBgTag(String bgTag) {
        this.bgTag = bgTag;
    }

    public RescheduleRefundRemarkItem getInfo() {
        return info;
    }

    public void setInfo(RescheduleRefundRemarkItem info) {
        this.info = info;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public List<Advantage> getAdvantages() {
        return advantages;
    }

    public void setAdvantages(List<Advantage> advantages) {
        this.advantages = advantages;
    }

    public String getBargainShareText() {
        return bargainShareText;
    }

    public void setBargainShareText(String bargainShareText) {
        this.bargainShareText = bargainShareText;
    }

    public FlightCutDownInfo getBca() {
        return bca;
    }

    public void setBca(FlightCutDownInfo bca) {
        this.bca = bca;
    }

    public FlightCouponAcquireRecommend getUserCoupon() {
        return userCoupon;
    }

    public void setUserCoupon(FlightCouponAcquireRecommend userCoupon) {
        this.userCoupon = userCoupon;
    }

    public FlightAvailableCoupon getAvailableCoupon() {
        return availableCoupon;
    }

    public void setAvailableCoupon(FlightAvailableCoupon availableCoupon) {
        this.availableCoupon = availableCoupon;
    }

    public FlightPriceChange getPriceChange() {
        return priceChange;
    }

    public void setPriceChange(FlightPriceChange priceChange) {
        this.priceChange = priceChange;
    }

    /**
     * Static so instances can be built and serialized without an enclosing FlightProductDetail;
     * its fields match those of FlightSegment (segNo, flights, ct, dtls, nfyt, nfyc), but no
     * conversion between the two is defined in this class, so a change to one shape does not
     * follow to the other.
     */
    public static class Segment implements Serializable {

        /**
         * Each nested Serializable class declares its own serialVersionUID, since the outer
         * class's value does not cover nested types.
         */
        private static final long serialVersionUID = 1L;
        public int segNo;
        public List<FlightOverview> flights;
        public String ct;
        public List<String> dtls;
        public String nfyt;
        public String nfyc;
    }

    public static class Advantage implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * A plain int with no range check; 0 is the value when unset.
         */
        public int style;
        public String icon;
        public String text;
        public String action;
    }

    public static class GrabProduct implements Serializable {
        private static final long serialVersionUID = 1L;
        public String icon;
        public String text;
    }

    public static class Option implements Serializable {
        private static final long serialVersionUID = 1L;
        public int type;
        public String title;
        public String subtitle;
        public String tagUrl;
        /**
         * A primitive double, so a missing price reads as 0.0 and cannot be told apart from a real
         * zero.
         */
        public double productPrice;
        public String productUrl;
    }

    public static class Extra implements Serializable {
        private static final long serialVersionUID = 1L;
        public String icon;
        public String title;
        public String url;
    }
}
