package com.zt.flight.main.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zt.base.db.TrainDBUtil
import com.zt.base.helper.SharedPreferencesHelper
import com.zt.base.model.FlightAirportModel
import com.zt.base.model.OftenLineModel
import com.zt.base.model.flight.FlightSearchHistoryModel
import com.zt.base.utils.DateUtil
import com.zt.flight.R
import java.util.Calendar

/**
 * The search history row of the flight home's search block (as on the Java flight home): each search keeps its
 * route in the flight search history; the row lists the earlier routes (the first entry is the search just made),
 * a tap hands the route on.
 * The history keeps only city names: a route handed on gets the depart date last chosen on the home (if not past,
 * else tomorrow) and no return date.
 */
class FlightSearchHistoryHelper(private val root: View, private val context: Context, private val callback: Callback) {

    interface Callback {
        fun onHistoryClick(model: FlightSearchHistoryModel)
    }

    init {
        refreshHistory()
    }

    fun saveHistory(departCity: FlightAirportModel?, arriveCity: FlightAirportModel?, departDate: String?, returnDate: String?) {
        if (departCity == null || arriveCity == null) return
        val model = FlightSearchHistoryModel()
        model.departCityName = departCity.cityName
        model.departCityCode = departCity.cityCode
        model.arriveCityName = arriveCity.cityName
        model.arriveCityCode = arriveCity.cityCode
        model.departDate = departDate
        model.returnDate = returnDate ?: ""
        TrainDBUtil.getInstance().updateSearchHis2(model)
    }

    fun refreshHistory() {
        val layout = root.findViewById<ViewGroup>(R.id.flight_home_history_layout) ?: return
        layout.removeAllViews()
        val history = TrainDBUtil.getInstance().getSearchHisList(1)
        if (history == null || history.size <= 1) {
            layout.visibility = View.GONE
            return
        }
        layout.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(context)
        for (i in 1 until history.size) {
            val line = history[i]
            val row = inflater.inflate(R.layout.list_item_flight_search_history, layout, false)
            row.findViewById<TextView>(R.id.txtTrainFromStation).text = line.fromStation
            row.findViewById<TextView>(R.id.txtTrainToStation).text = line.toStation
            row.setOnClickListener { callback.onHistoryClick(toHistoryModel(line)) }
            layout.addView(row)
        }
    }

    private fun toHistoryModel(line: OftenLineModel): FlightSearchHistoryModel {
        val model = FlightSearchHistoryModel()
        model.departCityName = line.fromStation
        model.arriveCityName = line.toStation
        TrainDBUtil.getInstance().getFligtCityByName(line.fromStation)?.let { model.departCityCode = it.cityCode }
        TrainDBUtil.getInstance().getFligtCityByName(line.toStation)?.let { model.arriveCityCode = it.cityCode }
        val date = DateUtil.getCurrentCalendar()
        val saved = SharedPreferencesHelper.getLong("flightSelectTime", 0)
        val today = date.clone() as Calendar
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        if (saved >= today.timeInMillis) date.timeInMillis = saved else date.add(Calendar.DATE, 1)
        model.departDate = DateUtil.formatDate(date, "yyyy-MM-dd")
        model.returnDate = ""
        return model
    }
}
