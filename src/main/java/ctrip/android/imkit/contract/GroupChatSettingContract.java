/*
 * Pairs a group settings view with its presenter. setGroupId names the group, and the presenter's
 * handlers receive the tapped view or switch. The presenter sends results back through the view's
 * show, refresh and jump calls.
 */
package ctrip.android.imkit.contract;

import android.view.View;
import android.widget.CompoundButton;

import ctrip.android.imkit.viewmodel.ChatSettingViewModel;
import ctrip.android.imkit.viewmodel.GroupChatSettingModel;

/**
 * The group chat settings page and its presenter.
 */
public interface GroupChatSettingContract {

    /**
     * This nested interface is named View and hides android.view.View inside the contract.
     */
    interface View {
        void showGroupMembers(GroupChatSettingModel model);

        void showGroupInfo(GroupChatSettingModel model);

        void back();

        void jumpChangeNickPage(String nickName, String userId);

        void memberAvatarClick(ChatSettingViewModel chatSettingViewModel);

        void refreshDialog(boolean show);

        void setBlockChecked(boolean checked);
    }

    interface Presenter {
        void setGroupId(String groupId);

        void loadGroupInfo();

        /**
         * Because of the nested View, platform views must be written with their full name here and
         * in the handlers below.
         */
        void back(android.view.View view);

        String getEncryptUid(String uid);

        void jumpChangeNickPage(android.view.View view, String nickName, String userId);

        void messageBlockChanged(android.view.View view);

        void topBlockChanged(CompoundButton buttonView, boolean isChecked);

        void exitGroup(android.view.View view);

        void memberAvatarClick(ChatSettingViewModel chatSettingViewModel);
    }
}
