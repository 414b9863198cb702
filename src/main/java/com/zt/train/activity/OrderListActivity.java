package com.zt.train.activity;

import com.zt.base.BaseActivity;

public class OrderListActivity extends BaseActivity {
}
