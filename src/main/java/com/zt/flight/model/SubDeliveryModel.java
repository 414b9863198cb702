/*
 * Collects delivery data as write-only bean state: a delivery type code, a contact name and phone,
 * and an address split into province, city, district and street line. Nothing here reads the
 * values back; they are reachable only through serialization or reflection.
 */
package com.zt.flight.model;

import java.io.Serializable;

/**
 * Delivery address of the invoice sent with a refund or order.
 */
public class SubDeliveryModel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Stays 0 until setDeliveryType is called.
     */
    private int deliveryType;
    private String contactName;
    private String contactPhone;
    private String province;
    private String city;
    private String district;
    private String address;

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
