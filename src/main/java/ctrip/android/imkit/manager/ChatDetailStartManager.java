/*
 * Routes a tap on a conversation-list row, or a conversation looked up by id, to the matching
 * detail screen. A conversation is first copied into a ChatListModel. gotoChatDetail then tries
 * these in order: a configured or business-type specific URL through gotoOtherPage, the model's
 * thread link URL, and a thread-info fetch. If none of them leads anywhere, it falls back to
 * gotoBizPage, which opens the native chat screen or the message-center page. One shared instance,
 * created by instance and reset by clean, holds the Context that every jump uses. Each method
 * first checks for a dispatch target registered under its own index; if there is one, it forwards
 * its arguments there and skips its body.
 */
package ctrip.android.imkit.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.mbconfig.SpecialJumpConfig;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imkit.widget.LoadingDialogFragment;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.implus.ai.CustomChatAPI;
import ctrip.android.imlib.sdk.implus.ai.Status;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMThreadInfo;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.APPUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtil;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatDetailStartManager {

    /**
     * Arrays.asList returns a fixed-size list, so set works on it but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> overrideBizType = Arrays.asList("1003", "1105", "1115");

    /**
     * Built lazily by instance() and cleared by clean(); the first instance() call after clean()
     * builds a fresh object with the context passed at that time.
     */
    private static ChatDetailStartManager manager;

    /**
     * Loading dialog shown while thread info is being fetched; it is created from mContext the
     * first time it is needed and reused afterwards.
     */
    private LoadingDialogFragment mDialog;
    private final String TAG = "ChatDetailStartManager";
    /**
     * Set only by instance() when it creates the shared object, so a context passed to a later
     * instance() call is ignored. While this is null, gotoChatDetail logs and returns.
     */
    private Context mContext;

    private LoadingDialogFragment mLoadingDialogFragment;

    /**
     * mContext is not set here; an object built directly with this constructor keeps mContext
     * null, so its gotoChatDetail calls only log.
     */
    public ChatDetailStartManager(Context context) {
        mLoadingDialogFragment = new LoadingDialogFragment(context);
    }

    /**
     * A caller still holding the old object keeps a null mContext, so its gotoChatDetail calls
     * stop at the context check.
     */
    public void clean() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
            return;
        }
        mContext = null;
        manager = null;
    }

    /**
     * Copies the fields the navigation code reads into a new ChatListModel; null input gives null,
     * which gotoChatDetail then rejects with a log line.
     */
    public ChatListModel chatListModelChange(IMConversation conversation) {

        if (PatchDispatcher.getTarget("", 13) != null) {
            return (ChatListModel) PatchDispatcher.getTarget("", 13).dispatch(13, new Object[]{conversation}, this);
        }

        if (conversation == null) {
            return null;
        }
        ChatListModel chatListModel = new ChatListModel();
        chatListModel.setType(conversation.getType());
        chatListModel.setOwnerId(conversation.getOwnerId());
        chatListModel.setPartnerId(conversation.getPartnerId());
        // An empty display title is replaced by a value derived from the partner id through
        // StringUtil.encryptUID.
        chatListModel.setTitle(TextUtils.isEmpty(conversation.getDisplayTitle()) ? StringUtil.encryptUID(conversation.getPartnerId()) : conversation.getDisplayTitle());
        chatListModel.setAvatarUrl(conversation.getAvatarUrl());
        chatListModel.setBlock(conversation.getIsBlock());
        chatListModel.setCreateTime(conversation.getCreateTime());
        // An empty or "0" last-activity time falls back to the creation time; for example,
        // lastActivityTime "0" with createTime "12345" gives "12345".
        chatListModel.setLastActivityTime(
                TextUtils.isEmpty(conversation.getLastActivityTime()) || conversation.getLastActivityTime().equals("0") ? conversation.getCreateTime() : conversation.getLastActivityTime());
        chatListModel.setConversationBizType(conversation.getBizType());
        IMMessage chatMessage = conversation.getChatMessage();
        // When the conversation carries no latest message, the conversation service is asked for
        // at most one message (limit 1) of the partner's conversation, and the first result is
        // used.
        if (chatMessage == null) {
            List<IMMessage> messages = IMSDK.getService(IMConversationService.class).messagesInConversation(
                    conversation.getPartnerId(), null, 1);
            if (messages != null && messages.size() > 0) {
                chatMessage = messages.get(0);
            }
        }

        // The thread id stays unset when no message is found, and a null id becomes ""; either way
        // gotoChatDetail skips the thread-info fetch.
        if (chatMessage != null) {
            chatListModel.setThreadId(chatMessage.getThreadId() == null ? "" : chatMessage.getThreadId());
        }
        chatListModel.setThreadSubTitle(
                conversation.getMessageThreadInfo() != null ? conversation.getMessageThreadInfo().getSubject() : "");
        // When this URL is non-empty, gotoChatDetail opens it directly instead of fetching thread
        // info.
        chatListModel.setThreadLinkUrl(Utils.getThreadUrl(conversation.getMessageThreadInfo()));
        return chatListModel;
    }

    /**
     * Builds the query fragment that gotoChatDetail appends to detail URLs. It carries the
     * conversation id, conversation type, business type and the entry source; gotoChatDetail
     * passes 1 as cid.
     */
    public static String getAppendParam(String conversationId, int conversationType, int imSdkBizType, int cid) {
        if (PatchDispatcher.getTarget("", 14) != null) {
            return (String) PatchDispatcher.getTarget("", 14)
                    .dispatch(14, new Object[]{conversationId, conversationType, imSdkBizType, cid}, null);
        }

        return
                "IMSdk_ConversationId=" + conversationId + "&" +
                    "IMSdk_ConversationType=" + conversationType + "" + imSdkBizType + "&" +
                    "IMSdk_ChatFrom=" + cid;
    }

    /**
     * Deep link for a one-to-one chat; for example, ("1003", "u1", "2") ends in
     * "chat_chat?biztype=1003&uid=u1&from=2".
     */
    public static String getChatSchema(String imSdkBizType, String uid, String cid) {
        if (PatchDispatcher.getTarget("", 15) != null) {
            return (String) PatchDispatcher.getTarget("", 15)
                    .dispatch(15, new Object[]{imSdkBizType, uid, cid}, null);
        }

        return "ctrip://wireless/chat_chat?biztype=" + imSdkBizType + "&uid=" + uid + "&from=" + cid;
    }

    public static String getGroupChatSchema(String imSdkBizType, String groupId, String cid) {
        if (PatchDispatcher.getTarget("", 16) != null) {
            return (String) PatchDispatcher.getTarget("", 16)
                    .dispatch(16, new Object[]{imSdkBizType, groupId, cid}, null);
        }

        return "ctrip://wireless/chat_groupchat?biztype=" + imSdkBizType + "" + groupId + "&from=" + cid;
    }

    public static String getOverrideSchema(String imSdkBizType, String groupId, String orderId) {
        if (PatchDispatcher.getTarget("", 17) != null) {
            return (String) PatchDispatcher.getTarget("", 17)
                    .dispatch(17, new Object[]{imSdkBizType, groupId, orderId}, null);
        }

        return "ctrip://wireless/chat_override?biztype=" + imSdkBizType + "" + groupId + "&from=" + orderId;
    }

    /**
     * Double-checked creation under the class lock; only the call that actually creates the object
     * stores its context in mContext.
     */
    public static ChatDetailStartManager instance(Context context) {

        if (PatchDispatcher.getTarget("", 1) != null) {
            return (ChatDetailStartManager) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{context}, null);
        }
        if (manager == null) {
            synchronized (ChatDetailStartManager.class) {
                if (manager == null) {
                    manager = new ChatDetailStartManager(context);
                    manager.mContext = context;
                }
            }
        }
        return manager;
    }

    /**
     * Asks IMPlusManager to start the chat with jump type 0, then handles the result on the UI
     * thread. A failed call whose response status code is 302 re-enters gotoChatDetail with
     * skipGetJumpInfo true, so gotoOtherPage won't route through a configured jump type again. Any
     * other result only clears the unread marker.
     */
    private void sendGetOverrideBizType(final View v, final ChatListModel model) {
        if (PatchDispatcher.getTarget("", 18) != null) {
            PatchDispatcher.getTarget("", 18).dispatch(18, new Object[]{v, model}, this);
            return;
        }

        if (model == null) {
            return;
        }
        IMPlusManager.startChatForCov(this.mContext, model, 0,
                new IMResultCallBack<CustomChatAPI.StartChatResponse>() {
                    @Override
                    public void onResult(final ErrorCode errorCode, final CustomChatAPI.StartChatResponse startChatResponse, Exception exception) {
                        // The anonymous callback and runnable each check dispatch index 1 with
                        // themselves as receiver.
                        if (PatchDispatcher.getTarget("", 1) != null) {
                            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{errorCode, startChatResponse, exception}, this);
                            return;
                        }

                        // removeRedDot changes views, so the result is posted to the UI thread
                        // before anything is done with it.
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchDispatcher.getTarget("", 1) != null) {
                                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
                                    return;
                                }

                                // 302 时重新走会话详情跳转
                                if (errorCode != ErrorCode.SUCCESS && startChatResponse != null) {
                                    Status status = startChatResponse.status;
                                    if (status != null && status.code == 302) {
                                        gotoChatDetail(v, model, true);
                                        return;
                                    }
                                }
                                removeRedDot(v, model);
                            }
                        });
                    }
                });

    }

    /**
     * Runs the full flow with no row view, so removeRedDot clears nothing on this path.
     */
    public void gotoChatDetail(IMConversation conversation) {
        if (PatchDispatcher.getTarget("", 4) != null) {
            PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{conversation}, this);
            return;
        }

        gotoChatDetail(null, chatListModelChange(conversation), false);
    }

    /**
     * A null context, a null model or a failed Utils.checkClickValidate() ends the call with only
     * a log line. After these checks, the steps are: gotoOtherPage, then the base IMPlus path,
     * then the thread link URL, then the thread-info fetch, then gotoBizPage.
     */
    public void gotoChatDetail(View v, ChatListModel model, boolean skipGetJumpInfo) {
        if (PatchDispatcher.getTarget("", 7) != null) {
            PatchDispatcher.getTarget("", 7).dispatch(7, new Object[]{v, model, new Byte(skipGetJumpInfo ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        if (mContext == null) {
            LogUtil.d(TAG, "gotoChatDetail with null context");
            return;
        }
        if (model == null || !Utils.checkClickValidate()) {
            LogUtil.d(TAG, "gotoChatDetail with null model OR click too fast");
            return;
        }
        // The previous-page event is logged for every model type except message_center.
        if (!"message_center".equals(model.getType())) {
            Map<String, Object> map = new HashMap<>();
            map.put("skiptype", "messagelist");
            IMActionLogUtil.logCode("Chat_PreviousPage", map);
        }

        final int messageBizType = model.getConversationBizType();
        String cid;
        // groupType is 1 only for "groupchat"; cid here holds the appended query string, not a
        // channel id.
        final int groupType = "groupchat".equals(model.getType()) ? 1 : 0;
        cid = ChatDetailStartManager.getAppendParam(model.getPartnerId(),
                groupType,
                messageBizType,
                1);
        LogUtil.d(TAG, "messageBizType = " + messageBizType);
        // gotoOtherPage returns true when it redirected through a jump type, and otherwise returns
        // the openUrl result. A false result falls through to the paths below.
        if (gotoOtherPage(v, model, cid, skipGetJumpInfo)) {
            LogUtil.d(TAG, "goto Other Page Success");
            return;
        }

        // Base IMPlus business types skip the thread-link and thread-fetch paths entirely.
        if (IMPlusUtil.isBaseIMPlus(messageBizType)) {//走原IMPlus逻辑
            gotoBizPage(v, model);
        } else {
            if (!TextUtils.isEmpty(model.getThreadLinkUrl())) {//使用会话详情
                String url = model.getThreadLinkUrl();
                // Only a successful open returns here; a failed open drops to the final
                // gotoBizPage call.
                boolean handle = ChatH5Util.openUrl(mContext, Utils.urlAppendParam(url, cid), null, true);
                if (handle) {
                    removeRedDot(v, model);
                    return;
                }
            } else if (!TextUtils.isEmpty(model.getThreadId())) { //按Thread id去请求拿会话详情url
                if (mDialog == null) {
                    mDialog = new LoadingDialogFragment(mContext);
                }
                // The dialog stays visible until the fetch callback, or the exception handler
                // below, hides it on the UI thread.
                LoadingDialogFragment.refreshDialog(mContext, mDialog, true);

                final String appendParam = cid;
                try {
                    IMSDK.getService(IMConversationService.class).fetchThreadInfo(model.getThreadId(), new IMResultCallBack<IMThreadInfo>() {
                        @Override
                        public void onResult(ErrorCode errorCode, final IMThreadInfo ctChatThreadInfo, Exception exception) {
                            if (PatchDispatcher.getTarget("", 1) != null) {
                                PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{errorCode, ctChatThreadInfo, exception}, this);
                                return;
                            }

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchDispatcher.getTarget("", 1) != null) {
                                        PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
                                        return;
                                    }

                                    // The dialog is hidden before choosing a target. A fetched
                                    // thread with no link URL falls back to gotoBizPage; otherwise
                                    // the URL is opened with the same appended parameters.
                                    LoadingDialogFragment.refreshDialog(mContext, mDialog, false);
                                    String chatLinkUrl = Utils.getThreadUrl(ctChatThreadInfo);
                                    if (TextUtils.isEmpty(chatLinkUrl)) {
                                        gotoBizPage(v, model);
                                    } else {
                                        ChatH5Util.openUrl(mContext, Utils.urlAppendParam(chatLinkUrl, appendParam), null, true);
                                        removeRedDot(v, model);
                                        LogUtil.d(TAG, "service back, threadInfoJump url=" + chatLinkUrl);
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchDispatcher.getTarget("", 1) != null) {
                                PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
                                return;
                            }

                            LoadingDialogFragment.refreshDialog(mContext, mDialog, false);
                        }
                    });
                }
                // Returns right after starting the fetch; everything else happens in the callback.
                return;
            }
            gotoBizPage(v, model);
        }

    }

    /**
     * Builds a placeholder when the service has no conversation for groupId. Its business type is
     * bizType parsed as an integer, defaulting to 0 for CHAT and 1000 for other types. For
     * example, bizType "abc" with GROUP_CHAT fails to parse, so the placeholder keeps 1000 and
     * type "groupchat".
     */
    public void gotoChatDetail(String groupId, String bizType, ConversationType type) {
        if (PatchDispatcher.getTarget("", 3) != null) {
            PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{groupId, bizType, type}, this);
            return;
        }

        IMConversation conversation = IMSDK.getService(IMConversationService.class).converstaionInfo(groupId, true);

        if (conversation == null) {
            conversation = new IMConversation();
            conversation.setPartnerId(groupId);
            int orderId = type == ConversationType.CHAT ? 0 : 1000;
            try {
                orderId = Integer.valueOf(bizType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            conversation.setBizType(orderId);
            conversation.setType((type == ConversationType.CHAT ? "chat" : "groupchat"));
        }
        gotoChatDetail(conversation);
    }

    public void gotoBizPage(View vh, ChatListModel model) {
        if (PatchDispatcher.getTarget("", 8) != null) {
            PatchDispatcher.getTarget("", 8).dispatch(8, new Object[]{vh, model}, this);
            return;
        }

        gotoBizPage(vh, model, 0);
    }

    /**
     * Jump types that need startChat go to IMPlusManager with no callback, so the unread marker is
     * not cleared on that path. Other calls are dispatched on the model type: group chat,
     * one-to-one chat and message center. Any other type does nothing.
     */
    protected void gotoBizPage(View v, ChatListModel model, int jumpType) {
        if (PatchDispatcher.getTarget("", 9) != null) {
            PatchDispatcher.getTarget("", 9).dispatch(9, new Object[]{v, model, jumpType}, this);
            return;
        }

        // 需要调用startChat的跳转类型交给IMPlusManager处理
        if (IMPlusUtil.needCallStartChat(jumpType) && mContext != null && model != null) {
            IMPlusManager.startChatForCov(mContext, model, jumpType, null);
            return;
        }
        // Group chats also log an entry event before the marker is cleared.
        if ("groupchat".equals(model.getType())) {//群聊
            ChatActivity.startChatDetailFromCov(mContext, model.getPartnerId(),
                    model.getTitle(), model.getConversationBizType(), ConversationType.GROUP_CHAT, jumpType);
            logActionForGroup(model.getPartnerId());
            removeRedDot(v, model);
        } else if ("chat".equals(model.getType())) {//单聊
            ChatActivity.startChatDetailFromCov(mContext, model.getPartnerId(),
                    model.getTitle(), model.getConversationBizType(), ConversationType.CHAT, jumpType);
            removeRedDot(v, model);
        } else if ("message_center".equals(model.getType())) {
            // The partner id goes into the message page as MsgServiceID; the unread marker is
            // cleared only when the page opens, but the click trace below is logged either way.
            String params = "MsgServiceID=" + model.getPartnerId();
            String url = "/rn_message/main.js?Mail_PreviousPage=messagelist&CRNModuleName=RNMessage&CRNType=1&isShowWhiteNavbar=yes&" + params;
            boolean openSuccess = ChatH5Util.openUrl(mContext, url, "");
            if (openSuccess) {
                removeRedDot(v, model);
            }
            // 埋点上报
            Map<String, Object> diagnoseLogPrams = new HashMap<>();
            diagnoseLogPrams.put("MsgServiceID", model.getPartnerId());
            diagnoseLogPrams.put("MsgServiceType", model.getServiceTitle());
            diagnoseLogPrams.put("RequestID", model.getRequestID());
            diagnoseLogPrams.put("MessageCode", model.getBizType());
            diagnoseLogPrams.put("LinkUrl", model.getLinkUrl());
            Map<String, Object> MsgListBiExtinfo = new HashMap<>();
            String uid = IMSDK.getService(IMLoginService.class).currentAccount();
            // The uid key is prefixed with whatever APPUtil.getGDPRPrefix() returns.
            String gdprKey = APPUtil.getGDPRPrefix();
            MsgListBiExtinfo.put(gdprKey + "uid", uid);
            MsgListBiExtinfo.put("exetype", "click_list");
            MsgListBiExtinfo.put("", model.getBatchCode());
            diagnoseLogPrams.put("value", MsgListBiExtinfo);
            diagnoseLogPrams.put("status", model.getUnReadCount() > 0 ? "" : "");
            IMActionLogUtil.logTrace("im_msglist_clickletter", diagnoseLogPrams);
        }
    }

    public void gotoOverrideDetail(View v, ChatListModel chatListModel) {
        if (PatchDispatcher.getTarget("", 6) != null) {
            PatchDispatcher.getTarget("", 6).dispatch(6, new Object[]{v, chatListModel}, this);
            return;
        }

        // The override path always goes through startChat; its 302 response is what leads back
        // into gotoChatDetail.
        sendGetOverrideBizType(v, chatListModel);
    }

    public void gotoOverrideDetail(String conversationId) {
        if (PatchDispatcher.getTarget("", 5) != null) {
            PatchDispatcher.getTarget("", 5).dispatch(5, new Object[]{conversationId}, this);
            return;
        }

        // A conversation that isn't found gives a null model, and sendGetOverrideBizType returns
        // without doing anything.
        IMConversation conversation = IMSDK.getService(IMConversationService.class).converstaionInfo(conversationId, true);
        gotoOverrideDetail(null, chatListModelChange(conversation));
    }

    /**
     * Needs both the row view and the model. It hides the unread dot and the unread count views
     * and resets the model's count to 0, so the row shows as read.
     */
    protected void removeRedDot(View v, ChatListModel model) {
        if (PatchDispatcher.getTarget("", 11) != null) {
            PatchDispatcher.getTarget("", 11).dispatch(11, new Object[]{v, model}, this);
            return;
        }

        if (v != null && model != null) {
            v.findViewById(R.id.contact_unread_dot).setVisibility(View.GONE);
            v.findViewById(R.id.contact_unread_cnt).setVisibility(View.GONE);
            model.setUnReadCount(0);
        }
    }

    protected void logActionForGroup(String partnerId) {

        if (PatchDispatcher.getTarget("", 12) != null) {
            PatchDispatcher.getTarget("", 12).dispatch(12, new Object[]{partnerId}, this);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("ChannelCode", "");
        map.put("GroupID", partnerId);
        // The timestamp is the current time in milliseconds.
        map.put("Timestamp", System.currentTimeMillis());
        IMActionLogUtil.logCode("im_groupchat_enter", map);
    }

    /**
     * Checks SpecialJumpConfig for the business type first. A positive configured jumpType, unless
     * skipGetJumpInfo is set, goes to gotoBizPage and returns true. Otherwise a configured
     * rootPath gets the parameters appended. For group chats without a rootPath, the URL is picked
     * by business type. A non-group chat without a rootPath keeps url "".
     */
    public boolean gotoOtherPage(View vh, ChatListModel chatListModel, String urlAppendParam, boolean skipGetJumpInfo) {
        if (PatchDispatcher.getTarget("", 10) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 10).dispatch(10, new Object[]{vh, chatListModel, urlAppendParam, new Byte(skipGetJumpInfo ? (byte) 1 : (byte) 0)}, this);
        }

        String bizType = chatListModel.getType();
        int messageBizType = chatListModel.getConversationBizType();
        boolean handle = false;
        String url = "";
        SpecialJumpConfig.SpecialJumpModel jumpModel = SpecialJumpConfig.checkJumpUrl(messageBizType);
        String rootPath = "";
        if (jumpModel != null) {
            if (jumpModel.jumpType > 0 && !skipGetJumpInfo) {
                gotoBizPage(vh, chatListModel, jumpModel.jumpType);
                return true;
            }
            rootPath = jumpModel.rootPath;
        }
        if (!TextUtils.isEmpty(rootPath)) { //配置了rootPath时直接拼接参数
            url = Utils.urlAppendParam(rootPath, urlAppendParam);
        } else if ("groupchat".equals(bizType)) {
            // For example, a group chat of type 1105 with no config opens the tour_general_chat
            // deep link followed by the appended parameters.
            if (messageBizType == 1001 || messageBizType == 1002
                || messageBizType == 1105
                || messageBizType == 1115) {
                url = "ctrip://wireless/tour_general_chat?" + urlAppendParam;
            } else if (messageBizType == 1104) {//按环境选择详情页url
                String targetDetailUrl;
                // The host is picked by SDK environment: FAT, UAT, or the default branch for any
                // other environment.
                switch (IMSDK.getSDKOptions().envType) {
                    case FAT:
                        targetDetailUrl = "https://gateway.fat.example/webapp/carch/im/index";
                        break;
                    case UAT:
                        targetDetailUrl = "https://m.uat.example/webapp/carch/im/index";
                        break;
                    default:
                        targetDetailUrl = "https://m.example/webapp/carch/im/index";
                        break;
                }
                url = targetDetailUrl + "?" + urlAppendParam;
            } else {
                /* 其他IMPlus业务走starChat接口 */
                int imPlusJumpType = IMPlusUtil.generateJumpType(messageBizType, new ChatActivity.Options(), 0).imPlusJumpType;
                if (imPlusJumpType > 0 && !skipGetJumpInfo) {
                    gotoBizPage(vh, chatListModel, imPlusJumpType);
                    return true;
                }
            }
        }
        // removeRedDot runs whether or not openUrl handled the URL; only the return value reports
        // the outcome.
        handle = ChatH5Util.openUrl(mContext, url, null, true);
        removeRedDot(vh, chatListModel);
        return handle;
    }

}
