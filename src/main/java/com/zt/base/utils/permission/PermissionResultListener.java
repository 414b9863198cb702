package com.zt.base.utils.permission;

/**
 * Result of a ZTPermission request: onGranted when every permission is held, else onRefused.
 */
public abstract class PermissionResultListener {
    public abstract void onGranted();

    public void onRefused() {
    }

    public void onPermissionGranted(String[] permissions) {
        onGranted();
    }

    public void onPermissionsDenied(String[] permissions) {
        onRefused();
    }
}
