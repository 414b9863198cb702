package com.zt.flight.activity;

import com.zt.base.ZTBaseActivity;

public class FlightOrderDetailActivity extends ZTBaseActivity {
}
