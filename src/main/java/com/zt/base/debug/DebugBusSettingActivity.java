package com.zt.base.debug;

import com.zt.base.BaseActivity;

/**
 * Route "/debug/bus" (ARouter$$Group$$debug). No source exists for this screen; it stands here empty so that the route table compiles.
 */
public class DebugBusSettingActivity extends BaseActivity {
}
