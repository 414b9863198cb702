/*
 * Serializable segment entry held in FlightValidationModel's segment list, with depart city name,
 * arrival city name and depart time as strings stored exactly as set, so the time's format is
 * whatever the caller supplies.
 */
package com.zt.flight.model;

import java.io.Serializable;

public class FlightValidationSegment implements Serializable {
    private static final long serialVersionUID = 1L;
    private String departCityName;
    private String arrivalCityName;
    private String departTime;

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }
}
