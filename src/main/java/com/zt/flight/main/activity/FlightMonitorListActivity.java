package com.zt.flight.main.activity;

import com.zt.base.BaseActivity;

/**
 * Route "/flight/flightMonitorList" (ARouter$$Group$$flight). The first commit has no source for this screen; it stands here empty so that the route table compiles.
 */
public class FlightMonitorListActivity extends BaseActivity {
}
