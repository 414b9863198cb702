package ctrip.android.imkit.viewmodel.events;

/**
 * The customer disliked a robot answer in the chat (with a reason).
 */
public class ActionQAUnlikeEvent {
    public String chatId;
    public String reason;

    public ActionQAUnlikeEvent(String chatId, String reason) {
        this.chatId = chatId;
        this.reason = reason;
    }
}
