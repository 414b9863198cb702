// Stand-in for Ctrip's ad SDK entry point: ads are not served here, so every ad request reports that there is no ad.
package ctrip.android.adlib;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import ctrip.android.adlib.nativead.config.TripAdSdkBannerConfig;
import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.listener.AdLoadListener;
import ctrip.android.adlib.nativead.listener.AdResultCallBack;
import ctrip.android.adlib.nativead.listener.AdShowListener;
import ctrip.android.adlib.nativead.model.TripAdModel;

public class ADSDK {
    private static Object settingConfig;

    public static void init(Application application, Object config) {
        settingConfig = config;
        // the ad library's own parts (tracking, logs) read the context and the app's hooks here
        ctrip.android.adlib.util.ADContextHolder.context = application;
        if (config instanceof ctrip.android.adlib.nativead.config.TripSettingConfig) {
            ctrip.android.adlib.util.ADContextHolder.config = (ctrip.android.adlib.nativead.config.TripSettingConfig) config;
        }
    }

    /** The app's ad settings (a TripSettingConfig) handed to init. */
    public static Object getSettingConfig() {
        return settingConfig;
    }

    public static void setIsTest(boolean isTest) {
        ctrip.android.adlib.util.ADContextHolder.isTestEnv = isTest;
    }

    public static void setShowLog(boolean showLog) {
        ctrip.android.adlib.util.ADContextHolder.showLog = showLog;
    }

    public static void getPreTimelySplashAd(String impId) {
    }

    /**
     * Runs the app's splash manager (SDKSplashAdManager, timely mode); its answers reach the caller on the main
     * thread: the shown splash as onSuccess with its view, an end before it showed as onFailed, and what follows
     * (show over, skip, click, deep link) as onEvent with the manager's status. The ad service isn't served, so the
     * manager's request ends in "no ad".
     */
    public static void showTimelySplashAd(Context context, TripAdSdkSplashConfig config, final AdResultCallBack callBack) {
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new ctrip.android.adlib.nativead.manager.SDKSplashAdManager().getTimelySplashAds(context, config,
                new ctrip.android.adlib.nativead.listener.SplashCallBack() {
                    private boolean shown;

                    @Override
                    public void callBack(final int status, final ctrip.android.adlib.nativead.view.TripAdSdkView view,
                                         final String reason) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack == null) {
                                    return;
                                }
                                if (status == ctrip.android.adlib.nativead.config.TripAdBaseResult.AD_SUCCESS) {
                                    shown = true;
                                    ctrip.android.adlib.nativead.config.TripAdResult result =
                                            new ctrip.android.adlib.nativead.config.TripAdResult();
                                    result.adSdkView = view;
                                    callBack.onSuccess(result);
                                } else if (shown) {
                                    callBack.onEvent(null, status, reason);
                                } else {
                                    callBack.onFailed(reason);
                                }
                            }
                        });
                    }

                    @Override
                    public void callShowBack(final int status, final String url) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onEvent(url, status, null);
                                }
                            }
                        });
                    }
                }, false);
    }

    public static void getBannerAd(Context context, TripAdSdkBannerConfig config, AdLoadListener listener) {
        if (listener != null) {
            listener.showAdError();
        }
    }

    public static void showBannerAdByContainer(ViewGroup container, TripAdModel model, TripAdSdkBannerConfig config,
                                               AdShowListener listener) {
        if (listener != null) {
            listener.showAdError();
        }
    }

    private static final java.util.Map<String, ctrip.android.adlib.nativead.listener.AdLifecycleListener> lifecycleObservers =
            new java.util.HashMap<>();

    /** Stops passing the host page's lifecycle to the ad view registered under this key. */
    public static void removeAdLifecycleObserver(String key) {
        synchronized (lifecycleObservers) {
            lifecycleObservers.remove(key);
        }
    }

    public static void jumpScheme(Context context, String url) {
    }
}
