/*
 * Wraps the location parameters picked for sending in one public field set by the constructor.
 */
package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.viewmodel.IMLocationParams;

/**
 * A location picked to send.
 */
public class SendLocationParamsEvent {
    public IMLocationParams params;

    public SendLocationParamsEvent(IMLocationParams params) {
        this.params = params;
    }
}
