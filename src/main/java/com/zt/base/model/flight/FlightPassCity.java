/*
 * Describes one leg of a trip: its transport type, flight number, airline, aircraft, times,
 * airports and terminals, the arrival city, a stop time, and a notice title and text. Every value
 * is a string kept as given, so no time or duration is parsed here. A leg can hold subsegments of
 * this same class, so the legs form a tree. Each field has its own getter and setter and nothing
 * else, so filling or changing a leg never touches any other field.
 */
package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.List;

public class FlightPassCity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String transType;
    private String flightNumber;
    private String airlineName;
    private String airlineIcon;
    private String aircraftType;
    /**
     * Departure and arrival times are kept as separate strings. Nothing here checks that the
     * arrival comes after the departure.
     */
    private String departTime;
    private String arriveTime;
    private String departAirportName;
    private String departTerminal;
    private String arriveAirportName;
    private String arriveTerminal;
    private String arriveCityName;
    /**
     * Text as delivered, not a duration. Nothing here compares it with departTime or arriveTime.
     */
    private String stopTime;
    /**
     * The notice title and its content are separate optional strings, and either may be null when
     * the other is set.
     */
    private String notifyTitle;
    private String notifyContent;
    /**
     * Nested legs of the same class, null when absent. Each child can hold its own list, and this
     * class sets no depth limit, so code that walks the tree has to handle null at every level.
     */
    private List<FlightPassCity> subsegments;

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getAirlineIcon() {
        return airlineIcon;
    }

    public void setAirlineIcon(String airlineIcon) {
        this.airlineIcon = airlineIcon;
    }

    public String getAircraftType() {
        return aircraftType;
    }

    public void setAircraftType(String aircraftType) {
        this.aircraftType = aircraftType;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getDepartAirportName() {
        return departAirportName;
    }

    public void setDepartAirportName(String departAirportName) {
        this.departAirportName = departAirportName;
    }

    public String getDepartTerminal() {
        return departTerminal;
    }

    public void setDepartTerminal(String departTerminal) {
        this.departTerminal = departTerminal;
    }

    public String getArriveAirportName() {
        return arriveAirportName;
    }

    public void setArriveAirportName(String arriveAirportName) {
        this.arriveAirportName = arriveAirportName;
    }

    public String getArriveTerminal() {
        return arriveTerminal;
    }

    public void setArriveTerminal(String arriveTerminal) {
        this.arriveTerminal = arriveTerminal;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public List<FlightPassCity> getSubsegments() {
        return subsegments;
    }

    public void setSubsegments(List<FlightPassCity> subsegments) {
        this.subsegments = subsegments;
    }
}
