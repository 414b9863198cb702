/*
 * One priced line: a title, a price, a count, a unit and a type string.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

public class FlightPriceItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private double price;
    /**
     * Kept apart from price. This class computes no total from the two, so price times count is
     * never stored here.
     */
    private int count;
    private String type;
    private String unit;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
