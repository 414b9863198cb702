/*
 * Holds an invoice delivery choice: its type as a string and its price as a double. The price
 * reads 0.0 until it is set.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

public class FlightInvoiceRelateModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String deliveryType;
    private double deliveryPrice;

    public String getDeliveryType() {
        return deliveryType;
    }

    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }
}
