/*
 * Initializes the Baidu map SDK, choosing its path by comparing the current looper with the main
 * looper; any Exception during setup is caught and only logged, and onlyRunMainProcess returns
 * false.
 */
package com.zt.main.init

import android.app.Application
import android.os.Looper

import com.baidu.mapapi.SDKInitializer
import com.zt.base.init.InitTask
import com.zt.base.utils.SYLog

internal object ZTBaiduMapTask : InitTask() {

    override fun onlyRunMainProcess(): Boolean {
        return false
    }

    override fun init(app: Application) {
        try {
            if (!isMainThread()) {
                // The SDK needs a looper on the calling thread
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }
                SDKInitializer.initialize(app)
                // loop blocks until this thread's looper is quit, so on a background thread init
                // does not return after initialize.
                Looper.loop()
            } else {
                SDKInitializer.initialize(app)
            }
        } catch (e: Exception) {
            SYLog.d("")
        }
    }

    private fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }
}
