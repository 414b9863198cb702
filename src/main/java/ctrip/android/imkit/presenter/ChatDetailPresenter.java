/*
 * Drives one chat screen on top of the IM SDK by merging every message source into one sorted
 * list, originMessages, and rebuilding a display list from it. Local loads, server pulls, history
 * pages, listener callbacks, EventBus events and locally built UI-only rows all merge into
 * originMessages; refreshMessages then has ChatMessageManager turn it into uiMessages on a
 * background thread and hands the result to the view. initChatInfo must run before any load,
 * because it sets chatId and the conversation type and registers the SDK listeners that clean
 * removes. Outgoing messages pass through sendMessage, then sendMessageOnUI, then
 * sendMessageToServer, whose callback refreshes the list again.
 */
package ctrip.android.imkit.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import ctrip.android.imkit.BaseActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.location.LocShowActivity;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.manager.ShareActionManager;
import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.receiver.NetworkConnectReceiver;
import ctrip.android.imkit.utils.ChatMessageHandlerUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.HandleMessageCallback;
import ctrip.android.imkit.viewmodel.IMLocationParams;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ActionRequestRateMode;
import ctrip.android.imkit.viewmodel.events.AudioMessageFinishedEvent;
import ctrip.android.imkit.viewmodel.events.BNBCardMessageClickEvent;
import ctrip.android.imkit.viewmodel.events.ChatUsersSyncFinishEvent;
import ctrip.android.imkit.viewmodel.events.GetConversationEvent;
import ctrip.android.imkit.viewmodel.events.ImageMessageClickEvent;
import ctrip.android.imkit.viewmodel.events.LoadGroupInfoEvent;
import ctrip.android.imkit.viewmodel.events.LoadGroupMemberEvent;
import ctrip.android.imkit.viewmodel.events.LoadMemberInfoEvent;
import ctrip.android.imkit.viewmodel.events.LocationImageClickEvent;
import ctrip.android.imkit.viewmodel.events.OrderMessageClickEvent;
import ctrip.android.imkit.viewmodel.events.OrderMessageSendEvent;
import ctrip.android.imkit.viewmodel.events.SendLocationParamsEvent;
import ctrip.android.imkit.viewmodel.events.ShareMessageEvent;
import ctrip.android.imkit.viewmodel.events.SpeechMessageFinishedEvent;
import ctrip.android.imkit.widget.gallery.ImageItem;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.entity.Message;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.implus.OrderMessage;
import ctrip.android.imlib.sdk.implus.VoIPMessageType;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.msg.IMSendMessageManager;
import ctrip.android.imlib.sdk.msg.MessageBuilder;
import ctrip.android.imlib.sdk.msg.MessageBuilderException;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.support.CtripFileUploader;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;
import ctrip.android.imlib.sdk.ubt.CTChatLogWriteUtil;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.ChatDateUtil;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.ImageUtil;
import ctrip.android.imlib.sdk.utils.JsonUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtil;
import ctrip.android.imlib.sdk.utils.UserRoleV2Util;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.widget.gallery.IMImageInfo;
import ctrip.android.kit.widget.gallery.IMImageItem;
import ctrip.android.location.CTCoordinate2D;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatDetailPresenter extends BasePresenter<ChatDetailContact.IView>
        implements ChatDetailContact.IPresenter, IMConnectionStatusListener, IMChatManagerListener {

    /**
     * Gallery list built by the message-based browseImages; checkImageOnShowList reads it later to
     * tell whether a revoked image is among those on show.
     */
    private ArrayList<IMImageItem> imageUrls;
    private String chatId;
    private ConversationType conversationType;
    private IMConversation mConversationInfo;
    /**
     * Page size used for local loads, server pulls and history fetches; a value of 0 makes
     * loadChatMessages return without loading.
     */
    public int messageLimit;
    /**
     * Per-sender display info cache keyed by sender jid, filled by getChatUserInfo and emptied by
     * clearUserInfoMap so that the next lookups rebuild entries.
     */
    private ConcurrentHashMap<String, ChatUserManager.ChatUserInfo> userInfosMap = new ConcurrentHashMap<>();
    /**
     * Master list of parsed messages, kept sorted after merges; the blocks that merge, sort or
     * look up neighbours synchronize on this list itself, and uiMessages is derived from it.
     */
    private List<ImkitChatMessage> originMessages = new ArrayList<>();
    /**
     * Display list derived from originMessages by getHandledMessages, which replaces its contents
     * wholesale under its own lock; the view receives this same list object.
     */
    private List<ImkitChatMessage> uiMessages = new ArrayList<>();
    /**
     * Passed to the view on every refresh; it becomes false when a history or latest fetch returns
     * nothing and true again after a non-empty successful page.
     */
    private boolean needLoadMore = true;
    /**
     * While false, newly received messages are still marked read locally but no read receipt goes
     * to the server.
     */
    private boolean pageOnShow = true;
    /**
     * Set once a pending share was sent from this screen, so hasSharedMessage stays true after the
     * pending message has been cleared.
     */
    private boolean sharedMessageSent = false;
    /**
     * Stay-on-top placeholder built once by addUITypingMessage and reused; because it is flagged
     * stay-on-top, inserts of new messages go in front of it.
     */
    private ImkitChatMessage typingMessage;
    /**
     * Lets only the first SENT result of this presenter post an ActionRequestRateMode event.
     */
    private boolean oncePollRateStatus = true;
    /**
     * Non-null while a reset of outGoingStatus is scheduled; the throttling in
     * sendTypingMessageToUserId uses it to avoid scheduling twice.
     */
    private Handler outGoingStatusHandler;
    /**
     * Most recent special UI message added with the session id tested in addUICustomMessage; it is
     * removed from both lists when a newer one arrives, so at most one stays on screen.
     */
    private ImkitChatMessage chatTrainOrderMessage;

    /**
     * Last typing status received from the peer; sendTypingMessageToUserId does not send for
     * one-to-one chats while it is 0 or 4.
     */
    private int inComingStatus;
    /**
     * Last typing status sent for a one-to-one chat, compared against the next request to suppress
     * repeats of status 2.
     */
    private int outGoingStatus;
    /**
     * Runs 3 seconds after a repeated status 2 was suppressed and sets the stored status to 3, so
     * the next status 2 no longer equals it and is sent again.
     */
    private Runnable resetOutGoingStatus = new Runnable() {

        @Override
        public void run() {
            outGoingStatus = 3;
        }
    };

    public ChatDetailPresenter(ChatDetailContact.IView mView) {
        super(mView);
    }

    /**
     * Must be called before loading or sending, since every SDK request below uses chatId and
     * conversationType; it registers this presenter for connection changes and for chat events of
     * this chatId only.
     */
    @Override
    public void initChatInfo(int messageLimit, String targetId, ConversationType type) {
        chatId = targetId;
        conversationType = type;
        this.messageLimit = messageLimit;
        IMSDK.getService(IMConnectionService.class).addConnectionListener(this);
        IMSDK.getService(IMChatService.class).addChatListener(this, chatId);

    }

    /**
     * Unregisters with the same chatId that initChatInfo used, so chatId must not change in
     * between or the chat listener stays registered.
     */
    @Override
    public void clean() {
        IMSDK.getService(IMConnectionService.class).removeConnectionListener(this);
        IMSDK.getService(IMChatService.class).removeChatListener(this, chatId);
    }

    @Override
    public void actionDeleteMessage(IMMessage message) {
        // Removes the message from the SDK store as well as from the screen.
        actionDeleteMessage(message, false);
    }

    /**
     * With justUIMessage true the message leaves only originMessages, which suits rows that never
     * reached the SDK store; the store deletion, player stop and refresh all happen on a network
     * thread.
     */
    @Override
    public void actionDeleteMessage(final IMMessage ctChatMessage, final boolean justUIMessage) {
        // An image or other file still uploading has its uploader cancelled at once on the
        // caller's thread, before the asynchronous removal, so no upload finishes for a deleted
        // row.
        if (ctChatMessage != null && ctChatMessage.getContent() != null
                && ctChatMessage.getContent() instanceof IMFileMessage
                && IMSendMessageManager.isUploading(ctChatMessage.getLocalId())) {
            //如果发送的消息是文件，并且正在上传
            CtripFileUploader fileUploader = IMSendMessageManager
                    .getCurrentInstance(ctChatMessage.getLocalId());
            if (fileUploader != null) {
                fileUploader.cancelAll();
                LogUtil.d("", "");
            }
        }
        ThreadUtils.runOnNetwork(new Runnable() {

            @Override
            public void run() {
                // Removal runs under the list lock and only when the message is present, so
                // deleting an unknown message cancels any upload and does nothing else.
                synchronized (originMessages) {
                    if (originMessages.contains(ctChatMessage)) {
                        originMessages.remove(ctChatMessage);
                        if (!justUIMessage) {
                            LogUtil.d("", "" + IMSDK
                                    .getService(IMConversationService.class)
                                    .deleteMessage(ctChatMessage) + " "
                                    + ctChatMessage.getMessageId());
                        }
                        // An audio row being deleted may be the one playing, so the shared player
                        // is stopped; it stops whatever is playing, not just this message.
                        if (ctChatMessage.getContent() instanceof IMAudioMessage) {
                            CTChatPlayerManager.getInstance(mView.getContext()).stop();
                        }
                        // Custom messages carrying the session id compared below are playable
                        // speech, as in the SpeechMessageFinishedEvent handler, so deleting one
                        // also stops the shared player.
                        if (ctChatMessage.getContent() instanceof IMCustomMessage) {
                            JSONObject messageData;
                            String sessionId = "";
                            try {
                                messageData = new JSONObject(
                                        ((IMCustomMessage) ctChatMessage.getContent())
                                                .getContent());
                                sessionId = messageData
                                        .optString("", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (TextUtils.equals("",
                                    sessionId)) {
                                CTChatPlayerManager.getInstance(mView.getContext()).stop();
                            }
                        }
                        // Refresh only after a real removal, so the display list is rebuilt from
                        // the shortened originMessages.
                        refreshMessages();
                    }
                }

            }
        });
    }

    /**
     * Appends parsed messages on the send worker thread without deduplication or sorting; a null
     * list is ignored, and parseImkitChatsMessages may drop entries the history filter rejects.
     */
    @Override
    public void addExtendMessages(final List<IMMessage> list) {
        ThreadUtil.sendMsgWork(new Runnable() {

            @Override
            public void run() {
                if (list != null) {
                    originMessages.addAll(parseImkitChatsMessages(list, false));
                    refreshMessages();
                }
            }
        });
    }

    /**
     * Normalizes an outgoing message and optionally inserts it into the list: it fills the sender,
     * wraps it as an ImkitChatMessage, stamps the current time as sent and received time, and
     * gives it a fresh stanza id as local id when it has none. With insert true and isLocal false
     * the message is added to originMessages and the view scrolls to the bottom; otherwise it is
     * only marked SENDING and the caller's existing row is relied on.
     */
    @Override
    public ImkitChatMessage sendMessageOnUI(final IMMessage message, final boolean insert,
            final boolean isLocal) {
        if (StringUtil.isEmpty(message.getSenderJId())) {
            message.setSenderJId(IMSDK.getService(IMLoginService.class).currentAccount());
        }
        // Parsing with isSelf true skips the system-message filter in parseImkitChatsMessage, so
        // this wrap never yields null.
        ImkitChatMessage msg = !(message instanceof ImkitChatMessage) ?
                parseImkitChatsMessage(message, conversationType == ConversationType.GROUP_CHAT,
                        true) : (ImkitChatMessage) message;
        if (msg.getUserInfo() == null) {
            msg.setUserInfo(getChatUserInfo(msg.getSenderJId()));
        }
        long cureentTimeStamp = ChatDateUtil.getCurrentCalendar().getTimeInMillis();
        msg.setSentTime(cureentTimeStamp);
        msg.setReceivedTime(cureentTimeStamp);
        if (TextUtils.isEmpty(msg.getLocalId()) || "".equals(msg.getLocalId())) {
            msg.setLocalId(StanzaIdUtil.newStanzaId());
        }
        // A stay-on-top last row such as the typing placeholder keeps its place: for [A, B,
        // typing] the size is 3, so the message goes to index 2, giving [A, B, msg, typing].
        if (insert && !isLocal) {
            synchronized (originMessages) {
                int position = originMessages.size();
                if (position > 0 && originMessages.get(position - 1).isStayOnTop()) {
                    originMessages.add(position - 1, msg);
                } else {
                    originMessages.add(msg);
                }
            }
            // Passing true is the only path that asks the view to scroll to the bottom after the
            // rebuild.
            refreshMessages(true);
        } else {
            msg.setSendStatus(MessageSendStatus.SENDING);
        }
        return msg;
    }

    /**
     * Returns the live list rather than a copy, so callers see and share the background threads'
     * changes.
     */
    @Override
    public List<ImkitChatMessage> getOriginMessages() {
        return originMessages;
    }

    @Override
    public List<ImkitChatMessage> getUIMessages() {
        return uiMessages;
    }

    /**
     * Builds an agent-change notice whose payload holds the agent id and the agent name, falling
     * back to a string resource when the name is empty. It goes in as a special UI message that is
     * not from self and does not replace an earlier copy; any JSON error is printed and swallowed.
     */
    @Override
    public void addUIChangeAgentMessage(String agentId, String agentName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", agentId);
            jsonObject.put("img", "");
            JSONArray messageContentJS = new JSONArray();
            JSONObject messageContent = new JSONObject();
            messageContent.put("",
                    TextUtils.isEmpty(agentName) ? IMTextUtil.getString(R.string.imkit_ai_agent_exchange) : agentName);
            messageContent.put("", "");
            messageContent.put("", "");
            messageContent.put("", "");
            messageContentJS.put(messageContent);
            jsonObject.put("", messageContentJS);
            addUICustomMessage(agentId, "", false, "", "", jsonObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the agent-change notice by its fixed local id through the UI-only delete path.
     */
    @Override
    public void removeUIChangeAgentMessage() {
        removeUIMessage("");
    }

    /**
     * The probe message carries only ids, so the lookup finds a row only when message equality
     * matches these ids. uiMessages is searched first, then originMessages, and the match is
     * deleted from the screen without touching the SDK store.
     */
    @Override
    public void removeUIMessage(String localId) {
        IMMessage message = new IMMessage();
        message.setMessageId("");
        message.setLocalId(localId);
        IMMessage ctMessage = null;
        int index = uiMessages.indexOf(message);
        if (index > -1) {
            ctMessage = uiMessages.get(index);
        }
        if (ctMessage == null) {
            index = originMessages.indexOf(message);
            if (index > -1) {
                ctMessage = originMessages.get(index);
            }
        }
        if (ctMessage != null) {
            actionDeleteMessage(ctMessage, true);
        }
    }

    /**
     * Handles messages pushed by the SDK on the receive worker thread: each parsed message
     * replaces its existing copy or is appended, going in front of a stay-on-top last row. A batch
     * of more than one is re-sorted, while a single message is trusted to be newest. Afterwards
     * the list is refreshed, marked read locally, and a read receipt is sent only while the page
     * is on show.
     */
    @Override
    public void onReceiveMessage(List<IMMessage> ctMessages) {
        LogUtil.e("");
        IMActionLogUtil.logDevTrace("", null);
        ThreadUtil.getRecMsgWork(new Runnable() {

            @Override
            public void run() {
                if (ctMessages != null && ctMessages.size() > 0) {
                    // Received messages are parsed without auto-resend, since resend applies only
                    // to messages loaded from local storage.
                    List<ImkitChatMessage> parsedMessages = parseImkitChatsMessages(
                            ctMessages, false, ctMessages.size() == 1);
                    Map<String, String> mapTag = new HashMap<String, String>();
                    mapTag.put("", String.valueOf(parsedMessages == null ? 0 : parsedMessages.size()));
                    mapTag.put("", "");
                    if (parsedMessages != null && parsedMessages.size() > 0) {
                        synchronized (originMessages) {
                            Iterator<ImkitChatMessage> iter = parsedMessages.iterator();
                            while (iter.hasNext()) {
                                ImkitChatMessage tempMessage = iter.next();
                                if (tempMessage == null) continue;
                                LogUtil.e("" + tempMessage.getMessageId());
                                int index = originMessages.indexOf(tempMessage);
                                if (index > -1) { // 已经有了这条message，就直接用最新的替代
                                    LogUtil.d("",
                                            "" + tempMessage.getReceivedTime() + "" + tempMessage.getMessageId());
                                    originMessages.set(index, tempMessage);
                                } else { // 原来没有这条，就加上
                                    ImkitChatMessage lastMsg = null;
                                    if (originMessages != null && originMessages.size() > 0) {
                                        lastMsg = originMessages.get(originMessages.size() - 1);
                                    }
                                    // The thread id is forwarded only when both the last row and
                                    // the new message have real ids and the new id sorts after the
                                    // old one. The comparison is on strings, so ids "1001" and
                                    // "1002" compare as numbers would, while ids of different
                                    // lengths follow character order.
                                    if (lastMsg != null && !TextUtils.isEmpty(lastMsg.getMessageId()) && !TextUtils.equals(lastMsg.getMessageId(), "")
                                            && !TextUtils.isEmpty(tempMessage.getMessageId()) && !TextUtils.equals(tempMessage.getMessageId(), "")) {
                                        if (tempMessage.getMessageId().compareTo(lastMsg.getMessageId()) > 0) {
                                            LogUtil.d("", tempMessage.getThreadId());
                                            mView.refreshThreadID(tempMessage.getThreadId());
                                        }
                                    }
                                    // Example: with [A, typing] where typing is stay-on-top,
                                    // newIndex starts at 2 and drops to 1, giving [A, msg,
                                    // typing].
                                    int newIndex = originMessages.size();
                                    if (lastMsg != null && lastMsg.isStayOnTop()) {
                                        newIndex--;
                                        originMessages.add(newIndex, tempMessage);
                                    } else {
                                        originMessages.add(tempMessage);
                                    }
                                }
                                LogUtil.e("" + tempMessage.getMessageId());
                            }
                            // Only multi-message batches are sorted; a single message keeps the
                            // position chosen above.
                            if (ctMessages.size() > 1) {
                                sortOrigMessages();
                            }
                            refreshMessages();
                            IMActionLogUtil.logDevTrace("", null);
                            // Local read marking comes before the receipt, and the receipt is
                            // skipped while the page is hidden, so messages received in the
                            // background still count as unread on the server.
                            markAsReadLocal(true);
                            if (pageOnShow) {
                                markAsReadToServer();
                            }
                        }
                    } else {
                        // An empty parse result, for example when every message was filtered as
                        // history, is logged with the parsed count of 0.
                        IMActionLogUtil.logDevTrace("", mapTag);
                    }
                }
            }
        });
    }

    /**
     * Opens the order's jump URL in a web page; a null order does nothing.
     */
    private void gotoOrderDetail(OrderMessage orderDetail) {
        if (orderDetail == null) {
            return;
        }
        ChatH5Util.openUrl(mView.getContext(), orderDetail.getOrderJumpUrl(), null);
    }

    /**
     * Rebuilds uiMessages from originMessages on a network thread and delivers it on the UI
     * thread. ChatMessageManager does the shaping, given the view's earliest unread id; when the
     * view reports that the history notice is not shown, a system notice row built from a string
     * resource is appended. A null result leaves uiMessages unchanged, yet the callback still runs
     * with the old contents.
     */
    private void getHandledMessages(final HandleMessageCallback callback) {
        if (callback == null) {
            return;
        }
        LogUtil.e("" + System.currentTimeMillis());
        LogUtil.e("" + System.currentTimeMillis());
        ThreadUtils.runOnNetwork(new Runnable() {

            @Override
            public void run() {
                final List<ImkitChatMessage> list = ChatMessageManager.instance()
                        .machiningMessagesWithTime(mView.getContext(), chatId,
                                conversationType, originMessages,
                                mView.getEarliestUnreadMesId());
                LogUtil.e("" + System.currentTimeMillis());
                synchronized (uiMessages) {
                    if (list != null) {
                        uiMessages.clear();
                        uiMessages.addAll(list);
                        if (!mView.checkShowHistoryMessage()) {
                            IMMessage historyMessage = IMMessage.obtain(chatId,
                                    conversationType, IMSystemMessage.obtain(
                                            IMTextUtil.getString(
                                                    R.string.key_im_servicechat_chathistory),
                                            MessageType.SYS_CUSTOM));
                            uiMessages.add(ImkitChatMessage.parse(historyMessage));
                        }
                    }
                    // The callback is queued at the front of the UI queue and gets the shared
                    // uiMessages list itself, so a later rebuild can change it after delivery.
                    ThreadUtils.runOnUiThreadAtFront(new Runnable() {

                        @Override
                        public void run() {
                            LogUtil.e("" + System.currentTimeMillis());
                            callback.onFinished(uiMessages);
                            LogUtil.e("" + System.currentTimeMillis());

                        }
                    });
                }
            }
        });

    }

    /**
     * Public refresh that never scrolls to the bottom; on the main thread it moves the work to a
     * network thread, and on any other thread it runs inline.
     */
    @Override
    public void refreshMessages() {
        // 主线程中切到后台线程刷新
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadUtils.runOnNetwork(new Runnable() {

                @Override
                public void run() {
                    refreshMessages(false);
                }
            });
        } else {
            refreshMessages(false);
        }
    }

    /**
     * The presenter-wide lock only serializes starting a rebuild; the rebuild itself runs
     * asynchronously inside getHandledMessages.
     */
    private synchronized void refreshMessages(boolean needScrollToBottom) {
        getHandledMessages(new HandleMessageCallback() {

            @Override
            public void onFinished(List<ImkitChatMessage> uiMessages) {
                LogUtil.e("" + System.currentTimeMillis());
                IMActionLogUtil.logDevTrace("", null);
                refreshUI(uiMessages, needScrollToBottom);
                LogUtil.e("" + System.currentTimeMillis());

            }
        });
    }

    /**
     * Sends the current needLoadMore flag with the list, so the view learns whether more history
     * can be pulled.
     */
    private void refreshUI(List<ImkitChatMessage> uiMessages, boolean needScrollToBottom) {
        mView.resetAllMessages(uiMessages, needLoadMore,
                needScrollToBottom);
    }

    @Override
    public void loadChatMessages() {
        // Loads with the configured page size and lets the follow-up server pull update the list.
        loadChatMessages(messageLimit);
    }

    @Override
    public void loadChatMessages(int limitCount) {
        loadChatMessages(limitCount, true);
    }

    /**
     * 加载会话的最新消息记录
     *
     * @param limitCount 限制条数，为0时不加载
     * @param needNotify 传给随后的 pullMessages
     */
    @Override
    public void loadChatMessages(final int limitCount, final boolean needNotify) {
        // A limit of 0 still hides the header spinner, so the view does not wait for a load that
        // will not start.
        if (limitCount == 0) {
            mView.showHeadLoading(false);
            return;
        }
        ThreadUtil.getLoadMsgWork(new Runnable() {

            @Override
            public void run() {
                IMSDK.getService(IMConversationService.class).latestMessagesInConversation(
                        chatId, limitCount, new IMResultCallBack<List<IMMessage>>() {
                            @Override
                            public void onResult(ErrorCode errorCode, List<IMMessage> result, Exception exception) {
                                mView.showHeadLoading(false);
                                if (result == null) {
                                    checkPreShareMessage();
                                    mView.onMessageFirstLoad(result);
                                    return;
                                }
                                LogUtil.e("" + result.size());
                                if (errorCode == ErrorCode.SUCCESS) {
                                    LogUtil.e("" + System.currentTimeMillis());
                                    synchronized (originMessages) {
                                        List<ImkitChatMessage> parsedMessages = parseImkitChatsMessages(result, true);
                                        for (ImkitChatMessage cTChatMessage : parsedMessages) {
                                            if (cTChatMessage == null) continue;
                                            int index = originMessages.indexOf(cTChatMessage);
                                            if (index > -1) {
                                                originMessages.set(index, cTChatMessage);
                                            } else {
                                                originMessages.add(cTChatMessage);
                                            }
                                        }
                                        sortOrigMessages();
                                    }
                                    LogUtil.e("" + System.currentTimeMillis());
                                    LogUtil.e("" + System.currentTimeMillis());
                                    loadLastReadMessage(false);

                                    refreshMessages();
                                    mView.onMessageFirstLoad(result);
                                    LogUtil.d("",
                                            "");
                                } else {
                                    if (exception != null) {
                                        LogUtil.d("", exception.getMessage());
                                    }
                                }
                                // Runs for any non-null result, success or not, so a failed local
                                // read still triggers a server pull; the pending-share check then
                                // runs on a network thread.
                                pullMessages(needNotify);
                                ThreadUtils.runOnNetwork(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkPreShareMessage();
                                    }
                                });
                            }
                        });
            }
        });

    }

    /**
     * Empties the master list before reloading; uiMessages keeps its old rows until the reload
     * refreshes the view.
     */
    @Override
    public void reLoadChatMessages() {
        if (originMessages != null) {
            originMessages.clear();
        }
        loadChatMessages();
    }

    /**
     * Strips null entries and sorts by the messages' natural order; lists of zero or one entry are
     * left as they are. Every caller in this class invokes it while holding the originMessages
     * lock, and an exception during sorting is printed and swallowed.
     */
    private void sortOrigMessages() {
        if (originMessages != null && originMessages.size() > 1) {
            try {
                // 如果存在null的情况就直接移除掉
                Iterator<ImkitChatMessage> iterator = originMessages.iterator();
                while (iterator.hasNext()) {
                    IMMessage ctChatMessage = iterator.next();
                    if (ctChatMessage == null) {
                        iterator.remove();
                    }
                }
                Collections.sort(originMessages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the database for the latest message of this partner that has a read receipt and passes
     * its id and receipt time to the view; nothing happens when there is none.
     */
    private void loadLastReadMessage(boolean refresh) {
        Message readedMessage = CTChatMessageDbStore.instance()
                .latestReadedMessageByPartnerJid(chatId);
        if (readedMessage == null) return;
        mView.refreshReadTag(chatId, readedMessage.getMessageID(),
                readedMessage.getReceiptTime(), refresh);
    }

    /**
     * Pulls an older page when the pull-to-refresh gesture fires. The offline toast only warns and
     * the request still goes out. When the first row has no sent time, or the list is empty, the
     * newest page is fetched instead of history before that row.
     */
    @Override
    public void loadMoreChatMessages() {
        checkNetworkAndToast();
        ThreadUtil.getLoadMsgWork(new Runnable() {

            @Override
            public void run() {
                final IMMessage oldestMsg =
                        originMessages.size() > 0 &&
                                originMessages.get(0).getSentTime() != 0 ?
                                originMessages.get(0) : null;
                // canPull is true exactly when there is no usable oldest row; it picks both the
                // SDK call below and how the result is merged.
                boolean canPull = oldestMsg == null;
                IMResultCallBack callBack = new IMResultCallBack<List<IMMessage>>() {
                    @Override
                    public void onResult(ErrorCode errorCode, List<IMMessage> result, Exception exception) {
                        mView.ptrComplete();
                        // An empty or null page ends paging by setting needLoadMore false, and the
                        // refresh passes that flag to the view.
                        if (result == null || result.size() == 0) {
                            needLoadMore = false;
                            refreshMessages(false);
                            return;
                        }
                        // A non-empty page with an error code only logs the exception and leaves
                        // the list and needLoadMore unchanged.
                        if (errorCode == ErrorCode.SUCCESS) {
                            needLoadMore = true;

                            List<ImkitChatMessage> parsedMessages = parseImkitChatsMessages(result, false, false);
                            if (parsedMessages == null || parsedMessages.size() <= 0) {
                                return;
                            }
                            synchronized (originMessages) {
                                if (canPull) {
                                    originMessages.addAll(parsedMessages);
                                } else {
                                    // Walking the page from its last element to its first while
                                    // inserting at index 0 keeps the page's own order at the head:
                                    // for page [a, b, c], c, then b, then a go to index 0, giving
                                    // [a, b, c, ...].
                                    for (int i = parsedMessages.size() - 1; i >= 0; i--) {
                                        ImkitChatMessage cTChatMessage = parsedMessages.get(i);
                                        if (cTChatMessage == null) continue;
                                        LogUtil.e("" + cTChatMessage.getMessageId());
                                        int index = originMessages.indexOf(cTChatMessage);
                                        if (index > -1) {
                                            LogUtil.d("",
                                                    "" + cTChatMessage.getReceivedTime() + ""
                                                            + cTChatMessage.getMessageId());
                                            originMessages.set(index, cTChatMessage);
                                        } else {
                                            originMessages.add(0, cTChatMessage);
                                        }
                                    }
                                }
                                sortOrigMessages();
                            }
                            refreshMessages(false);
                        } else if (exception != null) {
                            LogUtil.d("", exception.getMessage());
                        }
                    }
                };
                if (canPull) {
                    IMSDK.getService(IMConversationService.class).latestMessagesInConversation(chatId, messageLimit, callBack);
                } else {
                    IMSDK.getService(IMConversationService.class).fetchHistoryMessagesInConversation(chatId, oldestMsg, messageLimit, callBack);
                }
            }
        });
    }

    @Override
    public void pullMessages() {
        pullMessages(true);
    }

    /**
     * 主动拉取最新消息
     *
     * @param needNotify 为 false 时不处理拉取结果
     */
    @Override
    public void pullMessages(final boolean needNotify) {
        ThreadUtil.getLoadMsgWork(new Runnable() {

            @Override
            public void run() {
                IMSDK.getService(IMConversationService.class).fetchLatestMessagesInConversation(chatId, messageLimit, new IMResultCallBack<List<IMMessage>>() {
                    @Override
                    public void onResult(ErrorCode errorCode, final List<IMMessage> result, Exception exception) {
                        if (!needNotify) return;
                        mView.showHeadLoading(false);
                        if (result == null) return;
                        if (errorCode == ErrorCode.SUCCESS) {
                            LogUtil.e("" + System.currentTimeMillis());
                            synchronized (originMessages) {
                                List<ImkitChatMessage> parsedMessages = parseImkitChatsMessages(result, true);
                                for (ImkitChatMessage cTChatMessage : parsedMessages) {
                                    if (cTChatMessage == null)  continue;
                                    int index = originMessages.indexOf(cTChatMessage);
                                    if (index > -1) {
                                        originMessages.set(index, cTChatMessage);
                                    } else {
                                        originMessages.add(cTChatMessage);
                                    }
                                }
                                sortOrigMessages();
                            }
                            LogUtil.e("" + System.currentTimeMillis());
                            LogUtil.e("" + System.currentTimeMillis());
                            loadLastReadMessage(false);

                            refreshMessages();
                            LogUtil.d("",
                                    "");
                        } else {
                            if (exception != null) {
                                LogUtil.d("", exception.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Sync status changes are ignored here.
     */
    @Override
    public void onMessageSyncStatusChange(int status, boolean isInit) {
    }

    /**
     * Connection status changes are ignored here.
     */
    @Override
    public void onChanged(int status) {
    }

    /**
     * Posts the cached conversation with its refreshed flag false unless a refresh is asked for. A
     * fetch stores its result even when it is null, but posts an event only for a non-null result,
     * with the flag true.
     */
    @Override
    public void loadConversationInfo(final boolean refresh) {
        if (mConversationInfo != null && !refresh) {
            EventBusManager.post(new GetConversationEvent(mConversationInfo, false));
            return;
        }

        ThreadUtil.getCovWork(new Runnable() {

            @Override
            public void run() {
                IMSDK.getService(IMConversationService.class).fetchConversationInfo(chatId, true, new IMResultCallBack<IMConversation>() {
                    @Override
                    public void onResult(ErrorCode errorCode, IMConversation result, Exception exception) {
                        mConversationInfo = result;
                        if (result != null && result instanceof IMConversation) {
                            EventBusManager.post(new GetConversationEvent(result, true));
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts two independent SDK requests. Group info is reported as successful only with SUCCESS
     * and a non-null result. The member event carries up to 1000 active members read from the
     * local database after the fetch, not the list the callback received, together with the
     * fetch's success flag.
     */
    @Override
    public void loadGroupChatInfo() {
        // 拉取群聊信息
        IMSDK.getService(IMGroupService.class).fetchGroupInfo(chatId, new IMResultCallBack<IMGroupInfo>() {
            @Override
            public void onResult(ErrorCode errorCode, IMGroupInfo result, Exception exception) {
                if (errorCode == ErrorCode.SUCCESS && result != null) {
                    EventBusManager.post(new LoadGroupInfoEvent(true, result));
                } else {
                    EventBusManager.post(new LoadGroupInfoEvent(false, result));
                }
            }
        });
        IMSDK.getService(IMGroupService.class).fetchGroupExistedMembers(chatId, new IMResultCallBack<ArrayList<IMGroupMember>>() {
            @Override
            public void onResult(ErrorCode errorCode, ArrayList<IMGroupMember> result, Exception exception) {
                List<IMGroupMember> totalMemberList = CTChatGroupMemberDbStore.instance().activityMembersForGroupId(chatId, 1000);
                // 拉取群组成员列表
                if (errorCode == ErrorCode.SUCCESS) {
                    EventBusManager.postOnUiThread(new LoadGroupMemberEvent(true, totalMemberList));
                } else {
                    EventBusManager.postOnUiThread(new LoadGroupMemberEvent(false, totalMemberList));
                }
            }
        });
    }

    /**
     * Fetches user info for chatId and posts the sync event on the UI thread only on SUCCESS;
     * failures post nothing.
     */
    @Override
    public void loadUserInfo() {
        LogUtil.d("", "");
        IMSDK.getService(IMUserService.class).fetchUserInfos(chatId, new IMResultCallBack<IMUserInfo>() {
            @Override
            public void onResult(ErrorCode errorCode, IMUserInfo result, Exception exception) {
                if (errorCode == ErrorCode.SUCCESS) {
                    LogUtil.d("", "");
                    EventBusManager.postOnUiThread(new ChatUsersSyncFinishEvent(result));
                }
            }
        });
    }

    /**
     * Marks this conversation's local messages read on a worker thread; needNotify is passed
     * through to the SDK.
     */
    @Override
    public void markAsReadLocal(final boolean needNotify) {
        ThreadUtil.threadWork(new Runnable() {

            @Override
            public void run() {
                IMSDK.getService(IMConversationService.class)
                        .markLocalMessagesReadInConversation(chatId, null, needNotify);
            }
        });
    }

    /**
     * Sends the read receipt for this conversation on a worker thread, with no result callback.
     */
    @Override
    public void markAsReadToServer() {
        ThreadUtil.threadWork(new Runnable() {

            @Override
            public void run() {
                IMSDK.getService(IMConversationService.class)
                        .sendReadReceiptRequest(chatId, null);
            }
        });
    }

    /**
     * Sends a pending shared message meant for this chat and remembers that it did. The shared
     * pending slot is cleared whether or not a message for this chat was found.
     */
    @Override
    public void checkPreShareMessage() {
        ImkitChatMessage msg = ShareActionManager.getPreShareMessage(chatId);
        if (msg != null) {
            sendMessage(msg);
            sharedMessageSent = true;
        }
        ShareActionManager.preShareMessage = null;
    }

    /**
     * True once a share was sent here or while one is still pending for this chat.
     */
    @Override
    public boolean hasSharedMessage() {
        ImkitChatMessage msg = ShareActionManager.getPreShareMessage(chatId);
        return sharedMessageSent || msg != null;
    }

    @Override
    public void setPageOnShow(boolean isOnShow) {
        pageOnShow = isOnShow;
    }

    @Override
    public void registerEvent() {
        EventBusManager.register(this);
    }

    @Override
    public void unregisterEvent() {
        EventBusManager.unregister(this);
    }

    /**
     * The view's context must be a BaseActivity, or the cast throws.
     */
    @Subscribe
    public void onEvent(LocationImageClickEvent event) {
        gotoLocation((BaseActivity) mView.getContext(), event.message);
    }

    @Subscribe
    public void onEvent(SendLocationParamsEvent event) {
        sendLocationMessage(event.params);
    }

    @Subscribe
    public void onEvent(ImageMessageClickEvent event) {
        browseImages(event.message, event.thumbView);
    }

    /**
     * Opens the gallery on every non-revoked image in the conversation, starting at the one
     * tapped. The gallery list is rebuilt on a network thread and stored in imageUrls for later
     * revoke checks; the start position stays 0 when the tapped message is not found. The gallery
     * opens on the UI thread only if the thumbnail view still has a context.
     */
    public void browseImages(IMMessage msg, final View thumbView) {
        if (!(msg.getContent() instanceof IMImageMessage))
            return;
        imageUrls = new ArrayList<IMImageItem>();
        final IMMessage ctMessage = msg;
        ThreadUtils.runOnNetwork(new Runnable() {

            @Override
            public void run() {
                int curPosition = 0;
                for (int i = 0; i < originMessages.size(); i++) {
                    IMMessage message = originMessages.get(i);
                    if (message == null) continue;
                    if (message.getContent() instanceof IMImageMessage && !MessageUtil.isRevokeMessage(message)) {
                        IMImageMessage imgMsg = (IMImageMessage) message.getContent();
                        IMImageItem imgItem = new IMImageItem();
                        imgItem.smallUrl = Utils.getImageMessageUrl(imgMsg.getThumbPath(),
                                imgMsg.getImageUrl(), message.getSenderJId());
                        imgItem.largeUrl = Utils.getImageMessageUrl(imgMsg.getImagePath(),
                                imgMsg.getImageUrl(), message.getSenderJId());
                        imageUrls.add(imgItem);
                        if (message.equals(ctMessage)) {
                            curPosition = imageUrls.size() - 1;
                        }
                    }
                }
                final int position = curPosition;
                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (thumbView != null && thumbView.getContext() != null) {
                            mView.showImagesGallery(
                                    thumbView, imageUrls, position);
                        }
                    }
                });
            }
        });
    }

    /**
     * Order messages are sent only when the event carries an order body.
     */
    @Subscribe
    public void onEvent(OrderMessageSendEvent event) {
        if (event != null && event.orderBody != null) {
            sendOrderMessage(event.title, event.orderBody);
        }
    }

    /**
     * Only order cards sent by this user open the order detail page.
     */
    @Subscribe
    public void onEvent(OrderMessageClickEvent event) {
        if (event != null && event.isSelf) {
            gotoOrderDetail(event.orderDetail);
        }
    }

    /**
     * A card event needs both a title and a jump URL. When isSend is true it is sent as an image
     * card whose body joins price and description with a newline; otherwise the jump URL is
     * opened.
     */
    @Subscribe
    public void onEvent(BNBCardMessageClickEvent event) {
        if (event == null || TextUtils.isEmpty(event.title) || TextUtils.isEmpty(event.jumpUrl)) {
            return;
        }
        if (event.isSend) {
            try {
                sendMessage(
                        MessageBuilder.creatCardMessageWithImageUrl(conversationType, chatId,
                                event.title, event.price + "\n" + event.description,
                                event.imageUrl, event.jumpUrl));
            } catch (MessageBuilderException e) {
                e.printStackTrace();
            }
        } else {
            ChatH5Util.openUrl(mView.getContext(), event.jumpUrl, null);
        }
    }

    /**
     * Events for other chats are ignored, with the chat id compared case-insensitively. The
     * message is appended if absent on a network thread, then a refresh is requested from the UI
     * thread, which moves the rebuild back to a network thread.
     */
    @Subscribe
    public void onEvent(ShareMessageEvent event) {
        if (!StringUtil.equalsIgnoreCase(event.chatId, chatId)) {
            return;
        }
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                if (!originMessages.contains(event.ctChatMessage)) {
                    originMessages.add(event.ctChatMessage);
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshMessages();
                    }
                });
            }
        });
    }

    /**
     * Chains playback to the next voice message: getNextMessage only returns an unplayed,
     * non-revoked audio row directly after the finished one. A row with neither URL nor local path
     * is skipped; otherwise it is marked PLAYING and the refresh lets the view start it.
     */
    @Subscribe
    public void onEvent(AudioMessageFinishedEvent event) {
        IMMessage message = getNextMessage(event.ctChatMessage);
        if (message != null && message.getContent() instanceof IMAudioMessage) {
            IMAudioMessage audio = (IMAudioMessage) message.getContent();
            if (StringUtil.isEmpty(audio.getUrl()) && StringUtil.isEmpty(audio.getPath())) {
                return;
            }
            if (message.getPlayStatus() == MessagePlayStatus.UNPLAY) {
                // 自动播放下一条语音
                message.setPlayStatus(MessagePlayStatus.PLAYING);
                refreshMessages();
            }
        }
    }

    /**
     * Chains speech playback in the same way for custom messages that carry the speech session id.
     * Their nested speech object must hold a URL or text before the next one is marked PLAYING;
     * JSON errors, including a missing speech object, are printed and swallowed.
     */
    @Subscribe
    public void onEvent(SpeechMessageFinishedEvent event) {
        IMMessage message = getNextMessage(event.ctChatMessage);
        if (message != null && message.getContent() instanceof IMCustomMessage) {
            JSONObject jsonObject = null;
            String sessionId = "";
            try {
                jsonObject = new JSONObject(((IMCustomMessage) message.getContent()).getContent());
                sessionId = jsonObject.optString("", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.equals("", sessionId)) {
                try {
                    JSONObject speech = jsonObject.getJSONObject("");
                    String text = speech.optString("");
                    if (StringUtil.isEmpty(speech.optString("url")) && StringUtil.isEmpty(text)) {
                        return;
                    }
                    if (message.getPlayStatus() == MessagePlayStatus.UNPLAY) {
                        // 自动播放下一条语音
                        message.setPlayStatus(MessagePlayStatus.PLAYING);
                        refreshMessages();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the row right after the given message only when it is a non-revoked, unplayed audio
     * message. Example: with 5 rows and the message at index 3, 5 - 3 = 2 > 1, so index 4 is
     * checked; at index 4, 5 - 4 = 1 and the result is null.
     */
    private IMMessage getNextMessage(IMMessage message) {
        if (message != null) {
            synchronized (originMessages) {
                int msgSize = originMessages.size();
                int index = originMessages.indexOf(message);
                if (index >= 0 && msgSize - index > 1) {
                    IMMessage nextMessage = originMessages.get(index + 1);
                    IMMessageContent content = nextMessage.getContent();
                    if (!MessageUtil.isRevokeMessage(nextMessage) && content instanceof IMAudioMessage && nextMessage.getPlayStatus() == MessagePlayStatus.UNPLAY)
                        return nextMessage;
                }
            }
        }
        return null;
    }

    /**
     * Resends without inserting: sendMessageOnUI only marks the existing row SENDING, and an
     * ImkitChatMessage keeps its special UI type.
     */
    @Override
    public void reSendChatMessages(final IMMessage msg, final boolean alreadyExist) {
        sendMessage(msg, false, false, msg instanceof ImkitChatMessage ? ((ImkitChatMessage) msg).msgType : null);
    }

    @Override
    public void sendMessage(final IMMessage ctChatMessage) {
        // A new send is inserted into the list and has no special UI type.
        sendMessage(ctChatMessage, true, false, null);
    }

    /**
     * Runs the whole send on the send worker thread: the view first adds its parameters to the
     * message, sendMessageOnUI prepares or inserts it, the UI type is set, which overwrites any
     * earlier type with null for plain sends, and then it goes to the server.
     */
    private void sendMessage(final IMMessage ctChatMessage, final boolean insert,
            final boolean isLocal, final ImkitChatMessage.SpecialUIMsgType msgType) {
        ThreadUtil.sendMsgWork(new Runnable() {

            @Override
            public void run() {
                mView.setMessageParams(ctChatMessage);
                ImkitChatMessage message = sendMessageOnUI(ctChatMessage, insert, isLocal);
                message.msgType = msgType;
                sendMessageToServer(message, isLocal);

            }
        });
    }

    /**
     * The callback stores the reported status on the message and sends each SENT message to the
     * view's AI handling. Any final status triggers a refresh, with TIMEOUT stored as ERROR; the
     * view's messageSent still receives the original status, TIMEOUT included, and each result is
     * logged with ids and content.
     */
    @Override
    public void sendMessageToServer(final ImkitChatMessage message, final boolean isLoing) {
        ChatMessageManager.instance().doSendMessage(message, isLoing,
                new IMSendMessageCallBack() {

                    @Override
                    public void onSent(IMMessage ctChatMessage,
                            MessageSendStatus msgSendStatus, String messageId) {
                        ctChatMessage.setSendStatus(msgSendStatus);
                        if (msgSendStatus == MessageSendStatus.SENT && oncePollRateStatus) {
                            oncePollRateStatus = false;
                            EventBusManager.postOnUiThread(new ActionRequestRateMode());
                        }
                        if (msgSendStatus == MessageSendStatus.SENT) {
                            mView.internalSendMediaMsgToAI(message);
                        }
                        if (msgSendStatus != MessageSendStatus.SENDING) {
                            if (msgSendStatus == MessageSendStatus.TIMEOUT) {
                                ctChatMessage.setSendStatus(MessageSendStatus.ERROR);
                            }
                            refreshMessages();
                        }
                        mView.messageSent(ctChatMessage, msgSendStatus);
                        Map<String, String> tagsMap = new HashMap<>();
                        tagsMap.put("", ctChatMessage.getLocalId());
                        tagsMap.put("", msgSendStatus.toString());
                        tagsMap.put("", ctChatMessage.getMessageId());
                        tagsMap.put("", ctChatMessage.getContent() != null ?
                                ctChatMessage.getContent().toString() : null);
                        IMActionLogUtil.logDevTrace("", tagsMap);
                        LogUtil.d("",
                                "" + msgSendStatus);
                    }
                });

    }

    /**
     * The sender name shown in the mention message is, in order of preference, the group nickname,
     * the user nickname, or the encrypted login uid. The mentioned client ids are serialized as a
     * JSON array; a builder failure is only logged.
     */
    @Override
    public void sendAtMessage(String messageText, Collection<String> clientIds) {
        try {
            // 显示名优先取群昵称，其次用户昵称，否则用加密后的uid
            String loginUserName = Utils.encryptUID(ChatUserManager.getLoginUid());
            IMGroupMember tmpGroupMember = IMSDK.getService(IMGroupService.class).groupMember(ChatUserManager.getLoginUid(), chatId);
            if (tmpGroupMember != null && !TextUtils.isEmpty(tmpGroupMember.getNick())) {
                loginUserName = tmpGroupMember.getNick();
            } else {
                IMUserInfo tmpUserInfo = IMSDK.getService(IMUserService.class).userInfo(ChatUserManager.getLoginUid());
                if (tmpUserInfo != null && !TextUtils.isEmpty(tmpUserInfo.getNick())) {
                    loginUserName = tmpUserInfo.getNick();
                }
            }

            IMMessage msg = MessageBuilder.creatRemindMessage(
                    conversationType,
                    chatId,
                    loginUserName, messageText, JsonUtil.toJson(clientIds));
            sendMessage(msg);

        } catch (MessageBuilderException e) {
            LogUtil.e("", e);
        }
    }

    /**
     * Builder failures are logged and nothing is sent.
     */
    @Override
    public void sendTextMessage(String text) {
        try {
            IMMessage message = MessageBuilder.createTextMessage(conversationType, chatId, text);
            sendMessage(message);
        } catch (Exception e) {
            LogUtil.e("", e.getMessage());
        }
    }

    /**
     * Needs a non-empty path and a positive length, or it only logs. The speech payload records
     * the file name, the local path as URL, the length, the file size and msgId. Its summary text
     * is a resource string followed by msgId. The message starts in PLAY status and is sent with
     * the SPEECH UI type.
     */
    @Override
    public void sendSpeechMessage(int length, String path, final String msgId) {
        if (TextUtils.isEmpty(path) || length <= 0) {
            LogUtil.e("", "");
            return;
        } else {
            JSONObject msgContent = null;
            try {
                msgContent = new JSONObject();
                JSONObject speech = new JSONObject();
                speech.put("", FileUtil.getFileName(path));
                speech.put("url", path);
                speech.put("", length);
                speech.put("", FileUtil.getFileSize(path));
                speech.put("", "");
                speech.put("", msgId);
                msgContent.put("",
                        String.format("",
                                IMTextUtil.getString(R.string.imkit_send_msg_speech)) + msgId);
                msgContent.put("", speech);
                msgContent.put("", "");

                IMMessage msg = MessageBuilder.creatSpeechMessage(conversationType, chatId, msgContent.toString());
                msg.setPlayStatus(MessagePlayStatus.PLAY);
                sendMessage(msg, true, false, ImkitChatMessage.SpecialUIMsgType.SPEECH);
            } catch (MessageBuilderException e) {
                LogUtil.e("", e);
            } catch (Exception e) {
                LogUtil.e("", e);
            }
        }
    }

    /**
     * Each entry needs original, thumbnail and image paths or it is skipped. The thumbnail size
     * comes from decoding the thumbnail file's bounds, and each image is sent as its own message.
     * The try sits inside the loop, so one failing entry does not stop the rest.
     */
    @Override
    public void sendImageMessage(ArrayList<IMImageInfo> imageInfos) {
        if (Utils.emptyList(imageInfos)) {
            return;
        }
        for (IMImageInfo info : imageInfos) {
            try {
                String originImagePath = info.originImagePath;
                String thumbnailPath = info.thumbnailPath;
                String imagePath = info.imagePath;
                if (!TextUtils.isEmpty(originImagePath) && !TextUtils.isEmpty(thumbnailPath)
                        && !TextUtils.isEmpty(imagePath)) {
                    IMMessage message = MessageBuilder.creatImageMessage(conversationType,
                            chatId, originImagePath);
                    IMImageMessage imageContent = (IMImageMessage) message.getContent();
                    imageContent.setThumbPath(thumbnailPath);
                    imageContent.setImagePath(imagePath);
                    imageContent.setThumbUrl("" + thumbnailPath);
                    imageContent.setImageUrl("" + imagePath);
                    BitmapFactory.Options options = ImageUtil.getImageOpts(thumbnailPath);
                    LogUtils.d("" + options.outWidth + "" + options.outHeight);
                    imageContent.setThumbWidth(options.outWidth);
                    imageContent.setThumbHeight(options.outHeight);
                    sendMessage(message);
                }
            } catch (Exception e) {
                LogUtil.d("" + e.getMessage());
            }
        }
    }

    /**
     * Uses the single path as both thumbnail and image URL and takes the given width and height as
     * the thumbnail size.
     */
    @Override
    public void sendImageMessage(String path, int width, int height) {
        if (TextUtils.isEmpty(path))
            return;
        try {
            IMMessage message = MessageBuilder.creatImageMessage(conversationType, chatId, path);
            IMImageMessage imageContent = (IMImageMessage) message.getContent();
            imageContent.setThumbUrl(path);
            imageContent.setImageUrl(path);
            imageContent.setThumbWidth(width);
            imageContent.setThumbHeight(height);
            sendMessage(message);
        } catch (MessageBuilderException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new image message is built from the pasted URL, or the image path when there is no URL,
     * and then takes over the pasted message's content object. ChatMessageManager's held message
     * is reset after sending; a non-image message fails the cast and is only logged.
     */
    @Override
    public void sendPasteImageMessage(IMMessage ctChatMessage) {
        try {
            IMImageMessage content = (IMImageMessage) ctChatMessage.getContent();
            String url = content.getImageUrl();
            if (TextUtils.isEmpty(url)) {
                url = content.getImagePath();
            }
            IMMessage m = MessageBuilder.creatImageMessage(conversationType, chatId, url);
            m.setContent(ctChatMessage.getContent());
            sendMessage(m);
            ChatMessageManager.instance().resetCTChatMessage();
        } catch (Exception e) {
            LogUtils.e("" + e.getMessage());
        }
    }

    /**
     * The duration is rounded to whole units with Math.round, so 2.4f becomes 2 and 2.5f becomes
     * 3; the file size is read from disk and the message starts in PLAY status.
     */
    @Override
    public void sendAudioMessage(float length, String path) {
        try {
            IMMessage message = MessageBuilder.creatAudioMessage(conversationType, chatId, "", path,
                    Math.round(length), "", "");
            long audioSize = FileUtil.getFileSize(path);
            IMAudioMessage audio = (IMAudioMessage) message.getContent();
            audio.setSize(audioSize);
            message.setPlayStatus(MessagePlayStatus.PLAY);
            sendMessage(message);
        } catch (MessageBuilderException e) {
            LogUtil.e("", e);
        }
    }

    /**
     * The coordinate is built from longitude then latitude, and its country type value is sent as
     * a string along with address and country; city, place name and thumbnail are set on the
     * content afterwards.
     */
    @Override
    public void sendLocationMessage(IMLocationParams params) {
        try {
            CTCoordinate2D coord = new CTCoordinate2D(params.lng, params.lat);
            IMMessage message = MessageBuilder.creatLocationMessage(conversationType, chatId,
                    params.lng, params.lat, String.valueOf(coord.countryType.getValue()),
                    params.address, params.country);
            IMLocationMessage locationContent = (IMLocationMessage) message.getContent();
            locationContent.setCity(params.city);
            locationContent.setPoiname(params.poiname);
            locationContent.setThumburl(params.thumburl);
            sendMessage(message);
        } catch (MessageBuilderException e) {
            LogUtil.e("", e);
        }
    }

    @Override
    public void sendCardMessage(String title, String content, String url, String URL) {
        sendCardMessage(title, content, url, URL, null);
    }

    @Override
    public void sendCardMessage(String title, String content, String url, String URL, ImkitChatMessage.SpecialUIMsgType msgType) {
        try {
            sendMessage(
                    MessageBuilder.creatCardMessageWithImageUrl(
                            conversationType, chatId, title, content, url, URL), true, false, msgType);
        } catch (MessageBuilderException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the order number and the second order field from backExt, then sends the order as a
     * custom message.
     */
    @Override
    public void sendOrderMessage(String title, JSONObject backExt) {
        String orderNo = backExt.optString("");
        backExt.optString("");
        Map<String, Object> map = new HashMap<>();
        map.put("", orderNo);
        map.put("", backExt.optString(""));
        IMActionLogUtil.logCode("", map);
        sendCustomMessage(title, "", backExt);
    }

    /**
     * Wraps title, payload and session id in one JSON object sent as a custom message; any failure
     * is only logged.
     */
    @Override
    public void sendCustomMessage(String title, String sessionId, JSONObject backExt) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", title);
            jsonObject.put("", backExt);
            jsonObject.put("", sessionId);
            sendMessage(MessageBuilder.creatCustomMessage(conversationType, chatId,
                    jsonObject.toString()));
        } catch (Exception e) {
            LogUtil.e("", e.getMessage());
        }

    }

    /**
     * The parameters shadow the chatId and conversationType fields, so the message goes to the
     * chat given here. When isLocal is true, sendMessageOnUI does not insert the message and
     * sendMessageToServer receives isLocal true.
     */
    @Override
    public void sendCustomSysMessage(ConversationType conversationType, String chatId, String title, String content, String submit, boolean notOpenIT) {
        IMMessage ctMessage = new IMMessage();
        ctMessage.setPartnerJId(chatId);
        ctMessage.setMessageId("");
        ctMessage.setMessageDirection(MessageDirection.SEND);
        ctMessage.setConversationType(conversationType);
        ctMessage.setSendStatus(MessageSendStatus.SENDING);
        ctMessage.setReceivedStatus(MessageReceivedStatus.READ);
        ctMessage.setBizType(String.valueOf(mView.getBizType()));

        boolean isLocal = "".equals(content) || "".equals(content);
        ctMessage.setContent(IMCustomSysMessage.obtain(title, content, submit, notOpenIT));
        sendMessage(ctMessage, true, isLocal, null);
    }

    /**
     * The file label is a formatted string resource; builder failures are printed and nothing is
     * sent.
     */
    @Override
    public void sendFileMessage(ConversationType conversationType, String fileId, String fileName, long size, String file_format) {
        try {
            sendMessage(MessageBuilder.createFileMessage(conversationType, fileId,
                    String.format("", IMTextUtil.getString(R.string.key_im_servicechat_file)),
                    fileName, size, file_format, "", ""));
        } catch (MessageBuilderException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the location screen with latitude, longitude, place name and country as extras; a null
     * location does nothing.
     */
    public void gotoLocation(BaseActivity baseActivity, IMLocationMessage locationContent) {
        if (locationContent == null) {
            return;
        }
        Intent intent = new Intent(baseActivity, LocShowActivity.class);
        intent.putExtra("", locationContent.getLat());
        intent.putExtra("", locationContent.getLng());
        intent.putExtra("", locationContent.getPoiname());
        intent.putExtra("", locationContent.getCountry());
        baseActivity.startActivity(intent);
    }

    /**
     * When the peer's status moves from 0 or 4 to 1, a status 1 is offered back through
     * sendTypingMessageToUserId, which applies its own gating; the new incoming status is stored
     * after that call, and the view is updated on the UI thread.
     */
    @Override
    public void onReceiveTypingMessage(int typingStatus, String conversationID,
            String senderJID) {
        if ((this.inComingStatus == 4 || this.inComingStatus == 0) && typingStatus == 1) {
            sendTypingMessageToUserId(chatId, 1);
        }
        this.inComingStatus = typingStatus;
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mView != null) {
                    mView.refreshTypingStatus(typingStatus,
                            conversationID, senderJID);
                }
            }
        });
    }

    /**
     * Group chats send every status straight through. One-to-one chats send nothing while the
     * peer's status is 0 or 4. A repeated status 2 is suppressed and schedules one reset 3 seconds
     * later; any other status cancels the reset and is sent and stored.
     */
    @Override
    public void sendTypingMessageToUserId(String userId, int typingStatus) {
        if (conversationType == ConversationType.GROUP_CHAT) {
            IMSDK.getService(IMChatService.class).sendTypingStatus(typingStatus, userId, conversationType);
            return;
        }
        if (inComingStatus == 0 || inComingStatus == 4) {
            return;
        }

        if (outGoingStatus == typingStatus && typingStatus == 2) {

            if (outGoingStatusHandler == null) {
                outGoingStatusHandler = new Handler(Looper.myLooper());
                outGoingStatusHandler.postDelayed(resetOutGoingStatus, 3 * 1000);
            }
        } else {
            if (outGoingStatusHandler != null) {
                outGoingStatusHandler.removeCallbacks(resetOutGoingStatus);
                outGoingStatusHandler = null;
            }
            if (conversationType == ConversationType.CHAT) {
                this.outGoingStatus = typingStatus;
                IMSDK.getService(IMChatService.class).sendTypingStatus(typingStatus, userId, conversationType);
            }
        }
    }

    /**
     * Read receipts go to the view on the UI thread with refresh set, so the read tag moves to
     * msgId.
     */
    @Override
    public void onReceiveMessageReceipt(final String chatId, final String msgId,
            final long timestamp) {
        LogUtil.d("" + chatId + "" + msgId + "" + timestamp);
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mView != null) {
                    mView.refreshReadTag(chatId, msgId,
                            timestamp, true);
                }
            }
        });
    }

    /**
     * Applies a revoke to this chat only, comparing partner ids case-insensitively. The local copy
     * is found by parsing the notification's message; a revoked audio row is stopped, and a
     * revoked image that is open in the gallery shows a dialog, naming the chat only for
     * one-to-one chats with cached conversation info. The message then goes through
     * onReceiveMessage, which replaces the local copy.
     */
    @Override
    public void onRecvRevokeMessageNotification(IMRevokeMessageNotification notification) {
        LogUtil.d("" + notification.conversation.getPartnerId() + "" + notification.message.getMessageId() + "" + notification.timestamp);
        if (notification == null) {
            return;
        }
        IMConversation conversation = notification.conversation;
        if (conversation == null || notification.message == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(conversation.getPartnerId(), chatId)) {
            return;
        }
        int index = originMessages.indexOf(parseImkitChatsMessage(notification.message, conversationType == ConversationType.GROUP_CHAT, false));
        IMMessage revokedMessage = index > -1 ? originMessages.get(index) : null;
        if (revokedMessage != null) {
            IMMessageContent messageContent = revokedMessage.getContent();
            if (messageContent != null) {
                if (messageContent instanceof IMAudioMessage) {
                    // 停止播放
                    ChatMessageHandlerUtil.revokeAndStopAudioMessage(mView.getContext(), mView.getAudioController(), (IMAudioMessage) messageContent);
                } else if (messageContent instanceof IMImageMessage && mView.getGalleryView() != null && mView.getGalleryView().isViewPagerVisiable()
                        && checkImageOnShowList(((IMImageMessage) messageContent).getImageUrl())) {
                    // 大图浏览中如果出现当前图片撤回情况，弹框提示
                    String curChatName = conversationType == ConversationType.CHAT
                            && mConversationInfo != null ?
                            mConversationInfo.getDisplayTitle() : "";
                    String revokeText = ChatMessageHandlerUtil
                            .getOtherRevokeMessageText(revokedMessage, curChatName);
                    mView.showSingleButtonFragmentDialog("", revokeText, false);
                }
            }
        }
        onReceiveMessage(Arrays.asList(notification.message));
    }

    @Override
    public boolean isRentalCarEBK() {
        return mView.isRentalCarEBK();
    }

    @Override
    public boolean isIMPlusNew() {
        return mView.isIMPlusNew();
    }

    @Override
    public boolean isBaseBizChatPage() {
        return mView.isBaseBizChatPage();
    }

    /**
     * Builds a file picker intent. From KitKat on it sets one type and passes the type list as an
     * extra; earlier versions join the types into one string and drop its final separator
     * character. When no activity can handle the intent a toast is shown; otherwise the chooser
     * starts for result, which needs the view's context to be an Activity.
     */
    @Override
    public void chooseFile() {
        Intent intent = new Intent("");
        String[] fileTypes = new String[]{"", "", "", "", ""};

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType("");
            intent.putExtra("", fileTypes);
        } else {
            String mimeTypes = "";
            for (int i = 0, size = fileTypes.length; i < size; i++) {
                mimeTypes += fileTypes[i] + "";
            }
            intent.setType(mimeTypes.substring(0, mimeTypes.length() - 1));
        }
        intent.addCategory("");
        Intent wrapperIntent =
                Intent.createChooser(intent, IMTextUtil.getString(R.string.key_im_servicechat_filechooseapp));
        List<ResolveInfo> infos = mView.getContext().getPackageManager()
                .queryIntentActivities(intent, 0);
        if (infos == null || infos.size() <= 0) {
            ChatCommonUtil.showToast(R.string.imkit_file_choose_no_app);
        } else {
            ((Activity) mView.getContext()).startActivityForResult(wrapperIntent, 104);
        }
    }

    /**
     * Only shows a toast when offline; it does not stop the caller's request.
     */
    public void checkNetworkAndToast() {
        NetworkConnectReceiver.NetworkStatus network = NetworkConnectReceiver.getNetworkStatus(mView.getContext());
        if (network == NetworkConnectReceiver.NetworkStatus.NOT_CONNECTED) {
            ChatCommonUtil.showCommonErrorToast();
        }
    }

    @Override
    public ChatDetailContact.IView getView() {
        return mView;
    }

    @Override
    public String getSessionId() {
        return mView.getSessionId();
    }

    /**
     * Adds a local-only custom row marked SENT, with the current time as sent and received time
     * and as its message id, so a time of 123456 gives id "123456". It is appended without sorting
     * and may be dropped by the history filter in parseImkitChatsMessages.
     */
    @Override
    public void addUICustomMessage(String contactId, String sessionId, JSONObject container) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", contactId);
            jsonObject.put("", container);
            jsonObject.put("", sessionId);

            IMMessage ctMessage =
                    MessageBuilder.creatCustomMessage(conversationType, chatId,
                            jsonObject.toString());
            ctMessage.setSendStatus(MessageSendStatus.SENT);
            long cureentTimeStamp = ChatDateUtil.getCurrentCalendar().getTimeInMillis();
            ctMessage.setSentTime(cureentTimeStamp);
            ctMessage.setReceivedTime(cureentTimeStamp);
            ctMessage.setMessageId(String.valueOf(cureentTimeStamp));
            originMessages.addAll(parseImkitChatsMessages(Arrays.asList(ctMessage), false));
            refreshMessages();
        } catch (Exception e) {
            LogUtil.e("", e.getMessage());
        }

    }

    /**
     * Adds or updates a special UI row without a timestamp header. An existing copy is replaced in
     * place, or moved to the end when shouldReplaceOrigin is true. A new row whose session id
     * passes the check below replaces the previous such row in both lists, keeping one on screen.
     */
    @Override
    public void addUICustomMessage(String contactId, String sessionId, boolean isSelf,
            String time, String userInfo, JSONObject container, boolean shouldReplaceOrigin) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", contactId);
            jsonObject.put("", container);
            jsonObject.put("", sessionId);

            IMMessage ctMessage =
                    MessageBuilder.creatSpecialUIMessage(conversationType, chatId, isSelf,
                            time, jsonObject.toString(), System.currentTimeMillis(), userInfo);
            ImkitChatMessage chatMessage = parseImkitChatsMessage(ctMessage,
                    conversationType == ConversationType.GROUP_CHAT, isSelf);
            chatMessage.setNeedTimeStamp(false);
            int index = originMessages.indexOf(chatMessage);
            if (index > -1) {
                if (!shouldReplaceOrigin) {
                    originMessages.set(index, chatMessage);
                } else {
                    originMessages.remove(index);
                    originMessages.add(chatMessage);
                }
            } else {
                if (sessionId.equals("")) {
                    if (chatTrainOrderMessage != null) {
                        originMessages.remove(chatTrainOrderMessage);
                        uiMessages.remove(chatTrainOrderMessage);
                    }
                    chatTrainOrderMessage = chatMessage;
                }
                originMessages.add(chatMessage);
            }
            refreshMessages();
        } catch (Exception e) {
            LogUtil.e("", e.getMessage());
        }
    }

    /**
     * Builds a local-only system row already marked SENT and read, stamped with the current time;
     * it passes the history filter before being appended.
     */
    @Override
    public void addUICustomSysMessage(String title, String content, String submit,
            boolean notOpenHelp) {
        IMMessage ctMessage = new IMMessage();
        ctMessage.setPartnerJId(chatId);
        ctMessage.setMessageId("");
        ctMessage.setMessageDirection(MessageDirection.SEND);
        ctMessage.setConversationType(conversationType);
        ctMessage.setSendStatus(MessageSendStatus.SENT);
        ctMessage.setReceivedStatus(MessageReceivedStatus.READ);
        ctMessage.setBizType(String.valueOf(mView.getBizType()));
        ctMessage.setContent(IMCustomSysMessage.obtain(title, content, submit, notOpenHelp));
        long cureentTimeStamp = ChatDateUtil.getCurrentCalendar().getTimeInMillis();
        ctMessage.setSentTime(cureentTimeStamp);
        ctMessage.setReceivedTime(cureentTimeStamp);
        originMessages.addAll(parseImkitChatsMessages(Arrays.asList(ctMessage), false));
        refreshMessages();
    }

    /**
     * The placeholder is built once with the largest long value as its time and flagged
     * stay-on-top, so new messages are inserted in front of it; later calls append the same
     * instance again.
     */
    @Override
    public void addUITypingMessage(String contactId, String sessionId, boolean isSelf, String time, JSONObject container) {
        try {
            if (typingMessage == null) {// 顶楼Typing消息
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("", contactId);
                jsonObject.put("", container);
                jsonObject.put("", sessionId);

                IMMessage ctMessage = MessageBuilder.creatSpecialUIMessage(conversationType, chatId, isSelf,
                        time, jsonObject.toString(), Long.MAX_VALUE, "");
                typingMessage = parseImkitChatsMessage(ctMessage, conversationType == ConversationType.GROUP_CHAT, isSelf);
                typingMessage.setNeedTimeStamp(false);
                typingMessage.setStayOnTop(true);
            }
            originMessages.addAll(Arrays.asList(typingMessage));
            refreshMessages();
        } catch (Exception e) {
            LogUtil.e("", e.getMessage());
        }
    }

    @Override
    public void addUIWaitingMessage(String contactId, String sessionId, boolean isSelf,
            String time, JSONObject container) {
        // A waiting notice is a special UI row with no user info that never replaces an earlier
        // copy.
        addUICustomMessage(contactId, sessionId, isSelf, time, "", container, false);
    }

    /**
     * Sends a call status as a custom message whose payload holds the thread id and an inner
     * object with the call id and the VoIP status code.
     */
    @Override
    public void sendP2PAudioMessage(String threadId, String callId, VoIPMessageType voipMsgType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", threadId);
            jsonObject.put("", "");

            JSONObject backExt = new JSONObject();
            backExt.put("", callId);
            backExt.put("", voipMsgType.getStatusCode());
            jsonObject.put("", backExt);
            sendMessage(MessageBuilder.creatCustomMessage(conversationType, chatId,
                    jsonObject.toString()));
        } catch (Exception e) {
            LogUtil.e("", e.getMessage());
        }
    }

    /**
     * Only the cached conversation is updated, and only when one exists.
     */
    @Override
    public void updateConversationBlockStatus(boolean isBlock) {
        if (mConversationInfo != null)
            mConversationInfo.setIsBlock(isBlock);
    }

    /**
     * Matches the revoked URL against the large URLs of the last message-based gallery list; a
     * missing list or empty URL gives false.
     */
    private boolean checkImageOnShowList(String url) {
        if (imageUrls != null && !TextUtils.isEmpty(url)) {
            for (ImageItem item : imageUrls) {
                if (item != null && TextUtils.equals(item.largeUrl, url)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void sendGetCommonFAQ(String key, IMResultCallBack<JSONObject> callBack) {
        mView.sendGetCommonFAQ(true, key, callBack);
    }

    /**
     * Opens a gallery from plain URLs, using each URL for both sizes; null or empty lists and a
     * detached thumbnail do nothing.
     */
    @Override
    public void browseImages(View thumbView, List<String> images, int position) {
        if (images != null && images.size() > 0) {
            List<IMImageItem> imageItems = new ArrayList<>();
            for (String url : images) {
                IMImageItem imgItem = new IMImageItem();
                imgItem.smallUrl = url;
                imgItem.largeUrl = url;
                imageItems.add(imgItem);
            }
            if (thumbView != null && thumbView.getContext() != null) {
                mView.showImagesGallery(
                        thumbView, imageItems, position);
            }
        }
    }

    /**
     * Wraps a message with group flag, the view's session id and sender info. A system message of
     * type value 1007 that is not from self is kept only when its JSON flag is true; a parse
     * failure logs and returns null. Callers must therefore handle null unless isSelf is true.
     */
    public ImkitChatMessage parseImkitChatsMessage(IMMessage ctChatMessage, boolean isGroup, boolean isSelf) {
        ImkitChatMessage imkitChatsMessage = ImkitChatMessage.parse(ctChatMessage);
        imkitChatsMessage.setGroupChat(isGroup);
        imkitChatsMessage.setBindSessionId(mView.getSessionId());
        imkitChatsMessage.setUserInfo(getChatUserInfo(ctChatMessage.getSenderJId()));

        IMMessageContent content = ctChatMessage.getContent();
        if (!isSelf && content != null && content instanceof IMSystemMessage && ((IMSystemMessage) content).getType().getValue() == 1007) {
            boolean syncStatus = false;
            try {
                JSONObject json = new JSONObject(((IMSystemMessage) content).getContent());
                syncStatus = json.optBoolean("", false);
            } catch (Exception e) {
                CTChatLogWriteUtil.logExceptionMessage(e, "");
                return null;
            }
            if (!syncStatus) return null;
        }

        return imkitChatsMessage;
    }

    public List<ImkitChatMessage> parseImkitChatsMessages(List<IMMessage> messages, boolean needAutoSendMessage) {
        // Uses the default of false for isLatestMessage.
        return parseImkitChatsMessages(messages, needAutoSendMessage, false);
    }

    // needAutoSendMessage 为 true 时自动重发处于发送中状态的消息
    public List<ImkitChatMessage> parseImkitChatsMessages(List<IMMessage> messages, boolean needAutoSendMessage, boolean isLatestMessage) {
        List<ImkitChatMessage> parsedMessages = new ArrayList<>();
        if (messages == null) return parsedMessages;
        boolean isGroupChat = conversationType == ConversationType.GROUP_CHAT;
        for (IMMessage message : messages) {
            if (message == null) {
                continue;
            }
            final String msgId = message.getMessageId();
            final long sendTime = message.getReceivedTime();
            // The view's last stored message is fetched again for every message in the batch.
            IMMessage lastMsg = mView.getLastMsgInDB();
            if (lastMsg != null) {
                final String lastMsgId = lastMsg.getMessageId();
                final long lastMsgSendTime = lastMsg.getReceivedTime();
                // While history is hidden, a message not newer than the last stored one is
                // skipped. Example: last id "m200" received at 500, message id "m150" received at
                // 600; if both ids pass effectiveID, "m150" sorts before "m200" and the message is
                // skipped despite its later time.
                if (!mView.checkShowHistoryMessage() &&
                        ((IMLibUtil.effectiveID(msgId) && IMLibUtil.effectiveID(lastMsgId) && msgId.compareTo(lastMsgId) <= 0) || sendTime <= lastMsgSendTime)) {
                    continue;
                }
            }
            ImkitChatMessage msg = parseImkitChatsMessage(message, isGroupChat, false);
            if (msg == null) {
                continue;
            }
            if (needAutoSendMessage && msg.getSendStatus() == MessageSendStatus.SENDING) {
                Map<String, Object> tag = new HashMap<>();
                tag.put("", "");
                tag.put("", msg.getLocalId());
                tag.put("", msg.getBizType());
                tag.put("", msg.getPartnerJId());
                tag.put("", mView.currentChatStatus());
                IMActionLogUtil.logCode("", tag);

                mView.reSendChatMessage(msg, true);
            }
            parsedMessages.add(msg);
            Map<String, String> tagsMap = new HashMap<String, String>();
            tagsMap.put("", message.getMessageId());
            tagsMap.put("", "");
            IMActionLogUtil.logDevTrace("", tagsMap);
        }
        return parsedMessages;
    }

    /**
     * Builds or returns cached display info for a sender; an empty jid gives null. New entries
     * start with a default name and an empty avatar.
     */
    public ChatUserManager.ChatUserInfo getChatUserInfo(String partnerJid) {
        if (TextUtils.isEmpty(partnerJid)) return null;
        String currentUId = IMSDK.getService(IMLoginService.class).currentAccount();
        ChatUserManager.ChatUserInfo userInfo = userInfosMap.get(partnerJid);

        if (userInfo == null) {
            userInfo = new ChatUserManager.ChatUserInfo(Utils.getUserName(partnerJid, null), ""); //初始化
            IMLoginInfo loginInfo = IMSDK.getService(IMLoginService.class).currentLoginInfo();
            // In one-to-one chats the current user's entry comes from login info and returns
            // before caching, so it is rebuilt on every call. Others prefer SDK user info, then
            // the stored conversation's title and avatar.
            if (conversationType == ConversationType.CHAT) {
                if (StringUtil.equalsIgnoreCase(partnerJid, currentUId)) {
                    userInfo.userName = Utils.getUserName(partnerJid,
                            loginInfo == null ? "" : loginInfo.getNickName());
                    userInfo.avatar = loginInfo != null ? loginInfo.getAvatar() : "";
                    return userInfo;
                }
                IMConversation _conversation = CTChatConversationDbStore.instance()
                        .conversationInfo(chatId, false);
                IMUserInfo sdkUserInfo = IMSDK.getService(IMUserService.class).userInfo(partnerJid);
                if (sdkUserInfo != null) {
                    userInfo.userName = Utils.getUserName(partnerJid,
                        sdkUserInfo.getDisPlayPersonName());
                    userInfo.nickName = Utils.getUserName(partnerJid,
                            sdkUserInfo.getNick());
                    userInfo.avatar = sdkUserInfo.getPortraitUrl();
                } else if (_conversation != null) {
                    userInfo.userName = Utils.getUserName(partnerJid,
                            _conversation.getDisplayTitle());
                    userInfo.nickName = Utils.getUserName(partnerJid, "");
                    userInfo.avatar = _conversation.getAvatarUrl();
                }
            } else if (conversationType == ConversationType.GROUP_CHAT) {
                IMGroupMember m = CTChatGroupMemberDbStore.instance().getGrogupMember(chatId,
                        partnerJid);
                if (m != null) {
                    userInfo.userName = Utils.getUserName(partnerJid, m.getDisPlayPersonName());
                    userInfo.nickName = Utils.getUserName(partnerJid, m.getNick());
                    userInfo.avatar = m.getPortraitUrl();
                    userInfo.isLeader = UserRoleV2Util.isVLeaderOrTalent(m.getUserRole());
                }
                if (StringUtil.equalsIgnoreCase(partnerJid, currentUId)) {
                    userInfo.userName = Utils.getUserName(partnerJid,
                            loginInfo == null ? "" : loginInfo.getNickName());
                    userInfo.avatar = loginInfo != null ? loginInfo.getAvatar() : "";
                }
            }
            userInfosMap.put(partnerJid, userInfo);
        }
        return userInfo;
    }

    @Override
    public boolean checkStayOnQStatus() {
        return mView.checkStayOnQStatus();
    }

    @Override
    public SpecialNickConfig.SpecialNickModel specializeMsgSenderNick() {
        return mView.specializeMsgSenderNick();
    }

    @Override
    public void clearUserInfoMap() {
        // Clears the cache so the next lookups rebuild entries from current data.
        if (userInfosMap == null) {
            userInfosMap = new ConcurrentHashMap<>();
        } else {
            userInfosMap.clear();
        }
    }

    /**
     * Rewrites a message as a new outgoing one in this chat: ids are cleared so sendMessageOnUI
     * assigns a new local id, and the sender becomes the current account before it is inserted and
     * sent.
     */
    @Override
    public void shareChatMessage(IMMessage message) {
        message.setPartnerJId(chatId);
        message.setMessageId("");
        message.setLocalId(null);
        message.setId(null);
        message.setConversationType(conversationType);
        message.setMessageDirection(MessageDirection.SEND);
        message.setSenderJId(IMSDK.getService(IMLoginService.class).currentAccount());
        sendMessage(message, true, false, null);
    }

    @Override
    public void updateAIToken(String tokenMsg, String sessionId) {
        mView.updateAIToken(tokenMsg, sessionId);
    }

    @Override
    public void checkNewMessages() {
        // An empty list has nothing to rebuild, so no refresh starts.
        if (originMessages.size() == 0) {
            return;
        }
        refreshMessages();
    }

    @Override
    public void getThreadInfo(final String threadId) {
        // Requests thread info with no callback, so nothing in this class handles the result.
        IMSDK.getService(IMConversationService.class).fetchThreadInfo(threadId, null);
    }

    /**
     * Looks up only the current user's group member record on a network thread and posts it with
     * success true, even when the record is null.
     */
    @Override
    public void getMembersInfo() {
        // 只获取自己的信息
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                String currentUId = IMSDK.getService(IMLoginService.class).currentAccount();
                IMGroupMember selfInfo = IMSDK.getService(IMGroupService.class).groupMember(currentUId, chatId);
                EventBusManager.postOnUiThread(new LoadMemberInfoEvent(true, selfInfo));
            }
        });
    }

    @Override
    public void appendReceiveMessage(final List<IMMessage> messages) {
        // Messages appended by the caller take the same merge path as messages pushed by the SDK.
        onReceiveMessage(messages);

    }
}
