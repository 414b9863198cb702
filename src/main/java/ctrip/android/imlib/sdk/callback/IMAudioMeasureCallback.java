package ctrip.android.imlib.sdk.callback;

/**
 * Receives the length of an audio file, in whole seconds, or the player's error.
 */
public interface IMAudioMeasureCallback {
    void onMeasure(int seconds);

    void onError(int what, int extra);
}
