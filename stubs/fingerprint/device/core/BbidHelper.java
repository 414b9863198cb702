// Stand-in for the device-fingerprint SDK's box id: with no fingerprint server there is no id it assigned, so the
// answer is the id kept on this device (made once, then read back).
package fingerprint.device.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class BbidHelper {
    private static final String PREFS = "fingerprint_device_core";

    public static synchronized String getBbid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String bbid = prefs.getString("bbid", null);
        if (bbid == null) {
            bbid = UUID.randomUUID().toString();
            prefs.edit().putString("bbid", bbid).apply();
        }
        return bbid;
    }
}
