package com.zt.base.home.child;

import android.os.Bundle;

/**
 * A home tab with inner pages: MainActivity routes to one of them by its id. Returns true when the
 * page was switched.
 */
public interface HomeChildPageSwitcher {
    boolean onHomeChildPageSwitch(String innerPageId, String extInfo, boolean clearHistoryPage, Bundle bundle);
}
