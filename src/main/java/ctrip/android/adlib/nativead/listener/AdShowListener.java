package ctrip.android.adlib.nativead.listener;

/**
 * Events of a shown banner ad: the user closed it, or it could not be shown.
 */
public interface AdShowListener {
    void showAdCloseBtn();

    void showAdError();
}
