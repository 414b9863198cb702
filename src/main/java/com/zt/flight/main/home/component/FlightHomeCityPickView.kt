/*
 * A home-screen flight city picker view that shows a departure and an arrival airport, opens a
 * picker when either field is tapped, and swaps the two when the base view's exchange animation
 * ends. A config flag chooses whether taps open a Flutter page or a native picker, and both paths
 * report back through resultListener, which writes the chosen pair into departCity and arriveCity.
 * Every change goes through updateCityViews, which refreshes the texts, the exchange flag, the
 * listener and the domestic-route flag. addCityChangeListener must be called before any selection,
 * swap or setRoute.
 */
package com.zt.flight.main.home.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import com.zt.base.AppManager
import com.zt.base.config.ZTConfig
import com.zt.base.crash.ReportErrorManager
import com.zt.base.helper.SharedPreferencesHelper
import com.zt.base.model.FlightAirportModel
import com.zt.base.result.ResultListener
import com.zt.base.router.ZTRouter
import com.zt.base.utils.BaseBusinessUtil
import com.zt.base.utils.JsonTools
import com.zt.base.utils.JsonUtil
import com.zt.flight.common.widget.FlightBaseCityPickView
import com.zt.flight.core.route.state.FlightPayState
import com.zt.flight.main.helper.ActivityIntentBuilder

/**
 * 首页城市选择的封装控件
 */
@Suppress("DEPRECATION")
class FlightHomeCityPickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FlightBaseCityPickView(context, attrs, defStyleAttr) {
    var departCity: FlightAirportModel? = null // 出发城市
        get() = field
        set(cityFrom) {
            field = cityFrom
        }
    var arriveCity: FlightAirportModel? = null// 到达城市
        get() = field
        set(cityTo) {
            field = cityTo
        }
    /**
     * Passed unchanged to both the Flutter and the native picker; the default is 3.
     */
    var needFuzzyStationType = 3
        get() = field
        set(needFuzzyStationType) {
            field = needFuzzyStationType
        }

    /**
     * Lateinit, so a selection, swap or setRoute before addCityChangeListener throws when this is
     * read.
     */
    private lateinit var cityChangeListener: CityChangeListener // 回调

    var useFlutterCityPick: Boolean = false
        get() = field
        set(useFlutterCityPick) {
            field = useFlutterCityPick
        }

    init {
        // Read once per instance; a later config change only takes effect through the setter.
        useFlutterCityPick = ZTConfig.getBoolean("flight_config", "use_flutter_city_list", false) == true
        // Installed during construction so taps and the swap animation work as soon as the view
        // exists.
        exchangeCities() // 交换城市事件
    }

