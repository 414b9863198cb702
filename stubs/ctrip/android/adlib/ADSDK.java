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

    public static void showTimelySplashAd(Context context, TripAdSdkSplashConfig config, AdResultCallBack callBack) {
        if (callBack != null) {
            callBack.onFailed("no ad");
        }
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

    public static void jumpScheme(Context context, String url) {
    }
}
