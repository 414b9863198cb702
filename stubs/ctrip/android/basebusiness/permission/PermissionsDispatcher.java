// Stand-in for Ctrip's runtime-permission helper: checks the grants and asks the system for missing ones.
package ctrip.android.basebusiness.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionsDispatcher {

    /**
     * All granted: the listener is told so. Otherwise it is asked whether to request them (isCanShow is true, as the
     * request can be made).
     */
    public static void checkPermissions(Activity activity, int requestCode, PermissionListener listener, String... permissions) {
        int[] results = new int[permissions.length];
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            allGranted &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (listener == null) {
            return;
        }
        if (allGranted) {
            listener.onPermissionsGranted(requestCode, results, permissions);
        } else {
            listener.onShowRequestPermissionRationale(requestCode, true, permissions);
        }
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
