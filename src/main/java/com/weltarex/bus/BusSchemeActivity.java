package com.weltarex.bus;

import com.zt.base.BaseActivity;

/**
 * Route "/bus/schemeDispatch" (ARouter$$Group$$bus). No source exists for this screen; it stands here empty so that the route table compiles.
 */
public class BusSchemeActivity extends BaseActivity {
}
