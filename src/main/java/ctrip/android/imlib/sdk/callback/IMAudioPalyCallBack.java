package ctrip.android.imlib.sdk.callback;

/**
 * Playback events of a voice message.
 */
public interface IMAudioPalyCallBack {
    void onPrepared();

    void onComplete();

    void onError(int what, int extra);

    void onPause();

    void onResume();

    void onStop();
}
