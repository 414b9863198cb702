package com.zt.flight.main.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Lowest prices of an international trip by month: one tag per month (its month key and lowest price).
 */
public class FlightIntlLowestPrice {
    private List<FlightDateMonthModel> priceTagList = new ArrayList<>();

    public List<FlightDateMonthModel> getPriceTagList() {
        return priceTagList;
    }

    public void setPriceTagList(List<FlightDateMonthModel> priceTagList) {
        this.priceTagList = priceTagList;
    }
}
