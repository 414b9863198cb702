package com.zt.flight.main.model;

import com.zt.base.calender.MonthEntity;

import java.io.Serializable;

/**
 * A month row of the flight multi-date picker: the month ("yyyy-MM"), its days and the state of its price info
 * (0 none, 2 loaded), with the month's lowest price where an answer gave one.
 */
public class FlightDateMonthModel implements Serializable {
    private String flightDate;
    private transient MonthEntity monthEntity;
    private int infoStatus;
    private String price;

    public FlightDateMonthModel() {
    }

    public FlightDateMonthModel(String flightDate) {
        this.flightDate = flightDate;
    }

    public FlightDateMonthModel(String flightDate, MonthEntity monthEntity) {
        this.flightDate = flightDate;
        this.monthEntity = monthEntity;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public MonthEntity getMonthEntity() {
        return monthEntity;
    }

    public int getInfoStatus() {
        return infoStatus;
    }

    public void setInfoStatus(int infoStatus) {
        this.infoStatus = infoStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
