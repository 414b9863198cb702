package com.weltarex.bus;

import com.zt.base.BaseActivity;

/**
 * Route "/robticket/pushRobticketListVC" (ARouter$$Group$$robticket). No source exists for this screen; it stands here empty so that the route table compiles.
 */
public class BusMonitorTrainActivity extends BaseActivity {
}
