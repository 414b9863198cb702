/*
 * Checks runtime permissions against a context; a null context counts as lacking every permission.
 */
package ctrip.android.imkit.permission;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Runtime permissions.
 */
public class PermissionUtils {
    /**
     * Whether every permission named is granted.
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        // Stops at the first permission that is not granted; when no permission is named the loop
        // never runs and the result is true.
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
