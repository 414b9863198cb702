/*
 * Shows a surprise-coupon dialog picked by couponType and, when the user confirms, sends the
 * source and coupon token to a coupon query API, then reports the outcome through resultListener.
 * Setting coupon pushes it into the dialog. showCoupon displays the dialog and saves a show
 * record, and the dialog's confirm action calls fetch. Set coupon before calling showCoupon,
 * because a null coupon shows nothing.
 */
package com.zt.flight.inland.uc.dialog.redpackage

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import com.zt.base.R
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.uc.ToastView
import com.zt.base.utils.PubFun
import com.zt.flight.common.service.AsyncRequestLauncher
import com.zt.flight.uc.coupon.CouponManager as FlightCouponManager
import com.zt.flight.data.remote.api.FlightApiRegistry
import com.zt.flight.inland.model.FlightSurpriseCoupon
import com.zt.flight.inland.model.FlightSurpriseCouponResult

class FlightSurpriseCouponHelper @JvmOverloads constructor(
        val activity: Activity,
        val couponType: Int = 0,
        val source: String
) {

    /**
     * Gets onResult(success, message) after cancel, a finished request or a failure, and onClose
     * when the dialog is closed. While it is null, results are dropped.
     */
    var resultListener : CouponResultListener? = null
    var coupon : FlightSurpriseCoupon? = null
        set(value) {
            if (value != null) {
                dialog.setCoupon(value)
            }
            field = value
        }
    /**
     * The dialog is chosen once, at construction: 0 gives the list dialog, 3 the popup, 4 the
     * confirm dialog and any other value the tip dialog. For example, couponType 1 gives a
     * CouponTipDialog.
     */
    val dialog : CouponDialog = when (couponType) {
        0    -> CouponListDialog(activity, R.style.Base_Dialog)
        3    -> CouponPopupDialog(activity, R.style.Base_Dialog, source != "")
        4    -> CouponConfirmDialog(activity, R.style.Base_Dialog, source != "")
        else -> CouponTipDialog(activity, R.style.Base_Dialog, source != "")
    }

    init {
        // Property initializers run before this init block, so dialog already exists when the
        // listener is attached.
        dialog.setActionListener(object : CouponDialogActionListener {
            override fun onConfirm(dialog: DialogInterface, view: View) {
                // Ignoring rapid repeat taps stops duplicate coupon requests.
                if (PubFun.isFastDoubleClick()) {
                    return
                }
                fetch()
            }
            override fun onCancel(dialog: DialogInterface, view: View) {
                // Cancel counts as a success with an empty message.
                resultListener?.onResult(true, "")
                dialog.dismiss()
            }
            override fun onClose(dialog: DialogInterface, view: View, hasCoupon: Boolean) {
                resultListener?.onClose()
                dialog.dismiss()
            }
        })
    }

    /**
     * Every branch sends the same request. The list dialog stays open and refreshes with the
     * response, while the other dialogs report success and dismiss. Any thrown exception shows a
     * toast, reports failure and dismisses the dialog.
     */
    fun fetch() {
        when (dialog) {
            is CouponListDialog -> {
                AsyncRequestLauncher.launch {
                    val params = newParams()
                            .add("", source)
                            .add("", coupon?.couponToken)
                            .build()
                    val api = FlightApiRegistry.surpriseCouponGroup.queryApi()
                    val model = ZTRequest.build(api.code, api.name, FlightSurpriseCouponResult::class.java)
                            .config(mDefaultConfig)
                            .config(null)
                            .addParams(params)
                            .handleHttpHeader()
                            .await<FlightSurpriseCouponResult>()
                    // Each returned coupon overwrites the dialog's fields, so with several coupons
                    // the last one's values stay. A null model or list leaves the dialog open with
                    // no listener call.
                    model?.couponList?.forEach {
                        (dialog as CouponListDialog)
                                .setPrice(it.couponPrice)
                                .setTitle(it.couponTitle)
                                .setDesc(it.couponDesc)
                                .refresh()
                    }
                }.catch {
                    it.printStackTrace()
                    // A null exception message becomes an empty toast text and an empty result
                    // message.
                    ToastView.showToast(it.message ?: "", Gravity.CENTER)
                    resultListener?.onResult(false, it.message ?: "")
                    dialog.dismiss()
                }.finally {}
            }
            is CouponTipDialog -> {
                AsyncRequestLauncher.launch {
                    val params = newParams()
                            .add("", source)
                            .add("", coupon?.couponToken)
                            .build()
                    val api = FlightApiRegistry.surpriseCouponGroup.queryApi()
                    val model = ZTRequest.build(api.code, api.name, FlightSurpriseCouponResult::class.java)
                            .config(mDefaultConfig)
                            .config(null)
                            .addParams(params)
                            .handleHttpHeader()
                            .await<FlightSurpriseCouponResult>()
                    // The response is not checked, so any request that completes counts as
                    // success.
                    resultListener?.onResult(true, "")
                    dialog.dismiss()
                }.catch {
                    it.printStackTrace()
                    ToastView.showToast(it.message ?: "", Gravity.CENTER)
                    resultListener?.onResult(false, it.message ?: "")
                    dialog.dismiss()
                }.finally {}
            }
            else -> {
                AsyncRequestLauncher.launch {
                    val params = newParams()
                            .add("", source)
                            .add("", coupon?.couponToken)
                            .build()
                    val api = FlightApiRegistry.surpriseCouponGroup.queryApi()
                    val model = ZTRequest.build(api.code, api.name, FlightSurpriseCouponResult::class.java)
                            .config(mDefaultConfig)
                            .config(null)
                            .addParams(params)
                            .handleHttpHeader()
                            .await<FlightSurpriseCouponResult>()
                    resultListener?.onResult(true, "")
                    dialog.dismiss()
                }.catch {
                    it.printStackTrace()
                    ToastView.showToast(it.message ?: "", Gravity.CENTER)
                    resultListener?.onResult(false, it.message ?: "")
                    dialog.dismiss()
                }.finally {}
            }
        }
    }

    @JvmOverloads
    fun showCoupon(isEarlyShow: Boolean = false) {
        // With no coupon set, nothing happens, not even the loading state.
        coupon?.let {
            if (isEarlyShow) {
                // Loading starts before the visibility check, so it can be set even when the
                // dialog is not shown.
                dialog.showLoading()
            }
            // For example, a coupon of type 2 always shows, while type 5 shows only when
            // showDialog is 1.
            if (it.couponType < 3 || it.showDialog == 1) {
                dialog.show()
                // 86400000 ms is 24 hours, so the saved record expires one day after showing.
                val expireTime = System.currentTimeMillis() + 86400000L
                FlightCouponManager.getInstance().saveShowRecord(200, coupon?.storeKey, expireTime)
            }
        }
    }

}
