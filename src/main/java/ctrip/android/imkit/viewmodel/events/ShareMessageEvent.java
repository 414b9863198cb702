package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;

/**
 * A message was shared into the chat with chatId.
 */
public class ShareMessageEvent {
    public String chatId;
    public ImkitChatMessage ctChatMessage;

    public ShareMessageEvent(String chatId, ImkitChatMessage ctChatMessage) {
        this.chatId = chatId;
        this.ctChatMessage = ctChatMessage;
    }
}
