/*
 * Builds the splash-screen ad view: a root layout inflated once in init, plus top, bottom, detail
 * and skip sub-layouts that are inflated detached and placed later by addTopLayout and
 * addBottomLayout. Full-screen and half-screen material get different skip-button and
 * detail-button placement and styling, and the bottom strip is sized to the window width. Touches
 * on the detail button, the skip button and the rest of the view are reported as separate
 * callbacks carrying the down and up raw coordinates. addVideo adds an AdMediaPlayView whose
 * start, completion and error are forwarded to the same SplashViewCallBack. Detaching from the
 * window tells the callback to destroy, drops it and stops the video.
 */
package ctrip.android.adlib.nativead.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.adlib.R;
import ctrip.android.adlib.imageloader.ADImageLoader;
import ctrip.android.adlib.imageloader.gif.GifImageView;
import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.listener.SplashViewCallBack;
import ctrip.android.adlib.nativead.model.ImageMetaModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.video.AdMediaPlayView;
import ctrip.android.adlib.util.AdDeviceInfoUtil;
import ctrip.android.adlib.util.AdFileUtil;
import ctrip.android.adlib.util.AdLogUtil;
import ctrip.android.adlib.util.AdStringUtil;

/**
 * splash 数据请求成功之后的View
 */
public class AdSplashViewLayout extends TripAdSdkView implements View.OnClickListener {
    private final String TAG = "SplashViewLayout";
    private SplashViewCallBack clickCallBack;
    private RelativeLayout topContainer;
    private RelativeLayout bottomContainer;
    private RelativeLayout detailContainer;
    private RelativeLayout rootContainer;
    private RelativeLayout splashImageLayout;
    private RelativeLayout splashVideoRoot;
    private TextView topAdLabel;
    private View topLayout;
    private View bottomLayout;
    private View detailLayout;
    private TextView skipText;
    private TextView detailText;
    private TextView skipCount;
    //视频layout
    private RelativeLayout splashVideoContainer;
    private GifImageView topLogo;
    private GifImageView bottomLogo;
    private View skipLayout;
    /**
     * Raw screen coordinates of the last ACTION_DOWN and ACTION_UP; the down pair is kept until
     * the matching up so both can be reported together.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    private int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Stay -1 until addVideo calls preLoadScreen with the model's video size.
     */
    private int displayWidth = -1;
    private int displayHeight = -1;
    //SDK视频VIew
    private AdMediaPlayView adMediaPlayView;

    /**
     * init runs before clickCallBack is assigned; this is fine because the touch listeners read
     * the field only when an event arrives.
     */
    public AdSplashViewLayout(Context context, SplashViewCallBack clickCallBack) {
        super(context);
        init();
        this.clickCallBack = clickCallBack;
    }

