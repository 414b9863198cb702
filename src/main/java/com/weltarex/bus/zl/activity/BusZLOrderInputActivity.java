/*
 * An activity that adds nothing to BaseActivity; it declares no members.
 */
package com.weltarex.bus.zl.activity;

import com.zt.base.BaseActivity;

public class BusZLOrderInputActivity extends BaseActivity {
}
