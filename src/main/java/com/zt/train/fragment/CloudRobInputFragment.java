package com.zt.train.fragment;

import com.zt.base.BaseFragment;
import com.zt.train6.model.Monitor;

/**
 * Input of a monitor; MonitorInputActivityV2 carries the monitor over when it switches modes.
 */
public class CloudRobInputFragment extends BaseFragment {
    private Monitor monitor;

    /**
     * The monitor last applied, else the one passed in the arguments under "Monitor".
     */
    public Monitor getMonitorData() {
        if (monitor == null && getArguments() != null) {
            monitor = (Monitor) getArguments().getSerializable("Monitor");
        }
        return monitor;
    }

    public void applyMonitorData(Monitor monitor) {
        this.monitor = monitor;
    }
}
