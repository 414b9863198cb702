/*
 * Serializable holder for one entry of a FlightRecommendRoute list: the two city names, a depart
 * date with its day of week as display strings, a price, and the FlightQueryModel for that route.
 * Values are only stored and returned. Nothing here derives or checks any field against another.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

public class FlightRecommendItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String departCityName;
    private String arriveCityName;
    private String departDate;
    /**
     * Held apart from departDate and never checked against it, so the two can disagree if they are
     * set separately.
     */
    private String departDayOfWeek;
    private double price;
    private FlightQueryModel queryModel;

    public String getDepartCityName() {
        return departCityName;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getDepartDayOfWeek() {
        return departDayOfWeek;
    }

    public double getPrice() {
        return price;
    }

    public FlightQueryModel getQueryModel() {
        return queryModel;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setDepartDayOfWeek(String departDayOfWeek) {
        this.departDayOfWeek = departDayOfWeek;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQueryModel(FlightQueryModel queryModel) {
        this.queryModel = queryModel;
    }
}
