// Stand-in for the device-fingerprint SDK's device info: screen and locale of this device, plus the extra keys
// asked for (none when null).
package fingerprint.device.core.info;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceInfoCollector {
    public static Map<String, String> collect(Context context, Map<String, String> extra) {
        Map<String, String> info = new LinkedHashMap<>();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        info.put("density", String.valueOf(metrics.density));
        info.put("locale", Locale.getDefault().toString());
        if (extra != null) {
            info.putAll(extra);
        }
        return info;
    }
}
