// Stand-in for Ctrip's login SDK manager: the signed-in user, none until the login service hands one over.
package ctrip.android.login.manager;

import ctrip.android.login.provider.LoginUserInfoViewModel;

public class LoginManager {
    private static LoginUserInfoViewModel sUserModel;

    public static LoginUserInfoViewModel safeGetUserModel() {
        return sUserModel;
    }

    public static LoginUserInfoViewModel getUserModel() {
        return sUserModel;
    }

    public static void setUserModel(LoginUserInfoViewModel userModel) {
        sUserModel = userModel;
    }
}
