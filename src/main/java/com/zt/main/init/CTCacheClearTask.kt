/*
 * Runs CacheClearUtil.clearCache on the Application, from a task whose onlyRunMainProcess override
 * returns true.
 */
package com.zt.main.init

import android.app.Application

import com.zt.base.init.InitTask

import ctrip.common.util.CacheClearUtil

object CTCacheClearTask : InitTask() {
    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun init(app: Application) {
        CacheClearUtil.clearCache(app)
    }
}
