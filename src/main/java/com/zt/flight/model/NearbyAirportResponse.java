/*
 * Carries one nearby-airport answer as plain bean state: a display place string, the cheapest
 * one-way routes, the cheapest round trips and one cheapest country route. Each getter returns the
 * stored reference itself, so editing a returned list changes this object. Setters keep the given
 * list without copying, and unset fields stay null.
 */
package com.zt.flight.model;

import java.io.Serializable;
import java.util.List;

public class NearbyAirportResponse implements Serializable {

    private String showPlace;
    /**
     * Both route lists stay null until set; nothing here turns null into an empty list.
     */
    private List<FlightNearbyRoute> lowestPriceFlightRoutes;
    private List<NearbyRoundFlightRoutes> lowestPriceRoundFlightRoutes;
    private FlightCountryRoute lowestPriceCountry;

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

    public List<NearbyRoundFlightRoutes> getLowestPriceRoundFlightRoutes() {
        return lowestPriceRoundFlightRoutes;
    }

    public void setLowestPriceRoundFlightRoutes(List<NearbyRoundFlightRoutes> lowestPriceRoundFlightRoutes) {
        this.lowestPriceRoundFlightRoutes = lowestPriceRoundFlightRoutes;
    }

    public FlightCountryRoute getLowestPriceCountry() {
        return lowestPriceCountry;
    }

    public void setLowestPriceCountry(FlightCountryRoute lowestPriceCountry) {
        this.lowestPriceCountry = lowestPriceCountry;
    }
}
