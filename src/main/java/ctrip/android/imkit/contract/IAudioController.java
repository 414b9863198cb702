package ctrip.android.imkit.contract;

/**
 * The page that owns the voice playback of its message list (playback is stopped through it when a
 * voice message is recalled or the page goes away).
 */
public interface IAudioController {
}
