/*
 * Static helpers that read the client type from Config, package, network and display facts from
 * platform services, and run actions. The runAction overloads route a string either to the JSON
 * form or to a url or intent view. The JSON form can take a script callback id, which it ties to a
 * request code drawn in rotation from REQUESTCODE_RULE and stored in cbId_rule_map. Several
 * helpers use ZTConfig's application context instead of a passed one, so that application context
 * must be available before they are called.
 */
package com.zt.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;

import org.json.JSONObject;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * App-level helpers: client type, package and network facts, screen sizes, and running actions
 * (urls or {"name": activity class, "params": extras} objects).
 */
public class AppUtil {
    /** Request codes handed out to script-opened activities that report back to a JS callback. */
    public static final int[] REQUESTCODE_RULE = {0x3001, 0x3002, 0x3003, 0x3004, 0x3005};
    /**
     * Request code to the cbId given to runAction. The codes rotate, so an entry is overwritten
     * when its code is handed out again five calls later.
     */
    public static final Map<Integer, Long> cbId_rule_map = new HashMap<Integer, Long>();
    /**
     * Index of the next code in REQUESTCODE_RULE, wrapping back to 0 after the last.
     */
    private static int nextRule = 0;
    /**
     * Bound to the main looper when the class loads, so runOnUiThread reaches the main thread from
     * any thread.
     */
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * True for any of the three bus client types.
     */
    public static boolean isBusApp() {
        return Config.clientType == Config.ClientType.BUS || Config.clientType == Config.ClientType.BUS_12308
                || Config.clientType == Config.ClientType.BUS_QUNAR;
    }

    /** The passenger-transport bus app (not the 12308 or Qunar bus builds). */
    public static boolean isBusKeYunApp() {
        return Config.clientType == Config.ClientType.BUS;
    }

    public static boolean isTYApp() {
        return Config.clientType == Config.ClientType.TY;
    }

    /**
     * Every client type that is neither bus nor TY counts here, the ZXJP and ZXBUS light clients
     * included.
     */
    public static boolean isZXApp() {
        return !isBusApp() && !isTYApp();
    }

    /**
     * Same answer as isTYApp; isZX likewise mirrors isZXApp.
     */
    public static boolean isTY() {
        return isTYApp();
    }

    public static boolean isZX() {
        return isZXApp();
    }

    /** The single-product Zhixing clients (flights only, coaches only). */
    public static boolean isZXLight() {
        return Config.clientType == Config.ClientType.ZXJP || Config.clientType == Config.ClientType.ZXBUS;
    }

