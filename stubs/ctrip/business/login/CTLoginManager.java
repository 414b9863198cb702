// Stand-in for Ctrip's login SDK manager: the signed-in user is the one the SDK's LoginManager keeps (null if none);
// signing out lets go of that user and of the chat's login.
package ctrip.business.login;

import android.content.Context;

import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import ctrip.business.login.businessmodel.UserInfoViewModel;

public class CTLoginManager {
    public enum Environment {
        PRD, FAT, UAT, DEV
    }

    private static final CTLoginManager INSTANCE = new CTLoginManager();
    private String channelID = "";

    public static CTLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String sourceID) {
    }

    public void restoreLoginStatus() {
    }

    public void setEnvironment(Environment environment) {
    }

    public void setEnvironmentIP(String ip, int port) {
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public UserInfoViewModel getUserInfoModel() {
        LoginUserInfoViewModel user = LoginManager.safeGetUserModel();
        if (user == null) {
            return null;
        }
        UserInfoViewModel model = new UserInfoViewModel();
        model.userID = user.userID;
        model.gender = user.gender;
        model.mobilephone = user.mobilephone;
        model.bindedMobilePhone = user.bindedMobilePhone;
        return model;
    }

    public String getUserID() {
        LoginUserInfoViewModel user = LoginManager.safeGetUserModel();
        return user == null ? "" : user.userID;
    }

    public String getClientID() {
        return "";
    }

    public String getSystemCode() {
        return "";
    }

    public String getSourceID() {
        return channelID;
    }

    public String getVersion() {
        return "";
    }

    public String getLanguage() {
        return "";
    }

    public void logOut() {
        LoginManager.setUserModel(null);
        ChatUserManager.loginIM();
    }
}
