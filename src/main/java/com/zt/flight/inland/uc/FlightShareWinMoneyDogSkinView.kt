package com.zt.flight.inland.uc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * The "share to win money" plaster at the flight home's edge: shown while the campaign has a page to open. While
 * the list scrolls it slides half out of the screen and comes back when the list stops.
 */
class FlightShareWinMoneyDogSkinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun animIn() {
        if (visibility == View.VISIBLE) animate().translationX(0f).setDuration(ANIM_MILLIS).start()
    }

    fun animOut() {
        if (visibility == View.VISIBLE) animate().translationX(width / 2f).setDuration(ANIM_MILLIS).start()
    }

    companion object {
        private const val ANIM_MILLIS = 200L
    }
}
