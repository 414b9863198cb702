package com.zt.flight.main.activity;

import com.zt.base.BaseActivity;

/**
 * Route "/flight/debug" (ARouter$$Group$$flight). No source exists for this screen; it stands here empty so that the route table compiles.
 */
public class DebugFlightSettingActivity extends BaseActivity {
}
