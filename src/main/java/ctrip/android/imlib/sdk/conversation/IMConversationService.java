package ctrip.android.imlib.sdk.conversation;

import java.util.List;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.listener.IMConversationManagerListener;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMThreadInfo;

/**
 * The chat SDK's conversations: their messages in the local store, read state, and sync with the server.
 */
public interface IMConversationService {
    void addConversationListener(IMConversationManagerListener listener, String conversationId);

    void removeConversationListener(IMConversationManagerListener listener, String conversationId);

    /** The latest messages of the conversation in the local store, oldest first. */
    void latestMessagesInConversation(String conversationId, int limit, IMResultCallBack<List<IMMessage>> callBack);

    /** The stored messages of the conversation before the given one (null: the latest ones), at most limit. */
    List<IMMessage> messagesInConversation(String conversationId, IMMessage beforeMessage, int limit);

    /** Pulls the latest messages of the conversation from the server. */
    void fetchLatestMessagesInConversation(String conversationId, int limit, IMResultCallBack<List<IMMessage>> callBack);

    /** Messages older than the given one, oldest first. */
    void fetchHistoryMessagesInConversation(String conversationId, IMMessage oldestMessage, int limit, IMResultCallBack<List<IMMessage>> callBack);

    void fetchConversationInfo(String conversationId, boolean withLatestMessage, IMResultCallBack<IMConversation> callBack);

    /** The stored conversation (with its latest message if asked), or null. */
    IMConversation converstaionInfo(String conversationId, boolean withLatestMessage);

    void fetchThreadInfo(String threadId, IMResultCallBack<IMThreadInfo> callBack);

    boolean deleteMessage(IMMessage message);

    /** Stores a message (new, or an update of the stored one); the callback gets the message. */
    void saveMessageToLocal(IMMessage message, IMResultCallBack callBack, boolean needNotify);

    void markLocalMessagesReadInConversation(String conversationId, IMResultCallBack callBack, boolean needNotify);

    void sendReadReceiptRequest(String conversationId, IMResultCallBack callBack);
}
