package ctrip.android.imlib.sdk.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageStatus;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification;
import ctrip.android.imlib.sdk.model.IMVideoMessage;
import ctrip.android.imlib.sdk.msg.IMSendMessageManager;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * Messaging per conversation: keeps the conversation's listeners and sends, recalls and typing states through
 * IMSendMessageManager (over the chat connection, else over HTTP).
 */
public class IMChatManager extends IMManager implements IMChatService {

    private static IMChatManager instance;

    private final Map<String, List<IMChatManagerListener>> listeners = new HashMap<>();

    /** The send callbacks of the messages under way, by local id, told when the server's ack comes. */
    private final Map<String, IMSendMessageCallBack> sendCallBacks = new ConcurrentHashMap<>();

    /** Received messages held back until the page's own message is stored (checkAndInsertCachedReceiptMsg). */
    private final List<IMMessage> cachedReceiptMessages = new ArrayList<>();
    /** How long an own message still on its way holds back the answers to it. */
    private static final long HOLD_RECEIPT_MILLIS = 60 * 1000;

    public static synchronized IMChatManager instance() {
        if (instance == null) {
            instance = new IMChatManager();
        }
        return instance;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    private static String key(String conversationId) {
        return conversationId == null ? "" : conversationId.toLowerCase();
    }

    @Override
    public void addChatListener(IMChatManagerListener listener, String conversationId) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            List<IMChatManagerListener> list = listeners.get(key(conversationId));
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(key(conversationId), list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    @Override
    public void removeChatListener(IMChatManagerListener listener, String conversationId) {
        synchronized (listeners) {
            List<IMChatManagerListener> list = listeners.get(key(conversationId));
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    private List<IMChatManagerListener> listenersOf(String conversationId) {
        synchronized (listeners) {
            List<IMChatManagerListener> list = listeners.get(key(conversationId));
            return list == null ? new ArrayList<IMChatManagerListener>() : new ArrayList<>(list);
        }
    }

    /**
     * A message came from the chat server: it is stored with its conversation row and its conversation's listeners
     * get it. While an own message of the conversation is still on its way (an answer may come before the
     * question's send result), the message is held back until the own message is stored
     * (checkAndInsertCachedReceiptMsg).
     */
    public void triggerMessageReceiveEvent(IMMessage message) {
        if (message == null) {
            return;
        }
        if (message.getMessageDirection() == MessageDirection.RECEIVE) {
            synchronized (cachedReceiptMessages) {
                if (CTChatMessageDbStore.instance().containMessageSendingForConversation(message.getPartnerJId(),
                        System.currentTimeMillis() - HOLD_RECEIPT_MILLIS)) {
                    cachedReceiptMessages.add(message);
                    return;
                }
            }
        }
        deliverReceivedMessage(message);
    }

    private void deliverReceivedMessage(IMMessage message) {
        CTChatMessageDbStore.instance().insertMessage(message);
        updateConversation(message);
        List<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        for (IMChatManagerListener listener : listenersOf(message.getPartnerJId())) {
            listener.onReceiveMessage(messages);
        }
    }

    /**
     * The conversation row of a sent or received message: made with its first message, then its last-message time
     * moves on with each message.
     */
    private static void updateConversation(IMMessage message) {
        String time = String.valueOf(IMLibUtil.messageTimeStamp(message));
        CTChatConversationDbStore store = CTChatConversationDbStore.instance();
        if (store.conversationForId(message.getPartnerJId(), false, false) != null) {
            store.updateLastMsgAtForConversationId(message.getPartnerJId(), time);
            return;
        }
        IMConversation conversation = new IMConversation();
        conversation.setPartnerId(message.getPartnerJId());
        conversation.setType(message.getConversationType() == ConversationType.GROUP_CHAT ? "groupchat" : "chat");
        conversation.setBizType((int) StringUtil.toLong(message.getBizType()));
        conversation.setCreateTime(time);
        conversation.setLastActivityTime(time);
        conversation.setChatMessage(message);
        store.insertConversation(conversation);
    }

    public void triggerTypingMessageReceiveEvent(int typingStatus, String senderJId, IMMessage message) {
        if (message == null) {
            return;
        }
        for (IMChatManagerListener listener : listenersOf(message.getPartnerJId())) {
            listener.onReceiveTypingMessage(typingStatus, message.getPartnerJId(), senderJId);
        }
    }

    public void triggerMessageRevoke(IMRevokeMessageNotification notification) {
        if (notification == null || notification.message == null) {
            return;
        }
        for (IMChatManagerListener listener : listenersOf(notification.message.getPartnerJId())) {
            listener.onRecvRevokeMessageNotification(notification);
        }
    }

    /**
     * Sends a message by its content (its conversation row made or moved on first): files go up first, then the
     * message goes over the chat connection (its ack comes through triggerSendMessageAckEvent) or, with no
     * connection, over HTTP.
     */
    public void sendMessage(IMMessage message, IMSendMessageCallBack callBack) {
        if (message == null) {
            return;
        }
        updateConversation(message);
        final String localId = message.getLocalId();
        final IMSendMessageCallBack pageCallBack = callBack;
        callBack = new IMSendMessageCallBack() {
            @Override
            public void onSent(IMMessage sent, MessageSendStatus status, String messageId) {
                if (status != MessageSendStatus.SENDING && localId != null) {
                    sendCallBacks.remove(localId);
                }
                if (status != MessageSendStatus.SENDING) {
                    checkAndInsertCachedReceiptMsg();
                }
                if (pageCallBack != null) {
                    pageCallBack.onSent(sent, status, messageId);
                }
            }
        };
        if (localId != null) {
            sendCallBacks.put(localId, callBack);
        }
        IMSendMessageManager sender = IMSendMessageManager.instance();
        IMMessageContent content = message.getContent();
        if (content instanceof IMImageMessage) {
            sender.sendImageMessage(message, callBack);
        } else if (content instanceof IMAudioMessage) {
            sender.sendAudioMessage(message, callBack);
        } else if (content instanceof IMCardMessage) {
            sender.sendCardMessage(message, callBack);
        } else if (content instanceof IMFileMessage) {
            sender.sendFileMessage(message, callBack);
        } else if (content instanceof IMVideoMessage) {
            sender.sendVideoMessage(message, callBack);
        } else {
            sender.sendMessageWithTcpPipe(message, callBack);
        }
    }

    /**
     * The chat server acknowledged a sent message (or it timed out): its state goes to the store and to the
     * message's send callback, which is then done.
     */
    public void triggerSendMessageAckEvent(IMMessage message) {
        if (message == null) {
            return;
        }
        MessageSendStatus status = message.getSendStatus();
        if (status == MessageSendStatus.TIMEOUT) {
            // no ack over the chat connection in time: the message goes again over HTTP
            IMSendMessageManager.instance().sendMessageWithHttpPipe(message,
                    message.getLocalId() == null ? null : sendCallBacks.remove(message.getLocalId()));
            return;
        }
        List<String> values = new ArrayList<>();
        values.add(message.getMessageId());
        values.add(String.valueOf(message.getSentTime()));
        values.add(String.valueOf((status == MessageSendStatus.SENT ? MessageStatus.SENT : MessageStatus.ERROR).getValue()));
        CTChatMessageDbStore.instance().updateRecordForConversationId(message.getPartnerJId(), message.getLocalId(), values);
        IMSendMessageCallBack callBack = message.getLocalId() == null ? null : sendCallBacks.remove(message.getLocalId());
        if (callBack != null) {
            callBack.onSent(message, status, message.getMessageId());
        }
    }

    /**
     * Messages received while the page's own message was still on its way are held here; once the page's
     * message is stored they are stored after it and handed to their chats' listeners, keeping the order.
     */
    public void checkAndInsertCachedReceiptMsg() {
        List<IMMessage> cached;
        synchronized (cachedReceiptMessages) {
            if (cachedReceiptMessages.isEmpty()) {
                return;
            }
            cached = new ArrayList<>(cachedReceiptMessages);
            cachedReceiptMessages.clear();
        }
        for (IMMessage message : cached) {
            deliverReceivedMessage(message);
        }
    }

    @Override
    public void revokeMessage(IMMessage message, IMResultCallBack<IMMessage> callBack) {
        IMSendMessageManager.instance().revokeMessage(message, callBack);
    }

    @Override
    public void sendTypingStatus(int typingStatus, String toId, ConversationType conversationType) {
        IMSendMessageManager.instance().sendTypingMessageToUserId(toId, typingStatus, conversationType);
    }
}
