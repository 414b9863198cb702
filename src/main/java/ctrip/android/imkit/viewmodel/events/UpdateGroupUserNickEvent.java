package ctrip.android.imkit.viewmodel.events;

/**
 * A member's nickname in a group changed.
 */
public class UpdateGroupUserNickEvent {
    public String groupId;
    public String uid;

    public UpdateGroupUserNickEvent(String groupId, String uid) {
        this.groupId = groupId;
        this.uid = uid;
    }
}
