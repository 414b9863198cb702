package com.zt.common.home.ui.smarttrip

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.zt.common.home.data.SmartHomeModel
import com.zt.common.home.data.SmartHomeResponse
import com.zt.common.home.smart.MapTipMode

/**
 * The trip map of the smart home page: it tells the state of the route search and the chosen route, and is
 * packed up or unfolded (expanded) by the page. The map engine is not part of this build: the view shows the
 * route description and the search state as text in place of the drawn map.
 */
class SmartTripMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val tipText = TextView(context)
    private var tipMode = MapTipMode.LOADING
    private var routes: ArrayList<SmartHomeModel>? = null

    /** The route (filter item) whose description shows. */
    var selectedFilterItemIdx = 0
        private set

    /** The map is fully unfolded. */
    var isMapExpanded = false
        private set

    /** The map is being unfolded by a drag. */
    var isMapExpanding = false
        private set

    val isMapExpandedOrExpanding: Boolean
        get() = isMapExpanded || isMapExpanding

    val isMapExpandedAndNotExpanding: Boolean
        get() = isMapExpanded && !isMapExpanding

    /** Top of the map on the screen (px). */
    val mapTop: Int
        get() = IntArray(2).also { getLocationOnScreen(it) }[1]

    init {
        tipText.gravity = Gravity.CENTER
        addView(tipText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun initMap() {
        showTipByMode(MapTipMode.LOADING)
    }

    fun getTipMode(): MapTipMode {
        return tipMode
    }

    fun showTipByMode(mode: MapTipMode) {
        tipMode = mode
        tipText.text = when (mode) {
            MapTipMode.LOADING -> "正在规划路线…"
            MapTipMode.LOAD_SUCCESS -> tipText.text
            MapTipMode.LOAD_FAIL -> "暂无路线方案"
        }
    }

    fun setRouteFilerData(dataList: ArrayList<SmartHomeModel>?) {
        routes = dataList
        if (dataList == null || selectedFilterItemIdx >= dataList.size) {
            selectedFilterItemIdx = 0
        }
    }

    fun setRouteDescViewData(cardDesc: String?, minMinutesCost: Int, minPrice: Double) {
        tipText.text = "${cardDesc ?: ""}  ${minMinutesCost / 60}小时${minMinutesCost % 60}分  ¥$minPrice"
    }

    fun drawMap(response: SmartHomeResponse?, scrollHeight: Int) {
        if (response?.getDataList().isNullOrEmpty()) {
            showTipByMode(MapTipMode.LOAD_FAIL)
        }
    }

    fun setMapHeight(height: Int) {
        val params = layoutParams ?: return
        params.height = height
        layoutParams = params
    }

    fun updateViewsWhenUnfolding(unfoldHeight: Int) {
        isMapExpanding = true
    }

    fun updateViewsAfterUnfold(response: SmartHomeResponse?, scrollHeight: Int, unfoldHeight: Int) {
        isMapExpanding = false
        isMapExpanded = true
    }

    fun updateViewsAfterPackUp(response: SmartHomeResponse?, scrollHeight: Int) {
        isMapExpanding = false
        isMapExpanded = false
    }

    fun onPageShow() {
    }

    fun onDestroy() {
        routes = null
    }
}
