/*
 * A plain bean of four strings with getters and setters; unlike the train6 models it does not
 * implement Serializable.
 */
package com.zt.union.model;

/** One coming trip of the account (train, flight, bus ...), as the trip reminder lists it. */
public class RemindTrip {
    private String trafficType;
    private String title;
    /**
     * Departure time is kept as text; NewRecentTripView leaves an empty one out of the trip's row.
     */
    private String departureTime;
    private String jumpUrl;

    public String getTrafficType() {
        return trafficType;
    }

    public void setTrafficType(String trafficType) {
        this.trafficType = trafficType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
