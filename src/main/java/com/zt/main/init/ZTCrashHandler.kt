/*
 * Sets up CrashLogHandler only when ZTDebugUtils reports debug mode, so otherwise the task does
 * nothing; onlyRunMainProcess returns true.
 */
package com.zt.main.init

import android.app.Application

import com.zt.base.crash.CrashLogHandler
import com.zt.base.debug.util.ZTDebugUtils
import com.zt.base.init.InitTask

internal object ZTCrashHandler : InitTask() {

    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun init(app: Application) {
        if (ZTDebugUtils.isDebugMode()) {
            CrashLogHandler.init()
        }
    }
}
