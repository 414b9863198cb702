/*
 * Shows a carousel of banner ads inside a FrameLayout. initViewData and setConfig store the ad
 * list and display options. initView then builds, or on refresh reuses, an adapter-backed pager,
 * page-indicator dots and an optional rounded card, and starts timed rotation through
 * ADBannerHandlerUtil. Page changes go through pageChangeListener, which maps the pager's very
 * large item index back to a list slot, logs video watch time, restarts videos, records an
 * exposure and moves the dots. For adType 1 a main-thread handler checks visibility every 1.5 s,
 * and taps try a deep-link or download dialog before opening the link URL.
 */
package ctrip.android.adlib.nativead.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import ctrip.android.adlib.ADSDK;
import ctrip.android.adlib.R;
import ctrip.android.adlib.nativead.config.TripAdSdkBannerConfig;
import ctrip.android.adlib.nativead.config.TripAdSdkConfig;
import ctrip.android.adlib.nativead.config.TripAdSdkDialogConfig;
import ctrip.android.adlib.nativead.listener.AdLifecycleListener;
import ctrip.android.adlib.nativead.listener.AdResultCallBack;
import ctrip.android.adlib.nativead.listener.LayoutInitCallBack;
import ctrip.android.adlib.nativead.listener.OnBannerChangeListener;
import ctrip.android.adlib.nativead.listener.OnBannerClickListener;
import ctrip.android.adlib.nativead.listener.ViewPagerCurrentListener;
import ctrip.android.adlib.nativead.model.AdApkDownModel;
import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.BaseModel;
import ctrip.android.adlib.nativead.model.LabelModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.util.ADBannerHandlerUtil;
import ctrip.android.adlib.nativead.util.ADBannerSelectorUtil;
import ctrip.android.adlib.util.ADMonitorManager;
import ctrip.android.adlib.util.ADThreadUtils;
import ctrip.android.adlib.util.AdDeviceInfoUtil;
import ctrip.android.adlib.util.AdLogUtil;
import ctrip.android.adlib.util.AdStringUtil;
import ctrip.android.adlib.util.AdWebViewUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK Banner广告view
 */
public class AdNativeLayout extends TripAdSdkView implements ViewPagerCurrentListener, AdLifecycleListener {
    private final String TAG = AdNativeLayout.class.getName();
    /**
     * Minimum gap in milliseconds between two refreshes that reach initCallback; see
     * isNotFastRefresh.
     */
    private static final int MIN_REFRESH_DELAY_TIME = 1000;//频繁刷新屏蔽点击
    private ADBannerViewPager viewPager;
    private List<BannerAdDetailModel> imageList;
    private ADBannerAdapter adapter;
    private ADBannerDotsLayout bannerDotsLayout;
    private LabelModel labelModel;

    /**
     * initViewData sets isOneBanner for a one-item list, which turns off dots, rotation and
     * swiping; only dialog configs clear viewPagerCanTouch.
     */
    private boolean isAutoRotation, viewPagerCanTouch = true, isOneBanner, isVisibleDots = true, isLinkCurFresh;

    private OnBannerClickListener onBannerClickListener;
    private OnBannerChangeListener onBannerChangeListener;
    /**
     * currentPositon is the list slot of the shown ad and lastPosition the previous one;
     * lastPosition stays -1 until the first page selection, which skips the first watch-time log.
     * preEnablePosition is the dot index lit last.
     */
    private int delayTime, currentPositon = 0, lastPosition = -1, dotsSpaceMargin, dotsWidth, rootHeight, rootWidth,
            dotsSite, heightClip, widthClip, dotsHeight, mDuration, dotsLeftMargin, dotsRightMargin, enabledColor,
            normalColor, preEnablePosition, adType, dotsBottomMargin, dotsSelectorWidth, radius, exposeType;
    private boolean isTwoBanner, isThreeBanner, isRaduis, isWHChanged, notCheckExp;
    /**
     * pageId and impId go into every trace map built by getBaseUbtMap; setConfig replaces an empty
     * pageId with "banner".
     */
    private String pageId = "", impId = "", observerKey, BANNER_SHOW = "o_mkt_nad_show";
    public String BANNER_VIDEO_TIME = "o_mkt_banner_video_exptime";
    private AdAlertDialog adAlertDialog;
    private AdDownLoadDialog adDownLoadDialog;//下载中间页面
    private FrameLayout.LayoutParams layoutParams;
    private CardView cardView;
    private MaterialMetaModel curModel;
    /**
     * isRefreshed makes setConfig ignore new configs and makes setViewPagerHandle notify the
     * adapter. isCurVideo records whether the ad shown before the latest initViewData was a video.
     * isTrackingExpose keeps checkExp idle until the pager's first layout.
     */
    private boolean isRefreshed, isCurVideo, isTrackingExpose;//isRefreshed第一次是否手动刷新banner

