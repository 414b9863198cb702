package com.zt.flight.model;

import java.io.Serializable;
import java.util.List;

public class NearbyAirportResponse implements Serializable {

    private String showPlace;
    private List<FlightNearbyRoute> lowestPriceFlightRoutes;

    public String getShowPlace() {
        return showPlace;
    }

    public void setShowPlace(String showPlace) {
        this.showPlace = showPlace;
    }

    public List<FlightNearbyRoute> getLowestPriceFlightRoutes() {
        return lowestPriceFlightRoutes;
    }

    public void setLowestPriceFlightRoutes(List<FlightNearbyRoute> lowestPriceFlightRoutes) {
        this.lowestPriceFlightRoutes = lowestPriceFlightRoutes;
    }
}
