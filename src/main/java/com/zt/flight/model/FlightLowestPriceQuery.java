package com.zt.flight.model;

import java.io.Serializable;

public class FlightLowestPriceQuery implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int QUERY_TYPE_INLAND = 0;
    public static final int QUERY_TYPE_GLOBAL = 1;
    private String departCityCode;
    private String arriveCityCode;
    /**
     * Stored as an int: the boolean constructor maps true to 1 and false to 0.
     */
    private int isDomestic;

    public FlightLowestPriceQuery() {
        super();
    }
    /**
     * Leaves isDomestic at 0, the same as passing false.
     */
    public FlightLowestPriceQuery(String departCityCode, String arriveCityCode) {
        super();
        this.departCityCode = departCityCode;
        this.arriveCityCode = arriveCityCode;
    }

    public FlightLowestPriceQuery(String departCityCode, String arriveCityCode, boolean isDomestic) {
        super();
        this.departCityCode = departCityCode;
        this.arriveCityCode = arriveCityCode;
        this.isDomestic = isDomestic ? 1 : 0;
    }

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
    public int getIsDomestic() {
        return isDomestic;
    }
    public void setIsDomestic(int isDomestic) {
        this.isDomestic = isDomestic;
    }
}
