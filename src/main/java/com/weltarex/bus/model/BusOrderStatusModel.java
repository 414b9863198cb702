/*
 * Serializable snapshot of an order's state: a state value, its display text, the departure date
 * and time and the two station names, all strings set and read through plain accessors.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class BusOrderStatusModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * orderState and orderStatusStr are independent; setting one leaves the other as it was, so
     * callers update both together.
     */
    private String orderState;
    private String orderStatusStr;
    /**
     * Date and time stay as separate unparsed strings; any formatting or comparison is left to the
     * caller.
     */
    private String fromDate;
    private String fromTime;
    private String fromStationName;
    private String toStationName;

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public String getToStationName() {
        return toStationName;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }
}
