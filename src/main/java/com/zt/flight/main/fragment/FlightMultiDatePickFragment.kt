/*
 * Shows a scrollable month-by-month calendar for picking a departure date and, for round trips, a
 * return date, optionally with the lowest fare on each day. onViewCreated runs initView, initData
 * and initEvent in that order: views are bound, the arguments bundle and the "flight_period"
 * config set the selectable range, a 7-column grid with a MultiTypeAdapter is built, month and day
 * items are loaded and fares are requested. One flat items list, holding each month model followed
 * by its day entities, is shared by the adapter, the span lookup, the sticky header and the
 * range-status helpers, so adapter positions are indexes into it. viewCallback is built with this
 * fragment and reads and changes its state through the internal accessors at the end.
 * finishSelectDate hands the result to a host activity that implements DatePickResultListener.
 */
package com.zt.flight.main.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zt.base.BaseApplication
import com.zt.base.BaseFragment
import com.zt.base.calender.ChineseCalendar
import com.zt.base.calender.DayEntity
import com.zt.base.calender.MonthEntity
import com.zt.base.config.ZTConfig
import com.zt.base.crash.ReportErrorManager
import com.zt.base.helper.SharedPreferencesHelper
import com.zt.base.model.LowestPriceInfo
import com.zt.base.uc.ToastView
import com.zt.base.uc.decoration.StickerItemDecoration
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BaseBusinessUtil
import com.zt.base.utils.DateUtil
import com.zt.base.utils.JsonTools
import com.zt.base.utils.PubFun
import com.zt.base.utils.SYLog
import com.zt.base.utils.StatusBarUtil
import com.zt.base.utils.StringUtil
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import com.zt.flight.callback.datepick.DatePickResultListener
import com.zt.flight.common.widget.DateHeaderView
import com.zt.flight.mvp.contract.calendar.FlightDatePickContract
import com.zt.flight.global.model.FlightIntlLowestPriceQuery
import com.zt.flight.adapter.binder.datepick.FlightDatePickDayBinder
import com.zt.flight.adapter.binder.datepick.FlightDatePickMonthBinder
import com.zt.flight.main.adapter.binder.datepick.FlightDatePickMonthNewBinder
import com.zt.flight.main.helper.FlightNoticeHelper
import com.zt.flight.main.home.tool.SmoothTopScrollLayoutManager
import com.zt.flight.main.model.FlightDateMonthModel
import com.zt.flight.model.FlightLowestPriceQuery
import com.zt.flight.main.model.FlightProclamation
import com.zt.flight.main.mvp.presenter.FlightDatePickPresenterImpl

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import org.json.JSONObject

/**
 * Fields are filled in initData from the arguments bundle; the lateinit views and helpers exist
 * only after onViewCreated has run, and reading them earlier throws
 * UninitializedPropertyAccessException.
 */
class FlightMultiDatePickFragment : BaseFragment() {

    private lateinit var rootView: View
    private lateinit var recyclerView: RecyclerView // 日历视图
    /**
     * Set by buildMonthList to the entity whose date matches the server's current day; stays null
     * if no built day matches.
     */
    private var todayDay: DayEntity? = null // 今天

    /**
     * Reassigned by buildMonthList, applySelectedDay, applyRangeSelection and the internal
     * setters; their indexes in items drive scrolling and partial refreshes.
     */
    private var startDay: DayEntity? = null // 用户选择的出发日期
    private var endDay: DayEntity? = null // 用户选择的返回日期
    /**
     * Set only when the first unblocked day is exactly the invalidCal day; stays null if that day
     * is outside the built months.
     */
    private var firstValidDay: DayEntity? = null // 第一个可选的日期

    /**
     * TripType 是否是往返
     */
    private var isRoundTrip: Boolean = false

    /**
     * 当前 tab 的状态
     * 0:去程
     * 1:返程
     */
    private var currentStatus = 0

    /**
     * 不能选择的 tab
     * 0:去程
     */
    private var tabInvalid = -1

    /**
     * 出发时间，格式: yyyy-MM-dd
     */
    private var startDate: String? = null

    /**
     * 返回时间，格式: yyyy-MM-dd
     */
    private var backDate: String? = null

    /**
     * headerTitle
     */
    private var leftTitle: String = ""
    private var rightTitle: String = ""

    /**
     * header placeholder
     */
    private var leftPlaceholder: String = ""
    private var rightPlaceholder: String = ""

    /**
     * Copied from leftTitle and rightTitle in initData and passed once to FlightDatePickDayBinder,
     * so later changes to these fields never reach the binder.
     */
    private var startItemTitle: String = ""

    private var endItemTitle: String = ""

    /**
     * Bound in initView; toTodayView shows after more than 40 px of scrolling, and btnContainer
     * follows the price query and the scroll state.
     */
    private lateinit var toTodayView: View
    private lateinit var typeExchangeView: ZTTextView
    private lateinit var btnContainer: RelativeLayout

