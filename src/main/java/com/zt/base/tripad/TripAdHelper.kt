/*
 * Configures the ad SDK at startup and sends a launch ad's click to its target. init sets the test
 * and log flags, then gives the SDK a settings object whose callbacks read location, OAID, source
 * id and login state each time the SDK asks. preloadLaunchAd requests the launch-page splash ad
 * using the id TripAdManager picks for the current app. The two launch handlers either open the ad
 * target at once or, when the launching activity is its task's root, open a URI first and the
 * target 30 ms later. In both cases they finish the activity after 500 ms.
 */
package com.zt.base.tripad

import android.app.Activity
import android.app.Application

import com.ctrip.ubt.mobile.UBTMobileAgent
import com.zt.base.config.Config
import com.zt.base.debug.util.ZTDebugUtils
import com.zt.base.miit.ZTOaidHelper
import com.zt.base.router.ZTRouter
import com.zt.base.tripad.data.TripAdPositionType
import com.zt.base.utils.LocationUtil
import com.zt.base.utils.PubFun
import com.zt.base.utils.uri.URIUtil

import ctrip.android.adlib.ADSDK
import ctrip.android.adlib.nativead.config.TripSettingConfig
import ctrip.android.adlib.nativead.model.AdGeoModel
import ctrip.android.adlib.nativead.model.AdUserInfoModel
import ctrip.android.basebusiness.env.Env
import ctrip.android.location.CTLocationUtil
import ctrip.android.login.manager.LoginManager
import ctrip.android.service.clientinfo.ClientID
import ctrip.foundation.util.threadUtils.ThreadUtils

object TripAdHelper {

    fun init(application: Application?) {
        ADSDK.setIsTest(Env.isTestEnv())
        ADSDK.setShowLog(ZTDebugUtils.isDebugMode())
        ADSDK.init(application, object : TripSettingConfig() {
            // Called by the SDK whenever it needs geo data. It returns an empty AdGeoModel unless
            // a last coordinate and a last city with at least one entity are both known.
            override fun getAdGeo(): AdGeoModel {
                val coordinate = LocationUtil.getLastCoordinate()
                val cityModel = CTLocationUtil.getLastCity()
                return if (cityModel == null || PubFun.isEmpty(cityModel.CityEntities) || coordinate == null) {
                    AdGeoModel()
                } else {
                    // Stays 0 if converting the first entity's CityID throws. The exception is
                    // swallowed so that latitude, longitude and the city name are still sent.
                    var cityId = 0
                    try {
                        cityId = cityModel.CityEntities[0].CityID.toInt()
                    } catch (e: Exception) {
                    }
                    val cityName = cityModel.cityEntities[0].cityName
                    val geoAdModel = AdGeoModel()
                    geoAdModel.latitude = coordinate.latitude
                    geoAdModel.longitude = coordinate.longitude
                    geoAdModel.type = coordinate.coordinateType.value
                    geoAdModel.coordinateType = 1
                    geoAdModel.city = cityName
                    geoAdModel.cityId = cityId
                    geoAdModel
                }
            }

            override fun getOaid(): String {
                return ZTOaidHelper.sOaid
            }

            override fun getSourceId(): String {
                return Config.CTRIP_SOURCEID
            }

            // Returns null for a logged-out user, so the SDK gets no user info. Otherwise it
            // combines the login model's gender and user id with the client id and the analytics
            // agent's vid.
            override fun getUserInfo(): AdUserInfoModel? {
                val loginModel = LoginManager.safeGetUserModel()
                return loginModel?.let {
                    val adModel = AdUserInfoModel()
                    adModel.gender = it.gender
                    adModel.uid = it.userID
                    adModel.cid = ClientID.getClientID()
                    adModel.vid = UBTMobileAgent.getInstance().vid
                    adModel
                }
            }
        })
    }

    /**
     * Uses the same position id lookup as banners, so the ZX app and other builds preload
     * different splash ids.
     */
    fun preloadLaunchAd() {
        ADSDK.getPreTimelySplashAd(TripAdManager.getAdId(TripAdPositionType.LAUNCH_PAGE))
    }

    /**
     * 专门用来处理splash页面的跳转
     */
    @JvmStatic
    @Deprecated("此方法只给BaseLaunchActivity使用")
    fun handleLaunchAdJump(activity: Activity, url: String?) {
        // When this activity is the root of its task, a URI is opened first and the ad URL follows
        // 30 ms later on the UI thread. Otherwise the URL is opened at once.
        if (activity.isTaskRoot) {
            URIUtil.openURI(activity, "")
            ThreadUtils.runOnUiThread({ ZTRouter.openURI(activity, url) }, 30)
        } else {
            ZTRouter.openURI(activity, url)
        }
        // The 500 ms finish runs after the 30 ms jump, so the activity is still alive when the
        // delayed openURI uses it as context.
        ThreadUtils.runOnUiThread({ activity.finish() }, 500)
    }

    @JvmStatic
    @Deprecated("此方法只给BaseLaunchActivity使用")
    fun handleLaunchAdScheme(activity: Activity, scheme: String) {
        // Any exception from opening or jumping is caught and printed. When that happens, the
        // delayed finish below is never scheduled.
        try {
            // A null or blank scheme returns without jumping and without finishing the activity.
            if (scheme.isNullOrBlank()) {
                return
            }
            if (activity.isTaskRoot) {
                URIUtil.openURI(activity, "")
                ThreadUtils.runOnUiThread({ ADSDK.jumpScheme(activity, scheme) }, 30)
            } else {
                ADSDK.jumpScheme(activity, scheme)
            }
            ThreadUtils.runOnUiThread({ activity.finish() }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
