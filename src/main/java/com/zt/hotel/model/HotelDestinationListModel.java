/*
 * One entry of a destination keyword list: its kind, shown name and attributes, and either a
 * matched region or a matched hotel.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelDestinationListModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The kind is a plain int; nothing here maps its values, and it is 0 when not set.
     */
    private int keyWordType;
    private String keyName;
    private HotelKeyWordAttributeModel keyWordAttribute;
    /**
     * The matched place, typed as a keyword city match.
     */
    private HotelKeyWordMatchCity region;
    /**
     * The matched hotel, typed as a keyword hotel match; region and hotel may each be null.
     */
    private HotelKeyWordMatchHotel hotelInfo;

    public int getKeyWordType() {
        return keyWordType;
    }

    public void setKeyWordType(int keyWordType) {
        this.keyWordType = keyWordType;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public HotelKeyWordAttributeModel getKeyWordAttribute() {
        return keyWordAttribute;
    }

    public void setKeyWordAttribute(HotelKeyWordAttributeModel keyWordAttribute) {
        this.keyWordAttribute = keyWordAttribute;
    }

    public HotelKeyWordMatchCity getRegion() {
        return region;
    }

    public void setRegion(HotelKeyWordMatchCity region) {
        this.region = region;
    }

    public HotelKeyWordMatchHotel getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(HotelKeyWordMatchHotel hotelInfo) {
        this.hotelInfo = hotelInfo;
    }
}
