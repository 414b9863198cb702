/*
 * Sets up the package service through BaseLibInit, then has PackageManager request and download
 * the newest packages if needed; onlyRunMainProcess returns true.
 */
package com.zt.main.init

import android.app.Application

import com.zt.base.init.InitTask

import ctrip.android.pkg.PackageManager
import ctrip.common.BaseLibInit

internal object CTPackageServiceTask : InitTask() {
    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun init(app: Application) {
        BaseLibInit.initPackageService(app)
        PackageManager.requestAndDownloadNewestPackagesIfNeed()
    }

}
