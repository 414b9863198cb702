package com.zt.base.location.location;

/**
 * Result of ILocationPermissionHandler.handleLowPrecision: Wi-Fi is already on, or the user was sent to turn it on.
 */
public interface OnHandleLowPrecisionListener {

    void noNeedOpenWifi();

    void onHandled();
}
