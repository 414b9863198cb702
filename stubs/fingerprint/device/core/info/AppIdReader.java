// Stand-in for the device-fingerprint SDK's app id reader: the app's package name is its id.
package fingerprint.device.core.info;

import android.content.Context;

public class AppIdReader {
    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
