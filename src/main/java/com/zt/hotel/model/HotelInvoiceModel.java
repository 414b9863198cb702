/*
 * Gathers what an invoice request needs: title, taxpayer number, contact name and mobile, delivery
 * zone and address, an area picked in the base city picker, and whether the hotel name is shown.
 * Only plain fields with getters and setters; nothing is checked or derived, so any validation of
 * number or phone happens elsewhere.
 */
package com.zt.hotel.model;

import com.zt.base.widget.citypicker.AreaModel;

import java.io.Serializable;

public class HotelInvoiceModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * Kept as text so that letters and leading zeros stay as typed.
     */
    private String taxpayerNumber;
    private String mobile;
    private String contactName;
    /**
     * Zone and address are plain text; the area model below holds the picked area as its own
     * object.
     */
    private String zone;
    private String address;
    /**
     * The city picker's area model; null until an area is picked.
     */
    private AreaModel areaModel;
    /**
     * False by default, so the hotel name is left off unless set.
     */
    private boolean showHotelName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AreaModel getAreaModel() {
        return areaModel;
    }

    public void setAreaModel(AreaModel areaModel) {
        this.areaModel = areaModel;
    }

    public boolean isShowHotelName() {
        return showHotelName;
    }

    public void setShowHotelName(boolean showHotelName) {
        this.showHotelName = showHotelName;
    }
}
