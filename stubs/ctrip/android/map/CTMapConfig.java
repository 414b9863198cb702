// Stand-in for Ctrip's map SDK (no map engine here): the map switches (no config service: abroad the Google map is used, as the SDK's default; no Google keys).
package ctrip.android.map;

import java.util.ArrayList;
import java.util.Locale;

public class CTMapConfig {
    public static boolean isGoogle2Baidu() {
        return false;
    }

    public static boolean isOverseaDefaultGoogle2Baidu() {
        return false;
    }

    public static String getLocaleCode() {
        return Locale.getDefault().toString();
    }

    public static ArrayList<String> getGoogleKeys() {
        return null;
    }
}
