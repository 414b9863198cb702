package com.zt.base.loacltab;

import com.zt.base.loacltab.model.HomePageDestinationTabData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the local destination tab. Its data comes from the recommendation server, which is not
 * part of this build, so there is no data and the tab is not shown; a callback set while waiting
 * is kept for when data arrives.
 */
public class LocalRecommendManager {

    public static final LocalRecommendManager INSTANCE = new LocalRecommendManager();

    private HomePageDestinationTabData localTabData;
    private Function1<HomePageDestinationTabData, Unit> callback;

    private LocalRecommendManager() {
    }

    /**
     * Start-up fetch of the tab data for the cache. Its server is not part of this build, so no data
     * comes and the tab stays hidden.
     */
    public static void cacheHomePageDestinationTab() {
    }

    public boolean isShowLocalTab() {
        return localTabData != null;
    }

    public HomePageDestinationTabData getLocalTabData() {
        return localTabData;
    }

    public void setCallback(Function1<HomePageDestinationTabData, Unit> callback) {
        this.callback = callback;
    }
}
