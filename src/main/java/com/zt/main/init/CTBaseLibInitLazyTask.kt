/*
 * Wraps BaseLibInit.initLazy as an init task whose isRunOnBackground override returns true.
 */
package com.zt.main.init

import android.app.Application

import com.zt.base.init.InitTask

import ctrip.common.BaseLibInit

internal object CTBaseLibInitLazyTask : InitTask() {
    override fun isRunOnBackground(): Boolean {
        return true
    }

    override fun init(app: Application) {
        BaseLibInit.initLazy(app)
    }
}
