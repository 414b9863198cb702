package com.zt.main.init

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter
import com.zt.base.config.ZTConfig
import com.zt.base.init.InitTask

internal object ZTARouterTask : InitTask() {

    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun isRunOnBackground(): Boolean {
        return false
    }

    override fun init(app: Application) {
        if (ZTConfig.isDebug) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(app)
    }
}
