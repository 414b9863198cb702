package ctrip.android.location;

import java.io.Serializable;

/**
 * Stands in for the location SDK's geo address (not shipped here): the place a position was resolved to.
 */
public class CTGeoAddress implements Serializable {
    public String country;
    public String city;
    public double latitude;
    public double longitude;
    public String detailAddress;
    /** Places of interest near the position, nearest first. */
    public java.util.ArrayList<CTNearbyPOI> pois = new java.util.ArrayList<>();

    /** A place of interest near the position. */
    public static class CTNearbyPOI implements Serializable {
        public String name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
