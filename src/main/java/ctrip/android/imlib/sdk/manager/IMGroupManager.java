package ctrip.android.imlib.sdk.manager;

import java.util.ArrayList;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMGroupMember;

/**
 * Groups known to the SDK from the group member store. Group info and member lists come from the chat
 * server, which does not exist here: fetches answer FAILED (plain stand-in).
 */
public class IMGroupManager extends IMManager implements IMGroupService {

    private static IMGroupManager instance;

    public static synchronized IMGroupManager instance() {
        if (instance == null) {
            instance = new IMGroupManager();
        }
        return instance;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
    }

    @Override
    public IMGroupMember groupMember(String uid, String groupId) {
        return CTChatGroupMemberDbStore.instance().getGrogupMember(groupId, uid);
    }

    @Override
    public void fetchGroupInfo(String groupId, IMResultCallBack<IMGroupInfo> callBack) {
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
        }
    }

    @Override
    public void updateMyNickNameInGroup(String uid, String nickName, String groupId, IMResultCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
        }
    }

    @Override
    public void quitGroup(String groupId, IMResultCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
        }
    }

    @Override
    public void fetchGroupExistedMembers(String groupId, IMResultCallBack<ArrayList<IMGroupMember>> callBack) {
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
        }
    }

    @Override
    public void fetchGroupActiveMembers(String groupId, int limit, IMResultCallBack<ArrayList<IMGroupMember>> callBack) {
        ArrayList<IMGroupMember> members = new ArrayList<>(CTChatGroupMemberDbStore.instance().activityMembersForGroupId(groupId, limit));
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, members, null);
        }
    }
}
