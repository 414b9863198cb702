package ctrip.android.adlib.nativead.listener;

import android.view.View;

/**
 * A tap on a banner: the view, the banner's slot, its model, and whether the ad's own link was opened (false when
 * a deep-link prompt or the download page took the tap).
 */
public interface OnBannerClickListener {
    void onBannerClick(View bannerView, int bannerIndex, Object model, boolean isAd);
}
