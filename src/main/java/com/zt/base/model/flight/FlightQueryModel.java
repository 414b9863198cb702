package com.zt.base.model.flight;

import java.io.Serializable;

public class FlightQueryModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String departCityCode;
    private String arriveCityCode;
    private String departStationName;
    private String arriveStationName;
    private String departDate;
    private String nextDepartDate;
    private String fromStation;
    private String toStation;
    private String fromAirportName;
    private String toAirportName;
    private boolean isRoundTrip;
    private boolean fromTransfer;
    private boolean hasChild;
    private String flightNumber;
    private String fromPage;
    private int index;
    private String transferState;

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

    public String getDepartStationName() {
        return departStationName;
    }

    public void setDepartStationName(String departStationName) {
        this.departStationName = departStationName;
    }

    public String getArriveStationName() {
        return arriveStationName;
    }

    public void setArriveStationName(String arriveStationName) {
        this.arriveStationName = arriveStationName;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getNextDepartDate() {
        return nextDepartDate;
    }

    public void setNextDepartDate(String nextDepartDate) {
        this.nextDepartDate = nextDepartDate;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public void setFromAirportName(String fromAirportName) {
        this.fromAirportName = fromAirportName;
    }

    public void setToAirportName(String toAirportName) {
        this.toAirportName = toAirportName;
    }

    public boolean getIsRoundTrip() {
        return isRoundTrip;
    }

    public void setRoundTrip(boolean roundTrip) {
        this.isRoundTrip = roundTrip;
    }

    public boolean isFromTransfer() {
        return fromTransfer;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTransferState(String transferState) {
        this.transferState = transferState;
    }
}
