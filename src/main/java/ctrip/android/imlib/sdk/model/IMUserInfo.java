package ctrip.android.imlib.sdk.model;

import android.text.TextUtils;

/**
 * A chat user's profile: uid, nickname, remark and avatar.
 */
public class IMUserInfo {
    private String userID;
    private String nick;
    private String remark;
    private String portraitUrl;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    /**
     * The name shown for the user: the remark when set, else the nickname.
     */
    public String getDisPlayPersonName() {
        return !TextUtils.isEmpty(remark) ? remark : nick;
    }
}
