package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The user adds a message to the favourites from its pop menu.
 */
public class ActionFavoriteMessageEvent {
    public IMMessage ctChatMessage;

    public ActionFavoriteMessageEvent(IMMessage ctChatMessage) {
        this.ctChatMessage = ctChatMessage;
    }
}
