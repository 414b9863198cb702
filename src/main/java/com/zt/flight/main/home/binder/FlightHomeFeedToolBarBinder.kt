/*
 * Draws a feed header row that lets the user pick a departure city, a date or weekday filter and a
 * category tab, then asks the feed presenter for matching routes. The binder inflates the row, and
 * each holder keeps its own city, selected tab and filter lists. Any of three actions (choosing a
 * tab, returning from the city picker, or confirming the filter dialog) updates that state and
 * ends in queryFlights, which hands all of it to searchSpecialRoute. Every method first asks
 * PatchProxy for a dispatcher; when one is returned, the call goes to it and the body is skipped.
 */
package com.zt.flight.main.home.binder

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.zt.base.AppManager
import com.zt.base.crash.ReportErrorManager
import com.zt.base.model.FlightAirportModel
import com.zt.base.result.ResultListener
import com.zt.base.router.ZTRouter
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.JsonTools
import com.zt.base.utils.JsonUtil
import com.zt.base.utils.UmengEventUtil
import com.zt.flight.R
import com.zt.flight.common.widget.FlightDateFilterDialog
import com.zt.flight.global.model.SpecialFlightTicketTagInfo
import com.zt.flight.main.home.FlightFeedAdapter
import com.zt.flight.main.home.mvp.FlightHomeContract
import com.zt.flight.main.mvp.presenter.DateFilterPresenter
import com.zt.flight.main.model.FlightDateFuzzySearchWeek
import com.zt.flight.main.model.FlightSpecialFilterDate
import me.drakeet.multitype.ItemViewBinder
import patch.core.proxy.PatchProxy

/**
 * Binds FlightFeedAdapter items to the toolbar row and passes the feed presenter on to each holder
 * it creates.
 */
