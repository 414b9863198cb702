/*
 * Re-checks debug mode and then saves the debug file when ZTConfig.isDebug is true; it runs in the
 * main process only and asks for a delayed start.
 */
package com.zt.main.init

import android.app.Application
import com.zt.base.config.ZTConfig
import com.zt.base.debug.util.ZTDebugUtils
import com.zt.base.init.InitTask

object ZTInitDebugTask : InitTask() {

    override fun init(app: Application) {
        ZTDebugUtils.recheckDebugMode()

        if (ZTConfig.isDebug) {
            ZTDebugUtils.saveDebugFile()
        }
    }

    override fun isRunOnBackground(): Boolean {
        return true
    }

    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun delayInitTimeMillis(): Long {
        // 2 * 1000L gives a delay of 2000 milliseconds.
        return 2 * 1000L
    }
}
