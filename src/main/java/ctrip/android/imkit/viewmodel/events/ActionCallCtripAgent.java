package ctrip.android.imkit.viewmodel.events;

/**
 * The customer asks the chat to call in a platform agent.
 */
public class ActionCallCtripAgent {
    public String chatId;
}
