package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A custom system message of the customer-service chat (its action) that the chat page acts on.
 */
public class ForwardCustomEvent {
    public String action;
    public IMMessage mMessage;
}
