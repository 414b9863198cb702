/*
 * Takes a parsed ad response and waits until each banner's background is ready, whether a solid
 * colour, a GIF file or a static image, then hands the ready banners to
 * SDKNativeAdManager.loadUrlOver. doImageChange stores the request state in fields and calls
 * downImage, which starts GIF downloads and image loads. Their callbacks feed onImageSuccess and
 * onImageFailed, which fill newBannerAds or lower numSize until isImageCompleted holds. A 3-second
 * timer set by doTimeOut can finish early with whatever is ready, and both paths check the shared
 * isCompleted flag. If every background fails, the ad is requested again up to a retry limit.
 */
package ctrip.android.adlib.nativead.manager;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.widget.ImageView;

import ctrip.android.adlib.filedownloader.AdFileDownloader;
import ctrip.android.adlib.filedownloader.AdFileTypePolicy;
import ctrip.android.adlib.filedownloader.DefaultDownloadConfig;
import ctrip.android.adlib.filedownloader.DownloadCallback;
import ctrip.android.adlib.filedownloader.DownloadException;
import ctrip.android.adlib.imageloader.ADImageLoader;
import ctrip.android.adlib.imageloader.ImageLoadListener;
import ctrip.android.adlib.nativead.config.TripAdResult;
import ctrip.android.adlib.nativead.listener.LayoutInitCallBack;
import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.ResponseAdDataModel;
import ctrip.android.adlib.nativead.util.AdGifTypePolicyUtil;
import ctrip.android.adlib.util.ADThreadUtils;
import ctrip.android.adlib.util.AdLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 处理请求成功图片
 */
public class DoSuccessBannerManager {

    private SDKNativeAdManager SDKNativeAdManager;
    private String TAG = "SDKNativeAdManager";
    /**
     * Banner list taken from the response; its indices are the keys used in the colour, GIF and
     * image sparse arrays.
     */
    private List<BannerAdDetailModel> bannerAds;
    private float imageDownTime;
    /**
     * Number of earlier attempts for this request, as passed in; onImageFailed requests again
     * through SDKNativeAdManager.getAd while it is below 2.
     */
    private int failedNum;
    private long imageDownStart;
    /**
     * Set once the ready banners have been handed on, by loadSuccess or by the timeout runnable;
     * both check it first.
     */
    private boolean isCompleted;
    private float responseTime;
    /**
     * Number of banners still expected. It starts at the banner count and drops by one for each
     * failed background, so it is the size newBannerAds must reach.
     */
    private int numSize;
    private LayoutInitCallBack callBack;
    private ResponseAdDataModel responseAdDataModel;
    private boolean isNeedLinkage;
    /**
     * Ready banners keyed by their index; being a TreeMap, iteration returns them in their
     * original order even when downloads finish out of order.
     */
    private TreeMap<Integer, BannerAdDetailModel> newBannerAds;

    public DoSuccessBannerManager(SDKNativeAdManager SDKNativeAdManager) {
        this.SDKNativeAdManager = SDKNativeAdManager;
    }

    /**
     * Keeps the response, timing and callback for the asynchronous steps; a non-banner request is
     * marked as needing linkage, which is only passed to the trace logger.
     */
    public void doImageChange(ResponseAdDataModel responseModel, int failedNum, LayoutInitCallBack callBack, float responseTime, boolean isBanner) {
        this.responseAdDataModel = responseModel;
        this.responseTime = responseTime;
        this.callBack = callBack;
        this.failedNum = failedNum;
        isNeedLinkage = !isBanner;
        if (responseModel == null) {
            Map map = SDKNativeAdManager.getUbtMap();
            map.put("reason", "response null");
            AdLogUtil.logUBTTrace(isNeedLinkage, SDKNativeAdManager.REQUEST_FAILED, map);
            callBackFailed("response null");
            return;
        }
        downImage();
    }

    /**
     * Reports failure on both callback channels: the insert callback gets the reason as its third
     * argument, and the banner callback gets -2 with no layout.
     */
    private void callBackFailed(String msg) {
        if (callBack != null) {
            callBack.callInsertBack(TripAdResult.AD_SUCCESS, null, msg);
            callBack.callBannerBack(-2, null);
        }
    }

