package com.zt.train.activity;

import com.zt.base.BaseActivity;

public class StationSelectActivity extends BaseActivity {
}
