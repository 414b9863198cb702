package ctrip.android.imlib.sdk.support;

/**
 * One upload of chat files (images, voice, documents); cancelling it stops the files not sent yet.
 */
public class CtripFileUploader {
    private volatile boolean cancelled;

    public void cancelAll() {
        cancelled = true;
    }
}
