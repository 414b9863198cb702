/*
 * Shows a home-screen pop view with a notice model, only for logged-in users. emit checks login,
 * asks the nested Repository for the model and then reports the bubble to the BubbleCenter as
 * ready or cancelled. The view starts hidden; the first successful show slides it up into place
 * after a delay, while later shows place it directly. The callback passed to setDataOnly slides
 * the view back down and hides it.
 */
package com.zt.home.bubble.impl

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.home.module.ModuleRepository
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.JSONObjectBuilder
import com.zt.common.home.trippop.HomePreciseRecommendPopView
import com.zt.common.home.trippop.model.TicketsWarningNoticeModel
import com.zt.home.bubble.model.BubbleType
import lib.home.bubble.core.BaseBubble
import lib.home.bubble.core.BubbleCenter

class HomePreciseRecommendBubble : BaseBubble<HomePreciseRecommendPopView, HomePreciseRecommendBubble.Repository>{

    // The slide-in animation only plays until it has finished once
    private var shouldPlayEntrance = true

    override val bubbleType: BubbleType
        get() = BubbleType.PRECISE_RECOMMEND

    override val createLayoutParams: ViewGroup.LayoutParams
        get() = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun createView(context: Context): HomePreciseRecommendPopView? =
        HomePreciseRecommendPopView(context).apply {
            // Hidden until emit has a usable model, so a cancelled bubble never appears.
            visibility = View.GONE
        }

    override val createRepository: Repository?
        get() = Repository()

    constructor(mBubbleCenter: BubbleCenter) : super(mBubbleCenter)

    override fun emit(center: BubbleCenter) {
        // Logged-out users are cancelled without any request being made.
        if (!ZTLoginManager.isLogined()) {
            center.onBubbleCancel(bubbleType)
            return
        }
        repository?.getModel { model ->
            if (model != null && model.resultCode == 1) {
                popView?.setDataOnly(model) {
                    popView?.animate()?.translationY(AppViewUtil.dp2px(120).toFloat())?.setDuration(500)
                            ?.setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator?) {
                                    popView?.visibility = View.GONE
                                }
                            })?.start()
                }
                // The entrance starts 1000 ms after the data is set and starts 120 dp below rest,
                // then moves to 0 over 500 ms.
                if (shouldPlayEntrance) popView?.postDelayed({
                    popView?.visibility = View.VISIBLE
                    popView?.translationY = AppViewUtil.dp2px(120).toFloat()
                    popView?.animate()?.translationY(0f)?.setDuration(500)
                            ?.setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator?) {
                                    // The flag is cleared only here, so an emit that comes before
                                    // this entrance has finished schedules the entrance again.
                                    shouldPlayEntrance = false
                                }
                            })?.start()
                }, 1000L)
                else {
                    // Resets translation because the slide-down may have left the view 120 dp
                    // below its place.
                    popView?.visibility = View.VISIBLE
                    popView?.translationY = AppViewUtil.dp2pxFloat(0)
                }
                // Reported at once, before the delayed entrance has run.
                center.onBubbleReady(this)
            } else {
                center.onBubbleCancel(bubbleType)
            }
        }
    }

    class Repository : ModuleRepository {
        // A failed request is reported to the callback as null
        fun getModel(function: (TicketsWarningNoticeModel?) -> Unit) {
            trainScope {
                // Sends an empty JSON body and passes the awaited result straight to the callback.
                function.invoke(Api(15791, "").await(JSONObjectBuilder.get().build()))
            }.catch {
                function.invoke(null)
            }
        }
    }
}
