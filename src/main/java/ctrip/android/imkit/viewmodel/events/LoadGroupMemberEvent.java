/*
 * Carries the result of loading a group's members: a success flag and the member list, both public
 * and set by the constructor.
 */
package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMGroupMember;
import java.util.List;

/**
 * Group members loaded.
 */
public class LoadGroupMemberEvent {
    public boolean success;
    public List<IMGroupMember> groupMembers;

    public LoadGroupMemberEvent(boolean success, List<IMGroupMember> groupMembers) {
        this.success = success;
        this.groupMembers = groupMembers;
    }
}
