package ctrip.android.imlib.sdk.model;

/**
 * Message content that belongs to a customer-service session: it names the session and who may see it.
 */
public interface IMSessionMessageContent {
    String getSee();

    String getSessionId();
}
