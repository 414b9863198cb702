package com.zt.base.interfaces;

/**
 * Implemented by monitor list pages that add a monitor when the header's add button is pressed.
 */
public interface OnMonitorHeadListener {
    void addMonitor();
}
