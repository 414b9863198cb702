/*
 * Initializes the OAID helper with the application in the main process only, and logs any failure
 * instead of letting it propagate.
 */
package com.zt.main.init

import android.app.Application
import com.zt.base.init.InitTask
import com.zt.base.miit.ZTOaidHelper
import com.zt.base.utils.SYLog

/**
 * 初始化 OAID
 */
object ZTMiitTask : InitTask() {
    override fun init(app: Application) {
        // Catching Throwable covers Errors as well as exceptions.
        try {
            ZTOaidHelper.init(app)
        } catch (t: Throwable) {
            SYLog.d("ZTMiitTask", "init error")
            SYLog.d("ZTMiitTask", t.message)
        }
    }

    override fun onlyRunMainProcess(): Boolean {
        return true
    }
}
