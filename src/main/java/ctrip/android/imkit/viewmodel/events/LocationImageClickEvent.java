package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMLocationMessage;

/**
 * The map of a location message tapped.
 */
public class LocationImageClickEvent {
    public IMLocationMessage message;

    public LocationImageClickEvent(IMLocationMessage message) {
        this.message = message;
    }
}
