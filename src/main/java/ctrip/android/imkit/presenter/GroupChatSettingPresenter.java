/*
 * Drives the group settings page by reading the group record, its conversation and its members
 * from the SDK's local stores and handing one model to the view. The do-not-disturb and
 * stick-on-top switches are written back to the conversation store. setGroupId must come before
 * any other call, since every lookup and update keys on groupId, which also serves as the
 * conversation id. Changes other screens must see go out on the event bus: the block state after a
 * toggle and the deleted conversation after leaving. Leaving goes through the group service, and
 * its result is handled on the UI thread.
 */
package ctrip.android.imkit.presenter;

import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.GroupChatSettingContract;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ChatSettingViewModel;
import ctrip.android.imkit.viewmodel.GroupChatSettingModel;
import ctrip.android.imkit.viewmodel.events.DeleteConversationEvent;
import ctrip.android.imkit.viewmodel.events.DisturbSettingEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatGroupInfoDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.UserRoleV2Util;

/**
 * The group settings page: the group, its members and the own nickname from what the SDK knows of the
 * group, the do-not-disturb and stick-on-top switches of its conversation, and leaving the group.
 */
public class GroupChatSettingPresenter extends BasePresenter<GroupChatSettingContract.View>
        implements GroupChatSettingContract.Presenter {

    /**
     * Null until setGroupId is called.
     */
    private String groupId;

    public GroupChatSettingPresenter(GroupChatSettingContract.View view) {
        super(view);
    }

    @Override
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void loadGroupInfo() {
        // The current account, used to find the own member entry and passed on in the model.
        String uid = IMSDK.getService(IMLoginService.class).currentAccount();
        IMGroupInfo groupInfo = CTChatGroupInfoDbStore.instance().recordForGroupId(groupId);
        IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(groupId);
        List<ChatSettingViewModel> members = new ArrayList<>();
        String myNick = null;
        // Each returned member becomes a view item named by its display name, or by the masked uid
        // when that is empty. The own entry, matched ignoring case, also gives myNick, which stays
        // null when the user is not among the returned members.
        for (IMGroupMember member : CTChatGroupMemberDbStore.instance().activityMembersForGroupId(groupId, 1000)) {
            ChatSettingViewModel item = new ChatSettingViewModel(member.getUserId(), member.getPortraitUrl(),
                    Utils.getUserName(member.getUserId(), member.getDisPlayPersonName()));
            item.setUserRole(member.getUserRole());
            item.setLeader(UserRoleV2Util.isVLeaderOrTalent(member.getUserRole()));
            members.add(item);
            if (StringUtil.equalsIgnoreCase(member.getUserId(), uid)) {
                myNick = member.getNick();
            }
        }
        // The name falls back from the group record to the conversation title, else null: no group
        // record but a conversation titled "Trip" gives "Trip".
        String groupName = groupInfo != null ? groupInfo.getGroupName() : conversation != null ? conversation.getTitle() : null;
        // The member count is the size of the list the store returned. Blocking counts as off when
        // there is no conversation.
        GroupChatSettingModel model = new GroupChatSettingModel(uid, members, groupId, groupName,
                groupInfo != null ? groupInfo.getBulletin() : null, myNick,
                conversation != null && conversation.getIsBlock(), members.size());
        // Stick-on-top is kept as a time string on the conversation; any non-empty value means on,
        // matching what topBlockChanged writes.
        model.setTop(conversation != null && !StringUtil.isEmpty(conversation.getTopAtTime()));
        mView.showGroupInfo(model);
        mView.showGroupMembers(model);
    }

    @Override
    public void back(View view) {
        mView.back();
    }

    @Override
    public String getEncryptUid(String uid) {
        return StringUtil.encryptUID(uid);
    }

    @Override
    public void jumpChangeNickPage(View view, String nickName, String userId) {
        mView.jumpChangeNickPage(nickName, userId);
    }

    /**
     * The do-not-disturb switch was tapped: the conversation takes its new state.
     */
    @Override
    public void messageBlockChanged(View view) {
        // The new state is read from the switch itself; a view that is not a CompoundButton counts
        // as off.
        boolean block = view instanceof CompoundButton && ((CompoundButton) view).isChecked();
        // The store is updated before the event goes out, so subscribers that reread the
        // conversation see the new state.
        CTChatConversationDbStore.instance().updateBlockForConversationId(groupId, block);
        EventBusManager.post(new DisturbSettingEvent(groupId, true, block));
        mView.setBlockChecked(block);
    }

    @Override
    public void topBlockChanged(CompoundButton buttonView, boolean isChecked) {
        // On writes the current milliseconds as text, off writes an empty string, which
        // loadGroupInfo reads as not on top; no event is posted for this change.
        CTChatConversationDbStore.instance().updateTopTimeForConversationId(groupId,
                isChecked ? String.valueOf(System.currentTimeMillis()) : "");
    }

    /**
     * Leaves the group; once the server agrees the conversation goes and the page closes.
     */
    @Override
    public void exitGroup(View view) {
        // The progress dialog shows before the request and is hidden on either outcome.
        mView.refreshDialog(true);
        IMSDK.getService(IMGroupService.class).quitGroup(groupId, new IMResultCallBack() {
            @Override
            public void onResult(final ErrorCode errorCode, Object result, Exception exception) {
                // The callback's thread is not fixed, so all view work is moved to the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.refreshDialog(false);
                        if (errorCode == ErrorCode.SUCCESS) {
                            // Only on success are the local conversation and its messages removed
                            // and other screens told before the page closes; on failure the page
                            // stays open and a toast shows.
                            CTChatConversationDbStore.instance().deleteConversationAndItsMessagesForId(groupId);
                            EventBusManager.post(new DeleteConversationEvent(groupId));
                            mView.back();
                        } else {
                            ChatCommonUtil.showToast(R.string.imkit_group_exit_failed);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void memberAvatarClick(ChatSettingViewModel chatSettingViewModel) {
        mView.memberAvatarClick(chatSettingViewModel);
    }
}
