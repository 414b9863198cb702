package com.zt.base.h5;

import ctrip.android.view.h5.util.H5Global;

/**
 * Start-up work of the hybrid (H5) pages, run by the start-up task CTH5ConfigTask.
 */
public class HybridInit {

    /** Brings the downloaded hybrid packages up to date (upgrade, then optimise where needed). */
    public static void initHybrid() {
        H5Global.doHybridPackageOptIfNeed();
    }
}
