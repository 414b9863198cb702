package ctrip.android.adlib.nativead.listener;

import ctrip.android.adlib.nativead.config.TripAdResult;

/**
 * Result of an ad request: onSuccess with the loaded ad, onFailed with the reason, onEvent for
 * the user's actions on the ad (interactive url, event type, remark).
 */
public interface AdResultCallBack {
    void onSuccess(TripAdResult tripAdResult);

    void onFailed(String errorMsg);

    void onEvent(String interactiveUrl, int eventType, Object remark);
}
