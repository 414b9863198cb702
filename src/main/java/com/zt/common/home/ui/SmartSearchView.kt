/*
 * Keeps the chosen from and to places as JSON strings and shows their name fields. Keeps the date
 * as a yyyy-MM-dd tag plus display text. The search button runs fetchData, which needs both
 * places. It tells the route callback that loading started, puts a new entry at the head of the
 * history and then reports an error with code -1. Tapping a history entry restores its places and
 * reports the same start and error. The history callback hears of each new entry, and
 * isInHistoryArea lets the page keep touches on the history for this card.
 */
package com.zt.common.home.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zt.base.utils.DateUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.marketingbanner.MarketingBannerView
import com.zt.common.R
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The search card of the smart home page: from, to, date and the search button, with the search history under it.
 * Route searches go to the smart trip service, a server that this build does not reach: a search starts and fails.
 */
class SmartSearchView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ISearchViewUpdate {

    private val tvFromStation: TextView
    private val tvToStation: TextView
    private val tvDate: TextView
    private val tvSearch: TextView
    private val historyGroup: LinearLayout
    private val guideInstructionView: View
    /**
     * Raw JSON texts of the places; updateSearchInfo stores them even when parsing their names
     * fails.
     */
    private var fromInfo: String? = null
    private var toInfo: String? = null
    private var filterType: String? = null
    private var searchRouteCallback: SearchRouteCallback? = null
    private var addSearchHistoryCallback: SearchHistoryCallback? = null
    private var bannerInfoCallback: MarketingBannerView.OnBannerClickListener? = null

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.view_smart_search, this, true)
        tvFromStation = findViewById(R.id.tv_smart_from_station)
        tvToStation = findViewById(R.id.tv_smart_to_station)
        tvDate = findViewById(R.id.tv_smart_date)
        tvSearch = findViewById(R.id.tv_smart_search)
        historyGroup = findViewById(R.id.ll_smart_history_group)
        guideInstructionView = findViewById(R.id.smart_guide_instruction)
        tvFromStation.setOnClickListener { toLocationSelectPage() }
        tvToStation.setOnClickListener { toLocationSelectPage() }
        tvSearch.setOnClickListener { fetchData() }
        // Starts with today's date, so the date tag and text are set before any update.
        updateDate(Date())
    }

    fun setSearchRouteCallback(callback: SearchRouteCallback?) {
        searchRouteCallback = callback
    }

    fun setAddSearchHistoryCallback(callback: SearchHistoryCallback?) {
        addSearchHistoryCallback = callback
    }

    fun setBannerInfoCallback(callback: MarketingBannerView.OnBannerClickListener?) {
        bannerInfoCallback = callback
    }

    fun setFilterType(type: String?) {
        filterType = type
    }

    fun setSearchBtnTxt(text: String?) {
        tvSearch.text = text
    }

    fun setTextSize(size: Float) {
        tvFromStation.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        tvToStation.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun showHistoryGroup() {
        // Shows the history only when it holds at least one entry.
        historyGroup.visibility = if (historyGroup.childCount > 0) View.VISIBLE else View.GONE
    }

    fun hideHistoryGroup() {
        historyGroup.visibility = View.GONE
    }

    /** Whether the touch falls on the shown search history; [contentTop] is the top of this card in its parent. */
    fun isInHistoryArea(event: MotionEvent, contentTop: Int): Boolean {
        // A hidden history takes no touches.
        if (historyGroup.visibility != View.VISIBLE) {
            return false
        }
        val rect = Rect()
        historyGroup.getHitRect(rect)
        // The hit rect is relative to this card; shifting it by contentTop puts it in the parent's
        // coordinates. For example, a history at y 200 to 300 in a card whose top is 500 covers
        // 700 to 800. There is no horizontal shift.
        rect.offset(0, contentTop)
        return rect.contains(event.x.toInt(), event.y.toInt())
    }

    /** Searches the routes between the chosen places on the chosen date. */
    fun fetchData() {
        // Without both places nothing happens: no loading call and no history entry.
        if (fromInfo == null || toInfo == null) {
            return
        }
        searchRouteCallback?.startLoading()
        addHistory()
        searchRouteCallback?.onError(-1, null)
    }

    private fun addHistory() {
        val item = TextView(context)
        // Captures the current places so the entry repeats this search even after the fields
        // change.
        val itemFrom = fromInfo
        val itemTo = toInfo
        // The label uses the names as currently shown, not the raw JSON.
        item.text = "${tvFromStation.text} - ${tvToStation.text}"
        item.setOnClickListener {
            updateSearchInfo(itemFrom, itemTo)
            searchRouteCallback?.startLoading()
            searchRouteCallback?.onError(-1, null)
        }
        // Index 0 puts the newest search at the top of the list.
        historyGroup.addView(item, 0)
        addSearchHistoryCallback?.onAddHistory()
    }

    /** Opens the page to pick the from and to places. */
    fun toLocationSelectPage() {
        val json = JSONObject()
        json.put("fromInfo", fromInfo)
        json.put("toInfo", toInfo)
        URIUtil.openURI(context, "/rn_smartTrip/_crn_config?CRNType=1&reuseInstance=1&CRNModuleName=SmartTrip&initialPage=Search&fromPage=home_smartTrip")
    }

    override fun hideGuideInstructionView() {
        guideInstructionView.visibility = View.GONE
    }

    override fun updateDate(date: Date) {
        val strNew = SimpleDateFormat("yyyy-MM-dd").format(date)
        // The tag holds the full yyyy-MM-dd date, while the visible text shows only month and day.
        tvDate.tag = strNew
        tvDate.text = DateUtil.formatDate(strNew, "yyyy-MM-dd", "MM月dd日")
    }

    override fun updateSearchInfo(fromInfo: String?, toInfo: String?) {
        try {
            this.fromInfo = fromInfo
            this.toInfo = toInfo
            // The fields are stored before parsing, so after a parse failure they hold the new
            // values while any label not yet set keeps its earlier text. optString gives an empty
            // label when there is no name field.
            tvFromStation.text = JSONObject(fromInfo).optString("name")
            tvToStation.text = JSONObject(toInfo).optString("name")
        } catch (e: Exception) {
        }
    }

    override fun updateSearchInfoAndDate(fromInfo: String?, toInfo: String?, date: Date) {
        updateSearchInfo(fromInfo, toInfo)
        updateDate(date)
    }
}
