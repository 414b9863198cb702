/*
 * Holds the speech message whose playback ended, as a single public IMMessage field set by the
 * constructor.
 */
package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A speech message finished playing.
 */
public class SpeechMessageFinishedEvent {
    public IMMessage ctChatMessage;

    public SpeechMessageFinishedEvent(IMMessage ctChatMessage) {
        this.ctChatMessage = ctChatMessage;
    }
}
