package com.zt.train.personal.view;

import com.zt.base.advert.AdvertBannerView;

/**
 * Close of the personal center's ad banner: hands the ad place (mark) on to the service view.
 */
class AdCloseListener implements AdvertBannerView.CloseAdListener {
    private final PersonalCenterServiceView serviceView;
    private final String mark;

    AdCloseListener(PersonalCenterServiceView serviceView, String mark) {
        this.serviceView = serviceView;
        this.mark = mark;
    }

    @Override
    public void onCloseAd() {
        serviceView.onAdClose(mark);
    }
}
