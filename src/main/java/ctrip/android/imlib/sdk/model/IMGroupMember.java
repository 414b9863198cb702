package ctrip.android.imlib.sdk.model;

import android.text.TextUtils;

/**
 * A member of a group chat: uid, group nickname, role and whether the member was removed.
 */
public class IMGroupMember {
    private String groupId;
    private String userId;
    private String nick;
    private String remark;
    private String portraitUrl;
    private int userRole;
    private int kickState;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    /**
     * 2 when the member was removed from the group.
     */
    public int getKickState() {
        return kickState;
    }

    public void setKickState(int kickState) {
        this.kickState = kickState;
    }

    /**
     * The name shown for the member: the remark when set, else the group nickname.
     */
    public String getDisPlayPersonName() {
        return !TextUtils.isEmpty(remark) ? remark : nick;
    }
}
