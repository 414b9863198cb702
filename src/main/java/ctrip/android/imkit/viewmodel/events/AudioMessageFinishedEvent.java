/*
 * Holds the voice message whose playback ended, as passed to the constructor.
 */
package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A voice message finished playing.
 */
public class AudioMessageFinishedEvent {
    /**
     * Public and not final, so any receiver can read or replace it.
     */
    public IMMessage ctChatMessage;

    public AudioMessageFinishedEvent(IMMessage ctChatMessage) {
        this.ctChatMessage = ctChatMessage;
    }
}
