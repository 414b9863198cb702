package ctrip.android.imkit.viewmodel.events;

/**
 * The vendor answered a customer's request to chat: whether the answer went through, whether the vendor
 * accepted, and the chat session.
 */
public class ActionRespondeChatApply {
    public String chatId;
    public boolean success;
    public boolean isAccept;
    public String sessionId;
}
