package ctrip.android.adlib.nativead.listener;

/**
 * The host page's lifecycle, passed on to an ad view that registered for it (ADSDK's lifecycle observers).
 */
public interface AdLifecycleListener {
    void onLifeOnCreate();

    void onLifeOnResume();

    void onLifeOnPause();

    void onLifeOnStop();

    void onLifeOnDestroy();
}