    private lateinit var dateHeaderView: DateHeaderView

    /**
     * 是否显示最低价
     */
    private var isShowPrice = true

    /**
     * 无效的日期
     */
    private var invalidDateStr = ""

    //是否是新dock
    private var isNewDock = false

    //当天标题描述
    private var sameDayTitle: String = ""

    /**
     * 可选天数
     */
    private var selectableDays = 60

    /**
     * 普通舱位可选天数
     */
    private var normalDays = 60

    /**
     * 抢票舱位可选天数
     */
    private var robTicketDays = 60

    /**
     * initData clones this into the limit, start and end calendars before passing its time through
     * DateUtil.roundDate, so those clones keep the unrounded time.
     */
    private val todayCal = Calendar.getInstance(TimeZone.getDefault(), Locale.CHINA)

    /**
     * 不能选的日期
     */
    private var invalidCal: Calendar = todayCal
    /**
     * When non-null, the price button is shown and updateLowestPriceQuery changes this same object
     * on every tab switch before sending it.
     */
    private var lowestPriceQuery: FlightLowestPriceQuery? = null

    /**
     * Keyed by flightDate with dashes removed; the day binder holds this same map, so new entries
     * show after a notify.
     */
    private val lowestPrices = HashMap<String, LowestPriceInfo>() //用于记录日期日历对应的最低价
    /**
     * Formats each month's monthText, which every day entity of that month carries for the sticky
     * header.
     */
    private val monthFormatter = SimpleDateFormat("", Locale.CHINA)

    /**
     * Month models come first, then their days in date order; positions here equal adapter
     * positions.
     */
    private val items = Items()
    private lateinit var multiTypeAdapter: MultiTypeAdapter
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Looked up once from the sticky header view and reused on later header binds.
     */
    private var monthTextView: TextView? = null
    private var hostCallback: DatePickResultListener? = null
    /**
     * Created in initData with viewCallback, so fare answers come back through that callback;
     * unsubscribed in onDestroy.
     */
    private lateinit var presenter: FlightDatePickContract.LowestPricePresenter
    private lateinit var dayBinder: FlightDatePickDayBinder  // 日历项
    /**
     * Last day still allowed; buildMonthList marks later days invalid and uses its month to decide
     * how many months to build.
     */
    private lateinit var selectableCal: Calendar // 可选的最后日期
    private lateinit var robTicketCal: Calendar // 抢票可选的最后日期
    private lateinit var normalCal: Calendar // 普标可选的最后日期
    /**
     * Parsed from startDate in initData; a day equal to it becomes startDay while months are
     * built.
     */
    private var startCal: Calendar? = null // 出发日期
    /**
     * Null when no usable backDate was passed, and then no day is marked as the return day.
     */
    private var endCal: Calendar? = null // 机票的返程日期
    /**
     * Keyed "yyyy-MM"; the new month binder gets this same map, and fare answers set infoStatus on
     * the matching month.
     */
    private val monthModels = HashMap<String, FlightDateMonthModel>()


