package com.zt.flight.model;

import java.io.Serializable;

/**
 * The notice row of the domestic one-way list when it was opened from a nearby-airport pick:
 * the notice text.
 */
public class FlightNearbyNotice implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nearbyNotice;

    public String getNearbyNotice() {
        return nearbyNotice;
    }

    public void setNearbyNotice(String nearbyNotice) {
        this.nearbyNotice = nearbyNotice;
    }
}
