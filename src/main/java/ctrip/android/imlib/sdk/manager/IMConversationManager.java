/*
 * Serves conversation and message queries from the local message, conversation and thread stores,
 * and keeps per-conversation listeners to tell of changes. Listener lists are keyed by the
 * lower-cased conversation id, so ids that differ only in case share listeners. Each notification
 * walks a copy of a list, so a listener may add or remove itself while it is being told. Every
 * callback runs at once on the calling thread: SUCCESS when the store returned something, FAILED
 * when it returned null.
 */
package ctrip.android.imlib.sdk.manager;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatThreadDbStore;
import ctrip.android.imlib.sdk.listener.IMConversationManagerListener;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMThreadInfo;

/**
 * Conversations on the local message and conversation stores. There is no chat server here: pulling
 * from it and read receipts to it answer FAILED (plain stand-in where the SDK talks to the server).
 */
public class IMConversationManager extends IMManager implements IMConversationService {

    /**
     * Created lazily by instance() under the class lock.
     */
    private static IMConversationManager instance;

    /**
     * Listener lists by key(conversationId); every access synchronizes on this map.
     */
    private final Map<String, List<IMConversationManagerListener>> listeners = new HashMap<>();

    /**
     * The method is synchronized, so two threads calling it at the same time still get one shared
     * instance.
     */
    public static synchronized IMConversationManager instance() {
        if (instance == null) {
            instance = new IMConversationManager();
        }
        return instance;
    }

    @Override
    public void doOnStart() {
    }

    /**
     * Drops every listener of every conversation; the singleton stays, so later adds start from
     * empty lists.
     */
    @Override
    public void reset() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * A null id becomes the empty key. Lower-casing uses the default locale, so "ABC" and "abc"
     * share one list.
     */
    private static String key(String conversationId) {
        return conversationId == null ? "" : conversationId.toLowerCase();
    }

