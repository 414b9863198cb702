/*
 * Runs a group conversation screen on top of the base chat fragment. When the host activity is
 * created, it reads the locally stored group record for chatId and takes a business type from the
 * group's JSON extend field. It also wires @-mention picking, avatar long-press mentions and the
 * settings button, then asks the presenter for member and group info. Replies arrive as EventBus
 * events: group info replaces the stored record and refreshes the title and notice bar, member
 * info toggles the settings button, and member choices finish a pending mention. Subclasses change
 * behaviour through needChooseAction, needSettingView, chooseMember and groupInfoLoad.
 */
package ctrip.android.imkit.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.OnAvatarLongClickedListener;
import ctrip.android.imkit.contract.OnChooseCallback;
import ctrip.android.imkit.manager.ChatGroupManager;
import ctrip.android.imkit.utils.NoDoubleClickListener;
import ctrip.android.imkit.utils.URLUtils;
import ctrip.android.imkit.viewmodel.events.ChooseGroupMemberEvent;
import ctrip.android.imkit.viewmodel.events.LoadGroupInfoEvent;
import ctrip.android.imkit.viewmodel.events.LoadMemberInfoEvent;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.db.store.CTChatGroupInfoDbStore;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.utils.IconFontUtil;
import ctrip.android.kit.widget.IMTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatFragment extends BaseChatFragment implements View.OnClickListener {

    /**
     * Filled first from the local db store in onActivityCreated and replaced by each matching
     * LoadGroupInfoEvent; it can be null until one of them yields a record.
     */
    protected IMGroupInfo groupInfo;

    /**
     * Creation time in milliseconds, fixed per instance, so generateTag differs between two
     * instances of the same class.
     */
    private final long FRAGMENT_ID = System.currentTimeMillis();
    private IMTextView tvNoticeText;
    private View vClose;

    /**
     * Set only when the default member picker is opened; onEvent(ChooseGroupMemberEvent) reports
     * the result to it.
     */
    private OnChooseCallback chooseCallback;
    protected LinearLayout chatExtendLinear;

    /**
     * Only called after onEvent(LoadGroupInfoEvent) has checked success, so isSuccess is true at
     * that call.
     */
    private void logActionForGroup(boolean isSuccess) {
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        IMActionLogUtil.logCode(isSuccess ? "" : "", map);
        IMActionLogUtil.logCode(isSuccess ? "" : "", map);
    }

    private void logActionForGroupNoticeClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        IMActionLogUtil.logCode("", map);
    }

    private void logActionForGroupSettingClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        IMActionLogUtil.logCode("", map);
    }

    private void logActionForGroupToolsClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        IMActionLogUtil.logCode("", map);
    }

    @Override
    protected String generatePageCode() {
        return "";
    }
    public static final String CHOOSE_MEMBER_REQUEST_ID = "";

    /**
     * Hook: true enables @-mentions by long-pressing an avatar and is also passed to the input
     * bar.
     */
    protected boolean needChooseAction() {
        return true;
    }
    /**
     * Hook: false hides the settings button and skips the members-info request made in
     * onActivityCreated.
     */
    protected boolean needSettingView() {
        return true;
    }

    @Override
    protected boolean needReadTag() {
        return false;
    }

    /**
     * Overwrites the inherited buType only when the extend text yields a JSON object whose key
     * holds non-empty text; otherwise the previous value stays. It runs after the db load and
     * again after each accepted group info event, so the later data wins.
     */
    private void parseBuTypeFromGroup() {
        if (groupInfo == null) {
            return;
        }
        String extendStr = groupInfo.getExtend();
        JSONObject json = JSON.parseObject(extendStr);
        if (json != null) {
            String buTypeStr = json.getString("");
            if (!TextUtils.isEmpty(buTypeStr)) {
                buType = buTypeStr;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up before parseBuTypeFromGroup, which returns early while groupInfo is null.
        groupInfo = CTChatGroupInfoDbStore.instance().recordForGroupId(chatId);
        parseBuTypeFromGroup();
        this.chatMessageInputBar.setOnChooseAtRequest(new ChatMessageInputBar.OnChooseAtRequest() {
            @Override
            public void onStartChoose(OnChooseCallback callback) {
                // A subclass can take over selection by returning true; otherwise the callback is
                // stored and a picker is opened with CHOOSE_MEMBER_REQUEST_ID, so the reply event
                // can be matched to this request.
                if (!chooseMember(callback)) {
                    chooseCallback = callback;
                    ChooseGroupMemberFragment dialog = ChooseGroupMemberFragment.newInstance(chatId, IMTextUtil.getString(R.string.imkit_choose_user_at), CHOOSE_MEMBER_REQUEST_ID);
                    addFragment(dialog);
                }
            }
        });
        if (needChooseAction()) {
            chatRecyclerAdapter.setOnAvatarLongClickedListener(new OnAvatarLongClickedListener() {
                @Override
                public void onAvatarLongClicked(final String uid, IMMessage message) {
                    // Skips messages with no sender and your own messages, so you can't @-mention
                    // yourself.
                    if (message != null && !TextUtils.isEmpty(message.getSenderJId()) && !message.getSenderJId().equalsIgnoreCase(myUID)) {
                        chatMessageInputBar.addAtText(message.getSenderJId(), uid);
                    }
                }
            });
        }
        if (needSettingView()) {
            settingView.setCode(IconFontUtil.icon_setting_group);
            settingView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    GroupChatSettingFragment fragment = GroupChatSettingFragment.newInstance(chatId);
                    addFragment(fragment);
                    logActionForGroupSettingClick();
                }
            });

            // Member info is only requested here because its result only drives the settings
            // button's visibility.
            mPresenter.getMembersInfo();
        } else {
            settingView.setVisibility(View.GONE);
        }
        this.chatMessageInputBar.needChooseAction(needChooseAction());

        mPresenter.loadGroupChatInfo();

        // A message handed to the base fragment for sharing is sent once the group screen is wired
        // up.
        if (sharedMessage != null){
            mPresenter.shareChatMessage(sharedMessage);
        }

        chatExtendLinear = getView().findViewById(R.id.chat_extend_notice);
    }

    /**
     * Empty hook, called last in each accepted group info event, after groupInfo and buType are
     * refreshed.
     */
    protected void groupInfoLoad() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_notice_stub) {
            showNoticeDialog();
            logActionForGroupNoticeClick();
        } else if (id == R.id.chat_group_notice_close) {
            // Saves the current bulletin with a true flag in ChatGroupManager, the same manager
            // that setupNoticeBar asks through needShowGroupNotice before showing the bar.
            vsChatNotice.setVisibility(View.GONE);
            ChatGroupManager.instance().saveGroupNotice(groupInfo.getGroupId(), groupInfo.getBulletin(), true);
        }
    }

    @Override
    public String generateChatId() {
        return this.chatId;
    }

    @Override
    public ConversationType generateConversationType() {
        return ConversationType.GROUP_CHAT;
    }

    @Override
    public String generateTag() {
        String tagName = getClass().getName() + "" + FRAGMENT_ID; //每个fragment实例使用独立的tag
        return tagName;
    }

    @Subscribe
    public void onEvent(ChooseGroupMemberEvent event) {
        if (chooseCallback != null && TextUtils.equals(event.requestId, CHOOSE_MEMBER_REQUEST_ID)) {
            if (event.success) {
                if (!StringUtil.equalsIgnoreCase(event.member.getGroupId(), chatId)) {
                    return;
                }
                chooseCallback.onChooseSuccess(event.member);
            } else {
                chooseCallback.onChooseCancel();
            }
        }
    }

    /**
     * Hook: returning true means the subclass handles the choice, so no picker opens and
     * chooseCallback is not set.
     */
    public boolean chooseMember(OnChooseCallback callback) {
        return false;
    }

    @Subscribe
    public void onMemberInfo(LoadMemberInfoEvent event) {
        if (event.groupMember != null) {
            // A kick state of 2 hides the settings button; any other state shows it.
            settingView.setVisibility(event.groupMember.getKickState() == 2 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The title is updated whenever info is present. The bar shows only when the manager allows it
     * and the bulletin is non-empty, yet the text shown is the bulletin title after a fixed
     * prefix.
     */
    private void setupNoticeBar(IMGroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }
        updateTitleText(groupInfo.getGroupName());

        if (ChatGroupManager.instance().needShowGroupNotice(groupInfo.getGroupId(), groupInfo.getBulletin())) {
            String noticeText = groupInfo.getBulletinTitle();
            if (TextUtils.isEmpty(groupInfo.getBulletin())) {
                return;
            }
            vsChatNotice.setVisibility(View.VISIBLE);
            vClose = $(getView(), R.id.chat_group_notice_close);
            tvNoticeText = $(getView(), R.id.chat_notice_text);
            tvNoticeText.setText(IMTextUtil.getString(R.string.imkit_ai_announce_title) + noticeText);
            vsChatNotice.setOnClickListener(this);
            vClose.setOnClickListener(this);
        }
    }

    public void showNoticeDialog() {
        // The content view is set after show(), because an AlertDialog installs its own layout
        // when first shown and would replace a view set earlier.
        final AlertDialog myDialog = new AlertDialog.Builder(getActivity()).create();

        myDialog.show();
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.getWindow().setContentView(R.layout.chat_group_bulletin);
        IMTextView tv = (IMTextView) myDialog.getWindow().findViewById(R.id.chat_group_notice_rl_text);
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());  //设置滚动
        tv.setText(groupInfo.getBulletin());
        IMTextView tvTitle = myDialog.getWindow().findViewById(R.id.chat_notice_time_text);
        tvTitle.setText(groupInfo.getBulletinTitle());

        // Passes the same bulletin text to URLUtils for the web and phone links in the body view.
        URLUtils.changeHttpOrTelURLView(tv, groupInfo.getBulletin(), null, null, true);

        myDialog.getWindow().findViewById(R.id.chat_group_notice_rl_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myDialog.dismiss();
            }

        });
    }

    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadGroupInfoEvent event) {
        // Ignores failures, empty results and info for other groups. groupInfo is assigned before
        // setupNoticeBar and parseBuTypeFromGroup because both read it.
        if (event.success && event.groupInfo != null) {
            if (!StringUtil.equalsIgnoreCase(event.groupInfo.getGroupId(), chatId)) {
                return;
            }
            logActionForGroup(event.success);
            groupInfo = event.groupInfo;
            setupNoticeBar(groupInfo);
            parseBuTypeFromGroup();
            groupInfoLoad();
        }
    }
}
