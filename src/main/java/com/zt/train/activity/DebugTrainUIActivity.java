package com.zt.train.activity;

import com.zt.base.BaseActivity;

/**
 * Route "/train/debug_ui" (ARouter$$Group$$train). No source exists for this screen; it stands here empty so that the route table compiles.
 */
public class DebugTrainUIActivity extends BaseActivity {
}
