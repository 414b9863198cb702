/*
 * Abstract group-chat screen that routes a user's questions to a robot and can hand the chat over
 * to a human agent, building on GroupChatFragment with mode state, rating and gift dialogs,
 * session tracking and two interchangeable send paths. Every method and callback first asks
 * PatchDispatcher for a target under its own index; when one is registered, the arguments go to it
 * and the body below is skipped. onActivityCreated loads thread info, fetches members and applies
 * options through setupChatOptions, and onResume then flushes the question or image those options
 * queued. internalSendAITextMessage picks path A (AIChatAPI) or B (RobotMessageAPI) from
 * sendAIMsgNewAPI, shows the message locally, then updates send status, session id and mode from
 * the response. Subscribed events and server replies switch modes through setChatRobotMode, and
 * subclasses supply the message builders, message type and robot item.
 */
package ctrip.android.imkit.ai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.ai.manager.PollingManager;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatVoIPManager;
import ctrip.android.imkit.fragment.GroupChatFragment;
import ctrip.android.imkit.manager.IMPlusManager;
import ctrip.android.imkit.mbconfig.RateTagsConfig;
import ctrip.android.imkit.mbconfig.ShowVoIPConfig;
import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.utils.CustomAIModelUtil;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.PackageManagerUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.IMKitRatingInfoModel;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imkit.viewmodel.events.AIRateMessageClickEvent;
import ctrip.android.imkit.viewmodel.events.ActionRateFinishEvent;
import ctrip.android.imkit.viewmodel.events.ForwardCustomEvent;
import ctrip.android.imkit.viewmodel.events.IMKitToAgentEvent;
import ctrip.android.imkit.viewmodel.events.TransferCustomEvent;
import ctrip.android.imkit.widget.IMKitFontView;
import ctrip.android.imkit.widget.chat.ChatUserQAFakeHolder;
import ctrip.android.imkit.widget.chat.ChatUserQAFakeV2Holder;
import ctrip.android.imkit.widget.chat.ChatUserQAMessageHolder;
import ctrip.android.imkit.widget.chat.ChatWaitingMessageHolder;
import ctrip.android.imkit.widget.customai.IMKitRateDialog;
import ctrip.android.imkit.widget.dialog.IMKitRatingDialog;
import ctrip.android.imkit.widget.gift.BaseGiftView;
import ctrip.android.imkit.widget.gift.IMKitGiftDialog;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.EnvType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.implus.AIChatAPI;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.VoIPMessageType;
import ctrip.android.imlib.sdk.implus.ai.ChatScoreAPI;
import ctrip.android.imlib.sdk.implus.ai.CustomChatAPI;
import ctrip.android.imlib.sdk.implus.ai.EvaluateWatingAPI;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.implus.ai.GetGiftAPI;
import ctrip.android.imlib.sdk.implus.ai.GiftInfo;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.implus.ai.RobotItem;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.implus.ai.ScoreFlag;
import ctrip.android.imlib.sdk.implus.ai.SendGiftAPI;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtil;
import ctrip.android.imlib.sdk.utils.UserRoleV2Util;
import ctrip.android.kit.utils.IMDialogUtil;
import ctrip.android.kit.utils.IMTextUtil;

import patch.runtime.dispatch.DispatchTarget;
import patch.runtime.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;
import org.json.JSONException;

