package com.zt.hotel.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zt.base.ZTBaseActivity;

/** The hotel search screen that HotelNavigator.openQuery opens: it hosts HotelQueryFragment. */
public class HotelQueryActivity extends ZTBaseActivity {

    /** Loaded by class name, as the home module factory loads the hotel fragments. */
    private static final String FRAGMENT_HOTEL_QUERY = "com.zt.hotel.fragment.HotelQueryFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), FRAGMENT_HOTEL_QUERY);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment).commitAllowingStateLoss();
        }
    }
}
