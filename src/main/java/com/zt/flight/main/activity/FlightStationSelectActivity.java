package com.zt.flight.main.activity;

import com.zt.base.ZTBaseActivity;

public class FlightStationSelectActivity extends ZTBaseActivity {
}
