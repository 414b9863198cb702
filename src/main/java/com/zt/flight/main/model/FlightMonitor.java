package com.zt.flight.main.model;

import java.io.Serializable;

/**
 * A flight route to watch (low-price monitor) as a screen hands it to the monitors page, which creates the watch when
 * the route is named (FlightDateMonitor.createMonitor); the page it was asked from.
 */
public class FlightMonitor implements Serializable {

    private static final long serialVersionUID = 1L;

    public String fromPage;

    // the route to watch, as the international round list fills it
    private int orderType;
    private String departureCityCode;
    private String departureCityName;
    private boolean depIsGlobal;
    private String arrivalCityCode;
    private String arrivalCityName;
    private boolean arrIsGlobal;
    private String departureDateRange;
    private boolean globalCity;
    private boolean roundMonitor;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public void setDepIsGlobal(boolean depIsGlobal) {
        this.depIsGlobal = depIsGlobal;
    }

    public void setArrivalCityCode(String arrivalCityCode) {
        this.arrivalCityCode = arrivalCityCode;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public void setArrIsGlobal(boolean arrIsGlobal) {
        this.arrIsGlobal = arrIsGlobal;
    }

    public void setDepartureDateRange(String departureDateRange) {
        this.departureDateRange = departureDateRange;
    }

    public void setGlobalCity(boolean globalCity) {
        this.globalCity = globalCity;
    }

    public void setRoundMonitor(boolean roundMonitor) {
        this.roundMonitor = roundMonitor;
    }

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public String getDepartureDateRange() {
        return departureDateRange;
    }

    public boolean isGlobalCity() {
        return globalCity;
    }
}
