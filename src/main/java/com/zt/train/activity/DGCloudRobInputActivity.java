package com.zt.train.activity;

import android.os.Bundle;

/**
 * Cloud-rob input (TrainNavigator.openCloudRobInput, from the monitor list and the query
 * results): the cloud-rob mode of MonitorInputActivityV2, so it is that screen, started in
 * CLOUD_ROB_TYPE with the passed "trainQuery" as its query ("cq").
 */
public class DGCloudRobInputActivity extends MonitorInputActivityV2 {

    @Override
    void readArguments(Bundle args) {
        args.putSerializable("cq", args.getSerializable("trainQuery"));
        if (!args.containsKey("type")) {
            args.putString("type", CLOUD_ROB_TYPE);
        }
        getIntent().putExtras(args);
        super.readArguments(args);
    }
}
