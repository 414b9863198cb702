package com.zt.flight.model;

import java.io.Serializable;

/** Where a flight list places its recommendation cards: the row of the country card (the list's length at most). */
public class FlightRecommendInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int countryPos;

    public int getCountryPos() {
        return countryPos;
    }

    public void setCountryPos(int countryPos) {
        this.countryPos = countryPos;
    }
}
