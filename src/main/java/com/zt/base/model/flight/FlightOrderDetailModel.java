/*
 * Gathers one flight order: its number, its list of segments, a state description, a price and a
 * pay flag. The price and the state are stored as given and are not derived from the segments.
 */
package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.List;

public class FlightOrderDetailModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNumber;
    /**
     * Each entry pairs a booked segment with any change to it. The getter returns this same list,
     * not a copy.
     */
    private List<FlightOrderSegmentModel> flightSegments;
    private String orderStateDesc;
    private double orderPrice;
    /**
     * False until setPayFlag is called.
     */
    private boolean payFlag;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public List<FlightOrderSegmentModel> getFlightSegments() {
        return flightSegments;
    }

    public boolean isPayFlag() {
        return payFlag;
    }

    public void setPayFlag(boolean payFlag) {
        this.payFlag = payFlag;
    }

    public void setFlightSegments(List<FlightOrderSegmentModel> flightSegments) {
        this.flightSegments = flightSegments;
    }

    public String getOrderStateDesc() {
        return orderStateDesc;
    }

    public void setOrderStateDesc(String orderStateDesc) {
        this.orderStateDesc = orderStateDesc;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }
}
