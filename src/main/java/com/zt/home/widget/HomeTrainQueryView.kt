/*
 * Drives the home-screen train query card: it inflates one of two layouts, binds the city
 * switcher, date row, high-speed and student checkboxes, search button and a mixed list of
 * search-history and recommended-train rows, and keeps every query value in HomeQueryManager
 * rather than in its own fields. The host calls initView(fragment) first to attach click handlers,
 * then fillQueryView and onPageShow to fill the card. Picker screens report back through
 * onActivityResult. Every city or date change re-renders from HomeQueryManager and restarts the
 * summary-tag preload. History rows carry no view tag and are rebuilt on each refresh, while
 * recommended rows carry a string tag so they survive rebuilds and are not added twice.
 */
package com.zt.home.widget

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zt.base.BaseFragment
import com.zt.base.business.ServiceCallback
import com.zt.base.business.TZError
import com.zt.base.calender.ChineseCalendar
import com.zt.base.config.ZTConfig
import com.zt.base.config.ZTConfigManager
import com.zt.base.db.TrainDBUtil
import com.zt.base.helper.BaseActivityHelper
import com.zt.base.helper.SharedPreferencesHelper
import com.zt.base.helper.ZTABHelper
import com.zt.base.helper.ZTABWrapper
import com.zt.base.log.ZTUBTLogUtil
import com.zt.train6.model.KeywordQuery
import com.zt.base.model.train6.TrainQuery
import com.zt.base.uc.OnSelectDialogListener
import com.zt.base.utils.AppUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BaseBusinessUtil
import com.zt.base.utils.DateUtil
import com.zt.base.utils.JsonTools
import com.zt.base.utils.JsonUtil
import com.zt.base.utils.PubFun
import com.zt.base.utils.SYLog
import com.zt.base.utils.SkinChangeUtil
import com.zt.base.utils.UmengEventUtil
import com.zt.base.widget.CheckableImageView
import com.zt.base.widget.SimpleAnimatorListener
import com.zt.base.widget.SizeObserverLinearLayout
import com.zt.base.widget.TrainCitySelectTitleView
import com.zt.base.widget.ZTTextView
import com.zt.common.home.goanyway.HomeGoAnyWayView
import com.zt.common.home.query.Guide12306View
import com.zt.common.notice.NoticeChannel
import com.zt.common.notice.NoticeManager
import com.zt.train.R
import com.zt.train.helper.TrainQueryLauncher
import com.zt.train.helper.TrainRouteParams
import com.zt.train.helper.TrainSearchExecutor
import com.zt.train.helper.TrainSearchHistory
import com.zt.train.model.HighFrequencyTrain
import com.zt.train.model.HomeRecommendTrainResult
import com.zt.train.model.QuerySummaryTag
import framework.core.service.api.HomeRecommendService
import framework.core.service.api.TrafficTabsPreloader
import framework.core.ui.anim.CardMaskHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 首页火车票查询卡片：起终点、日期、高铁/学生票选项、搜索按钮、高频车推荐与搜索历史。
 * 查询状态保存在 [HomeQueryManager]。
 */
