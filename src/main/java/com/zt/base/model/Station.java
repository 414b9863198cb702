/*
 * Serializable, cloneable train station entry with name, code, pinyin spellings, an index key,
 * coordinates and its city. Every field is a String, double or int, so clone yields a copy whose
 * setters never affect the original.
 */
package com.zt.base.model;

import java.io.Serializable;

public class Station implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String code;
    /**
     * pinYin and pinYinHead are stored separately; neither is derived here from name or from the
     * other.
     */
    private String pinYin;
    private String pinYinHead;
    private String indexKey;
    /**
     * Both coordinates default to 0.0, so a station whose position was never set reads as 0,0
     * rather than as missing.
     */
    private double lat;
    private double lng;
    /** The city the station lies in (train_station.cityName). */
    private String cityName;
    /** The Ctrip city id of that city; the station table holds none, so it stays 0 unless set. */
    private int ctripCityID;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCtripCityID() {
        return ctripCityID;
    }

    public void setCtripCityID(int ctripCityID) {
        this.ctripCityID = ctripCityID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getPinYinHead() {
        return pinYinHead;
    }

    public void setPinYinHead(String pinYinHead) {
        this.pinYinHead = pinYinHead;
    }

    public String getIndexKey() {
        return indexKey;
    }

    public void setIndexKey(String indexKey) {
        this.indexKey = indexKey;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public Station clone() {
        try {
            // Object.clone copies every field, including cityName and ctripCityID.
            return (Station) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable because Station implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
