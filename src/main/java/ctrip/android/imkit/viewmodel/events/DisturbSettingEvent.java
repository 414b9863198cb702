/*
 * Carries the conversation id, whether it is a group chat, and the new do-not-disturb state.
 */
package ctrip.android.imkit.viewmodel.events;

/**
 * The do-not-disturb setting of a conversation changed.
 */
public class DisturbSettingEvent {
    public String chatId;
    public boolean isGroupChat;
    /**
     * The new setting after the change.
     */
    public boolean isBlock;

    public DisturbSettingEvent(String chatId, boolean isGroupChat, boolean isBlock) {
        this.chatId = chatId;
        this.isGroupChat = isGroupChat;
        this.isBlock = isBlock;
    }
}
