package com.zt.main.init

import android.app.Application

import com.zt.base.init.InitTask

import ctrip.android.basebusiness.activity.CtripBaseActivity

internal object CTComponentTask : InitTask() {
    override fun init(app: Application) {
        CtripBaseActivity.setCallSuperOnActivityResult(true)
    }
}
