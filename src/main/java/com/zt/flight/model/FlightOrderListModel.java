/*
 * Holds one row of the flight order list: identity, state text, time, price and type, arrival
 * details, a set of status and action flags, and the trip's segments. It is a serializable bean
 * with plain getters and setters and no logic, so any consistency between fields, such as between
 * the flags and the state, rests with the code that fills or reads it.
 */
package com.zt.flight.model;

import java.io.Serializable;
import java.util.List;

/**
 * One order in the flight order list.
 */
public class FlightOrderListModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String orderNumber;
    /**
     * State is free text rather than a typed value, so any comparison against it depends on the
     * exact strings supplied.
     */
    private String orderState;
    private String orderTime;
    /**
     * A double, so sums or comparisons of prices may show floating-point rounding; it reads 0.0
     * when absent.
     */
    private double orderPrice;
    /**
     * orderType and hotelFlag are plain ints that default to 0; the values they may take are not
     * defined here.
     */
    private int orderType;
    private String departureTimeRemind;
    private String arrivalCityName;
    private String arrivalDate;
    private String deleteDes;
    private int hotelFlag;
    /**
     * The four boolean flags default to false, so an order whose source omits a flag reads as if
     * that flag were off.
     */
    private boolean payFlag;
    private boolean cancelFlag;
    private boolean deleteFlag;
    private boolean validFlag;
    private boolean international;
    /**
     * One FlightSegmentModel per segment, kept in list order; it is null until set, so callers
     * iterating it need a null check.
     */
    private List<FlightSegmentModel> flightSegments;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getDepartureTimeRemind() {
        return departureTimeRemind;
    }

    public void setDepartureTimeRemind(String departureTimeRemind) {
        this.departureTimeRemind = departureTimeRemind;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getDeleteDes() {
        return deleteDes;
    }

    public void setDeleteDes(String deleteDes) {
        this.deleteDes = deleteDes;
    }

    public int getHotelFlag() {
        return hotelFlag;
    }

    public void setHotelFlag(int hotelFlag) {
        this.hotelFlag = hotelFlag;
    }

    public boolean isPayFlag() {
        return payFlag;
    }

    public void setPayFlag(boolean payFlag) {
        this.payFlag = payFlag;
    }

    public boolean isCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(boolean cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public boolean isValidFlag() {
        return validFlag;
    }

    public void setValidFlag(boolean validFlag) {
        this.validFlag = validFlag;
    }

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public List<FlightSegmentModel> getFlightSegments() {
        return flightSegments;
    }

    public void setFlightSegments(List<FlightSegmentModel> flightSegments) {
        this.flightSegments = flightSegments;
    }
}
