/*
 * Shows a back button that finishes the activity and places the fragment returned by BusObjectHelp
 * into flayOrderList; the status bar is made transparent through initStatusBar.
 */
package com.weltarex.bus;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.zt.base.BaseActivity;
import com.zt.base.BusObjectHelp;
import com.zt.base.utils.StatusBarUtil;

/**
 * Hosts the flight query fragment.
 */
public class BusFlightQueryActivity extends BaseActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_flight_query);

        findViewById(R.id.ivBackBusFlightQuery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so none is added twice.
        if (savedInstanceState == null) {
            Fragment fragment = BusObjectHelp.getFlightQueryFragment(this);
            //初始化航班列表Fragment
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flayOrderList, fragment)
                    .commitAllowingStateLoss();
        }

    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
    }
}
