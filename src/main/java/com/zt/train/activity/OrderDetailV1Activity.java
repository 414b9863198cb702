package com.zt.train.activity;

import com.zt.base.BaseActivity;

public class OrderDetailV1Activity extends BaseActivity {
}
