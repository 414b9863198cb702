/*
 * Wraps the recommended round trips in a results list that stays null when none was set, so
 * readers must null-check it before use.
 */
package com.zt.flight.model;

import java.util.List;
import java.io.Serializable;

/**
 * The round trips recommended for a one-way route.
 */
public class FlightRoundRecommendResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<FlightRoundRecommend> results;

    public List<FlightRoundRecommend> getResults() {
        return results;
    }

    public void setResults(List<FlightRoundRecommend> results) {
        this.results = results;
    }
}
