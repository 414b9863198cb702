/*
 * Sets up and launches Flutter screens from native code. init registers a fixed list of bridge
 * plugins, points the debug asset directory at a per-app folder, and then passes the platform
 * object to e_2.i(). openFlutterActivity builds a TripFlutterURL, turns it into an intent, and
 * starts it at once if e_2.j() is true; otherwise it waits for an onFlutterInitialFinish callback.
 * createDefaultPlatformBuilder supplies the URL action that sends container requests either to a
 * caller's IURLHandler or to openFlutterActivity and CtripSchemaUtil.
 */
package ctrip.android.flutter

import android.app.Activity
import android.app.Application
import android.content.Context

import com.idlefish.flutterboost.XFlutterView
import com.idlefish.flutterboost.e_2
import com.idlefish.flutterboost.h_2
import com.idlefish.flutterboost.l.d_2

import com.zt.flight.common.flutter.FlightBridgeFlutterPlugin

import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterABTestPlugin
import ctrip.android.flutter.callnative.CTFlutterApplicationPlugin
import ctrip.android.flutter.callnative.CTFlutterBirthdayPickerPlugin
import ctrip.android.flutter.callnative.CTFlutterBridgeChannel
import ctrip.android.flutter.callnative.CTFlutterDevicePlugin
import ctrip.android.flutter.callnative.CTFlutterEnvPlugin
import ctrip.android.flutter.callnative.CTFlutterEventPlugin
import ctrip.android.flutter.callnative.CTFlutterHTTPClientPlugin
import ctrip.android.flutter.callnative.CTFlutterLogPlugin
import ctrip.android.flutter.callnative.CTFlutterMobileConfigPlugin
import ctrip.android.flutter.callnative.CTFlutterPagePlugin
import ctrip.android.flutter.callnative.CTFlutterSOTPCookiePlugin
import ctrip.android.flutter.callnative.CTFlutterStoragePlugin
import ctrip.android.flutter.callnative.CTFlutterTimePlugin
import ctrip.android.flutter.callnative.CTFlutterToastPlugin
import ctrip.android.flutter.callnative.CTFlutterURLPlugin
import ctrip.android.flutter.containers.TripFlutterActivity
import ctrip.android.flutter.router.IURLHandler
import ctrip.android.flutter.router.TripFlutterURL
import ctrip.android.pkg.PackageFlutterAndroidHotfixManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.config.AppInfoConfig
import ctrip.foundation.schema.CtripSchemaUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import io.flutter.util.PathUtils

import java.io.File
import java.io.IOException

object TripFlutter {
    fun init(platform: h_2) {
        // The plugin list is built fresh on each init call, so calling init twice hands the
        // channel a second set of new plugin instances.
        CTFlutterBridgeChannel.INSTANCE().registerPlugins(
            mutableListOf<CTBaseFlutterPlugin>(
                CTFlutterPagePlugin(),
                CTFlutterToastPlugin(),
                CTFlutterURLPlugin(),
                CTFlutterLogPlugin(),
                CTFlutterABTestPlugin(),
                CTFlutterMobileConfigPlugin(),
                CTFlutterEnvPlugin(),
                CTFlutterHTTPClientPlugin(),
                CTFlutterStoragePlugin(),
                CTFlutterEventPlugin(),
                CTFlutterApplicationPlugin(),
                CTFlutterBirthdayPickerPlugin(),
                CTFlutterSOTPCookiePlugin(),
                CTFlutterTimePlugin(),
                CTFlutterDevicePlugin(),
                FlightBridgeFlutterPlugin()
            )
        )
        // Debug assets live under the debug folder plus the app id. For example, an app id of 12
        // gives a folder named 12 inside trip_flutter_assets when external storage is available.
        val debugFolder =
            File(getDebugTripFlutterFolder(), AppInfoConfig.getAppId().toString())
        PathUtils.setCTFlutterDebugAssetsDirectory(debugFolder)
        // This runs after the plugins and the debug directory are set, so both are in place before
        // the platform object is passed on.
        e_2.i().a(platform)
    }

    /**
     * The result is true only when both libraries sit in the app's native library directory.
     * doFlutterLoad uses it to skip loading when either file is absent.
     */
    fun checkFlutterSOStatus(context: Context): Boolean {
        return File(context.applicationContext.applicationInfo.nativeLibraryDir + "/libflutter.so").exists() &&
            File(context.applicationContext.applicationInfo.nativeLibraryDir + "/libapp.so").exists()
    }

    /**
     * The external files subfolder is preferred. When getExternalFilesDir returns null, as it does
     * when external storage is unavailable, the internal files directory is used instead.
     */
    fun getDebugTripFlutterFolder(): String {
        val flutterAssetsFolder =
            FoundationContextHolder.getApplication().getExternalFilesDir("trip_flutter_assets")
        return if (flutterAssetsFolder != null) {
            flutterAssetsFolder.absolutePath
                ?: FoundationContextHolder.getApplication().filesDir.absolutePath
        } else {
            FoundationContextHolder.getApplication().filesDir.absolutePath
        }
    }

