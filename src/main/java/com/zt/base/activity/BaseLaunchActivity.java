package com.zt.base.activity;

import android.os.Bundle;

import com.zt.base.ZTBaseActivity;

/**
 * The launcher activity: it shows no page of its own and hands over to the home page as soon as it
 * is created. The launch ad is not shown here (MainActivity's launch page shows it).
 */
public abstract class BaseLaunchActivity extends ZTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gotoHomePage();
    }

    public abstract void gotoHomePage();
}
