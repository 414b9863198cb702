package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A translate action on a text message; retry is set when the user asks again after a failure.
 */
public class ActionBaseTransMsgEvent {
    public IMMessage message;
    public ChatMessageManager.PopActions action;
    public boolean retry;

    public ActionBaseTransMsgEvent(IMMessage message, ChatMessageManager.PopActions action, boolean retry) {
        this.message = message;
        this.action = action;
        this.retry = retry;
    }
}
