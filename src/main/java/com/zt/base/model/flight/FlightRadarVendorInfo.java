/*
 * Serializable holder for one vendor's offer on a price radar card. PriceRadarRecommendResponse
 * keeps one instance as the app's own vendor and a list of them for the other vendors. Besides the
 * name, type, icon and price, it carries display strings for a tag, discount and inventory remark.
 * An optional special offer can be attached. Every field is stored and returned exactly as set.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

public class FlightRadarVendorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String vendorName;
    private int vendorType;
    private String vendorIcon;
    /**
     * A plain double with no currency or rounding applied; it is 0 when never set.
     */
    private double price;
    private String tag;
    private String discount;
    private String inventoryRemark;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public int getVendorType() {
        return vendorType;
    }

    public void setVendorType(int vendorType) {
        this.vendorType = vendorType;
    }

    public String getVendorIcon() {
        return vendorIcon;
    }

    public void setVendorIcon(String vendorIcon) {
        this.vendorIcon = vendorIcon;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getInventoryRemark() {
        return inventoryRemark;
    }

    public void setInventoryRemark(String inventoryRemark) {
        this.inventoryRemark = inventoryRemark;
    }

    /**
     * Null unless set; when present, type 1 means a lower price and type 2 a cash-back on this
     * fare.
     */
    private FlightSpecialPriceInfo specialPriceInfo;

    public FlightSpecialPriceInfo getSpecialPriceInfo() {
        return specialPriceInfo;
    }

    public void setSpecialPriceInfo(FlightSpecialPriceInfo specialPriceInfo) {
        this.specialPriceInfo = specialPriceInfo;
    }
}
