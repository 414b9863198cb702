/*
 * Pairs a search keyword with the FlightFuzzySearchItem trees found for it. Both fields start
 * null, so callers must check items before iterating.
 */
package com.zt.flight.model;

import java.io.Serializable;
import java.util.List;

public class FlightFuzzySearchResult implements Serializable {

    private String keyword;
    private List<FlightFuzzySearchItem> items;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<FlightFuzzySearchItem> getItems() {
        return items;
    }

    public void setItems(List<FlightFuzzySearchItem> items) {
        this.items = items;
    }
}
