/*
 * Serializable wrapper for a list of FlightRecommendItem entries. The list is stored and returned
 * by reference, without a copy, and is null until set.
 */
package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.List;

public class FlightRecommendRoute implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<FlightRecommendItem> recommendList;

    public List<FlightRecommendItem> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<FlightRecommendItem> recommendList) {
        this.recommendList = recommendList;
    }
}
