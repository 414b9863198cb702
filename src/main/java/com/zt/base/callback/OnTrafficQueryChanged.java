package com.zt.base.callback;

/**
 * Told when the query shown by a result page changes: a new date, or from and to swapped.
 */
public interface OnTrafficQueryChanged {
    void onTrafficQueryChanged(String date);

    void onStationExchanged();
}
