// Stand-in for Ctrip's login SDK manager: no account is signed in, so the user model is null.
package ctrip.business.login;

import android.content.Context;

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
        return null;
    }

    public String getUserID() {
        return "";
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
    }
}
