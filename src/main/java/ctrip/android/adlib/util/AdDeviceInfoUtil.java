/*
 * Static helpers for device facts and system actions used by the ad code: ROM detection,
 * installed-app checks, status bar styling, screen size and density, dip and sp conversion, and
 * launching deep links. The ROM name and screen metrics are worked out once and kept in static
 * fields. Density, scaled density and dpi stay 0 until getWindowWidth or getWindowHeight has
 * triggered initWindowInfo. The install check and the splash scheme jump also report results
 * through ADMonitorManager, so calling them can queue tracking requests.
 */
package ctrip.android.adlib.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import ctrip.android.adlib.R;
import ctrip.android.adlib.nativead.manager.SDKSplashAdManager;
import ctrip.android.adlib.nativead.util.AdAppConfigUtil;
import ctrip.android.adlib.nativead.view.AdAlertDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Utils for device info
 *
 */
public class AdDeviceInfoUtil {
    /**
     * System property read with getprop; a non-empty value identifies the ROM as MIUI.
     */
    private static final String VERSION_MIUI = "ro.miui.ui.version.name";

    private static int sWindowWidth = -1;
    private static int sWindowHeight = -1;
    private static float scaleDensity;
    private static float density;
    private static int dpi;
    public static final String MIUI = "MIUI";
    public static final String FLYME = "FLYME";

    /**
     * Cached ROM name and version, filled in by the first call to check.
     */
    private static String sName;
    private static String sVersion;

    /**
     * Detects the ROM once. A MIUI version property gives MIUI; otherwise a Build.DISPLAY
     * containing FLYME gives FLYME; otherwise the upper-cased manufacturer is used, so any
     * manufacturer name in upper case can also match. Later calls only compare rom against the
     * cached name.
     */
    public static boolean check(String rom) {
        if (sName != null) {
            return sName.equals(rom);
        }
        sVersion = getProp(VERSION_MIUI);
        if (!TextUtils.isEmpty(sVersion)) {
            sName = MIUI;
        } else {
            sVersion = Build.DISPLAY;
            if (sVersion.toUpperCase().contains(FLYME)) {
                sName = FLYME;
            } else {
                sVersion = "unknown";
                sName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return sName.equals(rom);
    }

    public static boolean checkApkExist(Context context, String packageName) {
        return checkApkExist(context, packageName, "", null, null, "");
    }

    /**
     * getApplicationInfo throws when the package is absent, which selects the INSTALL_NO branch.
     * actionType is sent as the buType of the tracking call. The short overload passes null lists,
     * so it never reports.
     */
    public static boolean checkApkExist(Context context, String packageName, String actionType, List<String> installUrls, List<String> uninstallUrls, String trackingId) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (!AdStringUtil.isEmpty(installUrls)) {
                ADMonitorManager.getInstance().trackingLink(installUrls, actionType, ADMonitorManager.INSTALL_YES, trackingId);
            }
            return true;
        } catch (Exception e) {
            if (!AdStringUtil.isEmpty(uninstallUrls)) {
                ADMonitorManager.getInstance().trackingLink(uninstallUrls, actionType, ADMonitorManager.INSTALL_NO, trackingId);
            }

            return false;
        }
    }

