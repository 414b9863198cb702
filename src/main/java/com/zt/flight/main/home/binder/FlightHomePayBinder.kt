/*
 * Shows the first pending-payment flight order as a card in a multitype home list and keeps a
 * countdown to its payment deadline running. The binder inflates the layout and hands each item to
 * an inner holder. The holder's bind fills the route, trip, price and vendor views, wires the pay
 * button, stores the order and restarts the holder's timer. Timer ticks write the remaining time
 * into the due-time view, and when the timer finishes the home callback is asked to clear the
 * order. Each method here first asks PatchDispatcher for a patch and, if one exists, hands it the
 * arguments and skips its own body.
 */
package com.zt.flight.main.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zt.base.utils.CDTimerUtil
import com.zt.base.utils.PubFun
import com.zt.base.utils.SYLog
import com.zt.base.utils.UmengEventUtil
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import com.zt.flight.core.route.state.FlightPayState
import com.zt.flight.main.helper.ActivityIntentBuilder
import com.zt.flight.main.home.HomeCallBack
import com.zt.flight.main.model.FlightToPayOrderResponse
import hotfix.patch.dispatch.PatchDispatcher
import java.text.ParseException
import java.text.SimpleDateFormat
import me.drakeet.multitype.ItemViewBinder

/**
 * Keeps the home callback so every holder it creates can tell the home screen to drop the order
 * once its deadline passes.
 */
