package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMConversation;

/**
 * Conversation info loaded; fromServer is set when it was fetched again.
 */
public class GetConversationEvent {
    public IMConversation conversationInfo;
    public boolean fromServer;

    public GetConversationEvent(IMConversation conversationInfo, boolean fromServer) {
        this.conversationInfo = conversationInfo;
        this.fromServer = fromServer;
    }
}
