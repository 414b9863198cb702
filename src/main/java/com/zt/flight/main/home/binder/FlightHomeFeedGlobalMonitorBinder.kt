/*
 * Binds a global flight-monitor order card in the home feed. bind chooses one of two looks from
 * the order's progress and records whether the status circle should spin. Window attach and detach
 * callbacks then start and stop that rotation, so only rows on screen animate. Tapping a card
 * opens the monitor detail for its order number and logs a trace event. Each holder keeps its own
 * view references and its own Animation instance across rebinds.
 */
package com.zt.flight.main.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.utils.PubFun
import com.zt.base.utils.UmengEventUtil
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import global.zt.flight.model.GlobalFlightMonitorListBean
import com.zt.flight.main.helper.ActivityIntentBuilder
import me.drakeet.multitype.ItemViewBinder

class FlightHomeFeedGlobalMonitorBinder : ItemViewBinder<GlobalFlightMonitorListBean.Order, FlightHomeFeedGlobalMonitorBinder.FlightHomeFeedGlobalMonitorHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeFeedGlobalMonitorHolder =
            FlightHomeFeedGlobalMonitorHolder(inflater.inflate(R.layout.layout_feed_global_monitor_item, parent, false))

    override fun onBindViewHolder(holder: FlightHomeFeedGlobalMonitorHolder, item: GlobalFlightMonitorListBean.Order) = holder.bind(item)

    /**
     * Starts the spin only if the last bind set flashing; see startFlashing.
     */
    override fun onViewAttachedToWindow(holder: FlightHomeFeedGlobalMonitorHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startFlashing()
    }

    override fun onViewDetachedFromWindow(holder: FlightHomeFeedGlobalMonitorHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopFlashing()
    }

    inner class FlightHomeFeedGlobalMonitorHolder(view: View) : BaseViewHolder<GlobalFlightMonitorListBean.Order>(view) {

        /**
         * Views are looked up once per holder and reused on every rebind.
         */
        private val container = findViewById(R.id.feed_global_container) as ConstraintLayout

        private val flashCircle = findViewById(R.id.feed_global_flash_circle) as ImageView

        private val flashImage = findViewById(R.id.feed_global_flash_image) as ImageView

        private val statusText = findViewById(R.id.feed_global_status) as ZTTextView

        private val routeText = findViewById(R.id.feed_global_route) as ZTTextView

        private val priceText = findViewById(R.id.feed_global_price) as ZTTextView

        private val dateText = findViewById(R.id.feed_global_date) as ZTTextView

        private val tagText = findViewById(R.id.feed_global_tag) as ZTTextView

        /**
         * Written only by bind and read by startFlashing; it does not cancel a running animation
         * by itself.
         */
        private var flashing: Boolean = false

        /**
         * One Animation per holder, so cancelling one card never stops another. LinearInterpolator
         * keeps the rotation speed constant.
         */
        private val flashAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate).also { it.interpolator = LinearInterpolator() }

        override fun bind(item: GlobalFlightMonitorListBean.Order) {
            // Progress 1 shows the success icon on red, hides the flash image and disables
            // spinning. Every other value, including 0 or an unknown code, shows the status circle
            // on blue and enables spinning.
            when (item.progress) {
                1 -> {
                    statusText.text = ""
                    flashCircle.setImageResource(R.drawable.ic_monitor_success)
                    flashImage.visibility = View.GONE
                    container.setBackgroundResource(R.drawable.bg_feed_monitor_red)
                    flashing = false
                }
                else -> {
                    statusText.text = ""
                    flashCircle.setImageResource(R.drawable.ic_monitor_status_circle)
                    flashImage.visibility = View.VISIBLE
                    container.setBackgroundResource(R.drawable.bg_feed_monitor_blue)
                    flashing = true
                }
            }
            routeText.text = "${item.departureCityName} - ${item.arrivalName}"
            // A positive lowestPrice becomes font markup with a small yen sign and a large number
            // formatted by PubFun.subZeroAndDot. Zero or a negative value, for example 0, shows "-
            // -".
            priceText.text = if (item.lowestPrice > 0) "<font color='#FD4D21'><small>\u00a5</small><big>${PubFun.subZeroAndDot(item.lowestPrice)}" else "- -"
            dateText.text = item.cardPreferences
            // If priceIconType is 2, the font color is left empty; any other value uses 999999. A
            // null cardPriceTag gives an empty tag body.
            tagText.text = "<font color='#${if (item.priceIconType == 2) "" else "999999"}'>${item.cardPriceTag ?: ""}</font>"
            // The listener is set again on every bind, so a recycled row opens the order it
            // currently shows.
            itemView.setOnClickListener {
                ActivityIntentBuilder.openMonitorDetail(context, item.orderNumber)
                UmengEventUtil.logTrace("", 0)
            }
        }

        /**
         * The animation is attached to flashCircle before start(), so the rotation applies to that
         * view.
         */
        fun startFlashing() {
            if (flashing) flashAnimation?.run {
                flashCircle.animation = this
                start()
            }
        }

        /**
         * This runs whatever the flashing flag says, so a card rebound from spinning to success
         * still stops once it is detached. The listener is cleared before cancel.
         */
        fun stopFlashing() {
            flashAnimation?.run {
                setAnimationListener(null)
                cancel()
            }
        }
    }
}
