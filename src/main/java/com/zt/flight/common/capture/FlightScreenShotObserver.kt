/*
 * Detects screenshots taken on flight pages and turns them into a shareable image. check decides
 * whether a screenshot belongs to this module: for React Native activities it looks at the product
 * name, and for other activities at the class-name prefix. onShot then either forwards the event
 * to the order-detail page or shows a preview popup. Sharing from that popup runs a coroutine that
 * builds a share parameter from the current page, exchanges it for a key, requests a QR code with
 * that key, merges the screenshot with a footer image and passes the result to the share helper.
 */
package com.zt.flight.common.capture

import android.app.Activity
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import com.ixvefen.jsc.BaseService
import com.zt.base.core.api2.extension.awaitNullable
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.uc.ToastView
import com.zt.base.utils.AppUtil
import com.zt.base.utils.JSONObjectBuilder
import com.zt.base.utils.screenshot.ScreenShotObserver
import com.zt.base.utils.screenshot.ZTModule
import com.zt.flight.R
import com.zt.flight.data.remote.api.FlightApiRegistry
import com.zt.flight.base.page.PageNameProvider
import com.zt.flight.common.capture.preview.ScreenShotPreview
import com.zt.flight.common.capture.preview.SharePopupListener
import com.zt.flight.common.service.AsyncRequestLauncher
import com.zt.flight.common.utils.RNPageParamUtils
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.reactnative.CRNBaseActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * 截屏检测.
 */
class FlightScreenShotObserver : ScreenShotObserver(ZTModule.FLIGHT.name) {

    /**
     * Prefix matched against the RN product name, so any product whose name starts with it counts
     * as a flight page.
     */
    val rnProductName = "rn_zt_flight"

    /**
     * Example: an RN activity whose product name is "rn_zt_flight_order" passes, while a native
     * activity passes only if its fully qualified class name starts with the module's value.
     */
    override fun check(activity: Activity): Boolean {
        return if (activity is CRNBaseActivity) {
            activity.mCRNURL.productName.startsWith(rnProductName)
        } else {
            activity.javaClass.name.startsWith(ZTModule.FLIGHT.value)
        }
    }

    /**
     * The order-detail RN page handles screenshots itself, so it only receives an event with an
     * empty JSON body and no preview is shown.
     */
    override fun onShot(activity: Activity, imagePath: String) {
        if (activity is CRNBaseActivity && activity.currentRNPageName == "FlightOrderDetail") {
            CtripEventCenter.getInstance().sendMessage("screen_shot_order_detail", JSONObject())
        } else {
            val preview = ScreenShotPreview.ScreenShotPreviewBuilder(activity)
                .setListener(object : SharePopupListener {
                    override fun onClose(pop: PopupWindow) {
                        pop.dismiss()
                    }

                    override fun onShare(pop: PopupWindow) {
                        // The cast requires the activity to be a LifecycleOwner. The popup is
                        // dismissed right after launching, without waiting for the coroutine, and
                        // the handler passed to catch shows a toast.
                        AsyncRequestLauncher.launch(activity as LifecycleOwner) {
                            // Native pages supply their own share param, and RN pages derive one
                            // from the current page name and the URL's "query" value. Any other
                            // activity yields null, which skips the QR code and falls back to the
                            // logo-only image.
                            val param = when (activity) {
                                is PageNameProvider -> activity.getShareParam()
                                is CRNBaseActivity -> RNPageParamUtils.buildShareParam(
                                    activity.currentRNPageName,
                                    activity.mCRNURL.urlQuery["query"] as String?
                                )
                                else -> null
                            }
                            // The share param is exchanged for a key, which is then turned into a mini-program QR code
                            val qrCode: String? = param?.let {
                                val params = JSONObjectBuilder.get()
                                    .add("scene", if (AppUtil.isZXApp()) "" else "")
                                    .add("expireTime", 0)
                                    .add("change", 0)
                                    .add("param", param)
                                    .build()
                                val api = FlightApiRegistry.shareQrCodeApi()
                                // The result is read from the response's "key" field. A null key
                                // ends the let block with null, so the logo fallback is used.
                                val qrCodeKey = ZTRequest.build(api.code, api.name, String::class.java)
                                    .config(mDefaultConfig)
                                    .config {
                                        paramName = null
                                        dataName = "key"
                                    }
                                    .addParams(params)
                                    .handleHttpHeader()
                                    .awaitNullable()
                                    ?: return@let null

                                // Bridges the callback-based QR code request into the coroutine.
                                // QrCodeCallback resumes it with the code on success or with null
                                // on error.
                                suspendCancellableCoroutine<String?> { cont ->
                                    cont.invokeOnCancellation {
                                        if (cont.isActive) cont.resume(null)
                                    }
                                    BaseService.getInstance().getWexinQRCode(
                                        qrCodeKey,
                                        100,
                                        "pages/market/unlimitQRCode/index",
                                        QrCodeCallback(cont)
                                    )
                                }
                            }

                            // With a QR code, the screenshot is combined with the footer
                            // background and the code. Without one, only the logo image is added.
                            val bitmap = if (qrCode != null) {
                                FlightShotUtils.combineImage(
                                    activity,
                                    imagePath,
                                    R.drawable.bg_screen_shot_share_bottom_img,
                                    qrCode
                                )
                            } else {
                                FlightShotUtils.combineImage(
                                    activity,
                                    imagePath,
                                    R.drawable.bg_share_logo
                                )
                            }

                            // When combining returns null, nothing is shared.
                            if (bitmap != null) {
                                FlightShotUtils.shareImageToWeixin(activity, bitmap)
                            }

                        }.catch {
                            ToastView.showToast("")
                        }
                        pop.dismiss()
                    }
                })
                .setImagePath(imagePath)
                .build()
            // The preview is always built, but it is shown only while the activity is neither
            // finishing nor destroyed, anchored to the window's decor view.
            if (!activity.isFinishing && !activity.isDestroyed) {
                preview.show(activity.window.decorView, 3000L)
            }
        }
    }

}
