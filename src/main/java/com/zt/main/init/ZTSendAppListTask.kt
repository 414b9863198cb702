/*
 * Calls AppListHelper.sendAppList once per init, in the main process only, and is flagged to run
 * in the background.
 */
package com.zt.main.init

import android.app.Application
import com.zt.base.init.InitTask
import ctrip.common.AppListHelper

object ZTSendAppListTask : InitTask() {
    override fun init(app: Application) {
        AppListHelper.sendAppList()
    }

    override fun isRunOnBackground(): Boolean {
        return true
    }

    override fun onlyRunMainProcess(): Boolean {
        return true
    }
}
