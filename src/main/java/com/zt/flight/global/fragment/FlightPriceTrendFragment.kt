/*
 * Draws a horizontal strip of day bars for an international route and fills them with its lowest
 * prices. onCreateView reads the query, registers the bar binder and builds the presenter before
 * loadPriceTrend, which lays out the presenter's days, marks the query's depart day and asks for
 * prices over the computed stay. The answer comes back to onLowestPriceListLoaded, which hands the
 * binder a price per day key and the price range and redraws. A bar tap reports the day, and on a
 * round trip the return day, to the host only when it implements DatePickResultListener.
 */
package com.zt.flight.global.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zt.base.model.LowestPriceInfo
import com.zt.base.utils.DateUtil
import com.zt.flight.R
import com.zt.flight.base.listener.PriceBarClickListener
import com.zt.flight.callback.datepick.DatePickResultListener
import com.zt.flight.global.adapter.binder.pircetrend.ItemProgressBinder
import com.zt.flight.global.model.FlightPriceTrend
import com.zt.flight.main.model.FlightIntlLowestPrice
import com.zt.flight.main.mvp.presenter.FlightDatePickPresenterImpl
import com.zt.flight.mvp.contract.calendar.FlightDatePickContract
import global.zt.flight.model.GlobalFlightQuery
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The price-trend tab of FlightDatePriceTrendActivity: one bar per day (the picker presenter's buildPriceTrend) with
 * the route's lowest international price for the query's stay. Tapping a bar picks that day, and on a round trip the
 * return the same number of days later; the host activity gets it as a date-pick result.
 */
class FlightPriceTrendFragment : Fragment(), FlightDatePickContract.View2, PriceBarClickListener {

    private var globalQuery: GlobalFlightQuery? = null
    /**
     * 0 for a one-segment query; otherwise the compareDay count between the two segments' depart
     * dates, used both for the price query and for the return day of a tap.
     */
    private var stayDays = 0
    private val items = Items()
    private val adapter = MultiTypeAdapter(items)
    /**
     * Created in onCreateView; onLowestPriceListLoaded writes the price map and range into it, so
     * the bars read them at their next bind.
     */
    private lateinit var binder: ItemProgressBinder
    private lateinit var presenter: FlightDatePickPresenterImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_flight_price_trend, container, false)
        globalQuery = arguments?.getSerializable("globalQuery") as? GlobalFlightQuery
        binder = ItemProgressBinder(HashMap(), this)
        adapter.register(FlightPriceTrend::class.java, binder)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_price_trend)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        presenter = FlightDatePickPresenterImpl(this, this)
        loadPriceTrend()
        return view
    }

    private fun loadPriceTrend() {
        // A null query, as from newInstance(null), leaves the strip empty and sends no price
        // request.
        val query = globalQuery ?: return
        val segments = query.segmentList
        // Reads the first segment without a check, so the query must hold at least one segment.
        val departDate = segments[0].departDate
        stayDays = if (segments.size > 1) DateUtil.compareDay(departDate, segments[1].departDate) else 0
        items.clear()
        for (trend in presenter.buildPriceTrend().dateModel) {
            // A bar is marked only when its day printed as yyyy-MM-dd equals the first segment's
            // depart text exactly.
            trend.isSelected = DateUtil.DateToStr(trend.date, "yyyy-MM-dd") == departDate
            items.add(trend)
        }
        adapter.notifyDataSetChanged()
        // Sent after the bars are drawn, so the days show at once and the prices arrive later.
        presenter.loadIntlLowestPriceList(presenter.buildIntlQuery(query, stayDays))
    }

    override fun onLowestPriceListLoaded(infoList: List<LowestPriceInfo>?) {
        // A null list keeps the prices already shown.
        if (infoList == null) return
        // keyed by the bars' own day key (FlightPriceTrend.dateKeyStr)
        val map = HashMap<String, LowestPriceInfo>()
        for (info in infoList) {
            // Entries whose flightDate StrToDate cannot turn into a date are skipped.
            val date = DateUtil.StrToDate(info.flightDate, "yyyy-MM-dd") ?: continue
            // Keyed the way the bars key themselves, so lookups match; a second entry for the same
            // day replaces the first.
            map[FlightPriceTrend(date).dateKeyStr()] = info
        }
        binder.lowestPriceMap = map
        // The first element is used as the minimum and the second as the maximum.
        val range = presenter.findPriceRange(infoList)
        binder.minPrice = range[0]
        binder.maxPrice = range[1]
        adapter.notifyDataSetChanged()
    }

    /**
     * The single lowest price and failures are ignored here; the bars then simply have no prices.
     */
    override fun onIntlLowestPriceLoaded(price: FlightIntlLowestPrice?) {
    }

    override fun onFailed(code: Int, message: String?) {
    }

    override fun onItemClick(view: View, position: Int, trend: FlightPriceTrend) {
        // With a stay of 3 days, a tapped bar returns that day and the day three days later; a
        // stay of 0 returns no return date.
        val backDate = if (stayDays > 0) DateUtil.StrToDate(trend.addDay(stayDays)) else null
        (activity as? DatePickResultListener)?.onDatePickResult(trend.date, backDate, false, "")
    }

    companion object {
        @JvmStatic
        fun newInstance(query: GlobalFlightQuery?): FlightPriceTrendFragment {
            return FlightPriceTrendFragment().apply {
                arguments = Bundle().apply { putSerializable("globalQuery", query) }
            }
        }
    }
}
