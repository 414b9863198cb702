/*
 * Holds one leg of an order in the order list. It carries a segment type, departure and arrival
 * city names, departure date-time text, airline name, flight number, cabin name and a
 * shared-flight flag. It is the element type of FlightOrderListModel.flightSegments.
 */
package com.zt.flight.model;

import java.io.Serializable;

/**
 * One flight segment of an order in the order list.
 */
public class FlightSegmentModel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Plain int defaulting to 0; its allowed values are not defined here.
     */
    private int segmentType;
    private String departCityName;
    private String arriveCityName;
    /**
     * Date and time together in one string, not parsed or validated here.
     */
    private String departDateTime;
    private String airCompanyName;
    private String flightNumber;
    private String cabinName;
    /**
     * Its accessors are getIsShare and setIsShare rather than isShare(), so under JavaBeans naming
     * the property is isShare; renaming them changes the property name that reflection-based tools
     * see.
     */
    private boolean isShare;

    public int getSegmentType() {
        return segmentType;
    }

    public void setSegmentType(int segmentType) {
        this.segmentType = segmentType;
    }

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public String getDepartDateTime() {
        return departDateTime;
    }

    public void setDepartDateTime(String departDateTime) {
        this.departDateTime = departDateTime;
    }

    public String getAirCompanyName() {
        return airCompanyName;
    }

    public void setAirCompanyName(String airCompanyName) {
        this.airCompanyName = airCompanyName;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getCabinName() {
        return cabinName;
    }

    public void setCabinName(String cabinName) {
        this.cabinName = cabinName;
    }

    public boolean getIsShare() {
        return isShare;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }
}
