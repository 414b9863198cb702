package ctrip.android.imlib.sdk.listener;

/**
 * Told when the chat connection's status changes.
 */
public interface IMConnectionStatusListener {
    void onChanged(int status);
}
