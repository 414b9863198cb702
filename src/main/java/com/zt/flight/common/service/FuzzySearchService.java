package com.zt.flight.common.service;

import com.zt.base.business.ZTCallback;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.model.FlightFuzzySearchResult;
import com.zt.flight.model.FuzzySearchRequest;

/**
 * Fuzzy city/airport search of the city picker: runs the rule scripts' flight search through {@link FlightJsApi};
 * the returned id cancels the pending answer.
 */
public class FuzzySearchService {

    private static final FuzzySearchService INSTANCE = new FuzzySearchService();

    public static FuzzySearchService getInstance() {
        return INSTANCE;
    }

    public long fuzzySearch(FuzzySearchRequest request, ZTCallback<FlightFuzzySearchResult> callback) {
        return FlightJsApi.getInstance().fuzzySearch(request, callback);
    }

    public void breakCallback(long callbackId) {
        FlightJsApi.getInstance().breakCallback(callbackId);
    }
}
