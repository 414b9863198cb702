package ctrip.android.adlib.nativead.listener;

import ctrip.android.adlib.nativead.view.TripAdSdkView;

/**
 * What SDKSplashAdManager tells the screen showing the splash. callBack: the splash is shown (status
 * TripAdBaseResult.AD_SUCCESS with its view) or ended (another status; the view is null, reason says why).
 * callShowBack: the user left the splash (click with its link URL, skip, or deep link opened).
 */
public interface SplashCallBack {
    void callBack(int status, TripAdSdkView view, String reason);

    void callShowBack(int status, String url);
}
