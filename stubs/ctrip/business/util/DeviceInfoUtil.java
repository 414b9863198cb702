// Stand-in for Ctrip's framework device info helper: no hardware ids are read.
package ctrip.business.util;

import android.os.Build;

import org.json.JSONObject;

public class DeviceInfoUtil {
    public static int getSDKVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getMacAddress() {
        return "";
    }

    public static String getTelePhoneIMEI() {
        return "";
    }

    public static JSONObject getDeviceInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("Model", Build.MODEL);
            info.put("OSVersion", Build.VERSION.RELEASE);
        } catch (Exception ignored) {
        }
        return info;
    }
}
