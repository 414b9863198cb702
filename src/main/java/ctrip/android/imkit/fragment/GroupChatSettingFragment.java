/*
 * Runs a group chat's settings screen: a grid of members, the group name and description, the
 * user's nickname in the group, mute and pin switches and an exit button. The fragment is the view
 * side of a presenter contract: onResume asks GroupChatSettingPresenter to load group info, the
 * presenter answers through showGroupInfo and showGroupMembers with a GroupChatSettingModel, and
 * user taps are passed back to presenter methods. The group id travels from newInstance through
 * the fragment arguments into onCreate, which hands it to the presenter before any load. EventBus
 * delivery is active from onCreateView until onDestroyView, and nickname or remark events cause a
 * fresh load. Every method first asks ASMUtils.getInterface for a handler under its own index;
 * when one is returned, the call and its arguments go to accessFunc and the method's own body is
 * skipped.
 */
package ctrip.android.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.adapter.GroupChatSettingAdapter;
import ctrip.android.imkit.contract.GroupChatSettingContract;
import ctrip.android.imkit.dependent.ChatStatusBarUtil;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.presenter.GroupChatSettingPresenter;
import ctrip.android.imkit.utils.InputMethodUtils;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.viewmodel.ChatSettingViewModel;
import ctrip.android.imkit.viewmodel.GroupChatSettingModel;
import ctrip.android.imkit.viewmodel.events.ChooseGroupMemberEvent;
import ctrip.android.imkit.viewmodel.events.PersonRemarkEvent;
import ctrip.android.imkit.viewmodel.events.UpdateGroupUserNickEvent;
import ctrip.android.imkit.widget.FullGridLayoutManager;
import ctrip.android.imkit.widget.IMKitFontView;
import ctrip.android.imkit.widget.ImkitSwitch;
import ctrip.android.imkit.widget.LoadingDialogFragment;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.utils.IconFontUtil;
import ctrip.android.kit.widget.IMButton;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.dispatch.ASMUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class GroupChatSettingFragment extends BasePresenterFragment<GroupChatSettingContract.Presenter> implements GroupChatSettingContract.View {

    /**
     * Bundle key shared by newInstance, which writes the group id, and onCreate, which reads it
     * back, so both sides always use the same key.
     */
    public static final String BUNDLE_TAG_GROUP_ID = "";
    /**
     * Request id compared with ChooseGroupMemberEvent.requestId, so only member picks tagged with
     * it open a profile from this screen.
     */
    public static final String CHOOSE_GROUP_TAG_GROUP_ID = "";

    private View mRootView;
    private RecyclerView mUserInfoRecycler;
    private GroupChatSettingAdapter mMembersAdapter;

    private IMButton mExit;

    private IMTextView mSettingTitle;
    private IMTextView mAllMemberText;

    private IMTextView mGroupName;
    private IMTextView mGroupDescription;
    private LinearLayout mNickNameLayout;
    private IMTextView mNickName;
    private ImkitSwitch mBlock;
    private ImkitSwitch mTop;

    private LoadingDialogFragment mDialog;

    /**
     * Set in onCreate from the arguments and then used as the group key for the member list, the
     * nickname editor, profile navigation and the pin log entry.
     */
    @NonNull
    private String groupId;

    protected LinearLayout group_setting_card;

    /**
     * Latest model received from the presenter; both showGroupMembers and showGroupInfo overwrite
     * it.
     */
    private GroupChatSettingModel model;


    /**
     * Use this factory rather than the constructor, because onCreate only learns the group id from
     * the arguments bundle built here.
     */
    public static GroupChatSettingFragment newInstance(@NonNull String groupId) {
        if (ASMUtils.getInterface("", 1) != null) {
            return (GroupChatSettingFragment) ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{groupId}, null);
        }
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TAG_GROUP_ID, groupId);
        GroupChatSettingFragment fragment = new GroupChatSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);

        // Without arguments no id is read and the presenter is never given one.
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getString(BUNDLE_TAG_GROUP_ID);
            // The presenter gets the id here, before onResume triggers loadGroupInfo.
            mPresenter.setGroupId(groupId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("", 5) != null) {
            return (View) ASMUtils.getInterface("", 5).accessFunc(5, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // Inflated with attachToRoot false, as a fragment's view is attached by the fragment
        // manager.
        mRootView = inflater.inflate(R.layout.imkit_fragment_group_setting, container, false);
        // Must run after mRootView is assigned, since every view lookup goes through it; the
        // application context is passed to the grid layout manager.
        setupGroupMembersView(container.getContext().getApplicationContext());
        // Registered only after the views exist, so event handlers that touch views or reload data
        // find them; paired with the unregister in onDestroyView.
        EventBusManager.register(this);
        return mRootView;
    }

    @Override
    protected String generatePageCode() {
        if (ASMUtils.getInterface("", 23) != null) {
            return (String) ASMUtils.getInterface("", 23).accessFunc(23, new Object[0], this);
        }
        return "";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (ASMUtils.getInterface("", 15) != null) {
            ASMUtils.getInterface("", 15).accessFunc(15, new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        super.onHiddenChanged(hidden);
        // Any change in visibility closes the soft keyboard, using the exit button as the view
        // tied to the window.
        InputMethodUtils.hideSoftKeyboard(mExit);
    }

    @Override
    public void onResume() {
        if (ASMUtils.getInterface("", 7) != null) {
            ASMUtils.getInterface("", 7).accessFunc(7, new Object[0], this);
            return;
        }
        super.onResume();
        // Reloads on every resume, so returning from the nickname editor or member list shows
        // current data.
        mPresenter.loadGroupInfo();
    }

    @Override
    public void onDestroyView() {
        if (ASMUtils.getInterface("", 14) != null) {
            ASMUtils.getInterface("", 14).accessFunc(14, new Object[0], this);
            return;
        }
        super.onDestroyView();
        // Unregistering per view keeps a recreated view from registering a second time.
        EventBusManager.unregister(this);
    }

    @Override
    protected GroupChatSettingContract.Presenter createPresenter() {
        if (ASMUtils.getInterface("", 2) != null) {
            return (GroupChatSettingContract.Presenter) ASMUtils.getInterface("", 2).accessFunc(2, new Object[0], this);
        }
        // The presenter is given this fragment as its contract view, which is how showGroupInfo
        // and the other callbacks reach it.
        return new GroupChatSettingPresenter(this);
    }

    /**
     * Looks up all views once and wires the member grid; it is called from onCreateView and must
     * finish before any show method touches these fields.
     */
    public void setupGroupMembersView(Context context) {
        if (ASMUtils.getInterface("", 6) != null) {
            ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{context}, this);
            return;
        }
        IMKitFontView idBack = mRootView.findViewById(R.id.group_setting_back);
        idBack.setCode(IconFontUtil.icon_back);
        idBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                // The presenter handles the back tap; back() below is the view callback that
                // actually dismisses the fragment.
                mPresenter.back(view);
            }
        });

        mUserInfoRecycler = mRootView.findViewById(R.id.rv_user_info);
        mSettingTitle = mRootView.findViewById(R.id.group_setting_title);
        mAllMemberText = mRootView.findViewById(R.id.group_setting_all_text);

        mGroupName = mRootView.findViewById(R.id.tv_group_name);
        mGroupDescription = mRootView.findViewById(R.id.tv_group_description);
        mNickNameLayout = mRootView.findViewById(R.id.group_setting_nick_name_layout);
        mNickName = mRootView.findViewById(R.id.tv_my_group_nickname);

        mBlock = mRootView.findViewById(R.id.sc_message_block);

        mTop = mRootView.findViewById(R.id.sc_conversation_top);

        mExit = mRootView.findViewById(R.id.btn_exit_group);

        group_setting_card = mRootView.findViewById(R.id.group_setting_card);

        // Four members per row in the grid.
        mUserInfoRecycler.setLayoutManager(new FullGridLayoutManager(context, 4));
        // The adapter receives the presenter, so taps on grid items go straight to it instead of
        // through this fragment.
        mMembersAdapter = new GroupChatSettingAdapter(mPresenter);
        mUserInfoRecycler.setAdapter(mMembersAdapter);
    }


    @Override
    public void showGroupMembers(GroupChatSettingModel model) {
        if (ASMUtils.getInterface("", 9) != null) {
            ASMUtils.getInterface("", 9).accessFunc(9, new Object[]{model}, this);
            return;
        }
        // Once detached there is no context for the string lookup below, so the update is dropped.
        if (getContext() == null) {
            return;
        }
        this.model = model;
        mMembersAdapter.updateNews(model.getGroupMembers());

        int memberSize = model.getGroupMemberCount();
        // The member count is appended to the localized label, so a group of 12 gets the label
        // followed by 12.
        mSettingTitle.setText(IMTextUtil.getString(getContext(), R.string.chat_message_with_count) + "" + memberSize + "");
    }

    @Override
    public void showGroupInfo(final GroupChatSettingModel model) {
        if (ASMUtils.getInterface("", 8) != null) {
            ASMUtils.getInterface("", 8).accessFunc(8, new Object[]{model}, this);
            return;
        }
        // This guard checks the activity rather than the context, unlike showGroupMembers.
        if (getActivity() == null) {
            return;
        }
        this.model = model;
        int memberSize = model.getGroupMemberCount();
        mSettingTitle.setText(IMTextUtil.getString(getContext(), R.string.chat_message_with_count) + "" + memberSize + "");

        // Listeners are reinstalled on every call; each replaces the last and captures the newest
        // model through the final parameter.
        mAllMemberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                // Opens the full member list, titled with the label followed by the count, for
                // example 35 for a group of 35.
                addFragment(ChooseGroupMemberFragment.newInstance(groupId, IMTextUtil.getString(getContext(), R.string.all_group_members) + "" + model.getGroupMemberCount() + "", ""));
            }
        });

        // The link is shown only above 20 members: with 21 it is visible, with exactly 20 it is
        // hidden.
        mAllMemberText.setVisibility(model.getGroupMemberCount() > 20 ? View.VISIBLE : View.GONE);
        // With no group name the presenter's getEncryptUid of the group id is shown instead.
        mGroupName.setText(StringUtil.isEmpty(model.getGroupName()) ? mPresenter.getEncryptUid(model.getGroupId()) : model.getGroupName());
        mGroupDescription.setText(model.getGroupDescription());
        mNickNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                mPresenter.jumpChangeNickPage(view, model.getGroupNickName(), model.getUserId());
                // The click is logged after the presenter has been asked to open the editor.
                logActionForChangeNickClick();
            }
        });
        // Same fallback as the group name, using the user id when no nickname is set.
        mNickName.setText(StringUtil.isEmpty(model.getGroupNickName()) ? mPresenter.getEncryptUid(model.getUserId()) : model.getGroupNickName());
        // The mute state is applied before the listener is attached in this call.
        mBlock.setChecked(model.isMessageBlock());
        mBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                // A click listener is used, and the switch itself is passed so the presenter can
                // read its state.
                mPresenter.messageBlockChanged(mBlock);
            }
        });
        // The pin option exists only in the main app; elsewhere the switch, its label and the
        // divider above are all hidden.
        if (IMSDKConfig.isMainApp()) {
            mTop.setChecked(model.isTop());
            mTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (ASMUtils.getInterface("", 1) != null) {
                        ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                        return;
                    }
                    // The model is updated first, so later reads of isTop see the new state before
                    // the presenter acts on it.
                    model.setTop(isChecked);
                    mPresenter.topBlockChanged(buttonView, isChecked);

                    Map<String, Object> params = new HashMap<>();
                    params.put("", groupId);
                    // The log stores the pin state as 1 for pinned and 0 for unpinned, next to the
                    // group id.
                    params.put("", isChecked ? 1 : 0);
                    IMActionLogUtil.logCode("", params);
                }
            });
        } else {
            mTop.setVisibility(View.GONE);
            mRootView.findViewById(R.id.sc_conversation_top_text).setVisibility(View.GONE);
            mRootView.findViewById(R.id.chat_setting_divider1).setVisibility(View.GONE);
        }
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                // Leaving the group goes through exitGroup, which passes the tapped view on to the
                // presenter.
                exitGroup(view);
            }
        });

    }

    @Override
    public void back() {
        if (ASMUtils.getInterface("", 16) != null) {
            ASMUtils.getInterface("", 16).accessFunc(16, new Object[0], this);
            return;
        }
        // View-side end of the back flow started by the back icon.
        dismissSelf();
    }

    public void exitGroup(View exitGroup) {
        if (ASMUtils.getInterface("", 25) != null) {
            ASMUtils.getInterface("", 25).accessFunc(25, new Object[]{exitGroup}, this);
            return;
        }
        mPresenter.exitGroup(exitGroup);
    }

    @Override
    public void jumpChangeNickPage(String nickName, String userId) {
        if (ASMUtils.getInterface("", 10) != null) {
            ASMUtils.getInterface("", 10).accessFunc(10, new Object[]{nickName, userId}, this);
            return;
        }
        // The editor is built for this group and given this fragment through setGroupSettingObj,
        // so it holds a handle back to the screen whose updateNickName accepts a new name.
        EditNickNameFragment editNickNameFragment = EditNickNameFragment.newInstance(groupId, nickName, userId);
        editNickNameFragment.setGroupSettingObj(this);
        addFragment(editNickNameFragment);
        // This path records the avatar-click log entry, not the nickname one.
        logActionForAvatarClick();
    }

    @Override
    public void memberAvatarClick(ChatSettingViewModel chatSettingViewModel) {
        if (ASMUtils.getInterface("", 19) != null) {
            ASMUtils.getInterface("", 19).accessFunc(19, new Object[]{chatSettingViewModel}, this);
            return;
        }
        // Opens the tapped member's profile in the context of this group.
        gotoPersonDetailPage(chatSettingViewModel.getUserId(), groupId, "");
        LogUtil.d("", "");
    }

    public void updateNickName(String nickName) {
        if (ASMUtils.getInterface("", 17) != null) {
            ASMUtils.getInterface("", 17).accessFunc(17, new Object[]{nickName}, this);
            return;
        }
        // An empty name is ignored, so the label keeps its previous text rather than going blank.
        if (TextUtils.isEmpty(nickName)) {
            return;
        }
        mNickName.setText(nickName);
    }

    @Subscribe
    public void onEvent(ChooseGroupMemberEvent event) {
        if (ASMUtils.getInterface("", 11) != null) {
            ASMUtils.getInterface("", 11).accessFunc(11, new Object[]{event}, this);
            return;
        }
        // Picks made for other requests are ignored, and so is a pick with no member.
        if (TextUtils.equals(event.requestId, CHOOSE_GROUP_TAG_GROUP_ID)) {
            IMGroupMember member = event.member;
            if (member != null) {
                gotoPersonDetailPage(member.getUserId(), groupId, "");
            }
        }
    }

    @Subscribe
    public void onEvent(UpdateGroupUserNickEvent updateGroupUserNickEvent) {
        if (ASMUtils.getInterface("", 12) != null) {
            ASMUtils.getInterface("", 12).accessFunc(12, new Object[]{updateGroupUserNickEvent}, this);
            return;
        }
        // A nickname change reloads all group info instead of patching the single label.
        mPresenter.loadGroupInfo();
    }

    @Subscribe
    public void onEvent(PersonRemarkEvent event) {
        if (ASMUtils.getInterface("", 13) != null) {
            ASMUtils.getInterface("", 13).accessFunc(13, new Object[]{event}, this);
            return;
        }
        // A null event is ignored; any other remark change reloads the group info.
        if (event == null) {
            return;
        }
        mPresenter.loadGroupInfo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("", 4) != null) {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Once the activity exists the status bar is set to white; the true flag goes to
        // ChatStatusBarUtil along with the color.
        ChatStatusBarUtil.resumeStatusBarColor(getActivity(), Color.WHITE, true);
    }

    @Override
    public void refreshDialog(boolean show) {
        if (ASMUtils.getInterface("", 18) != null) {
            ASMUtils.getInterface("", 18).accessFunc(18, new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Showing needs a context; a detached fragment skips the request.
        if (show) {
            if (getContext() == null) {
                return;
            }
            // One dialog is created lazily, made non-cancelable so the user cannot dismiss it, and
            // reused for later shows.
            if (mDialog == null) {
                mDialog = new LoadingDialogFragment(getContext());
                mDialog.setCancelable(false);
            }

            mDialog.show();
        } else {
            // Hiding before any show is harmless, because there is no dialog yet to dismiss.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void setBlockChecked(boolean checked) {
        if (ASMUtils.getInterface("", 24) != null) {
            ASMUtils.getInterface("", 24).accessFunc(24, new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Lets the presenter set the mute switch state directly.
        mBlock.setChecked(checked);
    }

    /**
     * Builds a one-entry map and sends it through IMActionLogUtil.logCode; jumpChangeNickPage
     * calls it.
     */
    private void logActionForAvatarClick() {
        if (ASMUtils.getInterface("", 20) != null) {
            ASMUtils.getInterface("", 20).accessFunc(20, new Object[0], this);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", "");
        IMActionLogUtil.logCode("", params);
    }


    /**
     * Builds the same kind of one-entry map for a tap on the full member list and sends it through
     * logCode.
     */
    private void logActionForAllMembersClick() {
        if (ASMUtils.getInterface("", 21) != null) {
            ASMUtils.getInterface("", 21).accessFunc(21, new Object[0], this);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", "");
        IMActionLogUtil.logCode("", params);
    }

    /**
     * Called from the nickname row's click listener once the presenter call is made.
     */
    private void logActionForChangeNickClick() {
        if (ASMUtils.getInterface("", 22) != null) {
            ASMUtils.getInterface("", 22).accessFunc(22, new Object[0], this);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", "");
        IMActionLogUtil.logCode("", params);
    }
}
