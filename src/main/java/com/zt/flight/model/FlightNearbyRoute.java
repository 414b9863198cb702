/*
 * Extends FlightModel with the fields of an alternative route. These are departure and arrival as
 * city code plus name, a departure date, the lowest price, distance information and an ordering
 * number. As a FlightModel subtype, it can share one list with ordinary flights. All added members
 * are plain accessors without validation, so strings stay null and numbers stay 0 until set.
 */
package com.zt.flight.model;

import com.zt.base.model.flight.FlightModel;

/**
 * A cheaper route from or to a nearby airport, shown as a row among the flights of the list.
 */
public class FlightNearbyRoute extends FlightModel {

    /**
     * Keep this serialization version fixed so rows serialized earlier still load.
     */
    private static final long serialVersionUID = 1L;

    private String departureCityCode;
    private String departureCityName;
    private String arrivalCityCode;
    private String arrivalCityName;
    private String departureDate;
    private double lowestPrice;
    /**
     * Distance is held twice, as distance and as distanceDescription, both strings. Neither is
     * parsed here, so any formatting comes from whoever fills them.
     */
    private String distanceDescription;
    /**
     * A single city name beside the departure and arrival names; nothing here ties it to either
     * end of the route.
     */
    private String cityName;
    private String distance;
    /**
     * Defaults to 0 when unset; nothing in this class sorts by it or rejects duplicates.
     */
    private int sequence;

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public void setArrivalCityCode(String arrivalCityCode) {
        this.arrivalCityCode = arrivalCityCode;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getDistanceDescription() {
        return distanceDescription;
    }

    public void setDistanceDescription(String distanceDescription) {
        this.distanceDescription = distanceDescription;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
