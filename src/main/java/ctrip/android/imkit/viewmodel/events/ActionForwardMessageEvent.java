package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The user forwards a message from its pop menu.
 */
public class ActionForwardMessageEvent {
    public IMMessage ctChatMessage;

    public ActionForwardMessageEvent(IMMessage ctChatMessage) {
        this.ctChatMessage = ctChatMessage;
    }
}
