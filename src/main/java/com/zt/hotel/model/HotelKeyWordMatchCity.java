/*
 * Carries the details of a city that a keyword matched: city and district ids, the city's name in
 * several forms, country, state and province data, and the text to display. Only cityId and
 * districtId decide equality and the hash code, so the name and display fields can change without
 * changing identity. toString prints every instance field.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelKeyWordMatchCity implements Serializable {

    private static final long serialVersionUID = -7456282167680612840L;
    private int cityId;
    private String cityName;
    private String cityNameEN;
    /**
     * Forms the identity together with cityId; an unset value is the int default 0 and still takes
     * part in the comparison.
     */
    private int districtId;
    /**
     * Held as a String, unlike the int cityId, districtId and provinceID.
     */
    private String countryID;
    private String countryName;
    private String countryEName;
    private String stateName;
    private String stateEName;
    private int provinceID;
    private String provinceName;
    private String nameOfSeo;
    private String cityNamePY;

    //显示部分
    private String displayText;
    /**
     * Set independently of displayText; neither display field is derived from the name fields in
     * this class.
     */
    private String displayEText;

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

    public String getCityNameEN() {
        return cityNameEN;
    }

    public void setCityNameEN(String cityNameEN) {
        this.cityNameEN = cityNameEN;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryEName() {
        return countryEName;
    }

    public void setCountryEName(String countryEName) {
        this.countryEName = countryEName;
    }

    public String getStateEName() {
        return stateEName;
    }

    public void setStateEName(String stateEName) {
        this.stateEName = stateEName;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getNameOfSeo() {
        return nameOfSeo;
    }

    public void setNameOfSeo(String nameOfSeo) {
        this.nameOfSeo = nameOfSeo;
    }

    public String getCityNamePY() {
        return cityNamePY;
    }

    public void setCityNamePY(String cityNamePY) {
        this.cityNamePY = cityNamePY;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getDisplayEText() {
        return displayEText;
    }

    public void setDisplayEText(String displayEText) {
        this.displayEText = displayEText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HotelKeyWordMatchCity that = (HotelKeyWordMatchCity) o;

        // Two matches are equal only when both cityId and districtId agree, so the same city
        // reached through two different districts counts as two different entries.
        if (cityId != that.cityId) return false;
        return districtId == that.districtId;

    }

    @Override
    public int hashCode() {
        // Combines the two identity ids with factor 31 to agree with equals; for example, cityId 2
        // and districtId 5 give 31 * 2 + 5 = 67.
        int result = cityId;
        result = 31 * result + districtId;
        return result;
    }

    @Override
    public String toString() {
        // Every instance field is printed, including both display texts, so a log line shows all
        // the data this object holds.
        return "HotelKeyWordMatchCity{" +
                "cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", cityNameEN='" + cityNameEN + '\'' +
                ", districtId=" + districtId +
                ", countryID='" + countryID + '\'' +
                ", countryName='" + countryName + '\'' +
                ", countryEName='" + countryEName + '\'' +
                ", stateName='" + stateName + '\'' +
                ", stateEName='" + stateEName + '\'' +
                ", provinceID=" + provinceID +
                ", provinceName='" + provinceName + '\'' +
                ", nameOfSeo='" + nameOfSeo + '\'' +
                ", cityNamePY='" + cityNamePY + '\'' +
                ", displayText='" + displayText + '\'' +
                ", displayEText='" + displayEText + '\'' +
                '}';
    }
}
