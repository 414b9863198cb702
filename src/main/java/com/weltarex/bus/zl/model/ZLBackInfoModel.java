/*
 * Serializable bean grouping an order's partner-side data: account, initial bus, contact and base
 * info as typed objects, and bus line, vendor and passengers as plain strings. Every field is null
 * until its setter runs; nothing is checked or derived.
 */
package com.weltarex.bus.zl.model;

import java.io.Serializable;

/** What the partner site keeps for an order, read back by order number. */
public class ZLBackInfoModel implements Serializable {

    /**
     * A fixed id keeps Java serialization from computing one from the class's shape.
     */
    private static final long serialVersionUID = 1L;

    private AccountModel accountInfo;
    private InitialBusInfoModel initialBusInfo;
    private ZLContactInfo contactInfo;
    private ZLBaseInfo baseInfo;
    /**
     * Bus line, vendor and passengers stay as unparsed strings here; any reader has to parse them
     * itself.
     */
    private String busLineInfo;
    private String vendorInfo;
    private String passengers;

    public AccountModel getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountModel accountInfo) {
        this.accountInfo = accountInfo;
    }

    public InitialBusInfoModel getInitialBusInfo() {
        return initialBusInfo;
    }

    public void setInitialBusInfo(InitialBusInfoModel initialBusInfo) {
        this.initialBusInfo = initialBusInfo;
    }

    public ZLContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ZLContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public ZLBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(ZLBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getBusLineInfo() {
        return busLineInfo;
    }

    public void setBusLineInfo(String busLineInfo) {
        this.busLineInfo = busLineInfo;
    }

    public String getVendorInfo() {
        return vendorInfo;
    }

    public void setVendorInfo(String vendorInfo) {
        this.vendorInfo = vendorInfo;
    }

    public String getPassengers() {
        return passengers;
    }

    public void setPassengers(String passengers) {
        this.passengers = passengers;
    }
}
