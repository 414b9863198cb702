/*
 * Group operations for the chat SDK, kept in one lazily created instance. Member lookups read the
 * local group member store, and setting the own nickname or quitting a group is posted to the chat
 * server through the shared HTTP client. The group info and existing-member fetches answer FAILED
 * at once on the caller's thread. Server replies reach the caller through postToChatServer
 * unchanged, and every method accepts a null callback.
 */
package ctrip.android.imlib.sdk.manager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.config.IMUrlConfig;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMGroupMember;

/**
 * Groups known to the SDK from the group member store. The own nickname and leaving a group go to the chat
 * server over HTTP; group info and member lists (whose answers the app does not describe) answer FAILED.
 */
public class IMGroupManager extends IMManager implements IMGroupService {

    private static IMGroupManager instance;

    /**
     * Synchronized so that two threads calling at once get the same object: the first call creates
     * it and later calls return it.
     */
    public static synchronized IMGroupManager instance() {
        if (instance == null) {
            instance = new IMGroupManager();
        }
        return instance;
    }

    /**
     * Nothing is prepared at start and reset clears nothing, since the manager keeps no state
     * beyond the singleton.
     */
    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
    }

    @Override
    public IMGroupMember groupMember(String uid, String groupId) {
        // The store is given the group id first and the uid second, the reverse of this method's
        // parameter order.
        return CTChatGroupMemberDbStore.instance().getGrogupMember(groupId, uid);
    }

    @Override
    public void fetchGroupInfo(String groupId, IMResultCallBack<IMGroupInfo> callBack) {
        // Answers synchronously with FAILED, a null group and no exception; with a null callback
        // the call does nothing.
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
        }
    }

    /** The own nickname in a group is set on the chat server (IMUrlConfig's updateGroupConfig). */
    @Override
    public void updateMyNickNameInGroup(String uid, String nickName, String groupId, IMResultCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("uid", uid);
        params.put("nickName", nickName);
        postToChatServer(IMUrlConfig.getSetMyNickNameInGroupUrl(), params, callBack);
    }

    /** Leaving a group is asked of the chat server (IMUrlConfig's quitGroup). */
    @Override
    public void quitGroup(String groupId, IMResultCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        postToChatServer(IMUrlConfig.getQuitGroupUrl(), params, callBack);
    }

    /**
     * Shared by the nickname and quit requests; with a null callback the request is still sent and
     * its reply is dropped.
     */
    private static void postToChatServer(String url, HashMap<String, Object> params, final IMResultCallBack callBack) {
        // The reply arrives as a JSONObject and is forwarded with the same error code, body and
        // exception; 15 * 1000, that is 15000, is handed to asyncPostRequest as its last argument.
        IMHttpClientManager.instance().asyncPostRequest(url, params, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, JSONObject result, Exception exception) {
                if (callBack != null) {
                    callBack.onResult(errorCode, result, exception);
                }
            }
        }, 15 * 1000);
    }

    @Override
    public void fetchGroupExistedMembers(String groupId, IMResultCallBack<ArrayList<IMGroupMember>> callBack) {
        // Same answer as fetchGroupInfo: FAILED with a null list and no exception.
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
        }
    }

    @Override
    public void fetchGroupActiveMembers(String groupId, int limit, IMResultCallBack<ArrayList<IMGroupMember>> callBack) {
        // The limit goes to the store unchanged, and the result is copied into a new ArrayList so
        // the caller owns its list; the copy is made even when the callback is null, and SUCCESS
        // is reported even for an empty list.
        ArrayList<IMGroupMember> members = new ArrayList<>(CTChatGroupMemberDbStore.instance().activityMembersForGroupId(groupId, limit));
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, members, null);
        }
    }
}
