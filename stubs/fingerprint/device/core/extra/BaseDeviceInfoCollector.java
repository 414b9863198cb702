// Stand-in for the device-fingerprint SDK's base device info: the device's hardware and system names.
package fingerprint.device.core.extra;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseDeviceInfoCollector {
    public JSONObject collect() throws JSONException {
        JSONObject info = new JSONObject();
        info.put("device", Build.DEVICE);
        info.put("hardware", Build.HARDWARE);
        info.put("board", Build.BOARD);
        info.put("os", "android " + Build.VERSION.RELEASE);
        return info;
    }
}
