package com.zt.main.init

import android.app.Application

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$ZTApp`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$arouterapi`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$ZTBus`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$ZTCar`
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
        // ARouter finds the route roots by scanning the APK's dex (or through its register plugin); where the scan
        // finds none (no dex on this host) their groups would stay unknown, so hand them over (adding twice is harmless),
        // ARouter's own with them, and fetch its interceptor service again (init looked for it before its route was known)
        val groups = HashMap<String, Class<out IRouteGroup>>()
        `ARouter$$Root$$arouterapi`().loadInto(groups)
        `ARouter$$Root$$ZTApp`().loadInto(groups)
        `ARouter$$Root$$ZTBus`().loadInto(groups)
        `ARouter$$Root$$ZTCar`().loadInto(groups)
        groups.values.forEach { ARouter.getInstance().addRouteGroup(it.getConstructor().newInstance()) }
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
            .apply { isAccessible = true }.invoke(null)
    }
}
