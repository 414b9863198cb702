// Stand-in for Ctrip's login SDK quick login: sign-in is not possible here, so it reports failure.
package ctrip.android.login.network.sender;

import ctrip.android.login.network.serverapi.MobileQuickLoginApi;

public class MobileQuickLoginManager {
    public interface MobileQuickLoginCallback {
        void onResult(boolean isSuccess, MobileQuickLoginApi.MobileQuickLoginResponse response);
    }

    public void sendMobileQuickLogin(MobileQuickLoginApi.MobileQuickLoginRequest request, MobileQuickLoginCallback callback) {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }
}
