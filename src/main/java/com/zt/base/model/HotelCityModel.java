/*
 * Serializable description of one city for hotel searches, holding ids, names in several
 * spellings, hot-city ranking data, a type code, a time zone and coordinates. Every field is a
 * plain value, set through a setter and read back unchanged; no method derives one field from
 * another or checks a value.
 */
package com.zt.base.model;

import java.io.Serializable;

public class HotelCityModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * tid and cityId are separate ints; both stay 0 until their own setter runs.
     */
    private int tid;
    private int cityId;
    private String cityName;
    private String cityPinYin;
    private String cityBreviary;
    private String cityFirstLetter;
    private int countryId;
    private int scenicId;
    /**
     * isHot is an int flag and hotFlag a separate boolean; they are stored independently, so
     * setting one never changes the other.
     */
    private int isHot;
    private boolean hotFlag;
    /**
     * Stored as given; nothing in this class sorts or ranks by it.
     */
    private int hotIndex;
    private int type;
    private String seo;
    /**
     * An int kept exactly as set; no unit or range is checked here.
     */
    private int timeZone;
    /**
     * Latitude and longitude are kept as strings, so callers must parse them and handle null or
     * non-numeric text themselves.
     */
    private String lat;
    private String lon;

    public int getTid() {
        return tid;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPinYin() {
        return cityPinYin;
    }

    public void setCityPinYin(String cityPinYin) {
        this.cityPinYin = cityPinYin;
    }

    public String getCityBreviary() {
        return cityBreviary;
    }

    public void setCityBreviary(String cityBreviary) {
        this.cityBreviary = cityBreviary;
    }

    public String getCityFirstLetter() {
        return cityFirstLetter;
    }

    public void setCityFirstLetter(String cityFirstLetter) {
        this.cityFirstLetter = cityFirstLetter;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getScenicId() {
        return scenicId;
    }

    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setHotFlag(boolean hotFlag) {
        this.hotFlag = hotFlag;
    }

    public int getHotIndex() {
        return hotIndex;
    }

    public void setHotIndex(int hotIndex) {
        this.hotIndex = hotIndex;
    }

    public int getType() {
        return type;
    }

    public String getSeo() {
        return seo;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSeo(String seo) {
        this.seo = seo;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }
}
