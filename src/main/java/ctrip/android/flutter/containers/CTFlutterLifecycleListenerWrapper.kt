/*
 * Reports Flutter engine and container lifecycle events as metrics through CTFlutterLogUtils. The
 * engine callbacks measure seconds elapsed since the timestamp taken in beforeCreateEngine, so
 * that callback must run before onEngineCreated and onDartEntryExecuted for their durations to be
 * meaningful. The container callbacks share per-delegate state in flutterPerformanceData.
 * Whichever comes first, the first show or a pause before any show, decides one render outcome per
 * container. Every report passes through logMetric, which adds page details when a delegate is
 * given.
 */
package ctrip.android.flutter.containers

import com.idlefish.flutterboost.e_2
import com.idlefish.flutterboost.l.c_2

import ctrip.android.flutter.router.TripFlutterURL
import ctrip.android.flutter.utils.CTFlutterLogUtils
import ctrip.android.pkg.PackageFlutterAndroidHotfixManager

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry

class CTFlutterLifecycleListenerWrapper : e_2.d_2()
{
    private val FLUTTER_CONTAINER_TIMEOUT: Long = 10000;
    private val FLUTTER_RENDER_TIMEOUT = "check-time-out"
    private val FLUTTER_RENDER_LEAVE_PAGE = "user-leave-page"
    /**
     * Wall-clock millis stamped by beforeCreateEngine; it stays -1 until that callback runs.
     */
    var preCreateFlutterEngineTime : Long = -1
    override fun onEngineCreated() {
        // Converts to seconds, e.g. stamped at 1000 ms and created at 2500 ms gives 1.5.
        val duration = (System.currentTimeMillis() - preCreateFlutterEngineTime) / 1000f
        logMetric("o_flutter_engine_created", duration, userInfo = mapOf("totalTime" to duration))
    }

    override fun onPluginsRegistered() {
        // ignored
    }

    override fun extRegisterWithEngine(registrar: ShimPluginRegistry, flutterEngine: FlutterEngine) {}

    override fun beforeCreateEngine() {
        // Later engine callbacks subtract this stamp, so it has to be set before they fire.
        preCreateFlutterEngineTime = System.currentTimeMillis()
        logMetric("o_flutter_before_create_engine");
    }

    override fun onDartEntryExecuted() {
        val duration = (System.currentTimeMillis() - preCreateFlutterEngineTime) / 1000f
        logMetric("o_flutter_dart_entry_executed", duration, userInfo = mapOf("totalTime" to duration))
    }

    override fun onEngineDestroy() {
        logMetric("o_flutter_engine_destroy");
    }

    override fun preProcessResourceAndSo() {
        // ignored
    }

    override fun onFlutterActivityCreated(delegate: FlutterActivityAndFragmentDelegate, containerURL: TripFlutterURL) {
        logMetric("o_flutter_container_create",delegate = delegate);
    }

    override fun onFlutterActivityDestroy(delegate: FlutterActivityAndFragmentDelegate, containerURL: TripFlutterURL) {
        logMetric("o_flutter_container_destroy",delegate = delegate);
    }

    override fun onFlutterActivityPaused(delegate: FlutterActivityAndFragmentDelegate, containerURL: TripFlutterURL) {
        //页面切后台时首屏仍未渲染,记为用户离开页面
        if (delegate.flutterPerformanceData.containerFirstShowTime == -1L) {
            // Reports failure only if nothing has been recorded yet; a later first show then
            // reports nothing, because the record flag is already set.
            logFlutterPageRender(false, FLUTTER_RENDER_LEAVE_PAGE, delegate)
        }
    }

    override fun onContainerShown(delegate: FlutterActivityAndFragmentDelegate, containerRecord: c_2) {
        val perfData = delegate.flutterPerformanceData;
        // Only the first show stamps the time and reports success; later shows of the same
        // container are ignored here.
        if (perfData.containerFirstShowTime == -1L) {
            perfData.containerFirstShowTime = System.currentTimeMillis();
            logFlutterPageRender(true, "",delegate);
        }
    }

    override fun onContainerHidden(delegate: FlutterActivityAndFragmentDelegate, containerRecord: c_2) {
        logMetric("o_flutter_container_hidden",delegate = delegate);
    }

    private fun logFlutterPageRender(isSuccess: Boolean, errorMsg: String?="", delegate: FlutterActivityAndFragmentDelegate) {
        val perfData = delegate.flutterPerformanceData

        // Makes sure each delegate reports at most one render outcome, whether it comes from a
        // show or from a pause.
        if (perfData.isRenderStatusRecord) {
            return
        }
        perfData.isRenderStatusRecord = true
        // 初始化到容器的时间差
        val duration = (System.currentTimeMillis() - perfData.containerCreateTime) / 1000f
        logMetric("o_flutter_container_render", duration, delegate, mapOf<String, String?>("isSuccess" to (if (isSuccess) "true" else "false"), "errorMsg" to errorMsg))
    }

    /**
     * Reports a metric, adding page info when a delegate is given.
     * @param traceName event/metric name
     * @param value metric value
     * @param delegate container whose URL, product name, container id and package version are added
     * @param userInfo extra fields
     */
    private fun logMetric(traceName: String, value: Float = 0f, delegate: FlutterActivityAndFragmentDelegate? = null, userInfo: Map<String, Any?>? = null) {

        // Builds a fresh map so the caller's userInfo is never changed.
        val defaultUserInfo = hashMapOf<String, Any?>()

        if (userInfo != null) {
            defaultUserInfo.putAll(userInfo)
        }
        
        // These keys are written after putAll, so they replace any url, productName, containerID
        // or pkgId given in userInfo.
        if (delegate != null) {
            defaultUserInfo["url"] = delegate.tripFlutterURL.fullURL
            defaultUserInfo["productName"] = delegate.tripFlutterURL.productName
            defaultUserInfo["containerID"] = delegate.genContainerUniqueId()
            defaultUserInfo["pkgId"] = PackageFlutterAndroidHotfixManager.getCurrentFlutterPackageVersion()
        }

        CTFlutterLogUtils.logMetric(traceName, value, defaultUserInfo)
    }

}