class FlightHomeFeedToolBarBinder(private val feedPresenter: FlightHomeContract.FeedPresenter) :
        ItemViewBinder<FlightFeedAdapter, FlightHomeFeedToolBarBinder.FlightHomeFeedHolder>() {

    override fun onBindViewHolder(holder: FlightHomeFeedHolder, item: FlightFeedAdapter) {
        if (PatchProxy.getDispatcher("", 2) != null) {
            PatchProxy.getDispatcher("", 2).dispatch(2, arrayOf<Any?>(holder, item), this)
            return
        }
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeFeedHolder {
        if (PatchProxy.getDispatcher("", 1) != null) {
            return PatchProxy.getDispatcher("", 1).dispatch(1, arrayOf<Any?>(inflater, parent), this) as FlightHomeFeedHolder
        }
        // Inflated with attachToRoot false so the list can attach the view itself.
        val view: View = inflater.inflate(R.layout.layout_flight_special_ticket_view_v2, parent, false)
        return FlightHomeFeedHolder(view, feedPresenter)
    }

    /**
     * Holds the toolbar's mutable search state; this state lives as long as the holder, so it is
     * shared across rebinds of the same view.
     */
    inner class FlightHomeFeedHolder(view: View, feedPresenter: FlightHomeContract.FeedPresenter) :
            FlightHomeHeaderFooterBaseViewHolder<FlightFeedAdapter>(view) {

        private val tabLayout: TabLayout = findViewById(R.id.tab_layout)
        private val stationText: TextView = findViewById(R.id.special_station_txt)
        /**
         * Only selection does work; reselecting the current tab falls through to onTabReselected,
         * which runs no query.
         */
        private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (PatchProxy.getDispatcher("", 2) != null) {
                    PatchProxy.getDispatcher("", 2).dispatch(2, arrayOf<Any?>(tab), this)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (PatchProxy.getDispatcher("", 3) != null) {
                    PatchProxy.getDispatcher("", 3).dispatch(3, arrayOf<Any?>(tab), this)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (PatchProxy.getDispatcher("", 1) != null) {
                    PatchProxy.getDispatcher("", 1).dispatch(1, arrayOf<Any?>(tab), this)
                    return
                }
                tab?.let {
                    selectedTab = tab
                    queryFlights()
                }
            }
        }

        /**
         * Starts from the presenter's departure city and is replaced only by a city picker result.
         */
        private var airportModel: FlightAirportModel = feedPresenter.getDepartCity()
        /**
         * Stays null until a tab is selected, and queryFlights then sends type 0.
         */
        private var selectedTab: TabLayout.Tab? = null
        /**
         * Created on first use and then reused, so the dialog keeps its earlier choices between
         * openings.
         */
        private var filterBuilder: FlightDateFilterDialog.FilterBuilder? = null
        private var filterDates: List<FlightSpecialFilterDate> = listOf()
        private var weekDates: List<FlightDateFuzzySearchWeek> = listOf()

        private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

        init {
            // Registered before bind adds any tabs, so the automatic selection of the first tab
            // added to an empty TabLayout reaches onTabSelected and runs the first query.
            tabLayout.addOnTabSelectedListener(tabSelectedListener)
            stationText.text = airportModel.cityName + ""
            AppViewUtil.setGroupClickListener(view, R.id.special_station_group, object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.getDispatcher("", 1) != null) {
                        PatchProxy.getDispatcher("", 1).dispatch(1, arrayOf<Any?>(v), this)
                        return
                    }
                    openCityPicker()
                }
            })
            AppViewUtil.setGroupClickListener(view, R.id.special_date_group, object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.getDispatcher("", 1) != null) {
                        PatchProxy.getDispatcher("", 1).dispatch(1, arrayOf<Any?>(v), this)
                        return
                    }
                    showFilterDialog()
                }
            })
        }

        /**
         * Shows the new city name and resets the category to the first tab before searching again.
         */
        private fun updateCityAndTab() {
            if (PatchProxy.getDispatcher("", 4) != null) {
                PatchProxy.getDispatcher("", 4).dispatch(4, arrayOf<Any?>(), this)
                return
            }
            stationText.text = airportModel.cityName + ""
            selectedTab = tabLayout.getTabAt(0)
            // Selecting a tab that is already selected would not call onTabSelected, so in that
            // case the query runs directly; otherwise select() triggers it through the listener.
            if (tabLayout.selectedTabPosition == 0) {
                queryFlights()
            } else {
                selectedTab?.select()
            }

        }

        private fun openCityPicker() {
            if (PatchProxy.getDispatcher("", 3) != null) {
                PatchProxy.getDispatcher("", 3).dispatch(3, arrayOf<Any?>(), this)
                return
            }
            //flutter 选城
            val mapFrom = mutableMapOf<String, Any>()
            // Arguments for the city picker screen; the current city is passed as a map so the
            // picker can show it as the starting choice.
            mapFrom["index"] = 0
            mapFrom["from"] = JsonUtil.objToMap(airportModel)
            mapFrom["needFuzzyStationType"] = 0
            mapFrom["onlyChina"] = "false"
            mapFrom["flutterFrom"] = "homeBottom"
            val activity: Activity = AppManager.getAppManager().currentActivity()
            ZTRouter.with(activity)
                    .target("/trip_flutter?flutterName=flight_city_pick")
                    .params(mapFrom)
                    .start(object : ResultListener {
                        override fun onResult(resultCode: Int, data: Intent?) {
                            if (PatchProxy.getDispatcher("", 1) != null) {
                                PatchProxy.getDispatcher("", 1).dispatch(1, arrayOf<Any?>(resultCode, data), this)
                                return
                            }
                            if (resultCode == Activity.RESULT_OK) {
                                // The picker normally returns a map under this extra, and its
                                // "from" entry is turned back into a FlightAirportModel by a JSON
                                // round trip.
                                val mapData = data?.extras?.getSerializable("_flutter_result_")
                                if (mapData != null && mapData is Map<*, *>) {
                                    try {
                                        val fromStationObj = mapData["from"]
                                        airportModel = JsonUtil.toObject(JsonTools.map2Json(fromStationObj
                                                as Map<String, Any>), FlightAirportModel::class.java)
                                                as FlightAirportModel
                                    } catch (e: Exception) {
                                        // On a parse failure the error is reported and the old
                                        // city is kept, but updateCityAndTab below still runs a
                                        // fresh search.
                                        ReportErrorManager.with("FlightHomeFeedToolBarBinder")
                                                .report(e)
                                    }

                                } else {
                                    // Without that map, the result is read from the "fromStation"
                                    // extra.
                                    airportModel = data!!.getSerializableExtra("fromStation") as FlightAirportModel
                                }
                                // Reached only for RESULT_OK; any other result leaves the city and
                                // the list unchanged.
                                updateCityAndTab()
                            }
                        }
                    });

            UmengEventUtil.logTrace("")
        }

        /**
         * Builds the search from the current holder state.
         */
        private fun queryFlights(){
            if (PatchProxy.getDispatcher("", 6) != null) {
                PatchProxy.getDispatcher("", 6).dispatch(6, arrayOf<Any?>(), this)
                return
            }
            // The tab tag is the tagInfo.id stored in bind, cast to Int.
            val type = if (selectedTab != null) selectedTab?.tag as Int else 0

            // Uses a fixed fallback code when the city has no cityCode.
            val cityCode = airportModel.cityCode ?: "SHA"
            // Flattens the chosen weekdays to their integers; for example, two entries with
            // weekInteger 1 and 6 give [1, 6].
            val weeks = arrayListOf<Int>()
            weekDates.forEach {
                weeks.add(it.weekInteger)
            }
            feedPresenter.searchSpecialRoute(cityCode, type, filterDates, weeks)
        }

        private fun showFilterDialog(){
            if (PatchProxy.getDispatcher("", 5) != null) {
                PatchProxy.getDispatcher("", 5).dispatch(5, arrayOf<Any?>(), this)
                return
            }
            if (filterBuilder == null) {
                // The listener replaces both filter lists wholesale, refreshes the builder with
                // them and searches again with the current city and tab.
                filterBuilder = FlightDateFilterDialog.FilterBuilder(context, object : DateFilterPresenter.OnDateSelectedListener {
                    override fun onDateSelected(filterDateList: MutableList<FlightSpecialFilterDate>, filterWeekList: MutableList<FlightDateFuzzySearchWeek>) {
                        if (PatchProxy.getDispatcher("", 1) != null) {
                            PatchProxy.getDispatcher("", 1).dispatch(1, arrayOf<Any?>(filterDateList, filterWeekList), this)
                            return
                        }
                        filterDates = filterDateList
                        weekDates = filterWeekList
                        filterBuilder?.refresh()
                        queryFlights()
                    }
                })
                // setup runs only once, when the builder is first created.
                filterBuilder?.setup()
            }
            filterBuilder?.show()
            UmengEventUtil.addUmentEventWatch("flt_home_lowprice_time")
            UmengEventUtil.logTrace("")
        }

        override fun bind(item: FlightFeedAdapter) {
            if (PatchProxy.getDispatcher("", 1) != null) {
                PatchProxy.getDispatcher("", 1).dispatch(1, arrayOf<Any?>(item), this)
                return
            }
            // Tabs are built only while the layout is empty, so a later rebind does not add
            // duplicates or reset the user's tab. If currentTagInfos returns null, no tabs are
            // added but the trace is still logged.
            if (tabLayout.tabCount == 0) {
                item.currentTagInfos()?.forEachIndexed { position, tagInfo ->
                    tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(position, tagInfo)).setTag(tagInfo.id))
                }
                UmengEventUtil.logTrace("")
            }

        }

        /**
         * Builds the custom view for one tab, showing the tag name.
         */
        private fun createTabView(position: Int, tagInfo: SpecialFlightTicketTagInfo): View {
            if (PatchProxy.getDispatcher("", 2) != null) {
                return PatchProxy.getDispatcher("", 2).dispatch(2, arrayOf<Any?>(position, tagInfo), this) as View
            }
            // Inflated with no parent; TabLayout sets the layout when the view becomes the tab's
            // custom view.
            val view: View = layoutInflater.inflate(R.layout.layout_flight_main_gray_four_oval_tab_item, null)
            AppViewUtil.setText(view, R.id.flight_main_gray_tab_text, tagInfo.name)

            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.getDispatcher("", 1) != null) {
                        PatchProxy.getDispatcher("", 1).dispatch(1, arrayOf<Any?>(v), this)
                        return
                    }
                    //点击事件埋点
                    UmengEventUtil.logTrace("", tagInfo.id)
                    // Selects by the position captured at creation, which matches the order in
                    // which bind added the tabs; selecting a different tab starts a query through
                    // the listener.
                    tabLayout.getTabAt(position)?.select()
                }
            })

            return view
        }
    }

}
