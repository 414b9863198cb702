/*
 * Binds FlightPriceTrend items to price-trend rows: each bind looks up the day's LowestPriceInfo
 * by trend.dateKeyStr(), writes the parsed price and lowest flag back into the trend, and draws
 * them on a PriceTrendBarView scaled between minPrice and maxPrice. Colours are resolved when
 * holders are created, clicks go to the optional PriceBarClickListener, and barStyle records a
 * measured bar height.
 */
package com.zt.flight.global.adapter.binder.pircetrend

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.model.LowestPriceInfo
import com.zt.base.utils.AppUtil
import com.zt.base.utils.DateUtil
import com.zt.flight.R
import com.zt.flight.base.listener.PriceBarClickListener
import com.zt.flight.global.model.FlightPriceTrend
import com.zt.flight.global.uc.PriceTrendBarView
import me.drakeet.multitype.ItemViewBinder

class ItemProgressBinder(mLowestPriceInfoMap: HashMap<String, LowestPriceInfo>, clickListener: PriceBarClickListener?) : ItemViewBinder<FlightPriceTrend, ItemProgressBinder.ItemHolder>() {

    /**
     * Range handed to each bar's setValue together with the trend price; both start at 0 until
     * assigned from outside.
     */
    var minPrice: Double = 0.toDouble()
    var maxPrice: Double = 0.toDouble()
    /**
     * Stays 0 until a posted PriceBarMeasureRunnable stores a bar's measured height; while it is
     * 0, every bind posts another measurement.
     */
    var barStyle = 0
        private set
    var isShowMonth = false
    var lowestPriceMap: HashMap<String, LowestPriceInfo> = mLowestPriceInfoMap
    val clickListener: PriceBarClickListener? = clickListener
    var dayOffset = 3 // 显示月份时日期的偏移天数

    private var selectedColor: Int = Color.WHITE
    private var normalColor: Int = Color.WHITE
    private var barColor: Int = 0xffffe9e5.toInt()


    /**
     * Fills the shared colour fields each time a holder is created; bind only reads them.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemHolder {
        selectedColor = parent.context.resources.getColor(R.color.main_color)
        normalColor = parent.context.resources.getColor(R.color.gray_3)
        // Bar fill depends on AppUtil.isZXApp(); the field's initial value matches the non-ZX
        // colour.
        barColor = if (AppUtil.isZXApp()) 0xffe3efff.toInt() else 0xffffe9e5.toInt()
        val view = inflater.inflate(R.layout.item_flight_price_trend, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, trend: FlightPriceTrend) {
        holder.bind(trend)
    }

    inner class ItemHolder(itemView: View) : BaseViewHolder<FlightPriceTrend>(itemView) {
        private val barView: PriceTrendBarView = findViewById(R.id.priceTrendBar) as PriceTrendBarView
        private val weekView: TextView = findViewById(R.id.tv_week) as TextView
        private val dateView: TextView = findViewById(R.id.tv_date) as TextView

        override fun bind(trend: FlightPriceTrend) {
            val barView = barView
            val lowestPriceInfo = lowestPriceMap.get(trend.dateKeyStr())

            val priceStr = lowestPriceInfo?.price
            val price: Double
            // A missing map entry or a null price both give 0; a non-numeric price string makes
            // parseDouble throw NumberFormatException.
            if (lowestPriceInfo == null || priceStr == null) {
                price = 0.0
            } else {
                price = java.lang.Double.parseDouble(priceStr)
            }
            trend.price = price
            trend.isLowestPrice = if (lowestPriceInfo == null) false else lowestPriceInfo.isLowest
            barView.setColorBackground(0xfff8f8f8.toInt()) //背景
            barView.setColorContent(if (trend.isSelected) selectedColor else barColor)
            barView.textContent =  when {
                trend.price <= 0 -> ""
                trend.isLowestPrice -> String.format("", trend.price)
                else -> String.format("", trend.price)
            }
            // Example: unselected, lowest, price 500 takes selectedColor; unselected and not
            // lowest takes normalColor; any price at or below 0 takes the fixed colour before
            // either check.
            barView.setColorText(when {
                trend.price <= 0 -> 0xff999999.toInt()
                !trend.isSelected && !trend.isLowestPrice -> normalColor
                else -> selectedColor
            })
            barView.setValue(trend.price, minPrice, maxPrice)
            barView.setLowestPrice(trend.isLowestPrice)
            if (barStyle == 0) {
                barView.post(PriceBarMeasureRunnable(barView, this, trend))
            }

            weekView.text = if (isShowMonth) trend.monthDayStr else trend.weekStr
            weekView.setTextColor(if (trend.isSelected) Color.WHITE else normalColor)

            // In month mode the week line shows monthDayStr and the date line shows trend.dateStr
            // passed with dayOffset to DateUtil.addDayResultMMDD.
            dateView.text = if (isShowMonth) DateUtil.addDayResultMMDD(dayOffset, trend.dateStr) else trend.monthDayStr
            dateView.setTextColor(if (trend.isSelected) Color.WHITE else normalColor)

            // The listener is replaced on each bind and reads adapterPosition at click time, so it
            // reports the row's current position.
            itemView.setOnClickListener {
                if (clickListener != null) {
                    clickListener!!.onItemClick(it, adapterPosition, trend)
                }
            }
        }

        /**
         * Reads the bar's measured height later through view.post, after the current bind has
         * returned; a 0 result leaves barStyle at 0, so the next bind measures again.
         */
        private inner class PriceBarMeasureRunnable internal constructor(
                private val view: PriceTrendBarView,
                private val holder: ItemHolder,
                private val trend: FlightPriceTrend) : Runnable {

            override fun run() {
                barStyle = view.getMeasuredHeight()
            }
        }

    }
}
