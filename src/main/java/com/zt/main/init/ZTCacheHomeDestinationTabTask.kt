/*
 * Has LocalRecommendManager cache the home page destination tab, from a task whose background and
 * main-process-only overrides both return true.
 */
package com.zt.main.init

import android.app.Application

import com.zt.base.init.InitTask
import com.zt.base.loacltab.LocalRecommendManager

object ZTCacheHomeDestinationTabTask : InitTask() {
    override fun isRunOnBackground(): Boolean {
        return true
    }

    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun init(app: Application) {
        LocalRecommendManager.cacheHomePageDestinationTab()
    }
}
