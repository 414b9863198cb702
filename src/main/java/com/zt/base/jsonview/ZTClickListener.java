package com.zt.base.jsonview;

/**
 * Clicks on views built from JSON.
 */
public interface ZTClickListener {
    void onZTViewClick(BaseView view);
}