    private void downImage() {
        bannerAds = this.responseAdDataModel.bannerAds;
        newBannerAds = new TreeMap<>();

        ResponseAdDataModel dataModel = this.responseAdDataModel;
        SparseArray<String> backGroundUrls = dataModel.backGroundUrls;
        SparseArray<String> gifBackGroundUrls = dataModel.backGroundGifUrls;
        SparseArray<Integer> backgroundColors = dataModel.backGroundColors;
        if (bannerAds == null || bannerAds.size() <= 0) {
            Map map = SDKNativeAdManager.getUbtMap();
            map.put("reason", "banners null");
            AdLogUtil.logUBTTrace(isNeedLinkage, SDKNativeAdManager.REQUEST_FAILED, map);
            callBackFailed("banners null");
            return;
        }
        // With no colour, GIF or image entry at all, nothing could become ready, so the request
        // fails as urls null.
        if (backGroundUrls.size() == 0 && gifBackGroundUrls.size() == 0 && backgroundColors.size() == 0){
            callBackFailed("urls null");
            return;
        }
        Map map = SDKNativeAdManager.getUbtMap();
        map.put("responseTime", responseTime);
        map.put("num", bannerAds.size());
        AdLogUtil.logUBTTrace(isNeedLinkage, SDKNativeAdManager.REQUEST_OK, map);
        AdLogUtil.d(TAG, "getResponse success");
        // numSize and the start time are set before any load starts, so later callbacks see the
        // full target and can measure how long the download took.
        numSize = bannerAds.size();
        imageDownStart = System.currentTimeMillis();

        // Colour backgrounds need no download, so those banners are ready at once; keys at or
        // above the banner count are ignored.
        if (backgroundColors != null && backgroundColors.size() > 0) {
            for (int i = 0; i < backgroundColors.size(); i++){
                int key = backgroundColors.keyAt(i);
                if (key < bannerAds.size()) {
                    newBannerAds.put(key, bannerAds.get(key));
                }
            }
        }

        // If colours alone cover every banner, the list is handed on as received, with no timer
        // and no downloads. Example: 2 banners with colours at keys 0 and 1 fill the map to 2,
        // which equals numSize.
        if (isNotNull() && newBannerAds.keySet().size() == numSize) {
            loadUrlOver();
        } else {
            // Otherwise the timeout is armed before any download starts, so a slow load cannot
            // hold back the banner indefinitely.
            doTimeOut();

            if (gifBackGroundUrls != null && gifBackGroundUrls.size() > 0){
                AdGifTypePolicyUtil adGifTypePolicyUtil = new AdGifTypePolicyUtil();
                for (int i = 0; i < gifBackGroundUrls.size(); i++){
                    int key = gifBackGroundUrls.keyAt(i);
                    String url = gifBackGroundUrls.get(key);
                    // A GIF the downloader already holds counts as ready at once; any other GIF is
                    // queued for download.
                    if (url != null && AdFileDownloader.getInstance().isDone(url)){
                        if (bannerAds != null && key < bannerAds.size()) {
                            newBannerAds.put(key, bannerAds.get(key));
                        }
                        if (isImageCompleted()) {
                            loadSuccess();
                        }
                    } else {
                        downGifImage(url, key, adGifTypePolicyUtil);
                    }
                }
            }

            if (backGroundUrls != null && backGroundUrls.size() > 0) {
                for (int i = 0; i < backGroundUrls.size(); i++) {
                     final int key = backGroundUrls.keyAt(i);
                    String url = backGroundUrls.get(key);
                    // Static images work the same way: a finished file goes straight to
                    // onImageSuccess, otherwise ADImageLoader loads it and reports to
                    // onImageSuccess, or to onImageFailed with the failure text.
                    if (url != null && AdFileDownloader.getInstance().isDone(url)) {
                        onImageSuccess(key);
                    } else {
                        ADImageLoader.getInstance().loadImage(url, new ImageLoadListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage) {
                                AdLogUtil.d(TAG, "getImage Success");
                                onImageSuccess(key);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
                                String msg = "";
                                if (failReason != null) {
                                    msg = failReason.toString();
                                }
                                onImageFailed(key, msg);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Queues a GIF download keyed by its URL, allowed on any network and using the given file type
     * policy; error and success report back with the banner key, and progress is ignored.
     */
    private void downGifImage(String url, final int key, AdFileTypePolicy adGifTypePolicyUtil) {
        DefaultDownloadConfig config = new DefaultDownloadConfig.Builder().setUrl(url)
                .setKey(url)
                .setWifiOnly(false)
                .setFileTypePolicy(adGifTypePolicyUtil)
                .setCallback(new DownloadCallback() {
                    @Override
                    public void onError(DownloadException exception) {
                        String msg = "";
                        if (exception != null) {
                            msg = exception.toString();
                        }
                        onImageFailed(key, msg);
                    }

                    @Override
                    public void onProgress(long currentLength, long totalLength) {
                    }

                    @Override
                    public void onSuccess(String flilePath) {
                        onImageSuccess(key);
                    }
                })
                .build();
        AdFileDownloader.getInstance().enqueue(config);
    }

    /**
     * True only when every still-expected banner is ready and nothing has finished yet. Example: 3
     * banners with one failed gives numSize 2, and keys 0 and 2 ready give 2 == 2, so the load
     * completes.
     */
    private boolean isImageCompleted() {
        return isNotNull() && newBannerAds.keySet().size() == numSize && !isCompleted;
    }

    private boolean isNotNull() {
        return newBannerAds != null && newBannerAds.keySet() != null;
    }

    /**
     * Rewrites the response's banner list to hold only the ready banners in ascending key order;
     * if an exception occurs during the copy, the list keeps whatever was added before it.
     */
    private void doResponseDataList() {
        List<BannerAdDetailModel> bannerThemeIdList = new ArrayList<>();
        try {
            if (isNotNull() && newBannerAds.keySet().size() > 0) {
                for (int key : newBannerAds.keySet()) {
                    bannerThemeIdList.add(newBannerAds.get(key));
                }
            }
        } catch (Exception e) {
        }
        if (responseAdDataModel != null) {
            responseAdDataModel.bannerAds = bannerThemeIdList;
        }
    }

    /**
     * After 3000 ms, if nothing has finished and at least one banner is ready, completes with that
     * partial set and records the elapsed time. With none ready it does nothing, and the failure
     * path still applies.
     */
    private void doTimeOut() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (isCompleted) {
                        return;
                    }
                    if (isNotNull()) {
                        imageDownTime = (System.currentTimeMillis() - imageDownStart) / 1000f;
                        if (newBannerAds.keySet().size() > 0) {
                            isCompleted = true;
                            doResponseDataList();
                            loadUrlOver();
                        }
                    }
                } catch (Exception e) {

                }
            }
        };
        ADThreadUtils.postDelayed(runnable, 3000L);
    }

    /**
     * Normal completion: marks the load done, records the download time in seconds and hands on
     * the filtered list.
     */
    private void loadSuccess() {
        isCompleted = true;
        imageDownTime = (System.currentTimeMillis() - imageDownStart) / 1000f;
        AdLogUtil.d(TAG, "imageDownTime" + imageDownTime);
        doResponseDataList();
        loadUrlOver();
    }

    /**
     * Reads the response's list, which is filtered when completion came through loadSuccess or the
     * timeout and unchanged on the colour-only path. An empty list is reported as failure, with no
     * reason, on both callbacks.
     */
    private void loadUrlOver() {
        List<BannerAdDetailModel> bannerAds = responseAdDataModel.bannerAds;
        if (bannerAds != null && bannerAds.size() > 0) {
            boolean isTwoBanner = false;
            boolean isThreeBanner = false;
            // Lists of two or three banners are expanded by doTwoBannerList, and the flags tell
            // the manager which case applied.
            if (bannerAds.size() == 2) {
                doTwoBannerList(responseAdDataModel);
                isTwoBanner = true;
            } else if (bannerAds.size() == 3) {
                doTwoBannerList(responseAdDataModel);
                isThreeBanner = true;
            }
            SDKNativeAdManager.loadUrlOver(responseTime, imageDownTime, responseAdDataModel, isTwoBanner, isThreeBanner);
        } else {
            if (callBack != null) {
                callBack.callInsertBack(TripAdResult.AD_SUCCESS, null, null);
                callBack.callBannerBack(-2, null);
            }
        }
    }

    /**
     * Appends a clone of each banner after the originals, so [A, B] becomes [A, B, A', B'] and
     * three banners become six.
     */
    private void doTwoBannerList(ResponseAdDataModel responseData) {
        List<BannerAdDetailModel> twoList = new ArrayList<>();
        twoList.addAll(responseData.bannerAds);
        if (twoList.size() > 0) {
            for (BannerAdDetailModel bean : responseData.bannerAds) {
                BannerAdDetailModel b = null;
                try {
                    b = bean.clone();
                } catch (CloneNotSupportedException e) {
                }
                twoList.add(b);
            }
            responseData.bannerAds = twoList;
        }
    }

    /**
     * Logs the failure, then stops counting this banner by lowering numSize, so the remaining
     * banners can complete without it.
     */
    private void onImageFailed(int key, String msg){
        try {
            Map map = SDKNativeAdManager.getUbtMap();
            map.put("log", msg);
            AdLogUtil.d(TAG, msg);
            AdLogUtil.logUBTTrace(isNeedLinkage, SDKNativeAdManager.DOWN_FAILED, map);
            if (bannerAds != null && key < bannerAds.size()) {
                numSize -= 1;
            }
            // When every banner has failed, a failedNum of 0 or 1 requests the whole ad again with
            // the count raised by one; at 2 or more the failure is reported and traced. Starting
            // from 0, this allows two further requests.
            if (numSize == 0) {//全部失败
                int failedNum = this.failedNum;
                if (failedNum < 2) {
                    failedNum += 1;
                    SDKNativeAdManager.getAd(failedNum);
                } else {
                    callBackFailed("imageLoader failed");
                    AdLogUtil.d(TAG, "onFailed" + failedNum);
                    Map map2 = SDKNativeAdManager.getUbtMap();
                    map2.put("log", "list < 0");
                    AdLogUtil.logUBTTrace(isNeedLinkage, SDKNativeAdManager.SHOW_FAILED, map2);
                }
            } else {
                // Otherwise the lowered target may already be met by the banners that succeeded.
                if (isImageCompleted()) {
                    loadSuccess();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks a banner ready and finishes once all expected banners are in; a key outside the banner
     * list is not added but still triggers the check.
     */
    private void onImageSuccess(int key){
        try {
            if (bannerAds != null && key < bannerAds.size()) {
                newBannerAds.put(key, bannerAds.get(key));
            }
            if (isImageCompleted()) {
                loadSuccess();
            }
        } catch (Exception e) {
        }
    }
}
