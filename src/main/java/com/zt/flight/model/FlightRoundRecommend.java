/*
 * Holds one recommended round trip: city codes and names, departure and return dates, a price and
 * a display style. It is the element type of both FlightRoundRecommendResponse.results and
 * FlightNearbyRecommendationResponse.roundTrips.
 */
package com.zt.flight.model;

import java.io.Serializable;

/**
 * A cheaper round trip offered in the domestic one-way list: its route and dates, its price,
 * and the row style the list shows it in (0 the upper placement, else the lower one).
 */
public class FlightRoundRecommend implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int that defaults to 0, so an entry whose style is never set takes the upper placement.
     * Any other value, negatives included, means the lower one.
     */
    private int style;
    private String departureCityCode;
    private String departureCityName;
    private String arrivalCityCode;
    private String arrivalCityName;
    private String departureDate;
    /**
     * Both dates are plain strings, and nothing here checks that the return date falls after the
     * departure date.
     */
    private String returnDate;
    /**
     * Double price that reads 0.0 when absent; nothing here compares it with a one-way fare.
     */
    private double price;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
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

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public void setArrivalCityCode(String arrivalCityCode) {
        this.arrivalCityCode = arrivalCityCode;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
