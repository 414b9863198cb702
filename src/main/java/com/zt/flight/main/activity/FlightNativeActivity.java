/*
 * Shows the flight home fragment as a whole screen, handing it the extras this activity was
 * started with.
 */
package com.zt.flight.main.activity;

import android.os.Bundle;

import com.zt.base.ZTBaseActivity;
import com.zt.flight.R;
import com.zt.flight.fragment.HomeFlightFragment;

public class FlightNativeActivity extends ZTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_native);
        // After the activity is recreated, the fragment manager puts the home fragment back into
        // this container, so a new one is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.flayFlightHome) == null) {
            HomeFlightFragment fragment = new HomeFlightFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.flayFlightHome, fragment).commitAllowingStateLoss();
        }
    }
}
