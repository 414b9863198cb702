package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.implus.AIMsgModel;

/**
 * A rating was given in the chat: the rating text goes out as a question to the robot (isBot) or to the agent.
 */
public class ActionRateFinishEvent {
    public String chatId;
    public boolean isBot;
    public AIMsgModel qa;
}
