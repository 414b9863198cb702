package com.galmera.flight.comparator;

import com.galmera.flight.model.Flight;

import java.util.Comparator;

/**
 * Orders flights by their shown price (apr); the lists' price sort uses it, FlightPriceComparator
 * sorts by departure time.
 */
public class FlightFareComparator implements Comparator<Flight> {

    private boolean ascending = true;// 默认升序

    @Override
    public int compare(Flight flight1, Flight flight2) {
        return ascending ? Double.compare(flight1.getApr(), flight2.getApr())
                : Double.compare(flight2.getApr(), flight1.getApr());
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }
}
