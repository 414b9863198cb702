package ctrip.android.imlib.sdk.event;

/**
 * Posted when the upload of a message's file starts (add) or ends.
 */
public class IMFileUploadEvent {
    public final String localId;
    public final boolean add;

    public IMFileUploadEvent(String localId, boolean add) {
        this.localId = localId;
        this.add = add;
    }
}
