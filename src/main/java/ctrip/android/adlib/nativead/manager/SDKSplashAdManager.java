/*
 * Fetches splash ads from a server and either caches them for a later launch or shows one at once
 * with a countdown. Without the timely flag, a request downloads every creative's files,
 * serializes the list to a local file and keeps per-creative show counts in the ad cache; a later
 * getAdModel picks a ready, in-date, least-shown creative from that file for displaySplashAd. In
 * timely mode, getTimelySplashAds picks a creative from the response, shows it if its file is
 * ready, and otherwise downloads it first. Request, download and default timeouts race on a
 * main-thread Handler. The first result to reach callBack sets isOver, and later results are then
 * dropped. Static link fields pass a finished video splash on to a linkage banner.
 */
package ctrip.android.adlib.nativead.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ctrip.android.adlib.filedownloader.AdFileDownloader;
import ctrip.android.adlib.filedownloader.AdFileTypePolicy;
import ctrip.android.adlib.filedownloader.DefaultDownloadConfig;
import ctrip.android.adlib.filedownloader.DownloadCallback;
import ctrip.android.adlib.filedownloader.DownloadException;
import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.listener.AdRequestCallback;
import ctrip.android.adlib.nativead.listener.SplashCallBack;
import ctrip.android.adlib.nativead.listener.SplashViewCallBack;
import ctrip.android.adlib.nativead.model.AdapterViewModel;
import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.ExpDateModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.model.ResponseAdDataModel;
import ctrip.android.adlib.nativead.util.AdCacheDataUtils;
import ctrip.android.adlib.nativead.util.SdkSplashPreUtil;
import ctrip.android.adlib.nativead.util.SplashAdTypePolicy;
import ctrip.android.adlib.nativead.view.AdAlertDialog;
import ctrip.android.adlib.nativead.view.AdSplashViewLayout;
import ctrip.android.adlib.nativead.view.RootAdapterView;
import ctrip.android.adlib.nativead.view.TripAdSdkView;
import ctrip.android.adlib.util.ADMonitorManager;
import ctrip.android.adlib.util.ADThreadUtils;
import ctrip.android.adlib.util.AdDateUtil;
import ctrip.android.adlib.util.AdDeviceInfoUtil;
import ctrip.android.adlib.util.AdFileUtil;
import ctrip.android.adlib.util.AdLogUtil;
import ctrip.android.adlib.util.AdStringUtil;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Receives the skip, click and video events from the AdSplashViewLayout built in displaySplashAd,
 * so those callbacks run against the splashAdModel chosen before the layout was created.
 */
public class SDKSplashAdManager implements SplashViewCallBack {
    private final String TAG = "SDKSplashAdManager";
    private Context context;
    private SDKDoResultServer sdkDoResultServer;
    private SDKDataFromServer sdkDataFromServer;

    /**
     * Event names for AdLogUtil.logUBTTrace; each is sent with a map built by getUbtMap or one of
     * its variants.
     */
    private String REQUEST = "o_ad_splashV2_request";
    private String REQUEST_OK_V2 = "o_ad_splashV2_request_ok";
    private String REQUEST_FAILED_V2 = "o_ad_splashV2_request_fail";
    private String REQUEST_TIMEOUT = "o_ad_splashV2_request_timeout";
    private String DOWN_TIMEOUT = "o_ad_splashV2_down_timeout";
    private String MAX_COUNT_V2 = "o_ad_splashV2_max_count";
    private String DOWN_MAX = "o_ad_splashV2_down_max";

    private String DOWN_EXIST_V2 = "o_ad_splashV2_down_exist";
    private String DOWN_OK_V2 = "o_ad_splashV2_down_ok";
    private String DOWN_FAILED_V2 = "o_ad_splashV2_down_failed";
    private String DOWN_CHECK_V2 = "o_ad_splashV2_md5_check";
    private String SPLASH_NOT_SHOW_V2 = "o_ad_splashV2_not_show";
    private String SPLASH_SHOW_V2 = "o_ad_splashV2_show";
    private String SPLASH_CLICK = "o_ad_splashV2_click";
    private String SPLASH_SKIP = "o_ad_splashV2_skip";
    private String SPLASH_DETAIL = "o_ad_splashV2_click_detail";
    private String SPLASH_CLEAR_COUNT = "o_ad_splash_clean_count";
    private final int SUCCESS_CODE = 200;
    private final String SUCCESS = "SUCCESS";

    private SplashCallBack callBack;
    private String SPLASH_AD_LOCAL;
    private String playVideoPath;
    private SplashAdTypePolicy adTypePolicy;

    private AdSplashViewLayout adSplashViewLayout;
    private MaterialMetaModel splashAdModel;

    /**
     * Cache keys for show counts. The V1 time key holds a JSON object of creativeId to count, and
     * the V2 time key holds one total as a string. Each date key holds the day of the last write,
     * so checkDate can reset the counts on a new day.
     */
    public static String mSplashAdsShowTime = "splashSdkAdsShowTime";
    public static String mSplashAdsShowDate = "splashSdkAdsShowDate";

    public static String mSplashAdsV2ShowTime = "splashSdkAdsV2ShowTime";
    public static String mSplashAdsV2ShowDate = "splashSdkAdsV2ShowDate";

    /**
     * Bounds in seconds for the countdown in calculateCountDown; the maximum also caps the display
     * time reported with click and skip tracking.
     */
    private int MinAdDisplayTime = 1;
    private int MaxAdDisplayTime = 5;
    /**
     * Countdown tick interval in milliseconds.
     */
    private final long DELAY_TIME = 1000;
    /**
     * Seconds before MSG_DEFAULT_TIMEOUT fires (6 * 1000 = 6000 ms); it fails the splash only if
     * nothing is showing by then.
     */
    private final int defaultTime = 6;
    private TripAdSdkSplashConfig config;

    /**
     * Seconds left on the countdown; each MSG_COUNT_TIME tick lowers it by one.
     */
    private int countTime;
    /**
     * Set when the countdown starts; click and skip tracking measure the display time from it.
     */
    private long startTime;
    /**
     * Static so isCanLinkage can see a skip after this instance is gone; while it is true,
     * MSG_COUNT_TIME messages match no branch and the countdown stops.
     */
    private static boolean isJump;
    /**
     * Set once today's counts are reset; getAdModel then treats every creative's show count as
     * zero.
     */
    private boolean isCleanCount;
    /**
     * Set by logTraceShow; once an ad is on screen, the default timeout does nothing.
     */
    private boolean isShowing = false;
    /**
     * Running size and count of downloads started by this instance; postDown compares them with
     * the config limits.
     */
    private float downSize;
    private int downloadCount;


    /**
     * banner对齐 相关定义
     */
    private String lastCache;
    /**
     * Dialog returned by checkUrl; onDestroy dismisses it.
     */
    private AdAlertDialog adAlertDialog;
    /**
     * Static hand-off to a linkage banner, set when a linkage video splash ends by countdown or
     * skip and cleared by clearLink.
     */
    public static MaterialMetaModel linkModel;
    public static Bitmap linkBitmap;
    /**
     * Copied from getTimelySplashAds; only then can a finished splash be stored in linkModel.
     */
    private boolean isCanLink;
    /**
     * Chooses the V2 paths (one total count, immediate display) over the V1 ones (per-creative
     * counts, cached list). The constructor argument does not set it; only getTimelySplashAds
     * does.
     */
    private boolean isTimely;
    //是否为实时下载完成后展示
    private boolean isTimelyDownShow = false;

