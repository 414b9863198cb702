/*
 * Binds each FlightDatePriceModel to a calendar cell that shows a date and a price in a multitype
 * list. The binder holds departureMode and the shared FlightDateClickListener. The holder's bind
 * reads both to pick the date label, comparing the cell's date with the departure and return dates
 * the listener supplies. The model's selected flag drives the selected state of both texts and the
 * indicator's visibility. Taps go back to the same listener with the holder's adapter position.
 */
package com.zt.flight.global.adapter.binder.roundlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.utils.DateUtil
import com.zt.flight.R
import com.zt.flight.common.listener.FlightDateClickListener
import com.zt.flight.global.model.FlightDatePriceModel
import me.drakeet.multitype.ItemViewBinder

class ItemHeaderCalenderBinder(mDateClickListener: FlightDateClickListener) : ItemViewBinder<FlightDatePriceModel, ItemHeaderCalenderBinder.ItemHolder>() {

    /**
     * Read on every bind, not at creation, so a change only affects cells bound afterwards. True
     * compares against the return date and falls back to showDateStr; false compares against the
     * departure date and falls back to dateStr.
     */
    var departureMode = true

    val dateClickListener: FlightDateClickListener

    init {
        dateClickListener = mDateClickListener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemHolder {
        val view = inflater.inflate(R.layout.item_global_round_list_calender, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, model: FlightDatePriceModel) {
        holder.bind(model)
    }

    /**
     * Declared inner so bind can reach the binder's departureMode and dateClickListener.
     */
    inner class ItemHolder(view: View) : BaseViewHolder<FlightDatePriceModel>(view) {
        var rootView: View = view
        var tvDate: TextView = findViewById(R.id.tv_calender_date)
        var tvPrice: TextView = findViewById(R.id.tv_calender_price)
        var indicator: View = findViewById(R.id.indicator)

        override fun bind(model: FlightDatePriceModel) {
            tvDate.text =
                    if (departureMode) {
                        // Example: in departure mode, a cell whose date equals the return date
                        // takes this branch whether or not it is today. Any other date shows
                        // showDateStr unless it is today.
                        if (DateUtil.isSameDay(model.date, dateClickListener.getReturnDate())) {
                            if (!DateUtil.isSameDay(model.date, dateClickListener.getDepartureDate())) "" else ""
                        } else {
                            if (!DateUtil.isToday(model.date)) model.showDateStr else ""
                        }
                    } else {
                        if (DateUtil.isSameDay(model.date, dateClickListener.getDepartureDate())) {
                            if (!DateUtil.isSameDay(model.date, dateClickListener.getReturnDate())) "" else ""
                        } else {
                            if (!DateUtil.isToday(model.date)) model.dateStr else ""
                        }
                    }

            tvDate.isSelected = model.selected
            tvPrice.text = model.showPriceStr
            tvPrice.isSelected = model.selected
            // INVISIBLE rather than GONE keeps the indicator's layout space, so the cell does not
            // reflow when selection toggles.
            indicator.visibility = if (!model.selected) View.INVISIBLE else View.VISIBLE
            // A fresh listener is set on each bind so the click captures the model currently
            // bound. adapterPosition is read when the click happens, not when the cell is bound.
            rootView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    dateClickListener.onDateClick(adapterPosition, model)
                    println("" + model.dateStr + "" + adapterPosition)
                }
            })
        }
    }
}
