// Stand-in for Ctrip's runtime-permission listener: told how a permission check or request ended.
package ctrip.android.basebusiness.permission;

public interface PermissionListener {
    void onShowRequestPermissionRationale(int requestCode, boolean isCanShow, String... permissions);

    void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions);

    void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions);

    void onPermissionsError(int requestCode, int[] grantResults, String finalTips, String... permissions);
}
