/*
 * Two outcomes of the permission check: granted, or the user backed out.
 */
package com.zt.base.location.location;

/**
 * Result of ILocationPermissionHandler.handleLocationPermission.
 */
public interface OnHandleLocationPermissionListener {

    void onPermissionGranted();

    void onCanceled();
}
