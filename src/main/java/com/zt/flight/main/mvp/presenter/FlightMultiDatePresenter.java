/*
 * Connects the fuzzy-date tab's view to a lowest-price query. On start, it reads the query's
 * departure and arrival city codes and passes them to the view together with the search-mode flag.
 */
package com.zt.flight.main.mvp.presenter;

import com.zt.flight.common.widget.FlightDateFuzzySearchView;
import com.zt.flight.model.FlightLowestPriceQuery;

/**
 * Presenter of the date picker's fuzzy-date tab: hands the tab the picker's route.
 */
public class FlightMultiDatePresenter {
    private final FlightDateFuzzySearchView view;
    private final FlightLowestPriceQuery query;

    public FlightMultiDatePresenter(FlightDateFuzzySearchView view, FlightLowestPriceQuery query) {
        this.view = view;
        this.query = query;
    }

    /**
     * Does nothing if either constructor argument was null, so a presenter built without a view or
     * a query stays silent.
     */
    public void start(boolean isSearchMode) {
        if (view == null || query == null) {
            return;
        }
        view.setRoute(query.getDepartCityCode(), query.getArriveCityCode(), isSearchMode);
    }
}
