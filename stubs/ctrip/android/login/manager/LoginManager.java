// Stand-in for Ctrip's login SDK manager: no account is signed in.
package ctrip.android.login.manager;

import ctrip.android.login.provider.LoginUserInfoViewModel;

public class LoginManager {
    public static LoginUserInfoViewModel safeGetUserModel() {
        return null;
    }
}
