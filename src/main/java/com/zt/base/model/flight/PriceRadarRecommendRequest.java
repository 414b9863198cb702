/*
 * Carries the route as city codes, not names, next to a date string.
 * PriceRadarRecommendResponse.FlightInfo holds the same codes and adds the names. Every field
 * starts null and goes out unchanged.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/** The flight home's price radar request: the route and the depart date to watch. */
public class PriceRadarRecommendRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String departCityCode;
    private String arriveCityCode;
    /**
     * No format is enforced; the string goes out exactly as set.
     */
    private String departDate;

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

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }
}
