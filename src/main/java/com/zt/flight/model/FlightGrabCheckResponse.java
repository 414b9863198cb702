package com.zt.flight.model;

import java.io.Serializable;

/**
 * The grab check of a one-way route: the reminder text shown when a grab was created.
 */
public class FlightGrabCheckResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String remindMeDesc;

    /** The route's monitor order when it is monitored already; empty or null when not. */
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getRemindMeDesc() {
        return remindMeDesc;
    }

    public void setRemindMeDesc(String remindMeDesc) {
        this.remindMeDesc = remindMeDesc;
    }
}
