package com.zt.train.activity;

import android.os.Bundle;

import com.zt.base.BaseActivity;
import com.zt.train.navigation.TrainNavigator;

/**
 * The credit page (TrainNavigator.openCredit, extra "url", from the personal center): a web page,
 * so it hands the url on to the app's web screen and closes.
 */
public class CreditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrainNavigator.openWebPage(this, "", getIntent().getStringExtra("url"));
        finish();
    }
}
