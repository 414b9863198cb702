package com.zt.base.model.flight;

import java.io.Serializable;

public class QueryFlightSegmentModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String departDate;
    private String departCityCode;
    private String arriveCityCode;
    private String flightNumber;

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }
}
