package com.zt.train.activity;

import com.zt.base.BaseActivity;

public class UserInfoActivity extends BaseActivity {
}
