/*
 * Makes CtripBaseActivity call super in onActivityResult, then initializes TripFlutter with its
 * default platform builder built from the Application.
 */
package com.zt.main.init

import android.app.Application

import com.zt.base.init.InitTask

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.flutter.TripFlutter

internal object CTComponentTask : InitTask() {
    override fun init(app: Application) {
        CtripBaseActivity.setCallSuperOnActivityResult(true)
        TripFlutter.init(TripFlutter.createDefaultPlatformBuilder(app).build())
    }
}
