/*
 * Defines an initialization task whose init does nothing with the application.
 */
package com.zt.main.init

import android.app.Application
import com.zt.base.init.InitTask

object ZTLeakCanaryTask : InitTask() {
    override fun init(app: Application) {
    }
}