    /**
     * Filled when the deep-link dialog is confirmed but the config does not allow jumping here, so
     * the caller can report the awaken result itself.
     */
    public static List<String> schemeSuccessUrls;
    public static List<String> schemeFailedUrls;
    public static String trackingId;
    /**
     * Set by onDestroy; handleMessage then drops every message.
     */
    private boolean isDestroyed;
    private int adExpTime;
    /**
     * isRequestFinish makes a pending request timeout a no-op. isShowSplashCall lets the
     * pre-request listener forward results only after requestServer has run in timely mode.
     */
    private boolean isRequestFinish = false, isShowSplashCall;
    /**
     * Once true, sendHandler drops new messages, callBack only clears the handler, and clicks and
     * skips are no longer forwarded.
     */
    public boolean isOver = false;
    /**
     * Set when the awaited timely download has been checked, so the download timeout does nothing
     * afterwards.
     */
    private boolean isDownFinish = false;
    /**
     * Start of the current request; the timeout and request traces report elapsed milliseconds
     * from it.
     */
    private long requestStartTime;
    /**
     * Last touch coordinates; they are copied into the model and passed to filterLinkUrl for click
     * tracking.
     */
    private float downX, downY, upX, upY;

    /**
     * isTimely 为 false 时加载本地缓存
     */
    public SDKSplashAdManager(boolean isTimely) {
        // Only a false argument sets the serialized cache path and loads the V1 counts; with true,
        // or through the no-arg constructor, both stay null.
        if (!isTimely) {
            /**返回json数据文件*/
            SPLASH_AD_LOCAL = AdFileTypePolicy.DOWNLOAD_DIR + "/tripsdksplashads.serl";
            lastCache = getData(mSplashAdsShowTime);
        }
        // Both constructors create the same helpers: sdkDoResultServer parses responses and builds
        // the banner views, and sdkDataFromServer performs the request.
        sdkDoResultServer = new SDKDoResultServer(3);
        sdkDataFromServer = new SDKDataFromServer();
    }


    /**
     * 获取广告最实时数据
     *
     * @param configInfo
     */
    public void getSplashAds(TripAdSdkSplashConfig configInfo) {
        // Prefetch entry point. Unless getTimelySplashAds ran earlier, isTimely is false, so
        // requestServer skips the count and pre-request checks and the result goes to doSplashAds
        // for caching.
        logSplash("request_start");
        this.config = configInfo;
        requestServer();
    }

    /**
     * 实时接口
     */
    public void getTimelySplashAds(Context context, TripAdSdkSplashConfig configInfo, final SplashCallBack callBack, boolean isCanLink) {
        // Clears any earlier linkage hand-off before a new request, so an old link banner cannot
        // be shown with this splash.
        if (isCanLink)
            clearLink();
        this.isCanLink = isCanLink;
        this.isTimely = true;
        this.callBack = callBack;
        this.config = configInfo;
        this.context = context;
        logSplash("request_start");
        AdLogUtil.logUBTTrace(REQUEST, getUbtMap());
        requestServer();
        // Armed after requestServer. If that call already ended the splash, for example by the
        // daily maximum, isOver is true and sendHandler drops this timeout.
        sendHandler(MSG_REQUEST_TIMEOUT, config.getRequestTime());

    }

