/*
 * Plain group record with five String fields, each null until its setter runs; it has no logic and
 * is not parcelable.
 */
package ctrip.android.imlib.sdk.model;

/**
 * A group chat: id, name, its bulletin and the extension JSON the group carries.
 */
public class IMGroupInfo {
    private String groupId;
    private String groupName;
    private String bulletin;
    private String bulletinTitle;
    /**
     * Kept as the raw String set; nothing here parses it.
     */
    private String extend;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public String getBulletinTitle() {
        return bulletinTitle;
    }

    public void setBulletinTitle(String bulletinTitle) {
        this.bulletinTitle = bulletinTitle;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
