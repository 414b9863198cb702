/*
 * Holds the home page's train query state in memory: the current station pair, a history of
 * queried pairs, the selected date, an opaque preloaded tag and a recommend-loading flag.
 * getKeywordQuery falls back to the first history entry when no current pair is set. addHistory
 * and resetSearchParams push a pair to the front of the history and drop any older entry with the
 * same codes. calSelected is read from preferences when the object is first used and kept from
 * falling before today.
 */
package com.zt.home.widget

import com.zt.base.helper.SharedPreferencesHelper
import com.zt.base.model.Station
import com.zt.base.model.train6.TrainQuery
import com.zt.base.utils.DateUtil
import com.zt.train6.model.KeywordQuery
import java.util.Calendar

/**
 * 首页火车票查询状态：当前起终点（本次运行中查过的起终点的第一条）、所选日期、预加载的结果页标签
 * （com.zt.train.model.QuerySummaryTag，只存不读）和推荐车次的加载标记。
 */
object HomeQueryManager {

    /**
     * The preference key whose long value is the selected date in milliseconds.
     */
    private const val KEY_SELECT_TIME = "selectTime"
    private const val DATE_PATTERN = "yyyy-MM-dd"

    private var keywordQuery: KeywordQuery? = null
    /**
     * Newest first, with at most one entry for each departure and arrival code pair.
     */
    private val history = ArrayList<KeywordQuery>()
    private var summaryTag: Any? = null
    private var tagPreloading = false
    /**
     * Starts as true, so the first shouldLoadRecommend() call asks for a load.
     */
    private var recommendLoading = true

    /** 所选出发日期，不早于今天 */
    @JvmStatic
    var calSelected: Calendar = loadSelectedDate()

    private fun loadSelectedDate(): Calendar {
        val today = DateUtil.getCurrentCalendar()
        val saved = SharedPreferencesHelper.getLong(KEY_SELECT_TIME, 0) ?: 0L
        // A missing value (0) or any stored time not later than the current calendar falls back to
        // it. For example, a date saved for yesterday yields today.
        if (saved <= today.timeInMillis) {
            return today
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = saved
        return calendar
    }

    /** 当前的起终点：最近一次的查询 */
    @JvmStatic
    fun getKeywordQuery(): KeywordQuery? {
        // The history is read only when no current pair exists. Once a pair is set, later history
        // changes do not replace it.
        if (keywordQuery == null) {
            keywordQuery = history.firstOrNull()
        }
        return keywordQuery
    }

    /** 所选日期（yyyy-MM-dd），交给日期选择页 */
    @JvmStatic
    fun getSelectedDate(): String = DateUtil.formatDate(calSelected, DATE_PATTERN)

    /** 把所选日期交给 [observer]（日期改变后页面再调用一次） */
    @JvmStatic
    fun observeDate(observer: (Calendar) -> Unit) {
        // A date picked before midnight and read after it would lie in the past, so it is moved to
        // the current calendar before the observer gets it.
        if (calSelected.before(DateUtil.getCurrentCalendar())) {
            calSelected = DateUtil.getCurrentCalendar()
        }
        observer(calSelected)
    }

    /** 交换起终点动画开始：交换当前的起终点 */
    @JvmStatic
    fun notifyStationChanging() {
        // The current pair is the same object that addHistory and resetSearchParams put into the
        // history. Whatever exchangeStation changes therefore shows in that history entry too.
        getKeywordQuery()?.exchangeStation()
    }

    @JvmStatic
    fun isQueryValid(): Boolean {
        val query = getKeywordQuery() ?: return false
        return !query.departureName.isNullOrEmpty() && !query.arrivalName.isNullOrEmpty()
    }

    @JvmStatic
    fun setStationsAndDate(from: Station, to: Station, date: String?) {
        // Replaces the current pair with a fresh query but does not touch the history.
        val query = KeywordQuery()
        query.departureName = from.name
        query.departureCode = from.code
        query.arrivalName = to.name
        query.arrivalCode = to.code
        query.departureDate = date
        keywordQuery = query
    }

    @JvmStatic
    fun canAddHistory(query: KeywordQuery?): Boolean {
        return query != null && !query.departureName.isNullOrEmpty() && !query.arrivalName.isNullOrEmpty()
    }

    /** 选择的起终点成为当前的起终点，并记入搜索历史 */
    @JvmStatic
    fun addHistory(query: KeywordQuery?) {
        // Null input or a blank departure or arrival name is ignored. Because canAddHistory has
        // ruled out null, the !! below cannot throw.
        if (!canAddHistory(query)) {
            return
        }
        keywordQuery = query
        remember(query!!)
    }

    @JvmStatic
    fun prepareTagPreload() {
        tagPreloading = true
    }

    @JvmStatic
    fun updateSummaryTag(tag: Any?) {
        // A null tag clears the stored tag, so getQueryFlag turns false, but tagPreloading stays
        // as it was.
        summaryTag = tag
        if (tag != null) {
            tagPreloading = false
        }
    }

    /** 结果页可用预加载的标签时为 true */
    @JvmStatic
    fun getQueryFlag(): Boolean = summaryTag != null

    @JvmStatic
    fun shouldLoadRecommend(): Boolean = recommendLoading

    @JvmStatic
    fun setRecommendLoading(loading: Boolean) {
        recommendLoading = loading
    }

    /** 查询前：当前起终点带上所选日期并记入搜索历史 */
    @JvmStatic
    fun resetSearchParams() {
        // With no current pair and no history entry, nothing happens.
        val query = getKeywordQuery() ?: return
        query.departureDate = DateUtil.formatDate(calSelected, DATE_PATTERN)
        remember(query)
    }

    /** 把起终点放到查过的起终点的第一条，不重复 */
    private fun remember(query: KeywordQuery) {
        // Only the codes are compared, not the names. Example: with a history of [A→B, C→D],
        // remembering a new A→B object gives [new A→B, C→D].
        history.removeAll { it.departureCode == query.departureCode && it.arrivalCode == query.arrivalCode }
        history.add(0, query)
    }

    @JvmStatic
    fun buildTrainQuery(): TrainQuery {
        // With no current pair, both stations carry null names and codes; the date still comes
        // from calSelected.
        val query = getKeywordQuery()
        val from = Station()
        from.name = query?.departureName
        from.code = query?.departureCode
        val to = Station()
        to.name = query?.arrivalName
        to.code = query?.arrivalCode
        return TrainQuery(from, to, DateUtil.formatDate(calSelected, DATE_PATTERN))
    }

    /** 当前查询对应的车次查询条件 */
    @JvmStatic
    fun getTrainQuery(): TrainQuery = buildTrainQuery()

    /** 记录查询埋点：起终点、日期、学生票、高铁 */
    @JvmStatic
    fun doQuery(trainQuery: TrainQuery, logger: (Map<String, Any>) -> Unit) {
        // Null names or a null date are logged as "". The student and high-speed flags are passed
        // through as they are.
        val map = HashMap<String, Any>()
        map["from"] = trainQuery.from?.name ?: ""
        map["to"] = trainQuery.to?.name ?: ""
        map["date"] = trainQuery.date ?: ""
        map["student"] = trainQuery.isStudent
        map["gaotie"] = trainQuery.isGaotie
        logger(map)
    }
}
