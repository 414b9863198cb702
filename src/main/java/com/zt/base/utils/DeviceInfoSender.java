/*
 * Gathers device facts for risk checks as JSON through one shared instance that fetches the
 * application context on every call. getDeviceProfileInfo joins build fields, screen pixels and
 * getBattery's reading; getJsonAppList lists installed non-system packages; getBattery reads the
 * last battery broadcast. Nothing is cached, so each call reflects the device at that moment.
 */
package com.zt.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;

import com.zt.base.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The device facts that risk checks ask for: the device profile (maker, model, system, screen), the installed
 * (non-system) apps and the battery level in percent.
 */
public class DeviceInfoSender {
    /**
     * Created when the class loads; the object keeps no state, so one copy serves every caller.
     */
    private static final DeviceInfoSender INSTANCE = new DeviceInfoSender();

    public static DeviceInfoSender getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return BaseApplication.getContext();
    }

    public JSONObject getDeviceProfileInfo() throws JSONException {
        Context context = context();
        JSONObject profile = new JSONObject();
        profile.put("brand", Build.BRAND);
        profile.put("manufacturer", Build.MANUFACTURER);
        profile.put("model", Build.MODEL);
        profile.put("osVersion", Build.VERSION.RELEASE);
        profile.put("sdkInt", Build.VERSION.SDK_INT);
        profile.put("screenWidth", context.getResources().getDisplayMetrics().widthPixels);
        profile.put("screenHeight", context.getResources().getDisplayMetrics().heightPixels);
        profile.put("battery", getBattery());
        return profile;
    }

    /** The installed apps that are not part of the system: package name and version of each. */
    public JSONArray getJsonAppList() {
        JSONArray apps = new JSONArray();
        PackageManager pm = context().getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo info : packages) {
            // Only the system flag excludes a package; one whose applicationInfo is null is still
            // listed.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            try {
                // An entry whose put throws JSONException is left out and the loop goes on.
                apps.put(new JSONObject().put("packageName", info.packageName).put("versionName", info.versionName));
            } catch (JSONException ignored) {
            }
        }
        return apps;
    }

    /** The battery level in percent, -1 when unknown. */
    public int getBattery() {
        // With a null receiver nothing gets registered; the call only returns the last sticky
        // battery broadcast, or null when there is none.
        Intent status = context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status == null) {
            return -1;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Scales to percent with integer division: level 45 of scale 50 gives 90; a missing level
        // or a non-positive scale gives -1.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }
}
