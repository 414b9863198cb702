/*
 * Chooses ad ids and banner sizes and loads banner ads into a caller's container through the ad
 * SDK. loadBannerAd uses the caller's banner config or builds a default one from the position
 * type. The position's size type sets the height-from-width ratio, and the app flavor picks the ad
 * id. The SDK then loads models, and the first one is shown in the container. Results go back
 * through the optional TripAdLoadListener, and the container is hidden on a load error or when the
 * ad's close button fires. A flag held in this singleton records whether the splash ad may show,
 * and remote config supplies the request time and an on/off switch.
 */
package com.zt.base.tripad

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.zt.base.config.ZTConfigManager
import com.zt.base.tripad.data.BannerSizeType
import com.zt.base.tripad.data.TripAdPositionType
import com.zt.base.utils.AppUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.SYLog

import ctrip.android.adlib.ADSDK
import ctrip.android.adlib.nativead.config.TripAdSdkBannerConfig
import ctrip.android.adlib.nativead.listener.AdLoadListener
import ctrip.android.adlib.nativead.listener.AdShowListener
import ctrip.android.adlib.nativead.model.TripAdModel

object TripAdManager {

    /**
     * The default banner takes its width and height from the window-width-minus-margin helper and
     * has an 8 dp corner radius. It is only built when the caller passes no config.
     */
    private fun getDefaultBannerConfig(context: Context, bannerPositionType: TripAdPositionType): TripAdSdkBannerConfig {
        val size = getDefaultBannerSize(context, getBannerTypeSize(bannerPositionType))
        return TripAdSdkBannerConfig.Builder()
            .initMust(getAdId(bannerPositionType), size[0], size[1])
            .setAdRadius(AppViewUtil.dp2px(8))
            .setDotsSite(11)
            .build()
    }

    /**
     * 默认左右边距下的广告宽高
     */
    private fun getDefaultBannerSize(context: Context, bannerSizeType: BannerSizeType): Array<Int> {
        // Example: on a 1080 px window where 30 dp is 90 px, width is 990. A scaleRadio of 3 then
        // gives a height of 330, truncated to Int.
        val margin = AppViewUtil.dp2px(30)
        val width = AppUtil.getWindowWidth(context) - margin
        val height = (width / bannerSizeType.scaleRadio).toInt()
        return arrayOf(width, height)
    }

    /**
     * 一些广告标准的宽高数据，你可以拿去用
     */
    fun getStandardBannerSize(context: Context, bannerPositionType: TripAdPositionType, BannerHorizonMargin: Int): Array<Int> {
        // Same arithmetic as the default size, but the caller's margin, in the window width's
        // unit, is subtracted once from the window width.
        val bannerTypeSize = getBannerTypeSize(bannerPositionType)
        val width = AppUtil.getWindowWidth(context) - BannerHorizonMargin
        val height = (width / bannerTypeSize.scaleRadio).toInt()
        return arrayOf(width, height)
    }

    /**
     * 为广告位设定默认的宽高比例类型
     */
    fun getBannerTypeSize(tripAdPositionType: TripAdPositionType): BannerSizeType {
        // Only the train home banner uses the HOME_TRAIN_SMALL ratio. Every other position falls
        // back to NORMAL_SIZE.
        return when (tripAdPositionType) {
            TripAdPositionType.TRAIN_HOME_BANNER -> BannerSizeType.HOME_TRAIN_SMALL
            else -> BannerSizeType.NORMAL_SIZE
        }
    }

    fun adRequestTime(): Int {
        // Returns 1000 whenever the lookup yields null, whether or not the default argument was
        // applied.
        val configValue: Int? = ZTConfigManager.getConfig("", "", Int::class.java, 1000)
        SYLog.d("", "" + configValue)
        return (if (configValue == null) 1000 else configValue)
    }

    fun getAdId(tripAdType: TripAdPositionType): String {
        // Each position carries two ids. The ZX app build uses zxId and any other build uses tyId.
        return if (AppUtil.isZXApp()) tripAdType.zxId else tripAdType.tyId
    }

    /**
     * Lives in this process-wide singleton and starts true. A value set by one caller is seen by
     * every later reader until it is set again.
     */
    private var canShowSplashAdMark = true

    /**
     * 是否可以开屏页展示
     *
     * @return
     */
    fun getCanShowSplashAdMark(): Boolean {
        return canShowSplashAdMark
    }

    /**
     * 设置是否可以开屏页展示
     *
     * @param canShowSplashAdMark
     */
    fun setCanShowSplashAdMark(canShowSplashAdMark: Boolean) {
        this.canShowSplashAdMark = canShowSplashAdMark
    }

    fun isShowTripAd(): Boolean {
        // The switch is off unless config returns true. A null result counts as false.
        val sw = ZTConfigManager.getConfig("", "", Boolean::class.java, false)
        return sw ?: false
    }

    /**
     * JvmOverloads lets Java callers omit the trailing listener and config, both of which default
     * to null.
     */
    @JvmOverloads
    fun loadBannerAd(context: Context, tripAdPositionType: TripAdPositionType, bannerAdContainer: ViewGroup?, loadListener: TripAdLoadListener? = null, tripAdSdkBannerConfig: TripAdSdkBannerConfig? = null) {
        val realConfig = tripAdSdkBannerConfig ?: getDefaultBannerConfig(context, bannerPositionType = tripAdPositionType)
        ADSDK.getBannerAd(context, realConfig, object : AdLoadListener {
            override fun getAdModels(tripAdModels: MutableList<TripAdModel>?) {
                loadListener?.tripAdLoadSuccess()
                // Only the first model is shown. A null or empty list, or a missing container, is
                // reported to the listener as a load failure.
                if (tripAdModels == null || tripAdModels.isEmpty() || bannerAdContainer == null) {
                    loadListener?.tripAdLoadFailed()
                    return
                }
                ADSDK.showBannerAdByContainer(bannerAdContainer, tripAdModels[0], realConfig, object : AdShowListener {
                    override fun showAdCloseBtn() {
                        loadListener?.tripAdShowCloseBtn()
                        // Closing the ad hides the whole container, not just the ad view.
                        bannerAdContainer.visibility = View.GONE
                    }

                    override fun showAdError() {
                        loadListener?.tripAdShowError()
                    }
                })
            }

            override fun showAdError() {
                loadListener?.tripAdLoadFailed()
                // On an SDK load error the container, if given, is hidden as well, so no empty
                // slot is left in the layout.
                bannerAdContainer?.visibility = View.GONE
            }
        })
    }

    /**
     * All four callbacks are abstract, so every implementer must provide each of them even when
     * passing the listener is optional.
     */
    interface TripAdLoadListener {
        fun tripAdLoadSuccess()
        fun tripAdLoadFailed()
        fun tripAdShowCloseBtn()
        fun tripAdShowError()
    }

}