public abstract class AIGroupChatFragment extends GroupChatFragment implements BaseGiftView.PresentListener,
        IMKitGiftDialog.OnGiftListener {

    //客户AI标识
    protected boolean isIMPlusNew = true;
    /**
     * Polling helper for chat and rate status. Every use checks it for null first: it supplies
     * waiting seconds to the close button, is stopped in clean, gets one-shot status and rate
     * requests after mode changes, and has its waiting counters reset whenever robot mode turns
     * on.
     */
    protected PollingManager customAI_PollingManager;
    /**
     * Passed to generateProfile together with fromPageCode and customAI_BU to build the profile
     * sent with every robot message.
     */
    protected String customAI_OrigToken;
    /**
     * Returned by getBu and also fed into generateProfile.
     */
    protected String customAI_BU;
    protected String customAI_ThirdPartyToken;
    /**
     * Passed, with the thirdPartyToken from a successful wait evaluation, to updateAIToken in
     * transAgentByUser.
     */
    protected String customAI_AIToken;
    /**
     * Used by reSendChatMessage on path A: when a resent business message carries a different
     * order id, that id is replaced with this value and a fresh profile is added.
     */
    protected long customAI_OrderId;
    protected String customAI_ProductId;
    protected String customAI_OrderTitle;
    protected String customAI_OrderDesc;
    /**
     * Rating details handed to IMKitRatingDialog in popRateDialog. It is set to null after a
     * finish-chat request succeeds.
     */
    protected IMKitRatingInfoModel customAI_ratingNew;
    protected Map<String, RateTagsConfig.BizRateInfo.BizRateTagsInfo.RateDetailInfo> customAI_agentRateDetails;
    protected Map<String, RateTagsConfig.BizRateInfo.BizRateTagsInfo.RateDetailInfo> customAI_robotRateDetails;
    protected JSONObject orderInfo;
    /**
     * JSON text taken from options.aiImgInfoStr. checkSendMsgWithin consumes it once on resume and
     * sets it back to null.
     */
    protected String aiImageInfoStr;
    /**
     * Parsed from options.aiParamStr, with its "key" entry removed; originProfile is read from it.
     */
    protected JSONObject aiParam;

    //轮询参数
    protected boolean quitConfirmDialogShown;
    /**
     * When non-null, closeCustomerChat targets this member instead of looking up the master agent
     * among receiverMembers.
     */
    protected Member needRateMember;
    /**
     * Cleared by finishedByAgent.
     */
    protected boolean startChatSucceeded;
    /**
     * When present, its type decides the score type in getCurrentScoreType ahead of the robot,
     * supplier and OP fallbacks.
     */
    protected ScoreFlag needRateFlag;

    //消息内容
    protected AIMsgModel aiQuestion;
    /**
     * Base profile read from aiParam; generateProfile adds the coordinate data on top of it.
     */
    protected String originProfile;

    /**
     * True when options.configChatMode is 2. It is sent as 2 (else 1) on path A, inverts the flag
     * for master-agent lookup, and turns off input-bar robot mode.
     */
    protected boolean isExclusiveMode = false;
    /**
     * Sent with every path A request next to the exclusive-mode flag.
     */
    protected String exclusiveAgentId;
    /**
     * Derived only in setChatRobotMode: true only when robot mode was requested, supportRobot
     * holds and isDisallowClose is false.
     */
    protected boolean isChatRobotMode = true;
    /**
     * Pushed to the input bar; equals isChatRobotMode && !isExclusiveMode whenever
     * setChatRobotMode takes the non-noAIMode branch.
     */
    protected boolean isInputRobotMode = true;
    /**
     * While true and isIMPlusNew() is true, setChatRobotMode leaves the input bar's robot mode
     * alone and only changes its hint text outside the PRD environment.
     */
    protected boolean noAIMode = true;

    /**
     * Starts true, is set from isSupportAIMode in onActivityCreated, and is then set again from
     * options.configAgentMode == 1 by setupChatOptions whenever options exist.
     */
    protected boolean supportRobot = true;
    /**
     * Session id of the current robot or agent session. updateSessionId only ever sets a non-empty
     * value; a successful finish-chat request resets it to "".
     */
    protected String customAI_sessionId;
    protected boolean hasAgent = false;
    /**
     * True when the entry mode or the current mode is 6; set in setupChatOptions and recomputed by
     * finishedByAgent.
     */
    protected boolean needAgentWhenSendMsg;
    /**
     * While true, setChatRobotMode cannot enter robot mode and the close button falls back to
     * plain back navigation. finishedByAgent clears it.
     */
    protected boolean isDisallowClose = false;
    /**
     * Reset to false at the start of every robot send; finishedByAgent sets it to true.
     */
    protected boolean agentChatFinished = false;
    /**
     * Copied from chatOptions in onCreate. When true and robot mode is on, the transfer button
     * replaces the close button.
     */
    protected boolean needShowAgentTransmitButton;
    /**
     * Set by the agent-switch branches of the forward event and logged in onDestroyView.
     */
    protected boolean switchAgent = false;
    /**
     * True when the entry mode was a robot mode and robots are supported; logged in onDestroyView.
     */
    protected boolean entranceAIMode = false;
    /**
     * Set when entering in robot mode with a keyed question. setChatRobotMode clears it once robot
     * mode ends and re-enables the input bar.
     */
    protected boolean stayInQOnEntranceStatus;
    /**
     * Read once in onCreate; getQATestResult returns it for bizType 1341.
     */
    protected String qaLikeTest;
    protected IMPlusManager.InternalOption aiChatOption = null;
    protected String fromPageCode;
    /**
     * Lazily created list of ids already marked shown; markEBKCardMsgShown keeps it free of
     * duplicates.
     */
    protected List<String> shownEBKCardMsgList;
    protected ScreenReceiver screenReceiver;
    /**
     * Tracks whether screenReceiver is registered so register and unregister each run at most once
     * per state change.
     */
    protected boolean screenReceiverRegistered;
    //AI评价图标
    protected IMKitFontView aiRateIcon;
    /**
     * When visible, enableInputBar adds or removes layout rule 12 on it as the input bar is hidden
     * or shown.
     */
    protected View aiRateLayout;
    /**
     * Added to the click log only for one specific action in logClickAction.
     */
    protected String aiRateIconVersion;
    //Gift
    private IMKitGiftDialog giftDialog;
    /**
     * Tag of the in-flight gift list request. The response clears it, and onDestroyView cancels
     * the request if it is still set.
     */
    private String giftReqTag = null;
    /**
     * Members offered in the input bar's gift view: the agent list, or just the robot when there
     * are no agents.
     */
    private List<Member> memberList;

    /**
     * Group members converted to Member. fetchGroupMember fills it only while it is empty, so
     * later fetches do not replace it.
     */
    protected List<Member> receiverMembers = new ArrayList<>();
    /**
     * Two slots for header avatars; slot 0 holds the master agent from a member fetch or the
     * temporary master built on an agent switch.
     */
    protected Member[] headerMembers = new Member[2];
    /**
     * Reset to false whenever an agent switch installs a temporary master.
     */
    protected boolean isFind = false;

    protected boolean isEbk = false;

    protected boolean isFlightPage = false;

    /**
     * Read once when the fragment is built. True selects the B path (RobotMessageAPI and
     * buildCustomMessageB); false selects the A path (AIChatAPI and buildCustomMessageA).
     */
    protected boolean sendAIMsgNewAPI = IMPlusUtil.sendAIMsgNew();

    /**
     * Returns the field, which starts out true.
     */
    @Override
    public boolean isIMPlusNew() {
        if (PatchDispatcher.lookup("", 57) != null) {
            return (Boolean) PatchDispatcher.lookup("", 57).dispatch(57, new Object[0], this);
        }
        return isIMPlusNew;
    }

    /**
     * Reacts to a finished rating action for this chat only, comparing chat ids without regard to
     * case and ignoring events that have no question text. A bot rating is sent as a robot
     * question without adding a new list row, and any other rating goes out as an agent rating
     * message.
     */
    @Subscribe
    public void onEvent(ActionRateFinishEvent event) {
        if (PatchDispatcher.lookup("", 39) != null) {
            PatchDispatcher.lookup("", 39).dispatch(39, new Object[]{event}, this);
            return;
        }
        if (event != null && StringUtil.equalsIgnoreCase(event.chatId, generateChatId()) && event.qa != null && !TextUtils.isEmpty(event.qa.questionValue)) {
            if (event.isBot) {
                internalSendAITextMessage(event.qa, null, false);
            } else {
                internalSendAgentRateMessage(event.qa);
            }
        }
    }

    /**
     * Runs on the UI thread after fetchGroupMember succeeds. This body only reloads messages when
     * needRefresh is set and does not use helloMember.
     */
    protected void onGroupMemberRefresh(boolean needRefresh, IMGroupMember helloMember) {
        if (PatchDispatcher.lookup("", 48) != null) {
            PatchDispatcher.lookup("", 48).dispatch(48, new Object[]{new Byte(needRefresh ? (byte) 1 : (byte) 0), helloMember}, this);
            return;
        }
        if (needRefresh) {
            mPresenter.refreshMessages();
        }
    }

    /**
     * Presents a gift to a member, falling back to the first robot in receiverMembers; with
     * neither, it shows a toast and sends nothing. Success needs SUCCESS, status code 0 and an
     * empty thirdPartyResultCode. The obtained score is giftScore times count, e.g. giftScore 5
     * and count 3 gives 15, shown in the open dialog or else in the input bar. A custom message
     * carrying the gift script and URL is then sent. On failure a toast is shown and
     * afterPresent(false) goes to whichever view is in use.
     */
    @Override
    public void onPresent(Member member, GiftInfo giftInfo, int count, boolean closeWhenAfterPresent) {
        if (PatchDispatcher.lookup("", 69) != null) {
            PatchDispatcher.lookup("", 69).dispatch(69, new Object[]{member, giftInfo, new Integer(count), new Byte(closeWhenAfterPresent ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (member == null) {
            member = getRobotMember();
            if (member == null) {
                ChatCommonUtil.showToast(R.string.imkit_ai_agent_cannot_present_gift);
                return;
            }
        }
        try {
            // A new stanza id is made for every present request.
            IMHttpClientManager.instance().sendRequest(new SendGiftAPI.SendGiftRequest(member.uid, giftInfo.giftId, count, StanzaIdUtil.newStanzaId()), SendGiftAPI.SendGiftResponse.class, new IMResultCallBack<SendGiftAPI.SendGiftResponse>() {
                @Override
                public void onResult(ErrorCode errorCode, SendGiftAPI.SendGiftResponse response, Exception e) {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, response, e}, this);
                        return;
                    }
                    if (errorCode == ErrorCode.SUCCESS && response != null && response.status != null && response.status.code == 0 && response.thirdPartyResultCode.equals("")) {
                        // Whether the dialog is showing decides which view gets the score: the
                        // dialog, which is then closed through onDialogClose, or the input bar's
                        // inline gift view.
                        if (AIGroupChatFragment.this.giftDialog != null && AIGroupChatFragment.this.giftDialog.isShowing()) {
                            AIGroupChatFragment.this.giftDialog.updateGiftObtainScore(giftInfo.giftScore * count);
                            AIGroupChatFragment.this.giftDialog.afterPresent(true);
                            AIGroupChatFragment.this.onDialogClose(closeWhenAfterPresent);
                        } else {
                            AIGroupChatFragment.this.chatMessageInputBar.updateGiftObtainScore(giftInfo.giftScore * count);
                            AIGroupChatFragment.this.chatMessageInputBar.afterPresent(true);
                        }
                        org.json.JSONObject giftJson = new org.json.JSONObject();
                        try {
                            giftJson.put("", giftInfo.giftUrl);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // The gift URL goes in the JSON extra so the sent custom message can show
                        // the gift image along with its script text.
                        AIGroupChatFragment.this.mPresenter.sendCustomMessage(giftInfo.giftScript, "", giftJson);
                        return;
                    }
                    ChatCommonUtil.showToast(R.string.imkit_ai_gift_present_failed);
                    // On failure only non-null is checked, unlike the success branch, so a
                    // dismissed but not yet cleared dialog still gets the failure call.
                    if (AIGroupChatFragment.this.giftDialog != null) {
                        AIGroupChatFragment.this.giftDialog.afterPresent(false);
                    } else {
                        AIGroupChatFragment.this.chatMessageInputBar.afterPresent(false);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e("", e.getMessage());
        }
    }

    /**
     * Picks the rating score type. The type of needRateFlag wins when it maps to a known type;
     * otherwise robot beats supplier, which beats OP. Example: with no flag, isRobot false and
     * isSupplier true, the result is VENDOR.
     */
    protected ChatScoreAPI.ScoreType getCurrentScoreType(boolean isRobot, boolean isSupplier) {
        if (PatchDispatcher.lookup("", 71) != null) {
            return (ChatScoreAPI.ScoreType) PatchDispatcher.lookup("", 71).dispatch(71, new Object[]{new Byte(isRobot ? (byte) 1 : (byte) 0), new Byte(isSupplier ? (byte) 1 : (byte) 0)}, this);
        }
        ChatScoreAPI.ScoreType scoreType = ChatScoreAPI.ScoreType.UNKNOWN;
        if (this.needRateFlag != null) {
            scoreType = ChatScoreAPI.ScoreType.getType(this.needRateFlag.type);
        }
        if (scoreType == ChatScoreAPI.ScoreType.UNKNOWN) {
            if (isRobot) {
                scoreType = ChatScoreAPI.ScoreType.ROBOT;
            } else if (isSupplier) {
                scoreType = ChatScoreAPI.ScoreType.VENDOR;
            } else {
                scoreType = ChatScoreAPI.ScoreType.OP;
            }
        }
        return scoreType;
    }

    /**
     * Dismisses the gift dialog, clears the reference so later present results go to the input
     * bar, turns the comment entry off, and leaves the page when directClosePage is set.
     */
    @Override
    public void onDialogClose(boolean directClosePage) {
        if (PatchDispatcher.lookup("", 72) != null) {
            PatchDispatcher.lookup("", 72).dispatch(72, new Object[]{new Byte(directClosePage ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (giftDialog != null) {
            giftDialog.dismiss();
        }
        giftDialog = null;
        enableCommentEnterView(false);
        if (directClosePage) {
            directBack();
        }
    }

    /**
     * Opens the rating dialog for a tapped rate message in this chat, matched by an exact chat-id
     * comparison. In group chats the sender's uid is taken from the message, then avatar, name and
     * supplier role come from the member store when the sender is found there, and that member
     * also becomes the gift target. An unknown event score type maps to VENDOR for suppliers and
     * to OP otherwise.
     */
    @Subscribe
    public void onEvent(AIRateMessageClickEvent clickEvent) {
        if (PatchDispatcher.lookup("", 43) != null) {
            PatchDispatcher.lookup("", 43).dispatch(43, new Object[]{clickEvent}, this);
            return;
        }
        if (clickEvent == null || TextUtils.isEmpty(clickEvent.chatID)) {
            return;
        }
        if (!TextUtils.equals(chatId, clickEvent.chatID)) {
            return;
        }
        IMKitRateDialog.ServiceUser serviceUser = new IMKitRateDialog.ServiceUser();
        serviceUser.chatId = generateChatId();
        Member giftAgent = null;
        // The rate dialog is built even when the sender is not in the member store; it then has
        // only the chat id and uid, and no gift is offered since invokeGiftDialog ignores a null
        // agent.
        if (clickEvent.message.getConversationType() == ConversationType.GROUP_CHAT) {
            IMGroupMember msgSender = CTChatGroupMemberDbStore.instance().getGrogupMember(clickEvent.message.getPartnerJId(), clickEvent.message.getSenderJId());
            serviceUser.uid = clickEvent.message.getSenderJId();
            LogUtil.d("", "");
            if (msgSender != null) {
                serviceUser.avatar = msgSender.getPortraitUrl();
                serviceUser.uid = msgSender.getUserId();
                serviceUser.name = msgSender.getDisPlayPersonName();
                serviceUser.isBot = false;
                serviceUser.isSupplier = UserRoleV2Util.isSupplierAgent(msgSender.getUserRole());
                giftAgent = convertIMGroupMember(msgSender);
            }
        }
        ChatScoreAPI.ScoreType scoreType = ChatScoreAPI.ScoreType.getType(clickEvent.scoreType);
        if (scoreType == ChatScoreAPI.ScoreType.UNKNOWN) {
            if (serviceUser.isSupplier) {
                scoreType = ChatScoreAPI.ScoreType.VENDOR;
            } else {
                scoreType = ChatScoreAPI.ScoreType.OP;
            }
        }
        final Member giftToAgent = giftAgent;
        popRateDialog(clickEvent.message, serviceUser, scoreType, clickEvent.score, String.valueOf(clickEvent.worksheetId), clickEvent.sessionId, "", new IMKitRateDialog.OnRateListener() {
            @Override
            public void onSubmit(IMResultCallBack.ErrorCode error, boolean hasScore) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{error, new Byte(hasScore ? (byte) 1 : (byte) 0)}, this);
                    return;
                }
                // A gift is offered only after a successful submit that included a score, and only
                // when the input options allow gifts.
                if (error == IMResultCallBack.ErrorCode.SUCCESS && hasScore && AIGroupChatFragment.this.inputOptions.needGift) {
                    AIGroupChatFragment.this.invokeGiftDialog(giftToAgent, false);
                }
            }

            @Override
            public void onCancel() {
                if (PatchDispatcher.lookup("", 2) != null) {
                    PatchDispatcher.lookup("", 2).dispatch(2, new Object[0], this);
                }
            }
        });
    }

    /**
     * Hook run with type 2 when the forward event reports an agent switch; beyond the dispatch
     * check the body does nothing.
     */
    protected void onAnotherAgentSwitch(int type) {
        if (PatchDispatcher.lookup("", 74) != null) {
            PatchDispatcher.lookup("", 74).dispatch(74, new Object[]{new Integer(type)}, this);
        }
    }

    /**
     * Writes the screen action log on the network thread with biz type, chat id, session id and
     * the action name.
     */
    protected void logScreenAction(final String action) {
        if (PatchDispatcher.lookup("", 65) != null) {
            PatchDispatcher.lookup("", 65).dispatch(65, new Object[]{action}, this);
            return;
        }
        LogUtil.d("", "" + action);
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                Map<String, Object> extraNames = new HashMap<>();
                extraNames.put("", AIGroupChatFragment.this.bizType);
                extraNames.put("", AIGroupChatFragment.this.chatId);
                extraNames.put("", AIGroupChatFragment.this.customAI_sessionId);
                extraNames.put("", action);
                IMActionLogUtil.logCode("", extraNames);
            }
        });
    }

    /**
     * Fetches up to 100 active group members. On success it picks the master agent and, only if
     * receiverMembers is still empty, stores that agent in header slot 0 and replaces
     * receiverMembers with the converted list. onGroupMemberRefresh then runs on the UI thread
     * whether or not the list was replaced. A failed fetch does nothing.
     */
    protected void fetchGroupMember(final boolean reloadMsg) {
        if (PatchDispatcher.lookup("", 47) != null) {
            PatchDispatcher.lookup("", 47).dispatch(47, new Object[]{new Byte(reloadMsg ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        IMSDK.getService(IMGroupService.class).fetchGroupActiveMembers(this.chatId, 100, new IMResultCallBack<ArrayList<IMGroupMember>>() {
            @Override
            public void onResult(ErrorCode errorCode, final ArrayList<IMGroupMember> result, Exception e) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, result, e}, this);
                    return;
                }
                if (errorCode == ErrorCode.SUCCESS && result != null) {
                    // The second argument is the inverse of exclusive mode, the same convention
                    // closeCustomerChat uses for getMasterFromMembers.
                    final IMGroupMember agent = CustomAIModelUtil.getMasterAgent(result, !AIGroupChatFragment.this.isExclusiveMode);
                    if (AIGroupChatFragment.this.receiverMembers != null && AIGroupChatFragment.this.receiverMembers.size() == 0) {
                        if (agent != null) {
                            AIGroupChatFragment.this.headerMembers[0] = AIGroupChatFragment.this.convertIMGroupMember(agent);
                        }
                        AIGroupChatFragment.this.receiverMembers = AIGroupChatFragment.this.convertIMGroupMember((List<IMGroupMember>) result);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchDispatcher.lookup("", 1) != null) {
                                PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                                return;
                            }
                            AIGroupChatFragment.this.onGroupMemberRefresh(reloadMsg, agent);
                        }
                    });
                }
            }
        });
    }

    /**
     * Finds a receiver by uid, ignoring case, while holding the list's lock. It returns null for
     * an empty list or when nothing matches.
     */
    @Override
    public Member getMemberForUid(String uid) {
        if (PatchDispatcher.lookup("", 87) != null) {
            return (Member) PatchDispatcher.lookup("", 87).dispatch(87, new Object[]{uid}, this);
        }
        if (this.receiverMembers != null && this.receiverMembers.size() > 0) {
            synchronized (this.receiverMembers) {
                for (Member member : this.receiverMembers) {
                    if (member != null && StringUtil.equalsIgnoreCase(member.uid, uid)) {
                        return member;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Converts each non-null group member and skips null entries. A null or empty input gives a
     * new empty list, never null.
     */
    protected List<Member> convertIMGroupMember(List<IMGroupMember> members) {
        if (PatchDispatcher.lookup("", 75) != null) {
            return (List) PatchDispatcher.lookup("", 75).dispatch(75, new Object[]{members}, this);
        }
        if (members == null || members.size() == 0) {
            return new ArrayList<>();
        }
        List<Member> exclusiveMemberList = new ArrayList<>();
        for (IMGroupMember groupMember : members) {
            if (groupMember != null) {
                exclusiveMemberList.add(convertIMGroupMember(groupMember));
            }
        }
        return exclusiveMemberList;
    }

    /**
     * Copies uid, avatar and nick, and turns the single role into the v2 role list. The argument
     * must not be null.
     */
    protected Member convertIMGroupMember(IMGroupMember groupMember) {
        if (PatchDispatcher.lookup("", 76) != null) {
            return (Member) PatchDispatcher.lookup("", 76).dispatch(76, new Object[]{groupMember}, this);
        }
        Member exclusiveMember = new Member();
        exclusiveMember.uid = groupMember.getUserId();
        exclusiveMember.avatar = groupMember.getPortraitUrl();
        exclusiveMember.nick = groupMember.getNick();
        exclusiveMember.rolesv2 = UserRoleV2Util.getRolesFromRole(groupMember.getUserRole());
        return exclusiveMember;
    }

    /**
     * Requests the gift list for dialog display when an agent is given, and logs the entrance on
     * the network thread. A null agent does nothing and logs nothing.
     */
    protected void invokeGiftDialog(final Member agent, final boolean finishPageCloseDialog) {
        if (PatchDispatcher.lookup("", 70) != null) {
            PatchDispatcher.lookup("", 70).dispatch(70, new Object[]{agent, new Byte(finishPageCloseDialog ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (agent == null) {
            return;
        }
        requestGifts(true, agent, finishPageCloseDialog);
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                Map<String, Object> extraNames = new HashMap<>();
                extraNames.put("", AIGroupChatFragment.this.bizType);
                IMActionLogUtil.logCode("", extraNames);
            }
        });
    }

    /**
     * Loads the gift list for this biz type. When forDialog is set, an empty list either closes
     * the page (isDirect) or stops, and otherwise a gift dialog for that single agent is shown.
     * When it is not set, the input bar's gift view gets the agent list, or just the robot if
     * there are no agents. Failed responses only clear the request tag.
     */
    protected void requestGifts(final boolean forDialog, final Member agent, final boolean isDirect) {
        if (PatchDispatcher.lookup("", 66) != null) {
            PatchDispatcher.lookup("", 66).dispatch(66, new Object[]{new Byte(forDialog ? (byte) 1 : (byte) 0), agent, new Byte(isDirect ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.giftReqTag = IMHttpClientManager.instance().sendRequest(new GetGiftAPI.GetGiftRequest("" + this.bizType), GetGiftAPI.GetGiftResponse.class, new IMResultCallBack<GetGiftAPI.GetGiftResponse>() {
            @Override
            public void onResult(ErrorCode errorCode, GetGiftAPI.GetGiftResponse response, Exception e) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, response, e}, this);
                    return;
                }
                // Cleared first so onDestroyView never cancels a request that has already
                // answered.
                AIGroupChatFragment.this.giftReqTag = null;
                if (errorCode == ErrorCode.SUCCESS && response != null && response.status != null && response.status.code == 0) {
                    if (forDialog) {
                        if (Utils.emptyList(response.gifts)) {
                            if (isDirect) {
                                AIGroupChatFragment.this.directBack();
                                return;
                            }
                            return;
                        }
                        List<Member> members = new ArrayList<>();
                        members.add(agent);
                        AIGroupChatFragment.this.giftDialog = new IMKitGiftDialog(AIGroupChatFragment.this.getContext(), isDirect, members, response.customerScore, response.gifts, AIGroupChatFragment.this, AIGroupChatFragment.this);
                        AIGroupChatFragment.this.giftDialog.show();
                        return;
                    }
                    AIGroupChatFragment.this.memberList = AIGroupChatFragment.this.getAgentList();
                    if (AIGroupChatFragment.this.memberList == null || AIGroupChatFragment.this.memberList.size() == 0) {
                        Member robot = AIGroupChatFragment.this.getRobotMember();
                        if (robot != null) {
                            AIGroupChatFragment.this.memberList = new ArrayList<>();
                            AIGroupChatFragment.this.memberList.add(robot);
                        }
                    }
                    AIGroupChatFragment.this.chatMessageInputBar.initGiftView(AIGroupChatFragment.this.memberList, response.customerScore, response.gifts, AIGroupChatFragment.this);
                }
            }
        });
    }

    /**
     * Returns the first receiver that isMaybeBot accepts, judged from uid and v2 roles, or null
     * when there is none.
     */
    private Member getRobotMember() {
        if (PatchDispatcher.lookup("", 67) != null) {
            return (Member) PatchDispatcher.lookup("", 67).dispatch(67, new Object[0], this);
        }
        Member robot = null;
        if (this.receiverMembers != null) {
            Iterator it = this.receiverMembers.iterator();
            while (it.hasNext()) {
                Member m = (Member) it.next();
                if (UserRoleV2Util.isMaybeBot(m.uid, m.rolesv2)) {
                    robot = m;
                    break;
                }
            }
        }
        return robot;
    }

    /**
     * Builds the list of agents to show gifts for. With fewer than two receivers it returns null.
     * With exactly two, it returns a copy without the current account, e.g. [me, agentA] gives
     * [agentA]. With more, it drops the current account and every member isAgent rejects, and
     * moves the first master agent to the front. A later master stays only if isAgent accepts it.
     */
    protected List<Member> getAgentList() {
        if (PatchDispatcher.lookup("", 68) != null) {
            return (List) PatchDispatcher.lookup("", 68).dispatch(68, new Object[0], this);
        }
        if (this.receiverMembers == null || this.receiverMembers.size() < 2) {
            return null;
        }
        List<Member> membersWithoutTCP = new ArrayList<>();
        for (Member mm : this.receiverMembers) {
            membersWithoutTCP.add(mm);
        }
        String me = IMSDK.getService(IMLoginService.class).currentAccount();
        if (membersWithoutTCP.size() == 2) {
            for (Member n : membersWithoutTCP) {
                if (StringUtil.equalsIgnoreCase(n.uid, me)) {
                    membersWithoutTCP.remove(n);
                    break;
                }
            }
            return membersWithoutTCP;
        }
        Member master = null;
        boolean masterAgentExist = false;
        // The iterator's remove is used so entries can be dropped during the walk without a
        // ConcurrentModificationException.
        Iterator it = membersWithoutTCP.iterator();
        while (it.hasNext()) {
            Member m2 = (Member) it.next();
            if (StringUtil.equalsIgnoreCase(m2.uid, me)) {
                it.remove();
            } else if (!masterAgentExist && UserRoleV2Util.isMasterAgent(m2.rolesv2)) {
                it.remove();
                masterAgentExist = true;
                master = m2;
            } else if (!UserRoleV2Util.isAgent(m2.rolesv2)) {
                it.remove();
            }
        }
        if (masterAgentExist) {
            // The master was removed during the walk so it can be put back at index 0, leaving it
            // first in the list.
            membersWithoutTCP.add(0, master);
        }
        return membersWithoutTCP;
    }

    /**
     * After the base resume, sends any question or image queued by the entry options, then sends a
     * system message with the user-back text to this conversation.
     */
    @Override
    public void onResume() {
        if (PatchDispatcher.lookup("", 20) != null) {
            PatchDispatcher.lookup("", 20).dispatch(20, new Object[0], this);
            return;
        }
        super.onResume();
        checkSendMsgWithin();
        this.mPresenter.sendCustomSysMessage(generateConversationType(), generateChatId(), IMTextUtil.getString(R.string.imkit_user_back), "", null, false);
    }

    /**
     * Sends a user-left system message. A worker thread then checks whether the app is still in
     * the foreground and logs a screen action if it is not.
     */
    @Override
    public void onPause() {
        if (PatchDispatcher.lookup("", 22) != null) {
            PatchDispatcher.lookup("", 22).dispatch(22, new Object[0], this);
            return;
        }
        super.onPause();
        this.mPresenter.sendCustomSysMessage(generateConversationType(), generateChatId(), IMTextUtil.getString(R.string.imkit_user_left), "", null, false);
        ThreadUtil.threadWork(new Runnable() {
            @Override
            public void run() {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                if (!PackageManagerUtil.isRunningForeground(BaseContextUtil.getApplicationContext())) {
                    AIGroupChatFragment.this.logScreenAction("");
                }
            }
        });
    }

    /**
     * Delegates the exclusive-agent lookup in receiverMembers to CustomAIModelUtil.
     */
    protected Member getExclusiveInReceiver() {
        if (PatchDispatcher.lookup("", 77) != null) {
            return (Member) PatchDispatcher.lookup("", 77).dispatch(77, new Object[0], this);
        }
        return CustomAIModelUtil.getExclusiveFromMembers(this.receiverMembers);
    }

    /**
     * After the base setup, copies the transmit-button flag from chatOptions, reads the like test
     * value, and registers the screen broadcast receiver that clean later unregisters.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        if (this.chatOptions != null) {
            this.needShowAgentTransmitButton = this.chatOptions.needShowAgentTransmitButton;
        }
        this.qaLikeTest = IMPlusUtil.getChatLikeTest();
        registerListener();
    }

    /**
     * Loads thread info and starts a member fetch, then sets supportRobot from isSupportAIMode
     * before setupChatOptions, which may set it again from the options. The close button is hidden
     * after setupChatOptions, which overrides the visibility setChatRobotMode chose there until
     * the next mode change. Finally the close and transfer buttons are wired, and the socket is
     * connected when it is down.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        this.mPresenter.getThreadInfo(this.customerThreadID);
        fetchGroupMember(false);
        this.supportRobot = isSupportAIMode();
        setupChatOptions(this.chatOptions);
        enableCloseCustomBTN(false);
        this.closeCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{v}, this);
                    return;
                }
                // The close button can end the chat only outside robot mode and while closing is
                // allowed; in every other case it just logs and goes back.
                boolean canDirectClose = true;
                if (AIGroupChatFragment.this.isChatRobotMode || AIGroupChatFragment.this.isDisallowClose) {
                    canDirectClose = false;
                }
                if (canDirectClose) {
                    if (AIGroupChatFragment.this.customAI_PollingManager != null) {
                        long current = AIGroupChatFragment.this.customAI_PollingManager.getWaitingSecs();
                        // checkShowQuitConfirm returns false in this class, so unless a subclass
                        // or dispatch target changes that, the chat is closed without a confirm
                        // step.
                        if (AIGroupChatFragment.this.checkShowQuitConfirm(current)) {
                            AIGroupChatFragment.this.popQuitConfirmDialog(false, true, current);
                            return;
                        } else {
                            AIGroupChatFragment.this.closeCustomerChat(true, false);
                            return;
                        }
                    }
                    AIGroupChatFragment.this.closeCustomerChat(true, false);
                    return;
                }
                AIGroupChatFragment.this.logClickAction("");
                AIGroupChatFragment.this.back();
            }
        });
        this.transAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{v}, this);
                    return;
                }
                IMActionLogUtil.logCode("");
                AIGroupChatFragment.this.transAgentByUser();
            }
        });
        if (!IMSDK.getService(IMConnectionService.class).isConnected()) {
            // Messages are pulled once the connect attempt reports back, whatever its error code.
            IMSDK.getService(IMConnectionService.class).connect(false, new IMResultCallBack() {
                @Override
                public void onResult(ErrorCode errorCode, Object o, Exception e) {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, o, e}, this);
                        return;
                    }
                    AIGroupChatFragment.this.mPresenter.pullMessages();
                }
            });
        }
    }

    /**
     * Hides the transfer button whenever needTransAgentBTN is false; otherwise shows or hides it
     * and writes a trace each time it is shown.
     */
    protected void enableTransAgentBTN(boolean enable) {
        if (PatchDispatcher.lookup("", 10) != null) {
            PatchDispatcher.lookup("", 10).dispatch(10, new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (!needTransAgentBTN()) {
            this.transAgent.setVisibility(View.GONE);
            return;
        }
        if (enable) {
            IMActionLogUtil.logTrace("", null);
        }
        this.transAgent.setVisibility(enable ? View.VISIBLE : 8);
    }

    /**
     * Convenience form that uses closeCustomerChat's default response handling.
     */
    protected void closeCustomerChat(boolean directClosePage, boolean finishChat) {
        if (PatchDispatcher.lookup("", 14) != null) {
            PatchDispatcher.lookup("", 14).dispatch(14, new Object[]{new Byte(directClosePage ? (byte) 1 : (byte) 0), new Byte(finishChat ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        closeCustomerChat(directClosePage, null, finishChat);
    }

    /**
     * QA holder caches are cleared on every call, but polling is stopped, the receiver
     * unregistered, the action logged and base cleanup run only while pageCleaned is false.
     */
    @Override
    protected void clean() {
        if (PatchDispatcher.lookup("", 16) != null) {
            PatchDispatcher.lookup("", 16).dispatch(16, new Object[0], this);
            return;
        }
        cleanCacheQAModel();
        if (this.pageCleaned) {
            return;
        }
        if (this.customAI_PollingManager != null) {
            this.customAI_PollingManager.stopPollingSchedule(this.chatId);
        }
        unregisterListener();
        logScreenAction("");
        super.clean();
    }

    /**
     * Clears the static model caches of the three user-QA holders so cached items are not kept
     * once this page goes away.
     */
    protected void cleanCacheQAModel() {
        if (PatchDispatcher.lookup("", 17) != null) {
            PatchDispatcher.lookup("", 17).dispatch(17, new Object[0], this);
            return;
        }
        ChatUserQAMessageHolder.clearCacheModels();
        ChatUserQAFakeHolder.clearCacheModels();
        ChatUserQAFakeV2Holder.clearCacheModels();
    }

    /**
     * Besides base teardown, cancels a gift list request still in flight and, for robot-capable
     * chats, logs the biz type, whether the chat entered in AI mode, and whether an agent switch
     * happened.
     */
    @Override
    public void onDestroyView() {
        if (PatchDispatcher.lookup("", 18) != null) {
            PatchDispatcher.lookup("", 18).dispatch(18, new Object[0], this);
            return;
        }
        super.onDestroyView();
        cleanCacheQAModel();
        if (!StringUtil.isEmpty(this.giftReqTag)) {
            IMHttpClientManager.instance().cancelRequest(this.giftReqTag);
        }
        if (this.supportRobot) {
            Map<String, Object> options = new HashMap<>();
            options.put("", "" + this.bizType);
            options.put("", this.entranceAIMode ? "" : "");
            options.put("", this.switchAgent ? "" : "");
            IMActionLogUtil.logCode("", options);
        }
    }

    /**
     * Registers the screen receiver when it is not yet registered or has no instance, creating the
     * instance on first use. The flag is set only after registerReceiver succeeds; an exception
     * leaves it false and is only printed.
     */
    private void registerListener() {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[0], this);
            return;
        }
        if (!this.screenReceiverRegistered || this.screenReceiver == null) {
            if (this.screenReceiver == null) {
                this.screenReceiver = new ScreenReceiver();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("");
            filter.addAction("");
            filter.addAction("");
            try {
                getContext().registerReceiver(this.screenReceiver, filter);
                this.screenReceiverRegistered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unregisters only while registered; the flag is reset after a successful unregister, and a
     * failure is only logged.
     */
    public void unregisterListener() {
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
            return;
        }
        if (this.screenReceiverRegistered && this.screenReceiver != null) {
            try {
                getContext().unregisterReceiver(this.screenReceiver);
                this.screenReceiverRegistered = false;
            } catch (Exception e) {
                LogUtils.e("", e.getMessage());
            }
        }
    }

    /**
     * Broadcast receiver that records the last action and logs it; only one of the matched actions
     * leads to a screen action log.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        private String action;

        private ScreenReceiver() {
            this.action = null;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchDispatcher.lookup("", 1) != null) {
                PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{context, intent}, this);
                return;
            }
            this.action = intent.getAction();
            LogUtil.d("", "" + this.action);
            if (!"".equals(this.action)) {
                if ("".equals(this.action)) {
                    AIGroupChatFragment.this.logScreenAction("");
                } else {
                    "".equals(this.action);
                }
            }
        }
    }

    /**
     * Shows or hides the input bar and returns true only when its visibility actually changed; a
     * missing bar or a no-op request returns false. When the rate layout is visible, rule 12 is
     * removed on show and added on hide so that layout moves with the bar. Showing the bar also
     * shows a toast.
     */
    protected boolean enableInputBar(boolean enable) {
        if (PatchDispatcher.lookup("", 11) != null) {
            return (Boolean) PatchDispatcher.lookup("", 11).dispatch(11, new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this);
        }
        if (this.chatMessageInputBar == null) {
            return false;
        }
        if (enable && this.chatMessageInputBar.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (!enable && this.chatMessageInputBar.getVisibility() != View.VISIBLE) {
            return false;
        }
        this.chatMessageInputBar.setVisibility(enable ? View.VISIBLE : 8);
        if (!(this.aiRateLayout == null || this.aiRateLayout.getVisibility() != View.VISIBLE || this.aiRateLayout.getLayoutParams() == null)) {
            RelativeLayout.LayoutParams aiRateLayoutParams = (RelativeLayout.LayoutParams) this.aiRateLayout.getLayoutParams();
            if (enable) {
                aiRateLayoutParams.removeRule(12);
            } else {
                aiRateLayoutParams.addRule(12);
            }
            this.aiRateLayout.setLayoutParams(aiRateLayoutParams);
        }
        if (enable) {
            ChatCommonUtil.showToast(R.string.imkit_ai_input_enable_tip);
        }
        return true;
    }

    /**
     * Decides whether closing needs a quit confirmation for the given waiting seconds; this class
     * always answers false.
     */
    protected boolean checkShowQuitConfirm(long customAIWaitingSecs) {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (Boolean) PatchDispatcher.lookup("", 5).dispatch(5, new Object[]{new Long(customAIWaitingSecs)}, this);
        }
        return false;
    }

    /**
     * Shows the quit-queue confirm dialog. A wait that isLongTimeWait accepts shows a fixed 15
     * minutes; otherwise seconds are rounded up to whole minutes. The first place the minutes
     * number appears in the text is colored. The left button leaves the page only when finishPage
     * is set, and the right button closes the chat with finishChat true.
     */
    protected void popQuitConfirmDialog(final boolean finishPage, final boolean directClosePage, long waitingSecs) {
        if (PatchDispatcher.lookup("", 34) != null) {
            PatchDispatcher.lookup("", 34).dispatch(34, new Object[]{new Byte(finishPage ? (byte) 1 : (byte) 0), new Byte(directClosePage ? (byte) 1 : (byte) 0), new Long(waitingSecs)}, this);
            return;
        }
        this.quitConfirmDialogShown = true;
        long minutes = 15;
        String msg = "";
        if (PollingManager.isLongTimeWait(waitingSecs)) {
            msg = String.format(IMTextUtil.getString(R.string.imkit_ai_agent_waiting_over_time), new Object[]{Long.valueOf(15)});
        } else {
            // Rounds up: 125 seconds gives 2 + 1 = 3 minutes, and 120 seconds gives exactly 2.
            minutes = (waitingSecs / 60) + (waitingSecs % 60 > 0 ? 1 : 0);
            msg = String.format(IMTextUtil.getString(R.string.imkit_ai_agent_waiting_time), new Object[]{Long.valueOf(minutes)});
        }
        // indexOf finds the first match, so a template whose fixed text holds the same digits
        // before the placeholder would color those digits instead.
        int end = msg.indexOf(String.valueOf(minutes));
        Spannable span = new SpannableString(msg);
        span.setSpan(new ForegroundColorSpan(-14123526), end, String.valueOf(minutes).length() + end, 17);
        IMDialogUtil.showCommonConfirmDialog(getContext(), IMTextUtil.getString(R.string.key_im_servicechat_exitqueue), span, IMTextUtil.getString(R.string.imkit_switch_agent_quit), IMTextUtil.getString(R.string.key_im_servicechat_continuequeue), new IMDialogUtil.MultiDialogCallback() {
            @Override
            public void onLeftClick() {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                if (finishPage) {
                    AIGroupChatFragment.this.directBack();
                }
            }

            @Override
            public void onRightClick() {
                if (PatchDispatcher.lookup("", 2) != null) {
                    PatchDispatcher.lookup("", 2).dispatch(2, new Object[0], this);
                    return;
                }
                AIGroupChatFragment.this.closeCustomerChat(directClosePage, true);
            }
        });
    }

    /**
     * Starts a voice call with the agent found among this group's active members from the member
     * store, and hands every call-end result to onVoIPStatusEvent.
     */
    @Override
    protected void callOnGroupChat() {
        if (PatchDispatcher.lookup("", 63) != null) {
            PatchDispatcher.lookup("", 63).dispatch(63, new Object[0], this);
            return;
        }
        IMGroupMember voipAgentMember = CustomAIModelUtil.getAgent(CTChatGroupMemberDbStore.instance().activityMembersForGroupId(chatId, -1));
        ChatVoIPManager.callOnGroupChat(getActivity(), this.conversationInfo, voipAgentMember, this.buType, this.chatId, new ChatVoIPManager.ChatVoIPCallBack() {
            @Override
            public void onCallEnd(ChatVoIPManager.ChatVoIPCallEvent event, VoIPMessageType messageType, String msg) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{event, messageType, msg}, this);
                    return;
                }
                AIGroupChatFragment.this.onVoIPStatusEvent(event, messageType, msg);
            }
        });
    }

    /**
     * Replaces base behavior by hiding the ring icon whenever it exists.
     */
    @Override
    protected void updateBlockStatus() {
        if (PatchDispatcher.lookup("", 49) != null) {
            PatchDispatcher.lookup("", 49).dispatch(49, new Object[0], this);
            return;
        }
        if (this.ivRing != null) {
            this.ivRing.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the page back to robot mode after an agent ends the chat. isDisallowClose is cleared
     * first because setChatRobotMode refuses robot mode while it is set. It also turns the comment
     * entry off, marks the agent chat finished, recomputes needAgentWhenSendMsg from mode 6, asks
     * once for chat and rate status, and tells the input bar the chat has finished.
     */
    protected void finishedByAgent() {
        if (PatchDispatcher.lookup("", 46) != null) {
            PatchDispatcher.lookup("", 46).dispatch(46, new Object[0], this);
            return;
        }
        this.isDisallowClose = false;
        setChatRobotMode(true, false, "");
        enableCommentEnterView(false);
        this.agentChatFinished = true;
        this.startChatSucceeded = false;
        this.needAgentWhenSendMsg = this.chatOptions.currentMode == 6;
        if (this.customAI_PollingManager != null) {
            this.customAI_PollingManager.postGetChatStatusOnce();
            this.customAI_PollingManager.postGetRateStatusOnce();
        }
        this.chatMessageInputBar.onChatFinished();
    }

    /**
     * Runs on every resume and consumes what the entry options queued. A special question goes
     * through realSendAIText with scrolling; any other question goes to the robot without a new
     * list row. For the image, a missing URL turns an optional info text into a local system
     * message; otherwise width and height are parsed and an image message is sent. Both fields are
     * cleared after use.
     */
    private void checkSendMsgWithin() {
        if (PatchDispatcher.lookup("", 21) != null) {
            PatchDispatcher.lookup("", 21).dispatch(21, new Object[0], this);
            return;
        }
        if (this.aiQuestion != null) {
            if (this.aiQuestion.specialNoneKeyQ) {
                realSendAIText(this.aiQuestion, null, true);
            } else {
                internalSendAITextMessage(this.aiQuestion, null, false);
            }
            this.aiQuestion = null;
        }
        if (!TextUtils.isEmpty(this.aiImageInfoStr)) {
            JSONObject imgInfo = JSON.parseObject(this.aiImageInfoStr);
            if (imgInfo != null) {
                String url = imgInfo.getString("url");
                if (TextUtils.isEmpty(url)) {
                    String info = imgInfo.getString("");
                    if (!TextUtils.isEmpty(info)) {
                        this.mPresenter.addUICustomSysMessage(info, "", "", true);
                    }
                    this.aiImageInfoStr = null;
                    return;
                }
                String widthStr = imgInfo.getString("");
                String heightStr = imgInfo.getString("");
                int width = 0;
                int height = 0;
                // Width and height stay 0 when they fail to parse, and if only the height fails
                // the parsed width is kept.
                try {
                    width = Integer.valueOf(widthStr);
                    height = Integer.valueOf(heightStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                this.mPresenter.sendImageMessage(url, width, height);
            }
            this.aiImageInfoStr = null;
        }
    }

    /**
     * Sends a question as robot traffic or as plain chat. In robot mode, unless the question
     * forces the other path, it goes to the robot with a new list row and can scroll. Otherwise an
     * existing message is resent through the base class, or the question text is sent as a new
     * base text message, so in that last case aiQuestion must not be null.
     */
    protected void realSendAIText(AIMsgModel aiQuestion, IMMessage message, boolean scroll) {
        if (PatchDispatcher.lookup("", 23) != null) {
            PatchDispatcher.lookup("", 23).dispatch(23, new Object[]{aiQuestion, message, new Byte(scroll ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.agentChatFinished = false;
        if (this.isChatRobotMode && (aiQuestion == null || !aiQuestion.forceTCP)) {
            internalSendAITextMessage(aiQuestion, message, true);
            if (scroll) {
                scrollToBottom();
            }
            IMActionLogUtil.logTrace("", null);
        } else if (message != null) {
            preSendMessage(true);
            super.reSendChatMessage(message, false);
            IMActionLogUtil.logTrace("", null);
        } else {
            preSendMessage(true);
            super.sendTextMessage(aiQuestion.questionValue);
            IMActionLogUtil.logTrace("", null);
        }
    }

    /**
     * Chooses the send path once per call from sendAIMsgNewAPI: B builds a RobotItem for
     * RobotMessageAPI, and A posts the serialized body to AIChatAPI.
     */
    protected void internalSendAITextMessage(AIMsgModel aiQuestion, IMMessage oldMsg, boolean needAdd) {
        if (PatchDispatcher.lookup("", 25) != null) {
            PatchDispatcher.lookup("", 25).dispatch(25, new Object[]{aiQuestion, oldMsg, new Byte(needAdd ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (this.sendAIMsgNewAPI) {
            internalSendAITextMessage_B(aiQuestion, oldMsg, needAdd);
        } else {
            internalSendAITextMessage_A(aiQuestion, oldMsg, needAdd);
        }
    }

    /**
     * Logs a click on the network thread with biz type, current chat status and session id; for
     * one specific action the rate icon version is added.
     */
    protected void logClickAction(final String action) {
        if (PatchDispatcher.lookup("", 64) != null) {
            PatchDispatcher.lookup("", 64).dispatch(64, new Object[]{action}, this);
            return;
        }
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                Map<String, Object> extraNames = new HashMap<>();
                extraNames.put("", AIGroupChatFragment.this.bizType);
                extraNames.put("", AIGroupChatFragment.this.currentChatStatus());
                extraNames.put("", AIGroupChatFragment.this.customAI_sessionId);
                if (TextUtils.equals("", action)) {
                    extraNames.put("", AIGroupChatFragment.this.aiRateIconVersion);
                }
                IMActionLogUtil.logCode(action, extraNames);
            }
        });
    }

    /**
     * Mode 7 in chatOptions takes precedence. After that the status is robot when isChatRobotMode
     * is set, then agent when hasAgent is set, and a third value otherwise.
     */
    @Override
    public String currentChatStatus() {
        if (PatchDispatcher.lookup("", 83) != null) {
            return (String) PatchDispatcher.lookup("", 83).dispatch(83, new Object[0], this);
        }
        if (this.chatOptions != null && this.chatOptions.currentMode == 7) {
            return "";
        }
        return this.isChatRobotMode ? "" : this.hasAgent ? "" : "";
    }

    /**
     * Records a card message as shown, using fallbackId when msgId is not an effective id. When
     * neither id is effective nothing is recorded, and repeated marks are kept only once.
     */
    @Override
    public void markEBKCardMsgShown(String msgId, String fallbackId) {
        if (PatchDispatcher.lookup("", 82) != null) {
            PatchDispatcher.lookup("", 82).dispatch(82, new Object[]{msgId, fallbackId}, this);
            return;
        }
        if (!IMLibUtil.effectiveID(msgId)) {
            msgId = fallbackId;
        }
        if (IMLibUtil.effectiveID(msgId)) {
            if (this.shownEBKCardMsgList == null) {
                this.shownEBKCardMsgList = new ArrayList<>();
            }
            if (!this.shownEBKCardMsgList.contains(msgId)) {
                this.shownEBKCardMsgList.add(msgId);
            }
        }
    }

    /**
     * Uses the same fallback as markEBKCardMsgShown and answers false when neither id is
     * effective.
     */
    @Override
    public boolean isEBKCardMsgShown(String msgId, String fallbackId) {
        if (PatchDispatcher.lookup("", 84) != null) {
            return (Boolean) PatchDispatcher.lookup("", 84).dispatch(84, new Object[]{msgId, fallbackId}, this);
        }
        if (!IMLibUtil.effectiveID(msgId)) {
            msgId = fallbackId;
        }
        if (!IMLibUtil.effectiveID(msgId)) {
            return false;
        }
        if (this.shownEBKCardMsgList == null) {
            this.shownEBKCardMsgList = new ArrayList<>();
        }
        return this.shownEBKCardMsgList.contains(msgId);
    }

    @Override
    public boolean isEBKChat() {
        if (PatchDispatcher.lookup("", 59) != null) {
            return (Boolean) PatchDispatcher.lookup("", 59).dispatch(59, new Object[0], this);
        }
        return this.isEbk;
    }

    /**
     * The title comes from inputTitle rather than the base title logic.
     */
    @Override
    protected String customTitle() {
        if (PatchDispatcher.lookup("", 78) != null) {
            return (String) PatchDispatcher.lookup("", 78).dispatch(78, new Object[0], this);
        }
        return this.inputTitle;
    }

    /**
     * Hides the close button whenever needCloseBTN is false; otherwise shows or hides it as
     * requested.
     */
    protected void enableCloseCustomBTN(boolean enable) {
        if (PatchDispatcher.lookup("", 9) != null) {
            PatchDispatcher.lookup("", 9).dispatch(9, new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (!needCloseBTN()) {
            this.closeCustomer.setVisibility(View.GONE);
            return;
        }
        this.closeCustomer.setVisibility(enable ? View.VISIBLE : 8);
    }

    /**
     * Unread counts are not shown on this page.
     */
    @Override
    protected boolean showUnreadMsgCount() {
        if (PatchDispatcher.lookup("", 53) != null) {
            return (Boolean) PatchDispatcher.lookup("", 53).dispatch(53, new Object[0], this);
        }
        return false;
    }

    /**
     * This page has no settings view.
     */
    @Override
    protected boolean needSettingView() {
        if (PatchDispatcher.lookup("", 55) != null) {
            return (Boolean) PatchDispatcher.lookup("", 55).dispatch(55, new Object[0], this);
        }
        return false;
    }

    /**
     * This page does not offer the choose-action entry.
     */
    @Override
    protected boolean needChooseAction() {
        if (PatchDispatcher.lookup("", 52) != null) {
            return (Boolean) PatchDispatcher.lookup("", 52).dispatch(52, new Object[0], this);
        }
        return false;
    }

    /**
     * The order entrance appears only when IMSDKConfig reports the main app.
     */
    @Override
    protected boolean needOrderEntrance() {
        if (PatchDispatcher.lookup("", 51) != null) {
            return (Boolean) PatchDispatcher.lookup("", 51).dispatch(51, new Object[0], this);
        }
        return IMSDKConfig.isMainApp();
    }

    /**
     * VoIP needs both the main app and a config entry for this biz and bu type.
     */
    @Override
    protected boolean needVoIPEntrance() {
        if (PatchDispatcher.lookup("", 54) != null) {
            return (Boolean) PatchDispatcher.lookup("", 54).dispatch(54, new Object[0], this);
        }
        return IMSDKConfig.isMainApp() && ShowVoIPConfig.checkVoIPConfig(this.bizType, this.buType);
    }

    /**
     * Marks this page as an IM plus page for shared code that checks it.
     */
    @Override
    public boolean isIMPlusPage() {
        if (PatchDispatcher.lookup("", 50) != null) {
            return (Boolean) PatchDispatcher.lookup("", 50).dispatch(50, new Object[0], this);
        }
        return true;
    }

    /**
     * Marks this page as a base business chat page.
     */
    @Override
    public boolean isBaseBizChatPage() {
        if (PatchDispatcher.lookup("", 58) != null) {
            return (Boolean) PatchDispatcher.lookup("", 58).dispatch(58, new Object[0], this);
        }
        return true;
    }

    /**
     * Beyond the dispatch check the body is empty, so the base class's latest-thread lookup does
     * not run here.
     */
    @Override
    protected void getLatestThreadID() {
        if (PatchDispatcher.lookup("", 7) != null) {
            PatchDispatcher.lookup("", 7).dispatch(7, new Object[0], this);
        }
    }

    /**
     * Test builds always get an empty result, biz type 1341 gets the value read in onCreate, and
     * every other biz type uses the base result.
     */
    @Override
    public String getQATestResult() {
        if (PatchDispatcher.lookup("", 86) != null) {
            return (String) PatchDispatcher.lookup("", 86).dispatch(86, new Object[0], this);
        }
        if (FakeDataUtil.canGoTestCode()) {
            return "";
        }
        if (this.bizType == 1341) {
            return this.qaLikeTest;
        }
        return super.getQATestResult();
    }

    /**
     * Typing messages are always sent from this page.
     */
    @Override
    protected boolean isSendTypingMessage() {
        if (PatchDispatcher.lookup("", 44) != null) {
            return (Boolean) PatchDispatcher.lookup("", 44).dispatch(44, new Object[0], this);
        }
        return true;
    }

    /**
     * Read tags are always used on this page.
     */
    @Override
    protected boolean needReadTag() {
        if (PatchDispatcher.lookup("", 62) != null) {
            return (Boolean) PatchDispatcher.lookup("", 62).dispatch(62, new Object[0], this);
        }
        return true;
    }

    /**
     * Gives no internal option in this class.
     */
    protected IMPlusManager.InternalOption getCustomeAIChatOption() {
        if (PatchDispatcher.lookup("", 73) != null) {
            return (IMPlusManager.InternalOption) PatchDispatcher.lookup("", 73).dispatch(73, new Object[0], this);
        }
        return null;
    }

    /**
     * Applies entry options. Modes up to 2 mean robot mode, e.g. mode 1 gives robot and mode 6
     * gives agent with needAgentWhenSendMsg set. A non-empty question value queues aiQuestion: a
     * special question has an empty key, any other keeps its key plus an empty passthrough, and
     * the command comes from the key. With null options, robot mode stays requested and the
     * subclass hook gets null.
     */
    protected void setupChatOptions(ChatActivity.Options options) {
        if (PatchDispatcher.lookup("", 6) != null) {
            PatchDispatcher.lookup("", 6).dispatch(6, new Object[]{options}, this);
            return;
        }
        boolean robotMode = true;
        if (options != null) {
            robotMode = options.currentMode <= 2;
            this.needAgentWhenSendMsg = options.currentMode == 6;
            this.isExclusiveMode = options.configChatMode == 2;
            this.supportRobot = options.configAgentMode == 1;
            this.entranceAIMode = robotMode && this.supportRobot;
            this.fromPageCode = options.fromPageCode;
            String qaValue = options.aiQAValue;
            String qaKey = options.aiQAKey;
            boolean specialNoneKeyQ = options.aiQASpecial;
            if (!TextUtils.isEmpty(qaValue)) {
                this.aiQuestion = new AIMsgModel();
                this.aiQuestion.questionValue = qaValue;
                this.aiQuestion.specialNoneKeyQ = specialNoneKeyQ;
                if (specialNoneKeyQ) {
                    this.aiQuestion.questionKey = "";
                } else {
                    this.aiQuestion.passthrough = "";
                    this.aiQuestion.questionKey = qaKey;
                }
                this.aiQuestion.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(this.aiQuestion.questionKey);
                // Only a keyed question asked on robot entry holds the page in this state until
                // robot mode ends.
                if (this.entranceAIMode && !specialNoneKeyQ) {
                    this.stayInQOnEntranceStatus = true;
                }
            }
            this.aiImageInfoStr = options.aiImgInfoStr;
            String paramsStr = options.aiParamStr;
            if (!TextUtils.isEmpty(paramsStr)) {
                // Unparsable parameter text becomes an empty object, so the remove and the profile
                // read never see null.
                this.aiParam = JSON.parseObject(paramsStr);
                if (this.aiParam == null) {
                    this.aiParam = new JSONObject();
                }
                this.aiParam.remove("key");
                this.originProfile = this.aiParam.getString("");
            }
        }
        setupSubClassChatOptions(options);
        // Runs after the subclass hook, so subclass settings are in place; the current hasAgent
        // value is kept.
        setChatRobotMode(robotMode, this.hasAgent, "");
    }

    /**
     * Shows a loading dialog and asks the server to evaluate the wait for a human agent. A
     * successful answer updates the third-party token, then shows the transfer confirm with queue
     * size and wait when agents are working, or a notice with the server message or offline text
     * when they are not. Any failure still shows the transfer confirm, with no queue data.
     */
    protected void transAgentByUser() {
        if (PatchDispatcher.lookup("", 12) != null) {
            PatchDispatcher.lookup("", 12).dispatch(12, new Object[0], this);
            return;
        }
        refreshLoadingDialog(true);
        IMHttpClientManager.instance().sendRequest(new EvaluateWatingAPI.EvaluateWatingRequest(this.bizType, this.customAI_sessionId, generateProfile()), EvaluateWatingAPI.EvaluateWatingResponse.class, new IMResultCallBack<EvaluateWatingAPI.EvaluateWatingResponse>() {
            @Override
            public void onResult(ErrorCode errorCode, EvaluateWatingAPI.EvaluateWatingResponse response, Exception e) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, response, e}, this);
                    return;
                }
                // In test builds the response is replaced with fake waiting data before it is
                // read.
                if (FakeDataUtil.canGoTestCode()) {
                    FakeDataUtil.makeFakeWaiting(response);
                }
                AIGroupChatFragment.this.refreshLoadingDialog(false);
                if (errorCode == ErrorCode.SUCCESS && response != null && response.status != null && response.status.code == 0) {
                    AIGroupChatFragment.this.updateAIToken(AIGroupChatFragment.this.customAI_AIToken, response.thirdPartyToken);
                    if (response.isWorking) {
                        AIGroupChatFragment.this.popTransAgentConfirmDialog(response.message, response.waitingHumanNumber, response.waitingTime);
                        return;
                    }
                    String msg = !TextUtils.isEmpty(response.message) ? response.message : IMTextUtil.getString(R.string.imkit_ai_offline_time);
                    IMDialogUtil.showNotifyDialog(AIGroupChatFragment.this.getContext(), msg, null);
                    return;
                }
                AIGroupChatFragment.this.popTransAgentConfirmDialog(null, 0, 0);
            }
        });
    }

    /**
     * Confirms a transfer with a tip built from the message, queue count and seconds. Only the
     * right button acts: it logs and asks the robot for an agent; the left button just closes the
     * dialog.
     */
    protected void popTransAgentConfirmDialog(String msg, int waitingCount, int waitingSecs) {
        if (PatchDispatcher.lookup("", 13) != null) {
            PatchDispatcher.lookup("", 13).dispatch(13, new Object[]{msg, new Integer(waitingCount), new Integer(waitingSecs)}, this);
            return;
        }
        SpannableString spanString = ChatWaitingMessageHolder.getWaitingTip(msg, waitingCount, waitingSecs);
        IMDialogUtil.showCommonConfirmDialog(getContext(), IMTextUtil.getString(R.string.imkit_confirm_switch_agent), spanString, IMTextUtil.getString(R.string.key_im_servicechat_confirm), IMTextUtil.getString(R.string.key_common_tip_hotelchat_cancel), new IMDialogUtil.MultiDialogCallback() {
            @Override
            public void onLeftClick() {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                }
            }

            @Override
            public void onRightClick() {
                if (PatchDispatcher.lookup("", 2) != null) {
                    PatchDispatcher.lookup("", 2).dispatch(2, new Object[0], this);
                    return;
                }
                IMActionLogUtil.logCode("");
                AIGroupChatFragment.this.callAgentBySendAIMsg("");
            }
        });
    }

    /**
     * Builds the rate submission (type, ticket, message id, group, session, source, biz type) and
     * shows the rating dialog at the bottom when a context exists. An empty sessionId falls back
     * to the current session. For a non-bot user with a nick config, the supplier or agent prefix
     * is added to the name unless it already starts with it. Errors while showing are swallowed.
     */
    protected void popRateDialog(IMMessage message, IMKitRateDialog.ServiceUser serviceUser, ChatScoreAPI.ScoreType type, int minScore, String latestTicketId, String sessionId, final String triggerSource, IMKitRateDialog.OnRateListener listener) {
        if (PatchDispatcher.lookup("", 35) != null) {
            PatchDispatcher.lookup("", 35).dispatch(35, new Object[]{message, serviceUser, type, new Integer(minScore), latestTicketId, sessionId, triggerSource, listener}, this);
            return;
        }
        IMKitRateDialog.SubmitRateModel submitRateModel = new IMKitRateDialog.SubmitRateModel();
        submitRateModel.scoreType = type;
        submitRateModel.workSheetId = latestTicketId;
        if (message != null) {
            submitRateModel.messageId = message.getMessageId();
        }
        submitRateModel.groupId = generateChatId();
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = this.customAI_sessionId;
        }
        submitRateModel.sessionId = sessionId;
        // Auto-return scoring is on only when robots are unsupported and the page is not IM plus
        // new; both defaults make it false.
        submitRateModel.isAutoReturnScore = !(this.supportRobot || this.isIMPlusNew);
        submitRateModel.triggerSource = triggerSource;
        submitRateModel.bizType = this.bizType;
        SpecialNickConfig.SpecialNickModel nickModel = specializeMsgSenderNick();
        if (!(nickModel == null || serviceUser.isBot)) {
            String nickPrefix;
            if (serviceUser.isSupplier) {
                nickPrefix = nickModel.supplierAgentNickPrefix;
            } else {
                nickPrefix = nickModel.tripAgentNickPrefix;
            }
            if (!TextUtils.isEmpty(nickPrefix) && (TextUtils.isEmpty(serviceUser.name) || !serviceUser.name.startsWith(nickPrefix))) {
                serviceUser.name = nickPrefix + "" + serviceUser.name;
            }
        }
        Context context = getContext();
        if (context != null) {
            try {
                new IMKitRatingDialog(context, serviceUser, message, minScore, this.customAI_ratingNew, submitRateModel, listener, this.isEbk).showAtBottom();
            } catch (Exception e) {
                String errorInfo = "" + e.getMessage() + "" + String.valueOf(e.getClass());
            }
        }
    }

    /**
     * Asks the robot for an agent and, on success, stores the returned session id; failures are
     * ignored.
     */
    protected void callAgentBySendAIMsg(String entrance) {
        if (PatchDispatcher.lookup("", 28) != null) {
            PatchDispatcher.lookup("", 28).dispatch(28, new Object[]{entrance}, this);
            return;
        }
        callAgentBySendAIMsg(entrance, new IMResultCallBack<String>() {
            @Override
            public void onResult(ErrorCode errorCode, String sessionId, Exception e) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, sessionId, e}, this);
                    return;
                }
                if (errorCode == ErrorCode.SUCCESS) {
                    AIGroupChatFragment.this.updateSessionId(sessionId);
                }
            }
        });
    }

    /**
     * Combines the original profile with the token, source page code and bu into the profile
     * string sent with every robot message.
     */
    @Override
    public String generateProfile() {
        if (PatchDispatcher.lookup("", 60) != null) {
            return (String) PatchDispatcher.lookup("", 60).dispatch(60, new Object[0], this);
        }
        return IMPlusUtil.addCoordinateToProfile(this.originProfile, this.customAI_OrigToken, this.fromPageCode, this.customAI_BU);
    }

    /**
     * Same helper with every input null, so only the coordinate part is produced.
     */
    public String generateCoordinate() {
        if (PatchDispatcher.lookup("", 61) != null) {
            return (String) PatchDispatcher.lookup("", 61).dispatch(61, new Object[0], this);
        }
        return IMPlusUtil.addCoordinateToProfile(null, null, null, null);
    }

    @Override
    public String getSessionId() {
        if (PatchDispatcher.lookup("", 56) != null) {
            return (String) PatchDispatcher.lookup("", 56).dispatch(56, new Object[0], this);
        }
        return this.customAI_sessionId;
    }

    /**
     * Ignores an empty id, so a response without a session never wipes the current one; otherwise
     * stores it and passes it to the input bar.
     */
    @Override
    public void updateSessionId(String sessionId) {
        if (PatchDispatcher.lookup("", 38) != null) {
            PatchDispatcher.lookup("", 38).dispatch(38, new Object[]{sessionId}, this);
            return;
        }
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        this.customAI_sessionId = sessionId;
        this.chatMessageInputBar.setSessionId(sessionId);
    }

    /**
     * Runs the path chosen by sendAIMsgNewAPI and reduces either response to its session id, which
     * is null when the response is null, before calling back.
     */
    protected void callAgentBySendAIMsg(String entrance, final IMResultCallBack<String> callBack) {
        if (PatchDispatcher.lookup("", 29) != null) {
            PatchDispatcher.lookup("", 29).dispatch(29, new Object[]{entrance, callBack}, this);
            return;
        }
        if (this.sendAIMsgNewAPI) {
            callAgentBySendAIMsg_B(entrance, new IMResultCallBack<RobotMessageAPI.RobotMessageResponse>() {
                @Override
                public void onResult(ErrorCode errorCode, RobotMessageAPI.RobotMessageResponse response, Exception e) {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, response, e}, this);
                        return;
                    }
                    if (callBack != null) {
                        callBack.onResult(errorCode, response != null ? response.sessionId : null, e);
                    }
                }
            });
        } else {
            callAgentBySendAIMsg_A(entrance, new IMResultCallBack<AIChatAPI.SendAIChatMessageResponseType>() {
                @Override
                public void onResult(ErrorCode errorCode, AIChatAPI.SendAIChatMessageResponseType response, Exception e) {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, response, e}, this);
                        return;
                    }
                    if (callBack != null) {
                        callBack.onResult(errorCode, response != null ? response.sessionId : null, e);
                    }
                }
            });
        }
    }

    /**
     * Uses the fixed agent-service text with an empty key as the question.
     */
    private void callAgentBySendAIMsg_B(String entrance, IMResultCallBack<RobotMessageAPI.RobotMessageResponse> responseCallback) {
        if (PatchDispatcher.lookup("", 32) != null) {
            PatchDispatcher.lookup("", 32).dispatch(32, new Object[]{entrance, responseCallback}, this);
            return;
        }
        callAgentBySendAI(IMTextUtil.getString(R.string.key_im_servicechat_txtagentservice), "", entrance, responseCallback);
    }

    /**
     * Sends a question straight to RobotMessageAPI without showing or saving it locally: the
     * message is built only to serialize its body and give it a new local id. The chatId must be
     * numeric; otherwise parsing throws, the error is logged, no request is sent and
     * responseCallback is never called.
     */
    protected void callAgentBySendAI(String questionValue, String questionKey, String entrance, IMResultCallBack<RobotMessageAPI.RobotMessageResponse> responseCallback) {
        if (PatchDispatcher.lookup("", 31) != null) {
            PatchDispatcher.lookup("", 31).dispatch(31, new Object[]{questionValue, questionKey, entrance, responseCallback}, this);
            return;
        }
        try {
            Long.parseLong(this.chatId);
            int aiMessageType = generateAIMessageType();
            AIMsgModel aiMsgModel = new AIMsgModel();
            aiMsgModel.questionValue = questionValue;
            aiMsgModel.questionKey = questionKey;
            aiMsgModel.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(questionKey);
            aiMsgModel.entrance = entrance;
            IMMessage buildMsg = buildCustomMessageB(aiMsgModel, null, aiMessageType, 0, generateProfile());
            buildMsg.setLocalId(StanzaIdUtil.newStanzaId());
            String xmppMessageBody = MessageUtil.getXmppMessageBody(buildMsg, true);
            LogUtil.d("", "" + buildMsg.getReceivedTime() + "" + buildMsg.getLocalId());
            RobotItem robotItem = buildRobotItem(xmppMessageBody, aiMsgModel);
            IMHttpClientManager.instance().sendRequest(new RobotMessageAPI.RobotMessageRequest(robotItem, buildMsg.getLocalId(), this.customerThreadID), RobotMessageAPI.RobotMessageResponse.class, responseCallback);
        } catch (Exception e) {
            LogUtils.e("", e.getMessage());
        }
    }

    /**
     * Path A counterpart of callAgentBySendAIMsg_B. It parses chatId as the numeric group id,
     * builds the agent-service message only to serialize it, and posts it to AIChatAPI with the
     * exclusive-mode flag (2 or 1) and agent id. As with path B, a non-numeric chatId means only a
     * log entry and no callback.
     */
    private void callAgentBySendAIMsg_A(String entrance, final IMResultCallBack<AIChatAPI.SendAIChatMessageResponseType> responseCallback) {
        if (PatchDispatcher.lookup("", 30) != null) {
            PatchDispatcher.lookup("", 30).dispatch(30, new Object[]{entrance, responseCallback}, this);
            return;
        }
        try {
            long groupID = Long.parseLong(this.chatId);
            int aiMessageType = generateAIMessageType();
            AIMsgModel aiMsgModel = new AIMsgModel();
            aiMsgModel.questionValue = IMTextUtil.getString(R.string.key_im_servicechat_txtagentservice);
            aiMsgModel.questionKey = "";
            aiMsgModel.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey("");
            aiMsgModel.entrance = entrance;
            String profile = generateProfile();
            final IMMessage buildMsg = buildCustomMessageA(aiMsgModel, null, aiMessageType, 0, profile);
            buildMsg.setLocalId(StanzaIdUtil.newStanzaId());
            String xmppMessageBody = MessageUtil.getXmppMessageBody(buildMsg, true);
            LogUtil.d("", "" + buildMsg.getReceivedTime() + "" + buildMsg.getLocalId());
            IMHttpClientManager.instance().sendRequest(new AIChatAPI.SendAIChatMessageRequestType(buildMsg.getLocalId(), groupID, aiMessageType, this.bizType, this.buType, xmppMessageBody, this.customerThreadID, this.isExclusiveMode ? 2 : 1, this.exclusiveAgentId, profile), AIChatAPI.SendAIChatMessageResponseType.class, responseCallback);
        } catch (Exception e) {
            LogUtils.e("", e.getMessage());
        }
    }

    /**
     * Asks the server to end the chat with the master agent, or with needRateMember when set.
     * Nothing happens while a VoIP call is active on this chat. The close button is made
     * unclickable until the default callback re-enables it; a caller-supplied callback has to
     * handle that itself. finishChat is sent as 1, otherwise -1.
     */
    protected void closeCustomerChat(final boolean directClosePage, IMResultCallBack callback, final boolean finishChat) {
        if (PatchDispatcher.lookup("", 15) != null) {
            PatchDispatcher.lookup("", 15).dispatch(15, new Object[]{new Byte(directClosePage ? (byte) 1 : (byte) 0), callback, new Byte(finishChat ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        logClickAction("");
        if (ChatVoIPManager.isOnCalling(getContext(), this.chatId)) {
            ChatCommonUtil.showToast(Utils.getStringRes(getContext(), R.string.imkit_voip_on_calling_with_agent));
            return;
        }
        final Member member = this.needRateMember != null ? this.needRateMember : CustomAIModelUtil.getMasterFromMembers(this.receiverMembers, !this.isExclusiveMode);
        String targetId = member != null ? member.uid : "";
        this.closeCustomer.setClickable(false);
        Map<String, Object> options = new HashMap<>();
        options.put("", Integer.valueOf(this.bizType));
        IMActionLogUtil.logCode("", options);
        IMResultCallBack finishCallback = callback;
        if (finishCallback == null) {
            finishCallback = new IMResultCallBack<CustomChatAPI.FinishChatResponse>() {
                @Override
                public void onResult(ErrorCode errorCode, CustomChatAPI.FinishChatResponse response, Exception e) {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, response, e}, this);
                        return;
                    }
                    AIGroupChatFragment.this.closeCustomer.setClickable(true);
                    // On success the page can go back, then the local session is reset: session id
                    // emptied, user-QA messages deleted from the store, queued question and input
                    // QA contents cleared, rate polling stopped and rating info dropped.
                    if (errorCode == ErrorCode.SUCCESS && response != null && response.status != null && response.status.code == 0) {
                        if (directClosePage) {
                            AIGroupChatFragment.this.back();
                        }
                        AIGroupChatFragment.this.customAI_sessionId = "";
                        CTChatMessageDbStore.instance().deleteAllUserQAMessageForGroupChat(AIGroupChatFragment.this.chatId);
                        AIGroupChatFragment.this.aiQuestion = null;
                        AIGroupChatFragment.this.chatMessageInputBar.cleanQAContents();
                        if (AIGroupChatFragment.this.customAI_PollingManager != null) {
                            AIGroupChatFragment.this.customAI_PollingManager.setRateStatusPolling(false);
                        }
                        AIGroupChatFragment.this.customAI_ratingNew = null;
                        // Finishing the chat shows the rating dialog with an unknown score type
                        // and no listener, so no gift is offered afterwards.
                        if (finishChat) {
                            AIGroupChatFragment.this.popRateDialog(null, new IMKitRateDialog.ServiceUser(member, AIGroupChatFragment.this.chatId), ChatScoreAPI.ScoreType.UNKNOWN, 0, "", null, "", null);
                        }
                    }
                }
            };
        }
        IMHttpClientManager.instance().sendRequest(new CustomChatAPI.FinishChatRequest(this.chatId, targetId, this.customAI_sessionId, false, finishChat ? 1 : -1), CustomChatAPI.FinishChatResponse.class, finishCallback);
        LogUtil.d("", (member != null ? member.uid : "") + "" + this.chatId);
    }

    @Override
    public String getBu() {
        if (PatchDispatcher.lookup("", 85) != null) {
            return (String) PatchDispatcher.lookup("", 85).dispatch(85, new Object[0], this);
        }
        return this.customAI_BU;
    }

    /**
     * Hook for subclasses; true in this class.
     */
    protected boolean needCommentEntrance() {
        if (PatchDispatcher.lookup("", 81) != null) {
            return (Boolean) PatchDispatcher.lookup("", 81).dispatch(81, new Object[0], this);
        }
        return true;
    }

    /**
     * Checked by enableTransAgentBTN; when false the transfer button stays hidden.
     */
    protected boolean needTransAgentBTN() {
        if (PatchDispatcher.lookup("", 80) != null) {
            return (Boolean) PatchDispatcher.lookup("", 80).dispatch(80, new Object[0], this);
        }
        return true;
    }

    /**
     * Checked by enableCloseCustomBTN; when false the close button stays hidden.
     */
    protected boolean needCloseBTN() {
        if (PatchDispatcher.lookup("", 79) != null) {
            return (Boolean) PatchDispatcher.lookup("", 79).dispatch(79, new Object[0], this);
        }
        return true;
    }

    /**
     * Sends a tapped question with text. A transfer question while already out of robot mode only
     * shows a toast. Related-FAQ questions go through realSendAIText, which may send plain text to
     * the agent; any other source always goes to the robot with a new list row.
     */
    @Subscribe
    public void onEvent(AIChatQuestionEvent questionEvent) {
        if (PatchDispatcher.lookup("", 40) != null) {
            PatchDispatcher.lookup("", 40).dispatch(40, new Object[]{questionEvent}, this);
            return;
        }
        if (questionEvent != null && questionEvent.question != null && !TextUtils.isEmpty(questionEvent.question.questionValue)) {
            if (questionEvent.isTransAgent && !this.isChatRobotMode) {
                ChatCommonUtil.showToast(R.string.key_im_servicechat_toast_hascallagent);
                return;
            }
            if (questionEvent.source == AIChatQuestionEvent.QSource.REL_FAQ) {
                realSendAIText(questionEvent.question, null, true);
            } else {
                internalSendAITextMessage(questionEvent.question, null, true);
            }
        }
    }

    /**
     * Asks the robot for an agent, using the event reason as the entrance, while a loading dialog
     * shows. The original message's holder status is reset to 0 whatever the result; only on
     * success is the session id stored and the original message deleted.
     */
    @Subscribe
    public void onEvent(final IMKitToAgentEvent clickEvent) {
        if (PatchDispatcher.lookup("", 41) != null) {
            PatchDispatcher.lookup("", 41).dispatch(41, new Object[]{clickEvent}, this);
            return;
        }
        if (clickEvent == null) {
            return;
        }
        refreshLoadingDialog(true);
        callAgentBySendAIMsg(clickEvent.getReason(), new IMResultCallBack<String>() {
            @Override
            public void onResult(ErrorCode errorCode, String msg, Exception e) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, msg, e}, this);
                    return;
                }
                AIGroupChatFragment.this.refreshLoadingDialog(false);
                clickEvent.getOriginMsg().currentHolderStatus = 0;
                if (errorCode == ErrorCode.SUCCESS) {
                    AIGroupChatFragment.this.updateSessionId(msg);
                    AIGroupChatFragment.this.mPresenter.actionDeleteMessage(clickEvent.getOriginMsg());
                }
            }
        });
    }

    /**
     * Receives the same options object as setupChatOptions, which may be null, before robot mode
     * is applied.
     */
    protected abstract void setupSubClassChatOptions(ChatActivity.Options options);

    /**
     * Called with false whenever the gift dialog closes or an agent finishes the chat.
     */
    protected abstract void enableCommentEnterView(boolean enable);

    /**
     * With oldMsg set it is returned unchanged, as on resend; otherwise a path A message is built,
     * given the common params, shown through the presenter, and saved locally. The presenter's
     * returned instance is the one kept, and a failed local save marks it as an error.
     */
    protected IMMessage buildAndSendMessageToUIAndDBA(AIMsgModel aiQuestion, IMMessage oldMsg, int aiMessageType, int aiTag, String profile) {
        if (PatchDispatcher.lookup("", 36) != null) {
            return (IMMessage) PatchDispatcher.lookup("", 36).dispatch(36, new Object[]{aiQuestion, oldMsg, new Integer(aiMessageType), new Integer(aiTag), profile}, this);
        }
        IMMessage msg = oldMsg;
        if (msg == null) {
            msg = buildCustomMessageA(aiQuestion, oldMsg, aiMessageType, aiTag, profile);
            setMessageParams(msg);
            msg = this.mPresenter.sendMessageOnUI(msg, true, false);
            IMSDK.getService(IMConversationService.class).saveMessageToLocal(msg, new IMResultCallBack() {
                @Override
                public void onResult(ErrorCode errorCode, Object o, Exception e) {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, o, e}, this);
                        return;
                    }
                    if (errorCode != ErrorCode.SUCCESS) {
                        AIGroupChatFragment.this.updateAIMessage((IMMessage) o, MessageSendStatus.ERROR);
                    }
                }
            }, true);
        }
        return msg;
    }

    /**
     * Same flow as the A variant, built with buildCustomMessageB for the RobotMessageAPI path.
     */
    protected IMMessage buildAndSendMessageToUIAndDBB(AIMsgModel aiQuestion, IMMessage oldMsg, int aiMessageType, int aiTag, String profile) {
        if (PatchDispatcher.lookup("", 37) != null) {
            return (IMMessage) PatchDispatcher.lookup("", 37).dispatch(37, new Object[]{aiQuestion, oldMsg, new Integer(aiMessageType), new Integer(aiTag), profile}, this);
        }
        IMMessage msg = oldMsg;
        if (msg == null) {
            msg = buildCustomMessageB(aiQuestion, oldMsg, aiMessageType, aiTag, profile);
            setMessageParams(msg);
            msg = this.mPresenter.sendMessageOnUI(msg, true, false);
            IMSDK.getService(IMConversationService.class).saveMessageToLocal(msg, new IMResultCallBack() {
                @Override
                public void onResult(ErrorCode errorCode, Object o, Exception e) {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, o, e}, this);
                        return;
                    }
                    if (errorCode != ErrorCode.SUCCESS) {
                        AIGroupChatFragment.this.updateAIMessage((IMMessage) o, MessageSendStatus.ERROR);
                    }
                }
            }, true);
        }
        return msg;
    }

    /**
     * Path A send. The input bar is prepared and the finished flag reset before anything can fail.
     * A resent message keeps its original type when that parses as a number, e.g. "12" gives 12;
     * otherwise the generated type is used. The message is shown and saved, the socket is
     * reconnected when it is down, and the body is posted to AIChatAPI. A non-numeric chatId
     * throws before the message is built and is only logged.
     */
    private void internalSendAITextMessage_A(AIMsgModel aiQuestion, IMMessage oldMsg, boolean needAdd) {
        if (PatchDispatcher.lookup("", 26) != null) {
            PatchDispatcher.lookup("", 26).dispatch(26, new Object[]{aiQuestion, oldMsg, new Byte(needAdd ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        preSendMessage(needAdd);
        this.agentChatFinished = false;
        try {
            final long groupID = Long.parseLong(this.chatId);
            int aiMessageType = generateAIMessageType();
            if (oldMsg != null) {
                String originTypeStr = MessageUtil.getXmppMessageType(oldMsg);
                if (!TextUtils.isEmpty(originTypeStr)) {
                    try {
                        aiMessageType = Integer.valueOf(originTypeStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            String profile = generateProfile();
            final IMMessage imMessage = buildAndSendMessageToUIAndDBA(aiQuestion, oldMsg, aiMessageType, 0, profile);
            String xmppMessageBody = MessageUtil.getXmppMessageBody(imMessage, true);
            LogUtil.d("", "" + imMessage.getReceivedTime() + "" + imMessage.getLocalId());
            if (!IMSDK.getService(IMConnectionService.class).isConnected()) {
                IMSDK.getService(IMConnectionService.class).connect(false, null);
            }
            IMHttpClientManager.instance().sendRequest(new AIChatAPI.SendAIChatMessageRequestType(imMessage.getLocalId(), groupID, aiMessageType, this.bizType, this.buType, xmppMessageBody, this.customerThreadID, this.isExclusiveMode ? 2 : 1, this.exclusiveAgentId, profile), AIChatAPI.SendAIChatMessageResponseType.class, new IMResultCallBack<AIChatAPI.SendAIChatMessageResponseType>() {
                @Override
                public void onResult(ErrorCode errorCode, AIChatAPI.SendAIChatMessageResponseType response, Exception e) {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, response, e}, this);
                        return;
                    }
                    if (errorCode != ErrorCode.SUCCESS) {
                        AIGroupChatFragment.this.updateAIMessage(imMessage, MessageSendStatus.ERROR);
                    } else if (response == null || response.status == null || (response.status.code != 0 && response.status.code != 3)) {
                        AIGroupChatFragment.this.updateAIMessage(imMessage, MessageSendStatus.ERROR);
                    } else {
                        // A server message id takes over as the message id, and a positive create
                        // time replaces both timestamps. Without an id, code 3 still counts as
                        // sent and code 0 counts as failed.
                        if (!TextUtils.isEmpty(response.msgId)) {
                            imMessage.setMessageId(response.msgId);
                            if (response.msgCreateTime > 0) {
                                imMessage.setSentTime(response.msgCreateTime);
                                imMessage.setReceivedTime(response.msgCreateTime);
                            }
                            AIGroupChatFragment.this.updateAIMessage(imMessage, MessageSendStatus.SENT);
                        } else if (response.status.code == 3) {
                            AIGroupChatFragment.this.updateAIMessage(imMessage, MessageSendStatus.SENT);
                        } else {
                            AIGroupChatFragment.this.updateAIMessage(imMessage, MessageSendStatus.ERROR);
                        }
                        // Session and mode updates run for every accepted status, even when the
                        // message itself was marked as failed.
                        AIGroupChatFragment.this.updateSessionId(response.sessionId);
                        IMPlusManager.logSession(AIGroupChatFragment.this.customAI_sessionId, AIGroupChatFragment.this.fromPageCode);
                        // A reply with an agent refreshes members, leaving mode changes to later
                        // events; without one the page goes back to robot mode without an agent.
                        if (response.hasAgent) {
                            AIGroupChatFragment.this.fetchGroupMember(false);
                        } else {
                            AIGroupChatFragment.this.setChatRobotMode(true, false, "");
                        }
                    }
                }
            });
        } catch (Exception e2) {
            LogUtils.e("", e2.getMessage());
        }
    }

    /**
     * Path B send. It mirrors path A: same type reuse for resends, same local display, same
     * reconnect and same response handling. The only difference is that the serialized body is
     * wrapped in a RobotItem by the subclass and posted to RobotMessageAPI with the local id and
     * thread id.
     */
    private void internalSendAITextMessage_B(AIMsgModel aiQuestion, IMMessage oldMsg, boolean needAdd) {
        if (PatchDispatcher.lookup("", 27) != null) {
            PatchDispatcher.lookup("", 27).dispatch(27, new Object[]{aiQuestion, oldMsg, new Byte(needAdd ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        preSendMessage(needAdd);
        this.agentChatFinished = false;
        try {
            Long.parseLong(this.chatId);
            int aiMessageType = generateAIMessageType();
            if (oldMsg != null) {
                String originTypeStr = MessageUtil.getXmppMessageType(oldMsg);
                if (!TextUtils.isEmpty(originTypeStr)) {
                    try {
                        aiMessageType = Integer.valueOf(originTypeStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            String profile = generateProfile();
            final IMMessage imMessage = buildAndSendMessageToUIAndDBB(aiQuestion, oldMsg, aiMessageType, 0, profile);
            String xmppMessageBody = MessageUtil.getXmppMessageBody(imMessage, true);
            LogUtil.d("", "" + imMessage.getReceivedTime() + "" + imMessage.getLocalId());
            if (!IMSDK.getService(IMConnectionService.class).isConnected()) {
                IMSDK.getService(IMConnectionService.class).connect(false, null);
            }
            RobotItem robotItem = buildRobotItem(xmppMessageBody, aiQuestion);
            IMHttpClientManager.instance().sendRequest(new RobotMessageAPI.RobotMessageRequest(robotItem, imMessage.getLocalId(), this.customerThreadID), RobotMessageAPI.RobotMessageResponse.class, new IMResultCallBack<RobotMessageAPI.RobotMessageResponse>() {
                @Override
                public void onResult(ErrorCode errorCode, RobotMessageAPI.RobotMessageResponse response, Exception e) {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, response, e}, this);
                        return;
                    }
                    if (errorCode != ErrorCode.SUCCESS) {
                        AIGroupChatFragment.this.updateAIMessage(imMessage, MessageSendStatus.ERROR);
                    } else if (response == null || response.status == null || (response.status.code != 0 && response.status.code != 3)) {
                        AIGroupChatFragment.this.updateAIMessage(imMessage, MessageSendStatus.ERROR);
                    } else {
                        if (!TextUtils.isEmpty(response.msgId)) {
                            imMessage.setMessageId(response.msgId);
                            if (response.msgCreateTime > 0) {
                                imMessage.setSentTime(response.msgCreateTime);
                                imMessage.setReceivedTime(response.msgCreateTime);
                            }
                            AIGroupChatFragment.this.updateAIMessage(imMessage, MessageSendStatus.SENT);
                        } else if (response.status.code == 3) {
                            AIGroupChatFragment.this.updateAIMessage(imMessage, MessageSendStatus.SENT);
                        } else {
                            AIGroupChatFragment.this.updateAIMessage(imMessage, MessageSendStatus.ERROR);
                        }
                        AIGroupChatFragment.this.updateSessionId(response.sessionId);
                        IMPlusManager.logSession(AIGroupChatFragment.this.customAI_sessionId, AIGroupChatFragment.this.fromPageCode);
                        if (response.hasAgent) {
                            AIGroupChatFragment.this.fetchGroupMember(false);
                        } else {
                            AIGroupChatFragment.this.setChatRobotMode(true, false, "");
                        }
                    }
                }
            });
        } catch (Exception e2) {
            LogUtils.e("", e2.getMessage());
        }
    }

    /**
     * Builds a rating message with aiTag 1, where questions use 0, using the builder for the
     * current path, and sends it through the presenter's normal send rather than a robot API. A
     * null build sends nothing.
     */
    protected void internalSendAgentRateMessage(AIMsgModel aiQuestion) {
        if (PatchDispatcher.lookup("", 24) != null) {
            PatchDispatcher.lookup("", 24).dispatch(24, new Object[]{aiQuestion}, this);
            return;
        }
        String profile;
        IMMessage msg;
        int aiMessageType = generateAIMessageType();
        if (this.sendAIMsgNewAPI) {
            profile = generateProfile();
            msg = buildCustomMessageB(aiQuestion, null, aiMessageType, 1, profile);
        } else {
            profile = generateProfile();
            msg = buildCustomMessageA(aiQuestion, null, aiMessageType, 1, profile);
        }
        if (msg != null) {
            setMessageParams(msg);
            this.mPresenter.sendMessage(msg);
        }
    }

    /**
     * Called with true for user sends, and with the needAdd value in the robot send paths, before
     * anything is sent.
     */
    public abstract void preSendMessage(boolean isManualSend);

    /**
     * Resends a failed message. onlyUpdateUI just marks it as failed again. A custom message whose
     * JSON flags it as a business message gets a new local id, updated in the store under the old
     * id, and goes through realSendAIText. A non-empty text message is deleted and sent again as
     * new text. Anything else goes to the base resend.
     */
    @Override
    public void reSendChatMessage(IMMessage msg, boolean onlyUpdateUI) {
        if (PatchDispatcher.lookup("", 19) != null) {
            PatchDispatcher.lookup("", 19).dispatch(19, new Object[]{msg, new Byte(onlyUpdateUI ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (onlyUpdateUI) {
            updateAIMessage(msg, MessageSendStatus.ERROR);
            return;
        }
        String text = "";
        String localId = msg.getLocalId();
        boolean isTextMsg = true;
        boolean makeBusinessMsg;
        if (msg != null) {
            IMMessageContent content = msg.getContent();
            if (content != null) {
                if (content instanceof IMCustomMessage) {
                    IMCustomMessage customMessage = (IMCustomMessage) content;
                    String contentJson = customMessage.getContent();
                    JSONObject jsonObject;
                    if (!TextUtils.isEmpty(contentJson) && (jsonObject = JSON.parseObject(contentJson)) != null) {
                        makeBusinessMsg = StringUtil.equalsIgnoreCase(jsonObject.getString(""), "");
                        // Only path A updates the embedded orders object: it is marked and, when
                        // its order id differs from customAI_OrderId, the id is replaced and the
                        // current profile added.
                        if (!this.sendAIMsgNewAPI && makeBusinessMsg) {
                            JSONObject orders = jsonObject.getJSONObject("");
                            if (orders != null) {
                                orders.put("", Boolean.valueOf(true));
                                if (orders.getLongValue("") != this.customAI_OrderId) {
                                    orders.remove("");
                                    orders.put("", Long.valueOf(this.customAI_OrderId));
                                    orders.put("", generateProfile());
                                }
                                jsonObject.put("", orders);
                                customMessage.setContent(jsonObject.toString());
                                msg.setContent(customMessage);
                            }
                        }
                    } else {
                        makeBusinessMsg = false;
                    }
                    isTextMsg = false;
                } else {
                    if (content instanceof IMTextMessage) {
                        text = ((IMTextMessage) content).getText();
                    } else {
                        isTextMsg = false;
                    }
                    makeBusinessMsg = false;
                }
                // The store row is found by the old local id, which is why it was read before the
                // new id was set.
                if (makeBusinessMsg) {
                    msg.setLocalId(StanzaIdUtil.newStanzaId());
                    CTChatMessageDbStore.instance().updateLocalMsgLocalIdAndContentForConversationAndMsgId(this.chatId, localId, msg);
                } else if (isTextMsg && !TextUtils.isEmpty(text)) {
                    this.mPresenter.actionDeleteMessage(msg);
                }
            } else {
                isTextMsg = false;
                makeBusinessMsg = false;
            }
        } else {
            isTextMsg = false;
            makeBusinessMsg = false;
        }
        if (makeBusinessMsg) {
            realSendAIText(null, msg, false);
        } else if (isTextMsg && !TextUtils.isEmpty(text)) {
            sendTextMessage(text);
        } else {
            super.reSendChatMessage(msg, onlyUpdateUI);
        }
    }

    /**
     * Sets the send status, saves the message without a callback, lets the chat manager insert any
     * cached receipts, and appends the message to the list so its row shows the new state.
     */
    protected void updateAIMessage(IMMessage imMessage, MessageSendStatus messageSendStatus) {
        if (PatchDispatcher.lookup("", 33) != null) {
            PatchDispatcher.lookup("", 33).dispatch(33, new Object[]{imMessage, messageSendStatus}, this);
            return;
        }
        imMessage.setSendStatus(messageSendStatus);
        IMSDK.getService(IMConversationService.class).saveMessageToLocal(imMessage, null, false);
        IMChatManager.instance().checkAndInsertCachedReceiptMsg();
        this.mPresenter.appendReceiveMessage(Arrays.asList(new IMMessage[]{imMessage}));
    }

    /**
     * Read once in onActivityCreated to seed supportRobot before the options are applied.
     */
    protected abstract boolean isSupportAIMode();

    protected abstract boolean startChatOnCreate();

    /**
     * Default AI message type for every send; resends use the original type instead when it
     * parses.
     */
    protected abstract int generateAIMessageType();

    /**
     * Wraps the serialized message body and question into the item RobotMessageAPI expects on the
     * B path.
     */
    protected abstract RobotItem buildRobotItem(String xmppMessageBody, AIMsgModel aiQuestion);

    /**
     * Builds the path A message; aiTag is 0 for questions and 1 for agent ratings, and oldMsg is
     * always null from this class.
     */
    protected abstract IMMessage buildCustomMessageA(AIMsgModel aiMsgModel, IMMessage oldMsg, int aiMessageType, int aiTag, String profile);

    /**
     * Path B counterpart of buildCustomMessageA with the same argument conventions.
     */
    protected abstract IMMessage buildCustomMessageB(AIMsgModel aiMsgModel, IMMessage oldMsg, int aiMessageType, int aiTag, String profile);

    protected abstract void startCommonChat();

    /**
     * Handles transfer system messages for this chat, matched on partner id without regard to case
     * and ignored when there is no action. Three message actions map to typing statuses 5, 6 and
     * 7. The third one also reads the ext JSON: a false flag or an empty target stops there, a
     * target equal to this chat refreshes members, and any other target opens that chat, with biz
     * type defaulting to 1110, and finishes this activity.
     */
    @Subscribe
    public void onEvent(TransferCustomEvent event) {
        if (PatchDispatcher.lookup("", 45) != null) {
            PatchDispatcher.lookup("", 45).dispatch(45, new Object[]{event}, this);
            return;
        }
        if (event == null) {
            return;
        }
        IMMessage imkitChatMessage = event.mMessage;
        if (imkitChatMessage == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(imkitChatMessage.getPartnerJId(), generateChatId())) {
            return;
        }
        if (TextUtils.isEmpty(event.action)) {
            return;
        }
        if (event.mMessage != null && event.mMessage.getContent() instanceof IMCustomSysMessage) {
            String action = ((IMCustomSysMessage) event.mMessage.getContent()).getAction();
            LogUtil.d("", "" + action);
            if (TextUtils.equals(action, "")) {
                refreshTypingStatus(5, this.chatId, event.mMessage.getSenderJId());
            } else if (TextUtils.equals(action, "")) {
                refreshTypingStatus(6, this.chatId, event.mMessage.getSenderJId());
            } else if (TextUtils.equals(action, "")) {
                refreshTypingStatus(7, this.chatId, event.mMessage.getSenderJId());
                try {
                    // Malformed ext JSON throws JSONException, which is caught below, so typing
                    // status 7 has already been set by then.
                    org.json.JSONObject json = new org.json.JSONObject(((IMCustomSysMessage) event.mMessage.getContent()).getExt());
                    if (!json.optBoolean("", false)) {
                        LogUtil.d("", "");
                        return;
                    }
                    String targetChatId = json.optString("");
                    if (TextUtils.isEmpty(targetChatId)) {
                        LogUtil.d("", "");
                        return;
                    }
                    if (TextUtils.equals(targetChatId, this.chatId)) {
                        fetchGroupMember(false);
                        LogUtil.d("", "" + targetChatId);
                        return;
                    }
                    String source = json.optString("");
                    int targetBizType = json.optInt("", 1110);
                    LogUtil.d("", "" + source + "" + targetBizType);
                    if (getActivity() != null) {
                        ChatActivity.startChatDetailFromAIPage(getActivity(), targetChatId, targetBizType, isIMPlusNew());
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles forwarded agent events for this chat, trying the action branches in order; the first
     * equal one wins and returns. The branches finish the agent chat, go back to robot mode,
     * switch to a new agent, switch based on a type in the ext JSON, or enter agent mode without
     * an agent. The last two need message content. Each mode change also asks once for chat and
     * rate status.
     */
    @Subscribe
    public void onEvent(ForwardCustomEvent fcEvent) {
        if (PatchDispatcher.lookup("", 42) != null) {
            PatchDispatcher.lookup("", 42).dispatch(42, new Object[]{fcEvent}, this);
            return;
        }
        if (fcEvent == null) {
            return;
        }
        IMMessage imkitChatMessage = fcEvent.mMessage;
        if (imkitChatMessage == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(imkitChatMessage.getPartnerJId(), generateChatId())) {
            return;
        }
        LogUtil.d("", "" + fcEvent.action);
        if (TextUtils.equals("", fcEvent.action)) {
            finishedByAgent();
            return;
        }
        if (TextUtils.equals("", fcEvent.action)) {
            setChatRobotMode(true, false, "");
            if (this.customAI_PollingManager != null) {
                this.customAI_PollingManager.postGetChatStatusOnce();
                this.customAI_PollingManager.postGetRateStatusOnce();
            }
            return;
        }
        if (TextUtils.equals("", fcEvent.action)) {
            this.switchAgent = true;
            String senderJId = fcEvent.mMessage.getSenderJId();
            try {
                onAnotherAgentSwitch(2);
                if (this.receiverMembers == null) {
                    this.receiverMembers = new ArrayList<>();
                }
                // The sender becomes a temporary master in header slot 0; a failure here is logged
                // as a dev trace and does not stop the mode switch below.
                Member tempMaster = UserRoleV2Util.makeTempMaster(senderJId, this.receiverMembers);
                this.isFind = false;
                this.headerMembers[0] = tempMaster;
            } catch (Exception e) {
                Map<String, String> extra = new HashMap<>();
                extra.put("", e.getMessage() + "" + e.getCause());
                IMActionLogUtil.logDevTrace("", extra);
                e.printStackTrace();
            }
            setChatRobotMode(false, true, "");
            // Members are fetched with a message reload, though receiverMembers is only replaced
            // if it is still empty.
            fetchGroupMember(true);
            this.mPresenter.removeUIMessage("");
            if (this.customAI_PollingManager != null) {
                this.customAI_PollingManager.postGetChatStatusOnce();
                this.customAI_PollingManager.postGetRateStatusOnce();
            }
            return;
        }
        IMMessageContent messageContent = fcEvent.mMessage.getContent();
        if (messageContent == null) {
            return;
        }
        if (TextUtils.equals("", fcEvent.action)) {
            JSONObject obj = JSON.parseObject(((IMCustomSysMessage) messageContent).getExt());
            if (obj != null) {
                String type = obj.getString("");
                if (TextUtils.equals(type, "") || TextUtils.equals(type, "")) {
                    this.switchAgent = true;
                    // Both accepted types leave robot mode, but only one of them counts as having
                    // an agent and removes the pending UI message.
                    boolean withAgent = "".equals(type);
                    setChatRobotMode(false, withAgent, "");
                    if (this.customAI_PollingManager != null) {
                        this.customAI_PollingManager.postGetChatStatusOnce();
                        this.customAI_PollingManager.postGetRateStatusOnce();
                    }
                    if (withAgent) {
                        this.mPresenter.removeUIMessage("");
                    }
                }
            }
            return;
        }
        if (TextUtils.equals("", fcEvent.action)) {
            this.switchAgent = true;
            setChatRobotMode(false, false, "");
            if (this.customAI_PollingManager != null) {
                this.customAI_PollingManager.postGetChatStatusOnce();
                this.customAI_PollingManager.postGetRateStatusOnce();
            }
        }
    }

    /**
     * Central mode switch. hasAgent is stored as given, and robot mode holds only with support and
     * while closing is allowed: robotMode true, supportRobot true and isDisallowClose true still
     * gives false. Robot mode resets the polling wait counters. Leaving robot mode ends any
     * entrance stay-on-question state and shows the input bar. All inputs and the result are
     * written to a dev trace.
     */
    protected void setChatRobotMode(boolean robotMode, boolean hasAgent, String tag) {
        if (PatchDispatcher.lookup("", 8) != null) {
            PatchDispatcher.lookup("", 8).dispatch(8, new Object[]{new Byte(robotMode ? (byte) 1 : (byte) 0), new Byte(hasAgent ? (byte) 1 : (byte) 0), tag}, this);
            return;
        }
        this.hasAgent = hasAgent;
        this.isChatRobotMode = robotMode && this.supportRobot && !this.isDisallowClose;
        if (this.isChatRobotMode && this.customAI_PollingManager != null) {
            this.customAI_PollingManager.setWaitingSecs(0L);
            this.customAI_PollingManager.setWaitingQC(0L);
        }
        if (checkStayOnQStatus() && !this.isChatRobotMode) {
            enableInputBar(true);
            this.stayInQOnEntranceStatus = false;
        }
        boolean closeLogic;
        // The close button shows unless the transmit button is wanted and robot mode is on, and
        // the transfer button is always the opposite; e.g. transmit wanted in robot mode shows
        // transfer and hides close.
        if (!this.needShowAgentTransmitButton || !this.isChatRobotMode) {
            closeLogic = true;
        } else {
            closeLogic = false;
        }
        enableCloseCustomBTN(closeLogic);
        enableTransAgentBTN(!closeLogic);
        if (isIMPlusNew() && this.noAIMode) {
            if (IMSDK.getSDKOptions().envType != EnvType.PRD) {
                this.chatMessageInputBar.setInputTip(IMTextUtil.getString(R.string.imkit_input_hint) + (this.isChatRobotMode ? "" : ""));
            }
        } else {
            // The input bar is in robot mode only in robot chat mode outside exclusive mode.
            this.isInputRobotMode = this.isChatRobotMode && !this.isExclusiveMode;
            this.chatMessageInputBar.setRobotMode(this.isInputRobotMode);
            LogUtil.d("", "" + this.supportRobot + "" + this.isExclusiveMode + "" + this.isDisallowClose + "" + robotMode + "" + hasAgent);
        }
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("", tag);
        logMap.put("", Boolean.valueOf(robotMode));
        logMap.put("", Boolean.valueOf(hasAgent));
        logMap.put("", Boolean.valueOf(this.supportRobot));
        logMap.put("", Boolean.valueOf(this.isDisallowClose));
        logMap.put("", Boolean.valueOf(this.isChatRobotMode));
        IMActionLogUtil.logDevTrace("", logMap);
    }
}
