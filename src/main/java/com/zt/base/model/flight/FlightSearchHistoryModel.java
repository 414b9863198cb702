/*
 * Each city is stored twice, as a display name and as a code, in separate fields that nothing here
 * keeps in step. Dates are plain strings, and no format is checked. Every field is set and read on
 * its own and starts as null.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/** A flight search kept in the search history: the two cities and the dates searched. */
public class FlightSearchHistoryModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String departCityName;
    private String departCityCode;
    private String arriveCityName;
    private String arriveCityCode;
    private String departDate;
    /**
     * Null when never set; this class has no other field that marks a search as one-way or return.
     */
    private String returnDate;

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }
}
