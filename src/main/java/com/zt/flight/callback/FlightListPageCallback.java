package com.zt.flight.callback;

/**
 * What the page that hosts a one-way flight list (its own page, or a summary page of several lists)
 * tells the list: the day or the direction changed, load again, the list's tab became visible.
 */
public interface FlightListPageCallback {

    /** The list's tab on a summary page became visible (or not); some hints show only while visible. */
    void setSummaryUserVisibleHint(boolean summaryUserVisibleHint);

    /** The page picked another departure day ("yyyy-MM-dd"); the list loads it on onLoadData. */
    void setDateChanged(String preDate);

    /** The page swapped departure and arrival. */
    void setStationExchanged();

    /** Load the list of the current query. */
    void onLoadData();
}
