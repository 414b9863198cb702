package com.zt.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The fuzzy-date tab of the flight date picker: searches a route without a fixed date. It shows the route the
 * presenter hands it (depart - arrive); no fuzzy-date data source is in this build.
 */
public class FlightDateFuzzySearchView extends LinearLayout {
    private final TextView routeView;
    private String departCityCode;
    private String arriveCityCode;
    private boolean searchMode;

    public FlightDateFuzzySearchView(Context context) {
        this(context, null);
    }

    public FlightDateFuzzySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        routeView = new TextView(context);
        routeView.setTextSize(16);
        addView(routeView);
    }

    public void setRoute(String departCityCode, String arriveCityCode, boolean searchMode) {
        this.departCityCode = departCityCode;
        this.arriveCityCode = arriveCityCode;
        this.searchMode = searchMode;
        routeView.setText(departCityCode + " - " + arriveCityCode);
    }

    public String getDepartCityCode() {
        return departCityCode;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public boolean isSearchMode() {
        return searchMode;
    }
}
