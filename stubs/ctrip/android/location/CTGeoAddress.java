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
}
