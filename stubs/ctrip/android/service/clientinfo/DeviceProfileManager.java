// Stand-in for Ctrip's device-profile upload: the profile service is not rebuilt, so the upload reports failure.
package ctrip.android.service.clientinfo;

import android.content.Context;

public class DeviceProfileManager {
    public interface OnSendDeviceInfoResult {
        void onFailed();

        void onSuccess();
    }

    public static void uploadDeviceProfile(Context context, String appId, String clientId, OnSendDeviceInfoResult callback) {
        if (callback != null) {
            callback.onFailed();
        }
    }
}
