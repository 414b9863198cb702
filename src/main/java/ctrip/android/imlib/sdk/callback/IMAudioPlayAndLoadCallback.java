package ctrip.android.imlib.sdk.callback;

/**
 * Download and playback events of a voice message.
 */
public interface IMAudioPlayAndLoadCallback {
    void onDownloadStarted();

    void onDownloadComplete(boolean success, String localFilePath);

    void onAudioStarted();

    void onAudioFinished();

    void onAudioStop();
}
