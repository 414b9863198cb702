package com.zt.base.init

import android.app.Application

/**
 * One start-up step of the app. InitTaskManager runs each task once: only in the main process when
 * onlyRunMainProcess, on a background thread when isRunOnBackground, after delayInitTimeMillis.
 */
abstract class InitTask {

    open fun onlyRunMainProcess(): Boolean {
        return false
    }

    open fun isRunOnBackground(): Boolean {
        return false
    }

    open fun delayInitTimeMillis(): Long {
        return 0L
    }

    abstract fun init(app: Application)
}