    public static int dip2px(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest for non-negative values: 10dp at density
        // 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // "" when the package lookup fails or the version name is unset.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the lookup fails, so any positive version code compares as newer.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package; any exception gives null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** A meta-data string of the application from the manifest, "" when absent. */
    public static String readKeyStr(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the application declares none. String.valueOf turns a
            // number-typed value into text.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The channel chosen at start-up (Config.UMENG_CHANNEL), else the manifest's. */
    public static String getUMChannel(Context context) {
        // A channel set at start-up wins over the manifest value.
        if (!TextUtils.isEmpty(Config.UMENG_CHANNEL)) {
            return Config.UMENG_CHANNEL;
        }
        return getUMChannel2(context);
    }

    public static String getUMChannel2(Context context) {
        return readKeyStr(context, "UMENG_CHANNEL");
    }

    /** "os|osVersion|model|versionName|channel" describing this client. */
    public static String getMediaClientDesc(Context context) {
        return "Android|" + Build.VERSION.RELEASE + "|" + Build.MODEL + "|" + getVersionName(context) + "|"
                + getUMChannel(context);
    }

    public static String getUserAgent(Context context) {
        try {
            // Any failure of the web view's default agent falls back to the JVM http.agent
            // property, and then to "".
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }

    public static String getUUID(Context context) {
        return ZTConfig.getDeviceUUID();
    }

    public static String getAndroidIdSha1(Context context) {
        // Null ANDROID_ID gives "", as does any hashing failure below.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest(androidId.getBytes("UTF-8"))) {
                // "%02x" keeps leading zeros and prints a negative byte unsigned (0x0a is "0a", -1
                // is "ff"), so the result is always 40 hex characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or no network is active.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // The active network must be connected, not merely present.
        return info != null && info.isConnected();
    }

    /** Shows the message resource when no network is available; returns the availability. */
    public static boolean isNetworkAvailableMsg(Context context, int msgRes) {
        boolean available = isNetworkAvailable(context);
        if (!available) {
            Toast.makeText(context, msgRes, Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "WIFI", "2G", "3G", "4G" or "" when offline. */
    public static String GetNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // The five listed subtypes count as 2G and LTE as 4G; any other subtype, unknown included,
        // counts as 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "3G";
        }
    }

    public static boolean IsGPSOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location does not count.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private static DisplayMetrics getMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getWindowWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getWindowHeigh(Context context) {
        return getMetrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system dimension by name in the "android" package; 0 when it is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            // Does nothing when no view has focus.
            hideInputMethod(view);
        }
    }

    public static void hideInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides through the view's window token, so any view in that window will do.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideInputMethodForce(View view) {
        // Same as hideInputMethod; no stronger hiding is done.
        hideInputMethod(view);
    }

    public static void showInputMethod(View view) {
        // Focus first so the keyboard has a target; SHOW_IMPLICIT only asks, and the input method
        // may not show.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Opens the dialer with phone filled in. */
    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number; no call is placed.
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static boolean isPkgAvailable(Context context, String packageName) {
        // True when the package manager knows the package at all, whether or not it can be
        // launched.
        return appExistedByPackage(context, packageName);
    }

    public static boolean isQQAvailable(Context context) {
        return isPkgAvailable(context, "com.tencent.mobileqq");
    }

    public static boolean isWeixinAvilible(Context context) {
        return isPkgAvailable(context, "com.tencent.mm");
    }

    /** The app's name as shown in share texts. */
    public static String getShareAppName() {
        Context context = ZTConfig.getApplication();
        // The label is read from the application context, so it does not depend on any screen.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // A context that is not an Activity has no task of its own, and starting an activity
            // from it without NEW_TASK throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Only an Activity can get a result back; other contexts start the intent normally,
            // the request code is dropped and no result returns.
            startActivity(context, intent);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        // Always posts, even on the main thread, so the runnable runs later rather than inline.
        uiHandler.post(runnable);
    }

    /** An action string is either a JSON action object or a url opened in the browser page. */
    public static void runAction(Context context, String action) {
        if (context == null || TextUtils.isEmpty(action)) {
            return;
        }
        // Trimmed so that leading whitespace does not hide a "{" or a scheme.
        String trimmed = action.trim();
        if (trimmed.startsWith("{")) {
            try {
                runAction(context, new JSONObject(trimmed));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            com.zt.base.helper.BaseActivityHelper.ShowBrowseActivity(context, "", trimmed);
        } else {
            // Any other scheme opens only when some activity resolves the intent; otherwise
            // nothing happens.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(trimmed));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivity(context, intent);
            }
        }
    }

    public static void runAction(Context context, JSONObject options) {
        // A cbId of 0 means no result is awaited.
        runAction(context, options, 0);
    }

    /**
     * Opens the activity named by options "name" with the "params" entries as string extras. A
     * non-zero cbId takes the next request code of REQUESTCODE_RULE, so the result reaches the
     * script callback through cbId_rule_map.
     */
    public static void runAction(Context context, JSONObject options, long cbId) {
        if (context == null || options == null) {
            return;
        }
        // optString gives "" for a missing key, which routes to the url fallback.
        String name = options.optString("name");
        if (TextUtils.isEmpty(name)) {
            String url = options.optString("url");
            if (!TextUtils.isEmpty(url)) {
                runAction(context, url);
            }
            return;
        }
        Intent intent = new Intent();
        // The component is looked up in this app's own package, so name must be a fully qualified
        // class name.
        intent.setComponent(new ComponentName(context.getPackageName(), name));
        JSONObject params = options.optJSONObject("params");
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every value goes in as a string; a nested object or array arrives as its JSON
                // text.
                intent.putExtra(key, params.optString(key));
            }
            // The whole params object is also passed as one JSON string under "params".
            intent.putExtra("params", params.toString());
        }
        try {
            if (cbId != 0) {
                int requestCode = REQUESTCODE_RULE[nextRule];
                // Rotates through the five codes, so the sixth call reuses the first.
                nextRule = (nextRule + 1) % REQUESTCODE_RULE.length;
                // Stored before the start, so the mapping is in place by the time a result
                // arrives.
                cbId_rule_map.put(requestCode, cbId);
                startActivityForResult(context, intent, requestCode);
            } else {
                startActivity(context, intent);
            }
        } catch (Exception e) {
            // A start failure, such as an unknown class name, is printed and swallowed.
            e.printStackTrace();
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                // Matches the service's class name exactly, in any package.
                if (service.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Puts text on the clipboard under label. */
    public static void clipString(String label, String text) {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) ZTConfig.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held before.
        cm.setPrimaryClip(android.content.ClipData.newPlainText(label, text));
    }

    /** This app's page in the system settings. */
    /** Opens WeChat; throws ActivityNotFoundException when it is not installed. */
    public static void startWechat(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // No launch intent means the package is not installed or has no launcher activity.
        if (intent == null) {
            throw new android.content.ActivityNotFoundException("WeChat is not installed");
        }
        activity.startActivity(intent);
    }

    public static void goAppSettingPage() {
        Context context = ZTConfig.getApplication();
        // Opens this app's details page in the system settings.
        startActivity(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    public static void goSystemSettingPage() {
        startActivity(ZTConfig.getApplication(), new Intent(Settings.ACTION_SETTINGS));
    }

    public static boolean appExistedByPackage(Context context, String packageName) {
        try {
            // A lookup failure (the package is unknown) reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean appExistedByUri(Context context, String uri) {
        return appExistedByIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public static boolean appExistedByIntent(Context context, String action) {
        return appExistedByIntent(context, new Intent(action));
    }

    private static boolean appExistedByIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which are
        // the ones a plain startActivity can reach.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isAppOnForeground() {
        Context context = ZTConfig.getApplication();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // Null is treated as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly like the package counts, and only at foreground
            // importance.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /** True when the task of activity holds more activities than this one. */
    public static boolean hasActivityByTask(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at the top task only; more than one activity in it gives true.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).numActivities > 1;
    }

    /** Deletes files in dir (recursively) last changed before time; returns how many. */
    public static int clearCacheFolder(File dir, long time) {
        int deleted = 0;
        if (dir != null && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Children are cleared before the directory's own delete is attempted, which
                    // succeeds only once it is empty.
                    if (child.isDirectory()) {
                        deleted += clearCacheFolder(child, time);
                    }
                    // Files and emptied directories both count: a folder with two old files,
                    // itself older than time, returns 3.
                    if (child.lastModified() < time && child.delete()) {
                        deleted++;
                    }
                }
            }
        }
        return deleted;
    }

    public static boolean checkNotifyEnabled(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Before Android N this always answers true, and a missing manager also counts as enabled.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || nm == null || nm.areNotificationsEnabled();
    }

    public static void jumpNotifySettingPage(Context context) {
        Intent intent;
        // From Android O the app's own notification settings open; older versions get the app
        // details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        startActivity(context, intent);
    }
}
