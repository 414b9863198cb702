// Stand-in for the device-fingerprint SDK's bind-data store: the SDK's server sends bind data, there is none here,
// so the store answers what was kept on the device (null when nothing was).
package fingerprint.device.core.bind;

import android.content.Context;

public class BindDataStore {
    public static String getBindData(Context context) {
        return context.getSharedPreferences("fingerprint_device_core", Context.MODE_PRIVATE).getString("bindData", null);
    }
}
