/*
 * Gathers everything one order submission needs into a serializable bean that callers fill through
 * setters before handing it on. The segment and passenger lists are stored by reference, so later
 * edits to those lists show up in this object. The two tokens and the product code are kept as
 * opaque strings and are never read or checked here. productType defaults to 0 until set.
 */
package com.zt.flight.model;

import com.zt.base.model.PassengerModel;
import com.zt.base.model.flight.QueryFlightSegmentModel;

import java.io.Serializable;
import java.util.List;

/**
 * The order the domestic order form hands to the script flight_createOrder: the chosen segments (with their
 * cabins), the passengers, the contact phone and the tokens the cabin-detail answer carried for the booking.
 */
public class SubmitFlightOrderModel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Kept as the list given; a null or empty list is accepted here without complaint, and list
     * order is the caller's.
     */
    private List<QueryFlightSegmentModel> flightSegments;
    private List<PassengerModel> passengers;
    private String contactPhone;
    private String mainProductCode;
    private int productType;
    /**
     * Both tokens are stored as received; this class neither parses nor validates either one.
     */
    private String favToken;
    private String pataToken;

    public List<QueryFlightSegmentModel> getFlightSegments() {
        return flightSegments;
    }

    public void setFlightSegments(List<QueryFlightSegmentModel> flightSegments) {
        this.flightSegments = flightSegments;
    }

    public List<PassengerModel> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<PassengerModel> passengers) {
        this.passengers = passengers;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getMainProductCode() {
        return mainProductCode;
    }

    public void setMainProductCode(String mainProductCode) {
        this.mainProductCode = mainProductCode;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getFavToken() {
        return favToken;
    }

    public void setFavToken(String favToken) {
        this.favToken = favToken;
    }

    public String getPataToken() {
        return pataToken;
    }

    public void setPataToken(String pataToken) {
        this.pataToken = pataToken;
    }
}
