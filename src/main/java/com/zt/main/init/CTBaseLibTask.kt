/*
 * Registers the Application with FoundationContextHolder as both context and application, then
 * hands EncodeUtil the DEV-package flag with the Application and sets up the pre-location
 * permission handler, in that order.
 */
package com.zt.main.init

import android.app.Application

import com.zt.base.init.InitTask
import com.zt.base.location.location.LocationPermissionHandlerImpl

import ctrip.android.basebusiness.env.Package
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.EncodeUtil

internal object CTBaseLibTask : InitTask() {
    override fun init(app: Application) {
        FoundationContextHolder.setContext(app)
        FoundationContextHolder.setApplication(app)
        EncodeUtil.setInfo(Package.isDEVPackage(), app)
        LocationPermissionHandlerImpl.initPreLocationHandler()
    }
}
