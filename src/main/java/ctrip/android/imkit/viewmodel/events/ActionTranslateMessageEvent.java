/*
 * Carries a message and the pop-menu action chosen on it, both fixed by the constructor and read
 * from public fields.
 */
package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A translate action chosen from a message's pop menu.
 */
public class ActionTranslateMessageEvent {
    public IMMessage message;
    /**
     * Tells receivers which translate action was picked.
     */
    public ChatMessageManager.PopActions action;

    public ActionTranslateMessageEvent(IMMessage message, ChatMessageManager.PopActions action) {
        this.message = message;
        this.action = action;
    }
}
