// Stand-in for Ctrip's base-component location-permission module interface: the host app asks for the location
// permission (at most once per time window when restricted) and tells the listener the outcome.
package ctrip.business.basecomponent.module;

import android.app.Activity;

public interface ILocationPermissionModule {
    void handleLocationPermissionWithTimeRestrict(Activity context, boolean isTimeRestricting, int timeRestrictMinute,
                                                  OnHandleLocationPermissionWithTimeRestrictListener listener);

    interface OnHandleLocationPermissionWithTimeRestrictListener {
        void onPermissionGranted();
    }
}
