/*
 * Reuses QueryResultActivity to show train results for an existing monitor, with
 * MonitorQueryResultFragment as the list. initResultFragment takes the query from the monitor
 * extra, records the date-switch height in the Intent, then adds the fragment with those extras.
 */
package com.zt.train.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zt.base.utils.AppUtil;
import com.zt.train.R;
import com.zt.train.fragment.MonitorQueryResultFragment;
import com.zt.train6.model.Monitor;

/**
 * 监控机重新修改查询图表
 */
public class MonitorQueryResultActivity extends QueryResultActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initResultFragment() {
        Monitor monitor = (Monitor) getIntent().getSerializableExtra("monitor");
        if (null != monitor) {
            // When a monitor is passed, its query replaces trainQuery and receives the monitor's
            // passengers.
            trainQuery = monitor.getTq();
            trainQuery.setPassengers(monitor.getPassengers());
        }

        dateSwitchHeight = AppUtil.dip2px(this, 44);
        // 44 dp converted to pixels is written into the Intent before its extras are read, so the
        // fragment receives it under "dateSwitchLayoutHeight".
        getIntent().putExtra("dateSwitchLayoutHeight", dateSwitchHeight);

        resultFragment = MonitorQueryResultFragment.newInstance2(getIntent().getExtras(),false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.contentList, resultFragment);
        ft.commit();
    }
}
