/*
 * Plain bean of strings with getters and setters; exchangeStation swaps the departure name and
 * code with the arrival name and code as pairs, leaving type and date as they were, and the
 * show-name getters return the raw names unchanged.
 */
package com.zt.train6.model;

import java.io.Serializable;

/**
 * A search between two places (stations, cities, airports) typed by keyword; type tells the traffic kind.
 */
public class KeywordQuery implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String type;
    private String departureName;
    private String departureCode;
    private String arrivalName;
    private String arrivalCode;
    private String departureDate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDepartureName() {
        return departureName;
    }

    public void setDepartureName(String departureName) {
        this.departureName = departureName;
    }

    public String getDepartureCode() {
        return departureCode;
    }

    public void setDepartureCode(String departureCode) {
        this.departureCode = departureCode;
    }

    public String getArrivalName() {
        return arrivalName;
    }

    public void setArrivalName(String arrivalName) {
        this.arrivalName = arrivalName;
    }

    public String getArrivalCode() {
        return arrivalCode;
    }

    public void setArrivalCode(String arrivalCode) {
        this.arrivalCode = arrivalCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    /**
     * Swaps departure and arrival.
     */
    public void exchangeStation() {
        // Both departure values are saved before being overwritten; e.g. A/a to B/b becomes B/b to
        // A/a, each name staying with its code.
        String name = departureName;
        String code = departureCode;
        departureName = arrivalName;
        departureCode = arrivalCode;
        arrivalName = name;
        arrivalCode = code;
    }

    /**
     * Same value as getDepartureName; no separate display name is kept.
     */
    public String getDepartureShowName() {
        return departureName;
    }

    public String getArrivalShowName() {
        return arrivalName;
    }
}
