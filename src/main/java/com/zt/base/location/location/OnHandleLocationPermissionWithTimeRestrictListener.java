package com.zt.base.location.location;

/**
 * Result of ILocationPermissionHandler.handleLocationPermissionWithTimeRestrict: granted, or not asked again because
 * the user was asked within the restrict time.
 */
public interface OnHandleLocationPermissionWithTimeRestrictListener {

    void onPermissionGranted();

    void onWithinTimeRestrict();
}
