package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The user recalls one of the own messages.
 */
public class ActionRecallMessageEvent {
    public IMMessage ctChatMessage;

    public ActionRecallMessageEvent(IMMessage ctChatMessage) {
        this.ctChatMessage = ctChatMessage;
    }
}
