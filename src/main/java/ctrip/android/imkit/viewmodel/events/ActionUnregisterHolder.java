package ctrip.android.imkit.viewmodel.events;

/**
 * The chat page closes: its message holders leave the event bus.
 */
public class ActionUnregisterHolder {
    public String chatID;

    public ActionUnregisterHolder(String chatID) {
        this.chatID = chatID;
    }
}
