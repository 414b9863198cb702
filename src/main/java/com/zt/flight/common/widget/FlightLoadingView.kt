/*
 * Vertical LinearLayout that inflates its own loading layout into itself. show and hide pair
 * visibility with playing or cancelling the Lottie animation, so the animation does not keep
 * running while the view is gone.
 */
package com.zt.flight.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.airbnb.lottie.LottieAnimationView
import com.zt.flight.R

/**
 * 带 Lottie 动画的加载视图
 */
class FlightLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL

        // Passing this as the root attaches the inflated children directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.view_flight_loading_view, this)
    }

    fun show() {
        visibility = View.VISIBLE
        // The animation view is looked up by id from the inflated children on every call.
        findViewById<LottieAnimationView>(R.id.loadingAnimationView).playAnimation()
    }

    fun hide() {
        visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.loadingAnimationView).cancelAnimation()
    }


}
