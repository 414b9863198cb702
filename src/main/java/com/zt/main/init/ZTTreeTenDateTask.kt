/*
 * Startup task that passes the application to a one-time setup call in every process.
 */
package com.zt.main.init

import android.app.Application

import com.zt.base.init.InitTask

object ZTTreeTenDateTask : InitTask() {
    override fun init(app: Application) {
        f.f.a.a.a(app)
    }

    override fun onlyRunMainProcess(): Boolean {
        return false
    }
}
