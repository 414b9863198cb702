package ctrip.android.imlib.sdk.model;

/**
 * A message of a conversation was recalled at timestamp.
 */
public class IMRevokeMessageNotification {
    public IMConversation conversation;
    public IMMessage message;
    public long timestamp;

    public IMRevokeMessageNotification(IMConversation conversation, IMMessage message, long timestamp) {
        this.conversation = conversation;
        this.message = message;
        this.timestamp = timestamp;
    }
}
