package com.zt.base.location.location;

import android.app.Activity;

/**
 * Checks the location permission and service before a locating feature runs, and leads the user to grant them.
 */
public interface ILocationPermissionHandler {

    void handleLocationPermission(Activity activity, boolean isDirectCheck, OnHandleLocationPermissionListener listener);

    void handleLocationPermissionWithTimeRestrict(Activity activity, boolean isDirectCheck, int hasTimeRestrict,
                                                  OnHandleLocationPermissionWithTimeRestrictListener listener);

    void handleLowPrecision(Activity activity, OnHandleLowPrecisionListener listener);
}
