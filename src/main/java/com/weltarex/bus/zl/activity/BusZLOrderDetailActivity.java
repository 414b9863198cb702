package com.weltarex.bus.zl.activity;

import com.zt.base.BaseActivity;

public class BusZLOrderDetailActivity extends BaseActivity {
}
