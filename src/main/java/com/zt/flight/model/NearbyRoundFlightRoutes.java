package com.zt.flight.model;

import java.io.Serializable;

/** A cheapest round trip from a nearby city: its cities, both dates and the lowest price. */
public class NearbyRoundFlightRoutes implements Serializable {

    private static final long serialVersionUID = 1L;

    public String departureCityCode;
    public String departureCityName;
    public String arrivalCityCode;
    public String arrivalCityName;
    public String goTripDate;
    public String backTripDate;
    public String dateDescription;
    public double lowestPrice;
    public String fromPage;
}
