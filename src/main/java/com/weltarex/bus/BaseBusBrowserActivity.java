package com.weltarex.bus;

import com.zt.base.BaseActivity;

public class BaseBusBrowserActivity extends BaseActivity {
}