    /**
     * Steps run in a fixed order: bundle values, blocked date, titles, range limits, start and end
     * calendars, header, notices, grid, adapter, price mode, then month items and the fare
     * request.
     */
    private fun initData() {

        // Must exist before updateLowestPriceQuery runs at the end of this method.
        presenter = FlightDatePickPresenterImpl(viewCallback, this)


        // Clones, so adding days to one limit never moves todayCal or the other calendars.
        selectableCal = todayCal.clone() as Calendar
        robTicketCal = todayCal.clone() as Calendar
        normalCal = todayCal.clone() as Calendar
        startCal = todayCal.clone() as Calendar
        endCal = todayCal.clone() as Calendar
        // Missing keys fall back to the defaults given here; a null bundle leaves every field at
        // its declared value.
        arguments?.let { bundle ->
            startDate = bundle.getString("startDate")
            backDate = bundle.getString("backDate")
            isRoundTrip = bundle.getBoolean("isRoundTrip", false)

            currentStatus = bundle.getInt("currentStatus", 0)
            tabInvalid = bundle.getInt("tabInvalid", -1)
            isNewDock = bundle.getBoolean("newDock", false)
            invalidDateStr = bundle.getString("invalidDate", "")
            isShowPrice = bundle.getBoolean("isShowPrice", false)
            leftTitle = bundle.getString("leftTitle", "")
            rightTitle = bundle.getString("rightTitle", "")
            leftPlaceholder = bundle.getString("leftPlaceholder", "")
            rightPlaceholder = bundle.getString("rightPlaceholder", "")
            sameDayTitle = bundle.getString("sameDayTitle", "")
            lowestPriceQuery = bundle.getSerializable("lowestPriceQuery") as? FlightLowestPriceQuery
        }

        // Only a non-empty invalidDate replaces invalidCal; otherwise it stays the very same
        // Calendar object as todayCal, so rounding todayCal below changes it too.
        if (!TextUtils.isEmpty(invalidDateStr)) {
            invalidCal = DateUtil.strToCalendar(invalidDateStr)
        }


        startItemTitle = leftTitle
        endItemTitle = rightTitle
        // Pushes titles and placeholders into the header and refreshes it before the date items
        // are set below.
        refreshHeaderTitles()

        // Config "flight_period", falling back to 90, replaces the declared 60 for all three
        // limits.
        selectableDays = ZTConfig.getInt("flight_period", 90)
        robTicketDays = selectableDays
        normalDays = selectableDays

        val startCalendar = DateUtil.StrToDate(startDate, "yyyy-MM-dd")
        val backCalendar = DateUtil.StrToDate(backDate, "yyyy-MM-dd")
        // A start date counts only when it is strictly after the current instant; otherwise the
        // start falls back to now.
        if (startCalendar != null && startCalendar.after(todayCal.time)) {
            startCal?.time = startCalendar
        } else {
            startCal?.time = todayCal.time
        }

        // The return calendar is dropped unless backDate parses and is after now, so no day gets
        // the return mark.
        if (backCalendar != null && backCalendar.after(todayCal.time)) {
            endCal?.time = backCalendar
        } else {
            endCal = null
        }


        // Runs after the start and end checks, so those compared against the unrounded time.
        todayCal.time = DateUtil.roundDate(todayCal.time)
        //可选的最后日期
        selectableCal.add(Calendar.DATE, selectableDays - 1)
        robTicketCal.add(Calendar.DATE, robTicketDays - 1)
        normalCal.add(Calendar.DATE, normalDays - 1)

        // Header is shown for round trips or whenever a back date was passed, even on a one-way
        // trip.
        dateHeaderView.visibility =
            if (isRoundTrip || !backDate.isNullOrEmpty()) View.VISIBLE else View.GONE
        startDate?.let {
            val date = DateUtil.formatDate(it, "yyyy-MM-dd")
            dateHeaderView.setItemOne(leftTitle, date, currentStatus == 0)
        }
        backDate?.let {
            val date = DateUtil.formatDate(it, "yyyy-MM-dd")
            dateHeaderView.setItemTwo(rightTitle, date, currentStatus == 1)
        }
        // tabInvalid 0 makes the outbound header item not selectable.
        if (tabInvalid == 0) {
            dateHeaderView.setSelectable(0, false)
        }

        // 初始化公告
        try {
            // Notice failures are reported and swallowed so the calendar setup still finishes.
            showNotices()
        } catch (e: Exception) {
            ReportErrorManager.with("FlightMultiDatePickFragment")
                .setMessage("initNotice error")
                .report(e)
        }

        // 36 dp converted to pixels for the current screen density and passed as the layout
        // manager's third argument.
        val gridLayoutSpaceItemDecoration =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                36f,
                BaseApplication.getApp().resources.displayMetrics
            ).toInt()
        layoutManager =
            SmoothTopScrollLayoutManager(context!!, 7, gridLayoutSpaceItemDecoration)
        // Day cells take 1 of the 7 columns; month models and any other item span the whole row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (items[position] is DayEntity) {
                    1
                } else if (items[position] is String) {
                    layoutManager.spanCount
                } else {
                    layoutManager.spanCount
                }
        }
        recyclerView.layoutManager = layoutManager
        // Sticky month headers are added only for the old dock; the new dock draws month rows with
        // FlightDatePickMonthNewBinder.
        if (!isNewDock) {
            recyclerView.addItemDecoration(StickerItemDecoration(AppViewUtil.dp2px(4),
                object : StickerItemDecoration.StickerFunInterface {
                    override fun bindHeaderData(header: View, headerPosition: Int) {
                        if (headerPosition < 0) return
                        // Writes text only when the item at headerPosition is a DayEntity, taking
                        // that day's monthText.
                        if (items[headerPosition] is DayEntity) {
                            val str = (items[headerPosition] as DayEntity).monthText
                            if (monthTextView == null) {
                                monthTextView = header.findViewById<View>(R.id.tv_month) as TextView
                            }
                            monthTextView?.text = str
                        }
                    }

                    override fun getHeaderLayoutId(): Int = R.layout.item_date_pick_month_view

                    // Every month model position counts as a header position.
                    override fun isHeader(itemPosition: Int): Boolean =
                        items[itemPosition] is FlightDateMonthModel

                    override fun showHeader(itemPosition: Int): Boolean = true
                }))
        }

        multiTypeAdapter = MultiTypeAdapter()
        // The binder shares lowestPrices and viewCallback, so fares and taps flow through the same
        // objects this fragment holds.
        dayBinder =
            FlightDatePickDayBinder(lowestPrices, viewCallback, startItemTitle, endItemTitle)
        multiTypeAdapter.register(DayEntity::class.java, dayBinder)
        if (isNewDock) {
            multiTypeAdapter.register(
                FlightDateMonthModel::class.java,
                FlightDatePickMonthNewBinder(monthModels, viewCallback)
            )
        } else {
            multiTypeAdapter.register(
                FlightDateMonthModel::class.java,
                FlightDatePickMonthBinder(viewCallback)
            )
        }
        multiTypeAdapter.items = items
        recyclerView.adapter = multiTypeAdapter

        // Without a query the button is hidden and isShowPrice chooses between toggleRangeMode and
        // resetRangeMode; with a query the button shows and toggleRangeMode is called regardless.
        if (lowestPriceQuery == null) {
            btnContainer.visibility = View.GONE
            // 显示最低价
            if (isShowPrice) {
                dayBinder.toggleRangeMode()
            } else {
                dayBinder.resetRangeMode()
            }
        } else {
            btnContainer.visibility = View.VISIBLE
            dayBinder.toggleRangeMode()
        }

        // Items are filled later on the main dispatcher, so the fare request can go out first;
        // prices wait in lowestPrices until a notify draws them.
        loadCalendarData()
        updateLowestPriceQuery()
    }

    /**
     * Needs initData's adapter, binder and header, so it runs after it.
     */
    private fun initEvent() {
        dateHeaderView.setListener(object : DateHeaderView.DateItemClickListener {
            override fun onItemClick(position: Int, item: DateHeaderView.DateHeaderItem) {
                // A locked item stops here with a toast, before currentStatus changes.
                if (!item.isModifiable()) {
                    showToastMessage("出发航班已选择，出发日期不可修改")
                    return
                }
                // Clicking the already active tab does nothing.
                if (currentStatus == position) {
                    return
                }
                currentStatus = position
                // Going back to outbound unselects the return day and reports tab 0 with no day.
                if (position == 0) {
                    endDay?.setSelected(false)
                    dateHeaderView.selectedItem(0)
                    viewCallback.onDaySelected(0, null)
                    if (!isInternational()) {
                        if (isRoundTrip) {
                            addUmentEventWatch("intl_wfcalendar_click_gotab")
                        }
                    }
                } else if (position == 1) {
                    // The return tab reselects the remembered return day only when a backDate
                    // exists; otherwise the callback recomputes validity for tab 1.
                    if (endDay != null && !TextUtils.isEmpty(backDate)) {
                        endDay!!.setSelected(true)
                        viewCallback.onDaySelected(1, endDay)
                    } else {
                        viewCallback.updateDayValidity(1)
                    }
                }
                // Full redraw, then a new fare query, because the query's segment and dates depend
                // on currentStatus.
                multiTypeAdapter.notifyDataSetChanged()
                updateLowestPriceQuery()
            }
        })

        toTodayView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                recyclerView.smoothScrollToPosition(0)
            }
        })

        // Sets the label once before any tap so it matches the binder's starting mode.
        updateTypeExchange()
        typeExchangeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap flips the binder's mode, redraws every cell and refreshes the label.
                dayBinder.toggleRangeMode()
                multiTypeAdapter.notifyDataSetChanged()
                updateTypeExchange()

            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Both persist across scroll events; childOffsets is keyed by adapter position.
            private var lastPosition = 0
            private val childOffsets = SparseArray<Any>()

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The price button shows only when scrolling has stopped, a query exists and
                // isShowPrice is set; it hides during any scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lowestPriceQuery != null && isShowPrice) {
                    btnContainer.visibility = View.VISIBLE
                } else {
                    btnContainer.visibility = View.GONE
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Stores the first visible child's height and top under its adapter position,
                // reusing an existing entry.
                lastPosition = layoutManager.findFirstVisibleItemPosition()
                val firstVisibleChild = recyclerView.getChildAt(0)
                if (firstVisibleChild != null) {
                    (childOffsets.get(lastPosition) as? ChildOffsetInfo ?: ChildOffsetInfo()).apply {
                        height = firstVisibleChild.height
                        top = firstVisibleChild.top
                        childOffsets.append(lastPosition, this)
                    }
                    // Example: earlier recorded rows of 120 and 130 px with the current top at -30
                    // give 280, so the button shows.
                    if (computeOffset() > 40) {
                        toTodayView.visibility = View.VISIBLE
                    } else {
                        toTodayView.visibility = View.GONE
                    }
                }
            }

            // Estimates scroll distance as the sum of recorded heights for positions before
            // lastPosition minus the current top; unrecorded positions count as 0.
            private fun computeOffset(): Int {
                var height = 0
                for (i in 0 until lastPosition)
                    height += (childOffsets.get(i) as? ChildOffsetInfo)?.height ?: 0
                return height - (childOffsets.get(lastPosition) as? ChildOffsetInfo
                    ?: ChildOffsetInfo()).top
            }
        })
    }

    /**
     * Must run before initData, which uses every view bound here.
     */
    private fun initView() {
        setStatusBarColor(AppViewUtil.getColorById(context, R.color.white), 0)
        StatusBarUtil.setLightMode(activity)
        recyclerView = rootView.findViewById(R.id.date_pick_recycler_view)
        toTodayView = rootView.findViewById(R.id.toToday)
        typeExchangeView = rootView.findViewById(R.id.typeExchange)
        btnContainer = rootView.findViewById(R.id.container)
        dateHeaderView = rootView.findViewById(R.id.dateHeaderView)
    }

    /**
     * Empty text is ignored; more than 15 characters opens a warning dialog, shorter text a toast.
     */
    private fun showToastMessage(msg: String) {
        if (StringUtil.strIsNotEmpty(msg)) {
            if (msg.length > 15) {
                BaseBusinessUtil.showWaringDialog(activity, msg)
            } else {
                ToastView.showToast(msg, context)
            }
        }
    }

    /**
     * Last seen height and top of the child at one adapter position.
     */
    private class ChildOffsetInfo {
        var height = 0
        var top = 0
    }

    /**
     * Only a host implementing DatePickResultListener gets results; otherwise dispatchDates does
     * nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DatePickResultListener) {
            hostCallback = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SYLog.d(">>>>>>>>>FlightMultiDatePickFragment onCreateView")
        // Inflated without attaching; all wiring waits for onViewCreated.
        rootView = inflater.inflate(R.layout.fragment_flight_multi_date_pick, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the presenter's pending fare work when the fragment is destroyed.
        if (presenter != null) {
            presenter.unsubscribe()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views, then data and adapter, then listeners that use both.
        initView()
        initData()
        initEvent()
        addUmentEventWatch("intl_wfcalendar_appear")
    }

    // the calendar's callback (day cells, month rows, price answers)
    private val viewCallback: FlightDatePickContract.DatePickListener = FlightMultiDatePickFragmentViewImpl(this)

    /**
     * Colors one of two spans of the label depending on the binder's range mode, then logs a
     * round-trip or one-way event when isInternational is false.
     */
    private fun updateTypeExchange() {
        if (multiTypeAdapter == null) return

        val builder = SpannableString("")
        if (dayBinder.isRangeMode()) {
            builder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.main_color)),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            typeExchangeView.text = builder
        } else {
            builder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.main_color)),
                3,
                5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            typeExchangeView.text = builder
        }
        if (!isInternational()) {
            if (isRoundTrip) {
                addUmentEventWatch("intl_wfcalendar_nl")
            } else {
                addUmentEventWatch("intl_dccalendar_nl")
            }
        }
    }

    /**
     * 加载系统日历
     */
    private fun buildMonthList(): List<MonthEntity> {
        // Besides returning months, this reassigns invalidCal on round trips and startDay, endDay,
        // todayDay and firstValidDay, so every call changes selection state.
        val result = arrayListOf<MonthEntity>()
        // 展示到最后可选日期所在的月份
        var monthDiff = selectableCal.get(Calendar.MONTH) - todayCal.get(Calendar.MONTH)
        if (monthDiff <= 0) {
            monthDiff += 12
        }

        // One Calendar is advanced day by day across all months, so the first flag carries over
        // month boundaries.
        val calCurrent = todayCal.clone() as Calendar
        // 日期移到每个月的第一天
        calCurrent.set(Calendar.DATE, 1)
        // 读取配置的日期信息
        val dayInfo = ZTConfig.getJSONObject("day_info")
        // Config "day_info" becomes a map keyed by each day's text; a missing key leaves that
        // day's status null.
        val localData = if (dayInfo == null) null else JsonTools.convertJson2Map(dayInfo)
        // 往返时出发日期之前的日期不可选
        if (StringUtil.strIsNotEmpty(startDate) && isRoundTrip) {
            invalidCal = DateUtil.strToCalendar(startDate, "yyyy-MM-dd")
        }
        // 服务器的当天日期
        val temp = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd")
        var first = true
        // 农历
        val chineseCalendar = ChineseCalendar.getNewIntance(calCurrent)
        // Runs monthDiff plus one times, one month per pass.
        while (monthDiff >= 0) {
            // 得到当前月份的天数
            val dayCount = calCurrent.getActualMaximum(Calendar.DATE)
            val monthCal = calCurrent.clone() as Calendar
            val monthEntity = MonthEntity(monthCal)
            val monthModel = monthEntity.getCal()
            val monthText = monthFormatter.format(monthModel.time)

            for (i in 0 until dayCount) {
                val isStartDate = isSameDay(calCurrent, startCal)
                val isEndDate = isSameDay(calCurrent, endCal)
                val isToday = isSameDay(calCurrent, temp)
                val day = "${i + 1}"
                // Return day starts selected only when the return tab is active; the start day
                // always does.
                val entity =
                    DayEntity(day, isStartDate || (isEndDate && currentStatus == 1), false)
                entity.monthText = monthText
                when {
                    // If start and return fall on the same day, both fields point to one entity.
                    isStartDate && isEndDate -> {
                        startDay = entity
                        endDay = entity
                    }
                    isStartDate -> {
                        startDay = entity
                    }
                    isEndDate -> {
                        endDay = entity
                    }
                }
                if (isToday) {
                    todayDay = entity
                }
                val info = DateUtil.DateToStr(calCurrent.time, "")
                var status: String? = ""
                if (localData != null) {
                    status = localData[info] as String?
                }

                entity.dateText = info
                // 判断是否节假日
                entity.setHoliday((DateUtil.isHoliday(calCurrent) || "" == status) && "" != status)
                entity.setDayInfo(status)
                entity.setDate((calCurrent.clone() as Calendar).time)
                entity.setStudent(false)
                // 第一个可用日期之前的日期不可选
                if (first) {
                    first = calCurrent.before(invalidCal)
                    entity.setValid(!first)
                    //第一个可用的日期
                    if (!first && isSameDay(calCurrent, invalidCal)) {
                        firstValidDay = entity
                    }
                } else {
                    // 不能超过最后可选日期
                    entity.setValid(calCurrent.after(selectableCal).not())
                }

                // Same lunar calendar object is moved to each day for its lunar or festival text.
                chineseCalendar.set(calCurrent)
                entity.setDayLunar(chineseCalendar.toHolidayOrLunar())
                entity.setDayLunarHoliday(chineseCalendar.holidayStr)

                monthEntity.add(entity)
                calCurrent.add(Calendar.DATE, 1)
            }
            monthDiff--
            result.add(monthEntity)
        }
        return result
    }

    @SuppressLint("WrongConstant")
    private fun loadCalendarData() {
        // New MainScope each call; the block runs on the main dispatcher, so adapter calls are on
        // the UI thread.
        MainScope().launch {
            val calendarMonthList = buildMonthList()
            calendarMonthList.forEach { monthEntity ->
                //加载数据的日期，格式： 年 - 月
                val monthKey = DateUtil.DateToStr(monthEntity.getCal().time, "yyyy-MM")
                val models = FlightDateMonthModel(monthKey, monthEntity)
                // 把月份的Model也添加到多态
                items.add(models)
                monthModels[monthKey] = models

                monthEntity.forEach { day ->
                    items.add(day)
                }
            }
            // Scroll happens only after all items are added, so startDay's index is known.
            multiTypeAdapter.notifyDataSetChanged()
            scrollToSelectedDay()
        }
    }

    /**
     * Pushes all four header texts before a single refresh.
     */
    private fun refreshHeaderTitles() {
        dateHeaderView.setLeftTitle(leftTitle)
        dateHeaderView.setRightTitle(rightTitle)
        dateHeaderView.setLeftPlaceholder(leftPlaceholder)
        dateHeaderView.setRightPlaceholder(rightPlaceholder)
        dateHeaderView.refresh()
    }

    private fun showNotices() {
        // Reads a stored list; a missing or non-list value gives null and nothing is shown.
        val msgList = SharedPreferencesHelper.getObject("sp_flight_proclamation_key")
                as? List<FlightProclamation.Proclamation>
        msgList?.forEach {
            // Only entries passing the position check with a level other than 1 become notices,
            // each shown in the activity's flight_home_notice_container.
            if ("" == it.position && it.level != 1) {
                FlightNoticeHelper.NoticeBuilder(activity, 2)
                    .setLevel(it.level)
                    .setTitle(it.title)
                    .setButtonTag(it.buttonTag)
                    .setContent(it.content)
                    .setIcon(it.icon)
                    .setWebTitle(it.webTitle)
                    .setShowClose(false)
                    .setListener(object : FlightNoticeHelper.NoticeListener {
                        override fun onClose(view: View) {
                            addUmentEventWatch("flt_announce_rlclose")
                        }

                        override fun onClick(view: View) {
                            addUmentEventWatch("flt_announce_rllink")
                        }
                    })
                    .build()
                    .show(activity, R.id.flight_home_notice_container)
            }
        }
    }

    /**
     * True when there is no query or isDomestic is not 1; the tracking events elsewhere fire only
     * when this is false.
     */
    private fun isInternational(): Boolean {
        return lowestPriceQuery == null || lowestPriceQuery!!.isDomestic != 1
    }

    /**
     * 更新最低价
     */
    private fun updateLowestPriceQuery() {
        // Does nothing without a query; segmentNo ends as 0 for one-way outbound, 1 for round-trip
        // outbound and 2 for the return tab.
        lowestPriceQuery?.let { it1 ->
            it1.isRoundTrip = isRoundTrip
            it1.segmentNo = currentStatus
            // 去程
            if (currentStatus == 0) {
                // The leg being picked is left open while the other leg's chosen date stays fixed.
                it1.departDate = ""
                it1.arrivalDate = backDate
                if (!isRoundTrip) {
                    it1.segmentNo = 0
                } else {
                    it1.segmentNo = 1
                }
            } else if (currentStatus == 1) { //返程
                it1.departDate = startDate
                it1.arrivalDate = ""
                it1.segmentNo = 2
            }
            // Copies city codes into the alternate field names before sending.
            it1.arrivalCityCode = it1.arriveCityCode
            it1.departureCityCode = it1.departCityCode
            // isDomestic 0 uses the cached request for round trips and the list request otherwise;
            // any other value builds a separate international query.
            if (it1.isDomestic == 0) {
                if (isRoundTrip) {
                    presenter.loadCachedLowestPrice(it1)
                } else {
                    presenter.loadLowestPriceList(it1)
                }
            } else {
                val queryIntl = FlightIntlLowestPriceQuery()
                queryIntl.departCityCode = it1.departCityCode
                queryIntl.arriveCityCode = it1.arriveCityCode
                // One-way international queries never set the dates; round trips fill them by tab
                // like the domestic path.
                queryIntl.tripType = if (isRoundTrip) 1 else 0
                queryIntl.stayDays = 0
                if (isRoundTrip) {
                    when (currentStatus) {
                        0 -> {
                            queryIntl.departDate = ""
                            queryIntl.arrivalDate = backDate
                        }
                        1 -> {
                            queryIntl.departDate = startDate
                            queryIntl.arrivalDate = ""
                        }
                    }
                }
                presenter.loadIntlLowestPriceList(queryIntl)
                // The new dock also requests the trip-level lowest price with the domestic query
                // object.
                if (isNewDock) {
                    presenter.loadTripLowestPrice(it1)
                }
            }
        }
    }

    /**
     * 移动到已经选择的日期
     */
    private fun scrollToSelectedDay() {
        // indexOf gives -1 when startDay is null or not in items, and then nothing scrolls.
        items.indexOf(startDay).let {
            if (it != -1) {
                // 100 ms delay lets the grid lay out the new items before scrolling.
                recyclerView.postDelayed({
                    recyclerView.smoothScrollToPosition(it)
                }, 100)
            }
        }
    }

    /**
     * 选择的日期回调
     */
    private fun dispatchDates(startDate: Date?, backDate: Date?, isRoundTrip: Boolean) {
        // Fourth argument is always an empty string; without a host nothing happens.
        hostCallback?.onDatePickResult(startDate, backDate, isRoundTrip, "")
    }

    /**
     * 获取到最低价格
     */
    fun onLowestPriceLoaded(date: String?, data: List<LowestPriceInfo>?) {
        // Matches a day by comparing the date with dashes removed to the day's dateText, and makes
        // each match the start day.
        items.forEach {
            if (it is DayEntity && date != null && date.replace("-", "") == it.dateText) {
                applySelectedDay(it)
            }
        }
        MainScope().launch {
            data?.forEach { info ->
                val infoDate = info.flightDate ?: return@forEach
                lowestPrices[infoDate.replace("-", "")] = info
                // 更新 加载状态
                monthModels[infoDate.take(7)]?.infoStatus = 2
            }
            multiTypeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 选择当前日期
     */
    private fun applySelectedDay(day: DayEntity) {
        // The old start is reset to status 0 and redrawn before the new day gets status 1.
        if (startDay != null) {
            startDay!!.setStatus(0)
            multiTypeAdapter.notifyItemChanged(items.indexOf(startDay))
        }
        startDay = day
        day.setStatus(1)
        val index = items.indexOf(day)
        multiTypeAdapter.notifyItemChanged(index)
    }

    /**
     * 选择范围
     */
    private fun applyRangeSelection(start: Int, end: Int, day: DayEntity) {
        // Start gets 2, the tapped day 5, and days strictly between get 3. Example: start 10, end
        // 14 sets 11 to 13 and refreshes 10 through 14; expects start not after end.
        endDay = day
        startDay?.setStatus(2)
        day.setStatus(5)
        applyRangeStatus(start + 1, end, 3)
        multiTypeAdapter.notifyItemRangeChanged(start, end - start + 1)
    }

    private fun applyRangeStatus(start: Int, end: Int, status: Int) {
        // End is exclusive; month models inside the range are skipped.
        for (i in start until end) {
            if (items[i] is DayEntity) {
                (items[i] as DayEntity).setStatus(status)
            }
        }
    }

    private fun isSameDay(cal1: Calendar, cal2: Calendar?): Boolean {
        // Null second calendar means false; only year, month and day are compared, not time.
        return cal2 != null &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE)
    }

    // the calendar state as FlightMultiDatePickFragmentViewImpl (the day/price callback) reads and changes it
    internal fun getItems(): Items = items
    internal fun getMultiTypeAdapter(): MultiTypeAdapter = multiTypeAdapter
    internal fun getPresenter(): FlightDatePickContract.LowestPricePresenter = presenter
    internal fun getMonthModels(): HashMap<String, FlightDateMonthModel> = monthModels
    internal fun getLowestPrices(): HashMap<String, LowestPriceInfo> = lowestPrices
    internal fun getLowestPriceQuery(): FlightLowestPriceQuery? = lowestPriceQuery
    internal fun getDateHeader(): DateHeaderView = dateHeaderView
    internal fun getLeftTitle(): String = leftTitle
    internal fun getRightTitle(): String = rightTitle
    internal fun getTodayDay(): DayEntity? = todayDay
    internal fun getFirstValidDay(): DayEntity? = firstValidDay
    internal fun getStartDay(): DayEntity? = startDay
    /**
     * Setters only change fields; callers must notify the adapter themselves.
     */
    internal fun setStartDay(day: DayEntity?) { startDay = day }
    internal fun getEndDay(): DayEntity? = endDay
    internal fun setEndDay(day: DayEntity?) { endDay = day }
    internal fun getCurrentStatus(): Int = currentStatus
    internal fun setCurrentStatus(status: Int) { currentStatus = status }
    internal fun isRoundTrip(): Boolean = isRoundTrip
    internal fun setStartDate(date: String?) { startDate = date }
    internal fun setBackDate(date: String?) { backDate = date }
    internal fun setRangeStatus(start: Int, end: Int, status: Int) = applyRangeStatus(start, end, status)
    internal fun setSelectedDay(day: DayEntity) = applySelectedDay(day)
    internal fun selectRange(start: Int, end: Int, day: DayEntity) = applyRangeSelection(start, end, day)
    internal fun triggerQueryUpdate() = updateLowestPriceQuery()
    /**
     * Forwards the flag as the third argument of onDatePickResult.
     */
    internal fun finishSelectDate(startDate: Date?, backDate: Date?, isStudent: Boolean) =
        dispatchDates(startDate, backDate, isStudent)
    // ... and as the calendar-loading step (InitCalenderData) reads it
    internal fun getMonthList(): List<MonthEntity> = buildMonthList()
    /**
     * Same formatter that produced each day's monthText.
     */
    internal fun getMonthFormatter(): SimpleDateFormat = monthFormatter
    internal fun getViewCallback(): FlightDatePickContract.DatePickListener = viewCallback
    internal fun getIsRoundTrip(): Boolean = isRoundTrip
    /**
     * Same delayed scroll to the current startDay.
     */
    internal fun scrollToSelectedDayOf() = scrollToSelectedDay()

    companion object {

        // Copies JSON keys into a bundle; keys for newDock, isShowPrice and lowestPriceQuery are
        // never set, so initData uses its defaults for them. A null JSON gives an empty bundle.
        @JvmStatic
        fun createFromJson(json: JSONObject?): FlightMultiDatePickFragment {
            val bundle = Bundle().apply {
                json?.let {
                    putString("startDate", it.optString("startDate"))
                    putString("backDate", it.optString("backDate"))
                    putBoolean("isRoundTrip", it.optBoolean("isRoundTrip"))
                    putInt("currentStatus", it.optInt("currentStatus", 0))
                    putInt("tabInvalid", it.optInt("tabInvalid", -1))
                    putString("leftTitle", it.optString("leftTitle", ""))
                    putString("rightTitle", it.optString("rightTitle", ""))
                    putString("leftPlaceholder", it.optString("leftPlaceholder", ""))
                    putString("rightPlaceholder", it.optString("rightPlaceholder", ""))
                    putString("invalidDate", it.optString("invalidDate"))
                    putString("startItemTitle", it.optString("leftTitle", ""))
                    putString("endItemTitle", it.optString("rightTitle", ""))
                    putString("sameDayTitle", it.optString("sameDayTitle", ""))
                }
            }
            return FlightMultiDatePickFragment().apply {
                arguments = bundle
            }
        }

        // Passes the bundle unchanged; null means initData keeps every declared default.
        @JvmStatic
        fun newInstance(bundle: Bundle?): FlightMultiDatePickFragment {
            val datePickFragment = FlightMultiDatePickFragment()
            datePickFragment.arguments = bundle
            return datePickFragment
        }
    }
}
