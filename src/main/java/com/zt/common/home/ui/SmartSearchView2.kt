/*
 * A search box for a trip search, built as a ConstraintLayout compound view. It shows departure
 * and arrival stations, a date, a swap button, a search button and a horizontal strip of recent
 * searches. The station choices live in fromInfo and toInfo as JSON strings, and the date lives in
 * mTvDate.tag as a yyyy-MM-dd string. Those three values feed the preload request, the result-page
 * navigation and each saved history entry. History is kept in shared preferences as one JSON array
 * and is restored at construction. Every method first asks PatchDispatcher for a redirect under
 * its own index; if one exists, it gets the call and the body is skipped.
 */
package com.zt.common.home.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zt.base.crn.util.CRNUtil
import com.zt.base.helper.BaseActivityHelper
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.utils.DateUtil
import com.zt.base.utils.JsonTools
import com.zt.base.utils.JsonUtil
import com.zt.base.utils.PubFun
import com.zt.base.utils.StringUtil
import com.zt.base.utils.UmengEventUtil
import com.zt.common.R
import com.zt.common.home.data.SmartSearchHistoryModel
import com.zt.common.home.smart.SmartTripRequestPreLoader
import hotfix.patch.redirect.PatchDispatcher
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The ISearchViewUpdate methods let outside code push new stations, a new date or both. Each of
 * them ends by preloading with the updated state.
 */
class SmartSearchView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), ISearchViewUpdate {
    private lateinit var mHistoryRecyclerView: RecyclerView
    private lateinit var mTvRemoveHistory: TextView
    private lateinit var mTvFromStation: TextView
    private lateinit var mTvToStation: TextView
    private lateinit var mTvDate: TextView
    private lateinit var mTvSearch: TextView
    private lateinit var mIvTranslate: ImageView
    /**
     * Nullable, and looked up without a null check, so hideGuideInstructionView does nothing if
     * the layout lacks this view.
     */
    private var guideInstructionView: View? = null
    private lateinit var mHistoryGroup: Group
    private var historyAdapter: SmartHistoryAdapter? = null
    /**
     * 出发站信息，JSON 格式，含 areaId、name
     */
    private var fromInfo: String? = null
    /**
     * 到达站信息，JSON 格式，含 areaId、name
     */
    private var toInfo: String? = null
    /**
     * Recent searches, newest first, backing the history adapter. It is written back to
     * preferences in full after each save.
     */
    private val mHistoryModels = ArrayList<SmartSearchHistoryModel>()

    /**
     * Moves the current route and date to the front of the history, trims it to 20 entries,
     * refreshes the list and persists it. The fields are mapped as keyword = from name, province =
     * to name, city = formatted date, district = raw date tag, address = fromInfo and searchTime =
     * toInfo.
     */
    private fun saveSearchHistory() {
        if (PatchDispatcher.getRedirect("", 5) != null) {
            PatchDispatcher.getRedirect("", 5).dispatch(5, arrayOf<Any?>(), this)
            return
        }
        // The route key is the two station names joined, which matches keyword + province of a
        // stored entry.
        val current = mTvFromStation.text.toString() + mTvToStation.text.toString()
        val json = ZTSharePrefs.getInstance().getString(CHAR_HISTORY, null)
        // Dedupe only runs when both the stored JSON and the in-memory list are non-empty.
        if (StringUtil.strIsNotEmpty(json) && !PubFun.isEmpty(mHistoryModels)) {
            var deleted = false
            for (model in mHistoryModels) {
                val oldData = model.keyword + model.province
                // For example, take history [A→B on 05-01, A→B on 05-03] and a current date of
                // 05-03. The first match differs in date, so it is skipped. The second match is
                // removed, and the new entry later goes to the front.
                if (TextUtils.equals(current, oldData)) {
                    // 第一条同线路记录日期不同时跳过，继续找下一条
                    if (!deleted && model.district != mTvDate.tag) {
                        deleted = true
                        continue
                    }
                    mHistoryModels.remove(model)
                    // Breaking right after the removal stops the for-each loop from touching the
                    // list it just changed, and it means at most one old entry is dropped.
                    break
                }
            }
        }
        val model = SmartSearchHistoryModel().apply {
            keyword = mTvFromStation.text.toString()
            province = mTvToStation.text.toString()
            city = DateUtil.formatDate(mTvDate.tag?.toString(), "")
            district = mTvDate.tag?.toString()
            address = fromInfo
            searchTime = toInfo
        }
        mHistoryModels.add(0, model)
        // Only one entry is removed per save, so the cap of 20 holds only as long as the list had
        // at most 20 entries before the insert.
        if (mHistoryModels.size > 20) {
            mHistoryModels.removeAt(mHistoryModels.size - 1)
        }
        mHistoryGroup.visibility = View.VISIBLE
        historyAdapter?.notifyDataSetChanged()
        // The whole list is committed again, replacing the stored array under CHAR_HISTORY.
        JsonUtil.toJsonArray(mHistoryModels)?.let {
            ZTSharePrefs.getInstance().commitData(CHAR_HISTORY, it.toString())
        }
    }


