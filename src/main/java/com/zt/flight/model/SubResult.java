/*
 * Wraps a single order number string in a serializable bean; the value stays null until
 * setOrderNumber is called.
 */
package com.zt.flight.model;

import java.io.Serializable;

/**
 * The created order as flight_createOrder answers it.
 */
public class SubResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
