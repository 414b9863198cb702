package com.zt.train.activity;

import com.zt.base.BaseActivity;

public class OrderProgressActivity extends BaseActivity {
}
