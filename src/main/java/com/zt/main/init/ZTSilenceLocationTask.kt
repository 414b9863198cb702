/*
 * Startup task, flagged as main-process-only and background, that starts a silent location lookup
 * only when the permission check reports granted; otherwise it does nothing.
 */
package com.zt.main.init

import android.app.Application

import androidx.core.content.PermissionChecker

import com.zt.base.init.InitTask
import com.zt.base.utils.LocationUtil

object ZTSilenceLocationTask : InitTask() {
    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun isRunOnBackground(): Boolean {
        return true
    }

    override fun init(app: Application) {
        if (PermissionChecker.checkSelfPermission(app, "") ==
                PermissionChecker.PERMISSION_GRANTED) {
            LocationUtil.silentCtripLocate()
        }
    }
}
