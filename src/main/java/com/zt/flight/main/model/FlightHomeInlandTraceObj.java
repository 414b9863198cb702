/*
 * Holds one traced domestic search as a serializable bean: child and infant flags, a trip-type
 * string and a list of legs.
 */
package com.zt.flight.main.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A domestic search of the flight home as traced: trip type, child/infant choice and its legs. */
public class FlightHomeInlandTraceObj implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean hasChild;
    private boolean hasBaby;
    private String flightWay;
    /**
     * The list is created once and is final, so it is never null; callers fill it through
     * getSegments, which returns this same list.
     */
    private final List<FlightHomeInlandTraceRoute> segments = new ArrayList<>();

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public boolean isHasBaby() {
        return hasBaby;
    }

    public void setHasBaby(boolean hasBaby) {
        this.hasBaby = hasBaby;
    }

    public String getFlightWay() {
        return flightWay;
    }

    public void setFlightWay(String flightWay) {
        this.flightWay = flightWay;
    }

    public List<FlightHomeInlandTraceRoute> getSegments() {
        return segments;
    }
}