    @Override
    public void addConversationListener(IMConversationManagerListener listener, String conversationId) {
        // A null listener is not stored, so notifying never meets a null entry.
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            List<IMConversationManagerListener> list = listeners.get(key(conversationId));
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(key(conversationId), list);
            }
            // Adding the same listener twice keeps one entry, so it is told once per event.
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    @Override
    public void removeConversationListener(IMConversationManagerListener listener, String conversationId) {
        // An unknown id or a listener never added does nothing; an emptied list stays in the map.
        synchronized (listeners) {
            List<IMConversationManagerListener> list = listeners.get(key(conversationId));
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    /**
     * The copy is taken under the lock and returned, so callers notify outside the lock. An
     * unknown id gives an empty list.
     */
    private List<IMConversationManagerListener> listenersOf(String conversationId) {
        synchronized (listeners) {
            List<IMConversationManagerListener> list = listeners.get(key(conversationId));
            return list == null ? new ArrayList<IMConversationManagerListener>() : new ArrayList<>(list);
        }
    }

    /**
     * Conversations changed (a new last message, a recall): the listeners of each are told.
     */
    public void triggerConversationChangeEvent(List<IMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        // Each listener gets the whole list once for every entry it listens to. A listener on both
        // A and B is told twice with [A, B].
        for (IMConversation conversation : conversations) {
            // Null entries are skipped, but they stay in the list the listeners receive.
            if (conversation == null) {
                continue;
            }
            for (IMConversationManagerListener listener : listenersOf(conversation.getPartnerId())) {
                listener.onConversationChanged(conversations);
            }
        }
    }

    @Override
    public void latestMessagesInConversation(String conversationId, int limit, IMResultCallBack<List<IMMessage>> callBack) {
        // An empty list from the store still answers SUCCESS; only null gives FAILED, with null
        // data.
        List<IMMessage> messages = CTChatMessageDbStore.instance().latestMessagesForConversationAndLimit(conversationId, limit);
        if (callBack != null) {
            callBack.onResult(messages != null ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED, messages, null);
        }
    }

    @Override
    public List<IMMessage> messagesInConversation(String conversationId, IMMessage beforeMessage, int limit) {
        // With no anchor, this returns the newest messages. Otherwise paging goes by the anchor's
        // sent time, not its id.
        if (beforeMessage == null) {
            return CTChatMessageDbStore.instance().latestMessagesForConversationAndLimit(conversationId, limit);
        }
        return CTChatMessageDbStore.instance().messagesBeforeTimestampForConversationAndLimit(conversationId, limit,
                beforeMessage.getSentTime());
    }

    @Override
    public void fetchLatestMessagesInConversation(String conversationId, int limit, IMResultCallBack<List<IMMessage>> callBack) {
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
        }
    }

    @Override
    public void fetchHistoryMessagesInConversation(String conversationId, IMMessage oldestMessage, int limit, IMResultCallBack<List<IMMessage>> callBack) {
        // With no oldest message, Long.MAX_VALUE as the bound lets every sent time pass, so paging
        // starts from the newest stored messages.
        long before = oldestMessage != null ? oldestMessage.getSentTime() : Long.MAX_VALUE;
        List<IMMessage> messages = CTChatMessageDbStore.instance().messagesBeforeTimestampForConversationAndLimit(conversationId, limit, before);
        if (callBack != null) {
            callBack.onResult(messages != null ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED, messages, null);
        }
    }

    @Override
    public void fetchConversationInfo(String conversationId, boolean withLatestMessage, IMResultCallBack<IMConversation> callBack) {
        // Reads the local store only; FAILED means the store had no conversation for that id.
        IMConversation conversation = converstaionInfo(conversationId, withLatestMessage);
        if (callBack != null) {
            callBack.onResult(conversation != null ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED, conversation, null);
        }
    }

    @Override
    public IMConversation converstaionInfo(String conversationId, boolean withLatestMessage) {
        return CTChatConversationDbStore.instance().conversationInfo(conversationId, withLatestMessage);
    }

    @Override
    public void fetchThreadInfo(String threadId, IMResultCallBack<IMThreadInfo> callBack) {
        // Reads the local thread store only; a null from it answers FAILED with null data.
        IMThreadInfo threadInfo = CTChatThreadDbStore.instance().threadForId(threadId);
        if (callBack != null) {
            callBack.onResult(threadInfo != null ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED, threadInfo, null);
        }
    }

    @Override
    public boolean deleteMessage(IMMessage message) {
        if (message == null) {
            return false;
        }
        // A message with a server id is deleted by that id. One whose id is null or empty falls
        // back to its local id. The store's result is returned as is.
        if (!TextUtils.isEmpty(message.getMessageId())) {
            return CTChatMessageDbStore.instance().deleteMessageWithMessageId(message, message.getMessageId());
        }
        return CTChatMessageDbStore.instance().deleteMessageWithLocalId(message.getLocalId());
    }

    /**
     * Stores the like state the message's extension now holds.
     */
    public void updateMsgLocalExtLikeStatusInConversation(IMMessage message) {
        CTChatMessageDbStore.instance().updateMsgExtendForConversationAndMsgId(message);
    }

    @Override
    public void markLocalMessagesReadInConversation(String conversationId, IMResultCallBack callBack, boolean needNotify) {
        // The read flags are updated before any notify, so listeners told below see the
        // conversation as the store now holds it.
        boolean done = CTChatMessageDbStore.instance().updateAllMessageReadedForConversation(conversationId);
        // Listeners are told even when the update failed, unlike saveMessageToLocal, which
        // notifies only after a successful insert.
        if (needNotify) {
            IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(conversationId);
            // Without a stored conversation nobody is notified, but the callback below still
            // answers.
            if (conversation != null) {
                List<IMConversation> changed = new ArrayList<>();
                changed.add(conversation);
                for (IMConversationManagerListener listener : listenersOf(conversationId)) {
                    listener.onConversationChanged(changed);
                }
            }
        }
        // The callback carries no data; its code reflects only the read-flag update.
        if (callBack != null) {
            callBack.onResult(done ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED, null, null);
        }
    }

    /**
     * The stored message of the given server id, or null.
     */
    public IMMessage searchLocalMsgById(String messageId) {
        // A null or empty id gives null without touching the store.
        return android.text.TextUtils.isEmpty(messageId) ? null : CTChatMessageDbStore.instance().messageForId(messageId);
    }

    @Override
    public void saveMessageToLocal(IMMessage message, IMResultCallBack callBack, boolean needNotify) {
        boolean done = CTChatMessageDbStore.instance().insertMessage(message);
        // Notification goes through triggerConversationChangeEvent, keyed by the stored
        // conversation's partner id.
        if (done && needNotify) {
            IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(message.getPartnerJId());
            if (conversation != null) {
                List<IMConversation> changed = new ArrayList<>();
                changed.add(conversation);
                triggerConversationChangeEvent(changed);
            }
        }
        if (callBack != null) {
            // The callback receives the message passed in, on SUCCESS and on FAILED alike.
            callBack.onResult(done ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED, message, null);
        }
    }

    @Override
    public void sendReadReceiptRequest(String conversationId, IMResultCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
        }
    }
}
