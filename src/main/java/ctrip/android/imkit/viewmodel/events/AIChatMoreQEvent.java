package ctrip.android.imkit.viewmodel.events;

/**
 * Asks the chat page for more robot questions (of the given kind).
 */
public class AIChatMoreQEvent {
    public int type;
    public String chatId;

    public AIChatMoreQEvent(int type, String chatId) {
        this.type = type;
        this.chatId = chatId;
    }
}
