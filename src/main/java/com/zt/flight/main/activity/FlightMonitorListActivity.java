package com.zt.flight.main.activity;

import android.os.Bundle;

import com.zt.base.BaseActivity;
import com.zt.flight.R;
import com.zt.flight.main.fragment.FlightMonitorListFragment;

/**
 * Route "/flight/flightMonitorList": the flight monitors page on its own, the monitors tab's flight page
 * ({@link FlightMonitorListFragment}) with the extras it was opened with: the watched route to show (EXTRA_ORDER_NUMBER),
 * or a route to watch (EXTRA_MONITOR, as the international round list's "add a low-price watch" hands it), whose watch
 * the page creates before it shows the list.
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
