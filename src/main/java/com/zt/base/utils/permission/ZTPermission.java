/*
 * get() wraps a FragmentActivity. requestPermission asks denied() which permissions are missing
 * and, when none are, reports success at once. Otherwise it adds a headless PermissionFragment
 * carrying the missing list and the listener. That fragment requests the permissions in onCreate,
 * reports in onRequestPermissionsResult, and then removes itself. Below API 23 denied() returns an
 * empty list, so every permission counts as held.
 */
package com.zt.base.utils.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.widget.Toast;

import com.zt.base.config.ZTConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests through a headless fragment added to the activity.
 */
public class ZTPermission {
    public static final String[] BASE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String FRAGMENT_TAG = "zt_permission_fragment";
    private static final int REQUEST_CODE = 0x5a;

    private final FragmentActivity activity;

    private ZTPermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public static ZTPermission get(FragmentActivity activity) {
        return new ZTPermission(activity);
    }

    public static boolean checkHasPermission(String... permissions) {
        return denied(permissions).isEmpty();
    }

    /**
     * Checks against the application context, so no activity is needed; this is why
     * checkHasPermission can be static.
     */
    private static List<String> denied(String[] permissions) {
        List<String> list = new ArrayList<String>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return list;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ZTConfig.getApplication(), permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list;
    }

    public void requestPermission(String[] permissions, PermissionResultListener listener) {
        List<String> missing = denied(permissions);
        if (missing.isEmpty()) {
            // The full requested array is passed here, since nothing was missing.
            listener.onPermissionGranted(permissions);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        // Only the missing permissions are requested. Example: asking for READ and WRITE storage
        // with READ already held requests only WRITE, and a grant then reports just {WRITE}.
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        // commitAllowingStateLoss lets the add go through even after the activity saved its state.
        // The fragment has no view, so it is added by tag alone.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Shows message and opens this app's settings page, where permissions are switched on. */
    public void showGoAppSettingPage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public static class PermissionFragment extends Fragment {
        /**
         * These plain fields are not kept in arguments, so a fragment recreated after a restart
         * has them null and removes itself in onCreate.
         */
        String[] permissions;
        PermissionResultListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                remove();
            } else {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            List<String> refused = new ArrayList<String>();
            for (int i = 0; i < perms.length; i++) {
                // A permission with no matching entry in grantResults counts as refused.
                if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(perms[i]);
                }
            }
            if (refused.isEmpty()) {
                listener.onPermissionGranted(perms);
            } else {
                // Only the refused permissions are passed.
                listener.onPermissionsDenied(refused.toArray(new String[0]));
            }
            // Removed after reporting, so the next request adds a fresh fragment.
            remove();
        }

        private void remove() {
            // The manager is null once the fragment is detached, and then there is nothing to
            // remove from.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
