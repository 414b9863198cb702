package com.zt.flight.activity;

import com.zt.base.ZTBaseActivity;

public class FlightDetailActivity extends ZTBaseActivity {
}
