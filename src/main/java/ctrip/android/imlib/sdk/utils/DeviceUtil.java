/*
 * Collects device and runtime details for the IM SDK: IMSI, Android ID, user agent, Wi-Fi MAC,
 * device id, foreground state and a map of build facts. Most methods read the Context saved in
 * BaseContextUtil and turn platform failures into an empty string instead of throwing.
 * getEmulatorInfo builds its map once from Build fields and from getWifiMAC and getDeviceId, then
 * caches it. Every method defers to a PatchDispatcher target when one exists for its index.
 */
package ctrip.android.imlib.sdk.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.foundation.FoundationContextHolder;

import hotfix.patch.runtime.PatchDispatcher;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceUtil {

    /**
     * Cache for getAndroidID. An empty value is not treated as cached, so the lookup is retried on
     * the next call.
     */
    private static String androidID = null;

    /**
     * Built on the first getEmulatorInfo call, then returned as-is. Later changes to the map are
     * visible to every caller.
     */
    private static Map<String, String> emulatorInfoMap = null;

    private static Boolean isEmulatorDevice = null;

    /**
     * 获取imsi
     */
    public static String getTelePhoneIMSI() {
        if (PatchDispatcher.getTarget("", 5) != null) {
            return (String) PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], null);
        }
        // This uses the saved application Context, so setAppContext must have run earlier.
        TelephonyManager tM = (TelephonyManager) BaseContextUtil.getApplicationContext().getSystemService(
                Context.TELEPHONY_SERVICE);

        if (tM != null) {
            try {
                // A SecurityException, such as when the phone-state permission is missing, is
                // turned into an empty string.
                return tM.getSubscriberId();
            } catch (SecurityException e) {
                return "";
            }
        }
        return "";
    }

    public static String getAndroidID() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            return (String) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], null);
        }

        if (!TextUtils.isEmpty(androidID)) {
            return androidID;
        }

        // Any failure here stores an empty string, which the emptiness check above ignores, so the
        // next call tries again.
        try {
            androidID = Settings.Secure.getString(BaseContextUtil.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            androidID = "";
        }

        return androidID;
    }

    /**
     * 收集用户代理信息
     */
    public static String getUserAgent() {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (String) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{}, null);
        }

        StringBuffer sb = new StringBuffer();

        try {
            String userAgent = null;
            // WebSettings.getDefaultUserAgent exists from API 17 on. Before that, and whenever it
            // throws, the http.agent system property is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(BaseContextUtil.getApplicationContext());
                } catch (Exception e) {
                    userAgent = System.getProperty("http.agent");
                }
            } else {
                userAgent = System.getProperty("http.agent");
            }
            // 可打印的 ASCII 字符直接追加，其余字符格式化后追加
            int len = userAgent.length();
            for (int i = 0; i < len; i++) {
                char c = userAgent.charAt(i);
                // Characters 32 through 126 are printable ASCII and are appended unchanged. Other
                // characters are written through String.format with their int code.
                if (c > 31 && c < 127) {
                    sb.append(c);
                } else {
                    sb.append(String.format("", (int) c));
                }
            }
            // The app suffix is added only when something was collected. For example,
            // "Mozilla/5.0" becomes "Mozilla/5.0_ExampleAPP_Android_" followed by the chat app
            // version.
            if (sb.length() > 0) {
                sb.append("_ExampleAPP_Android_");
                sb.append(IMSDKConfig.getChatAppVersion());
            }
        } catch (Exception e) {

        }

        return sb.toString();
    }

    public static String getWifiMAC(Context context) {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (String) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{context}, null);
        }
        try {
            final String wifiInterfaceName = "wlan0";
            final List<NetworkInterface> nifs = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface nif : nifs) {

                // Only the interface named wlan0, compared without regard to case, is considered.
                // If there is none, the method falls through to the empty-string return.
                if (!nif.getName().equalsIgnoreCase(wifiInterfaceName)) {
                    continue;
                }

                // An interface without a hardware address gives an empty string.
                final byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                final StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("", b));
                }

                // After every byte has been formatted and appended, the last character of the
                // built string is removed.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        if (PatchDispatcher.getTarget("", 4) != null) {
            return (String) PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{context}, null);
        }
        // Unlike getTelePhoneIMSI, this uses the Context passed in. Any exception, including a
        // permission failure, is printed and returns an empty string.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {

            return tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    // 判断App是不是在前台
    public static boolean isAppOnForeground() {
        if (PatchDispatcher.getTarget("", 8) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 8).dispatch(8, new Object[0], null);
        }
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) FoundationContextHolder.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The ActivityManager comes from FoundationContextHolder, while the package name comes
        // from BaseContextUtil, so both contexts must be set. A null process list counts as
        // background.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        // The app counts as foreground only when a process named after the package has
        // IMPORTANCE_FOREGROUND.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(BaseContextUtil.getApplicationContext().getPackageName())
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    // 判断是否是模拟器
    public static boolean isEmulator() {
        if (PatchDispatcher.getTarget("", 6) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 6).dispatch(6, new Object[0], null);
        }
        // Without a dispatch target this stores and returns false on every call.
        return isEmulatorDevice = false;
    }

    // 获取手机信息
    public static Map<String, String> getEmulatorInfo() {
        if (PatchDispatcher.getTarget("", 7) != null) {
            return (Map<String, String>) PatchDispatcher.getTarget("", 7).dispatch(7, new Object[0], null);
        }
        if (emulatorInfoMap == null) {
            emulatorInfoMap = new HashMap<>();
            emulatorInfoMap.put("Manufacturer", Build.MANUFACTURER);
            emulatorInfoMap.put("Brand", Build.BRAND);
            emulatorInfoMap.put("Model", Build.MODEL);
            emulatorInfoMap.put("Android Version", Build.VERSION.RELEASE);
            emulatorInfoMap.put("Product", Build.PRODUCT);
            emulatorInfoMap.put("Cpu Type", Build.CPU_ABI);
            emulatorInfoMap.put("API Level", String.valueOf(Build.VERSION.SDK_INT));
            // maxMemory is in bytes and is divided twice by 1024 to give whole megabytes. For
            // example, 536870912 becomes "512".
            emulatorInfoMap.put("Heap Size",
                    String.valueOf(Runtime.getRuntime().maxMemory() / 1024 / 1024));
            // These two entries reuse getWifiMAC and getDeviceId, so their empty-string results on
            // failure are stored in the cached map.
            emulatorInfoMap.put("Mac Address", getWifiMAC(BaseContextUtil.getApplicationContext()));
            emulatorInfoMap.put("IMEI", getDeviceId(BaseContextUtil.getApplicationContext()));
        }
        return emulatorInfoMap;
    }
}