class FlightHomePayBinder(private val homeCallBack: HomeCallBack)
    : ItemViewBinder<FlightToPayOrderResponse, FlightHomePayBinder.FlightHomePayHolder>() {

	override fun onBindViewHolder(holder: FlightHomePayHolder, item: FlightToPayOrderResponse) {
		// an installed hotfix patch takes over the call
		if (PatchDispatcher.findPatch("", 2) != null) {
			PatchDispatcher.findPatch("", 2).dispatch(2, arrayOf<Any>(holder, item), this)
			return
		}
		// Without a patch, all view work is left to the holder's bind.
		holder.bind(item)
	}

	override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomePayHolder {
		return if (PatchDispatcher.findPatch("", 1) != null) {
			PatchDispatcher.findPatch("", 1).dispatch(1, arrayOf<Any>(inflater, parent), this) as FlightHomePayHolder
		} else {
			val view = inflater.inflate(R.layout.view_home_to_pay_v2, parent, false)
			FlightHomePayHolder(view)
		}
	}

	/**
	 * Declared inner so it can read the binder's homeCallBack.
	 */
	inner class FlightHomePayHolder(view: View) : FlightHomeHeaderFooterBaseViewHolder<FlightToPayOrderResponse>(view) {
		private val payTypeRoundText: TextView = findViewById(R.id.tv_pay_type_round)
		private val fromToText: TextView = findViewById(R.id.tv_from_to)
		private val fromToLine: View = findViewById(R.id.from_to_line)
		private val fromToSecondText: TextView = findViewById(R.id.tv_from_to_2)
		private val dateText: TextView = findViewById(R.id.tv_date)
		private val goPayButton: ZTTextView = findViewById(R.id.ll_go_pay)
		private val dueTimeText: TextView = findViewById(R.id.tv_due_time)
		private val priceText: ZTTextView = findViewById(R.id.ztv_price)
		private val payTagText: TextView = findViewById(R.id.ztv_pay_tag)
		private val vendorText: TextView = findViewById(R.id.ztv_pay_vs_ota)
		private val homeCallBack = this@FlightHomePayBinder.homeCallBack

		/**
		 * There is one timer per holder, created with it and reused across rebinds, so the
		 * callbacks are attached only once, here.
		 */
		private var countDownTimer: CDTimerUtil = CDTimerUtil().apply {
			setTickCallback(object : CDTimerUtil.TickCallback {
				override fun onTick(untilFinished: Long, remainTime: String) {
					if (PatchDispatcher.findPatch("", 1) != null) {
						PatchDispatcher.findPatch("", 1).dispatch(1, arrayOf<Any>(untilFinished, remainTime), this)
						return
					}
					dueTimeText?.text = remainTime
				}
			})

			setFinishCallback(object : CDTimerUtil.FinishCallback {
				override fun onFinish() {
					if (PatchDispatcher.findPatch("", 1) != null) {
						PatchDispatcher.findPatch("", 1).dispatch(1, arrayOf<Any>(), this)
						return
					}
					// Posting through itemView runs clearToPayOrder from the view's message queue
					// rather than inside the timer callback.
					itemView?.post(object : Runnable {
						override fun run() {
							if (PatchDispatcher.findPatch("", 1) != null) {
								PatchDispatcher.findPatch("", 1).dispatch(1, arrayOf<Any>(), this)
								return
							}
							homeCallBack.clearToPayOrder()
						}
					})
				}
			})
		}

		/**
		 * This is the order from the latest bind that had orders, and startCountDown reads its
		 * deadline from here.
		 */
		private var payOrder: FlightToPayOrderResponse.ToPayOrder? = null

		private fun cancelCountDown() {
			if (PatchDispatcher.findPatch("", 3) != null) {
				PatchDispatcher.findPatch("", 3).dispatch(3, arrayOf<Any>(), this)
				return
			}
			countDownTimer.cancel()
			SYLog.error("CountDown cancel")
		}

		private fun startCountDown() {
			if (PatchDispatcher.findPatch("", 2) != null) {
				PatchDispatcher.findPatch("", 2).dispatch(2, arrayOf<Any>(), this)
			} else if (payOrder != null) {
				// The running count is cancelled first so that a recycled holder stops counting
				// toward the previous order's deadline.
				cancelCountDown()
				try {
					// If lastPayTime does not parse, the exception is swallowed, lastTimeInMillis
					// keeps its earlier value and the timer still starts.
					countDownTimer.lastTimeInMillis = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
													.parse(payOrder!!.lastPayTime).time
				} catch (e: ParseException) {
				}
				countDownTimer.start()
				SYLog.error("CountDown start")
			}
		}

		override fun bind(data: FlightToPayOrderResponse) {
			if (PatchDispatcher.findPatch("", 1) != null) {
				PatchDispatcher.findPatch("", 1).dispatch(1, arrayOf<Any>(data), this)
				return
			}

			val payOrders = data.payOrderInfos
			// A null or empty list hides the whole card and returns before any view or the timer
			// is touched.
			if (payOrders == null || payOrders.isEmpty()) {
				itemView.visibility = View.GONE
				return
			}
			itemView.visibility = View.VISIBLE

			// Only the first order is shown, even when several are pending.
			val payOrder = payOrders[0]
			// 城市
			if (payOrder.cityPairs != null && payOrder.cityPairs.isNotEmpty()) {
				// With two pairs the second route and its connector line appear, and with one they
				// are hidden. Null or empty pairs leave the previous text in place.
				fromToText.text = payOrder.cityPairs[0]
				if (payOrder.cityPairs.size > 1) {
					fromToLine.visibility = View.VISIBLE
					fromToSecondText.visibility = View.VISIBLE
					fromToSecondText.text = payOrder.cityPairs[1]
				} else {
					fromToLine.visibility = View.GONE
					fromToSecondText.visibility = View.GONE
				}
			}

			// A tripType of 0 hides the trip label entirely.
			payTypeRoundText.visibility = if (payOrder.tripType != 0) View.VISIBLE else View.GONE
			payTypeRoundText.text = when (payOrder.tripType) {
				1 -> ""
				3 -> ""
				else -> ""
			}

			// 时间
			dateText.text = payOrder.description

			vendorText.text = "" + payOrder.vendorName
			// The vendor name and the price-difference tag appear together, only when diffPrice is
			// positive. The tag drops the fraction, so 35.8 shows as 35.
			vendorText.visibility = if (payOrder.diffPrice > 0) View.VISIBLE else View.GONE

			payTagText.text = "${payOrder.diffPrice.toInt()}"
			payTagText.visibility = if (payOrder.diffPrice > 0) View.VISIBLE else View.GONE

			// The listener is replaced on every bind and captures this bind's order.
			goPayButton.setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View) {
					if (PatchDispatcher.findPatch("", 1) != null) {
						PatchDispatcher.findPatch("", 1).dispatch(1, arrayOf<Any>(v), this)
					} else {
						FlightPayState.payClicked = true
						// A flag of 0 or 1 picks a pay screen and a click event. Any other value
						// only sets payClicked and logs the trace.
						if (payOrder.orderSourceFlag == 0) {
                            ActivityIntentBuilder.startPay(context, payOrder.orderNumber, true, "", true)
							UmengEventUtil.addUmentEventWatch("flt_home_payclick")
						} else if (payOrder.orderSourceFlag == 1) {
                            ActivityIntentBuilder.startIntlPay(context, payOrder.orderNumber, true, 0)
							UmengEventUtil.addUmentEventWatch("intl_home_payclick")
						}
						UmengEventUtil.logTrace("")
					}
				}
			}
			)

			priceText.text = "<font color='#FD4D21'><small>¥</small><big>" +
								PubFun.subZeroAndDot(payOrder.orderAmount) + ""
			// The order must be stored before startCountDown, which reads the field.
			this.payOrder = payOrder
			startCountDown()
			// Unlike the click handler, every nonzero flag logs the second show event.
			if (payOrder.orderSourceFlag == 0) {
				UmengEventUtil.addUmentEventWatch("flt_home_payshow")
			} else {
				UmengEventUtil.addUmentEventWatch("intl_home_payshow")
			}
		}
	}
}
