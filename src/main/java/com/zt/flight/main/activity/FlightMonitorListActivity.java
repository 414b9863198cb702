package com.zt.flight.main.activity;

import android.os.Bundle;

import com.zt.base.BaseActivity;
import com.zt.flight.R;
import com.zt.flight.main.fragment.FlightMonitorListFragment;

/**
 * Route "/flight/flightMonitorList": the flight monitors page on its own, the monitors tab's flight page
 * ({@link FlightMonitorListFragment}) with the extras it was opened with (the watched route to show). A route to watch
 * (EXTRA_MONITOR) is not read: the first commit has no flight monitor-add screen that shows what to do with it.
 */
public class FlightMonitorListActivity extends BaseActivity {

    public static final String EXTRA_SHOW_BACK = "showBack";
    public static final String EXTRA_ORDER_NUMBER = "orderNumber";
    public static final String EXTRA_MONITOR = "flightMonitor";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_monitor_list);
        if (savedInstanceState == null) {
            FlightMonitorListFragment fragment = new FlightMonitorListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.flayFlightMonitorList, fragment).commitAllowingStateLoss();
        }
    }
}
