/*
 * Serializable request body collecting what a bus order submit carries: route, ticket date and
 * time, contact and identity data, coupon, invoice, package and insurance choices. Every field is
 * a plain getter and setter pair with no validation and no defaults beyond Java's own, so ints
 * start at 0 and references at null. The caller fills it field by field; nothing in the class
 * enforces which fields are required.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class BusSubmitOrderModel implements Serializable {

    /**
     * Fixed at 1; Java serialization rejects stored instances whose value differs, so changing it
     * makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Nested invoice data, held by reference as given and null until setInvoiceInfo runs.
     */
    private BusInvoiceModel invoiceInfo;
    private String utmSource;
    /**
     * couponCode and couponId are set independently; nothing here derives one from the other or
     * checks that both name the same coupon.
     */
    private String couponCode;
    /**
     * Child count as an int, 0 when never set; no upper or lower bound is enforced.
     */
    private int takeChildCnt;
    private String fromCityName;
    private String toCityName;
    private String fromStationName;
    private String toStationName;
    /**
     * Date and time fields, including toTime, are unparsed strings, and toDays is a separate int;
     * nothing here computes one from another.
     */
    private String ticketDate;
    private String ticketTime;
    private String busNumber;
    /**
     * Contact fields and the paper type and number are raw strings with no format check.
     */
    private String contactName;
    private String contactMobile;
    private String contactPaperType;
    private String contactPaperNum;
    /**
     * These descriptive fields travel as opaque strings; the class neither parses nor combines
     * them.
     */
    private String dispatchTicketInfo;
    private String sourceId;
    private String ticketType;
    /**
     * The array is stored and returned by reference, so edits through either side show in the
     * model. identityInfoCount is a separate field that no setter updates: setting a three-entry
     * array leaves the count at 0 until setIdentityInfoCount(3) is called.
     */
    private String[] identityInfo;
    private int identityInfoCount;
    private String clientInfo;
    private String busType;
    private String toTime;
    private int toDays;
    /**
     * Service package choice and product package id are two independent strings.
     */
    private String selectServicePackage;
    private String productPackageId;
    /**
     * Int flags rather than booleans; any int is accepted, so the meaning of values such as 0 and
     * 1 rests with the code that sets and reads them.
     */
    private int acceptFreeInsurance;
    private int acceptFromDateFloating;
    private String couponId;

    public BusInvoiceModel getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(BusInvoiceModel invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getTakeChildCnt() {
        return takeChildCnt;
    }

    public void setTakeChildCnt(int takeChildCnt) {
        this.takeChildCnt = takeChildCnt;
    }

    public String getFromCityName() {
        return fromCityName;
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public String getToCityName() {
        return toCityName;
    }

    public void setToCityName(String toCityName) {
        this.toCityName = toCityName;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public String getToStationName() {
        return toStationName;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }

    public String getTicketDate() {
        return ticketDate;
    }

    public void setTicketDate(String ticketDate) {
        this.ticketDate = ticketDate;
    }

    public String getTicketTime() {
        return ticketTime;
    }

    public void setTicketTime(String ticketTime) {
        this.ticketTime = ticketTime;
    }

    public String getBusNumber() {
        return busNumber;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactPaperType() {
        return contactPaperType;
    }

    public void setContactPaperType(String contactPaperType) {
        this.contactPaperType = contactPaperType;
    }

    public String getContactPaperNum() {
        return contactPaperNum;
    }

    public void setContactPaperNum(String contactPaperNum) {
        this.contactPaperNum = contactPaperNum;
    }

    public String getDispatchTicketInfo() {
        return dispatchTicketInfo;
    }

    public void setDispatchTicketInfo(String dispatchTicketInfo) {
        this.dispatchTicketInfo = dispatchTicketInfo;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String[] getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(String[] identityInfo) {
        this.identityInfo = identityInfo;
    }

    public int getIdentityInfoCount() {
        return identityInfoCount;
    }

    public void setIdentityInfoCount(int identityInfoCount) {
        this.identityInfoCount = identityInfoCount;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public int getToDays() {
        return toDays;
    }

    public void setToDays(int toDays) {
        this.toDays = toDays;
    }

    public String getSelectServicePackage() {
        return selectServicePackage;
    }

    public void setSelectServicePackage(String selectServicePackage) {
        this.selectServicePackage = selectServicePackage;
    }

    public String getProductPackageId() {
        return productPackageId;
    }

    public void setProductPackageId(String productPackageId) {
        this.productPackageId = productPackageId;
    }

    public int getAcceptFreeInsurance() {
        return acceptFreeInsurance;
    }

    public void setAcceptFreeInsurance(int acceptFreeInsurance) {
        this.acceptFreeInsurance = acceptFreeInsurance;
    }

    public int getAcceptFromDateFloating() {
        return acceptFromDateFloating;
    }

    public void setAcceptFromDateFloating(int acceptFromDateFloating) {
        this.acceptFromDateFloating = acceptFromDateFloating;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