    /**
     * Records the start time, applies the timely checks, then either reuses a pre-request result
     * or sends a new request whose callbacks go to requestSuccess or requestFailed.
     */
    private void requestServer() {
        requestStartTime = System.currentTimeMillis();

        if (isTimely) {
            //校验日期,如果跨天，重置次数
            checkDate();
            // A max count of -1 means no limit. Example: max 3 and a stored total of 3 ends the
            // request with status 7 before any network call. An unparseable stored total reads as
            // -1, which is below any non-negative maximum.
            if (config.getMaxCount() != -1 && config.getMaxCount() <= getV2ShowTimes()) {
                Map<String, Object> ubtMap = getUbtMap();
                ubtMap.put("time", System.currentTimeMillis() - requestStartTime);
                AdLogUtil.logUBTTrace(MAX_COUNT_V2, ubtMap);
                callBack(true, 7, null, "timely show max");
                return;
            }
            // 6 * 1000 = 6000 ms; this timer runs in parallel with the request timeout from
            // getTimelySplashAds.
            sendHandler(MSG_DEFAULT_TIMEOUT, defaultTime * 1000);
            isShowSplashCall = true;
            // A pre-request that started earlier and has not finished is reused. If its result has
            // not arrived yet, this returns without a new request; the listener from
            // setPreSplashListener delivers the result later, because isShowSplashCall is now
            // true.
            if (SdkSplashPreUtil.havePreRequest && !SdkSplashPreUtil.hasFinish) {
                AdLogUtil.d(TAG, "requestServer" + (SdkSplashPreUtil.preSuccessJson != null) + SdkSplashPreUtil.preFailedError);
                if (SdkSplashPreUtil.preSuccessJson != null) {
                    requestSuccess(SdkSplashPreUtil.preSuccessJson);
                } else if (SdkSplashPreUtil.preFailedError != null) {
                    requestFailed(SdkSplashPreUtil.preFailedError);
                }
                return;
            }
        }
        sdkDataFromServer.getDataFromServer(config, new AdRequestCallback() {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                requestSuccess(jsonObj);
            }

            @Override
            public void onFailed(String error) {
                requestFailed(error);
            }
        }, isTimely, false);
    }

    /**
     * When a timely splash is still open, the result is traced and the caller gets status -1; a
     * no-ad response is traced as a successful request of type 1. Otherwise a no-ad response
     * clears the cache by saving an empty list, and any other failure downloads the cached
     * creatives again.
     */
    private void requestFailed(String error, boolean isNoAd, long responseStartTime) {
        AdLogUtil.d(TAG, "failed" + error + isNoAd + responseStartTime);
        if (isTimely && !isOver) {
            Map<String, Object> ubtMap = getUbtMap();
            ubtMap.put("reason", error);
            ubtMap.put("time", System.currentTimeMillis() - responseStartTime);
            if (isNoAd) {
                ubtMap.put("type", 1);
                AdLogUtil.logUBTTrace(REQUEST_OK_V2, ubtMap);
            } else {
                AdLogUtil.logUBTTrace(REQUEST_FAILED_V2, ubtMap);
            }
            callBack(true, -1, null, error);
        } else {
            if (isNoAd)
                saveLocalSplashAd(null);
            else
                failedDownLoadAd();
            logSplash(error);
        }
    }

    /**
     * Deletes files the policy treats as outdated, then starts downloads again for every creative
     * still in the cache.
     */
    private void failedDownLoadAd() {
        List<MaterialMetaModel> md = getLocalSplashAd();
        if (md != null && md.size() > 0) {
            SplashAdTypePolicy policy = new SplashAdTypePolicy();
            policy.deleteOverFile();
            for (MaterialMetaModel model : md) {
                loadSplashAd(model, policy, false);
            }
        }
    }

    /**
     * Adds a prefix to the error and uses the current request's start time for the trace.
     */
    private void requestFailed(String error) {
        requestFailed("request failed" + error, false, requestStartTime);
    }

    /**
     * Marks the request finished before the isOver check, so a pending request timeout does
     * nothing even when the result arrives after the splash has ended.
     */
    private void requestSuccess(JSONObject jsonObj) {
        isRequestFinish = true;
        if (isOver)
            return;
        if (jsonObj != null) {
            String message = jsonObj.optString("message");
            int code = jsonObj.optInt("code");
            // Both checks must pass. Example: code 200 with message "fail" goes to failure as
            // "request fail code =200"; a missing message reads as an empty string and also fails.
            if (message != null && message.equalsIgnoreCase(SUCCESS) && code == SUCCESS_CODE) {

                // The parser needs this flag before parseModel runs.
                if (config != null && config.isBgTransparent())
                    sdkDoResultServer.setSplashBgTrans(true);
                else
                    sdkDoResultServer.setSplashBgTrans(false);
                ResponseAdDataModel requestSplashModel = sdkDoResultServer.parseModel(jsonObj.optJSONArray("seats"), jsonObj.optString("trackingid"));
                // A response with no banner ads counts as no ad (isNoAd true), not as a failed
                // request.
                if (requestSplashModel != null && requestSplashModel.bannerAds.size() > 0) {
                    // Created lazily and kept for the instance; later retries and linkage
                    // downloads read this field.
                    if (adTypePolicy == null)
                        adTypePolicy = new SplashAdTypePolicy();

                    if (isTimely)
                        doTimelySplashAds(requestSplashModel, requestStartTime);
                    else
                        doSplashAds(requestSplashModel);
                } else requestFailed("ADContentList null", true, requestStartTime);
            } else
                requestFailed("request fail code =" + code, false, requestStartTime);
        } else {
            requestFailed("request fail json null", false, requestStartTime);
        }
    }

    /**
     * 处理获取到的广告数据
     *
     * @param responseSplashAdModel
     */
    private void doSplashAds(ResponseAdDataModel responseSplashAdModel) {
        // Starts downloads for each creative as soon as it is read, then persists the ids and
        // models on a background thread.
        final ArrayList<MaterialMetaModel> list = new ArrayList<>();
        final List<String> adIds = new ArrayList<>();
        for (BannerAdDetailModel detailModel : responseSplashAdModel.bannerAds) {
            if (detailModel.creativeMaterial == null)
                continue;
            adIds.add(detailModel.creativeMaterial.creativeId);
            list.add(detailModel.creativeMaterial);
            loadSplashAd(detailModel.creativeMaterial, adTypePolicy, false);
        }
        // If every creative was null, nothing is saved and the earlier cache stays.
        if (adIds.size() < 1 || list.size() < 1) {
            logSplash("request_ok model null");
            return;
        }
        ADThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Counts are pruned to the current ids before the new list is written.
                saveAdIdShowCount(adIds);
                saveLocalSplashAd(list);
            }
        });
        logSplash("request_ok" + adIds);
    }

    /**
     * 处理获取到的实时广告数据
     *
     * @param responseSplashAdModel
     */
    private void doTimelySplashAds(ResponseAdDataModel responseSplashAdModel, long requestStartTime) {
        // Traces the successful request, then picks one creative. It is shown at once if its file
        // is ready; otherwise it is downloaded with a timeout.
        if (responseSplashAdModel == null)
            return;
        Map<String, Object> ubtMap = getUbtMap();
        ubtMap.put("type", 0);
        ubtMap.put("reason", "success");
        ubtMap.put("time", System.currentTimeMillis() - requestStartTime);

        AdLogUtil.logUBTTrace(REQUEST_OK_V2, ubtMap);
        MaterialMetaModel timelyModel = getTimelyModel(responseSplashAdModel.bannerAds);
        if (timelyModel == null) {
            logSplash("Model null");
            AdLogUtil.logUBTTrace(SPLASH_NOT_SHOW_V2, getNotShowUbtMap(0, "getTimelyModel null"));
            callBack(true, -1, null, "getTimelyModel null");
            return;
        } else {
            splashAdModel = timelyModel;
            // Type 3 has no main file to wait for, because loadSplashAd returns before downloading
            // its url. Any other type not yet downloaded is fetched with isTimelyDownShow true.
            // postDown then posts MSG_TIMELY_CHECK_OK or MSG_TIMELY_CHECK_FAILED, and the download
            // timeout covers a download that never finishes.
            if (splashAdModel.type == 3 || isDownloadComplete(splashAdModel.url))
                displaySplashAd(context, callBack);
            else {
                loadSplashAd(splashAdModel, adTypePolicy, true);
                sendHandler(MSG_MATERIAL_DOWN_TIMEOUT, config.getDownloadTime());
            }
        }

    }


    /**
     * The first showable creative whose file is ready wins; failing that, the first type 1
     * creative not yet downloaded. Other creatives are retried after a delay. Example: [A type 1
     * not downloaded, B ready] returns B and queues A for a retry. [A type 1 not downloaded, C
     * type 2 not downloaded] returns A and retries C.
     */
    private MaterialMetaModel getTimelyModel(List<BannerAdDetailModel> detailModels) {
        MaterialMetaModel model = null, noExitModel = null;
        if (detailModels != null && detailModels.size() > 0) {
            List<String> adIds = new ArrayList<>();
            for (BannerAdDetailModel detailModel : detailModels) {
                MaterialMetaModel materialMetaModel = detailModel.creativeMaterial;
                if (materialMetaModel == null)
                    continue;
                adIds.add(materialMetaModel.creativeId);
                if (materialMetaModel.isShow) {
                    if (materialMetaModel.type == 3 || isDownloadComplete(materialMetaModel.url)) {
                        AdLogUtil.logUBTTrace(DOWN_EXIST_V2, getUbtMap(materialMetaModel));
                        logSplash("getTimelyModel down exit" + materialMetaModel.url);
                        if (model == null)
                            model = materialMetaModel;
                        checkLinkageDownModel(materialMetaModel);

                    } else if (materialMetaModel.type == 1 && noExitModel == null) {
                        logSplash("getTimelyModel not exit" + materialMetaModel.url);
                        noExitModel = materialMetaModel;
                    } else postDelay(materialMetaModel);
                } else postDelay(materialMetaModel);
            }
            logSplash("request_ok" + adIds);

            if (model == null)
                return noExitModel;
            else {
                if (noExitModel != null) {
                    postDelay(noExitModel);
                }
                return model;
            }
        } else return null;
    }

    /**
     * An empty or null url counts as not downloaded.
     */
    private boolean isDownloadComplete(String downloadUrl) {
        return !AdStringUtil.emptyOrNull(downloadUrl) && AdFileDownloader.getInstance().isDone(downloadUrl);
    }

    /**
     * 一段时间后重新下载素材
     *
     * @param model
     */
    private void postDelay(final MaterialMetaModel model) {
        // After 3000 ms, the retry reads the adTypePolicy field at that moment, not a policy
        // captured now.
        ADThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSplashAd(model, adTypePolicy, false);
            }
        }, 3000);
    }


    /**
     * 下载图片
     *
     * @param materialUrl
     */
    private void postDown(final boolean isLinkImage, final int type, final String materialUrl, double size, String md5, final String adId, SplashAdTypePolicy policy, final boolean isTimelyDown) {
        // The handler is null after onDestroy, so no new downloads start on a destroyed manager.
        if (mHandler == null)
            return;
        // Already downloaded files are skipped, and only a file that is really downloaded counts
        // toward the limits.
        if (!AdStringUtil.emptyOrNull(materialUrl) && !AdFileDownloader.getInstance().isDone(materialUrl)) {
            final Map<String, Object> ubtMap = getUbtMap();
            ubtMap.put("id", adId);
            ubtMap.put("materialUrl", materialUrl);
            ubtMap.put("materialType", type - 1);
            ubtMap.put("displayType", 0);
            // The counters rise before the limit check, so a rejected download still counts. The
            // size limit is the config value times 1024: a limit of 10 allows sizes summing to
            // 10240. Downloads for a timely splash that is waiting ignore both limits.
            downSize += size;
            downloadCount++;
            if ((downloadCount > config.getDownloadCount() || downSize > config.getDownloadSize() * 1024) && !isTimelyDown) {
                ubtMap.put("size", config.getDownloadSize());
                ubtMap.put("count", downloadCount);
                AdLogUtil.logUBTTrace(DOWN_MAX, ubtMap);
                logSplash("material size :" + config.getDownloadSize() + "count:" + downloadCount);
                return;
            }
            logSplash("download start url =" + materialUrl + "downloadCount" + downloadCount + "config" + config.getDownloadCount());
            final long startTime = System.currentTimeMillis();
            // The url is also the key, so isDone and getFilePath look the file up by url.
            DefaultDownloadConfig.Builder builder = new DefaultDownloadConfig.Builder()
                    .setUrl(materialUrl)
                    .setKey(materialUrl)
                    .setFileTypePolicy(policy)
                    .setCallback(new DownloadCallback() {
                        @Override
                        public void onProgress(long bytesDone, long totalBytes) {
                        }

                        @Override
                        public void onSuccess(String filepath) {
                            logSplash("download success url =" + materialUrl + ";filepath = " + filepath);
                            // Logo images skip the md5 check.
                            if (!isLinkImage) {

                                boolean verifyOk = false;
                                File file = new File(filepath);
                                if (file.exists()) {
                                    verifyOk = verifyFileMd5(file, md5, adId, materialUrl, type - 1);
                                }
                                // Only the awaited timely download posts a result; its trace is
                                // then marked with displayType 1.
                                if (isTimely && isTimelyDown) {
                                    ubtMap.put("displayType", 1);
                                    sendHandler(verifyOk ? MSG_TIMELY_CHECK_OK : MSG_TIMELY_CHECK_FAILED, 0);
                                }
                            }
                            // DOWN_OK is traced after the check whatever its result.
                            ubtMap.put("time", System.currentTimeMillis() - startTime);
                            AdLogUtil.logUBTTrace(DOWN_OK_V2, ubtMap);
                        }

                        @Override
                        public void onError(DownloadException e) {
                            AdLogUtil.logUBTTrace(DOWN_FAILED_V2, ubtMap);
                            // In a timely manager a failed download of the material the splash is
                            // waiting for posts a check failure. The handler ignores it once the
                            // splash is over.
                            if (isTimely && isTimelyDown)
                                sendHandler(MSG_TIMELY_CHECK_FAILED, 0);
                            logSplash("download failed url =" + materialUrl + ";error" + e.toString());
                        }
                    });
            AdFileDownloader.getInstance().enqueue(builder.build());
        } else {
            logSplash("material exist" + materialUrl);
        }
    }

    /**
     * Returns false for a null file. An empty server md5 passes after tracing type 1. A match
     * passes with type 0. A mismatch, or a hash that threw and left fileMd5 empty, deletes the
     * file and traces type 3. It also clears the downloader's record, so isDone no longer reports
     * the url as done.
     */
    private boolean verifyFileMd5(File file, String md5, String adId, String materialUrl, int type) {
        if (file == null)
            return false;
        String fileMd5 = "";
        try {

            fileMd5 = AdFileUtil.getHashMd5(file);
        } catch (Exception e) {

        }
        if (AdStringUtil.emptyOrNull(md5)) {
            logMd5("empty" + adId);
            AdLogUtil.logUBTTrace(DOWN_CHECK_V2, getMd5CheckUbtMap(adId, materialUrl, type, 1, "empty"));
        } else if (AdStringUtil.emptyOrNull(fileMd5) || !fileMd5.equalsIgnoreCase(md5)) {
            file.delete();
            AdFileDownloader.getInstance().clearCall(materialUrl);
            logMaterialDelete("md5 different CMD5=" + fileMd5 + ";SMD5" + md5);
            Map<String, Object> md5Map = getMd5CheckUbtMap(adId, materialUrl, type, 3, "failed");
            md5Map.put("severMD5", md5);
            md5Map.put("clientMD5", fileMd5);
            AdLogUtil.logUBTTrace(DOWN_CHECK_V2, md5Map);
            return false;
        } else {
            logMd5("success" + adId);
            AdLogUtil.logUBTTrace(DOWN_CHECK_V2, getMd5CheckUbtMap(adId, materialUrl, type, 0, "success"));
            return true;
        }
        return true;
    }

    private void logMd5(String message) {
        logSplash("md5 check" + message);
    }

    private void logMaterialDelete(String message) {
        logSplash("materialDelete:" + message);
    }


    /**
     * Type codes used by getAdModel: 1 not downloaded, 2 outside its time windows, 3 show count
     * reached.
     */
    private void logGetModel(int type, String reason, MaterialMetaModel model) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("reason", reason);
        if (model != null) {
            map.put("materialUrl", model.url);
            map.put("id", model.creativeId);
            map.put("priority", String.valueOf(model.priority));
            map.put("time", model.expDateLog);
        }
        logSplash("getModel" + map);
    }

    private void logSplash(String message) {
        // Tags each line V1 or V2 by mode, so one log filter covers both paths.
        AdLogUtil.d(TAG, isTimely ? "splashV2 SDK" + message : "splashV1 SDK" + message);
    }


    /**
     * 保存广告基本信息
     *
     * @param models
     */
    private void saveLocalSplashAd(ArrayList<MaterialMetaModel> models) {
        // A null list becomes an empty one, so the file is always rewritten; this is how a no-ad
        // response clears the cache.
        if (models == null)
            models = new ArrayList<MaterialMetaModel>();

        // Lock on this instance. saveLocalSplashAd runs on a background thread after a request,
        // while getLocalSplashAd may read on another.
        synchronized (this) {
            serialize(models, SPLASH_AD_LOCAL);
        }
    }

    /**
     * 获取本地广告模型数据
     */
    public ArrayList<MaterialMetaModel> getLocalSplashAd() {
        // Any exception while reading or casting leaves the result null, which callers treat like
        // an empty cache.
        ArrayList<MaterialMetaModel> searchAdModels = null;

        try {
            synchronized (this) {
                searchAdModels = (ArrayList<MaterialMetaModel>) deSerialize(SPLASH_AD_LOCAL);
            }
        } catch (Exception e) {
        }

        return searchAdModels;
    }

    private Serializable deSerialize(String fileName) {
        return AdFileUtil.deSerialize(fileName);
    }

    private boolean serialize(Serializable serializableObj, String fileName) {

        return AdFileUtil.serialize(serializableObj, fileName);
    }

    /**
     * 用时间戳判断广告是否过期
     *
     * @param expirationTime
     * @return
     */
    public boolean isEffectiveTime(List<ExpDateModel> expirationTime) {
        // Returns true when any window contains the current time, both ends included. Null or
        // empty entries, and entries that fail to parse, are skipped. An empty or null list
        // returns false.
        if (expirationTime == null || expirationTime.size() == 0) {
            return false;
        }
        // Parsed in the device's default time zone; a new formatter is made on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (ExpDateModel model : expirationTime) {
            if (model == null || AdStringUtil.emptyOrNull(model.startTime)
                    || AdStringUtil.emptyOrNull(model.endTime)) {
                continue;
            }
            long startTime = -1, endTime = -1, currentTime;

            try {
                startTime = sdf.parse(model.startTime.trim()).getTime();

                endTime = sdf.parse(model.endTime.trim()).getTime();

                currentTime = System.currentTimeMillis();
                if (!(currentTime >= startTime && currentTime <= endTime))
                    continue;
            } catch (Exception e) {
                continue;
            }
            return true;
        }
        return false;
    }


    /**
     * Leaves the cache path and V1 counts unset.
     */
    public SDKSplashAdManager() {
        sdkDoResultServer = new SDKDoResultServer(3);
        sdkDataFromServer = new SDKDataFromServer();
    }

    /**
     * 下载图片等素材
     *
     * @param materialMetaModel
     */
    @SuppressWarnings("ConstantConditions")
    public void loadSplashAd(MaterialMetaModel materialMetaModel, SplashAdTypePolicy policy, boolean isTimelyDownShow) {
        // Downloads in order: the logo, then (unless type 3) any linkage files, then the
        // first-frame image of a type 2 creative, then the main material. Only the main material
        // gets the caller's timely flag. Nothing happens when the main url is empty.
        if (materialMetaModel != null && !AdStringUtil.emptyOrNull(materialMetaModel.url)) {
            if (adTypePolicy == null)
                adTypePolicy = new SplashAdTypePolicy();
            if (materialMetaModel.logo != null) {
                // The logo is sent with size 0 and no md5, so it counts toward the count limit but
                // not the size limit, and is never md5-checked.
                postDown(true, materialMetaModel.type, materialMetaModel.logo.imageUrl, 0, null, materialMetaModel.creativeId, policy, false);
            }
            if (materialMetaModel.type == 3)
                return;
            checkLinkageDownModel(materialMetaModel);
            if (2 == materialMetaModel.type && materialMetaModel.imageFirst != null && !AdStringUtil.emptyOrNull(materialMetaModel.imageFirst.imageUrl)) {
                postDown(false, materialMetaModel.type, materialMetaModel.imageFirst.imageUrl, materialMetaModel.imageFirst.imageSize, materialMetaModel.imageFirst.md5, materialMetaModel.creativeId, policy, false);
            }
            postDown(false, materialMetaModel.type, materialMetaModel.url, materialMetaModel.size, materialMetaModel.md5, materialMetaModel.creativeId, policy, isTimelyDownShow);


        }

    }

    /**
     * 广告是否可点击
     *
     * @return
     */
    private boolean clickabled() {
        return splashAdModel.clickabled;
    }


    /**
     * Every trace map carries codeType 1. Creative fields are added only when there is a model, so
     * early request traces may have none.
     */
    private Map<String, Object> getUbtMap() {
        return getUbtMap(splashAdModel);
    }

    private Map<String, Object> getUbtMap(MaterialMetaModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put("codeType", 1);
        if (model != null) {
            map.put("id", model.creativeId);
            map.put("materialUrl", model.url);
            map.put("materialType", model.type);
        }
        return map;
    }

    private Map<String, Object> getMd5CheckUbtMap(String adId, String materialUrl, int materialType, int type, String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("codeType", 1);
        map.put("id", adId);
        map.put("materialUrl", materialUrl);
        map.put("materialType", materialType);
        map.put("type", type);
        map.put("reason", reason);
        return map;
    }

    private Map<String, Object> getNotShowUbtMap(int failType, String reason) {
        Map<String, Object> map = getUbtMap();
        map.put("failType", failType);
        map.put("reason", reason);
        return map;
    }

    /**
     * 获取可显示的广告模型
     *
     * @return
     */
    public MaterialMetaModel getAdModel() {
        // Loads the cached list and returns null, after a not-show trace, when it is missing or
        // empty.
        ArrayList<MaterialMetaModel> materialMetaModels = getLocalSplashAd();
        MaterialMetaModel retModel = null;
        if (materialMetaModels == null || materialMetaModels.size() == 0) {
            logTraceNotShow("model list size is 0");
            return null;
        }
        int showCount = 0;
        int maxCount = -1;
        int priority = -1;
        // Runs before counts are read, so on a new day the reset applies before selection.
        checkDate();
        // Chooses the eligible model with the fewest shows today. Example: A shown 1 time and B
        // shown 0 times gives B. When counts are equal, a model replaces the current choice if its
        // priority is below the priority of the current choice. A
        // model whose showNum is at or below its count is skipped.
        for (MaterialMetaModel model : materialMetaModels) {
            if (model == null)
                continue;
            showCount = 0;
            // After a reset today, stored counts are ignored and every creative starts at zero.
            if (!isCleanCount)
                showCount = getAdShowCount(model.creativeId);
            if (model.isShow) {
                if (model.type == 3 || isDownloadComplete(model.url)) {
                    if (isEffectiveTime(model.expDates)) {
                        if (model.showNum <= showCount) {
                            logGetModel(3, "material count max", model);
                        } else {
                            if (maxCount == -1 || showCount < maxCount) {
                                maxCount = showCount;
                                priority = model.priority;
                                retModel = model;
                            } else {
                                if (showCount == maxCount && model.priority < priority) {
                                    priority = model.priority;
                                    retModel = model;
                                }
                            }
                        }
                    } else logGetModel(2, "material time not available", model);
                } else logGetModel(1, "material not download", model);
            }
        }
        return retModel;
    }


    /**
     * 第一步:获取到广告的数据对象
     *
     * @param context
     * @param configInfo
     * @param callBack
     */
    public void displaySplashAd(Context context, TripAdSdkSplashConfig configInfo, final SplashCallBack callBack) {
        // Public entry for the cached path: stores the config and picks a creative with
        // getAdModel.
        this.config = configInfo;
        displaySplashAd(context, callBack);

    }

    /**
     * Timely mode uses the creative chosen in doTimelySplashAds; cached mode picks one now. The
     * countdown length is fixed before the layout is created, then the first skip text is queued
     * and the ad is shown.
     */
    private void displaySplashAd(Context context, final SplashCallBack callBack) {
        if (context == null) {
            return;
        }
        this.callBack = callBack;
        if (!isTimely)
            splashAdModel = getAdModel();
        if (splashAdModel == null) {
            callBack(true, -1, null, "getModel null");
            return;
        }

        // Example: duration 2.3 gives 3 s, 0.5 gives 1 s, 8 gives 5 s.
        int adTime = calculateCountDown();
        adSplashViewLayout = new AdSplashViewLayout(context, this);
        adExpTime = countTime = adTime;
        sendHandler(MSG_TEXT_VIEW, 0);
        showSplashAd();

    }

    /**
     * 第二步
     */
    private void showSplashAd() {
        // Types 1 and 3 become an adapter view. Type 2 plays only when the downloader marks the
        // file done and it exists on disk. Any other type fails with status -1.
        if (splashAdModel == null || splashAdModel.url == null || adSplashViewLayout == null) {
            logTraceNotShow("model null or materialUrl null");
            callBack(true, -1, null, "model null or materialUrl null");
            return;
        }
        if (splashAdModel.type == 1 || splashAdModel.type == 3) {
            sendHandler(MSG_ADD_OTHER_VIEW, 0);
        } else if (splashAdModel.type == 2) {//视频
            playVideoPath = AdFileDownloader.getInstance().getFilePath(splashAdModel.url);
            File videoFile = new File(playVideoPath);
            if (AdFileDownloader.getInstance().isDone(splashAdModel.url) && videoFile.exists()) {
                sendHandler(MSG_ADD_VIDEO_VIEW, 0);
            } else {
                logTraceNotShow("filepath null");
                callBack(true, -1, null, "file path null");
            }
        } else {
            logTraceNotShow("error materialType =" + splashAdModel.type);
            callBack(true, -1, null, "error type");
        }
    }

    /**
     * The first tick comes one second later, the top and bottom layout is added, and the show is
     * counted and traced.
     */
    private void showAdJump() {
        startTime = System.currentTimeMillis();
        sendHandler(MSG_COUNT_TIME, DELAY_TIME);
        sendHandler(MSG_ADD_VIEW, 0);
        logTraceShow(addAdsShowTimes());

    }

    /**
     * After isShowing is set, the default timeout can no longer end the splash.
     */
    private void logTraceShow(int adRequestTimes) {
        isShowing = true;

        ADMonitorManager.getInstance().trackingLink(splashAdModel, "splash", "show");
        Map<String, Object> ubtMap = getUbtMap();
        ubtMap.put("showTimes", adRequestTimes);
        ubtMap.put("displayType", isTimelyDownShow ? 1 : 0);
        AdLogUtil.logUBTTrace(SPLASH_SHOW_V2, ubtMap);
        logSplash("show id=" + splashAdModel.creativeId + ":url:" + splashAdModel.url);
    }

    private void logTraceNotShow(String reason) {
        Map<String, Object> ubtMap = getNotShowUbtMap(0, reason);
        AdLogUtil.logUBTTrace(SPLASH_NOT_SHOW_V2, ubtMap);
        logSplash("not show " + ubtMap);
    }

    /**
     * Returns true when a deep-link dialog is shown; its buttons then take over the click. Returns
     * false when there is no app download model or no dialog, and the caller goes on to a normal
     * click.
     */
    private boolean checkUrl(final boolean isDetail) {
        if (splashAdModel.adApkDownModel == null)
            return false;
        adAlertDialog = AdDeviceInfoUtil.checkUrl(adSplashViewLayout.getContext(), splashAdModel.deepLinkUrl, splashAdModel.adApkDownModel.appBundle, "splash", splashAdModel.installed, splashAdModel.uninstalled, splashAdModel.trackingId);
        if (adAlertDialog == null)
            return false;
        adAlertDialog.setClickListener(new AdAlertDialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (!AdStringUtil.isEmpty(splashAdModel.awakenStart))
                    ADMonitorManager.getInstance().trackingLink(splashAdModel, "splash", "awakenStart");
                // Either jumps to the deep link now and tracks the outcome, or stores the awaken
                // url lists in the static fields for the caller to report.
                if (config != null && config.isCanJumpScheme()) {
                    boolean isOk = AdDeviceInfoUtil.jumpScheme(adSplashViewLayout.getContext(), splashAdModel.deepLinkUrl);
                    if (!AdStringUtil.isEmpty(splashAdModel.awakenSuccess) && !AdStringUtil.isEmpty(splashAdModel.awakenFailure)) {
                        ADMonitorManager.getInstance().trackingLink(splashAdModel, "splash", isOk ? "awakenSuccess" : "awakenFailure");
                    }
                } else {
                    if (!AdStringUtil.isEmpty(splashAdModel.awakenSuccess) && !AdStringUtil.isEmpty(splashAdModel.awakenFailure)) {
                        schemeSuccessUrls = splashAdModel.awakenSuccess;
                        schemeFailedUrls = splashAdModel.awakenFailure;
                        trackingId = splashAdModel.trackingId;
                    }
                }
                adSplashViewLayout.stopAdVideo();
                if (callBack != null) {
                    isOver = true;
                    // Status 8 passes the deep link to the caller and ends the splash.
                    callBack.callShowBack(8, splashAdModel.deepLinkUrl);
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                // Dismissing the dialog falls back to a normal detail click.
                doClick(isDetail);
            }
        });
        return true;

    }

    /**
     * The caller gets status 2 only when there is a link url, the splash is still open, and the
     * tap was on the detail area or the ad is clickable. The click is traced in every case.
     */
    private void doClick(boolean isDetail) {
        boolean clickable = !(AdStringUtil.emptyOrNull(splashAdModel.linkUrl));
        if (callBack != null && clickable && !isOver && (isDetail || clickabled())) {
            isOver = true;
            adSplashViewLayout.stopAdVideo();
            // Touch coordinates are passed to filterLinkUrl to build the url.
            String url = ADMonitorManager.getInstance().filterLinkUrl(splashAdModel.linkUrl, downX, downY, upX, upY);
            callBack.callShowBack(2, url);
        }
        logTraceClickAd(clickable, false, isDetail);
    }


    /**
     * Sets the static skip flag on every call, so any click clears an earlier skip. A real click
     * removes all pending messages, which stops the countdown and timeouts. Display time is capped
     * at MaxAdDisplayTime: 7.4 s is reported as 5.
     */
    private void logTraceClickAd(boolean clickable, boolean isJumpAd, boolean isDetail) {
        isJump = isJumpAd;
        if (clickable && (isDetail || clickabled())) {
            if (mHandler != null) {
                mHandler.removeMessages(MSG_COUNT_TIME);
                mHandler.removeMessages(MSG_ADD_VIEW);
                mHandler.removeMessages(MSG_TEXT_VIEW);
                mHandler.removeCallbacksAndMessages(null);
            }
        }
        double time = (System.currentTimeMillis() - startTime) / 1000.0f;
        if (time > MaxAdDisplayTime)
            time = MaxAdDisplayTime;
        Map<String, Object> ubtMap = getUbtMap();
        ubtMap.put("clickUrl", splashAdModel.linkUrl);
        // Coordinates are copied into the model before the tracking calls, which receive the
        // model.
        splashAdModel.downX = downX;
        splashAdModel.downY = downY;
        splashAdModel.upX = upX;
        splashAdModel.upY = upY;
        if (isJumpAd) {
            logSplash("skip +id =" + splashAdModel.creativeId);
            AdLogUtil.logUBTTrace(SPLASH_SKIP, ubtMap);
            ADMonitorManager.getInstance().trackingLink(splashAdModel, "splash", "skip", time);
        } else if (isDetail && clickable) {
            logSplash("click_detail +id =" + splashAdModel.creativeId);
            AdLogUtil.logUBTTrace(SPLASH_DETAIL, ubtMap);
            AdLogUtil.logUBTTrace(SPLASH_CLICK, ubtMap);
            ADMonitorManager.getInstance().trackingLink(splashAdModel, "splash", "detail", time);
        } else if (clickabled() && clickable) {
            logSplash("click+id =" + splashAdModel.creativeId);
            AdLogUtil.logUBTTrace(SPLASH_CLICK, ubtMap);
            ADMonitorManager.getInstance().trackingLink(splashAdModel, "splash", "click", time);
        }
    }

    /**
     * After the splash is over, a late result only clears pending messages. The first result marks
     * any pre-request finished so it is not reused. A status 1 end (countdown done) of a linkage
     * ad keeps the last video frame and hands the model to linkModel. Status 0 passes false, so
     * the splash keeps running.
     */
    private void callBack(boolean isOver, int status, TripAdSdkView view, String reason) {
        if (this.isOver) {
            if (mHandler != null)
                mHandler.removeCallbacksAndMessages(null);
            return;
        }
        SdkSplashPreUtil.hasFinish = true;
        SdkSplashPreUtil.preListener = null;
        AdLogUtil.d(TAG, "hasFinish");
        if (isCanLink && status == 1 && splashAdModel.isLinkage) {
            adSplashViewLayout.setLastVideoBitmap();
            linkModel = splashAdModel;
        }
        this.isOver = isOver;
        if (callBack != null)
            callBack.callBack(status, view, reason);
    }

    /**
     * Status 3 ends the splash on skip; a linkage creative is handed off as on a normal end. The
     * skip is traced even when the splash was already over.
     */
    @Override
    public void skipClickBack(float downX, float downY, float upX, float upY) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        if (callBack != null && !isOver) {
            isOver = true;
            if (isCanLink && splashAdModel.isLinkage) {
                linkModel = splashAdModel;
            }
            adSplashViewLayout.stopAdVideo();
            callBack.callShowBack(3, null);
        }
        logTraceClickAd(false, true, false);
    }

    /**
     * A shown deep-link dialog handles the tap; otherwise it is a detail click.
     */
    @Override
    public void detailClickBack(float downX, float downY, float upX, float upY) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        if (checkUrl(true))
            return;
        doClick(true);
    }

    @Override
    public void imageClickBack(float downX, float downY, float upX, float upY) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        // Image taps go through only when the creative itself is clickable.
        doClick(false);
    }

    @Override
    public void videoClickBack() {
    }

    /**
     * A video error ends the splash with status -1.
     */
    @Override
    public void onVideoError() {
        logTraceNotShow("video error");
        callBack(true, -1, null, "video error");
    }

    /**
     * Video countdown and show tracking start only after preparation, unlike images, which start
     * in addOtherImage.
     */
    @Override
    public void onVideoPrepared() {
        sendHandler(MSG_VIDEO_PREPARED, 0);
    }

    @Override
    public void onVideoComplete() {
        AdLogUtil.d(TAG, "onVideoComplete");
    }


    /**
     * Messages are dropped after the splash is over or after onDestroy has nulled the handler.
     */
    private void sendHandler(int what, long time) {
        if (isOver)
            return;
        if (mHandler != null)
            mHandler.sendEmptyMessageDelayed(what, time);
    }

    /**
     * Runs on the main looper, so all view changes happen on the UI thread. Exceptions from a
     * message are logged and swallowed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed)
                return;
            try {
                // Example with 3 seconds: ticks show 2 and then 1, and the third tick ends the
                // splash with status 1 and stops the video.
                if (msg.what == MSG_COUNT_TIME && !isJump) {
                    countTime--;
                    if (countTime <= 0) {
                        callBack(true, 1, null, "show over");
                        adSplashViewLayout.stopAdVideo();
                    } else {
                        adSplashViewLayout.setSkipText(String.valueOf(countTime));
                        sendEmptyMessageDelayed(MSG_COUNT_TIME, DELAY_TIME);
                    }
                } else if (msg.what == MSG_ADD_VIEW) {
                    splashAddLayout();
                } else if (msg.what == MSG_TEXT_VIEW) {
                    adSplashViewLayout.setSkipText(String.valueOf(adExpTime));
                } else if (msg.what == MSG_ADD_OTHER_VIEW) {
                    addOtherImage();
                } else if (msg.what == MSG_ADD_VIDEO_VIEW) {
                    adSplashViewLayout.addVideo(playVideoPath, splashAdModel);
                    // Status 0 with isOver false reports the view while the video prepares.
                    callBack(false, 0, adSplashViewLayout, "success");
                } else if (msg.what == MSG_VIDEO_PREPARED) {
                    addPreVideoView();
                    showAdJump();
                } else if (msg.what == MSG_TIMELY_CHECK_OK) {
                    if (isOver)
                        return;
                    // Marks the download finished so the pending download timeout does nothing,
                    // then shows the now-ready creative.
                    isDownFinish = true;
                    isTimelyDownShow = true;
                    displaySplashAd(context, callBack);
                } else if (msg.what == MSG_TIMELY_CHECK_FAILED) {
                    if (isOver)
                        return;
                    isDownFinish = true;
                    callBack(true, -1, null, "check failed");
                } else if (msg.what == MSG_MATERIAL_DOWN_TIMEOUT) {
                    if (isDownFinish || isOver)
                        return;
                    logSplash("MSG_MATERIAL_DOWN_TIMEOUT");
                    Map<String, Object> ubtMap = getUbtMap();
                    ubtMap.put("time", System.currentTimeMillis() - requestStartTime);
                    AdLogUtil.logUBTTrace(DOWN_TIMEOUT, ubtMap);
                    callBack(true, 6, null, "down timeout");
                    // The callback runs before onDestroy, because onDestroy drops the caller's
                    // callback.
                    onDestroy();

                } else if (msg.what == MSG_REQUEST_TIMEOUT) {
                    if (isRequestFinish || isOver)
                        return;
                    Map<String, Object> ubtMap = getUbtMap();
                    ubtMap.put("time", System.currentTimeMillis() - requestStartTime);
                    AdLogUtil.logUBTTrace(REQUEST_TIMEOUT, ubtMap);
                    callBack(true, 5, null, "request timeout");
                    logSplash("MSG_REQUEST_TIMEOUT");
                    onDestroy();

                } else if (msg.what == MSG_DEFAULT_TIMEOUT) {
                    // Only fires if no ad reached the screen within the default time.
                    if (isOver || isShowing)
                        return;
                    logSplash("MSG_DEFAULT_TIMEOUT");
                    callBack(true, -1, null, "default timeout");
                }

            } catch (Exception e) {
                AdLogUtil.d(TAG, e.toString());
            }
        }
    };

    /**
     * Message codes, matched only by equality in handleMessage.
     */
    private static final int MSG_COUNT_TIME = 131077;
    private static final int MSG_ADD_VIEW = 131078;
    private static final int MSG_TEXT_VIEW = 131079;
    private static final int MSG_ADD_OTHER_VIEW = 131080;
    private static final int MSG_ADD_VIDEO_VIEW = 131081;
    private static final int MSG_VIDEO_PREPARED = 131088;
    private static final int MSG_TIMELY_CHECK_OK = 2097169;
    private static final int MSG_TIMELY_CHECK_FAILED = 131090;
    private static final int MSG_MATERIAL_DOWN_TIMEOUT = 131091;
    private static final int MSG_DEFAULT_TIMEOUT = 131092;
    private static final int MSG_REQUEST_TIMEOUT = 131093;

    /**
     * 显示界面
     */
    private void splashAddLayout() {
        // The logo path is passed only when its file is downloaded; otherwise the layouts get
        // null.
        String imagePath = null;
        if (splashAdModel.logo != null && isDownloadComplete(splashAdModel.logo.imageUrl)) {
            imagePath = AdFileDownloader.getInstance().getImageLocalFilePath(splashAdModel.logo.imageUrl);
        }
        adSplashViewLayout.addTopLayout(splashAdModel, config, imagePath);
        adSplashViewLayout.addBottomLayout(splashAdModel, imagePath, config);
    }

    /**
     * The adapter view is reported with status 0 and the countdown starts right away; if no view
     * can be built, the splash fails with status -1.
     */
    private void addOtherImage() {
        RootAdapterView adapterView = sdkDoResultServer.doBannerItem(adSplashViewLayout.getContext(), splashAdModel, null).root;
        if (adapterView != null) {
            adSplashViewLayout.addOtherLayout(adapterView, splashAdModel.widthClip, splashAdModel.heightClip);
            callBack(false, 0, adSplashViewLayout, "success");
            showAdJump();
        } else {
            logTraceNotShow("filepath null");
            callBack(true, -1, null, "file path null");
        }

    }

    /**
     * Draws the layout's background color, then its image unless that image is a video, placed at
     * the clip offsets. Then the image source, then the item view, all layered over the video
     * root.
     */
    private void addPreVideoView() {
        AdapterViewModel itemViewModel = sdkDoResultServer.doBannerItem(adSplashViewLayout.getContext(), splashAdModel, null);
        if (!AdStringUtil.emptyOrNull(splashAdModel.layout.backgroundColor))
            adSplashViewLayout.getVideoRootLayout().setBackgroundColor(sdkDoResultServer.parseColor(splashAdModel.layout.backgroundColor));
        if (!AdStringUtil.emptyOrNull(splashAdModel.layout.imageUrl) && !splashAdModel.layout.imageType.equalsIgnoreCase("VIDEO")) {
            splashAdModel.layout.leftMargin = splashAdModel.widthClip;
            splashAdModel.layout.topMargin = splashAdModel.heightClip;
            sdkDoResultServer.doImageModel(splashAdModel.layout, adSplashViewLayout.getVideoRootLayout(), splashAdModel.scale, null);
        }
        sdkDoResultServer.doSrcInfo(splashAdModel.image, adSplashViewLayout.getVideoRootLayout(), splashAdModel.scale, null);

        if (itemViewModel.root != null) {
            adSplashViewLayout.addOtherLayout(itemViewModel.root, splashAdModel.widthClip, splashAdModel.heightClip);
        }

    }

    /**
     * 解析时间
     *
     * @return
     */
    private int calculateCountDown() {
        // Falls back to 3 seconds without a model.
        if (splashAdModel == null)
            return 3;
        int seconds = (int) Math.ceil(splashAdModel.duration);
        if (seconds < MinAdDisplayTime)
            seconds = MinAdDisplayTime;
        if (seconds > MaxAdDisplayTime)
            seconds = MaxAdDisplayTime;
        return seconds;
    }

    private void cacheData(String key, String data) {
        AdCacheDataUtils.cacheAdData(key, data);
    }

    private String getData(String key) {
        return AdCacheDataUtils.getAdData(key);
    }

    /**
     * 获取指定的广告的显示次数
     *
     * @param adId
     * @return
     */
    private int getAdShowCount(String adId) {
        // Returns 0 when there is no cache, the JSON is invalid, or the id is absent.
        int showCount = 0;
        try {
            if (AdStringUtil.emptyOrNull(lastCache))
                return showCount;
            JSONObject object = new JSONObject(lastCache);
            showCount = object.optInt(adId);
        } catch (Exception e) {

        }
        return showCount;
    }

    /**
     * 累加并保存展示次数
     */
    private int addAdsShowTimes() {
        // V2 adds one to the single total; V1 adds one to this creative's entry in the JSON. Each
        // write also stores today's date. Any failure, such as a missing or invalid V1 cache,
        // returns -1 and saves nothing.
        try {

            if (isTimely) {
                int showTimes = getV2ShowTimes() + 1;
                cacheData(mSplashAdsV2ShowTime, String.valueOf(showTimes));
                cacheData(mSplashAdsV2ShowDate, AdDateUtil.getCurrentDate());

                logSplash(splashAdModel.creativeId + "hadShown total" + showTimes);
                return showTimes;
            } else {
                JSONObject json = new JSONObject(lastCache);
                int showTimes = json.optInt(splashAdModel.creativeId) + 1;
                json.put(splashAdModel.creativeId, showTimes);
                cacheData(mSplashAdsShowTime, json.toString());
                cacheData(mSplashAdsShowDate, AdDateUtil.getCurrentDate());
                logSplash("hadShown" + showTimes + json.toString());
                return showTimes;
            }

        } catch (Exception e) {

        }
        return -1;
    }

    /**
     * The date key depends on the mode. A missing date or a new day resets the counts; errors are
     * swallowed.
     */
    private void checkDate() {
        try {
            String splashDate = getData(isTimely ? mSplashAdsV2ShowDate : mSplashAdsShowDate);
            String currentDate = AdDateUtil.getCurrentDate();
            logSplash("lastDate" + splashDate + "currentDate" + currentDate);
            boolean needClean = splashDate == null || !splashDate.equals(currentDate);
            if (needClean)
                resetShownCount(currentDate);
        } catch (Exception e) {

        }
    }

    /**
     * An empty value means no shows (0); a value that is not a number reads as -1.
     */
    private int getV2ShowTimes() {
        String times = getData(mSplashAdsV2ShowTime);
        if (AdStringUtil.emptyOrNull(times))
            return 0;
        int timesValue = -1;
        try {
            timesValue = Integer.valueOf(times);
        } catch (Exception e) {

        }
        return timesValue;
    }

    /**
     * 重置次数
     */
    public void resetShownCount(String currentDate) {
        // V2 writes a total of "0" with today's date. V1 keeps every stored id but sets its count
        // to 0, then reloads lastCache. With no V1 cache nothing is written, not even the date,
        // and isCleanCount stays false.
        if (isTimely) {
            AdLogUtil.logUBTTrace(SPLASH_CLEAR_COUNT, getUbtMap());
            cacheData(mSplashAdsV2ShowTime, "0");
            cacheData(mSplashAdsV2ShowDate, AdDateUtil.getCurrentDate());
            isCleanCount = true;
        } else {
            lastCache = getData(mSplashAdsShowTime);
            if (!AdStringUtil.emptyOrNull(lastCache)) {
                try {
                    JSONObject jsonObject = new JSONObject(lastCache);
                    JSONObject newObject = new JSONObject();
                    Iterator<String> iterator = jsonObject.keys();
                    if (iterator == null)
                        return;
                    while (iterator.hasNext()) {
                        newObject.put(iterator.next(), 0);
                    }
                    cacheData(mSplashAdsShowTime, newObject.toString());
                    lastCache = getData(mSplashAdsShowTime);
                    cacheData(mSplashAdsShowDate, currentDate);
                    isCleanCount = true;
                    logSplash("clean count" + newObject.toString());
                } catch (Exception e) {
                }

            }
        }
    }


    /**
     * Keeps only the ids from the latest response and carries over their old counts. Example:
     * cache {A:2,B:1} and ids [B,C] are saved as {B:1,C:0}.
     */
    private void saveAdIdShowCount(List<String> adIds) {

        if (adIds == null || adIds.size() == 0)
            return;
        try {
            JSONObject json = new JSONObject();
            JSONObject newJson = new JSONObject();
            if (!AdStringUtil.emptyOrNull(lastCache))
                json = new JSONObject(lastCache);
            for (String adId : adIds) {
                if (AdStringUtil.emptyOrNull(adId))
                    continue;
                newJson.put(adId, json.optInt(adId));
            }
            cacheData(mSplashAdsShowTime, newJson.toString());
            logSplash("update count" + newJson.toString());
        } catch (Exception e) {

        }
    }

    /**
     * Unflags and drops the handed-off model, the bitmap and the skip flag in one step.
     */
    public static void clearLink() {
        if (linkModel != null) {
            linkModel.isLinkage = false;
            linkModel = null;
        }
        linkBitmap = null;
        isJump = false;

    }

    public static boolean isCanShowLinkBanner() {
        return linkModel != null && linkModel.isLinkage && linkModel.linkage != null;
    }

    public static boolean isCanLinkage() {
        // A link banner also needs its bitmap and no skip of the splash.
        return isCanShowLinkBanner() && linkBitmap != null && !isJump;
    }


    /**
     * Stops all messages, nulls the handler so sendHandler and postDown do nothing more, drops the
     * callback and context, and closes the dialog. Outdated files are deleted after 3000 ms. The
     * link statics are cleared only when no model was handed off.
     */
    @Override
    public void onDestroy() {
        logSplash("onDestroy");
        isDestroyed = true;
        if (mHandler != null) {
            mHandler.removeMessages(MSG_COUNT_TIME);
            mHandler.removeMessages(MSG_ADD_VIEW);
            mHandler.removeMessages(MSG_TEXT_VIEW);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (callBack != null)
            callBack = null;
        if (adSplashViewLayout != null)
            adSplashViewLayout.stopAdVideo();
        if (context != null)
            context = null;
        if (adAlertDialog != null) {
            adAlertDialog.dismiss();
            adAlertDialog = null;
        }
        ADThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adTypePolicy != null)
                    adTypePolicy.deleteOverFile();
            }
        }, 3000);
        if (linkModel == null) {
            clearLink();
        }
    }

    /**
     * Pre-request results are forwarded only after a timely requestServer has run; before that
     * they are only logged.
     */
    public void setPreSplashListener() {
        SdkSplashPreUtil.preListener = new SdkSplashPreUtil.PreListener() {
            @Override
            public void onPreFailed(String error) {
                AdLogUtil.d(TAG, "preonFailed" + error);
                if (isShowSplashCall)
                    requestFailed(error);
            }

            @Override
            public void onPreSuccess(JSONObject jsonObject) {
                AdLogUtil.d(TAG, "preonSuccess");
                if (isShowSplashCall)
                    requestSuccess(jsonObject);
            }
        };
    }


    /**
     * 检测是否有渠道联动素材没有下载
     *
     * @param splashAdModel
     */
    private void checkLinkageDownModel(MaterialMetaModel splashAdModel) {
        // Only video creatives have linkage files: the image is downloaded as type 1 and the video
        // as type 2, both with the field policy and under the download limits.
        if (splashAdModel.type == 2) {
            if (splashAdModel.linkage != null) {
                if (splashAdModel.linkage.linkImage != null)
                    postDown(false, 1, splashAdModel.linkage.linkImage.imageUrl, splashAdModel.linkage.linkImage.imageSize, splashAdModel.linkage.linkImage.md5, splashAdModel.creativeId, adTypePolicy, false);
                if (splashAdModel.linkage.linkVideo != null)
                    postDown(false, 2, splashAdModel.linkage.linkVideo.videoUrl, splashAdModel.linkage.linkVideo.videoSize, splashAdModel.linkage.linkVideo.md5, splashAdModel.creativeId, adTypePolicy, false);
            }
        }
    }

}
