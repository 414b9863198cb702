/*
 * Hosts the flight order list: it sets the layout and, on a fresh start, puts a
 * FlightOrderListFragment built from the launching intent's extras into its container.
 */
package com.zt.flight.activity;

import android.os.Bundle;

import com.zt.base.ZTBaseActivity;
import com.zt.flight.R;
import com.zt.flight.fragment.FlightOrderListFragment;

public class FlightOrderListActivity extends ZTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_order_list);
        // Skipped on restore, where the fragment manager brings back the earlier fragment; adding
        // again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flayOrderList, FlightOrderListFragment.newInstance(getIntent().getExtras()))
                    .commitAllowingStateLoss();
        }
    }

    public void handleBack() {
        finish();
    }
}
