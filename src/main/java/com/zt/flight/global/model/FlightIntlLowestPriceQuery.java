package com.zt.flight.global.model;

import java.io.Serializable;

/**
 * Lowest-price query of an international route: cities, trip type (0 one way, 1 round trip), stay days, and for a
 * round trip the fixed date of the other leg (departDate when picking the return, arrivalDate when picking the
 * depart; the leg being picked stays "").
 */
public class FlightIntlLowestPriceQuery implements Serializable {
    private static final long serialVersionUID = 1L;
    private String departCityCode;
    private String arriveCityCode;
    private int tripType;
    private int stayDays;
    private String departDate;
    private String arrivalDate;

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public int getStayDays() {
        return stayDays;
    }

    public void setStayDays(int stayDays) {
        this.stayDays = stayDays;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    /** Cache key of the answer: every field that changes it. */
    public String genPostKey() {
        return departCityCode + "-" + arriveCityCode + "-" + tripType + "-" + stayDays + "-" + departDate + "-" + arrivalDate;
    }
}
