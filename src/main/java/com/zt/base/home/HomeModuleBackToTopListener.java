package com.zt.base.home;

/**
 * A home tab that scrolls back to its top when its tab is tapped again.
 */
public interface HomeModuleBackToTopListener {
    void onBackToTop();
}
