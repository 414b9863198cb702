/*
 * Calls HybridInit.initHybrid from a task whose onlyRunMainProcess override explicitly returns
 * false.
 */
package com.zt.main.init

import android.app.Application

import com.zt.base.h5.HybridInit
import com.zt.base.init.InitTask

internal object CTH5ConfigTask : InitTask() {
    override fun onlyRunMainProcess(): Boolean {
        return false
    }

    override fun init(app: Application) {
        HybridInit.initHybrid()
    }
}
