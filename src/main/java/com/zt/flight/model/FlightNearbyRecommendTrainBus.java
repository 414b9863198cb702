package com.zt.flight.model;

import java.io.Serializable;

/**
 * A train or bus recommended when a route has no flights: the cities and day of the search it opens.
 */
public class FlightNearbyRecommendTrainBus implements Serializable {

    private static final long serialVersionUID = 1L;

    private String departureCityName;
    private String arrivalCityName;
    private String departureDate;

    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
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
}
