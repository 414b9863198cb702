/*
 * Hands CTLocationUtil its city parameters from a task whose main-process-only and background
 * overrides both return true.
 */
package com.zt.main.init

import android.app.Application

import com.zt.base.init.InitTask

import ctrip.android.basebusiness.env.Env
import ctrip.android.location.CTLocationUtil
import ctrip.common.BaseLibInit

internal object CTLocationTask : InitTask() {
    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun isRunOnBackground(): Boolean {
        return true
    }

    override fun init(app: Application) {
        // The network environment is passed by its enum name, alongside BaseLibInit.APP_ID; the
        // third argument is null.
        CTLocationUtil.setCtripCityParams(
            Env.getNetworkEnvType().name,
            BaseLibInit.APP_ID,
            null,
            app
        )
    }
}
