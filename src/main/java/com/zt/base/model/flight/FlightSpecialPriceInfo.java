package com.zt.base.model.flight;

import java.io.Serializable;

/**
 * A radar fare's special offer: type 1 a lower price, type 2 a cash-back ("返") of price on the vendor's fare.
 */
public class FlightSpecialPriceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private double price;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
