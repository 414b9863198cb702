package com.zt.flight.activity;

import android.os.Bundle;

import com.zt.base.activity.DatePickActivity;

/**
 * Flight date picker (FlightNavigator.openLowestPriceDatePick*, openRebookDatePick): the calendar of
 * {@link DatePickActivity} over the flight sale period (its type 2, "flight_period" days). "selectedDate" is shown
 * picked; the picked day returns as "currentDate".
 */
public class FlightDatePickActivity extends DatePickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", 2);
        super.onCreate(savedInstanceState);
    }
}
