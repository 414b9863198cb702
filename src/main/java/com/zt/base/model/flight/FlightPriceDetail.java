package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.List;

/**
 * One titled section of an order's price breakdown (tickets, taxes, extras ...) with its priced items.
 */
public class FlightPriceDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private List<FlightPriceItem> priceDetails;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FlightPriceItem> getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(List<FlightPriceItem> priceDetails) {
        this.priceDetails = priceDetails;
    }
}
