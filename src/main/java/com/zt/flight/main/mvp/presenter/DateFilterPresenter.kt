package com.zt.flight.main.mvp.presenter

import com.zt.base.config.ZTConfig
import com.zt.base.utils.DateUtil
import com.zt.flight.main.model.FlightDateFuzzySearchWeek
import com.zt.flight.main.model.FlightSpecialFilterDate
import java.util.Calendar

/**
 * The home feed's date filter: the travel periods on offer (each calendar month from today to the last bookable
 * day, clipped to that range) and the weekdays, the user's picks among them, and the confirmed picks handed to
 * [listener]. No pick of a kind means any period / any weekday.
 */
class DateFilterPresenter(private val listener: OnDateSelectedListener) {

    interface OnDateSelectedListener {
        fun onDateSelected(filterDateList: MutableList<FlightSpecialFilterDate>, filterWeekList: MutableList<FlightDateFuzzySearchWeek>)
    }

    val periods: List<FlightSpecialFilterDate> = buildPeriods()
    val weeks: List<FlightDateFuzzySearchWeek> = WEEK_TITLES.mapIndexed { i, title -> FlightDateFuzzySearchWeek(i + 1, title) }

    private val pickedPeriods = LinkedHashSet<FlightSpecialFilterDate>()
    private val pickedWeeks = LinkedHashSet<FlightDateFuzzySearchWeek>()

    fun isPicked(period: FlightSpecialFilterDate) = period in pickedPeriods

    fun isPicked(week: FlightDateFuzzySearchWeek) = week in pickedWeeks

    fun togglePeriod(period: FlightSpecialFilterDate) {
        if (!pickedPeriods.remove(period)) pickedPeriods.add(period)
    }

    fun toggleWeek(week: FlightDateFuzzySearchWeek) {
        if (!pickedWeeks.remove(week)) pickedWeeks.add(week)
    }

    fun clear() {
        pickedPeriods.clear()
        pickedWeeks.clear()
    }

    /** Hands the picks over in the order they are offered. */
    fun confirm() {
        listener.onDateSelected(periods.filter { it in pickedPeriods }.toMutableList(), weeks.filter { it in pickedWeeks }.toMutableList())
    }

    private fun buildPeriods(): List<FlightSpecialFilterDate> {
        val last = DateUtil.getCurrentCalendar()
        last.add(Calendar.DATE, ZTConfig.getInt("flight_period", 90) - 1)
        val begin = DateUtil.getCurrentCalendar()
        val list = ArrayList<FlightSpecialFilterDate>()
        while (!begin.after(last)) {
            val end = begin.clone() as Calendar
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH))
            if (end.after(last)) end.timeInMillis = last.timeInMillis
            list.add(FlightSpecialFilterDate(DateUtil.formatDate(begin, "yyyy-MM-dd"), DateUtil.formatDate(end, "yyyy-MM-dd"),
                "${begin.get(Calendar.MONTH) + 1}月"))
            begin.timeInMillis = end.timeInMillis
            begin.add(Calendar.DATE, 1)
        }
        return list
    }

    companion object {
        private val WEEK_TITLES = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    }
}
