package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The user deletes a message from its pop menu.
 */
public class ActionDeleteMessageEvent {
    public IMMessage ctChatMessage;

    public ActionDeleteMessageEvent(IMMessage ctChatMessage) {
        this.ctChatMessage = ctChatMessage;
    }
}
