/*
 * An activity that adds nothing to BaseActivity.
 */
package com.zt.train.activity;

import com.zt.base.BaseActivity;

public class RegisterActivity extends BaseActivity {
}
