/*
 * Gates location requests behind a location-permission check and sends the user to the permission
 * prompt, the system location settings or the app's settings page when permission or the location
 * service is missing. initPreLocationHandler installs a hook on the location manager, so each
 * location request passes through beforeLocation before it runs. Two pieces of static state are
 * shared: a stored timestamp that opens a 48-hour window with no guide, and a flag that queues
 * further requests while one guide is in progress. The public handle methods let a screen run the
 * same checks directly and get the outcome through a listener.
 */
package com.zt.base.location.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.PermissionChecker;

import com.zt.base.utils.LocationUtil;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationPermissionHandlerImpl implements ILocationPermissionHandler {

    private static final String LOCATION_COARSE_PERMISSION = "android.permission.ACCESS_COARSE_LOCATION";
    /**
     * Created when the class loads, so the foundation context must already be set before any
     * member is first used; it holds the single "lastProhibitTime" timestamp.
     */
    private static SharedPreferences permissionGuardSP = FoundationContextHolder.getContext()
            .getSharedPreferences("CTPermissionHelper_Guard", Context.MODE_PRIVATE);
    /**
     * 1000 × 60 × 60 × 48 = 172,800,000 ms, a 48-hour window.
     */
    private static final long RESTRICT_TIME = 1000L * 60 * 60 * 48;
    /**
     * Set when a guide starts and cleared by its result runnable or by the error path in
     * beforeLocation; while it is true, new location requests are queued instead of starting a
     * second guide.
     */
    static boolean isLocationGuideDialogShowing = false;
    private static final int NO_TIME_RESTRICT = 0;
    private static final int HAS_TIME_RESTRICT = 1;
    private static final String WIFI = "WIFI";
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile LocationPermissionHandlerImpl handler;

    private LocationPermissionHandlerImpl() {}

    /**
     * 弹窗有效时间走的取系统时间差值
     */
    public static boolean canNotShowDialog() {
        // When the dispatcher returns an interface, this method and every other method here hand
        // the call to it and skip their own body.
        if (PatchDispatcher.getInterface("", 5) != null) {
            return (boolean) PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[0], null);
        }
        // The default of -1 fails the lastTime > 0 test, so a guide that was never recorded never
        // blocks. With lastTime = T, a call at T + 47 h returns true and a call at T + 49 h
        // returns false.
        long lastTime = permissionGuardSP.getLong("lastProhibitTime", -1);
        boolean isWithinTime = lastTime > 0L && System.currentTimeMillis() - lastTime <= RESTRICT_TIME;
        return isWithinTime;
    }

    /**
     * 校验定位服务和权限
     *
     * @return 定位服务和权限均满足时，返回 true
     */
    private boolean checkLocationPermissionAndServiceAvailable(Activity activity) {
        if (PatchDispatcher.getInterface("", 7) != null) {
            return (boolean) PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[]{activity}, this);
        }
        // Only the coarse permission is tested here, together with whether the location service is
        // on. The flow in doLocationPermissionCheck tests the fine permission instead.
        return (PermissionChecker.checkSelfPermission(activity, LOCATION_COARSE_PERMISSION) == PermissionChecker.PERMISSION_GRANTED
                && CTLocationUtil.isLocationServiceAvailable());
    }

    /**
     * 当前 wifi 状态校验
     */
    private boolean checkWifiState() {
        if (PatchDispatcher.getInterface("", 8) != null) {
            return (boolean) PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[0], this);
        }
        // True only when the reported network type string equals "WIFI" exactly.
        return StringUtil.equals(NetworkStateUtil.getNetworkTypeInfo(), WIFI);
    }

    /**
     * 进行定位权限校验
     */
    private void doLocationPermissionCheck(Activity activity, final Runnable resultRunnable) {
        if (PatchDispatcher.getInterface("", 9) != null) {
            PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[]{activity, resultRunnable}, this);
            return;
        }
        // If the fine permission was asked for before and is still denied, the app's settings page
        // is opened instead of prompting again. The permission test and the settings screen use
        // the current activity from the context holder, not the activity passed in.
        if (CTPermissionHelper.permissionHasBeenRequested(Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionChecker.checkSelfPermission(FoundationContextHolder.getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_DENIED) {
            goToAppSetting(FoundationContextHolder.getCurrentActivity());
            // The runnable runs right after the settings screen is started, not when the user
            // comes back, so waiting location requests resume at once.
            resultRunnable.run();
        } else if (!CTLocationUtil.isLocationServiceAvailable()) {
            goToAppSetting(FoundationContextHolder.getCurrentActivity());
            resultRunnable.run();
        } else {
            // Asks for coarse and fine location together; the outcome arrives in one of the two
            // callbacks below.
            CTPermissionHelper.requestPermissions(FoundationContextHolder.getCurrentActivity(),
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    false,
                    new CTPermissionHelper.CTPermissionCallback() {
                        @Override
                        public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                            if (PatchDispatcher.getInterface("", 1) != null) {
                                PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{permissions, results}, this);
                                return;
                            }
                            try {
                                // Only the first result's grant value is logged; a null or empty
                                // result array skips logging but still runs the runnable.
                                if (results != null && results.length > 0) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("result", results[0].grantResult + "");
                                    UBTLogUtil.logDevTrace("o_permission_guide_dialog_permission", map);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // 权限请求回调后，触发提前定位
                            resultRunnable.run();

                            LocationUtil.silentCtripLocate();
                        }

                        @Override
                        public void onPermissionsError(String errorCode, String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                            if (PatchDispatcher.getInterface("", 2) != null) {
                                PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{errorCode, permissions, results}, this);
                                return;
                            }
                            // On a request error the runnable still runs, so waiting requests are
                            // never left blocked.
                            resultRunnable.run();
                        }
                    });
        }
    }

    public static ILocationPermissionHandler getInstance() {
        if (PatchDispatcher.getInterface("", 1) != null) {
            return (ILocationPermissionHandler) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], null);
        }
        // Double-checked locking: the unsynchronized test avoids taking the lock after the first
        // call, and the second test inside the lock stops two threads from each creating an
        // instance.
        if (handler == null) {
            synchronized (LocationPermissionHandlerImpl.class) {
                if (handler == null) {
                    handler = new LocationPermissionHandlerImpl();
                }
            }
        }
        return handler;
    }

    /**
     * 去定位应用的设置页
     */
    private static void goToAppSetting(final Activity activity) {
        if (PatchDispatcher.getInterface("", 10) != null) {
            PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[]{activity}, null);
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            // The service state, whether the fine permission was ever requested and its current
            // check result are logged before leaving the app.
            boolean locationServiceAvailable = CTLocationUtil.isLocationServiceAvailable();
            boolean hasRequestPermission = CTPermissionHelper.permissionHasBeenRequested(Manifest.permission.ACCESS_FINE_LOCATION);
            int locationPermissionResult = PermissionChecker.checkSelfPermission(FoundationContextHolder.getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            map.put("locationServiceAvailable", locationServiceAvailable + "");
            map.put("hasRequestPermission", hasRequestPermission + "");
            map.put("locationPermissionResult", locationPermissionResult + "");
            UBTLogUtil.logDevTrace("o_permission_guide_dialog_setting", map);
            if (!locationServiceAvailable) {//定位服务不可用，跳转系统定位设置
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } else {
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                // The "package:" URI points the details screen at this app's own entry.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
            }
        } catch (Exception e) {
            // A missing or null activity, or an intent no screen can handle, ends here and is only
            // logged.
            LogUtil.e("error when go to app setting", e);
        }
    }

    /**
     * 去 wifi 设置页
     */
    private void goToWifiSetting(final Activity activity) {
        if (PatchDispatcher.getInterface("", 12) != null) {
            PatchDispatcher.getInterface("", 12).accessFunc(12, new Object[]{activity}, this);
            return;
        }
        // Starts the system Wi-Fi settings with no result callback.
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static void initPreLocationHandler() {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[0], null);
            return;
        }
        CTLocationManager.getInstance().setPreLocationHandler(new CTLocationManager.PreLocationHandler() {

            // Location requests that arrived while a guide was showing, in arrival order; only
            // doChainProcess empties it.
            List<CTLocationManager.PreLocationHandlerChain> preLocationHandlerChains = new ArrayList<>();

            private void doChainProcess(CTLocationManager.PreLocationHandlerChain chain) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{chain}, this);
                    return;
                }
                try {
                    // The triggering request goes first, then every queued one. If a proceed
                    // throws, the loop stops, the error is logged and the remaining queue is kept.
                    chain.proceed();
                    for (CTLocationManager.PreLocationHandlerChain chain1 : preLocationHandlerChains) {
                        chain1.proceed();
                    }
                    preLocationHandlerChains.clear();
                } catch (Exception e) {
                    LogUtil.eWithUBT("error when doChainProcess", e);
                }
            }

            @Override
            public void beforeLocation(final CTLocationManager.PreLocationHandlerChain chain) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{chain}, this);
                    return;
                }
                try {
                    // Either condition lets the request through with no guide: the 48-hour window
                    // is still open, or fine location is already granted.
                    if (canNotShowDialog() ||
                            PermissionChecker.checkSelfPermission(FoundationContextHolder.getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {//可能是已经授权或者弹窗有效时间内无需弹窗
                        doChainProcess(chain);
                        return;
                    }
                    if (isLocationGuideDialogShowing) {//弹窗显示中，把之前的定位任务都存起来
                        preLocationHandlerChains.add(chain);
                        return;
                    }
                    // Set before the check starts, so any request that arrives during the guide is
                    // queued by the branch above.
                    isLocationGuideDialogShowing = true;
                    ((LocationPermissionHandlerImpl) LocationPermissionHandlerImpl.getInstance()).doLocationPermissionCheck(FoundationContextHolder.getCurrentActivity(), new Runnable() {
                        @Override
                        public void run() {
                            if (PatchDispatcher.getInterface("", 1) != null) {
                                PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                                return;
                            }
                            isLocationGuideDialogShowing = false;
                            doChainProcess(chain);
                        }
                    });
                    // Stamped as soon as the guide starts, so for the next 48 hours
                    // canNotShowDialog returns true and later requests pass straight through
                    // whether or not permission was granted.
                    updateGuideDialogRestrictTime();
                } catch (Exception e) {
                    // On any failure the flag is cleared and the request proceeds, so a failed
                    // check never blocks location.
                    isLocationGuideDialogShowing = false;
                    doChainProcess(chain);
                }
            }
        });
    }

    /**
     * 更新定位权限弹窗的时间
     */
    public static void updateGuideDialogRestrictTime() {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[0], null);
            return;
        }
        // apply() writes the value asynchronously, but the in-memory preferences already hold the
        // new time for the next canNotShowDialog.
        permissionGuardSP.edit().putLong("lastProhibitTime", System.currentTimeMillis()).apply();
    }

    @Override
    public void handleLocationPermission(Activity activity, boolean isDirectCheck, OnHandleLocationPermissionListener onHandleLocationPermissionListener) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{activity, new Byte(isDirectCheck ? (byte) 1 : (byte) 0), onHandleLocationPermissionListener}, this);
            return;
        }
        if (activity == null) {
            return;
        }
        if (checkLocationPermissionAndServiceAvailable(activity)) {
            onHandleLocationPermissionListener.onPermissionGranted();
        } else {
            if (isDirectCheck) {
                doLocationPermissionCheck(activity, new Runnable() {
                    @Override
                    public void run() {
                        if (PatchDispatcher.getInterface("", 1) != null) {
                            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                    }
                });
            } else if (onHandleLocationPermissionListener != null) {
                onHandleLocationPermissionListener.onCanceled();
            }
        }
    }

    @Override
    public void handleLocationPermissionWithTimeRestrict(Activity activity, boolean isDirectCheck, int hasTimeRestrict, OnHandleLocationPermissionWithTimeRestrictListener onHandleLocationPermissionListener) {
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[]{activity, new Byte(isDirectCheck ? (byte) 1 : (byte) 0), hasTimeRestrict, onHandleLocationPermissionListener}, this);
            return;
        }
        if (activity == null) {
            return;
        }
        if (checkLocationPermissionAndServiceAvailable(activity)) {
            onHandleLocationPermissionListener.onPermissionGranted();
        } else {
            if (isDirectCheck) {
                if (hasTimeRestrict == HAS_TIME_RESTRICT && canNotShowDialog()) {
                    if (onHandleLocationPermissionListener != null) {
                        onHandleLocationPermissionListener.onWithinTimeRestrict();
                    }
                } else {
                    doLocationPermissionCheck(activity, new Runnable() {
                        @Override
                        public void run() {
                            if (PatchDispatcher.getInterface("", 1) != null) {
                                PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                                return;
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void handleLowPrecision(Activity activity, OnHandleLowPrecisionListener onHandleLowPrecisionListener) {
        if (PatchDispatcher.getInterface("", 11) != null) {
            PatchDispatcher.getInterface("", 11).accessFunc(11, new Object[]{activity, onHandleLowPrecisionListener}, this);
            return;
        }
        if (activity == null) {
            return;
        }
        if (checkWifiState()) {
            onHandleLowPrecisionListener.noNeedOpenWifi();
        } else {
            goToWifiSetting(activity);
            if (onHandleLowPrecisionListener != null) {
                onHandleLowPrecisionListener.onHandled();
            }

        }
    }

    /**
     * Cases for a location-related alert, combining a missing location permission or service,
     * missing Wi-Fi and low precision.
     */
    public enum AlertType {
        TYPE_NO_LOCATION_NO_WIFI,
        TYPE_NO_LOCATION_WITH_WIFI,
        TYPE_NO_WIFI_LOW_PRECISION,
        TYPE_NO_LOCATION_PERMISSION;
    }
}
