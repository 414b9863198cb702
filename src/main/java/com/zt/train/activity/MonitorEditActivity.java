package com.zt.train.activity;

import android.os.Bundle;

import com.zt.train6.model.Monitor;

/**
 * Edit of a monitor (TrainNavigator.openMonitorEdit): the monitor input screen opened on the
 * passed "monitor" (its form is filled from "Monitor" and the monitor's query "cq").
 */
public class MonitorEditActivity extends MonitorInputActivityV2 {

    @Override
    void readArguments(Bundle args) {
        Monitor monitor = (Monitor) args.getSerializable("monitor");
        if (monitor != null) {
            // the fragments read the intent's extras: put them there too
            getIntent().putExtra("Monitor", monitor);
            getIntent().putExtra("cq", monitor.getTq());
            args.putSerializable("Monitor", monitor);
            args.putSerializable("cq", monitor.getTq());
        }
        super.readArguments(args);
    }
}
