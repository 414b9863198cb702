// Stand-in for Ctrip's login SDK user provider: the id of the signed-in user (LoginManager's user model).
package ctrip.android.login.provider;

import ctrip.android.login.manager.LoginManager;

public class User {
    /** The signed-in user's id; "" when nobody is signed in. */
    public static String getUserID() {
        LoginUserInfoViewModel user = LoginManager.safeGetUserModel();
        return user == null || user.userID == null ? "" : user.userID;
    }
}
