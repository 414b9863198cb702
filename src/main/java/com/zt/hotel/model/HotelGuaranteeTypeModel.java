/*
 * Names one guarantee choice and its price.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelGuaranteeTypeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * A double, 0.0 when missing, so a free choice and an absent price look the same.
     */
    private double price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
