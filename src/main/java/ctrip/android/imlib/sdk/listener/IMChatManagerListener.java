package ctrip.android.imlib.sdk.listener;

import java.util.List;

import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification;

/**
 * Told about the messages, typing states, read receipts and recalls of one conversation.
 */
public interface IMChatManagerListener {
    void onReceiveMessage(List<IMMessage> messages);

    void onReceiveTypingMessage(int typingStatus, String conversationID, String senderJID);

    void onReceiveMessageReceipt(String chatId, String msgId, long timestamp);

    void onRecvRevokeMessageNotification(IMRevokeMessageNotification notification);

    void onMessageSyncStatusChange(int status, boolean isInit);
}
