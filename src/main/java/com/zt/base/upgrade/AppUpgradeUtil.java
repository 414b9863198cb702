package com.zt.base.upgrade;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the app upgrade check: new versions are announced by the server, which is not part
 * of this build, so no upgrade is offered.
 */
public class AppUpgradeUtil {

    private final Context context;

    public AppUpgradeUtil(Context context) {
        this.context = context;
    }

    public void checkUpdate(Activity activity, int from) {
    }
}