    /*设置城市选择相关的事件：`点击出发栏`，`点击目的栏`，`切换动画结束`*/
    private fun exchangeCities() {

        // 点击出发栏时
        setDepartListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (useFlutterCityPick) {
                    // Index 0 marks the departure field; both cities go as maps so the page can
                    // show the current pair, and onlyChina is sent as the string "false".
                    val tripParams = mutableMapOf<String, Any>(
                        "index" to 0,
                        "from" to JsonUtil.objToMap(departCity),
                        "" to JsonUtil.objToMap(arriveCity),
                        "needFuzzyStationType" to needFuzzyStationType,
                        "onlyChina" to false.toString()
                    )

                    val context = AppManager.getAppManager().currentActivity()
                    ZTRouter.with(context).target("/trip_flutter?flutterName=flight_city_pick").params(tripParams).start(resultListener)
                } else {
                    // The true argument marks the departure side for the native picker.
                    ActivityIntentBuilder.openCityPick(AppManager.getAppManager().currentActivity(), departCity, arriveCity, true, needFuzzyStationType, resultListener)
                }
            }
        })

        // 点击目的栏时
        setArriveListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (useFlutterCityPick) {
                    // Index 1 marks the arrival field; the rest matches the departure tap.
                    val tripParams = mutableMapOf<String, Any>(
                        "index" to 1,
                        "from" to JsonUtil.objToMap(departCity),
                        "" to JsonUtil.objToMap(arriveCity),
                        "needFuzzyStationType" to needFuzzyStationType,
                        "onlyChina" to false.toString()
                    )

                    val context = AppManager.getAppManager().currentActivity()
                    ZTRouter.with(context).target("/trip_flutter?flutterName=flight_city_pick").params(tripParams).start(resultListener)
                } else {
                    // The false argument marks the arrival side for the native picker.
                    ActivityIntentBuilder.openCityPick(AppManager.getAppManager().currentActivity(), departCity, arriveCity, false, needFuzzyStationType, resultListener)
                }

            }
        })

        // 切换动画结束时
        onAnimationEndListener = (object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) = Unit
            override fun onAnimationStart(animation: Animation?) = Unit
            override fun onAnimationEnd(animation: Animation?) {
                // A zero delay still defers the swap until after onAnimationEnd returns, on a
                // later turn of the handler's looper.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        initViews()
                        // Each swap notifies the listener twice: onCitiesChanged from
                        // updateCityViews, then this event.
                        cityChangeListener.onStationEvent("pre_exchange_station")
                    }
                }, 0);
            }
        })
    }

    private val resultListener = object : ResultListener {
        override fun onResult(resultCode: Int, result: Intent?) {

            // A cancelled or failed pick leaves both cities unchanged.
            if (resultCode != Activity.RESULT_OK) {
                return
            }

            var fromStation: FlightAirportModel? = null
            var toStation: FlightAirportModel? = null

            // 有flutter返回结果时从中解析城市
            val tripParams = result?.extras?.getSerializable("_flutter_result_") as? Map<String, Any>
            if (tripParams != null) {
                // A missing or mistyped entry throws on the cast; it is reported, and that city
                // stays null, so nothing is applied.
                try {
                    val fromObject = tripParams["from"] as Map<String, Any>
                    val fromJson  = JsonTools.map2Json(fromObject)
                    fromStation = JsonUtil.toObject(fromJson,FlightAirportModel::class.java)

                    val toObject = tripParams[""] as Map<String, Any>
                    val toJson  = JsonTools.map2Json(toObject)
                    toStation = JsonUtil.toObject(toJson,FlightAirportModel::class.java)
                } catch (e: Exception) {
                    ReportErrorManager.with("FlightHomeFeedToolBarBinder").report(e)
                }
            } else {
                fromStation=  result?.getSerializableExtra("fromStation") as FlightAirportModel?
                toStation=  result?.getSerializableExtra("toStation") as FlightAirportModel?
            }

            // Only a complete pair is applied; if just one side parsed, the view keeps its old
            // cities.
            if (fromStation != null && toStation != null) {
                departCity = fromStation
                arriveCity = toStation
                updateCityViews()
                cityChangeListener.onStationEvent("pre_select_station")
            }
        }

    }

    // 交换出发与到达城市
    private fun initViews() {
        // Swaps through a temporary holder, then redraws.
        val temp = departCity;
        departCity = arriveCity;
        arriveCity = temp
        updateCityViews()
    }

    /**
     * Sets the texts from showName, so a null city clears its field, and stores whether the route
     * is domestic for later use.
     */
    private fun updateCityViews() {
        setDepartText(departCity?.showName)
        setArriveText(arriveCity?.showName)
        // Exchange is allowed only when the arrival's locationType is 0; a null arrival gives
        // false.
        canExchange = arriveCity?.locationType == 0
        cityChangeListener?.onCitiesChanged(departCity, arriveCity)

        // 记录当前是否为国内航线
        FlightPayState.isDomesticRoute = !isGlobalRoute()
    }

    /**
     * 对外输出，提供查询前城市数据校验
     */

    fun checkDataIsValid(): Boolean {
        // A missing code on either side counts as valid; the only rejection is equal codes with
        // arrival locationType 0, e.g. both "SHA" shows the dialog and returns false.
        if (departCity?.cityCode.isNullOrEmpty() || arriveCity?.cityCode.isNullOrEmpty()) {
            return true
        }
        if (departCity?.cityCode.equals(arriveCity?.cityCode) && arriveCity?.locationType == 0) {
            BaseBusinessUtil.showWaringDialog(AppManager.getAppManager().currentActivity(), "出发到达城市不能相同！")
            return false
        }
        return true
    }

    /**
     * 判断当前是否是全球出发地，到达地，两端有一个是为是
     */

    fun isGlobalRoute(): Boolean {
        val depart = departCity
        val arrive = arriveCity
        // With either city unset the route counts as not global, so updateCityViews marks it
        // domestic.
        if (depart == null || arrive == null) {
            return false
        }
        // Example: a non-global departure with a global arrival gives true.
        if (depart.isGlobalCity || arrive.isGlobalCity) {
            return true
        } else {
            return false
        }
    }

    /**
     * 记录下当前选中的航点
     */

    fun saveRouteSP() {
        // Global and domestic routes are saved under separate key pairs, so each kind keeps its
        // own last search.
        if (isGlobalRoute()) {
            SharedPreferencesHelper.setObject("lastSearchFlightGlobalDepart", departCity)
            SharedPreferencesHelper.setObject("lastSearchFlightGlobalArrive", arriveCity)
        } else {
            SharedPreferencesHelper.setObject("lastSearchFlightStationDepart", departCity)
            SharedPreferencesHelper.setObject("lastSearchFlightStationArrive", arriveCity)
        }

    }

    /*对外提供设置当前出发及到达的城市航点*/

    fun setRoute(depCity: FlightAirportModel?, arrCity: FlightAirportModel?) {
        // No null check here, so passing null clears that field's text.
        departCity = depCity
        arriveCity = arrCity
        updateCityViews()
    }

    /*抽象城市交换的接口给使用者*/
    fun addCityChangeListener(listener: CityChangeListener) {
        // Only one listener is held; a new call replaces the previous one.
        cityChangeListener = listener
    }

    // 城市交换接口
    interface CityChangeListener {
        fun onCitiesChanged(cityFrom: FlightAirportModel?, cityTo: FlightAirportModel?)
        fun onStationEvent(eventType: String)
    }
}
