package com.zt.flight.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.appcompat.widget.AppCompatTextView
import com.zt.base.helper.ZTSharePrefs

/**
 * The flight home's bubble that points the user to the recommendation feed below the search block. It shows once
 * (the first time a feed loaded) and goes away when tapped.
 */
class FlightRecommendHintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Fades the bubble in after [delayMillis], unless it was shown before. */
    fun showHintDelayWithAnimOnce(delayMillis: Long) {
        if (ZTSharePrefs.getInstance().getBoolean(KEY_SHOWN, false)) return
        ZTSharePrefs.getInstance().putBoolean(KEY_SHOWN, true)
        postDelayed({
            visibility = View.VISIBLE
            startAnimation(AlphaAnimation(0f, 1f).apply { duration = ANIM_MILLIS })
        }, delayMillis)
    }

    fun hideHintWithAnim() {
        if (visibility != View.VISIBLE) return
        startAnimation(AlphaAnimation(1f, 0f).apply { duration = ANIM_MILLIS })
        visibility = View.GONE
    }

    companion object {
        private const val KEY_SHOWN = "flight_home_feed_hint_shown"
        private const val ANIM_MILLIS = 300L
    }
}
