package ctrip.android.imlib.sdk.implus;

/**
 * The outcome of a voice call, sent as its status code in the call message.
 */
public class VoIPMessageType {
    private final int statusCode;

    public VoIPMessageType(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
