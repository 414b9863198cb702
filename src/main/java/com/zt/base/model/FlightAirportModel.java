/*
 * Airport or city entry for flight pickers that extends StationModel, so the picker's id, title
 * and index letter come from flight-specific fields. getUId keys a row by cityCode or airportCode,
 * getUTitle delegates to getShowName, and getLetter returns firstLetter. The inherited setUId,
 * setUTitle and setLetter still write StationModel's own fields, but these overrides never read
 * them, so changing a row's key or text means changing the flight fields. isGlobalCity classifies
 * by countryID, and clone gives a shallow field-by-field copy.
 */
package com.zt.base.model;

import android.text.TextUtils;

import java.io.Serializable;

public class FlightAirportModel extends StationModel implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * Numeric id, 0 until set; the key, title and letter logic below never reads it.
     */
    private int id;
    private String cityName;
    private String cityNameEN;
    private String cityNamePY;
    private String cityNameJP;
    private String cityCode;
    private String airportCode;
    private String airportName;
    private String cityAirportName;
    private String firstLetter;
    /**
     * Defaults to 0 when never set, which isGlobalCity groups with 1.
     */
    private int countryID;
    private String countryName;
    private String tag;
    private int stationType;

    public int getId() {
        return id;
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

    public String getCityNamePY() {
        return cityNamePY;
    }

    public void setCityNamePY(String cityNamePY) {
        this.cityNamePY = cityNamePY;
    }

    public String getCityNameJP() {
        return cityNameJP;
    }

    public void setCityNameJP(String cityNameJP) {
        this.cityNameJP = cityNameJP;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getCityAirportName() {
        return cityAirportName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /** The kind of station the search service gave (4: a city without an airport). */
    public int getStationType() {
        return stationType;
    }

    public void setStationType(int stationType) {
        this.stationType = stationType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** A city row is keyed by its city code, an airport row by its airport code. */
    @Override
    public String getUId() {
        // Example: locationType 0 with airportCode "ABC" still returns cityCode; locationType 1
        // with an empty airportCode also falls back to cityCode, so only non-city rows that carry
        // an airport code get airportCode.
        return getLocationType() == 0 || TextUtils.isEmpty(airportCode) ? cityCode : airportCode;
    }

    @Override
    public String getUTitle() {
        // Ignores the inherited uTitle field, so the shown title changes whenever airportName or
        // cityName changes.
        return getShowName();
    }

    @Override
    public String getLetter() {
        // Reads firstLetter rather than the inherited letter field, so setLetter has no effect on
        // this value.
        return firstLetter;
    }

    /**
     * The airport name when one is set, else the city name.
     */
    public String getShowName() {
        // Example: airportName null or "" both return cityName, since TextUtils.isEmpty treats
        // them alike; " " is not empty and would be returned.
        return TextUtils.isEmpty(airportName) ? cityName : airportName;
    }

    /**
     * A city outside China (country 1); an unset country counts as China.
     */
    public boolean isGlobalCity() {
        // Example: countryID 0 or 1 gives false, any other value such as 5 gives true.
        return countryID != 0 && countryID != 1;
    }

    @Override
    public FlightAirportModel clone() {
        try {
            // Object.clone copies every field, including inherited StationModel ones such as
            // selected; the String fields are shared, but strings cannot change.
            return (FlightAirportModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; the AssertionError marks a
            // broken invariant rather than a recoverable error.
            throw new AssertionError(e);
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCityNameEN(String cityNameEN) {
        this.cityNameEN = cityNameEN;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public void setCityAirportName(String cityAirportName) {
        this.cityAirportName = cityAirportName;
    }
}
