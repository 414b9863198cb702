/*
 * Serializable mailing address of a recipient: id, name, mobile number, zip code and address line.
 * Each field is set and read on its own, without checks.
 */
package com.zt.base.model;

import java.io.Serializable;

public class AddresseeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int id, so an address without one reads as 0.
     */
    private int addressid;
    private String name;
    private String mobile;
    private String zipCode;
    private String address;

    public int getAddressid() {
        return addressid;
    }

    public void setAddressid(int addressid) {
        this.addressid = addressid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
