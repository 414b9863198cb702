/*
 * Builds and runs the flight home search card for domestic, international, one-way, round-trip and
 * two-leg multi-city searches. A presenter owns the route and date logic and pushes results back
 * through presenterCallback into the single-route and multi-route child views. Tab changes go
 * through queryByTab, which reads the route from the view used by the previous tab
 * (lastTabPosition) and hands it to the presenter. The search button validates the active view and
 * then takes one of three paths: multi-city, international or domestic. Returned list-page dates
 * flow back through resultListener. In init, the presenter must exist before initViews hands it to
 * the child views, and data loading needs every lateinit view already bound.
 */
package com.zt.flight.main.home.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.android.material.tabs.TabLayout
import com.zt.base.AppManager
import com.zt.base.BaseApplication
import com.zt.base.config.ZTConfig
import com.zt.base.crn.util.CRNUtil
import com.zt.base.helper.SharedPreferencesHelper
import com.zt.base.helper.ZTABHelper
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.model.FlightAirportModel
import com.zt.base.model.flight.FlightSearchHistoryModel
import global.zt.flight.model.GlobalFlightQuery
import global.zt.flight.model.GlobalQuerySegment
import com.zt.base.result.ResultListener
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.DateUtil
import com.zt.base.utils.PubFun
import com.zt.base.utils.SYLog
import com.zt.base.utils.UmengEventUtil
import com.zt.flight.R
import com.zt.flight.common.helper.preload.FlightListRequestPreloadManagerKT
import com.zt.flight.common.utils.AnimUtils
import com.zt.flight.common.widget.SeatClassDialog
import com.zt.flight.common.widget.coupon.CouponSelectWidget
import com.zt.flight.data.helper.FlightListQueryHelper
import com.zt.flight.global.helper.GlobalFlightHelper
import global.zt.flight.uc.PassengerCountDialog
import com.galmera.flight.model.FlightQuery
import com.zt.flight.main.helper.ActivityIntentBuilder
import com.zt.flight.main.helper.FlightSearchHistoryHelper
import com.zt.flight.main.helper.FlightTraceHelper
import com.zt.flight.main.home.HomeCallBack
import com.zt.flight.main.home.mvp.FlightHomeContract2
import com.zt.flight.main.home.mvp.FlightHomePresenter
import com.zt.flight.main.model.FlightHomeInlandTraceObj
import com.zt.flight.main.model.FlightHomeInlandTraceRoute
import com.zt.flight.main.model.FuzzySearchQuery2

import ctrip.foundation.util.DeviceUtil

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlin.math.min

/**
 * 机票（国内+国际）首页搜索组件
 */
class FlightHomeSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Host that receives the search summary in updateTopSearchView. It is null until bindCallBack
     * is called, and the ?. calls skip the notice until then, so the update made during init never
     * reaches a host.
     */
    private var callBack: HomeCallBack? = null
    private lateinit var flight_home_search_layout: ConstraintLayout

    private lateinit var flight_home_tab: TabLayout
    private lateinit var flight_home_cache_view: ImageView
    private lateinit var flight_home_under_tab_search_view: ConstraintLayout

    private lateinit var singleRouteView: FlightHomeSingleRouteView
    private lateinit var multiRouteView: FlightHomeMultiRouteView

    private lateinit var checkBusiness: CheckBox
    private lateinit var home_inland_child_baby_view: FlightHomeInlandChildBabyView
    private lateinit var flight_search_tag_image: ImageView

    /**
     * Index of the tab that was selected before the current one. onTabSelected calls queryByTab
     * before overwriting it, so queryByTab sees the old tab. It starts at 0, the one-way tab.
     */
    private var lastTabPosition = 0

    /**
     * Index into SeatClassDialog.seatClassNames. It is read from the "seatClass" preference in
     * initViews and changed by the seat dialog, but it is written back to preferences only in
     * searchGlobal. It is sent as the cabin grade in buildGlobalQuery.
     */
    private var seatClass = 0

    /**
     * Assigned in initViews. Clicking an entry runs fillFromHistory, which both fills the form and
     * starts a search.
     */
    private var historyHelper: FlightSearchHistoryHelper? = null

    private lateinit var presenter: FlightHomeContract2.Presenter
    /**
     * Read once when the view is constructed and passed to every domestic list request built here,
     * both for click tracking and for preloading.
     */
    private val flightHotelVersion = ZTABHelper.isFlightFlightHotelVersion()

    /**
     * The presenter writes back to the screen through this object. Route and date updates go
     * straight to the child views, while UI refresh and preload requests go back to methods of
     * this view.
     */
    private val presenterCallback: FlightHomeContract2.View = object : FlightHomeContract2.View {
        override fun preloadWithAction(actionCode: String) {
            this@FlightHomeSearchView.preloadWithAction(actionCode)
        }

        override fun updateUI() {
            this@FlightHomeSearchView.updateUI()
        }

        override fun updateRoute(departCity: FlightAirportModel, arr: FlightAirportModel) {
            singleRouteView.setRoute(departCity, arr)
        }

        override fun updateFromDate(fromDate: Calendar) {
            singleRouteView.setFromDate(fromDate)
        }

        override fun updateTopSearchView() {
            this@FlightHomeSearchView.updateTopSearchView()
        }

        override fun updateRouteAndDate(
            departCity: FlightAirportModel,
            arr: FlightAirportModel,
            fromDate: Calendar
        ) {
            singleRouteView.setRoute(departCity, arr)
            singleRouteView.setFromDate(fromDate)
            // A one-way update passes null as the return date. updateRoundTrip passes a real date
            // in the same place.
            singleRouteView.setReturnDate(null)
        }

        override fun updateRoundTrip(
            departCity: FlightAirportModel,
            arr: FlightAirportModel,
            fromDate: Calendar,
            returnDate: Calendar
        ) {
            singleRouteView.setRoute(departCity, arr)
            singleRouteView.setFromDate(fromDate)
            singleRouteView.setReturnDate(returnDate)
        }

        override fun updateMultiRoute(
            departCity0: FlightAirportModel,
            arr0: FlightAirportModel,
            dateIndex0: Calendar,
            departCity1: FlightAirportModel,
            arriveCity1: FlightAirportModel?,
            dateIndex1: Calendar
        ) {
            multiRouteView.setRoute0(departCity0, arr0)
            multiRouteView.setFromDate0(dateIndex0)
            // The second leg may have no arrival yet, so arriveCity1 is nullable and is passed on
            // as it is.
            multiRouteView.setRoute1(departCity1, arriveCity1)
            multiRouteView.setFromDate1(dateIndex1)
        }
    }

    init {
        // Passing this as the root attaches the inflated children under this LinearLayout, so
        // every findViewById below searches them.
        LayoutInflater.from(context).inflate(R.layout.layout_home_flight_search_view_v2, this)

        // Order is required: initViews gives the presenter to both child views, and
        // loadInitialData then reads views that only initViews binds.
        initPresenter()
        initViews()
        loadInitialData()
        loadSearchTag()
    }

    private fun initPresenter() {
        presenter = FlightHomePresenter(presenterCallback)
    }

    private fun initViews() {
        flight_home_search_layout = findViewById(R.id.flight_home_search_layout)
        flight_home_search_layout.setBackgroundResource(R.drawable.bg_home_search_card)
        // Converts 10dp to pixels with the application's display metrics. At density 3.0 the sides
        // get 30px and the bottom 18dp gets 54px; top padding is forced to 0.
        val horizontal = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f,
            BaseApplication.getApp().resources.displayMetrics
        ).toInt()

        val bottom = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 18f,
            BaseApplication.getApp().resources.displayMetrics
        ).toInt()
        flight_home_search_layout.setPadding(horizontal, 0, horizontal, bottom)

        flight_home_tab = findViewById(R.id.flight_home_tab)
        flight_home_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab counts as position 0. The previous position is still stored while
                // queryByTab runs and is replaced only after it returns.
                queryByTab(tab?.position ?: 0)
                lastTabPosition = tab?.position ?: 0
            }
        })

        // switchRouteView fills this view with a bitmap snapshot that slides out while the real
        // container slides in.
        flight_home_cache_view = findViewById(R.id.flight_home_cache_view)//用于切换动画的过渡View
        flight_home_under_tab_search_view  = findViewById(R.id.flight_home_under_tab_search_view)

        singleRouteView = findViewById(R.id.flight_home_single_route_view)
        multiRouteView = findViewById(R.id.flight_home_multi_route_view)

        checkBusiness = findViewById(R.id.ico_check_business)
        home_inland_child_baby_view = findViewById(R.id.home_inland_child_baby_view)
        flight_search_tag_image = findViewById(R.id.flight_search_tag_image)

        // Both child views share this presenter, so edits made inside them reach the same state
        // that presenterCallback reflects here.
        singleRouteView.presenter = presenter
        multiRouteView.setPresenter(presenter)

        seatClass = SharedPreferencesHelper.getInt("seatClass", 0)
        // The stored index selects the label, and the default 0 shows the first name in
        // seatClassNames.
        AppViewUtil.setText(this, R.id.tv_seat_class, SeatClassDialog.seatClassNames[seatClass])

        historyHelper = FlightSearchHistoryHelper(this, context, object : FlightSearchHistoryHelper.Callback {
                override fun onHistoryClick(model: FlightSearchHistoryModel) {
                    // The double-click guard stops a quick second tap from starting a second
                    // search.
                    if (PubFun.isFastDoubleClick()) return
                    fillFromHistory(model)
                }
            })

        // Only these four ids are handled by onClick here; every other control inside the card
        // handles its own clicks.
        findViewById<View>(R.id.btnSearch).setOnClickListener(this)
        findViewById<View>(R.id.global_layout_change_passenger).setOnClickListener(this)
        findViewById<View>(R.id.layout_home_flight_business).setOnClickListener(this)
        findViewById<View>(R.id.seat_class).setOnClickListener(this)
    }

    private fun loadInitialData() {
        // The presenter may call back into presenterCallback while these run. updateUI afterwards
        // sets the passenger blocks and the summary for whatever route they produced.
        presenter.initRouteData()
        presenter.initSearchData()
        updateUI()
    }

    /**
     * 刷新优惠券视图
     */
    fun refreshCouponView() {

        // Uses the current foreground activity from AppManager, not this view's context. It
        // returns silently when there is none or when it is finishing or destroyed, so coupon
        // loading is never started for a dying activity.
        val activity = AppManager.getAppManager().currentActivity()
        activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        CouponSelectWidget.loadCoupon(activity, findViewById(R.id.titleFlightCoupon_new_home_v3),
            200, "", object : HomeCouponExtraInfoAdapter() {
                override fun getERSPageName(): String? = ""
            }
        )
    }

    /**
     * Called both by the host and by the presenter. It sets the passenger block visibility first
     * and then sends the summary.
     */
    fun updateUI() {
        updateRouteVisibility()
        updateTopSearchView()
    }

    fun bindCallBack(callBack: HomeCallBack) {
        this.callBack = callBack
    }

    /**
     * 切换单程、往返、多程
     */
    private fun queryByTab(index: Int) {
        // State is moved only between tab groups. For example, going from round trip (1) to
        // one-way (0) reads the single view's route and date and calls switchToOneWay without
        // swapping views, because both tabs use singleRouteView. Going from multi-city (2) to
        // one-way reads leg 0 from multiRouteView and then animates the switch to the single view.
        // If lastTabPosition equals the new index, nothing happens.
        when (index) {
            TAB_ONE_WAY -> {
                //由多程切换过来
                if (lastTabPosition == TAB_MULTI_CITY) {
                    // The multi view's leg 0 values are read while it is still visible;
                    // switchRouteView below hides it.
                    val fromDate = DateUtil.strToCalendar(multiRouteView.fromDatePickString0)
                    presenter.switchToOneWay(multiRouteView.departCity0,
                        multiRouteView.arriveCity0, fromDate)
                    switchRouteView(true)
                } else if (lastTabPosition == TAB_ROUND_TRIP) {// 由往返切过来
                    val fromDate = DateUtil.strToCalendar(singleRouteView.fromDatePickString)
                    presenter.switchToOneWay(singleRouteView.departCity,
                        singleRouteView.arriveCity, fromDate)
                }
            }
            TAB_ROUND_TRIP -> {
                //由多程切换过来
                if (lastTabPosition == TAB_MULTI_CITY) {
                    val fromDate = DateUtil.strToCalendar(multiRouteView.fromDatePickString0)
                    presenter.switchToRoundTrip(multiRouteView.departCity0,
                        multiRouteView.arriveCity0, fromDate)
                    switchRouteView(true)
                } else if (lastTabPosition == TAB_ONE_WAY) {// 由单程切过来
                    val fromDate = DateUtil.strToCalendar(singleRouteView.fromDatePickString)
                    presenter.switchToRoundTrip(singleRouteView.departCity,
                        singleRouteView.arriveCity, fromDate)
                }
            }
            TAB_MULTI_CITY -> {
                //由单程、往返切换过来
                if (lastTabPosition == TAB_ONE_WAY || lastTabPosition == TAB_ROUND_TRIP) {
                    // Multi-city is seeded from the single view's outbound leg, and the same code
                    // serves both one-way and round trip.
                    val fromDate = DateUtil.strToCalendar(singleRouteView.fromDatePickString)
                    presenter.switchToMultiRoute(singleRouteView.departCity,
                        singleRouteView.arriveCity, fromDate)
                    switchRouteView(false)
                }
                // The trace is logged on every multi-city selection, whether or not route data was
                // moved.
                UmengEventUtil.logTrace("")
            }
        }
    }


    /**
     * Takes a fresh snapshot of the single-route view and the passenger check boxes.
     * nextDepartDate is set only for a round trip and is null otherwise, so a return date still
     * shown in the view is not sent on a one-way query.
     */
    private fun buildInlandQuery(): FlightQuery {
        val flightQuery = FlightQuery()
        flightQuery.fromPage = ""
        flightQuery.isBusiness = checkBusiness.isChecked
        flightQuery.isHasChild = home_inland_child_baby_view.childIsChecked
        flightQuery.isHasBaby = home_inland_child_baby_view.babyIsChecked
        flightQuery.departCity = singleRouteView.departCity
        flightQuery.arriveCity = singleRouteView.arriveCity
        flightQuery.departDate = singleRouteView.fromDatePickString
        if (singleRouteView.isRoundTrip) {
            flightQuery.isRoundTrip = true
            flightQuery.nextDepartDate = singleRouteView.returnDatePickString
        } else {
            flightQuery.isRoundTrip = false
            flightQuery.nextDepartDate = null
        }
        return flightQuery
    }

    /**
     * Fits the two-leg multi-city form into a FlightQuery by marking it as a round trip with leg
     * 1's date as nextDepartDate. Only leg 0's cities are carried, and searchMulti uses this only
     * when multiRouteView.isRoundTrip is true.
     */
    private fun buildMultiQuery(): FlightQuery {
        val flightQuery = FlightQuery()
        flightQuery.fromPage = ""
        flightQuery.isBusiness = checkBusiness.isChecked
        flightQuery.isHasChild = home_inland_child_baby_view.childIsChecked
        flightQuery.isHasBaby = home_inland_child_baby_view.babyIsChecked

        flightQuery.departCity = multiRouteView.departCity0
        flightQuery.arriveCity = multiRouteView.arriveCity0
        flightQuery.departDate = multiRouteView.fromDatePickString0
        flightQuery.isRoundTrip = true
        flightQuery.nextDepartDate = multiRouteView.fromDatePickString1
        return flightQuery
    }

    /**
     * Builds a new trace object on each call, so segments never pile up. Multi-city adds two legs
     * from multiRouteView. A round trip adds an outbound leg and a return leg with the cities
     * swapped and the return date. One-way adds a single leg.
     */
    private fun buildInlandTraceObj(): FlightHomeInlandTraceObj {
        val inlandTraceObj = FlightHomeInlandTraceObj()

        inlandTraceObj.setHasChild(home_inland_child_baby_view.childIsChecked)
        inlandTraceObj.setHasBaby(home_inland_child_baby_view.babyIsChecked)

        if (isMultiRouteSelected()) {
            inlandTraceObj.setFlightWay("")
            val segments = inlandTraceObj.getSegments()

            val segment1 = FlightHomeInlandTraceRoute()
            segment1.departCity = multiRouteView.departCity0
            segment1.arriveCity = multiRouteView.arriveCity0
            segment1.departDate = multiRouteView.fromDatePickString0
            segments.add(segment1)

            val segment2 = FlightHomeInlandTraceRoute()
            segment2.departCity = multiRouteView.departCity1
            segment2.arriveCity = multiRouteView.arriveCity1
            segment2.departDate = multiRouteView.fromDatePickString1
            segments.add(segment2)

        } else {
            if (singleRouteView.isRoundTrip) {
                inlandTraceObj.setFlightWay("")
                val segments = inlandTraceObj.getSegments()

                val segment1 = FlightHomeInlandTraceRoute()
                segment1.departCity = singleRouteView.departCity
                segment1.arriveCity = singleRouteView.arriveCity
                segment1.departDate = singleRouteView.fromDatePickString
                segments.add(segment1)

                val segment2 = FlightHomeInlandTraceRoute()
                segment2.departCity = singleRouteView.arriveCity
                segment2.arriveCity = singleRouteView.departCity
                segment2.departDate = singleRouteView.returnDatePickString
                segments.add(segment2)
            } else {
                inlandTraceObj.setFlightWay("")
                val segments = inlandTraceObj.segments
                val segment = FlightHomeInlandTraceRoute()
                segment.departCity = singleRouteView.departCity
                segment.arriveCity = singleRouteView.arriveCity
                segment.departDate = singleRouteView.fromDatePickString
                segments.add(segment)
            }
        }
        return inlandTraceObj
    }

    /**
     * Validation is delegated to whichever child view the current tab shows, and onClick stops the
     * search when this returns false.
     */
    private fun checkSearchData(): Boolean {
        return if (isMultiRouteSelected()) {
            multiRouteView.checkSearchData()
        } else {
            singleRouteView.checkSearchData()
        }
    }

    /**
     * Only the visible route view has its dates checked by forbidDateOverdue, and coupons are
     * reloaded each time the page is shown.
     */
    fun onPageShow() {
        if (isMultiRouteSelected()) {
            multiRouteView.forbidDateOverdue()
        } else {
            singleRouteView.forbidDateOverdue()
        }
        refreshCouponView()
    }

    fun showStudentTag() {
        flight_search_tag_image.visibility = View.VISIBLE
        AppViewUtil.displayImage(flight_search_tag_image, "https://images.example/app/home/student.png", 0)
        // Records under a preference key that the student tag has been shown.
        ZTSharePrefs.getInstance().putBoolean("sp_flight_student_had_show", true)
    }

    /**
     * For multi-city the summary uses leg 0 and a fixed literal as the return date. For the single
     * view the return date string is passed as the view reports it, whether or not the trip is a
     * round trip.
     */
    fun updateTopSearchView() {
        if (isMultiRouteSelected()) {
            callBack?.onSearchDataChanged(
                multiRouteView.departCity0,
                multiRouteView.arriveCity0,
                multiRouteView.fromDatePickString0,
                ""
            )
        } else {
            callBack?.onSearchDataChanged(
                singleRouteView.departCity,
                singleRouteView.arriveCity,
                singleRouteView.fromDatePickString,
                singleRouteView.returnDatePickString
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSearch -> {
                // 查询
                if (PubFun.isFastDoubleClick(550)) return
                if (!checkSearchData()) return
                if (isMultiRouteSelected()) {
                    searchMulti()
                    UmengEventUtil.addUmentEventWatch("Flight_query")
                    UmengEventUtil.logTrace("")
                } else if (singleRouteView.isGlobalRoute) {
                    searchGlobal()
                    FlightListRequestPreloadManagerKT.trackHomeInlandClickJson(GlobalFlightHelper.FlightQueryParamBuilder.buildParams(buildGlobalQuery()))
                    UmengEventUtil.addUmentEventWatch("Flight_global_query")
                    UmengEventUtil.logTrace("")
                    // History is saved after the list is opened and holds the return date string
                    // even for one-way trips. fillFromHistory later picks the tab from whether
                    // that string is null or empty. Multi-city searches save no history.
                    historyHelper?.saveHistory(singleRouteView.departCity, singleRouteView.arriveCity, singleRouteView.fromDatePickString, singleRouteView.returnDatePickString)
                    historyHelper?.refreshHistory()
                } else {
                    searchInland()
                    val request = FlightListQueryHelper.getFlightListRequest(flightHotelVersion, buildInlandQuery())
                    FlightListRequestPreloadManagerKT.trackHomeInlandClick(request)
                    UmengEventUtil.addUmentEventWatch("Flight_query")
                    UmengEventUtil.logTrace("")
                    historyHelper?.saveHistory(singleRouteView.departCity, singleRouteView.arriveCity, singleRouteView.fromDatePickString, singleRouteView.returnDatePickString)
                    historyHelper?.refreshHistory()
                }
                // Runs after each of the three search paths, once validation has passed.
                FlightListRequestPreloadManagerKT.resetPreloadState()
                UmengEventUtil.logTrace("")
                SYLog.d(">>>>>>>>>home click")

            }
            R.id.global_layout_change_passenger -> {
                // The two text views are the only store of the international passenger counts. The
                // dialog callback writes the new numbers back into them, and the getters parse
                // them with toInt.
                val adultCount = getGlobalAdultCount()
                val childCount = getGlobalChildCount()
                PassengerCountDialog(
                    AppManager.getAppManager().currentActivity(),
                    adultCount, childCount,
                    object : PassengerCountDialog.OnPassengerCountListener {
                        override fun onCountChanged(adultCount: Int, childCount: Int) {
                            AppViewUtil.setText(rootView, R.id.global_txt_adult_count, adultCount.toString())
                            AppViewUtil.setText(rootView, R.id.global_txt_child_count, childCount.toString())
                        }
                    }).show()
                UmengEventUtil.addUmentEventWatch("intl_home_choosenum_click")
            }
            R.id.layout_home_flight_business -> {
                // The whole business row toggles the check box, and the query builders read its
                // checked state when a search starts.
                checkBusiness.isChecked = !checkBusiness.isChecked
                UmengEventUtil.logTrace("")
            }

            // The chosen index is kept in seatClass and shown at once but is not saved to
            // preferences here. The also block logs the event after showDialog returns.
            R.id.seat_class -> SeatClassDialog(AppManager.getAppManager().currentActivity(),
                object : SeatClassDialog.OnSeatClassSelectedListener {
                    override fun onSeatClassSelected(index: Int) {
                        seatClass = index
                        AppViewUtil.setText(rootView, R.id.tv_seat_class, SeatClassDialog.seatClassNames[seatClass])
                    }
                }).showDialog().also { UmengEventUtil.addUmentEventWatch("Fhome_chooseclass") }
        }
    }

    private fun searchInland() {
        val arriveCity = singleRouteView.arriveCity
        // An arrival with locationType 1 sends the search to the fuzzy search page, and the list
        // page and the search trace are skipped. The same check appears in searchGlobal.
        if (arriveCity != null && arriveCity.locationType == 1) {
            doFuzzySearch()
            return
        }
        val query = buildInlandQuery()
        // resultListener is passed so that dates chosen on the list page come back into the
        // single-route view.
        ActivityIntentBuilder.openInlandList(AppManager.getAppManager().currentActivity(), query, resultListener)
        FlightTraceHelper.traceInlandSearch(buildInlandTraceObj())

    }

    private fun searchGlobal() {
        val arriveCity = singleRouteView.arriveCity
        if (arriveCity != null && arriveCity.locationType == 1) {
            doFuzzySearch()
            return
        }
        val query = buildGlobalQuery()
        ActivityIntentBuilder.openGlobalList(
            AppManager.getAppManager().currentActivity(),
            query, resultListener, singleRouteView.isRoundTrip
        )
        // Saving the seat class here means a class chosen but never used in an international
        // search is lost on the next launch.
        SharedPreferencesHelper.setInt("seatClass", seatClass)
        if (getGlobalChildCount() > 0) {
            UmengEventUtil.addUmentEventWatch("flight_searchwithchild_in")
        }
        // The same query object that opened the list is traced, so the trace matches the request.
        FlightTraceHelper.traceGlobalSearch(query)
    }

    private fun searchMulti() {
        // A round-trip multi form goes through the native domestic list with buildMultiQuery.
        // Otherwise a JSON payload with passenger flags and two indexed segment objects opens the
        // multi-trip list page.
        if (multiRouteView.isRoundTrip) { //往返
            val flightQuery = buildMultiQuery()
            ActivityIntentBuilder.openInlandList(AppManager.getAppManager().currentActivity(), flightQuery, resultListener)
        } else {               //单程
            val crnSchemeUrl = "/rn_zt_flight_inland/index.android.js?CRNModuleName=FlightInland&CRNType=1&reuseInstance=1&initialPage=flightMultiTripList"
            val jsonObject = JSONObject()
            val queryObject = JSONObject()
            queryObject.put("hasChild", home_inland_child_baby_view.childIsChecked)
            queryObject.put("hasBaby", home_inland_child_baby_view.babyIsChecked)
            queryObject.put("business", checkBusiness.isChecked)
            queryObject.put("monitorPopPage", true)
            val jsonArray = JSONArray()

            val seg1Object = JSONObject()
            seg1Object.put("index", 0)
            seg1Object.put("", multiRouteView.fromDatePickString0)
            seg1Object.put("", multiRouteView.departCity0.cityCode ?: "")
            // Missing codes, city names and airport names are sent as empty text through ?:, never
            // as null.
            seg1Object.put("arrCode", multiRouteView.arriveCity0.cityCode ?: "")
            seg1Object.put("dptCityName", multiRouteView.departCity0.cityName ?: "")
            seg1Object.put("arrCityName", multiRouteView.arriveCity0.cityName ?: "")
            seg1Object.put("fromAirportName", multiRouteView.departCity0.airportName ?: "")
            seg1Object.put("toAirportName", multiRouteView.arriveCity0.airportName ?: "")

            jsonArray.add(seg1Object)

            val seg2Object = JSONObject()
            seg2Object.put("index", 1)
            seg2Object.put("", multiRouteView.fromDatePickString1)
            seg2Object.put("", multiRouteView.departCity1.cityCode ?: "")
            seg2Object.put("arrCode", multiRouteView.arriveCity1.cityCode ?: "")
            seg2Object.put("dptCityName", multiRouteView.departCity1.cityName ?: "")
            seg2Object.put("arrCityName", multiRouteView.arriveCity1.cityName ?: "")
            seg2Object.put("fromAirportName", multiRouteView.departCity1.airportName ?: "")
            seg2Object.put("toAirportName", multiRouteView.arriveCity1.airportName ?: "")

            jsonArray.add(seg2Object)
            queryObject.put("segments", jsonArray)
            jsonObject.put("query", queryObject)
            CRNUtil.switchCRNPage(AppManager.getAppManager().currentActivity(), crnSchemeUrl, jsonObject)
        }
        // Every multi-city search is traced with two legs, whichever branch above ran.
        FlightTraceHelper.traceInlandSearch(buildInlandTraceObj())

    }

    /**
     * Ignores results that are not RESULT_OK or that carry no Intent. Two formats are read: a map
     * under "_flutter_result_" holding date strings, or Date extras "currentDate" and
     * "returnDate". Each date is applied only when it is present and has the expected type. The
     * summary is refreshed after any OK result, even if neither format matched.
     */
    private val resultListener = object : ResultListener {
        override fun onResult(resultCode: Int, data: Intent?) {
            if (resultCode != Activity.RESULT_OK || data == null) return

            //列表页回传的日期
            if (data.hasExtra("_flutter_result_")) {
                val bundle = data.extras
                // The safe cast checks only that the value is a Map; its entries are checked one
                // by one by the as? String casts below.
                val map = bundle?.getSerializable("_flutter_result_") as? Map<String, Any>
                val startDate = map?.get("startDate") as? String
                val backDate = map?.get("backDate") as? String
                startDate?.let {
                    singleRouteView.setFromDate(DateUtil.strToCalendar(it))
                }
                backDate?.let {
                    singleRouteView.setReturnDate(DateUtil.strToCalendar(it))
                }
            } else if (data.hasExtra("currentDate")) { //列表页回传的日期
                val currentDate = data.getSerializableExtra("currentDate") as? Date
                val backDate = data.getSerializableExtra("returnDate") as? Date
                currentDate?.let { singleRouteView.setFromDate(DateUtil.DateToCal(it)) }
                backDate?.let { singleRouteView.setReturnDate(DateUtil.DateToCal(it)) }
            }
            updateTopSearchView()
        }
    }

    /**
     * Passes the end date and the round-trip flag together, so the fuzzy page gets the view's
     * return date string even for one-way trips.
     */
    private fun doFuzzySearch() {
        val departCity = singleRouteView.departCity
        val arriveCity = singleRouteView.arriveCity
        val query = FuzzySearchQuery2(departCity, arriveCity)
        query.setStartDate(singleRouteView.fromDatePickString)
        query.setEndDate(singleRouteView.returnDatePickString)
        query.setRoundTrip(singleRouteView.isRoundTrip)
        ActivityIntentBuilder.openFuzzySearch(context, query, "")
    }

    private fun fillFromHistory(history: FlightSearchHistoryModel) {
        // An empty or null return date selects one-way (0); any other value selects round trip
        // (1). Selecting a tab fires onTabSelected, so queryByTab may move state or swap views
        // before the route below is set. Selecting the tab that is already selected only calls the
        // empty onTabReselected.
        val index = if (history.returnDate.isNullOrEmpty()) {
            TAB_ONE_WAY
        } else {
            TAB_ROUND_TRIP
        }
        flight_home_tab.getTabAt(index)?.select()
        // The route is set by city names from the history entry, not by airport models.
        singleRouteView.setRoute(history.departCityName, history.arriveCityName)
        val fromDate = DateUtil.strToCalendar(history.departDate)
        singleRouteView.setFromDate(fromDate)
        singleRouteView.setReturnDate(if (history.returnDate.isNullOrEmpty()) {
            null
        } else {
            DateUtil.strToCalendar(history.returnDate)
        })
        // Starts the search at once, without calling checkSearchData and without saving history
        // again.
        if (singleRouteView.isGlobalRoute) {
            searchGlobal()
            UmengEventUtil.addUmentEventWatch("intl_home_serchhty_click")
        } else {
            searchInland()
            UmengEventUtil.addUmentEventWatch("Fhome_query_history")
        }
        UmengEventUtil.logTrace("")
    }

    /**
     * Called by the presenter to prepare a list request ahead of a search. It builds the same kind
     * of request that the matching search path would use: JSON parameters for international routes
     * and a request object for domestic ones.
     */
    private fun preloadWithAction(actionCode: String) {
        if (singleRouteView.isGlobalRoute) {
            FlightListRequestPreloadManagerKT.onFlightListJsonRequest(actionCode,
                GlobalFlightHelper.FlightQueryParamBuilder.buildParams(buildGlobalQuery()))
        } else {
            FlightListQueryHelper.getFlightListRequest(flightHotelVersion, buildInlandQuery()).let {
                FlightListRequestPreloadManagerKT.onFlightListRequest(actionCode, it)
            }
        }
    }

    private fun switchRouteView(isSingleRoute: Boolean) {
        try {
            // Caps the snapshot height at the screen height. For example, a 2600px container on a
            // 2340px screen gives a 2340px bitmap, which limits the bitmap's memory.
            val height =
                min(flight_home_under_tab_search_view.measuredHeight, DeviceUtil.getScreenHeight())
            val bmp =
                Bitmap.createBitmap(
                    flight_home_under_tab_search_view.measuredWidth,
                    height,
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(bmp)
            flight_home_under_tab_search_view.draw(canvas)
            flight_home_cache_view.setImageDrawable(BitmapDrawable(resources, bmp))
        } catch (ignore: Exception) {
        }
        // 动画推动方向：单程/往返为 3，多程为 4
        val viewPushDirection = if (isSingleRoute) {
            singleRouteView.visibility = View.VISIBLE
            multiRouteView.visibility = View.GONE
            3
        } else {
            singleRouteView.visibility = View.GONE
            multiRouteView.visibility = View.VISIBLE
            4
        }
        SYLog.d("search_tab_anim", "viewPushDirection = $viewPushDirection")
        // The snapshot slides out while the real container, now showing the other route view,
        // slides in. Both use the same direction and 400 ms, so the two motions stay in step.
        AnimUtils.hideView(flight_home_cache_view, viewPushDirection, 400)
        AnimUtils.showView(flight_home_under_tab_search_view, viewPushDirection, 400)
    }

    private fun updateRouteVisibility() {
        // The international passenger count block is shown only for a single-route tab with an
        // international route; every other case shows the child/baby block.
        if (!isMultiRouteSelected() && singleRouteView.isGlobalRoute) {
            AppViewUtil.setVisibility(this, R.id.global_layout_passenger_info, View.VISIBLE)
            AppViewUtil.setVisibility(this, R.id.layout_home_flight_take_child_baby_b, View.GONE)
        } else {
            AppViewUtil.setVisibility(this, R.id.global_layout_passenger_info, View.GONE)
            AppViewUtil.setVisibility(this, R.id.layout_home_flight_take_child_baby_b, View.VISIBLE)
        }
    }

    private fun loadSearchTag() {
        // Returns silently when the config object is missing.
        val tagConfig = ZTConfig.getJSONObject("flight_config", "home_tag_config") ?: return
        val startDate = tagConfig.optString("startDate")
        val endDate = tagConfig.optString("endDate")
        val curDate = DateUtil.DateToStr(PubFun.getServerTime(), "yyyy-MM-dd")
        // && binds tighter than ||, so the tag shows when either bound is missing or empty, or
        // when today is within the window. The dates are compared as zero-padded "yyyy-MM-dd"
        // text, where text order matches date order. Today comes from server time, not the device
        // clock.
        if (startDate.isNullOrEmpty() || endDate.isNullOrEmpty() ||
            curDate >= startDate && curDate <= endDate
        ) {
            val imgUrl = tagConfig.optString("searchTagUrl")
            AppViewUtil.displayImage(flight_search_tag_image, imgUrl, 0)
            flight_search_tag_image.visibility = View.VISIBLE

            val dateTagUrl = tagConfig.optString("dateTagUrl")
            singleRouteView.showDateTag(dateTagUrl)
        }
    }

    /**
     * Lets the host push dates in. A blank departDate, or a null or blank nextDepartDate, is
     * ignored, so this can never clear a date that is already set. In multi-city mode the two
     * dates go to legs 0 and 1.
     */
    fun updateDateView(departDate: String, nextDepartDate: String?) {
        if (isMultiRouteSelected()) {
            if (!departDate.isBlank()) {
                val calendar = DateUtil.getCalendarByDateStrEx(departDate)
                multiRouteView.setFromDate0(calendar)
            }
            if (!nextDepartDate.isNullOrBlank()) {
                val calendar = DateUtil.getCalendarByDateStrEx(nextDepartDate)
                multiRouteView.setFromDate1(calendar)
            }
        } else {
            if (!departDate.isBlank()) {
                val calendar = DateUtil.getCalendarByDateStrEx(departDate)
                singleRouteView.setFromDate(calendar)
            }
            if (!nextDepartDate.isNullOrBlank()) {
                singleRouteView.setReturnDate(DateUtil.getCalendarByDateStrEx(nextDepartDate))
            }
        }
    }

    private fun isMultiRouteSelected(): Boolean {
        // Reads the TabLayout's live selection, so inside onTabSelected it already reports the new
        // tab even though lastTabPosition still holds the old one.
        return flight_home_tab.selectedTabPosition == TAB_MULTI_CITY
    }

    /**
     * Segment 1 is the outbound leg. Segment 2 is the return leg, with the cities swapped and the
     * return date. Any other number gives a segment that has only its number set. Clones are
     * passed, not the view's own city models.
     */
    private fun buildGlobalSegment(segmentNo: Int): GlobalQuerySegment {
        val segment = GlobalQuerySegment()
        if (segmentNo == 1) {
            segment.setDepartCity(singleRouteView.departCity.clone())
            segment.setArriveCity(singleRouteView.arriveCity.clone())
            segment.setDepartDate(singleRouteView.fromDatePickString)
        } else if (segmentNo == 2) {
            segment.setDepartCity(singleRouteView.arriveCity.clone())
            segment.setArriveCity(singleRouteView.departCity.clone())
            segment.setDepartDate(singleRouteView.returnDatePickString)
        }
        segment.setSegmentNo(segmentNo)
        return segment
    }

    /**
     * A round trip gets trip type 1 and two segments, for example [1: A to B on the from date, 2:
     * B to A on the return date]. One-way gets type 0 and only segment 1. The trip segment number
     * is always 1.
     */
    private fun buildGlobalQuery(): GlobalFlightQuery {
        val globalFlightQuery = GlobalFlightQuery()
        globalFlightQuery.setCabinGrade(seatClass)
        globalFlightQuery.setAdultCount(getGlobalAdultCount())
        globalFlightQuery.setChildCount(getGlobalChildCount())
        val segmentList = ArrayList<GlobalQuerySegment>()
        segmentList.add(buildGlobalSegment(1))
        if (singleRouteView.isRoundTrip) {
            globalFlightQuery.setTripType(1)
            segmentList.add(buildGlobalSegment(2))
        } else {
            globalFlightQuery.setTripType(0)
        }
        globalFlightQuery.setTripSegmentNo(1)
        globalFlightQuery.setSegmentList(segmentList)
        return globalFlightQuery
    }

    private fun getGlobalAdultCount(): Int {
        // The counts are parsed from the text views that the passenger dialog writes.
        return AppViewUtil.getText(this, R.id.global_txt_adult_count).toString().toInt()
    }

    private fun getGlobalChildCount(): Int {
        return AppViewUtil.getText(this, R.id.global_txt_child_count).toString().toInt()
    }

    companion object {
        /**
         * These indices must match the tab order in the inflated layout, because they are compared
         * with TabLayout positions.
         */
        private const val TAB_ONE_WAY = 0
        private const val TAB_ROUND_TRIP = 1
        private const val TAB_MULTI_CITY = 2
    }
}
