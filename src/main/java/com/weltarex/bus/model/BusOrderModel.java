/*
 * Serializable pair of order identifiers, orderId and orderNumber, both stored as strings with no
 * checks.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class BusOrderModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Two separate fields; nothing here keeps them consistent with each other.
     */
    private String orderId;
    private String orderNumber;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
