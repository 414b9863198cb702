/*
 * Holds one city-to-country route as a serializable bean. The departure city and the arrival
 * country each come as a code plus a display name, and the bean also carries the lowest price, a
 * tag and the page the route is opened from. Every member is a plain getter or setter with no
 * checks, so any string field may be null until set.
 */
package com.zt.flight.model;

import java.io.Serializable;

/** The cheapest route from a city to a country: the two names, the lowest price and a tag. */
public class FlightCountryRoute implements Serializable {

    /**
     * Fixed serialization version. Changing it makes instances serialized earlier fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String departureCityCode;
    private String departureCityName;
    private String arrivalCountryCode;
    private String arrivalCountryName;
    /**
     * A double, so fractional prices fit, but it reads 0.0 when never set, and that cannot be told
     * apart from a real zero price.
     */
    private double lowestPrice;
    private String tag;
    /** The page the route is opened from. */
    private String fromPage;

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public String getArrivalCountryCode() {
        return arrivalCountryCode;
    }

    public void setArrivalCountryCode(String arrivalCountryCode) {
        this.arrivalCountryCode = arrivalCountryCode;
    }

    public String getArrivalCountryName() {
        return arrivalCountryName;
    }

    public void setArrivalCountryName(String arrivalCountryName) {
        this.arrivalCountryName = arrivalCountryName;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