    /**
     * Obtains the current status bar height.
     *
     * @param context The context to obtain for this operation.
     * @return        Returns the size of the current status bar.
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name and returns its size in
        // pixels.
        int statusBarHeightId = context.getResources().
                getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(statusBarHeightId);
    }

    private static boolean isMiui() {
        return check(MIUI);
    }

    private static boolean isFlyme() {
        return check(FLYME);
    }

    /**
     * Runs the getprop shell command and returns its first line of output. An IOException gives
     * null, and so does a command with no output, because readLine returns null at end of stream.
     */
    private static String getProp(String name) {
        String line = null;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

    public static void setWhiteForWindow(Activity activity) {
        setColorForWindow(activity, Color.WHITE, true);
    }

    public static void setTransparentForWindow(Activity activity) {
        setColorForWindow(activity, Color.TRANSPARENT, false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("InlinedApi")
    public static void setColorForWindow(Activity activity, int color, boolean isDarkColor) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Translucent status must be cleared, or the status bar color set next has no effect.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(color);
            activity.getWindow().getDecorView().setSystemUiVisibility(isDarkColor ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Marshmallow and later always qualify. Older versions qualify only on MIUI or Flyme, which
     * triggers the cached ROM detection.
     */
    public static boolean isTransparentStatusBarSupported() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || isMiui() || isFlyme();
    }

    /**
     * getRealMetrics includes the system bar areas, so the height is that of the full panel. A
     * missing WindowManager falls back to 1080x1920 but leaves the density fields at 0. An
     * exception leaves the size at -1, so the next getter call tries again.
     */
    private static void initWindowInfo() {
        try {
            WindowManager WM = (WindowManager) ADContextHolder.context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (WM == null) {
                sWindowWidth = 1080;
                sWindowHeight = 1920;
                return;
            }
            Display display = WM.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            sWindowHeight = metrics.heightPixels;
            sWindowWidth = metrics.widthPixels;
            scaleDensity = metrics.scaledDensity;
            density = metrics.density;
            dpi = metrics.densityDpi;
            AdLogUtil.d("AdDeviceUtil", "w:" + sWindowWidth + "h:" + sWindowHeight);
        } catch (Exception e) {

        }
    }

    /**
     * A value of -1 means the screen has not been measured yet.
     */
    public static int getWindowWidth() {
        if (sWindowWidth == -1) {
            initWindowInfo();
        }
        return sWindowWidth;
    }

    public static int getWindowHeight() {
        if (sWindowHeight == -1) {
            initWindowInfo();
        }
        return sWindowHeight;
    }

    /**
     * Converts a dip value to pixels.
     *
     * @param dp value in dip
     * @return px
     */
    public static int getPixelFromDip(float dp) {
        return getPixelFromDip(ADContextHolder.context.getResources().getDisplayMetrics(), dp);
    }

    /**
     * @param context DisplayMetrics
     * @param dp      value in dip
     * @return px
     */
    private static int getPixelFromDip(DisplayMetrics context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating; for example, 1.3 dp at
        // density 3 gives 3.9 + 0.5 = 4.4, which becomes 4 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context) + 0.5f);
    }

    /**
     * Depends on scaleDensity from initWindowInfo; until a window size getter has run, it is 0 and
     * the result is 0. For example, 42 px at scaled density 3 gives 14 + 0.5, which truncates to
     * 14.
     */
    public static int getSpFromPixel(float px) {
        if (scaleDensity != 0) {
            return (int) (px / scaleDensity + 0.5f);
        } else {
            return 0;
        }
    }

    /**
     * Stays 0 until initWindowInfo has run, and the same holds for dpi.
     */
    public static float getDensity() {
        return density;
    }

    public static int getDpi() {
        return dpi;
    }

    /**
     * Returns a confirmation dialog only when url is non-empty and the package is installed;
     * otherwise it returns null. The install check also queues INSTALL_YES or INSTALL_NO tracking
     * when the matching list is non-empty.
     */
    public static AdAlertDialog checkUrl(Context context, String url, String packageName, String actionType, List<String> installUrls, List<String> uninstallUrls, String trackingId) {
        if (context == null) {
            return null;
        }

        if (!AdStringUtil.emptyOrNull(url)) {
            if (checkApkExist(context, packageName, actionType, installUrls, uninstallUrls, trackingId)) {
                String content = AdStringUtil.getContextString(R.string.ad_sdk_leave)
                        + "\"" + AdAppConfigUtil.getAppName() + "\"\n" + AdStringUtil.getContextString(R.string.ad_sdk_open);
                AdAlertDialog alertDialog = new AdAlertDialog(context, content);
                return alertDialog;
            }
        }
        return null;
    }

    /**
     * Launches the scheme, then reports SCHEME_SUCCESS or SCHEME_FAILED for the splash ad, but
     * only when both pending lists in SDKSplashAdManager are non-empty. The lists are copied
     * before the static fields are cleared, and because they are cleared, a second jump reports
     * nothing.
     */
    public static boolean jumpSplashScheme(Context context, String scheme) {
        boolean isSuccess = jumpScheme(context, scheme);
        if (!AdStringUtil.isEmpty(SDKSplashAdManager.schemeSuccessUrls) && !AdStringUtil.isEmpty(SDKSplashAdManager.schemeFailedUrls)) {
            List<String> schemeSuccessUrls = new ArrayList<>();
            schemeSuccessUrls.addAll(SDKSplashAdManager.schemeSuccessUrls);
            List<String> schemeFailedUrls = new ArrayList<>();
            schemeFailedUrls.addAll(SDKSplashAdManager.schemeFailedUrls);
            ADMonitorManager.getInstance().trackingLink(isSuccess ? schemeSuccessUrls : schemeFailedUrls,
                    ADMonitorManager.SPLASH, isSuccess ? ADMonitorManager.SCHEME_SUCCESS : ADMonitorManager.SCHEME_FAILED, SDKSplashAdManager.trackingId);
            SDKSplashAdManager.schemeSuccessUrls = null;
            SDKSplashAdManager.schemeFailedUrls = null;
        }
        return isSuccess;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the target. Any
     * exception, such as no app handling the URI, returns false.
     */
    public static boolean jumpScheme(Context context, String scheme) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(scheme));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
