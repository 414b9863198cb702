package ctrip.android.adlib.nativead.listener;

/**
 * The banner pager's page events, passed on to the app (positions are the pager's own, unfolded).
 */
public interface OnBannerChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
