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

    /**
     * Asks for the launch splash ahead of time: the answer (or the error) is kept in SdkSplashPreUtil, where the
     * splash manager of showTimelySplashAd takes it, or is handed to the manager already waiting for it.
     */
    public static void getPreTimelySplashAd(String impId) {
        ctrip.android.adlib.nativead.util.SdkSplashPreUtil.havePreRequest = true;
        ctrip.android.adlib.nativead.util.SdkSplashPreUtil.hasFinish = false;
        ctrip.android.adlib.nativead.util.SdkSplashPreUtil.preSuccessJson = null;
        ctrip.android.adlib.nativead.util.SdkSplashPreUtil.preFailedError = null;
        TripAdSdkSplashConfig config = new TripAdSdkSplashConfig.Builder().setImpId(impId).build();
        new ctrip.android.adlib.nativead.manager.SDKDataFromServer().getDataFromServer(config,
                new ctrip.android.adlib.nativead.listener.AdRequestCallback() {
                    @Override
                    public void onSuccess(org.json.JSONObject jsonObj) {
                        ctrip.android.adlib.nativead.util.SdkSplashPreUtil.preSuccessJson = jsonObj;
                        ctrip.android.adlib.nativead.util.SdkSplashPreUtil.PreListener listener =
                                ctrip.android.adlib.nativead.util.SdkSplashPreUtil.preListener;
                        if (listener != null) {
                            listener.onPreSuccess(jsonObj);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        ctrip.android.adlib.nativead.util.SdkSplashPreUtil.preFailedError = error;
                        ctrip.android.adlib.nativead.util.SdkSplashPreUtil.PreListener listener =
                                ctrip.android.adlib.nativead.util.SdkSplashPreUtil.preListener;
                        if (listener != null) {
                            listener.onPreFailed(error);
                        }
                    }
                }, true, false);
    }

    /**
     * Runs the app's splash manager (SDKSplashAdManager, timely mode); its answers reach the caller on the main
     * thread: the shown splash as onSuccess with its view, an end before it showed as onFailed, and what follows
     * (show over, skip, click, deep link) as onEvent with the manager's status. The ad service isn't served, so the
     * manager's request ends in "no ad".
     */
    public static void showTimelySplashAd(Context context, TripAdSdkSplashConfig config, final AdResultCallBack callBack) {
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        ctrip.android.adlib.nativead.manager.SDKSplashAdManager manager = new ctrip.android.adlib.nativead.manager.SDKSplashAdManager();
        // a pre-request still on its way hands its answer to this manager
        manager.setPreSplashListener();
        manager.getTimelySplashAds(context, config,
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

    /**
     * Runs the app's banner manager (SDKNativeAdManager) for the config's ad position; on the main thread the
     * listener gets the built banner as one TripAdModel, or showAdError when there is none (the ad service isn't
     * served, so that is the answer here). Later refreshes of the same banner are not told again.
     */
    public static void getBannerAd(Context context, TripAdSdkBannerConfig config, final AdLoadListener listener) {
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new ctrip.android.adlib.nativead.manager.SDKNativeAdManager(context, config,
                new ctrip.android.adlib.nativead.listener.LayoutInitCallBack() {
                    private boolean told;

                    @Override
                    public void callBannerBack(final int msg, final ctrip.android.adlib.nativead.view.AdNativeLayout bannerAd) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (told || listener == null) {
                                    return;
                                }
                                told = true;
                                if (msg == 0 && bannerAd != null) {
                                    TripAdModel model = new TripAdModel();
                                    model.adView = bannerAd;
                                    java.util.List<TripAdModel> models = new java.util.ArrayList<>();
                                    models.add(model);
                                    listener.getAdModels(models);
                                } else {
                                    listener.showAdError();
                                }
                            }
                        });
                    }
                }, true).getAd(0);
    }

    /** Puts the loaded banner's view into the container (in place of what it held); a model with no view is an error. */
    public static void showBannerAdByContainer(ViewGroup container, TripAdModel model, TripAdSdkBannerConfig config,
                                               AdShowListener listener) {
        if (container == null || model == null || model.adView == null) {
            if (listener != null) {
                listener.showAdError();
            }
            return;
        }
        if (model.adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) model.adView.getParent()).removeView(model.adView);
        }
        container.removeAllViews();
        container.addView(model.adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Stops passing the host page's lifecycle to the ad view registered under this key. Nothing registers such an
     * observer here (no code sets an ad view's observer key), so there is nothing to drop.
     */
    public static void removeAdLifecycleObserver(String key) {
    }

    /** Opens a launch ad's deep link: the ad library's splash scheme jump (with its success/failure tracking). */
    public static void jumpScheme(Context context, String url) {
        ctrip.android.adlib.util.AdDeviceInfoUtil.jumpSplashScheme(context, url);
    }
}
