/*
 * Startup task that runs StatusBarUtil's setup for unsupported status-bar systems in every
 * process, not only the main one.
 */
package com.zt.main.init

import android.app.Application

import com.zt.base.init.InitTask
import com.zt.base.utils.StatusBarUtil

object ZTStatusBarTask : InitTask() {
    override fun init(app: Application) {
        StatusBarUtil.initUnSupportStatusBarOs()
    }

    override fun onlyRunMainProcess(): Boolean {
        return false
    }
}
