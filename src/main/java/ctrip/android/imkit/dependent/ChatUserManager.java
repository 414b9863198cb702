package ctrip.android.imkit.dependent;

import android.text.TextUtils;

import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

/**
 * The app user as the chat screens see it: the chat is open only to a logged-in user.
 */
public class ChatUserManager {

    /**
     * Name and avatar shown for a chat member.
     */
    public static class ChatUserInfo {
        public String userName;
        public String avatar;
        public String nickName;
        public boolean isLeader;

        public ChatUserInfo(String userName, String avatar) {
            this.userName = userName;
            this.avatar = avatar;
        }
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getLoginUid());
    }

    /**
     * The uid of the logged-in app user, or "" with none.
     */
    public static String getLoginUid() {
        LoginUserInfoViewModel user = LoginManager.safeGetUserModel();
        return user == null || user.userID == null ? "" : user.userID;
    }

    /**
     * The chat SDK logs in as the signed-in app user (its id and token); with no one signed in its login goes.
     */
    public static void loginIM() {
        LoginUserInfoViewModel user = LoginManager.safeGetUserModel();
        IMLoginManager.instance().login(user == null ? null : new IMLoginInfo(user.userID, user.authentication));
    }
}
