package com.zt.base.advert;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.model.AdInMobiModel;
import com.zt.base.utils.AppViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad banner of the personal center and the bus home: shows the first ad its presenter loaded
 * (nothing while there is none), a click reports the ad to the listener, and with a close button
 * a tap on it calls the close listener. A single image does not rotate, so restart and pause have
 * nothing to run.
 */
public class AdvertBannerView extends FrameLayout {
    private final ImageView imageView;
    private AdvertBannerPresenter presenter;
    private AdvertBannerListener listener;
    private CloseAdListener closeAdListener;
    private final List<AdInMobiModel> ads = new ArrayList<AdInMobiModel>();

    public AdvertBannerView(Context context, boolean showClose) {
        super(context);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !ads.isEmpty()) {
                    listener.onBannerClick(0, ads.get(0));
                }
            }
        });
        if (showClose) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeAdListener != null) {
                        closeAdListener.onCloseAd();
                    }
                }
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.RIGHT));
        }
        setVisibility(GONE);
    }

    public AdvertBannerView(Context context, android.util.AttributeSet attrs) {
        this(context, false);
    }

    public void setPresenter(AdvertBannerPresenter presenter) {
        this.presenter = presenter;
    }

    public void setPresenter(AdvertBannerPresenter presenter, AdvertBannerListener listener) {
        this.presenter = presenter;
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setListener(AdvertBannerListener listener) {
        this.listener = listener;
    }

    public void setCloseAdListener(CloseAdListener closeAdListener) {
        this.closeAdListener = closeAdListener;
    }

    /**
     * Called by the presenter with the loaded ads; an empty list hides the banner.
     */
    void showAds(List<AdInMobiModel> list) {
        ads.clear();
        if (list != null) {
            ads.addAll(list);
        }
        if (ads.isEmpty()) {
            setVisibility(GONE);
        } else {
            AppViewUtil.displayImage(imageView, ads.get(0).getImgUrl());
            setVisibility(VISIBLE);
        }
    }

    public void restart() {
    }

    public void pause() {
    }

    public interface AdvertBannerListener {
        void onBannerClick(int index, AdInMobiModel adModel);

        void onAnalogClick(int index, AdInMobiModel adModel);
    }

    public interface CloseAdListener {
        void onCloseAd();
    }
}
