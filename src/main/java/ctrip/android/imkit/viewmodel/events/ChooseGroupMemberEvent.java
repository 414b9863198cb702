package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMGroupMember;

/**
 * A group member was chosen (or the choice cancelled) for the request with requestId.
 */
public class ChooseGroupMemberEvent {
    public String requestId;
    public boolean success;
    public IMGroupMember member;

    public ChooseGroupMemberEvent(String requestId, boolean success, IMGroupMember member) {
        this.requestId = requestId;
        this.success = success;
        this.member = member;
    }
}
