/*
 * Serializable bean for one flight leg: the flight and carrier, the cities and terminals, the
 * depart and arrive times, the duration, and the cabin and rules text. Values go in and out
 * unchanged, with no parsing, validation or derivation. Any consistency between the times and
 * costTime is left to whoever fills the object.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/**
 * One flight of a flight-change notice (the original or the new one): segment type 1 is the outbound trip, 2 the
 * return; times are "yyyy-MM-dd HH:mm:ss" strings.
 */
public class FlightSegment implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only 1 and 2 carry a meaning under the class comment. Any other int, including the default 0
     * when never set, is stored as given.
     */
    private int segmentType;
    private String flightNumber;
    /**
     * The name and the icon string are passed through unchanged; nothing here loads or checks the
     * icon.
     */
    private String airCompanyName;
    private String airCompanyIcon;
    private String departCityName;
    private String arriveCityName;
    private String departTerminal;
    private String arriveTerminal;
    /**
     * Kept as text and never parsed here, so a value in the wrong format shows up only where it is
     * read.
     */
    private String departDateTime;
    private String arriveDateTime;
    /**
     * Stored as its own string rather than computed from departDateTime and arriveDateTime.
     * Changing either time leaves it stale unless it is set as well.
     */
    private String costTime;

    public int getSegmentType() {
        return segmentType;
    }

    public void setSegmentType(int segmentType) {
        this.segmentType = segmentType;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getAirCompanyName() {
        return airCompanyName;
    }

    public void setAirCompanyName(String airCompanyName) {
        this.airCompanyName = airCompanyName;
    }

    public String getAirCompanyIcon() {
        return airCompanyIcon;
    }

    public void setAirCompanyIcon(String airCompanyIcon) {
        this.airCompanyIcon = airCompanyIcon;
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

    public String getDepartTerminal() {
        return departTerminal;
    }

    public void setDepartTerminal(String departTerminal) {
        this.departTerminal = departTerminal;
    }

    public String getArriveTerminal() {
        return arriveTerminal;
    }

    public void setArriveTerminal(String arriveTerminal) {
        this.arriveTerminal = arriveTerminal;
    }

    public String getDepartDateTime() {
        return departDateTime;
    }

    public void setDepartDateTime(String departDateTime) {
        this.departDateTime = departDateTime;
    }

    public String getArriveDateTime() {
        return arriveDateTime;
    }

    public void setArriveDateTime(String arriveDateTime) {
        this.arriveDateTime = arriveDateTime;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    private String cabinName;
    /**
     * Free text passed through as given; its content is not interpreted here.
     */
    private String retAndResRules;

    public String getCabinName() {
        return cabinName;
    }

    public void setCabinName(String cabinName) {
        this.cabinName = cabinName;
    }

    public String getRetAndResRules() {
        return retAndResRules;
    }

    public void setRetAndResRules(String retAndResRules) {
        this.retAndResRules = retAndResRules;
    }
}
