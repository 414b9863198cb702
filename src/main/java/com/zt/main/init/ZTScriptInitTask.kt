/*
 * Prepares the JS layer in the main process: it installs the train script package, asks
 * BaseService for the script version, and registers a bridge built around JSBridgeExtra with the
 * JS invoker.
 */
package com.zt.main.init

import android.app.Application
import com.ixvefen.jsc.BaseService
import com.ixvefen.jsc.BridgeImpl
import com.ixvefen.jsc.JSBridgeInvoker
import com.zt.base.business.ZTCallbackBase
import com.zt.base.config.ZTConfig
import com.zt.base.config.ZTConstant
import com.zt.base.init.InitTask
import com.zt.main.business.JSBridgeExtra
import ctrip.android.pkg.PackageInstallManager

/**
 * 加载js文件，并将原生部分与js部分的js调用逻辑进行连接
 */
object ZTScriptInitTask : InitTask() {
    override fun init(app: Application) {
        PackageInstallManager.installPackageForProduct(ZTConstant.TRAIN_SCRIPT)
        // The version arrives through ScriptVersionCallback; until onSuccess runs,
        // LOCAL_SCRIPT_VERSION_VALUE keeps its previous value.
        BaseService.getInstance().getJScriptVersion(ScriptVersionCallback())
        JSBridgeInvoker.getJSInvoke().addBridge(BridgeImpl(JSBridgeExtra.instance()))
    }

    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun isRunOnBackground(): Boolean {
        return false
    }

    private class ScriptVersionCallback : ZTCallbackBase<String>() {
        override fun onSuccess(version: String) {
            // The base handling runs before the version is stored.
            super.onSuccess(version)
            ZTConfig.LOCAL_SCRIPT_VERSION_VALUE = version
        }
    }
}
