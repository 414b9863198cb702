/*
 * Single-route flight search panel that hosts a city picker and a date picker, relays their events
 * to an optional presenter, and exposes the chosen route and dates to its owner. Both child views
 * are looked up once during construction and then read live by every getter, by the search check
 * and by the price query. Tapping either date opens a multi-date picker, either a flutter page or
 * a native activity depending on a config flag. The picked dates are written back into the date
 * view before the presenter is told a date was picked.
 */
package com.zt.flight.main.home.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zt.base.AppManager
import com.zt.base.config.ZTConfig
import com.zt.base.db.TrainDBUtil
import com.zt.base.helper.SharedPreferencesHelper
import com.zt.base.model.FlightAirportModel
import com.zt.base.result.ResultListener
import com.zt.base.router.ZTRouter
import com.zt.base.uc.ToastView
import com.zt.base.utils.DateUtil
import com.zt.base.utils.JsonTools
import com.zt.flight.R
import com.zt.flight.main.activity.FlightMultiDataPickActivity
import com.zt.flight.main.helper.ActivityIntentBuilder
import com.zt.flight.main.home.mvp.FlightHomeContract2
import com.zt.flight.model.FlightLowestPriceQuery
import java.util.Calendar
import java.util.Date

/**
 * 单航线机票查询
 */
class FlightHomeSingleRouteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in initViews during init, so they are always set before any public method can run.
     */
    private lateinit var cityPickView: FlightHomeCityPickView
    private lateinit var datePickView: FlightHomeDatePickView

    /**
     * Set by the owner after construction; every use goes through ?., so while it is null those
     * notifications are dropped, but route saving and departure-date storage still happen.
     */
    var presenter: FlightHomeContract2.Presenter? = null
    //从config读取flutter多日期选择开关
    var useFlutterDatePick: Boolean = ZTConfig.getBoolean("flight_config", "flight_use_flutter_date_pick", false) ?: false

    /**
     * Inflation must come first because initViews finds the child pickers inside the inflated
     * layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_flight_single_route_view, this)
        initViews()
    }

    private fun initViews() {
        cityPickView = findViewById(R.id.flight_home_single_city_pick)
        datePickView = findViewById(R.id.flight_home_single_date_pick)
        // On a city change the presenter is told first and the route is saved afterwards; station
        // events are passed on to the presenter as action codes.
        cityPickView.addCityChangeListener(object : FlightHomeCityPickView.CityChangeListener {
            override fun onCitiesChanged(from: FlightAirportModel?, to: FlightAirportModel?) {
                presenter?.onCityChanged()
                cityPickView.saveRouteSP()
            }

            override fun onStationEvent(actionCode: String) {
                presenter?.handleAction(actionCode)
            }
        })
        // A departure tap opens the picker with returnClicked false and a return tap with true;
        // departure changes are stored as epoch millis under "flightSelectTime", while return
        // changes go only to the presenter.
        datePickView.addDateListener(object : FlightHomeDatePickView.DateSelectAdapter() {
            override fun onFromClick() {
                openDatePicker(false)
            }

            override fun onReturnClick() {
                openDatePicker(true)
            }

            override fun onFromDateChanged(calendar: Calendar) {
                //保存选择单程日期
                SharedPreferencesHelper.setLong("flightSelectTime", calendar.timeInMillis)
            }
            override fun onReturnDateChanged(calendar: Calendar) {
                presenter?.onReturnDateChanged(calendar)
            }
        })
    }

    /**
     * 获取组成异步接口的请求参数[FlightLowestPriceQuery]
     */
    private val lowestPriceQuery: FlightLowestPriceQuery
        get(){

            // Rebuilt on every read from the current picker state; a missing city gives a null
            // code, isDomestic is 1 exactly when isGlobalRoute() is true, and segmentNo is always
            // 0.
            val lowestPriceQuery = FlightLowestPriceQuery()
            val depart = cityPickView.departCity
            lowestPriceQuery.departCityCode = depart?.cityCode
            val arrive = cityPickView.arriveCity
            lowestPriceQuery.arriveCityCode = arrive?.cityCode
            lowestPriceQuery.isDomestic = if (cityPickView.isGlobalRoute()) 1 else 0
            lowestPriceQuery.segmentNo = 0
            lowestPriceQuery.departDate = datePickView.fromDatePickString
            lowestPriceQuery.arrivalDate = datePickView.returnDatePickString
            return lowestPriceQuery
        }

    /**
     * 检查搜索的数据是否符合需求
     */
    fun checkSearchData() = if (!datePickView.checkDataIsValid()) false else if (!cityPickView.checkDataIsValid()) false else if (datePickView.isRoundTrip && !isGlobalRoute && (cityPickView.departCity?.stationType == 4) && (cityPickView.arriveCity?.stationType == 4)) {
        // Reached only after both child checks pass, for a round trip on a non-global route whose
        // two stations both have stationType 4; a null city makes its comparison false, so that
        // case passes.
        ToastView.showToast("")
        false
    } else true

    /**
     * 禁止日期已过期
     */
    fun forbidDateOverdue() = datePickView.forbidDateOverdue()

    /**
     * Falls back to a fresh empty model so callers never get null; each of these getters reads the
     * child views again on every access.
     */
    val arriveCity get() = cityPickView.arriveCity ?: FlightAirportModel()

    val departCity get() = cityPickView.departCity ?: FlightAirportModel()

    val fromDatePickString get() = datePickView.fromDatePickString

    val returnDatePickString get() = datePickView.returnDatePickString

    val isGlobalRoute get() = cityPickView.isGlobalRoute()

    val isRoundTrip get() = datePickView.isRoundTrip

    fun setFromDate(dptDate: Calendar) {
        datePickView.setFromDate(dptDate)
    }

    fun setReturnDate(returnDate: Calendar?) {
        datePickView.setReturnDate(returnDate)
    }

    fun setRoute(dptName: String, arrName: String) {
        // Both names are looked up in the local database, and the route changes only if both are
        // found with non-empty city codes; otherwise the call does nothing.
        val from = TrainDBUtil.getInstance().getFligtCityByName(dptName)
        val to = TrainDBUtil.getInstance().getFligtCityByName(arrName)
        if (from != null && to != null && !from.cityCode.isNullOrEmpty() && !to.cityCode.isNullOrEmpty()) setRoute(from, to)
    }

    /**
     * Nulls are passed straight to the city picker, which decides how to handle them.
     */
    fun setRoute(depart: FlightAirportModel?, arrive: FlightAirportModel?) {
        cityPickView.setRoute(depart, arrive)
    }

    /**
     * 日期标签
     */
    fun showDateTag(dateTagUrl : String){
        datePickView.showDateTag(dateTagUrl)
    }

    private fun openDatePicker(returnClicked: Boolean) {
        // A return tap always counts as round trip; a departure tap counts only when a return date
        // is already set, e.g. an empty return string gives false.
        val isRoundTrip = if(!returnClicked) !TextUtils.isEmpty(datePickView.returnDatePickString) else true
        if(useFlutterDatePick){// 使用flutter多日期选择器参数
            val depart = cityPickView.departCity
            val arrive = cityPickView.arriveCity

            // This map is serialized to JSON and sent as script_data; its nested query mirrors
            // lowestPriceQuery but adds tripType 1, and currentStatus is always 0 here, whichever
            // date was tapped.
            val scriptParams = mutableMapOf(
                "startDate" to datePickView.fromDatePickString,
                "backDate" to datePickView.returnDatePickString,
                "lowestPriceQuery" to mutableMapOf(
                    "departCityCode" to depart?.cityCode,
                    "arriveCityCode" to arrive?.cityCode,
                    "isDomestic" to if (cityPickView.isGlobalRoute()) 1 else 0,
                    "segmentNo" to 0,
                    "departDate" to datePickView.fromDatePickString,
                    "arrivalDate" to datePickView.returnDatePickString,
                    "tripType" to 1
                ),
                "isRoundTrip" to isRoundTrip,
                "currentStatus" to 0,
                "leftItemInfo" to if (isRoundTrip) "" else "",
                "rightItemInfo" to if (isRoundTrip) "" else "",
                "sameDayTitle" to if (isRoundTrip) "" else ""
            )

            ZTRouter.with(context)
                .target("/trip_flutter?flutterName=flight_multi_date_pick")
                .params(mutableMapOf("script_data" to JsonTools.map2JsonString(scriptParams as Map<Any, Any>)))
                .start(object: ResultListener{
                    override fun onResult(requestCode: Int, intent: Intent) {
                        if (requestCode == Activity.RESULT_OK) {
                            val bundle = intent.extras
                            // The flutter page returns its answer as a map under
                            // "_flutter_result_"; a missing extra or a non-map value leaves result
                            // null, so no date changes.
                            val result = bundle?.getSerializable("_flutter_result_") as? Map<String?, Any?>
                            val startDate = result?.get("startDate") as? String
                            val backDate = result?.get("backDate") as? String
                            // Each date is applied only if present, so a result without backDate
                            // keeps the current return date.
                            if (startDate != null) datePickView.setFromDate(DateUtil.strToCalendar(startDate))
                            if (backDate != null) datePickView.setReturnDate(DateUtil.strToCalendar(backDate))
                            // The action code tells the presenter which tap opened the picker, and
                            // onDatePicked comes only after both dates are applied.
                            presenter?.handleAction(if (returnClicked) "pre_select_round_date" else "pre_select_single_date")
                            presenter?.onDatePicked()
                        }
                    }
                })

        }else {
            // Launched from the activity AppManager reports as current; currentStatus is 1 for a
            // return tap and 0 for a departure tap, and newDock follows isGlobalRoute.
            val builder = ActivityIntentBuilder.with(AppManager.getAppManager().currentActivity()).target(FlightMultiDataPickActivity::class.java)
                .put("startDate", datePickView.fromDatePickString)
                .put("backDate", datePickView.returnDatePickString)
                .put("lowestPriceQuery", lowestPriceQuery)
                .put("isRoundTrip", isRoundTrip)
                .put("currentStatus", if (returnClicked) 1 else 0)
                .put("needSelectBack", true)
                .put("tabInvalid", -1)
                .put("isShowPrice", true)
                .put("newDock", isGlobalRoute)

            builder.start(object : ResultListener {
                override fun onResult(requestCode: Int, intent: Intent?) {
                    if (requestCode == Activity.RESULT_OK) {
                        // The native activity returns java.util.Date extras, which are turned into
                        // calendars with DateToCal instead of being parsed from strings.
                        val startDate = intent?.getSerializableExtra("startDate") as Date?
                        val backDate = intent?.getSerializableExtra("backDate") as Date?
                        if (startDate != null) datePickView.setFromDate(DateUtil.DateToCal(startDate, "yyyy-MM-dd"))
                        if (backDate != null) datePickView.setReturnDate(DateUtil.DateToCal(backDate, "yyyy-MM-dd"))
                        presenter?.handleAction(if (returnClicked) "pre_select_round_date" else "pre_select_single_date")
                        presenter?.onDatePicked()
                    }

                }
            })
        }
    }
}