    /**
     * Returning true consumes every event, so the touched view keeps receiving the gesture and the
     * up event reaches this method. The parent's own listener is called only when no child
     * consumed the touch, so a tap on the skip or detail button is not also reported as an image
     * click. Move events are ignored.
     */
    private boolean doOnTouch(MotionEvent event, int clickType) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                AdLogUtil.d("adSplashViewLayout", "down" + downX + downY);
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getRawX();
                upY = event.getRawY();
                if (clickCallBack != null) {
                    // clickType 1 reports a skip and 2 a detail tap; any other value, here 0 for
                    // the whole view, reports an image tap.
                    if (clickType == 1)
                        clickCallBack.skipClickBack(downX, downY, upX, upY);
                    else if (clickType == 2)
                        clickCallBack.detailClickBack(downX, downY, upX, upY);
                    else
                        clickCallBack.imageClickBack(downX, downY, upX, upY);
                }
                AdLogUtil.d("adSplashViewLayout", "upX" + upX + "upY" + upY);
                break;
        }
        return true;
    }

    /**
     * Places the skip button in the root's bottom-right corner, 15dp from the right and 48dp from
     * the bottom. It also restyles skipLayout with a translucent black (alpha 0x33, about 20%)
     * background of 15dp radius and white text, so calling it changes the shared skip views.
     */
    private ViewGroup.LayoutParams getFullSkipLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = getRelativeLayoutParam(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.rightMargin = AdDeviceInfoUtil.getPixelFromDip(15);
        layoutParams.bottomMargin = AdDeviceInfoUtil.getPixelFromDip(48);
        skipLayout.setBackground(AdFileUtil.createBackGroundDrawable(Color.argb(0x33, 0, 0, 0), 0, Color.TRANSPARENT, AdDeviceInfoUtil.getPixelFromDip(15)));
        skipCount.setTextColor(Color.parseColor("#ffffff"));
        skipText.setTextColor(Color.parseColor("#ffffff"));
        return layoutParams;
    }

    /**
     * Half-screen variant: right-aligned and vertically centered inside the bottom container, with
     * a white background drawable and text color #73000000, which is black at about 45% alpha.
     */
    private ViewGroup.LayoutParams getHalfSkipLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = getRelativeLayoutParam(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.rightMargin = AdDeviceInfoUtil.getPixelFromDip(15);
        skipLayout.setBackground(AdFileUtil.createBackGroundDrawable(Color.parseColor("#ffffff"), 1, Color.parseColor("#e9e9e9"), AdDeviceInfoUtil.getPixelFromDip(15)));
        skipCount.setTextColor(Color.parseColor("#73000000"));
        skipText.setTextColor(Color.parseColor("#73000000"));
        return layoutParams;
    }

    private RelativeLayout.LayoutParams getRelativeLayoutParam(int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        return params;
    }

    /**
     * Only the root layout is attached here; the other sub-layouts stay detached until the add
     * methods place them, and their child views are looked up now so later calls can style them.
     */
    private void init() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        View view = mLayoutInflater.inflate(R.layout.ad_sdk_splash_layout, null);
        topContainer = (RelativeLayout) view.findViewById(R.id.sdk_ad_splash_top_layout);
        bottomContainer = (RelativeLayout) view.findViewById(R.id.sdk_ad_splash_bottom_layout);
        detailContainer = (RelativeLayout) view.findViewById(R.id.sdk_ad_splash_detail_layout);
        splashVideoContainer = (RelativeLayout) view.findViewById(R.id.sdk_ad_splashscreen_video);
        rootContainer = (RelativeLayout) view.findViewById(R.id.sdk_splashView);
        splashImageLayout = (RelativeLayout) view.findViewById(R.id.sdk_ad_splashscreen_layout);
        splashVideoRoot = (RelativeLayout) view.findViewById(R.id.sdk_ad_video_root);
        addView(view, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        topLayout = mLayoutInflater.inflate(R.layout.ad_sdk_splash_top_layout, null);
        bottomLayout = mLayoutInflater.inflate(R.layout.ad_sdk_splash_bottom_layout, null);
        detailLayout = mLayoutInflater.inflate(R.layout.ad_sdk_splash_detail_layout, null);
        detailText = (TextView) detailLayout.findViewById(R.id.sdk_ad_splash_detail_text);
        skipLayout = mLayoutInflater.inflate(R.layout.ad_sdk_skip_layout, null);
        skipCount = (TextView) skipLayout.findViewById(R.id.ad_splash_count);
        skipText = (TextView) skipLayout.findViewById(R.id.ad_splash_skip_text);
        topAdLabel = (TextView) topLayout.findViewById(R.id.sdk_ad_splash_top_ad_label);
        topLogo = (GifImageView) topLayout.findViewById(R.id.sdk_ad_splash_top_logo);
        bottomLogo = (GifImageView) bottomLayout.findViewById(R.id.sdk_ad_bottom_logo);
        // 点击类型：2 详情，1 跳过，0 图片
        setViewOnTouchListener(detailLayout, 2);
        setViewOnTouchListener(skipLayout, 1);
        setViewOnTouchListener(this, 0);
        // Runs after the root is attached so that topContainer already has the RelativeLayout
        // params it casts.
        setTopContainerStatusBar();
    }

    /**
     * 预设视频显示尺寸
     * @param width
     * @param height
     */
    private void preLoadScreen(int width, int height) {
        // Stored so addVideo can use the same size for both the view's layout params and
        // playVideo.
        displayHeight = height;
        displayWidth = width;
    }

    /**
     * A non-empty logoPath needs a non-null logo with a non-null imageType: its width and height
     * size the view, and "GIF" in any case selects animated loading. With no path, the config's
     * half-screen resource is used if it is non-zero; otherwise the bottom logo is left as
     * inflated.
     */
    private void setBottomLogo(final String logoPath, final ImageMetaModel logo, TripAdSdkSplashConfig config) {
        if (!AdStringUtil.emptyOrNull(logoPath)) {
            bottomLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RelativeLayout.LayoutParams params = getRelativeLayoutParam(logo.width, logo.height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            bottomLogo.setLayoutParams(params);
            ADImageLoader.getInstance().disPlayImage(logoPath, bottomLogo, logo.imageType.equalsIgnoreCase("GIF"));
        } else {
            boolean safe = config != null && config.getHalfScreenLogoResId() != 0;
            if (safe) {
                bottomLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                bottomLogo.setImageResource(config.getHalfScreenLogoResId());
            }
        }
    }

    /**
     * 适配沉浸式
     */
    private void setTopContainerStatusBar() {
        // On devices with a transparent status bar the top container is pushed below it: top
        // margin = status bar height + 12dp. Any exception leaves the margin unchanged.
        try {
            if (AdDeviceInfoUtil.isTransparentStatusBarSupported()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
                params.topMargin = AdDeviceInfoUtil.getStatusBarHeight(getContext()) + AdDeviceInfoUtil.getPixelFromDip(12);
                topContainer.setLayoutParams(params);
            }

        } catch (Exception e) {

        }

    }

    private void setTopLabel(boolean logo, boolean notice, boolean ok) {
        // Builds the label from the two flags. With notice and ok it is the ad label, " | ", then
        // the ok label. With notice alone it is the ad label, and with ok alone the ok label with
        // no separator. With neither it is empty.
        topAdLabel.setText(notice ? AdStringUtil.getContextString(R.string.ad_sdk_label) + (ok ? (notice ? " | " : "") + AdStringUtil.getContextString(R.string.ad_sdk_label_ok) : "") : (ok ? (notice ? " | " : "") + AdStringUtil.getContextString(R.string.ad_sdk_label_ok) : ""));
    }

    /**
     * One listener per view, each carrying its click type into doOnTouch.
     */
    private void setViewOnTouchListener(View view, final int clickType) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return doOnTouch(event, clickType);
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 底部布局
     * @param materialMetaModel material
     * @param logoPath path
     */
    public void addBottomLayout(MaterialMetaModel materialMetaModel, String logoPath, TripAdSdkSplashConfig config) {
        // The bottom container is sized first so both layouts start from the width-scaled height.
        // Each branch adds skipLayout to a parent, and Android throws IllegalStateException when a
        // view that already has a parent is added again, so this is meant to run once per
        // instance.
        doBottomLayout(bottomContainer);
        // Full-screen material hides the bottom strip and floats the skip button over the root;
        // half-screen shows the strip with the bottom layout and the skip button inside it.
        if (materialMetaModel.isFullScreen) {
            bottomContainer.setVisibility(View.GONE);
            rootContainer.addView(skipLayout, getFullSkipLayoutParams());
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
            bottomContainer.addView(bottomLayout, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            bottomContainer.addView(skipLayout, getHalfSkipLayoutParams());
        }
        if (materialMetaModel.showDetailButton) {
            detailContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) detailContainer.getLayoutParams();
            // Half-screen keeps the detail container's own params, square corners and a full-width
            // detail layout.
            int cornerRadius = 0;
            int detailWidth = MATCH_PARENT;
            if (materialMetaModel.isFullScreen) {
                // A 21dp radius on a 42dp-high container gives fully rounded ends. The button sits
                // 106dp above the bottom, is centered horizontally and wraps its content.
                cornerRadius = AdDeviceInfoUtil.getPixelFromDip(21);
                detailContainer.setPadding(AdDeviceInfoUtil.getPixelFromDip(15), 0, AdDeviceInfoUtil.getPixelFromDip(15), 0);
                params.bottomMargin = AdDeviceInfoUtil.getPixelFromDip(106);
                params.height = AdDeviceInfoUtil.getPixelFromDip(42);
                params.leftMargin = AdDeviceInfoUtil.getPixelFromDip(30);
                params.rightMargin = AdDeviceInfoUtil.getPixelFromDip(30);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.width = WRAP_CONTENT;
                detailWidth = WRAP_CONTENT;
                detailText.setPadding(0, 0, AdDeviceInfoUtil.getPixelFromDip(10), 0);
            }
            // Button text comes from the material only when it is present and non-empty; otherwise
            // the text inflated with the layout stays.
            if (materialMetaModel.button != null && !AdStringUtil.emptyOrNull(materialMetaModel.button.content)) {
                detailText.setText(materialMetaModel.button.content);
            }
            // Translucent black background at alpha 0x72, about 45%.
            detailContainer.setBackground(AdFileUtil.createBackGroundDrawable(Color.argb(0x72, 0, 0, 0), 0, Color.TRANSPARENT, cornerRadius));
            detailContainer.addView(detailLayout, getRelativeLayoutParam(detailWidth, MATCH_PARENT));
            detailContainer.setLayoutParams(params);
        } else {
            detailContainer.setVisibility(View.GONE);
        }
        // Runs whatever the detail branch chose; the bottom logo is only on screen when the bottom
        // container is visible.
        setBottomLogo(logoPath, materialMetaModel.logo, config);
    }

    public void addOtherLayout(View otherLayout, int marginStart, int marginEnd) {
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        // Only negative values take effect, and marginEnd feeds the top margin. For example,
        // marginEnd -20 gives topMargin -20, while marginEnd 10 gives 0. The same rule maps
        // marginStart to the left margin.
        layoutParam.topMargin = marginEnd >= 0 ? 0 : marginEnd;
        layoutParam.leftMargin = marginStart >= 0 ? 0 : marginStart;
        splashImageLayout.addView(otherLayout, layoutParam);
    }

    public void addTopLayout(MaterialMetaModel materialMetaModel, TripAdSdkSplashConfig config, String logoPath) {
        // The top layout is attached before the try block, so it stays even if the logo or label
        // setup throws.
        topContainer.addView(topLayout, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        try {
            boolean haveLogo = false;
            // A top logo is shown only for full-screen material with isShowLogo. A remote path is
            // loaded at the logo model's size; otherwise the config's full-screen resource is
            // used, and without either the logo is hidden.
            if (materialMetaModel.isFullScreen && materialMetaModel.isShowLogo) {
                topLogo.setVisibility(View.VISIBLE);
                topLogo.setScaleType(ImageView.ScaleType.FIT_START);
                if (!AdStringUtil.emptyOrNull(logoPath)) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(materialMetaModel.logo.width, materialMetaModel.logo.height);
                    topLogo.setLayoutParams(params);
                    ADImageLoader.getInstance().disPlayImage(logoPath, topLogo, materialMetaModel.logo.imageType.equalsIgnoreCase("GIF"));
                    haveLogo = true;
                } else {
                    boolean safe = config != null && config.getFullScreenLogoResId() != 0;
                    if (safe) {
                        topLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        topLogo.setImageResource(config.getFullScreenLogoResId());
                        haveLogo = true;
                    } else {
                        topLogo.setVisibility(View.GONE);
                    }
                }
            }
            // 设置顶部广告标签
            setTopLabel(haveLogo, materialMetaModel.showAdNotice, materialMetaModel.type == 2);
        } catch (Exception e) {
        }
    }

    /**
     * 添加开屏视频
     * @param videoUrl
     * @param videoModel
     */
    public void addVideo(String videoUrl, MaterialMetaModel videoModel) {
        // The view is sized to the model's width and height and offset by its left and top margins
        // inside splashVideoContainer.
        preLoadScreen(videoModel.width, videoModel.height);
        splashVideoContainer.setVisibility(View.VISIBLE);
        adMediaPlayView = new AdMediaPlayView(getContext());
        RelativeLayout.LayoutParams videoLayoutParams = getRelativeLayoutParam(displayWidth, displayHeight);
        videoLayoutParams.leftMargin = videoModel.leftMargin;
        videoLayoutParams.topMargin = videoModel.topMargin;
        splashVideoContainer.addView(adMediaPlayView, videoLayoutParams);
        adMediaPlayView.setIsLooping(false);
        // onPrepared does nothing; only the start of playback is reported, as onVideoPrepared,
        // followed by completion or error. Events after detach are dropped because clickCallBack
        // is then null.
        adMediaPlayView.playVideo(videoUrl, displayWidth, displayHeight, new AdMediaPlayView.PlayListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
            }

            @Override
            public void onVideoStart(MediaPlayer mediaPlayer) {
                if (clickCallBack != null) {
                    clickCallBack.onVideoPrepared();
                }
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (clickCallBack != null) {
                    clickCallBack.onVideoComplete();
                }
            }

            @Override
            public void onError(String error) {
                if (clickCallBack != null) {
                    clickCallBack.onVideoError();
                }
            }
        });
    }

    /**
     * 全面屏 为了适配  root 的比例
     *
     * @param bottomLayout
     */
    public void doBottomLayout(RelativeLayout bottomLayout) {
        //设屏宽 = 1080 bg宽 = 1080 需求给的高是 305
        int windowWidth = AdDeviceInfoUtil.getWindowWidth();
        int bottomAdLayoutHeight = 0;
        if (windowWidth <= 0) {
            windowWidth = 1080;
            bottomAdLayoutHeight = 305;
        } else {
            bottomAdLayoutHeight = (int) ((windowWidth * 305f / (float) 1080));
        }
        // Assumes the container already has RelativeLayout params from the inflated layout, and
        // overwrites both width and height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        params.width = windowWidth;
        params.height = bottomAdLayoutHeight;
        bottomLayout.setLayoutParams(params);
    }

    public RelativeLayout getVideoRootLayout() {
        // Exposes the inflated video root so callers can place their own content in it.
        return splashVideoRoot;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The callback is told to destroy once and then dropped, so later touches and video events
        // report nothing.
        if (clickCallBack != null) {
            clickCallBack.onDestroy();
            clickCallBack = null;
        }

        // Stops the SDK video when the view leaves the window, whether or not a callback was set.
        stopAdVideo();
    }

    public void setLastVideoBitmap() {
        // Does nothing if addVideo was never called.
        if (adMediaPlayView != null) {
            adMediaPlayView.setLastBitmapFromVideo();
        }
    }

    public void setSkipText(String text) {
        // Updates only the count text in the skip button; the skip label itself is left unchanged.
        if (skipCount != null) {
            skipCount.setText(text);
        }
    }

    public void stopAdVideo() {
        // The player reference is kept after onDestroy, so a later call reaches the same player
        // again.
        if (adMediaPlayView != null) {
            adMediaPlayView.onDestroy();
        }
    }

    /**
     * @param context context
     * @param attrs   attributeSet
     */
    public AdSplashViewLayout(Context context, AttributeSet attrs) {
        // Inflation constructors leave clickCallBack null, so touches and video events are
        // consumed without being reported.
        super(context, attrs);
        init();
    }

    /**
     * @param context      context
     * @param attrs        attributes
     * @param defStyleAttr style
     */
    public AdSplashViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * @param context      context
     * @param attrs        attributes
     * @param defStyleAttr style
     * @param defStyleRes  style res
     */
    public AdSplashViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
