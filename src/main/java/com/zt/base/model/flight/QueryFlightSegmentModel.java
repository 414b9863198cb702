/*
 * Serializable description of one flight segment and the fare chosen on it. The date, city codes
 * and flight number identify the flight. Airline, cabin, price, product code and type, vendor name
 * and a booking-info object describe the fare. Every field is stored and returned as given;
 * nothing here validates or links them.
 */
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

    public String getDepartDate() {
        return departDate;
    }

    public String getDepartCityCode() {
        return departCityCode;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    private String airlineCode;
    private String cabinCode;
    /**
     * A double with no currency or rounding applied; it is 0 when never set.
     */
    private double price;
    private String productCode;
    /**
     * A string rather than an enum, so any value is accepted and passed through.
     */
    private String productType;
    private String vendorName;
    /**
     * Null unless set; the object is held by reference, not copied.
     */
    private QunarBookingInfo qunarBookingInfo;
    /**
     * Defaults to 0 when never set, so an unset index can't be told apart from an explicit 0.
     */
    private int routeIndex;

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getCabinCode() {
        return cabinCode;
    }

    public void setCabinCode(String cabinCode) {
        this.cabinCode = cabinCode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public QunarBookingInfo getQunarBookingInfo() {
        return qunarBookingInfo;
    }

    public void setQunarBookingInfo(QunarBookingInfo qunarBookingInfo) {
        this.qunarBookingInfo = qunarBookingInfo;
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    public void setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
    }
}
