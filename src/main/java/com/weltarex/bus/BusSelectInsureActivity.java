package com.weltarex.bus;

import com.zt.base.BaseActivity;

public class BusSelectInsureActivity extends BaseActivity {
}