    /**
     * Returns true only when the appID folder and its trip_flutter_url file both exist and the
     * file's text is a trip Flutter URL. readText can throw IOException, which propagates to the
     * caller.
     */
    @Throws(IOException::class)
    fun checkGotoFlutterActivityForAppEntry(appID: String, activity: Activity): Boolean {
        val flutterAppFolder = File(getDebugTripFlutterFolder(), appID)
        val appEntryFile = File(getDebugTripFlutterFolder(), appID + "/trip_flutter_url")
        // The debug asset directory is switched to this appID even when the method goes on to
        // return false.
        PathUtils.setCTFlutterDebugAssetsDirectory(
            File(
                getDebugTripFlutterFolder(),
                appID
            )
        )
        return if (!flutterAppFolder.exists() || !appEntryFile.exists()) false else {
            val readText = appEntryFile.readText()
            if (TripFlutterURL.isTripFlutterUrl(readText)) {
                CommonUtil.showToast("3s秒钟后跳转至Flutter页面")
                // The launch runs 3000 ms later on the given activity. A true result only means
                // the jump was scheduled.
                ThreadUtils.postDelayed({ openFlutterActivity(readText, null, activity) }, 3000)
                return true
            } else {
                return false
            }
        }
    }

    fun getCurrentTripFlutterPkgId(): String {
        return PackageFlutterAndroidHotfixManager.getCurrentFlutterPackageVersion()
    }

    /**
     * When handler is non-null, every container request goes to it and the built-in routing below
     * is skipped.
     */
    fun createDefaultPlatformBuilder(
        app: Application,
        handler: IURLHandler? = null
    ): e_2.e_3 {
        val urlAction = object : d_2 {
            override fun openContainer(
                context: Context?,
                url: String?,
                params: Map<String, Any>?,
                requestCode: Int,
                extra: Map<String, Any>?
            ) {
                if (handler != null) {
                    handler.openURL(context, url, params, extra)
                } else {
                    // params is copied into a new mutable map, so a null params arrives at
                    // openFlutterActivity as an empty map.
                    val extras = mutableMapOf<String, Any>()
                    params?.let { extras.putAll(it) }
                    if (TripFlutterURL.isTripFlutterUrl(url)) {
                        // url and context are asserted non-null with !!, so a null context on this
                        // path throws.
                        openFlutterActivity(url!!, extras, context!!)
                    } else {
                        // Any URL that is not a trip Flutter URL is handed to the schema router
                        // with an empty string as the third argument.
                        CtripSchemaUtil.openUrl(context, url, "")
                    }
                }
            }
        }
        return e_2.e_3(
            app,
            urlAction
        )
            .b(false)
            .b(e_2.e_3.u)
            .a(XFlutterView.RenderMode.texture)
    }

    /**
     * The URL and params are combined once up front. The launch is wrapped in action so the same
     * steps can run either now or after Flutter finishes initializing.
     */
    fun openFlutterActivity(url: String, params: Map<String, Any>?, context: Context) {
        val redirectUrl = TripFlutterURL.create(url, params)
        val action: () -> Unit = {
            val intent = redirectUrl.let { TripFlutterActivity.withTripFlutterURL(it).build(context) }
            if (context is Activity) {
                // An Activity context starts the screen with the URL's request code so it can
                // receive a result. Other contexts use plain startActivity.
                context.startActivityForResult(intent, redirectUrl.activityRequestCode)
            } else {
                context.startActivity(intent)
            }
            if (redirectUrl.disableAnimation()) {
                (context as Activity).overridePendingTransition(0, 0)
            } else if (redirectUrl.showTypePresent()) {
                (context as Activity).overridePendingTransition(
                    R.anim.flutter_push_up_in,
                    R.anim.flutter_anim_splash_out
                )
            }
        }
        // If e_2.j() is false, nothing opens until onFlutterInitialFinish fires.
        if (e_2.j()) {
            action()
        } else {
            e_2.i().a(object : e_2.f_2 {
                override fun onFlutterInitialFinish() {
                    action()
                }
            })
        }
    }

    /**
     * When either .so file is missing, no listener is registered and callback is never invoked. A
     * null callback is allowed and simply receives nothing.
     */
    fun doFlutterLoad(callback: e_2.f_2?) {
        if (checkFlutterSOStatus(FoundationContextHolder.getContext())) {
            e_2.i().a(object : e_2.f_2 {
                override fun onFlutterInitialFinish() {
                    if (callback != null) {
                        callback.onFlutterInitialFinish()
                    }
                }
            })
        }
    }
}
