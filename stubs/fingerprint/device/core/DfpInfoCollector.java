// Stand-in for the device-fingerprint SDK's collector: gathers the device's build properties.
package fingerprint.device.core;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

public class DfpInfoCollector {
    private final Context context;

    public DfpInfoCollector(Context context) {
        this.context = context;
    }

    public Map<String, String> collect() {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        info.put("release", Build.VERSION.RELEASE);
        info.put("packageName", context.getPackageName());
        return info;
    }
}
