package com.weltarex.bus;

import com.zt.base.BaseActivity;

public class BusSelectPassengerActivity extends BaseActivity {
}
