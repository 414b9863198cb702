package com.zt.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Lowest prices of a domestic route, one entry per day.
 */
public class FlightDomesticLowPrice {
    private List<LowestPriceInfo> results = new ArrayList<>();

    public List<LowestPriceInfo> getResults() {
        return results;
    }

    public void setResults(List<LowestPriceInfo> results) {
        this.results = results;
    }
}
