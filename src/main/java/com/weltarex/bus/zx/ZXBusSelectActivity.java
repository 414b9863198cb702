package com.weltarex.bus.zx;

import com.zt.base.BaseActivity;

public class ZXBusSelectActivity extends BaseActivity {
}
