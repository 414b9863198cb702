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

    /** The chat server's recall notice for a stored message: its conversation from the store, at the notice's time. */
    public IMRevokeMessageNotification(org.jivesoftware.smack.packet.Message notice, IMMessage message) {
        this(ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore.instance().conversationInfo(message.getPartnerJId(), false),
                message, parseTime(notice.getCreateTime()));
    }

    private static long parseTime(String time) {
        try {
            return Long.parseLong(time);
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }
}