    /**
     * Sends the current stations and date tag to SmartTripRequestPreLoader ahead of a search. It
     * is called after every change to the stations or date.
     */
    private fun preloadSmartTrip() {
        if (PatchDispatcher.getRedirect("", 13) != null) {
            PatchDispatcher.getRedirect("", 13).dispatch(13, arrayOf<Any?>(), this)
            return
        }
        val jsonObject = JSONObject()
        jsonObject["fromInfo"] = fromInfo
        jsonObject["toInfo"] = toInfo
        jsonObject["departDate"] = mTvDate.tag
        SmartTripRequestPreLoader.preload(jsonObject)
    }

    /**
     * Fills mHistoryModels from preferences and attaches the adapter. It then sets the initial
     * form state, either from the newest entry or as blank stations with today's date, and wires
     * history item clicks. It needs initView to have run first.
     */
    private fun loadHistory() {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            PatchDispatcher.getRedirect("", 6).dispatch(6, arrayOf<Any?>(), this)
            return
        }
        val json = ZTSharePrefs.getInstance().getString(CHAR_HISTORY, null)
        // With no stored history, the stations are reset to blank JSON so that fromInfo and toInfo
        // are never null afterwards.
        if (StringUtil.emptyOrNull(json)) {
            mHistoryGroup.visibility = View.GONE
            resetStations()
        } else {
            val tempList: List<SmartSearchHistoryModel> = JsonUtil.toList(json, SmartSearchHistoryModel::class.java)
            mHistoryModels.addAll(tempList)
        }
        historyAdapter = SmartHistoryAdapter(mHistoryModels)
        mHistoryRecyclerView.adapter = historyAdapter
        // The list can still be empty after parsing an empty array. In that case today's date is
        // set, and updateDate also triggers a preload.
        if (PubFun.isEmpty(mHistoryModels)) {
            mHistoryGroup.visibility = View.GONE
            updateDate(Date())
        } else {
            mHistoryGroup.visibility = View.VISIBLE
            // The newest entry restores both the display names and the JSON station info. Inside
            // apply, toInfo and fromInfo still refer to this view's fields, and searchTime,
            // address, keyword and province refer to the entry.
            mHistoryModels[0].apply {
                toInfo = searchTime
                fromInfo = address
                mTvFromStation.text = keyword
                mTvToStation.text = province
                // Logs one trace per stored entry with a 1-based index, for example indexes 1, 2
                // and 3 for three entries.
                mHistoryModels.forEachIndexed { index: Int, model: SmartSearchHistoryModel ->
                    UmengEventUtil.logTrace("", hashMapOf<String, Any>("index" to "" + (index + 1)))
                }

                //历史数据的日期已过时，自动改为当前时间
                val diff = DateUtil.getDayDiff(DateUtil.getCurrentCalendar(),
                        DateUtil.strToCalendar(this.district))
                // A negative day difference is treated as a past date, as the comment above says,
                // and is replaced with today. Otherwise the stored raw date becomes both the tag
                // and the formatted text.
                if (diff < 0) {
                    updateDate(Date())
                } else {
                    mTvDate.text = DateUtil.formatDate(mHistoryModels[0].district, "")
                    mTvDate.tag = mHistoryModels[0].district
                }
            }

        }
        historyAdapter?.apply {
            onItemClickListener = object : SmartHistoryAdapter.OnItemClickListener {
                // Fills the form from the tapped entry and searches at once. searchTrip saves the
                // history again, so the tapped route moves to the front.
                override fun onItemClick(position: Int, info: SmartSearchHistoryModel) {
                    if (PatchDispatcher.getRedirect("", 1) != null) {
                        PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(position, info), this)
                        return
                    }
                    val diff = DateUtil.getDayDiff(DateUtil.getCurrentCalendar(),
                            DateUtil.strToCalendar(info.district))
                    // The same past-date rule as the initial restore: an expired date is replaced
                    // with today before the search runs.
                    if (diff < 0) {
                        updateDate(Date())
                    } else {
                        mTvDate.text = DateUtil.formatDate(info.district, "")
                        mTvDate.tag = info.district
                    }
                    mTvFromStation.text = info.keyword
                    mTvToStation.text = info.province
                    fromInfo = info.address
                    toInfo = info.searchTime
                    searchTrip()
                    // The position is logged 1-based, so the first item logs "1".
                    UmengEventUtil.logTrace("", hashMapOf<String, Any>("index" to "" + (position + 1)))
                }
            }
        }
    }

    /**
     * Sets both stations to a JSON object whose areaId and name are both blank, and clears both
     * station texts.
     */
    private fun resetStations() {
        if (PatchDispatcher.getRedirect("", 7) != null) {
            PatchDispatcher.getRedirect("", 7).dispatch(7, arrayOf<Any?>(), this)
            return
        }
        fromInfo = JSON.toJSONString(JSONObject().apply {
            this["areaId"] = ""
            this["name"] = ""
        })
        mTvFromStation.text = ""
        toInfo = JSON.toJSONString(JSONObject().apply {
            this["areaId"] = ""
            this["name"] = ""
        })
        mTvToStation.text = ""
    }

    private fun openDatePicker() {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, arrayOf<Any?>(), this)
            return
        }
        // Assumes the view's context is an Activity, because the cast throws otherwise. The
        // current date tag is passed as the starting selection.
        BaseActivityHelper.switchDatePickActivity(context as Activity,
                mTvDate.tag?.toString(), 180, null)
    }

    /**
     * Empties the list and the stored value and hides the history group. No adapter notification
     * is made here.
     */
    private fun clearHistory() {
        if (PatchDispatcher.getRedirect("", 8) != null) {
            PatchDispatcher.getRedirect("", 8).dispatch(8, arrayOf<Any?>(), this)
            return
        }
        mHistoryModels.clear()
        ZTSharePrefs.getInstance().commitData(CHAR_HISTORY, null)
        mHistoryGroup.visibility = View.GONE
    }

    /**
     * Plays a 400 ms swap animation, then swaps the names and station info once it ends, and
     * preloads with the swapped route.
     */
    private fun swapStations() {
        if (PatchDispatcher.getRedirect("", 9) != null) {
            PatchDispatcher.getRedirect("", 9).dispatch(9, arrayOf<Any?>(), this)
            return
        }
        // The swap icon rotates from 90 to 270 degrees, a half turn, over the same 400 ms as the
        // slides.
        val objectAnimiator = ObjectAnimator.ofFloat(mIvTranslate, "rotation", 90f, 270f)
        objectAnimiator.setDuration(400)
        objectAnimiator.start()

        // The departure text slides by the gap between the two right edges. For example, right
        // edges of 300 and 900 move it +600 px.
        val swapStationAnim1 = TranslateAnimation(0f,
                (mTvToStation.right - mTvFromStation.right).toFloat(),
                0f, 0f)
        // The arrival text slides by the gap between the left edges. For example, left edges of
        // 100 and 700 move it −600 px, so the two texts trade places.
        val swapStationAnim2 = TranslateAnimation(0f,
                (mTvFromStation.left - mTvToStation.left).toFloat(),
                0f, 0f)
        swapStationAnim1.duration = 400
        swapStationAnim2.duration = 400
        // fillAfter keeps both texts drawn at their end positions until the listener swaps the
        // content and clears the animations. This avoids a flash of the old order.
        swapStationAnim1.fillAfter = true
        swapStationAnim2.fillAfter = true
        //监听动画过程
        swapStationAnim2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                if (PatchDispatcher.getRedirect("", 2) != null) {
                    PatchDispatcher.getRedirect("", 2).dispatch(2, arrayOf<Any?>(animation), this)
                    return
                }
                val tempStation = mTvFromStation.text.toString()
                mTvFromStation.text = mTvToStation.text.toString()
                mTvToStation.text = tempStation
                val tempHidden = fromInfo
                fromInfo = toInfo
                toInfo = tempHidden
                // Clearing the animations puts both views back in their laid-out spots, now
                // showing the swapped text.
                mTvFromStation.clearAnimation()
                mTvToStation.clearAnimation()
                preloadSmartTrip()

            }

            override fun onAnimationRepeat(animation: Animation?) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(animation), this)
                }
            }

            override fun onAnimationStart(animation: Animation?) {
                if (PatchDispatcher.getRedirect("", 3) != null) {
                    PatchDispatcher.getRedirect("", 3).dispatch(3, arrayOf<Any?>(animation), this)
                }
            }
        })
        mTvFromStation.startAnimation(swapStationAnim1)
        mTvToStation.startAnimation(swapStationAnim2)
    }

    /**
     * Opens the result page with the current stations and date tag, then records the search in
     * history. The save runs after navigation and reads the names from the TextViews.
     */
    private fun searchTrip() {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            PatchDispatcher.getRedirect("", 3).dispatch(3, arrayOf<Any?>(), this)
            return
        }
        val jsonObject = JSONObject()
        jsonObject["fromInfo"] = fromInfo
        jsonObject["toInfo"] = toInfo
        jsonObject["departDate"] = mTvDate.tag
        // The request object is also logged, converted to a map.
        UmengEventUtil.logTrace("", JsonTools.convertJson2Map(jsonObject))
        val rnUri = "/rn_smartTrip/_crn_config?CRNType=1&reuseInstance=1&CRNModuleName=SmartTrip&initialPage=SearchResult"
        CRNUtil.switchCRNPage(context, rnUri, jsonObject)
        saveSearchHistory()
    }

    /**
     * Binds child views and their click handlers and sets up the history list. It must run after
     * inflation and before anything touches the lateinit fields.
     */
    private fun initView() {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(), this)
            return
        }
        guideInstructionView = findViewById(R.id.guide_instruction_view)
        mTvFromStation = findViewById(R.id.start_station_tv)
        mTvFromStation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(v), this)
                    return
                }
                // Tapping the departure side sends only the current arrival info and passes null
                // for departure. The arrival taps below do the reverse.
                openStationSearch(null, toInfo)
            }
        })
        // The suffix label next to the departure station opens the same station search as the
        // station text.
        findViewById<View>(R.id.start_suffix_station_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(v), this)
                    return
                }
                openStationSearch(null, toInfo)
            }
        })
        mTvToStation = findViewById(R.id.end_station_tv)
        mTvToStation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(v), this)
                    return
                }
                openStationSearch(fromInfo, null)
            }
        })
        findViewById<View>(R.id.end_suffix_station_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(v), this)
                    return
                }
                openStationSearch(fromInfo, null)
            }
        })
        mTvDate = findViewById(R.id.end_date_tv)
        mTvDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(v), this)
                    return
                }
                openDatePicker()
            }
        })
        mTvSearch = findViewById(R.id.smart_case_search_tv)
        mTvSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(v), this)
                    return
                }
                searchTrip()
            }
        })
        mIvTranslate = findViewById(R.id.station_translate_iv)
        mIvTranslate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(v), this)
                    return
                }
                swapStations()
            }
        })
        mHistoryRecyclerView = findViewById(R.id.smart_case_history_rv)
        mTvRemoveHistory = findViewById(R.id.smart_case_remove_history_tv)
        mTvRemoveHistory.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(v), this)
                    return
                }
                clearHistory()
            }
        })
        mHistoryGroup = findViewById(R.id.smart_case_history_group)
        // History scrolls horizontally. Nested scrolling is off so it does not hand scroll events
        // to a scrolling parent.
        mHistoryRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mHistoryRecyclerView.setHasFixedSize(true)
        mHistoryRecyclerView.isNestedScrollingEnabled = false
    }

    override fun hideGuideInstructionView() {
        if (PatchDispatcher.getRedirect("", 14) != null) {
            PatchDispatcher.getRedirect("", 14).dispatch(14, arrayOf<Any?>(), this)
            return
        }
        guideInstructionView?.visibility = View.GONE
    }

    /**
     * Stores the date as a yyyy-MM-dd string in the tag and shows a formatted version. The tag is
     * the value used by the preload, the search and the history.
     */
    override fun updateDate(date: Date) {
        if (PatchDispatcher.getRedirect("", 11) != null) {
            PatchDispatcher.getRedirect("", 11).dispatch(11, arrayOf<Any?>(date), this)
            return
        }
        val format = SimpleDateFormat("yyyy-MM-dd")
        val strNew = format.format(date)
        mTvDate.tag = strNew
        mTvDate.text = DateUtil.formatDate(strNew, "")

        preloadSmartTrip()
    }

    /**
     * Both info fields are assigned before parsing. If either string is null or malformed, the
     * exception is swallowed, the station texts stay as they were, and the preload still runs with
     * the new strings.
     */
    override fun updateSearchInfo(fromInfo: String?, toInfo: String?) {
        if (PatchDispatcher.getRedirect("", 4) != null) {
            PatchDispatcher.getRedirect("", 4).dispatch(4, arrayOf<Any?>(fromInfo, toInfo), this)
            return
        }
        try {
            this.fromInfo = fromInfo
            this.toInfo = toInfo
            val fromJson = org.json.JSONObject(fromInfo)
            val toJson = org.json.JSONObject(toInfo)
            mTvFromStation.text = fromJson.optString("name")
            mTvToStation.text = toJson.optString("name")
        } catch (e: Exception) {
        }

        preloadSmartTrip()

    }

    /**
     * The same as updateSearchInfo, plus the date. Because the date is set after parsing, a parse
     * failure also leaves the old date in place.
     */
    override fun updateSearchInfoAndDate(fromInfo: String?, toInfo: String?, date: Date) {
        if (PatchDispatcher.getRedirect("", 12) != null) {
            PatchDispatcher.getRedirect("", 12).dispatch(12, arrayOf<Any?>(fromInfo, toInfo, date), this)
            return
        }
        try {
            this.fromInfo = fromInfo
            this.toInfo = toInfo
            val fromJson = org.json.JSONObject(fromInfo)
            val toJson = org.json.JSONObject(toInfo)
            mTvFromStation.text = fromJson.optString("name")
            mTvToStation.text = toJson.optString("name")
            val format = SimpleDateFormat("yyyy-MM-dd")
            val strNew = format.format(date)
            mTvDate.tag = strNew
            mTvDate.text = DateUtil.formatDate(strNew, "")
        } catch (e: Exception) {
        }
        preloadSmartTrip()

    }

    /**
     * Opens the station search page with the given info. One side is passed as null to show which
     * station is being chosen.
     */
    private fun openStationSearch(fromInfo: String?, toInfo: String?) {
        if (PatchDispatcher.getRedirect("", 10) != null) {
            PatchDispatcher.getRedirect("", 10).dispatch(10, arrayOf<Any?>(fromInfo, toInfo), this)
            return
        }
        val jsonObject = JSONObject()
        jsonObject["fromInfo"] = fromInfo
        jsonObject["toInfo"] = toInfo
        val jsonStr = jsonObject.toString()
        val rnUri = "/rn_smartTrip/_crn_config?CRNType=1&reuseInstance=1&CRNModuleName=SmartTrip&initialPage=Search&fromPage=home_smartTrip"
        CRNUtil.switchCRNPage(context, rnUri, jsonObject);
    }

    companion object {
        /**
         * The preferences key under which the history array is stored.
         */
        private const val CHAR_HISTORY = "key_smart_search_history"
    }

    /**
     * Order matters. Inflation must come before initView looks up children, and initView must come
     * before loadHistory uses those views. The final preload uses whatever state loadHistory
     * restored.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_smart_search2, this, true)
        initView()
        loadHistory()
        preloadSmartTrip()
    }
}