class HomeTrainQueryView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "HomeTrainQueryView"
    }

    /**
     * Set only by initView. History long-press, search tracing and recommend clicks read it, so
     * initView must run before the user can reach those rows.
     */
    private lateinit var fragment: BaseFragment
    /**
     * Counts student-hint slide-in animations. Nothing in this class resets it, so after three
     * runs later calls only hide the hint.
     */
    private var studentHintCount = 0
    /**
     * Read once at construction. It picks the v2 layout and, further down, whether the
     * clear-history text button replaces the inline clear-all row and whether holiday text
     * replaces the weekday.
     */
    private var newHomeHeadType = ZTABWrapper.isHTBC()

    /**
     * Overlay shown only in the V3 home style; observeCardSize keeps its height tied to the card's
     * height.
     */
    private lateinit var cardMaskView: View
    private lateinit var layQueryCard: SizeObserverLinearLayout
    private lateinit var noticeContainer: FrameLayout
    private lateinit var layCitySelect: TrainCitySelectTitleView
    private lateinit var layDateChoose: LinearLayout
    private lateinit var txtChooseFromDate: ZTTextView
    private lateinit var txtChooseFromWeek: ZTTextView
    private lateinit var tvHolidayDes: ZTTextView
    private lateinit var layoutHomeStudentHint: LinearLayout
    private lateinit var layoutGaotie: LinearLayout
    private lateinit var checkGaotie: CheckableImageView
    private lateinit var layoutStudent: LinearLayout
    private lateinit var checkStudent: CheckableImageView
    private lateinit var btnSearch: ZTTextView
    private lateinit var layHistory: LinearLayout
    private lateinit var tvClearHistory: TextView
    private lateinit var homeGoAnyWayView: HomeGoAnyWayView
    private lateinit var guide12306View: Guide12306View
    private lateinit var divider: View

    init {
        // The layout is chosen by newHomeHeadType before initViews runs, so both layouts must
        // define every id looked up there.
        LayoutInflater.from(context).inflate(
                if (newHomeHeadType) R.layout.view_home_train_query_v2
                else R.layout.view_home_train_query, this
        )
        initViews()
    }

    /**
     * Caches child views from whichever layout was inflated; a missing id fails here at
     * construction rather than later.
     */
    private fun initViews() {
        cardMaskView = findViewById(R.id.card_mask_view)
        layQueryCard = findViewById(R.id.layQueryCard)
        noticeContainer = findViewById(R.id.notice_container)
        layCitySelect = findViewById(R.id.layCitySelect)
        layDateChoose = findViewById(R.id.layDateChoose)
        txtChooseFromDate = findViewById(R.id.txtChooseFromDate)
        txtChooseFromWeek = findViewById(R.id.txtChooseFromWeek)
        tvHolidayDes = findViewById(R.id.tv_holiday_des)
        layoutHomeStudentHint = findViewById(R.id.layout_home_student_hint)
        layoutGaotie = findViewById(R.id.layout_gaotie)
        checkGaotie = findViewById(R.id.checkGaotie)
        layoutStudent = findViewById(R.id.layout_student)
        checkStudent = findViewById(R.id.checkStudent)
        btnSearch = findViewById(R.id.btnSearch)
        layHistory = findViewById(R.id.layHistory)
        tvClearHistory = findViewById(R.id.tvClearHistory)
        homeGoAnyWayView = findViewById(R.id.home_go_anyway_view)
        guide12306View = findViewById(R.id.view_home_train_login_guide)
        divider = findViewById(R.id.search_divider_line)
    }

    // ── 初始化入口 ──

    /** 绑定 fragment，设置卡片样式并绑定各控件的点击事件 */
    fun initView(fragment: BaseFragment) {
        // Stored before any listener is attached because the listeners below close over it.
        this.fragment = fragment
        // V3 styling: shadowed card, mask overlay and bold text. The head type then chooses the
        // divider and the weekday text size and weight.
        if (ZTABHelper.isNewHomeV3()) {
            // In V3 the standalone clear button is offered only with the new head type; the old
            // head type gets an inline clear-all row from refreshHistoryList instead.
            tvClearHistory.visibility = if (newHomeHeadType) View.VISIBLE else View.GONE
            tvClearHistory.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    trackUmengEvent("HOME_history_clear")
                    removeStaleHistoryViews()
                }
            })
            cardMaskView.visibility = View.VISIBLE
            CardMaskHelper.attach(cardMaskView)
            layQueryCard.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_home_card_shadow))
            layQueryCard.setPadding(AppViewUtil.dp2px(10), AppViewUtil.dp2px(0), AppViewUtil.dp2px(10), AppViewUtil.dp2px(20))
            layCitySelect.setBold()
            txtChooseFromDate.setFitBold(true)
            if (newHomeHeadType) {
                divider.visibility = View.GONE
                txtChooseFromWeek.setFitBold(false)
                txtChooseFromWeek.setTextSize(14f)
            } else {
                divider.visibility = View.VISIBLE
                txtChooseFromWeek.setFitBold(true)
                txtChooseFromWeek.setTextSize(16f)
            }
            btnSearch.setBackground(resources.getDrawable(R.drawable.bg_main_color_ripple_four_oval_45))
            // The button label comes from remote config, so the layout's own text is replaced
            // whenever this V3 branch runs.
            val searchBtnText = ZTConfigManager.getConfig("train_home_search_module", "searchButtonText", String::class.java, "")
            btnSearch.setText(searchBtnText)
            btnSearch.setFitBold(true)
            btnSearch.setTextSize(20f)
        } else {
            cardMaskView.visibility = View.GONE
        }

        // 城市切换器
        layCitySelect.setCityDescVisiable(View.GONE)
        // Both city listeners open the same picker with request code 4116; the boolean tells it
        // whether the departure or the arrival side is being chosen.
        layCitySelect.changeExchangeBtn(R.drawable.icon_city_change)
        layCitySelect.setDepartListener(object : OnClickListener {
            override fun onClick(v: View?) {
                trackUmengEvent("HOME_departure_city")
                TrainQueryLauncher.selectCity(fragment, HomeQueryManager.getKeywordQuery(), true, 4116)
            }
        })
        layCitySelect.setArriverListener(object : OnClickListener {
            override fun onClick(v: View?) {
                trackUmengEvent("HOME_arrival_city")
                TrainQueryLauncher.selectCity(fragment, HomeQueryManager.getKeywordQuery(), false, 4116)
            }
        })
        layCitySelect.setOnAnimationEndListener(object : AppViewUtil.BaseAnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                // Fired when the swap animation starts, so the manager learns of the pending swap
                // before the views are redrawn.
                HomeQueryManager.notifyStationChanging()
                trackUmengEvent("HOME_change_station")
            }

            override fun onAnimationEnd(animation: Animation) {
                // A zero delay still defers the redraw and preload to a later main-loop message,
                // after the animation-end callback has returned.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        refreshCitySelect()
                        preloadSummaryTags()
                    }
                }, 0)
            }
        })
        layCitySelect.buildListener()

        // 日期选择
        layDateChoose.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The picker opens on the currently selected date; its result arrives in
                // onActivityResult under DATE_PICK.
                BaseActivityHelper.SwitchDatePickActivity(fragment, HomeQueryManager.getSelectedDate())
                trackUmengEvent("HOME_departure_time")
            }
        })

        // 高铁 + 学生票
        layoutGaotie.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Toggles against the current state. The event is logged only when the box ends up
                // checked, so unchecking is not tracked.
                val checked = !checkGaotie.isChecked()
                updateHighWayCheckView(checked)
                if (checkGaotie.isChecked()) {
                    trackUmengEvent("HOME_seach_gdc")
                }
            }
        })
        layoutStudent.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                updateStudentCheckView(!checkStudent.isChecked())
            }
        })

        // 搜索
        SkinChangeUtil.changeSearchBtn(btnSearch)
        btnSearch.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // An invalid query starts no search and no executor run, but the two tracking
                // calls below still fire on every tap.
                if (HomeQueryManager.isQueryValid()) {
                    doSearch()
                    // Executor failures are logged and swallowed so the search already launched by
                    // doSearch and the click tracking are unaffected.
                    try {
                        TrainSearchExecutor.execute()
                    } catch (e: Exception) {
                        SYLog.error(e)
                    }
                }
                trackUmengEvent("TEST_umeng_upgrade")
                ZTUBTLogUtil.logTrace("ZnHome_search_click")
            }
        })
    }

    // ── 数据填充 ──

    /** 刷新搜索历史、日期、起终点、公告、学生票提示 */
    fun fillQueryView() {
        // History runs first because it rebuilds the history rows; date, cities, notices and the
        // student hint are then redrawn from HomeQueryManager.
        refreshHistoryList()
        refreshDateDisplay()
        refreshCitySelect()
        loadNotice()
        animateStudentHint()
    }

    private fun refreshCitySelect() {
        // With no current keyword query the city switcher keeps whatever it showed before.
        val query = HomeQueryManager.getKeywordQuery() ?: return
        layCitySelect.resetView(query.departureShowName, query.arrivalShowName)
    }

    /** 页面展示时刷新日期、监听卡片尺寸、拉取推荐车次并加载附加模块 */
    fun onPageShow() {
        // Unlike fillQueryView this does not rebuild history; it reapplies the date, watches card
        // size and fetches recommendations plus the two extra modules.
        refreshDateDisplay()
        observeCardSize()
        getTrainsFromBIRecommend()
        homeGoAnyWayView.loadData()
        guide12306View.loadData()
    }

    /** 拉取推荐的高频车次 */
    private fun getTrainsFromBIRecommend() {
        // The manager's flag gates the network call; doSearch sets it to true again after each
        // search.
        if (!HomeQueryManager.shouldLoadRecommend()) {
            return
        }
        HomeRecommendService.getInstance().fetchRecommend(object : ServiceCallback<HomeRecommendTrainResult>() {
            override fun onSuccess(result: HomeRecommendTrainResult) {
                showRecommendTrains(result)
            }
            override fun onError(error: TZError) {}
        })
        HomeQueryManager.setRecommendLoading(false)
    }

    private fun showRecommendTrains(result: HomeRecommendTrainResult) {
        // A null or empty list leaves the history area untouched, and fetch errors are ignored the
        // same way.
        if (PubFun.isEmpty(result.recommendList)) return
        val len = result.recommendList!!.size
        for (i in 0 until len) {
            val train = result.recommendList!![i]
            // The tag key is built from departure, arrival and train number, e.g. stations A and B
            // with train G1 give "recommend:A-B-G1", and it is used only for de-duplication.
            val id = String.format("recommend:%s-%s-%s", train.departureStation, train.arrivalStation, train.trainNo)
            var isExist = false
            val childCount = layHistory.getChildCount()
            // Scans the current rows for a view tag equal to this key; a match means this train is
            // already shown, so nothing is added for it.
            for (j in 0 until childCount) {
                if (id == layHistory.getChildAt(j).getTag()) {
                    isExist = true
                    break
                }
            }
            if (!isExist) {
                trackUmengEvent(String.format(Locale.getDefault(), "homeTrain_recm_%d_show", i + 1))
                val child = createRecommendView(train, id, i)
                // Each new row goes to the top, so for a list [t1, t2] the final order is t2 above
                // t1, with history rows below both.
                layHistory.addView(child, 0)
                layHistory.setVisibility(View.VISIBLE)
                if (newHomeHeadType) tvClearHistory.visibility = View.VISIBLE
                trackUmengEvent(String.format(Locale.getDefault(), "homeTrain_recm_%d_show", i + 1))
            }
        }
    }

    /** 监听所选日期，刷新日期文本与节假日标签 */
    @SuppressLint("")
    private fun refreshDateDisplay() {
        // The label update runs inside the manager's date callback, so it reflects the manager's
        // Calendar rather than a value read here.
        HomeQueryManager.observeDate { calSelected: Calendar ->
            txtChooseFromDate.setText((calSelected.get(Calendar.MONTH) + 1).toString() + "" + calSelected.get(Calendar.DAY_OF_MONTH).toString() + "")
            txtChooseFromWeek.setText(DateUtil.getWeek(DateUtil.formatDate(calSelected, "yyyy-MM-dd")))

            val chineseCalendar = ChineseCalendar.getNewIntance(calSelected)
            val holiday = chineseCalendar.getHolidayStr()
            // No holiday hides the label. The new head type shows the holiday in place of the
            // weekday, and the old one shows it in the separate label.
            if (TextUtils.isEmpty(holiday)) {
                tvHolidayDes.setVisibility(View.GONE)
            } else if (newHomeHeadType) {
                tvHolidayDes.setVisibility(View.GONE)
                txtChooseFromWeek.setText(holiday)
            } else {
                tvHolidayDes.setVisibility(View.VISIBLE)
                tvHolidayDes.setText(holiday)
            }
        }
    }

    /** 监听 layQueryCard 尺寸，调整遮罩高度 */
    private fun observeCardSize() {
        // Only the V3 style shows the mask, so only it needs size tracking.
        if (!ZTABHelper.isNewHomeV3()) return
        layQueryCard.setOnSizeChangedListener(object : SizeObserverLinearLayout.OnSizeChangedListener {
            override fun onSizeChanged(w: Int, h: Int) {
                val lp = cardMaskView.getLayoutParams() as FrameLayout.LayoutParams
                // The mask stays 120dp shorter than the card; e.g. a 900px card at density 3 gives
                // 900 − 360 = 540px.
                lp.height = h - AppUtil.dip2px(context, 120.0)
                SYLog.d(TAG, "height is " + layQueryCard.getMeasuredHeight())
                cardMaskView.setLayoutParams(lp)
            }
        })
    }

    private fun refreshHistoryList() {
        // 移除无 tag 的历史条目，推荐条目带 tag 会保留
        var index = 0
        while (index < layHistory.childCount) {
            val child = layHistory.getChildAt(index)
            if (child.getTag() == null) {
                layHistory.removeViewAt(index)
                index--
            }
            index++
        }

        // The entry at index 0 is always skipped, so at least two stored entries are needed before
        // any history row appears.
        val histories = TrainSearchHistory.getHistory()
        val addedHistories = ArrayList<String>(histories.size)
        if (histories.size > 1) {
            for (i in 0 until histories.size) {
                if (i == 0) continue
                val history = histories[i]
                val departures = history.getDepartureShowName()
                val arrivals = history.getArrivalShowName()
                // De-duplicates on the concatenated display names, so two entries with the same
                // departure and arrival names show once, using the first one found.
                if (!addedHistories.contains(departures + arrivals)) {
                    val child = createHistoryView(departures, arrivals, i, history)
                    layHistory.addView(child)
                    addedHistories.add(departures + arrivals)
                }
            }
            // The old head type appends an inline clear-all row after the history rows; the new
            // head type shows the separate clear button instead.
            if (!newHomeHeadType) {
                val child = createClearAllView()
                layHistory.addView(child)
                tvClearHistory.visibility = View.GONE
            } else {
                tvClearHistory.visibility = View.VISIBLE
            }
            layHistory.visibility = View.VISIBLE
        } else {
            // With fewer than two entries the whole area is hidden, even if recommended rows
            // remain in it.
            layHistory.visibility = View.GONE
            tvClearHistory.visibility = View.GONE
        }
    }

    // ── 学生票提示动画 ──

    private fun animateStudentHint() {
        // The hint is used only with the old head type and only while today falls in the
        // student-ticket period.
        if (newHomeHeadType) return
        if (!DateUtil.isInStudentTicketRange(Calendar.getInstance())) return

        // After three slide-ins the hint is hidden one second later and the chain stops.
        if (studentHintCount >= 3) {
            layoutHomeStudentHint.postDelayed(object : Runnable {
                override fun run() {
                    layoutHomeStudentHint.visibility = View.GONE
                }
            }, 1000)
        } else {
            studentHintCount++
            layoutHomeStudentHint.postDelayed(object : Runnable {
                override fun run() {
                    layoutHomeStudentHint.visibility = View.VISIBLE
                    // Each run starts 16dp below its resting place and slides up to zero over
                    // 800ms, one second after being scheduled.
                    layoutHomeStudentHint.setTranslationY(AppViewUtil.dp2px(16).toFloat())
                    layoutHomeStudentHint.animate().translationY(0f)
                            .setListener(object : SimpleAnimatorListener() {
                                override fun onAnimationEnd(animation: Animator) {
                                    // Chains the next run from the animation's end, so the three
                                    // runs play one after another rather than overlapping.
                                    animateStudentHint()
                                }
                            })
                            .setDuration(800)
                            .start()
                }
            }, 1000)
        }
    }

    // ── 启动参数填充 ──

    /** 根据 Bundle 填充起终点、日期与选项 */
    fun fillQueryViewByBundle(bundle: Bundle) {
        val fromName = bundle.getString("fromName")
        val fromCode = bundle.getString("fromCode")
        val toName = bundle.getString("toName")
        val toCode = bundle.getString("toCode")
        val date = bundle.getString("date")
        // Flags arrive as ints where only 1 means true; a missing key defaults to 0, which is
        // false.
        val isStudent = bundle.getInt("isStudent", 0) == 1
        val isHighWay = bundle.getInt("highWay", 0) == 1

        val fromStation = TrainDBUtil.getInstance().getTrainStation(fromName, fromCode)
        val toStation = TrainDBUtil.getInstance().getTrainStation(toName, toCode)
        // If either station can't be resolved, nothing is applied: stations, date and checkbox
        // states all stay as they were.
        if (fromStation == null || toStation == null) return
        HomeQueryManager.setStationsAndDate(fromStation, toStation, date)
        refreshCitySelect()

        // The date string must be yyyy-MM-dd. If it is empty or fails to parse, the stored
        // selectTime is left unchanged.
        if (!TextUtils.isEmpty(date)) {
            val calDate = DateUtil.strToCalendar(date, "yyyy-MM-dd")
            if (calDate != null) {
                SharedPreferencesHelper.setLong("selectTime", calDate.getTimeInMillis())
                refreshDateDisplay()
            }
        }
        updateStudentCheckView(isStudent)
        updateHighWayCheckView(isHighWay)
    }

    fun updateHighWayCheckView(isSelect: Boolean) {
        checkGaotie.setChecked(isSelect)
    }

    fun updateStudentCheckView(isStudent: Boolean) {
        checkStudent.setChecked(isStudent)
    }

    // ── Activity 回调 ──

    /** 处理城市/日期选择返回 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled pickers and missing intents are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            4116 -> {
                val bundle = data.getExtras()
                var keywordQuery: KeywordQuery? = null
                // A Flutter picker returns a map under this key, converted to KeywordQuery through
                // JSON; a failed conversion leaves the query null.
                val data2 = data.getExtras()!!.getSerializable("_flutter_result_")
                if (data2 != null) {
                    try {
                        keywordQuery = JsonUtil.toObject(JsonTools.map2Json(data2 as Map<*, *>), KeywordQuery::class.java)
                    } catch (ignored: Exception) {
                    }
                } else {
                    // Without the Flutter map, the picker's Serializable "result" extra is used.
                    keywordQuery = bundle?.getSerializable("result") as KeywordQuery?
                }
                // The manager decides whether the picked query is applied; only then are the
                // cities redrawn and tags preloaded.
                if (HomeQueryManager.canAddHistory(keywordQuery)) {
                    HomeQueryManager.addHistory(keywordQuery)
                    refreshCitySelect()
                    preloadSummaryTags()
                }
            }
            // Date picker result: the chosen Date goes into the manager's Calendar and its millis
            // into selectTime.
            BaseActivityHelper.DATE_PICK -> {
                val date = data.getSerializableExtra("currentDate") as Date?
                val isStudent = data.getBooleanExtra("isStudent", false)
                // Only a true flag changes the checkbox, so a false result never clears a student
                // choice already made.
                if (isStudent) checkStudent.setChecked(isStudent)
                HomeQueryManager.calSelected = DateUtil.DateToCal(date, "yyyy-MM-dd")
                val calendar = HomeQueryManager.calSelected
                SharedPreferencesHelper.setLong("selectTime", calendar.getTimeInMillis())
                refreshDateDisplay()
                preloadSummaryTags()
            }
            else -> {}
        }
    }

    // ── 内部组件 ──

    /** 标签预加载回调，结果存到 manager */
    internal class SummaryTagCallback : ServiceCallback<QuerySummaryTag>() {
        /**
         * A tag with no table tags is stored as null, the same as an error, so the manager never
         * keeps an empty tag.
         */
        override fun onSuccess(tag: QuerySummaryTag) {
            if (!PubFun.isEmpty(tag.tableTags)) {
                HomeQueryManager.updateSummaryTag(tag)
            } else {
                HomeQueryManager.updateSummaryTag(null)
            }
        }

        override fun onError(error: TZError?) {
            HomeQueryManager.updateSummaryTag(null)
        }
    }

    private fun preloadSummaryTags() {
        // Preloading is on unless remote config turns it off.
        val preloadOpen = ZTConfig.getBoolean("train_config", "trafficTabsPreload", true)
        if (preloadOpen) {
            // The previous tag is cleared first so a tag for the old route isn't kept while the
            // new request is in flight.
            HomeQueryManager.updateSummaryTag(null)
            HomeQueryManager.prepareTagPreload()
            TrafficTabsPreloader.getInstance().preload(HomeQueryManager.getKeywordQuery(), SummaryTagCallback())
        }
    }

    /** 组装查询条件，记录埋点并启动车次查询 */
    private fun doSearch() {
        // Params are reset and the history rows rebuilt before the query is built.
        HomeQueryManager.resetSearchParams()
        refreshHistoryList()
        val trainQuery: TrainQuery = HomeQueryManager.buildTrainQuery()
        // Checkbox states are copied onto the built query here, so the checkboxes, not the
        // manager, decide the student and high-speed flags.
        trainQuery.setStudent(checkStudent.isChecked())
        trainQuery.setGaotie(checkGaotie.isChecked())
        trainQuery.setRecommend(true)

        if (checkStudent.isChecked()) {
            trackUmengEvent("homepage_student")
        }
        trackUmengEvent("HOME_query_train")

        // The manager hands back a map that is logged as a trace through the fragment, which is
        // why initView must have run.
        HomeQueryManager.doQuery(trainQuery) { map ->
            fragment.logTrace("O_TRN_ZxTrain_HomePage_Basic", map)
        }

        HomeQueryManager.setRecommendLoading(true)

        // 启动查询
        TrainQueryLauncher.startQuery(context, trainQuery, HomeQueryManager.getKeywordQuery(), HomeQueryManager.getQueryFlag())
    }

    private fun createHistoryView(departure: String, arrival: String, index: Int, query: KeywordQuery): View {
        // Inflated without attaching so the caller picks the position; the row gets no view tag,
        // so the next history rebuild removes it.
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_train_search_history, layHistory, false)
        AppViewUtil.setText(view, R.id.tv_from_to, String.format("", departure, arrival))
        // Only the first row shown, stored index 1 since index 0 is skipped, keeps its label; all
        // others hide it.
        if (index == 1) {
            AppViewUtil.setTextIfVisible(view, R.id.tv_label, "")
        } else {
            AppViewUtil.setVisibility(view, R.id.tv_label, View.GONE)
        }
        // Tapping re-applies this stored query as the current route and restarts the tag preload,
        // without searching.
        view.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                trackUmengEvent("HOME_query_history")
                HomeQueryManager.addHistory(query)
                refreshCitySelect()
                preloadSummaryTags()
            }
        })
        // After the user confirms in the dialog, the entry is removed from storage and the list is
        // rebuilt from what remains.
        view.setOnLongClickListener(object : OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                BaseBusinessUtil.selectDialog(fragment.getActivity(), object : OnSelectDialogListener {
                    override fun onSelect(ok: Boolean) {
                        if (ok) {
                            TrainSearchHistory.remove(query)
                            refreshHistoryList()
                        }
                    }
                }, "", "", "", "")
                return true
            }
        })
        return view
    }

    /** 创建推荐车次条目，tag 为推荐 key，用于去重 */
    private fun createRecommendView(train: HighFrequencyTrain, id: String, index: Int): View {
        // Uses the same row layout as history but fills the label and train-info fields from the
        // recommended train.
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_train_search_history, layHistory, false)
        AppViewUtil.setText(view, R.id.tv_from_to, String.format("", train.departureStation, train.arrivalStation))
        AppViewUtil.setText(view, R.id.tv_label, train.recommendTag)
        AppViewUtil.setText(view, R.id.tv_train_info, String.format("", train.trainNo, train.departureTime))
        view.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                trackUmengEvent(String.format(Locale.getDefault(), "homeTrain_recm_%d_click", index + 1))
                val tq = HomeQueryManager.getTrainQuery()
                TrainQueryLauncher.startQuery(fragment.getActivity(), TrainRouteParams.routeParams(train, tq), tq)
            }
        })
        // The tag marks this row as recommended: refreshHistoryList and removeStaleHistoryViews
        // keep it, and showRecommendTrains uses it to skip duplicates.
        view.setTag(id)
        return view
    }

    /** 清理搜索历史并移除无 tag 的子 View，为空时隐藏历史区域 */
    private fun removeStaleHistoryViews() {
        // The stored history is refreshed before the untagged rows are dropped, using the same
        // index step-back loop as refreshHistoryList.
        TrainSearchHistory.refresh()
        var i = 0
        while (i < layHistory.childCount) {
            val child = layHistory.getChildAt(i)
            if (child.getTag() == null) {
                layHistory.removeViewAt(i)
                i--
            }
            i++
        }
        // The area is hidden only when no row is left; if recommended rows remain, it stays
        // visible.
        if (layHistory.childCount == 0) {
            layHistory.visibility = View.GONE
            tvClearHistory.visibility = View.GONE
        }
    }

    /** 创建“清除全部历史”的条目 */
    private fun createClearAllView(): View {
        // Added only for the old head type; being untagged, it is removed and re-added on every
        // history rebuild.
        val view = LayoutInflater.from(context).inflate(R.layout.view_history_clearall, layHistory, false)
        view.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                trackUmengEvent("HOME_history_clear")
                removeStaleHistoryViews()
            }
        })
        return view
    }

    private fun loadNotice() {
        // Notices for the train-home channel are rendered into the card's own notice container.
        NoticeManager.show(context, NoticeChannel.TRAIN_HOME, noticeContainer, true)
    }

    // ── 埋点 ──

    /** 记录友盟事件 */
    private fun trackUmengEvent(event: String) {
        // Every tracking call in this view goes through here with the same second argument.
        UmengEventUtil.addUmentEventWatch(event, "")
    }
}
