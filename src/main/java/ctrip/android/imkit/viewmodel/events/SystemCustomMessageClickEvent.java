package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * An action link tapped in a system message.
 */
public class SystemCustomMessageClickEvent {
    public String action;
    public IMMessage message;

    public SystemCustomMessageClickEvent(String action, IMMessage message) {
        this.action = action;
        this.message = message;
    }
}
