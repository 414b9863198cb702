package ctrip.android.imlib.sdk.group;

import java.util.ArrayList;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMGroupMember;

/**
 * The chat SDK's groups: their info and members.
 */
public interface IMGroupService {
    /** The known member uid of the group, or null. */
    IMGroupMember groupMember(String uid, String groupId);

    void fetchGroupInfo(String groupId, IMResultCallBack<IMGroupInfo> callBack);

    /** Sets the user's nickname in the group on the server. */
    void updateMyNickNameInGroup(String uid, String nickName, String groupId, IMResultCallBack callBack);

    /** Leaves the group on the server. */
    void quitGroup(String groupId, IMResultCallBack callBack);

    void fetchGroupExistedMembers(String groupId, IMResultCallBack<ArrayList<IMGroupMember>> callBack);

    /** The group's active members known on the device, at most limit. */
    void fetchGroupActiveMembers(String groupId, int limit, IMResultCallBack<ArrayList<IMGroupMember>> callBack);
}
