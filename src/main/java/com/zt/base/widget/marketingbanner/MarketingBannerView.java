package com.zt.base.widget.marketingbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Marketing banner; its clicks (banner and close button) go to an OnBannerClickListener.
 */
public class MarketingBannerView extends FrameLayout {

    public MarketingBannerView(Context context) {
        super(context);
    }

    public MarketingBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnBannerClickListener {
        void onBannerClick(android.view.View view);

        void onCloseClick(android.view.View view);
    }
}
