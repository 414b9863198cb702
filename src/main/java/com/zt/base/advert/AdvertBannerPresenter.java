/*
 * Requests the ads of one ad placement and passes the result to a banner view, optionally telling
 * a listener whether any ad came back.
 */
package com.zt.base.advert;

import android.content.Context;

import com.zt.base.api.impl.AdApiImpl;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.AdInMobiModel;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.AppUtil;

import java.util.ArrayList;

/**
 * Loads the ads of one placement (pkId) through AdApiImpl, as the bus query page does, and hands
 * them to its banner view.
 */
public class AdvertBannerPresenter {
    private final Context context;
    private final AdvertBannerView view;
    private final String pkId;
    private final String mark;
    private OnAdLoadListener loadListener;

    /** Told after each load: 0 = ads shown, 1 = none. */
    public interface OnAdLoadListener {
        void onAdLoad(int status);
    }

    public AdvertBannerPresenter(Context context, AdvertBannerView view, int pkId, String mark,
                                 OnAdLoadListener loadListener) {
        // The numeric id becomes its decimal string, the form in which the request sends it.
        this(context, view, String.valueOf(pkId), mark);
        this.loadListener = loadListener;
    }

    public AdvertBannerPresenter(Context context, AdvertBannerView view, String pkId, String mark) {
        this.context = context;
        this.view = view;
        this.pkId = pkId;
        this.mark = mark;
    }

    /**
     * Can be called again to reload; each reply replaces what the view shows.
     */
    public void getAd() {
        new AdApiImpl().getAdInfos(AppUtil.getUMChannel(context), pkId, 2, "", AppUtil.getUserAgent(context),
                AppUtil.getAndroidIdSha1(context), new BaseApiImpl.IPostListener<ApiReturnValue<ArrayList<AdInMobiModel>>>() {
                    @Override
                    public void post(ApiReturnValue<ArrayList<AdInMobiModel>> value) {
                        // A missing or failed reply counts as no ads: null goes to the view, which
                        // then hides the banner.
                        ArrayList<AdInMobiModel> ads = value != null && value.isOk() ? value.getReturnValue() : null;
                        view.showAds(ads);
                        if (loadListener != null) {
                            // Example: a reply with three ads gives status 0; a failed reply or an
                            // empty list gives 1.
                            loadListener.onAdLoad(ads == null || ads.isEmpty() ? 1 : 0);
                        }
                    }
                });
    }
}
