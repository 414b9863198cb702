package com.zt.flight.adapter.monitor;

/** Told which monitor card was tapped. */
public interface MonitorActionListener {
    void onMonitorClick(MonitorCardInfo info);
}
