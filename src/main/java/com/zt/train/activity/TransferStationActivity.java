package com.zt.train.activity;

import com.zt.base.BaseActivity;

public class TransferStationActivity extends BaseActivity {
}
