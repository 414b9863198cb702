package com.zt.base.utils.permission;

/**
 * Start-up permission check: skipped when the base permissions are already held.
 */
public class ZTPermissionChecker {
    public static boolean isSkipPermissionCheckForLaunch() {
        return ZTPermission.checkHasPermission(ZTPermission.BASE_PERMISSIONS);
    }
}
