package ctrip.android.imlib.sdk.msg;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The chat SDK's messaging: listeners per conversation, recall and typing state.
 */
public interface IMChatService {
    void addChatListener(IMChatManagerListener listener, String conversationId);

    void removeChatListener(IMChatManagerListener listener, String conversationId);

    /** Recalls a sent message; on success the callback gets the recall notice that takes its place. */
    void revokeMessage(IMMessage message, IMResultCallBack<IMMessage> callBack);

    void sendTypingStatus(int typingStatus, String toId, ConversationType conversationType);
}
