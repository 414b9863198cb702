// Stand-in for Ctrip's permission helper: remembers which permissions were asked for, asks the system, and reports
// the permissions' current grant state to the callback at once.
package ctrip.android.basebusiness.permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ctrip.foundation.FoundationContextHolder;

public class CTPermissionHelper {

    public interface CTPermissionCallback {
        void onPermissionCallback(String[] permissions, PermissionResult[] results);

        void onPermissionsError(String errorCode, String[] permissions, PermissionResult[] results);
    }

    public static class PermissionResult {
        public final String permission;
        public final int grantResult;

        public PermissionResult(String permission, int grantResult) {
            this.permission = permission;
            this.grantResult = grantResult;
        }
    }

    private static SharedPreferences requested() {
        return FoundationContextHolder.getContext().getSharedPreferences("CTPermissionHelper_Requested", Context.MODE_PRIVATE);
    }

    public static boolean permissionHasBeenRequested(String permission) {
        return requested().getBoolean(permission, false);
    }

    /** Asks on behalf of a fragment: the same as asking for its activity. */
    public static void requestPermissionsByFragment(androidx.fragment.app.Fragment fragment, String[] permissions,
                                                    boolean showRationale, CTPermissionCallback callback) {
        requestPermissions(fragment == null ? null : fragment.getActivity(), permissions, showRationale, callback);
    }

    public static void requestPermissions(Activity activity, String[] permissions, boolean showRationale,
                                          CTPermissionCallback callback) {
        if (activity == null || permissions == null) {
            if (callback != null) {
                callback.onPermissionsError("no_activity", permissions, new PermissionResult[0]);
            }
            return;
        }
        SharedPreferences.Editor editor = requested().edit();
        PermissionResult[] results = new PermissionResult[permissions.length];
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            editor.putBoolean(permissions[i], true);
            int grant = ContextCompat.checkSelfPermission(activity, permissions[i]);
            allGranted &= grant == PackageManager.PERMISSION_GRANTED;
            results[i] = new PermissionResult(permissions[i], grant);
        }
        editor.apply();
        if (!allGranted) {
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
        if (callback != null) {
            callback.onPermissionCallback(permissions, results);
        }
    }
}
