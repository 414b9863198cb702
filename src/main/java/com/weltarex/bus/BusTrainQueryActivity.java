/*
 * Hosts the train query fragment and three tabs that open the monitor page, the
 * query-by-train-number page and the train order list. Each tab only starts another screen through
 * the shared helper.
 */
package com.weltarex.bus;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.zt.base.BaseActivity;
import com.zt.base.BusObjectHelp;
import com.zt.base.utils.AppViewUtil;

/**
 * 车次查询页：嵌入查询 Fragment，标签跳转到监控、按车次查询和订单列表
 */
public class BusTrainQueryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bus_train_query);
        // The query fragment is placed in the flayOrderList container; a recreated activity keeps
        // the restored one.
        if (savedInstanceState == null) {
            Fragment trainQueryFragment = BusObjectHelp.getTrainQueryFragment(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flayOrderList,trainQueryFragment)
                    .commitAllowingStateLoss();
        }

        initClickListeners();
    }

    /**
     * The activity itself is the listener for all three tab views, so taps are dispatched by view
     * id in onClick.
     */
    private void initClickListeners() {
        AppViewUtil.setClickListener(this, R.id.tvTabMonitor, this);
        AppViewUtil.setClickListener(this, R.id.tvTabTime, this);
        AppViewUtil.setClickListener(this, R.id.tvTabOrder, this);
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first, then the tap is routed by view id; the monitor page
        // is opened with zero values for all three arguments.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tvTabMonitor) {
            BusObjectHelp.switchToMonitorActivity(this, 0L, 0, 0);
        } else if (id == R.id.tvTabTime) {
            BusObjectHelp.switchToTrainQueryByNumberActivity(this);
        } else if (id == R.id.tvTabOrder) {
            BusObjectHelp.goTrainOrderList(this);
        }
    }
}
