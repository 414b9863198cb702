package com.zt.base.utils.permission;

/**
 * A request result that only overrides onPermissionGranted / onPermissionsDenied it needs.
 */
public abstract class SimplePermissionCallback extends PermissionResultListener {
    @Override
    public void onGranted() {
    }
}
