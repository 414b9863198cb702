package com.zt.flight.global.model;

import com.zt.base.model.LowestPriceInfo;

import java.util.HashMap;

/**
 * Lowest prices grouped for display: each month's lowest ("lowest value", by month key), each day's price (by day
 * key) and the price range over all days.
 */
public class FlightLowestPriceModel {
    private final HashMap<String, LowestPriceInfo> lowestValue = new HashMap<>();
    private HashMap<String, LowestPriceInfo> priceInfoList = new HashMap<>();
    private double minPrice;
    private double maxPrice;

    public HashMap<String, LowestPriceInfo> getLowestValue() {
        return lowestValue;
    }

    public HashMap<String, LowestPriceInfo> getPriceInfoList() {
        return priceInfoList;
    }

    public void setPriceInfoList(HashMap<String, LowestPriceInfo> priceInfoList) {
        this.priceInfoList = priceInfoList;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }
}
