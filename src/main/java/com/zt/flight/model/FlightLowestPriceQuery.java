/*
 * Serializable request for a lowest-price lookup between two cities. It carries two pairs of
 * city-code fields (depart/arrive and departure/arrival), a domestic flag stored as an int, and
 * round-trip, segment, trip-type, version and date fields. genPostKey joins every field into one
 * dash-separated string.
 */
package com.zt.flight.model;

import java.io.Serializable;

public class FlightLowestPriceQuery implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int QUERY_TYPE_INLAND = 0;
    public static final int QUERY_TYPE_GLOBAL = 1;
    private String departCityCode;
    private String arriveCityCode;
    /**
     * Stored as 1 or 0 rather than as a boolean: the three-argument constructor maps true to 1 and
     * false to 0, and the other constructors leave it at 0.
     */
    private int isDomestic;
    // the leg the calendar asks prices for (set by the multi-date picker before each request)
    private boolean isRoundTrip;
    private int segmentNo;
    private int tripType;
    private int version;
    private String departDate;
    private String arrivalDate;
    private String arrivalCityCode;
    private String departureCityCode;

    /**
     * Leaves every field at its default: null codes and dates, 0 for the numbers, and false for
     * round trip.
     */
    public FlightLowestPriceQuery() {
        super();
    }
    /**
     * Sets only the depart/arrive pair; the departure/arrival pair stays null until its setters
     * are called.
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

    public boolean isRoundTrip() {
        return isRoundTrip;
    }

    public void setRoundTrip(boolean roundTrip) {
        isRoundTrip = roundTrip;
    }

    public int getSegmentNo() {
        return segmentNo;
    }

    public void setSegmentNo(int segmentNo) {
        this.segmentNo = segmentNo;
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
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

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public void setArrivalCityCode(String arrivalCityCode) {
        this.arrivalCityCode = arrivalCityCode;
    }

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    /** Cache key of the prices this query asks for: every field that changes the answer. */
    public String genPostKey() {
        // The field order is fixed and departureCityCode comes before arrivalCityCode; a null
        // field appears as the text null. For example, codes A and B from the two-argument
        // constructor give A-B-0-false-0-0-0-null-null-null-null. Both city pairs are part of the
        // key, so filling one pair but not the other gives a different key.
        return departCityCode + "-" + arriveCityCode + "-" + isDomestic + "-" + isRoundTrip + "-" + segmentNo + "-"
                + tripType + "-" + version + "-" + departDate + "-" + arrivalDate + "-" + departureCityCode + "-"
                + arrivalCityCode;
    }
}
