package com.zt.main.init

import com.zt.base.init.InitTask
import com.zt.base.init.InitTaskManager

/**
 * The app's start-up tasks in the order they run; MainApplication.doInitTask runs them once the user
 * has agreed to the protocol. ZTJSONViewTask, ZTStatusBarTask, ZTFeedbackTask and ZTPushTask are not
 * listed: QPApplication and BaseApplication already do their work on every start.
 */
object ZTInitTasks {

    @JvmStatic
    fun all(): List<InitTask> = listOf(
        CTBaseLibTask,
        CTBaseLibInitLazyTask,
        CTComponentTask,
        ZTBusTask,
        ZTScriptInitTask,
        ZTTreeTenDateTask,
        ZTCrashHandler,
        ZTInitDebugTask,
        ZTDebugTask,
        ZTNetworkConfigTask,
        ZTUpdateCityDbTask,
        ZTARouterTask,
        ZTRouterTask,
        ZTUmengPreInitTask,
        ZTUmengInitTask,
        ZTMiitTask,
        ZTBaiduMapTask,
        CTLocationTask,
        ZTSilenceLocationTask,
        CTHotfixTask,
        CTPackageServiceTask,
        CTH5ConfigTask,
        CTProfileTask,
        CTCacheClearTask,
        CTTripAdInitTask,
        CTTripAdPreloadTask,
        ZTCacheHomeDestinationTabTask,
        ZTEncryptLogTask,
        ZTSendAppListTask,
        ZTLeakCanaryTask
    )

    @JvmStatic
    fun register() {
        InitTaskManager.addTasks(all())
    }
}
