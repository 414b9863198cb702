/*
 * Initializes the HotfixManager singleton from an init task whose onlyRunMainProcess override
 * returns true.
 */
package com.zt.main.init

import android.app.Application

import com.zt.base.init.InitTask

import ctrip.common.hotfix.HotfixManager

internal object CTHotfixTask : InitTask() {
    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun init(app: Application) {
        HotfixManager.getInstance().init()
    }
}
