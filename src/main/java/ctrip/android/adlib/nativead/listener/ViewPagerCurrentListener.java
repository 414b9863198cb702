package ctrip.android.adlib.nativead.listener;

/**
 * Moves a banner pager to a page; the rotation handler (ADBannerHandlerUtil) drives it.
 */
public interface ViewPagerCurrentListener {
    void setCurrentItem(int position);
}
