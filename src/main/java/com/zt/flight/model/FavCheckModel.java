/*
 * Serializable holder of the values passed around a favourite check: two tokens, a passenger
 * count, a memcache key, a vendor name and booking info, each read and written through plain
 * accessors with no checks.
 */
package com.zt.flight.model;

import com.zt.base.model.flight.QunarBookingInfo;

import java.io.Serializable;

public class FavCheckModel implements Serializable {
    /**
     * Kept fixed at 1, so serialized instances stay readable while the field layout remains
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String favToken;
    private String pataToken;
    /**
     * A primitive int, so a count that was never set reads as 0 rather than null.
     */
    private int passengerNum;
    private String memcacheKey;
    private String vendorName;
    /**
     * Stays null until setQunarBookingInfo is called; nothing in this class fills it.
     */
    private QunarBookingInfo qunarBookingInfo;
    public String getFavToken() {
        return favToken;
    }
    public void setFavToken(String favToken) {
        this.favToken = favToken;
    }
    public String getPataToken() {
        return pataToken;
    }
    public void setPataToken(String pataToken) {
        this.pataToken = pataToken;
    }
    public int getPassengerNum() {
        return passengerNum;
    }
    public void setPassengerNum(int passengerNum) {
        this.passengerNum = passengerNum;
    }
    public String getMemcacheKey() {
        return memcacheKey;
    }
    public void setMemcacheKey(String memcacheKey) {
        this.memcacheKey = memcacheKey;
    }
	public String getVendorName() {
		return vendorName;
	}
	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

    public QunarBookingInfo getQunarBookingInfo() {
        return qunarBookingInfo;
    }

    public void setQunarBookingInfo(QunarBookingInfo qunarBookingInfo) {
        this.qunarBookingInfo = qunarBookingInfo;
    }
}
