package com.galmera.flight.comparator;

import com.galmera.flight.model.Flight;

import java.util.Comparator;

/**
 * Orders flights by departure time ("yyyy-MM-dd HH:mm:ss" text, which sorts like the clock); the
 * list's time sort uses it, FlightFareComparator sorts by price.
 */
public class FlightPriceComparator implements Comparator<Flight> {

    private boolean ascending = true;// 默认升序

    @Override
    public int compare(Flight flight1, Flight flight2) {
        String time1 = flight1.getDptTime() == null ? "" : flight1.getDptTime();
        String time2 = flight2.getDptTime() == null ? "" : flight2.getDptTime();
        return ascending ? time1.compareTo(time2) : time2.compareTo(time1);
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }
}