    /**
     * isCallback limits callBannerBack to once per build until onRefresh clears it.
     * isLayoutVisible is the last visibility checkExp saw and starts true, so a view already on
     * screen gets no movement exposure from the poll.
     */
    private boolean isCallback, isSetDots, isLayoutVisible = true;
    private boolean isDestroy;
    /**
     * Lifecycle callbacks write this flag and the exposure loop reads it before each check; it is
     * declared volatile.
     */
    private volatile boolean isStop;
    private LayoutInitCallBack initCallback;
    private Drawable selectorDrawble, unSelectorDrawble;
    private final int VIDEO_MAX_TIME = 30;
    /**
     * Fraction of the measured area that must be on screen for isVisible to pass; set by
     * setExposeType.
     */
    private float exposePercent = 0;
    private final int EXP_MSG = 0x30005;
    /**
     * Main-thread poller: each EXP_MSG runs checkExp and queues the next message 1.5 s later,
     * looping until notCheckExp, isStop or isDestroy ends it. The hasMessages check keeps a single
     * loop: if onAttachedToWindow and onResume both queue one, the first handled sees the other
     * still queued and returns without rescheduling.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == EXP_MSG && !notCheckExp && !hasMessages(EXP_MSG) &&
                    !isStop && !isDestroy) {
                checkExp();
                handler.sendEmptyMessageDelayed(EXP_MSG, 1500L);
            }
        }
    };
    private long lastClickTime;
    private ADBannerAdapter.OnBannerClickListener bannerClickListener = new ADBannerAdapter.OnBannerClickListener() {
        @Override
        public void onBannerClick(View ivBanner, int position, BaseModel adModel, float downX, float downY, float upX, float upY) {
            BannerAdDetailModel detailModel = (BannerAdDetailModel) adModel;
            // Adapter positions are folded back to the two or three distinct ads, e.g. position 5
            // with isTwoBanner becomes 1.
            if (isTwoBanner) {
                position = position % 2;
            } else if (isThreeBanner) {
                position = position % 3;
            }
            MaterialMetaModel metaModel = detailModel.creativeMaterial;
            // Touch coordinates are stored on the material before the click is tracked, so they
            // travel with the model.
            metaModel.downX = downX;
            metaModel.downY = downY;
            metaModel.upX = upX;
            metaModel.upY = upY;
            // A "click" tracking link is sent for every tap, before any dialog decision.
            ADMonitorManager.getInstance().trackingLink(detailModel, pageId, "click");
            // When checkUrl has shown a dialog, the listener gets false and no link is opened
            // here; otherwise doAdResultClick reports the click and opens the link.
            if (checkUrl(ivBanner, position, adModel, getContext(), detailModel.creativeMaterial, downX, downY, upX, upY)) {
                if (!isNull(onBannerClickListener)) {
                    onBannerClickListener.onBannerClick(ivBanner, position, adModel, false);
                }
                return;
            }
            doAdResultClick(ivBanner, position, adModel, detailModel.creativeMaterial, downX, downY, upX, upY);
        }
    };
    /**
     * Follows the pager's window visibility: rotation restarts when the pager becomes visible and
     * stops when it is hidden, in both cases only while isAutoRotation is set.
     */
    private ADBannerViewPager.WindowVisibilityChange visibilityChange = new ADBannerViewPager.WindowVisibilityChange() {
        @Override
        public void onViewVisible() {
            try {
                if (isAutoRotation) {
                    setAutoSwitch(true);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onViewNoVisible() {
            if (isAutoRotation) {
                setAutoSwitch(false);
            }

        }
    };

    /**
     * Supplies the dots layout with its count and look; the values come from the init defaults or
     * from setConfig.
     */
    private ADBannerDotsLayout.DotsInterface dotsInterface = new ADBannerDotsLayout.DotsInterface() {
        @Override
        public int dotsCount() {
            return getDotsSize();
        }

        @Override
        public Drawable dotsSelector() {
            // Colors are used only when neither drawable is set; if just one drawable is set, the
            // drawable pair is passed with the other one null.
            if (selectorDrawble == null && unSelectorDrawble == null) {
                return ADBannerSelectorUtil.getDrawableSelector(enabledColor, normalColor);
            }
            return ADBannerSelectorUtil.getDrawableSelector(selectorDrawble, unSelectorDrawble);
        }

        @Override
        public int dotsSite() {
            return dotsSite;
        }

        @Override
        public int dotsHeight() {
            return dotsHeight;
        }

        @Override
        public int dotsWidth() {
            return dotsWidth;
        }

        @Override
        public int dotsLeftMargin() {
            return dotsLeftMargin;
        }

        @Override
        public int dotsRightMargin() {
            return dotsRightMargin;
        }

        @Override
        public int dotsSpaceMargin() {
            return dotsSpaceMargin;
        }

        @Override
        public int dotSelectorWidth() {
            return dotsSelectorWidth;
        }

    };
    /**
     * Lets exposeTrack skip exactly one exposure when isLinkCurFresh is set; nothing in this class
     * sets it back to false.
     */
    private boolean isLinkFreshFirstExp = false;
    /**
     * Bounds the on-screen rect must fit inside for isVisible. Left and top stay 0, and the
     * constructors set right and bottom to the window size.
     */
    private int visibleLeftRect, visibleTopRect, visibleRightRect, visibleBottomRect;

    public AdNativeLayout(@NonNull Context context) {
        super(context);
        visibleRightRect = AdDeviceInfoUtil.getWindowWidth();
        visibleBottomRect = AdDeviceInfoUtil.getWindowHeight();
        init(null);
    }

    public AdNativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        visibleRightRect = AdDeviceInfoUtil.getWindowWidth();
        visibleBottomRect = AdDeviceInfoUtil.getWindowHeight();
        init(attrs);
    }

    public AdNativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        visibleRightRect = AdDeviceInfoUtil.getWindowWidth();
        visibleBottomRect = AdDeviceInfoUtil.getWindowHeight();
        init(attrs);
    }

    /**
     * Defaults used before any config: rotation every 3000 ms, and dots visible at site 13, which
     * setBannerDots places bottom-centre. Dot sizes and colors come from ADBannerDefaults.
     */
    private void init(@Nullable AttributeSet attrs) {
        bannerHandlerUtils = new ADBannerHandlerUtil(this);
        isAutoRotation = true;
        delayTime = 3000;
        isVisibleDots = true;
        dotsSite = 13;
        dotsRightMargin = ADBannerDefaults.DOTS_RIGHT_MARGIN;
        dotsBottomMargin = ADBannerDefaults.DOTS_BOTTOM_MARGIN;
        dotsWidth = ADBannerDefaults.DOTS_WIDTH;
        dotsHeight = ADBannerDefaults.DOTS_WIDTH;
        dotsSelectorWidth = ADBannerDefaults.DOTS_SELECTOR_WIDTH;
        dotsSpaceMargin = ADBannerDefaults.DOTS_SPACE_MARGIN;
        enabledColor = ADBannerDefaults.ENABLED_COLOR;
        normalColor = ADBannerDefaults.NORMAL_COLOR;
        this.setId(R.id.native_ad_sdk_layout_id);
    }

    /**
     * Builds the pager on the first call and reuses it on later ones. It needs imageList from
     * initViewData, because the adapter copies it and the dot count and start index depend on its
     * size. Later calls only re-apply layout params when onRefresh changed the size, refresh touch
     * mode and label, and clear isTrackingExpose so exposure polling waits for the next layout.
     */
    private AdNativeLayout initBannerMethod() {
        // Reset on every call, so the params built below always fill the parent.
        rootHeight = rootWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        preEnablePosition = 0;
        if (adapter == null) {
            adapter = new ADBannerAdapter(adType);
            adapter.addAll(imageList);
            adapter.setImageClickListener(bannerClickListener);
            adapter.setLabelModel(labelModel);
            viewPager = new ADBannerViewPager(getContext(), visibilityChange);
            // setViewTouchMode gets false only for a multi-ad banner whose config allows touch;
            // one ad or a dialog config gets true.
            if (viewPagerCanTouch && !isOneBanner) {
                viewPager.setViewTouchMode(false);
            } else {
                viewPager.setViewTouchMode(true);
            }
            viewPager.setAdapter(adapter);
            viewPager.setDuration(mDuration);
            viewPager.addOnPageChangeListener(pageChangeListener);
            viewPager.setOffscreenPageLimit(1);
            layoutParams = new FrameLayout.LayoutParams(rootWidth, rootHeight);
            // A negative clip shifts the pager past the frame edge, e.g. heightClip -20 gives
            // topMargin -20; a zero or positive clip leaves the margin at 0.
            layoutParams.topMargin = heightClip >= 0 ? 0 : heightClip;
            layoutParams.leftMargin = widthClip >= 0 ? 0 : widthClip;
            addCardView(viewPager, layoutParams);
        } else {
            if (viewPager != null) {
                if (isWHChanged) {
                    layoutParams = new FrameLayout.LayoutParams(rootWidth, rootHeight);
                    layoutParams.topMargin = heightClip >= 0 ? 0 : heightClip;
                    layoutParams.leftMargin = widthClip >= 0 ? 0 : widthClip;
                    viewPager.setLayoutParams(layoutParams);
                }

                if (viewPagerCanTouch && !isOneBanner) {
                    viewPager.setViewTouchMode(false);
                } else {
                    viewPager.setViewTouchMode(true);
                }
            }
            adapter.setLabelModel(labelModel);
            isTrackingExpose = false;
            adapter.addAll(imageList);
        }
        // Exceptions from handler setup, dots and layout are swallowed here, so a failed step
        // leaves the banner partly built without an error reaching the caller.
        try {
            setViewPagerHandle();
            doDotsLayout();
            requestLayout();
            adapter.clearCacheList();
        } catch (Exception ex) {

        }
        // With rounded corners, the card holding pager and dots is attached once; the parent check
        // stops later calls from adding it again.
        if (isRaduis && cardView.getParent() == null) {
            addView(cardView);
        }
        // The init callback fires once per build; onRefresh clears isCallback so the next build
        // reports again.
        if (initCallback != null && !isCallback) {
            initCallback.callBannerBack(0, this);
            isCallback = true;
        }
        return this;
    }

    /**
     * Puts children into a CardView when a radius was configured, else straight into this layout.
     * The card is created on first use but not attached here; initBannerMethod adds it.
     */
    private void addCardView(final View view, FrameLayout.LayoutParams params) {
        if (isRaduis) {
            if (cardView == null) {
                cardView = new CardView(getContext());
                cardView.setRadius(radius);
                cardView.setCardElevation(0);
                cardView.setCardBackgroundColor(Color.TRANSPARENT);
            }
            if (params != null) {
                cardView.addView(view, params);
            } else {
                cardView.addView(view);
            }
        } else {
            if (params != null) {
                addView(view, params);
            } else {
                addView(view);
            }

        }
    }


    /**
     * A refresh that replaces a video ad while the adapter exists is built 300 ms later via
     * ADThreadUtils; every other call builds at once. Exceptions on the immediate path are logged,
     * while those on the delayed path are dropped.
     */
    public void initView() {
        try {
            if (!isRefreshed || !isCurVideo || adapter == null) {
                initBannerMethod();
            } else {
                ADThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            initBannerMethod();
                        } catch (Exception ex) {

                        }
                    }
                }, 300);
            }
        } catch (Exception ex) {
            AdLogUtil.d(TAG, ex.toString());
        }
    }

    /**
     * 根据圆点位置返回对应的gravity
     */
    private int setBannerDots(int position) {
        // Site 9 gives bottom-left and 11 gives bottom-right; any other value, including the
        // default 13, gives bottom-centre.
        switch (position) {
            case 9:
                return Gravity.BOTTOM | Gravity.LEFT;
            case 11:
                return Gravity.BOTTOM | Gravity.RIGHT;
        }
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    /**
     * Zero for a null or empty list; callers that take a modulo by this value need a non-empty
     * list.
     */
    private int getDotsSize() {
        if (isNull(imageList)) {
            return 0;
        }
        return imageList != null && imageList.size() > 0 ? imageList.size() : 0;
    }

    /**
     * The dots layout is created once and placed through addCardView. Each call rebuilds the dots
     * when they are visible and there is more than one ad; otherwise it only empties them and
     * leaves the empty layout attached.
     */
    private void doDotsLayout() {
        if (isNull(bannerDotsLayout)) {
            bannerDotsLayout = new ADBannerDotsLayout(getContext());
            addCardView(bannerDotsLayout, null);
        }
        //是否显示圆点
        if (isVisibleDots && !isOneBanner) {
            if (isNull(bannerDotsLayout)) {
                bannerDotsLayout = new ADBannerDotsLayout(getContext());
            }
            bannerDotsLayout.removeAllViews();
            bannerDotsLayout.setDots(dotsInterface, isTwoBanner, isThreeBanner, isSetDots);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = setBannerDots(dotsSite);
            // Side margins apply only to the matching corner site, while the bottom margin applies
            // to every site.
            if (dotsSite == 9) {
                params.leftMargin = dotsLeftMargin;
            } else if (dotsSite == 11) {
                params.rightMargin = dotsRightMargin;
            }
            params.bottomMargin = dotsBottomMargin;
            bannerDotsLayout.setLayoutParams(params);
        } else {
            if (bannerDotsLayout != null) {
                bannerDotsLayout.removeAllViews();
            }
        }
    }

    /**
     * 开启或停止自动轮播
     *
     * @param isAutoRotation true:自动轮播
     */
    private AdNativeLayout setAutoSwitch(boolean isAutoRotation) {
        // Returns early once clearHandler has dropped the handler. Any queued rotation is cleared
        // first, so repeated calls never stack rotations. With rotation on and several ads,
        // message 1 is queued after setVideoDelayTime's delay; otherwise message 2 is sent.
        if (bannerHandlerUtils == null) {
            return this;
        }
        bannerHandlerUtils.removeCallbacksAndMessages(null);
        if (isAutoRotation && !isOneBanner) {
            bannerHandlerUtils.setDelayTime(delayTime);
            setVideoDelayTime();
        } else {
            bannerHandlerUtils.sendEmptyMessage(2);
            bannerHandlerUtils.removeCallbacksAndMessages(null);
        }
        return this;
    }

    public AdNativeLayout setDotsVisible(boolean isVisible) {
        this.isVisibleDots = isVisible;
        return this;
    }


    public AdNativeLayout setIsRefresh(boolean isRefresh) {
        this.isRefreshed = isRefresh;
        return this;
    }

    /**
     * Types 1, 2 and 3 require 30%, 50% and 100% of the area to be visible; any other value gives
     * 0, where any visible pixel counts.
     */
    public AdNativeLayout setExposeType(int exposeType) {
        this.exposeType = exposeType;
        switch (exposeType) {
            case 1:
                exposePercent = 0.3f;
                break;
            case 2:
                exposePercent = 0.5f;
                break;
            case 3:
                exposePercent = 1f;
                break;
            default:
                exposePercent = 0;
                break;
        }
        return this;
    }

    /**
     * Applies rootWidth and rootHeight directly, without the clip margins that initBannerMethod
     * adds.
     */
    private void doLayout() {
        if (viewPager != null) {
            viewPager.setLayoutParams(new FrameLayout.LayoutParams(rootWidth, rootHeight));
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(final int state) {
            // Any scroll-state change drops the queued rotation. Reaching idle queues the next one
            // with the video-aware delay, so a user swipe restarts the full interval; dragging
            // sends message 2.
            if (!isNull(bannerHandlerUtils) && isAutoRotation && !isOneBanner) {
                bannerHandlerUtils.removeCallbacksAndMessages(null);
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        setVideoDelayTime();
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        bannerHandlerUtils.sendEmptyMessage(2);
                        break;
                    default:
                        break;
                }
            }
            if (!isNull(onBannerChangeListener)) {
                onBannerChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            if (!isNull(onBannerChangeListener)) {
                onBannerChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(final int position) {
            // Maps the pager's large index to a list slot, then folds two- or three-ad banners.
            // For example, position 1073741825 with four items gives newPosition 1 and, with
            // isTwoBanner, currentPositon 1. getDotsSize is the divisor, so the list must be
            // non-empty.
            int newPosition = position % getDotsSize();
            if (isTwoBanner) {
                currentPositon = newPosition % 2;
            } else if (isThreeBanner) {
                currentPositon = newPosition % 3;
            } else {
                currentPositon = newPosition;
            }
            // Runs before lastPosition is updated, so watch time is logged for the ad leaving the
            // screen.
            videoTime();
            lastPosition = currentPositon;
            curModel = getBannerModel(currentPositon);
            if (isCurVideo(curModel)) {
                adapter.reStar(currentPositon);
            }
            exposeTrack(true, Thread.currentThread().getId());
            if (!isNull(bannerDotsLayout)) {
                if (isVisibleDots && !isOneBanner) {
                    // Dots move from the previously lit index to the unfolded newPosition, not to
                    // the folded currentPositon.
                    bannerDotsLayout.changeDotsPosition(preEnablePosition, newPosition);
                }
            }
            preEnablePosition = newPosition;

            if (!isNull(bannerHandlerUtils)) {
                // Message 3 passes the pager's raw current item to the handler as arg1.
                bannerHandlerUtils.sendMessage(Message.obtain(bannerHandlerUtils, 3, viewPager.getCurrentItem(), 0));
            }
            if (!isNull(onBannerChangeListener)) {
                onBannerChangeListener.onPageSelected(position);
            }
        }
    };

    /**
     * Base trace fields shared by exposure traces and video watch-time traces.
     */
    private Map getBaseUbtMap() {
        Map map = new HashMap();
        map.put("codeType", 1);
        map.put("adType", adType);
        map.put("pageId", pageId);
        map.put("impId", impId);
        return map;
    }

    /**
     * banner可见时埋点
     *
     * @param pagerSelect:是不是banner滑动的监听调用
     * @param threadId
     */
    private void exposeTrack(boolean pagerSelect, long threadId) {
        // Skips when the pager is missing or hidden, and for page selections also when isVisible
        // fails; movement exposures from checkExp have already passed isVisible. It reads
        // imageList at currentPositon, so the list must still match the adapter; any exception is
        // dropped.
        try {
            if (viewPager == null) {
                return;
            }
            if (viewPager.getVisibility() != View.VISIBLE) {
                return;
            }
            if (pagerSelect && !isVisible()) {
                return;
            }
            final BannerAdDetailModel adDetailModel = imageList.get(currentPositon);
            AdLogUtil.d(TAG, "Thread id = " + threadId + ",tracking =" + (pagerSelect ? "pagerSelect" : "move"));
            Map ubtMap = getUbtMap(adDetailModel);
            // With isLinkCurFresh set, the first exposure that reaches this point is consumed with
            // no trace and no tracking link; later ones are sent.
            if (isLinkCurFresh && !isLinkFreshFirstExp) {
                isLinkFreshFirstExp = true;
                return;
            }
            if (adDetailModel.isLinkBanner) {
                ubtMap.put("isConnectAd", 1);
            }
            AdLogUtil.logUBTTrace(BANNER_SHOW, ubtMap);
            ADMonitorManager.getInstance().trackingLink(adDetailModel, pageId, "show");
        } catch (Exception e) {

        }
    }

    /**
     * Adds image URL, click URL and exposure type only when the creative is present; a null model
     * yields just the base fields.
     */
    public Map getUbtMap(BannerAdDetailModel adDetailModel) {
        Map map = getBaseUbtMap();
        try {
            if (adDetailModel != null && adDetailModel.creativeMaterial != null) {
                if (adDetailModel.creativeMaterial.imageFirst != null) {
                    map.put("url", adDetailModel.creativeMaterial.imageFirst.imageUrl);
                }
                map.put("clickUrl", adDetailModel.creativeMaterial.linkUrl);
                map.put("exposureType", exposeType);
            }
        } catch (Exception ex) {

        }
        return map;
    }

    /**
     * Visible only when the on-screen rect lies fully inside the window bounds set in the
     * constructors. Its area must also reach exposePercent of the measured area. For example, a
     * 1000x300 view with exposeType 2 needs at least 150000 visible pixels. With exposePercent 0,
     * any visible pixel counts.
     */
    protected boolean isVisible() {
        Rect rect = new Rect();
        Rect bottomRect = new Rect(visibleLeftRect, visibleTopRect, visibleRightRect, visibleBottomRect);
        if (getGlobalVisibleRect(rect)) {
            if (bottomRect.contains(rect)) {
                return rect.width() * rect.height() >= getMeasuredWidth() * getMeasuredHeight() * exposePercent;
            }
        }
        return false;
    }

    /**
     * Material type 2 marks a video ad.
     */
    private boolean isCurVideo(MaterialMetaModel curModel) {
        return curModel != null && 2 == curModel.type;
    }


    /**
     * Does nothing unless the current ad is a video and the adapter exists.
     */
    private void controlVideo(boolean isPause) {
        if (isCurVideo(curModel) && adapter != null) {
            if (isPause) {
                adapter.pauseVideo(currentPositon);
            } else {
                adapter.reStar(currentPositon);
            }
        }
    }

    /**
     * Acts only on changes. When the view turns visible an exposure is sent and the video resumes;
     * when it turns hidden the watch time is logged and the video pauses. Nothing happens until
     * the pager's first layout sets isTrackingExpose, and a view already on screen then produces
     * no exposure here, because isLayoutVisible starts true.
     */
    private void checkExp() {
        try {
            if (isTrackingExpose) {
                boolean isVisible = isVisible();
                if (isVisible && !isLayoutVisible) {
                    exposeTrack(false, Thread.currentThread().getId());
                    controlVideo(false);
                } else if (!isVisible && isLayoutVisible) {
                    videoTimeLog(curModel, currentPositon);
                    controlVideo(true);
                }
                isLayoutVisible = isVisible;
            }
        } catch (Exception e) {
            AdLogUtil.d(TAG, e.toString());
        }
    }

    /**
     * Ignored when config is null or once isRefreshed is set, so a refresh keeps the first config.
     * Banner configs copy rotation, dots, radius, label and size settings; dialog configs turn off
     * touch, dots and rotation.
     */
    public AdNativeLayout setConfig(TripAdSdkConfig config) {
        if (config == null || isRefreshed) {
            return this;
        }
        pageId = AdStringUtil.emptyOrNull(config.getPageId()) ? "banner" : config.getPageId();
        if (config instanceof TripAdSdkBannerConfig) {
            TripAdSdkBannerConfig bannerConfig = (TripAdSdkBannerConfig) config;
            impId = bannerConfig.getImpId();
            isAutoRotation = bannerConfig.isAutoRotation();
            delayTime = bannerConfig.getDelayTime();
            viewPagerCanTouch = true;
            mDuration = bannerConfig.getBannerDuration();
            isVisibleDots = bannerConfig.isDotsVisible();
            dotsSite = bannerConfig.getDotsSite();
            dotsLeftMargin = bannerConfig.getDotsLeftMargin();
            dotsRightMargin = bannerConfig.getDotsRightMargin();
            dotsBottomMargin = bannerConfig.getDotsBottomMargin();
            dotsSpaceMargin = bannerConfig.getDotsSpaceMargin();
            dotsWidth = bannerConfig.getDotsWH();
            dotsHeight = bannerConfig.getDotsWH();
            dotsSelectorWidth = bannerConfig.getDotsSelectorWidth();
            selectorDrawble = bannerConfig.getDotsSelector();
            unSelectorDrawble = bannerConfig.getDotsUnSelector();
            enabledColor = bannerConfig.getDotsSelectorColor();
            normalColor = bannerConfig.getDotsUnSelectorColor();
            radius = bannerConfig.getAdRadius();
            // Only a positive radius enables the card; a later config with radius 0 does not clear
            // isRaduis.
            if (radius > 0) {
                isRaduis = true;
            }
            LabelModel labelModel = new LabelModel();
            labelModel.labelSite = bannerConfig.getLabelSite();
            labelModel.leftMargin = bannerConfig.getLabelLeftMargin();
            labelModel.rightMargin = bannerConfig.getLabelRightMargin();
            labelModel.bottomMargin = bannerConfig.getLabelBottomMargin();
            labelModel.topLeftRadius = bannerConfig.getLabelTopLeftRadius();
            labelModel.topRightRadius = bannerConfig.getLabelTopRightRadius();
            labelModel.bottomLeftRadius = bannerConfig.getLabelBottomLeftRadius();
            labelModel.bottomRightRadius = bannerConfig.getLabelBottomRightRadius();
            // isSetDots becomes true only when both dot drawables are given.
            if (selectorDrawble != null && unSelectorDrawble != null) {
                isSetDots = true;
            }
            // Reads widthClip at this moment, so setWidthClip must be called first for the label
            // to shift; e.g. widthClip -12 with leftMargin 8 gives 20.
            if (widthClip < 0) {
                labelModel.leftMargin += (-widthClip);
            }
            this.labelModel = labelModel;
            setAdWidth(bannerConfig.getBannerAdW());
            setAdHeight(bannerConfig.getBannerAdH());
            this.notCheckExp = bannerConfig.getNotCheckExp();
        } else if (config instanceof TripAdSdkDialogConfig) {
            impId = ((TripAdSdkDialogConfig) config).getImpId();
            viewPagerCanTouch = false;
            isVisibleDots = false;
            isAutoRotation = false;
            isVisibleDots = false;
        }
        return this;
    }


    public AdNativeLayout setIsThreeBanner(boolean isThreeBanner) {
        this.isThreeBanner = isThreeBanner;
        return this;
    }

    public AdNativeLayout setIsTwoBanner(boolean isTwoBanner) {
        this.isTwoBanner = isTwoBanner;
        return this;
    }

    public void setObserverKey(String observerKey) {
        this.observerKey = observerKey;
    }

    /**
     * Stores the flag and applies it at once; after clearHandler the apply step does nothing.
     */
    public AdNativeLayout setAutoSwitchBanner(boolean isAutoSwitch) {
        isAutoRotation = isAutoSwitch;
        setAutoSwitch(isAutoSwitch);
        return this;
    }

    public AdNativeLayout setOnBannerChangeListener(OnBannerChangeListener onBannerChangeListener) {
        this.onBannerChangeListener = onBannerChangeListener;
        return this;
    }

    public AdNativeLayout setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdNativeLayout setHeightClip(int heightClip) {
        this.heightClip = heightClip;
        return this;
    }


    /**
     * Unlike setInitCallBack, a null argument keeps the current callback.
     */
    public AdNativeLayout setCallBack(LayoutInitCallBack initCallback) {
        if (initCallback != null) {
            this.initCallback = initCallback;
        }
        return this;
    }

    public AdNativeLayout setInitCallBack(LayoutInitCallBack initCallback) {
        this.initCallback = initCallback;
        return this;
    }

    /**
     * initBannerMethod resets this to MATCH_PARENT; a value set after a build is used by doLayout
     * during onRefresh.
     */
    public AdNativeLayout setRootWidth(int width) {
        this.rootWidth = width;
        return this;
    }

    public AdNativeLayout setRootHeight(int height) {
        this.rootHeight = height;
        return this;
    }

    public AdNativeLayout setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
        return this;
    }

    public AdNativeLayout setLinkCurFresh(boolean linkCurFresh) {
        this.isLinkCurFresh = linkCurFresh;
        return this;
    }

    public AdNativeLayout setWidthClip(int widthClip) {
        this.widthClip = widthClip;
        return this;
    }


    /**
     * Restoring clears the stop flag set when state was saved.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable i) {
        isStop = false;
        super.onRestoreInstanceState(i);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        isStop = true;
        return super.onSaveInstanceState();
    }

    @Override
    protected void onAttachedToWindow() {
        // Reattachment clears both stop flags and, for adType 1, restarts the exposure poll, which
        // ended itself after detachment.
        super.onAttachedToWindow();
        AdLogUtil.d(TAG, "onAttachedToWindow");
        isDestroy = false;
        isStop = false;
        if (adType == 1) {
            if (handler != null) {
                handler.sendEmptyMessage(EXP_MSG);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // isLayoutVisible goes back to true, so after reattachment the view must be seen hidden
        // and then visible before checkExp sends another exposure.
        super.onDetachedFromWindow();
        AdLogUtil.d(TAG, "onDetachedFromWindow");
        isDestroy = true;
        isLayoutVisible = true;
        isStop = true;
    }

    @Override
    public void setCurrentItem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forwards configuration changes only for adType 2, and never after detachment or destroy.
        super.onConfigurationChanged(newConfig);
        try {
            if (isDestroy) {
                return;
            }
            if (adType == 2 && initCallback != null) {
                initCallback.onConfigChange(this);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 需要切换banner图片时刷新数据
     *
     * @param adDetailModels
     */
    public void resetInsertLayout(List<BannerAdDetailModel> adDetailModels) {
        // Needs initView to have created the adapter. The new list goes to the adapter only;
        // imageList, the dots and isOneBanner keep their old values.
        adapter.clearCacheList();
        adapter.addAll(adDetailModels);
        adapter.notifyDataSetChanged();
    }

    private boolean isDownMode(AdApkDownModel adApkDownSdkModel) {
        return !AdStringUtil.emptyOrNull(adApkDownSdkModel.downUrl);
    }

    /**
     * Updates lastClickTime on every call, even rejected ones, so taps under a second apart keep
     * being rejected; calls at 0, 800 and 1900 ms give true, false, true.
     */
    private boolean isNotFastRefresh() {
        long currentTime = System.currentTimeMillis();
        boolean isNotFastRefresh = (currentTime - lastClickTime) >= MIN_REFRESH_DELAY_TIME;
        lastClickTime = currentTime;
        return isNotFastRefresh;
    }

    /**
     * A one-item list sets isOneBanner, which hides dots and stops rotation and swiping.
     * isCurVideo is read from the previous curModel before curModel moves to the first ad, which
     * lets initView delay a rebuild that replaces a video. A null or empty list changes only
     * imageList.
     */
    public AdNativeLayout initViewData(List<BannerAdDetailModel> mImageList) {
        this.imageList = mImageList;
        if (imageList != null && imageList.size() > 0) {
            if (imageList.size() == 1) {
                isOneBanner = true;
            } else {
                isOneBanner = false;
            }
            isCurVideo = isCurVideo(curModel);
            curModel = getBannerModel(0);
        }
        return this;
    }

    /**
     * Null for a missing or empty list, or for a position at or past its end.
     */
    public MaterialMetaModel getBannerModel(int position) {
        if (imageList != null && imageList.size() > 0 && position < imageList.size()) {
            return imageList.get(position).creativeMaterial;
        }
        return null;
    }


    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // Clearing runs before the observer is removed and the callback is told, so the callback
        // sees an emptied layout.
        super.onDestroy();
        isDestroy = true;
        clearBanner();
        if (!AdStringUtil.emptyOrNull(observerKey)) {
            ADSDK.removeAdLifecycleObserver(observerKey);
        }
        if (initCallback != null) {
            initCallback.onDestroy(this);
        }
    }

    /**
     * 处理唤起弹窗或下载页，已处理时返回true
     */
    private boolean checkUrl(View view, int position, BaseModel adModel, Context context, final
    MaterialMetaModel creativeMaterial, float downX, float downY, float upX, float upY) {
        // Returns true when it has taken over the click: a deep-link dialog from
        // AdDeviceInfoUtil.checkUrl, or else a download dialog when a download URL is set. Without
        // an APK model it returns false, and the caller opens the link itself.
        if (context == null || creativeMaterial == null) {
            return false;
        }
        AdApkDownModel adApkDownSdkModel = creativeMaterial.adApkDownModel;
        if (adApkDownSdkModel == null) {
            return false;
        }
        adAlertDialog = AdDeviceInfoUtil.checkUrl(context, creativeMaterial.deepLinkUrl,
                adApkDownSdkModel.appBundle, pageId, creativeMaterial.installed, creativeMaterial.uninstalled, creativeMaterial.trackingId);
        if (adAlertDialog != null) {
            adAlertDialog.setClickListener(new AdAlertDialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    if (!AdStringUtil.isEmpty(creativeMaterial.awakenStart)) {
                        ADMonitorManager.getInstance().trackingLink(creativeMaterial, pageId, "awakenStart");
                    }
                    boolean isJumpSuccess = AdDeviceInfoUtil.jumpScheme(context, creativeMaterial.deepLinkUrl);
                    // The jump result is tracked only when both the success and the failure URLs
                    // are present.
                    if (!AdStringUtil.isEmpty(creativeMaterial.awakenSuccess) && !AdStringUtil.isEmpty(creativeMaterial.awakenFailure)) {
                        ADMonitorManager.getInstance().trackingLink(creativeMaterial, pageId, isJumpSuccess ? "awakenSuccess" : "awakenFailure");
                    }
                }

                @Override
                public void onCancel(Dialog dialog) {
                    // Cancelling the dialog falls back to the normal click path.
                    doAdResultClick(view, position, adModel, creativeMaterial, downX, downY, upX, upY);
                }
            });
            return true;
        }
        if (isDownMode(creativeMaterial.adApkDownModel)) {
            adDownLoadDialog = new AdDownLoadDialog(context, creativeMaterial, pageId);
            return true;
        }
        return false;
    }

    /**
     * 清除ViewPager
     */
    private AdNativeLayout clearViewPager() {
        // Empties the adapter, then detaches and drops the pager. It is removed from this layout
        // only, so with a radius it stays inside the card until clearBannerTipLayout removes all
        // children.
        if (!isNull(viewPager)) {
            if (adapter != null) {
                adapter.clear();
            }
            viewPager.removeAllViews();
            removeView(viewPager);
            viewPager = null;
        }
        return this;
    }

    /**
     * member 清除
     */
    private AdNativeLayout clearBanner() {
        // Drops pager, handler, dots and list in that order; the adapter and cardView fields stay
        // set.
        clearViewPager();
        clearHandler();
        clearBannerTipLayout();
        clearImageList();
        return this;
    }

    /**
     * 清除存数据的list
     */
    private AdNativeLayout clearImageList() {
        if (!isNull(imageList)) {
            imageList.clear();
            imageList = null;
        }
        return this;
    }

    /**
     * 清除ViewPager切换图片的handler
     */
    private AdNativeLayout clearHandler() {
        // Nulls the handler, so setAutoSwitch does nothing until setViewPagerHandle creates a new
        // one.
        try {
            if (!isNull(bannerHandlerUtils)) {
                bannerHandlerUtils.removeCallbacksAndMessages(null);
                bannerHandlerUtils.removeMessages(1);
                bannerHandlerUtils.removeMessages(3);
                bannerHandlerUtils.removeMessages(2);
                bannerHandlerUtils = null;
            }
        } catch (Exception e) {

        }
        return this;
    }

    /**
     * 清除圆点的layout
     */
    private AdNativeLayout clearBannerTipLayout() {
        if (!isNull(bannerDotsLayout)) {
            bannerDotsLayout.removeAllViews();
            removeView(bannerDotsLayout);
            bannerDotsLayout = null;
        }
        // Removes every remaining child, including a card that still holds the pager.
        removeAllViews();
        return this;
    }

    /**
     * 点击回调封装
     */
    private void doAdResultClick(View view, int position, BaseModel adModel, MaterialMetaModel
            creativeMaterial, float downX, float downY, float upX, float upY) {
        // The listener gets true for a plain click, unlike the false it gets when a dialog handled
        // the tap.
        if (!isNull(onBannerClickListener)) {
            onBannerClickListener.onBannerClick(view, position, adModel, true);
        }
        // Only adType 1 reports to the init callback. It sends event code 2, the link filtered by
        // the touch points, the creative's metric log entry under key "102840" (null if missing)
        // and the current video's watch time.
        if (initCallback != null && (adType == 1)) {
            Object monitor = null;
            try {
                monitor = creativeMaterial.metricLogs.get("102840");
            } catch (Exception ex) {

            }
            initCallback.onEvent(ADMonitorManager.getInstance().filterLinkUrl(creativeMaterial.linkUrl, downX, downY, upX, upY), 2, monitor,getVideoTime(curModel,currentPositon));
        }
        AdWebViewUtil.openUrl(getContext(), creativeMaterial.linkUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming clears isStop, tries a page-selection exposure and, for adType 1, restarts the
        // visibility poll.
        isStop = false;
        exposeTrack(true, Thread.currentThread().getId());
        if (adType == 1) {
            if (handler != null) {
                handler.sendEmptyMessage(EXP_MSG);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onLifeOnCreate() {

    }

    @Override
    public void onLifeOnDestroy() {
        // Host destroy tears the banner down and dismisses any download dialog opened by checkUrl.
        AdLogUtil.d(TAG, "onLifeOnDestroy");
        onDestroy();
        if (adDownLoadDialog != null) {
            adDownLoadDialog.dismiss();
        }
    }

    @Override
    public void onLifeOnResume() {
        AdLogUtil.d(TAG, "onLifeOnResume");
        // Host resume also restarts the current video, just as host stop pauses it.
        onResume();
        controlVideo(false);
    }

    @Override
    public void onLifeOnPause() {

    }

    @Override
    public void onLifeOnStop() {
        AdLogUtil.d(TAG, "onLifeOnStop");
        onStop();
        controlVideo(true);
    }

    private void videoTime() {
        if (lastPosition != -1) {
            videoTimeLog(getBannerModel(lastPosition), lastPosition);
        }
    }

    private void videoTimeLog(MaterialMetaModel curModel, int pos) {
        // Sends a watch-time trace only for positive time, which needs a video ad and an adapter.
        float videoTime = getVideoTime(curModel, pos);
        if (videoTime > 0) {
            AdLogUtil.logUBTTrace(BANNER_VIDEO_TIME, getVideoMapLog(curModel, videoTime));
        }
    }

    private float getVideoTime(MaterialMetaModel curModel, int pos) {
        // Caps the adapter's reported time at the video duration when that duration is positive;
        // e.g. 18.2 s played of a 15 s video gives 15. Non-video ads, or no adapter, give 0.
        if (adapter != null && isCurVideo(curModel)) {
            float videoTime = adapter.getVideoTime(pos);
            if (videoTime >= curModel.videoDuration && curModel.videoDuration > 0) {
                videoTime = curModel.videoDuration;
            }
            return videoTime;
        }
        return 0;
    }

    private Map getVideoMapLog(MaterialMetaModel curModel, float videoTime) {
        Map map = getBaseUbtMap();
        if (curModel != null) {
            map.put("url", curModel.url);
        }
        map.put("showTime", videoTime);
        return map;
    }

    /**
     * Posted after the first layout of a one-ad banner, which gets no page-selection exposure
     * because the pager stays at item 0.
     */
    Runnable trackSelectRunnable = new Runnable() {
        @Override
        public void run() {
            exposeTrack(true, Thread.currentThread().getId());
        }
    };

    @Override
    public void onRefresh(int width, int height, String pageId, String impId, AdResultCallBack resultCallBack, boolean isRealTime) {
        super.onRefresh(width, height, pageId, impId, resultCallBack, isRealTime);
        // Width and height of -1 keep the current size; any other pair sets isWHChanged so the
        // next build re-applies the layout params.
        if (width != -1 && height != -1) {
            isWHChanged = true;
            setAdWidth(width);
            setAdHeight(height);
            doLayout();
        }
        // The refresh reaches initCallback only if a second has passed since the last attempt. It
        // also clears isCallback so the rebuilt banner reports again.
        if (initCallback != null && isNotFastRefresh()) {
            isCallback = false;
            initCallback.onRefresh(this, pageId, impId, resultCallBack, isRealTime);
        }
    }

    /**
     * Public counterpart of clearHandler that keeps the handler object.
     */
    public void cancelHandler() {
        if (bannerHandlerUtils != null) {
            bannerHandlerUtils.removeCallbacksAndMessages(null);
            bannerHandlerUtils.removeMessages(1);
            bannerHandlerUtils.removeMessages(3);
            bannerHandlerUtils.removeMessages(2);
        }
    }

    private ADBannerHandlerUtil bannerHandlerUtils;

    /**
     * 设置ViewPager
     */
    private void setViewPagerHandle() {
        // Resets the rotation handler, moves the pager to its start index and re-arms rotation; it
        // needs imageList and viewPager set, since the start index divides by the list size.
        if (isNull(bannerHandlerUtils)) {
            bannerHandlerUtils = new ADBannerHandlerUtil(this);
        }
        try {
            cancelHandler();
        } catch (Exception e) {

        }
        //无限轮播 当前位置
        int currentItemPosition = 1073741823 - 1073741823 % getDotsSize();
        // The start index lies near the middle of the int range, rounded down to a multiple of the
        // list size, so it maps to the first ad with room to swipe both ways: 3 ads give
        // 1073741823, 4 ads give 1073741820. Setting ViewPager's private mFirstLayout makes
        // setCurrentItem place it as on a first layout. One ad starts at 0.
        try {
            Field mFirstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
            mFirstLayout.setAccessible(true);
            mFirstLayout.set(viewPager, true);
            int initItem = imageList != null && imageList.size() > 1 ? currentItemPosition : 0;
            viewPager.setCurrentItem(initItem);
        } catch (Exception e) {
        }
        // The handler gets the computed start even for a one-ad list, where the pager stays at 0.
        bannerHandlerUtils.setCurrent(currentItemPosition);
        if (isRefreshed) {
            //刷新需要重置，第一次初始化不必调用
            adapter.notifyDataSetChanged();
        }
        // One-shot listener: the first layout after this call turns on exposure polling and, for a
        // single ad, posts an exposure.
        viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                viewPager.removeOnLayoutChangeListener(this);
                isTrackingExpose = true;
                if (imageList != null && imageList.size() == 1) {
                    post(trackSelectRunnable);
                }
            }
        });
        setAutoSwitchBanner(isAutoRotation);
    }

    /**
     * Rotation waits delayTime, or for a video ad its duration capped at VIDEO_MAX_TIME seconds;
     * e.g. 45 s gives 30000 ms and 12.5 s gives 12500 ms.
     */
    private void setVideoDelayTime() {
        int delayTime = this.delayTime;
        if (isCurVideo(curModel) && curModel.videoDuration > 0) {
            float videoTime = curModel.videoDuration;
            if (curModel.videoDuration > VIDEO_MAX_TIME) {
                videoTime = VIDEO_MAX_TIME;
            }
            delayTime = (int) (videoTime * 1000);
        }
        bannerHandlerUtils.sendEmptyMessageDelayed(1, delayTime);
    }

    /**
     * True when any argument is null; no arguments gives false.
     */
    private boolean isNull(Object... objects) {
        for (int i = 0; i < objects.length; i++) {
            if (objects[i] == null) {
                return true;
            }
        }
        return false;
    }
}
