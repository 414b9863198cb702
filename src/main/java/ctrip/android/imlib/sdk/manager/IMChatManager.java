package ctrip.android.imlib.sdk.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.msg.IMChatService;

/**
 * Messaging per conversation: keeps the conversation's listeners. Recall and typing state go to the chat
 * server, which does not exist here: a recall answers FAILED and typing states are not sent (plain stand-in).
 */
public class IMChatManager extends IMManager implements IMChatService {

    private static IMChatManager instance;

    private final Map<String, List<IMChatManagerListener>> listeners = new HashMap<>();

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

    @Override
    public void revokeMessage(IMMessage message, IMResultCallBack<IMMessage> callBack) {
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
        }
    }

    @Override
    public void sendTypingStatus(int typingStatus, String toId, ConversationType conversationType) {
    }
}
