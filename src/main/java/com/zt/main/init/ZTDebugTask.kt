/*
 * Sets WebView contents debugging to match debug mode: the flag is read in init and applied by a
 * runnable posted to the UI thread.
 */
package com.zt.main.init

import android.app.Application
import android.webkit.WebView
import com.zt.base.debug.util.ZTDebugUtils
import com.zt.base.init.InitTask
import ctrip.android.imkit.utils.ThreadUtils

/**
 * 增加web调试功能
 */
object ZTDebugTask : InitTask() {

    override fun init(app: Application) {
        val debugMode = ZTDebugUtils.isDebugMode()
        // The flag is captured here, so a later change of debug mode is not applied by this task.
        ThreadUtils.runOnUiThread(DebugModeRunnable(debugMode))
    }

    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun isRunOnBackground(): Boolean {
        return true
    }

    private class DebugModeRunnable(private val debugEnabled: Boolean) : Runnable {

        override fun run() {
            try {
                // Exceptions from this call are swallowed, so a failure here does not stop
                // startup.
                WebView.setWebContentsDebuggingEnabled(debugEnabled)
            } catch (e: Exception) {
            }
        }
    }
}
