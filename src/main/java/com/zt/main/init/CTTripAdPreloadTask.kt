/*
 * Asks TripAdHelper to preload the launch ad, from a task whose onlyRunMainProcess override
 * returns true.
 */
package com.zt.main.init

import android.app.Application

import com.zt.base.init.InitTask
import com.zt.base.tripad.TripAdHelper

object CTTripAdPreloadTask : InitTask() {
    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun init(app: Application) {
        TripAdHelper.preloadLaunchAd()
    }
}
