/*
 * Shows a price-monitor order as a card in a multitype list, with an indicator on the card that
 * can spin. The binder inflates the card, passes each Order to the holder's bind, and forwards
 * window attach and detach events so the holder starts or cancels the rotation. bind picks the
 * card's look from the order status and stores in the animating flag whether the indicator should
 * spin. startAnimation reads that flag, and RecyclerView binds a holder before attaching it, so
 * the flag always matches the order being shown. Tapping the card passes the order and the current
 * activity to FlightDateMonitor.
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

import com.zt.base.AppManager
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.utils.PubFun
import com.zt.base.utils.UmengEventUtil
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import com.zt.flight.common.model.FlightMonitorListBean.Order
import com.zt.flight.main.helper.FlightDateMonitor

import me.drakeet.multitype.ItemViewBinder

class FlightHomeFeedInlandMonitorBinder : ItemViewBinder<Order, FlightHomeFeedInlandMonitorBinder.FlightHomeFeedInlandMonitorHolder>() {
    
    override fun onBindViewHolder(holder: FlightHomeFeedInlandMonitorHolder, order: Order) {
        holder.bind(order)
    }

    /**
     * Cancelling on detach keeps a card that scrolls off screen, or is recycled, from carrying a
     * running rotation into its next binding.
     */
    override fun onViewDetachedFromWindow(holder: FlightHomeFeedInlandMonitorHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopAnimation()
    }

    /**
     * The rotation restarts only if the last bind marked the order as animating.
     */
    override fun onViewAttachedToWindow(holder: FlightHomeFeedInlandMonitorHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startAnimation()
    }

    /**
     * Passing false leaves it to RecyclerView to add the item view to the parent.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeFeedInlandMonitorHolder {
        val itemView = inflater.inflate(R.layout.layout_feed_inland_monitor_item, parent, false)
        return FlightHomeFeedInlandMonitorHolder(itemView)
    }


    /**
     * Inner class so it can share the binder's scope; every view is looked up once in init, and
     * bind only sets content.
     */
    inner class FlightHomeFeedInlandMonitorHolder(itemView: View) : BaseViewHolder<Order>(itemView) {

        private val rotateAnimation: Animation
        private val container: ConstraintLayout
        private val flashCircle: ImageView
        private val flashImage: ImageView
        private val statusText: ZTTextView
        private val routeText: ZTTextView
        private val priceText: ZTTextView
        private val dateText: ZTTextView
        private val tagText: ZTTextView
        
        /**
         * Written by bind and read by startAnimation. It stays false until the first bind, so a
         * holder attached before any bind does not spin.
         */
        private var animating = false

        init {
            // The animation is loaded once per holder and reused across bindings. The
            // LinearInterpolator set below replaces any interpolator from the resource, so the
            // spin runs at a constant speed.
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate)
            container = findViewById(R.id.feed_inland_container)
            flashCircle = findViewById(R.id.feed_inland_flash_circle)
            flashImage = findViewById(R.id.feed_inland_flash_image)
            statusText = findViewById(R.id.feed_inland_status)

            routeText = findViewById(R.id.feed_inland_route)
            priceText = findViewById(R.id.feed_inland_price)
            dateText = findViewById(R.id.feed_inland_date)
            tagText = findViewById(R.id.feed_inland_tag)

            rotateAnimation.interpolator = LinearInterpolator()
        }
        
        private fun setAnimating(animating: Boolean) {
            this.animating = animating
        }

        override fun bind(`object`: Order) {
            // Status 5 gets the ic_monitor_success icon, a red background, a hidden flash image
            // and no rotation. Every other status, including unexpected values, gets the
            // status-circle icon and blue background with rotation enabled.
            if (`object`.status == 5) {
                statusText.text = ""
                flashCircle.setImageResource(R.drawable.ic_monitor_success)
                flashImage.visibility = View.GONE

                container.setBackgroundResource(R.drawable.bg_feed_monitor_red)
                setAnimating(false)
            } else {
                statusText.text = ""
                flashCircle.setImageResource(R.drawable.ic_monitor_status_circle)
                flashImage.visibility = View.VISIBLE

                container.setBackgroundResource(R.drawable.bg_feed_monitor_blue)
                setAnimating(true)
            }

            routeText.text = "${`object`.departureCityName} - ${`object`.arrivalCityName}"
            // A positive lowestPrice is shown as HTML-styled text formatted by
            // PubFun.subZeroAndDot. A lowestPrice of 0 or less shows the "- -" placeholder
            // instead.
            val priceStr = when {
                `object`.lowestPrice > 0 -> "<font color='#FD4D21'><small>¥</small><big>${PubFun.subZeroAndDot(`object`.lowestPrice.toDouble())}"
                else -> "- -"
            }
            priceText.text = priceStr
            dateText.text = `object`.cardPreferences

            // A priceIconType of 2 selects the first colour value, and any other type selects
            // 999999. A null cardPriceTag renders as no text inside the font tag.
            tagText.text = "<font color='#${if (`object`.priceIconType == 2) "" else "999999"}'>${`object`.cardPriceTag ?: ""}</font>"

            // The listener is replaced on every bind, so a recycled card always reports the order
            // it currently shows.
            itemView.setOnClickListener {
                FlightDateMonitor.getInstance().handleMonitorClick("",`object`,AppManager.getAppManager().currentActivity())

                UmengEventUtil.logTrace("",0)
            }
        }

        /************  animation  *************/

        fun startAnimation() {
            // Orders last bound with animating false return here, so their indicator stays still
            // after being attached.
            if (!animating) {
                return
            }
            if (rotateAnimation != null) {
                // Assigning the animation to flashCircle attaches it to that view, so start() runs
                // it there.
                flashCircle.animation = rotateAnimation
                rotateAnimation.start()
            }
        }

         fun stopAnimation() {
            if (rotateAnimation != null) {
                // Cancelling an animation that has started fires onAnimationEnd on its listener.
                // Clearing the listener first keeps that callback from running when the card
                // detaches.
                rotateAnimation.setAnimationListener(null)
                rotateAnimation.cancel()
            }
        }
    }
}
