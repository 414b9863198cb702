/*
 * Compares stored start and end event counters in the security preferences at startup, writing a
 * crash event and reporting Umeng counts from the result.
 */
package com.zt.main.init

import android.app.Application
import com.zt.base.init.InitTask
import com.zt.base.utils.UmengEventUtil
import ctrip.android.security.SecurityPref
import ctrip.common.MainApplication

object ZTEncryptLogTask : InitTask() {
    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun isRunOnBackground(): Boolean {
        return true
    }

    override fun init(app: Application) {
        checkEncryptCrash()
    }

    private fun checkEncryptCrash() {
        // Any positive start-minus-end difference writes a crash event and counts a_encrypt_end;
        // for example, start 3 and end 2 gives 1. Equal counts skip this block.
        if (SecurityPref.getInstance(MainApplication.getInstance())
                .readEvent("start") - SecurityPref.getInstance(MainApplication.getInstance())
                .readEvent("end") > 0
        ) {
            SecurityPref.getInstance(MainApplication.getInstance())
                .writeEvent("crash")
            UmengEventUtil.addUmentEventWatch("a_encrypt_end", "count")
        }

        // The check is for exactly 6, so the a_encrypt_crash watch fires only when the count
        // equals 6, not when it is above 6.
        if (SecurityPref.getInstance(MainApplication.getInstance())
                .readEventNoClear("crash") == 6
        ) {
            UmengEventUtil.addUmentEventWatch("a_encrypt_crash", "count")
            SecurityPref.getInstance(MainApplication.getInstance())
                .writeEvent("crash")
        }
    }
}
