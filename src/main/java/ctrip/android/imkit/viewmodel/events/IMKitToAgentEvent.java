package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;

/**
 * The customer asked, from a message, to be passed to an agent, with the reason.
 */
public class IMKitToAgentEvent {
    private final ImkitChatMessage originMsg;
    private final String reason;

    public IMKitToAgentEvent(ImkitChatMessage originMsg, String reason) {
        this.originMsg = originMsg;
        this.reason = reason;
    }

    public ImkitChatMessage getOriginMsg() {
        return originMsg;
    }

    public String getReason() {
        return reason;
    }
}
