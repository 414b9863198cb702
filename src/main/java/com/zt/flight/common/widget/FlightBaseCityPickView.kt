/*
 * Shows a departure city and an arrival city side by side, with a center icon between them. Its
 * children are inflated from view_flight_base_city_pick. Taps on the two city areas are passed to
 * listeners set by the host. A tap on the icon plays a swap animation when canExchange is true.
 * The view never swaps the texts itself; onAnimationEndListener is the hook that reports when the
 * departure slide ends. The text setters show a city name in dark text when present and grey when
 * blank.
 */
package com.zt.flight.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.PubFun
import com.zt.base.widget.ZTTextView
import com.zt.flight.R

/**
 * 城市选择器视图

 */

open class FlightBaseCityPickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These are bound in initViews right after inflation. Touching them earlier throws, because
     * they are lateinit.
     */
    private lateinit var arriveText: ZTTextView
    private lateinit var departText: ZTTextView
    private lateinit var centerImage: ImageView

    /**
     * These stay null until the host calls setDepartListener or setArriveListener, so taps before
     * that do nothing.
     */
    private var departListener: View.OnClickListener? = null
    private var arriveListener: View.OnClickListener? = null

    /**
     * This listener gets the callbacks of the departure text's slide only, so it sees one start
     * and one end per swap.
     */
    var onAnimationEndListener: Animation.AnimationListener? = null

    /**
     * 是否允许交换城市
     */
    var canExchange = true

    /**
     * Clearing first stops a swap that is still running, so the new one starts from the resting
     * layout and not from mid-slide.
     */
    private fun exchangeCities() {
        departText.clearAnimation()
        arriveText.clearAnimation()
        centerImage.clearAnimation()

        // The departure text moves by the gap between the two right edges. With departText.right
        // 300 and arriveText.right 900, it moves 600 px right. Without fillAfter, both texts jump
        // back when the slide ends.
        val moveRightText = TranslateAnimation(0f, (arriveText.right - departText.right).toFloat(), 0f, 0f)
        moveRightText.duration = 500
        moveRightText.setAnimationListener(onAnimationEndListener)

        // The offset here is negative. With lefts of 40 and 640, the arrival text moves 600 px
        // left.
        val moveLeftText = TranslateAnimation(0f, (departText.left - arriveText.left).toFloat(), 0f, 0f)
        moveLeftText.duration = 500

        // The icon spins 180 degrees about its own center, and fillAfter keeps it turned. Each
        // swap restarts from 0 degrees, so the icon ends in the same pose every time.
        val rotate = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.interpolator = AccelerateDecelerateInterpolator()
        rotate.fillAfter = true
        rotate.duration = 500

        departText.startAnimation(moveRightText)
        arriveText.startAnimation(moveLeftText)
        centerImage.startAnimation(rotate)
    }

    /**
     * Inflation must happen before initViews, because its findViewById calls need the inflated
     * children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_flight_base_city_pick, this)
        initViews()
    }

    private fun initViews() {
        departText = findViewById(R.id.flight_base_city_pick_depart_text)
        arriveText = findViewById(R.id.flight_base_city_pick_arrive_text)
        centerImage = findViewById(R.id.flight_base_city_pick_center_image)

        AppViewUtil.setClickListener(this, R.id.flight_base_city_pick_depart_layout, object : View.OnClickListener {
            override fun onClick(v: View) {
                // Taps that PubFun.isFastDoubleClick(550) flags are dropped, so a quick double tap
                // reaches the listener only once.
                if (!PubFun.isFastDoubleClick(550)) {
                    departListener?.onClick(v)
                }
            }
        })
        AppViewUtil.setClickListener(this, R.id.flight_base_city_pick_arrive_layout, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!PubFun.isFastDoubleClick(550)) {
                    arriveListener?.onClick(v)
                }
            }
        })
        centerImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // canExchange is read at tap time. Setting it to false blocks later swaps but does
                // not stop one already running.
                if (canExchange && !PubFun.isFastDoubleClick(550)) {
                    exchangeCities()
                }
            }
        })
    }

    /**
     * A null or empty value clears the text and shows it in gray_9. Any other value is shown in
     * dark_black. setDepartText follows the same rule.
     */
    fun setArriveText(arrive: String?) {
        if (arrive.isNullOrEmpty()) {
            arriveText.text = ""
            arriveText.setTextColor(resources.getColor(com.zt.base.R.color.gray_9))
        } else {
            arriveText.text = arrive
            arriveText.setTextColor(resources.getColor(com.zt.base.R.color.dark_black))
        }
    }

    /**
     * This replaces any earlier listener; only one is kept.
     */
    fun setArriveListener(arriveListener: View.OnClickListener) {
        this.arriveListener = arriveListener
    }

    fun setDepartText(depart: String?) {
        if (depart.isNullOrEmpty()) {
            departText.text = ""
            departText.setTextColor(resources.getColor(com.zt.base.R.color.gray_9))
        } else {
            departText.text = depart
            departText.setTextColor(resources.getColor(com.zt.base.R.color.dark_black))
        }
    }

    fun setDepartListener(departListener: View.OnClickListener) {
        this.departListener = departListener
    }
}
