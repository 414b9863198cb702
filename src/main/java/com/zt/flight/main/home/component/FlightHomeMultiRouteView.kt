/*
 * Shows two flight legs, each made of a city-pair picker and a date picker inflated from one
 * layout, and exposes their cities and dates to a home-screen presenter for a multi-leg search. A
 * city change on either leg calls the presenter's onRouteChanged and saves that leg. A tap on a
 * date goes through openDatePicker, which opens either a Flutter page or
 * FlightMultiDataPickActivity depending on useFlutterDatePick, then writes the chosen date back
 * into datePick0 or datePick1. checkSearchData is the gate before the getters are used for a
 * search: it rejects out-of-order dates, international legs and cities flagged as having no
 * airport. Each method and getter first asks PatchDispatcher for a replacement interface; when one
 * exists, it delegates to it and skips its own body.
 */
package com.zt.flight.main.home.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zt.base.AppManager
import com.zt.base.config.ZTConfig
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
import patch.runtime.dispatch.PatchDispatcher
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmOverloads

/**
 * 机票多程搜索
 */
class FlightHomeMultiRouteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    
    /**
     * 第一程机场相关
     */
    private lateinit var cityPick0: FlightHomeCityPickView
    /**
     * Assigned in initViews from the inflated layout; because it is lateinit, any access before
     * that assignment throws.
     */
    private lateinit var datePick0: FlightHomeMultiDatePickView
    
    /**
     * 第二程机场相关
     */
    private lateinit var cityPick1: FlightHomeCityPickView
    /**
     * Holds the second leg's date; it is moved forward automatically when the first leg's date is
     * picked later than it (see openDatePicker).
     */
    private lateinit var datePick1: FlightHomeMultiDatePickView
    
    /**
     * Stays null until setPresenter is called; every use goes through getPresenter()?., so events
     * before then are dropped without error.
     */
    private var presenter: FlightHomeContract2.Presenter? = null
    
    /**
     * 当前选择的哪一个程
     */
    private var currentIndex = 0
    
    /**
     * 是否使用flutter日历
     */
    private var useFlutterDatePick = (ZTConfig.getBoolean("flight_config", "flight_use_flutter_date_pick", false) ?: false)
    
    init {
        // Attaches the layout's children to this LinearLayout; this has to happen before
        // initViews, because its findViewById calls search these children.
        LayoutInflater.from(context).inflate(R.layout.layout_home_flight_multi_route_view, this)
        initViews()
    }
    
    /**
     * 初始化View
     */
    private fun initViews() {
        // When a patch interface is returned, the listeners below are never registered, and the
        // lateinit pickers are left unassigned.
        if (PatchDispatcher.getInterface("", 19) != null) {
            PatchDispatcher.getInterface("", 19).accessFunc(19, arrayOf(), this)
            return
        }
        cityPick0 = findViewById(R.id.flight_home_multi_city_pick_0)
        datePick0 = findViewById(R.id.flight_home_multi_date_pick_0)
        
        cityPick0.needFuzzyStationType = 0
        // A city change on leg 0 notifies the presenter first and then lets the picker persist its
        // own route through saveRouteSP.
        cityPick0.addCityChangeListener(object : FlightHomeCityPickView.CityChangeListener {
            override fun onCitiesChanged(departCity: FlightAirportModel?, arriveCity: FlightAirportModel?) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(departCity, arriveCity), this)
                    return
                }
                getPresenter()?.onRouteChanged()
                cityPick0.saveRouteSP()
            }
            
            override fun onStationEvent(actionCode: String) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, arrayOf(actionCode), this)
                    return
                }
            }
        })
        datePick0.addDateListener(object : FlightHomeMultiDatePickView.DateChangeListener {
            override fun onFromClick() {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(), this)
                    return
                }
                // Opens the calendar for leg 0; the result is applied inside openDatePicker's
                // callback, not here.
                openDatePicker(0)
            }
            
            override fun onDateChanged(calendar: Calendar) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, arrayOf(calendar), this)
                    return
                }
                // Leg 0 stores its date under the key "flightSelectTime", while leg 1 uses
                // "flight_multi_date_1"; both store epoch milliseconds.
                SharedPreferencesHelper.setLong("flightSelectTime", calendar.timeInMillis)
            }
            
            override fun onCloseClick() {
                if (PatchDispatcher.getInterface("", 3) != null) {
                    PatchDispatcher.getInterface("", 3).accessFunc(3, arrayOf(), this)
                    return
                }
            }
        })
        
        cityPick1 = findViewById(R.id.flight_home_multi_city_pick_1)
        datePick1 = findViewById(R.id.flight_home_multi_date_pick_1)
        
        cityPick1.needFuzzyStationType = 0
        cityPick1.addCityChangeListener(object : FlightHomeCityPickView.CityChangeListener {
            override fun onCitiesChanged(departCity: FlightAirportModel?, arriveCity: FlightAirportModel?) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(departCity, arriveCity), this)
                    return
                }
                // Leg 1 has no saveRouteSP call; instead it writes both cities directly to
                // SharedPreferences under leg-1-specific keys, nulls included.
                getPresenter()?.onRouteChanged()
                
                SharedPreferencesHelper.setObject("flight_multi_route_depart_city_1", departCity)
                SharedPreferencesHelper.setObject("flight_multi_route_arrive_city_1", arriveCity)
            }
            
            override fun onStationEvent(actionCode: String) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, arrayOf(actionCode), this)
                    return
                }
            }
        })
        datePick1.addDateListener(object : FlightHomeMultiDatePickView.DateChangeListener {
            override fun onFromClick() {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(), this)
                    return
                }
                openDatePicker(1)
            }
            
            override fun onDateChanged(calendar: Calendar) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, arrayOf(calendar), this)
                    return
                }
                // Persists the second leg's date separately, so the two legs can be restored
                // independently.
                SharedPreferencesHelper.setLong("flight_multi_date_1", calendar.timeInMillis)
            }
            
            override fun onCloseClick() {
                if (PatchDispatcher.getInterface("", 3) != null) {
                    PatchDispatcher.getInterface("", 3).accessFunc(3, arrayOf(), this)
                    return
                }
            }
        })
    }
    
    /**
     * Call this before user interaction; otherwise route and date events are not forwarded.
     */
    fun setPresenter(presenter: FlightHomeContract2.Presenter?) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, arrayOf(presenter), this)
            return
        }
        this.presenter = presenter
    }
    
    /**
     * Every listener and callback reads the presenter through this method rather than the field,
     * so a patched getter takes effect everywhere.
     */
    fun getPresenter(): FlightHomeContract2.Presenter? {
        if (PatchDispatcher.getInterface("", 1) != null) {
            return PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(), this) as FlightHomeContract2.Presenter?
        }
        return presenter
    }
    
    /**
     * Overrides the value read from ZTConfig at construction; it only affects date pickers opened
     * after this call.
     */
    fun setUseFlutterDatePick(isUseFlutter: Boolean) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, arrayOf<Any>((if (isUseFlutter) 1 else 0).toByte()), this)
            return
        }
        this.useFlutterDatePick = isUseFlutter
    }
    
    fun getUseFlutterDatePick(): Boolean {
        if (PatchDispatcher.getInterface("", 5) != null) {
            return PatchDispatcher.getInterface("", 5).accessFunc(5, arrayOf(), this) as Boolean
        }
        return useFlutterDatePick
    }
    
    /**
     * Updated automatically by openDatePicker; setting it here does not open or change any picker.
     */
    fun setIndex(index: Int) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, arrayOf(index), this)
            return
        }
        this.currentIndex = index
    }
    
    fun getIndex(): Int {
        if (PatchDispatcher.getInterface("", 3) != null) {
            return PatchDispatcher.getInterface("", 3).accessFunc(3, arrayOf(), this) as Int
        }
        return currentIndex
    }
    
    /**
     * 获取第一程出发城市信息
     */
    val departCity0: FlightAirportModel get() {
        if (PatchDispatcher.getInterface("", 7) != null) {
            return PatchDispatcher.getInterface("", 7).accessFunc(7, arrayOf(), this) as FlightAirportModel
        }
        // Falls back to a new empty model, so callers never receive null; its cityName can still
        // be null, which checkSearchData tests for.
        return cityPick0.departCity ?: FlightAirportModel()
    }
    
    /**
     * 获取第二程出发城市信息
     */
    val departCity1: FlightAirportModel get() {
        if (PatchDispatcher.getInterface("", 8) != null) {
            return PatchDispatcher.getInterface("", 8).accessFunc(8, arrayOf(), this) as FlightAirportModel
        }
        return cityPick1.departCity ?: FlightAirportModel()
    }
    
    /**
     * 获取第一程到达城市信息
     */
    val arriveCity0: FlightAirportModel get() {
        if (PatchDispatcher.getInterface("", 9) != null) {
            return PatchDispatcher.getInterface("", 9).accessFunc(9, arrayOf(), this) as FlightAirportModel
        }
        return cityPick0.arriveCity ?: FlightAirportModel()
    }
    
    /**
     * 获取第二程到达城市信息
     */
    val arriveCity1: FlightAirportModel get() {
        if (PatchDispatcher.getInterface("", 10) != null) {
            return PatchDispatcher.getInterface("", 10).accessFunc(10, arrayOf(), this) as FlightAirportModel
        }
        return cityPick1.arriveCity ?: FlightAirportModel()
    }
    
    /**
     * 获取第一程日期
     */
    val fromDatePickString0: String get() {
        if (PatchDispatcher.getInterface("", 11) != null) {
            return PatchDispatcher.getInterface("", 11).accessFunc(11, arrayOf(), this) as String
        }
        // Returns the picker's current date as a string, which checkSearchData compares as text
        // and openDatePicker passes to the calendar screens.
        return datePick0.getFromDatePickString()
    }
    
    /**
     * 获取第二程出发日期
     */
    val fromDatePickString1: String get() {
        if (PatchDispatcher.getInterface("", 12) != null) {
            return PatchDispatcher.getInterface("", 12).accessFunc(12, arrayOf(), this) as String
        }
        return datePick1.getFromDatePickString()
    }
    
    /**
     * 多程机票查询数据校验
     */
    fun checkSearchData(): Boolean {
        if (PatchDispatcher.getInterface("", 21) != null) {
            return PatchDispatcher.getInterface("", 21).accessFunc(21, arrayOf(), this) as Boolean
        }
        // Compares the two date strings as text, which gives date order only when both strings use
        // the same fixed-width format.
        if (fromDatePickString0 > fromDatePickString1) {
            ToastView.showToast("第二程日期不能在第一程日期之前")
            return false
        }
        if (arriveCity1.cityName.isNullOrEmpty()) {
            ToastView.showToast("")
            return false
        }
        // Rejects the search when either leg is international, before each picker's own validation
        // is run.
        if (cityPick0.isGlobalRoute() || cityPick1.isGlobalRoute()) {
            ToastView.showToast("暂不支持国际多程查询")
            return false
        }
        // Validation beyond these checks is delegated to each picker; no toast is shown here when
        // it fails.
        if (!cityPick0.checkDataIsValid()) {
            return false
        }
        if (!cityPick1.checkDataIsValid()) {
            return false
        }
        
        // Later checks overwrite earlier ones, so the last match wins: if arriveCity1 and
        // departCity0 both have stationType 4, the toast names departCity0.
        var message = ""
        if (arriveCity1.stationType == 4) {
            message = arriveCity1.cityName ?: ""
        }
        if (departCity1.stationType == 4) {
            message = departCity1.cityName ?: ""
        }
        if (arriveCity0.stationType == 4) {
            message = arriveCity0.cityName ?: ""
        }
        if (departCity0.stationType == 4) {
            message = departCity0.cityName ?: ""
        }
        // A non-empty message means at least one of the four cities matched, and the search is
        // refused with that city's name.
        if (message.isNotEmpty()) {
            ToastView.showToast("${message}无机场，可选择邻近机场查询")
            return false
        }
        return true
    }
    
    /**
     * 设置第一程出发城市信息和到达城市信息
     */
    fun setRoute0(depart: FlightAirportModel, arrive: FlightAirportModel) {
        if (PatchDispatcher.getInterface("", 13) != null) {
            PatchDispatcher.getInterface("", 13).accessFunc(13, arrayOf(depart, arrive), this)
            return
        }
        // Passes the new route to the leg-0 picker; whether its change listener fires, and so
        // whether the route is saved, depends on FlightHomeCityPickView.
        cityPick0.setRoute(depart, arrive)
    }
    
    /**
     * 设置第二程出发城市信息和到达城市信息
     */
    fun setRoute1(depart: FlightAirportModel, arrive: FlightAirportModel?) {
        if (PatchDispatcher.getInterface("", 14) != null) {
            PatchDispatcher.getInterface("", 14).accessFunc(14, arrayOf(depart, arrive), this)
            return
        }
        // The arrival may be null here, unlike setRoute0, so a caller can preset only the second
        // leg's departure.
        cityPick1.setRoute(depart, arrive)
    }
    
    /**
     * 更新第一程日期
     */
    fun setFromDate0(dptDate: Calendar) {
        if (PatchDispatcher.getInterface("", 15) != null) {
            PatchDispatcher.getInterface("", 15).accessFunc(15, arrayOf(dptDate), this)
            return
        }
        datePick0.setFromDate(dptDate)
    }
    
    /**
     * 更新第二程日期
     */
    fun setFromDate1(dptDate: Calendar) {
        if (PatchDispatcher.getInterface("", 16) != null) {
            PatchDispatcher.getInterface("", 16).accessFunc(16, arrayOf(dptDate), this)
            return
        }
        datePick1.setFromDate(dptDate)
    }
    
    /**
     * 是否往返
     */
    val isRoundTrip: Boolean get() {
        if (PatchDispatcher.getInterface("", 17) != null) {
            return PatchDispatcher.getInterface("", 17).accessFunc(17, arrayOf(), this) as Boolean
        }
        // Compares city names only: legs A→B and B→A give true, while A→B and C→A give false; if
        // all four names are null, the result is also true.
        return departCity0.cityName == arriveCity1.cityName && arriveCity0.cityName == departCity1.cityName
    }
    
    /**
     * 禁止选择过去的时间
     */
    fun forbidDateOverdue() {
        if (PatchDispatcher.getInterface("", 18) != null) {
            PatchDispatcher.getInterface("", 18).accessFunc(18, arrayOf(), this)
            return
        }
        // Applies the same past-date restriction to both legs.
        datePick0.forbidDateOverdue()
        datePick1.forbidDateOverdue()
    }
    
    /**
     * 打开第 index 程的日期选择
     */
    private fun openDatePicker(index: Int) {
        if (PatchDispatcher.getInterface("", 20) != null) {
            PatchDispatcher.getInterface("", 20).accessFunc(20, arrayOf(index), this)
            return
        }
        // Recorded before either screen opens, so getIndex reports the leg whose calendar is
        // currently open.
        currentIndex = index
        // The flag is read at call time, so a setUseFlutterDatePick call between two taps switches
        // which screen opens.
        if (useFlutterDatePick) {
            val params = mutableMapOf<String, Any?>().apply {
                this["startDate"] = if (index == 0) fromDatePickString0 else fromDatePickString1
                this["backDate"] = ""
                this["isRoundTrip"] = false
                this["currentStatus"] = 0
                // The first leg's date is sent as invalidDate only when editing the second leg;
                // leg 0 gets an empty value.
                this["invalidDate"] = if (index == 1) fromDatePickString0 else ""
                this["leftItemInfo"] = "${index + 1}"
                this["sameDayTitle"] = ""
            }
            ZTRouter.with(context)
                .target("/trip_flutter?flutterName=flight_multi_date_pick")
                .params(mutableMapOf<String, Any?>().apply {
                    // The parameter map is cast and serialized to a single JSON string under
                    // script_data, which is the only parameter the Flutter route receives.
                    this["script_data"] = JsonTools.map2JsonString(params as Map<Any, Any>)
                })
                .start(object : ResultListener {
                    override fun onResult(resultCode: Int, data: Intent?) {
                        if (PatchDispatcher.getInterface("", 1) != null) {
                            PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(resultCode, data), this)
                            return
                        }
                        // Only RESULT_OK is handled; a missing result map, a non-string or blank
                        // startDate, or an unparseable date leaves both pickers unchanged.
                        if (resultCode == Activity.RESULT_OK) {
                            (data?.extras?.getSerializable("_flutter_result_") as? Map<*, *>)?.let {
                                (it["startDate"] as? String)?.let {
                                    if (it.isNotBlank()) {
                                        // Parses the returned string; a null result skips the
                                        // update but still falls through to the presenter
                                        // notification below.
                                        val calendar = DateUtil.strToCalendar(it)
                                        if (calendar != null) {
                                            if (index == 0) {
                                                datePick0.setFromDate(calendar)
                                                // 第二程早于第一程时，第二程顺延两天
                                                val date = fromDatePickString1
                                                // Example: leg 1 is on the 8th and leg 0 is now set
                                                // to the 10th, so leg 1 becomes the 12th; if leg 1
                                                // is on the 10th itself, before() is false and it is
                                                // not changed.
                                                if (DateUtil.strToCalendar(date).before(calendar)) {
                                                    // Works on a clone, so adding two days does not
                                                    // change the calendar just given to datePick0.
                                                    datePick1.setFromDate((calendar.clone() as Calendar).apply { add(Calendar.DATE, 2) })
                                                }
                                            } else {
                                                datePick1.setFromDate(calendar)
                                            }
                                        }
                                    }
                                }
                            }
                            // Notifies the presenter on every OK result, even when no date was
                            // applied.
                            getPresenter()?.onDateChanged()
                        }
                    }
                })
        } else {
            // Starts from the activity that AppManager reports as current, not from this view's
            // context, so the result comes back through that activity.
            ActivityIntentBuilder.with(AppManager.getAppManager().currentActivity())
                .target(FlightMultiDataPickActivity::class.java)
                .putExtra("startDate", if (index == 0) fromDatePickString0 else fromDatePickString1)
                .putExtra("backDate", "")// 返程日期
                .putExtra("lowestPriceQuery", FlightLowestPriceQuery())
                .putExtra("isRoundTrip", false)// 是否往返
                .putExtra("currentStatus", 0)
                .putExtra("needSelectBack", true)
                .putExtra("tabInvalid", -1)
                .putExtra("newDock", false)
                .putExtra("isShowPrice", true)// 显示价格
                .putExtra("invalidDate", if (index == 1) fromDatePickString0 else "")
                .startForResult(object : ResultListener {
                    override fun onResult(resultCode: Int, data: Intent?) {
                        if (PatchDispatcher.getInterface("", 1) != null) {
                            PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(resultCode, data), this)
                            return
                        }
                        if (resultCode == Activity.RESULT_OK) {
                            // The activity returns a Date under startDate; a missing or null extra
                            // skips the update, but the presenter is still notified.
                            val datePick = data?.getSerializableExtra("startDate") as Date?
                            if (datePick != null) {
                                // Converts the returned Date into a Calendar using the
                                // "yyyy-MM-dd" pattern.
                                val calendar = DateUtil.DateToCal(datePick, "yyyy-MM-dd")
                                if (index == 0) {
                                    datePick0.setFromDate(calendar)
                                    // 第二程早于第一程时，第二程顺延两天
                                    val date = fromDatePickString1
                                    // Same two-day push as the Flutter path: leg 1 moves to the
                                    // new leg-0 date plus two days only when it is strictly
                                    // earlier than that date.
                                    if (DateUtil.strToCalendar(date).before(calendar)) {
                                        datePick1.setFromDate((calendar.clone() as Calendar).apply { add(Calendar.DATE, 2) })
                                    }
                                } else {
                                    datePick1.setFromDate(calendar)
                                }
                            }
                            // As in the Flutter branch, the presenter is told about every OK
                            // result, whichever leg was edited.
                            getPresenter()?.onDateChanged()
                        }
                    }
                })
        }
    }
}
