package com.zt.train.activity;

import com.zt.base.BaseActivity;

/**
 * Route "/train/debug_robticket" (ARouter$$Group$$train). No source exists for this screen; it stands here empty so that the route table compiles.
 */
public class DebugRobTicketTestActivity extends BaseActivity {
}
