package com.zt.base.interfaces;

import android.app.Application;

/**
 * The platform's activity life-cycle callbacks, as implemented by BaseApplication.
 */
public interface ActivityLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {
}
