/*
 * Shows an OrderListFragment inside a single frame layout, handing the launching intent's extras
 * on unchanged as the fragment's arguments.
 */
package com.zt.train.activity;

import android.os.Bundle;

import com.zt.base.BaseActivity;
import com.zt.train.R;
import com.zt.train.fragment.OrderListFragment;

/**
 * Train order list (TrainNavigator.openOrderList*): hosts the orders tab's train page,
 * OrderListFragment.
 */
public class OrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_layout);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            OrderListFragment fragment = new OrderListFragment();
            fragment.setArguments(getIntent().getExtras());
            // commitNow runs the transaction at once, so the fragment is attached before onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment).commitNow();
        }
    }
}
