/*
 * Renders the round-trip list header: a horizontal strip of date and price cells for one leg
 * (outbound or return), plus a button that opens the full price calendar. setDates builds the
 * cells around the current leg's date, setLowestPriceData and updateLowestPrice fill in prices,
 * and taps go through the listener built in setupRecyclerView. That listener checks the tapped
 * date against the other leg's date, reports it to mAppBarListener, and moves the highlight only
 * when the two dates do not conflict. goDate and backDate are lateinit, so setDates or refreshDate
 * must run before any tap, button click or rebind reads them. setHeaderType should come before
 * setDates, because mIsGoTrip decides which date the strip is centred on.
 */
package com.zt.flight.global.adapter.binder.roundlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zt.base.model.LowestPriceInfo
import com.zt.base.utils.DateUtil
import com.zt.base.utils.PubFun
import com.zt.flight.R
import com.zt.flight.common.listener.FlightDateClickListener
import com.zt.flight.global.mvp.contract.FlightListContract
import com.zt.flight.global.model.FlightDatePriceModel
import com.zt.flight.global.uc.itemdecoration.MyDividerItemDecoration
import com.zt.flight.inland.uc.layoutmanager.CenterLayoutManager
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import java.util.Calendar
import java.util.Date

class RoundListCalendarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var clHeader: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var tvHeaderTitle: TextView
    private lateinit var ivAirlineTimeInfo: ImageView
    private lateinit var tvAirlineTimeHint: TextView
    private lateinit var flContentSwitcher: FrameLayout
    private lateinit var clCalendarOpen: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var clCalendarClose: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var llPriceDateCalendar: LinearLayout
    private lateinit var tvDateSelected: TextView

    private lateinit var mAdapter: MultiTypeAdapter
    private lateinit var mLayoutManager: CenterLayoutManager
    private lateinit var mItems: Items

    private lateinit var mCalendarBinder: ItemHeaderCalenderBinder


    /**
     * 是否是去程的日历
     */
    private var mIsGoTrip = false

    /**
     * header 更多的日历的日期格式
     */
    private val dateFormat = ""

    /**
     * Order matters: inflating adds the children that bindViews looks up, and both later steps use
     * views that bindViews assigns.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.global_view_round_list_header, this)
        bindViews()
        setupRecyclerView()
        setupClickListeners()
    }

    /**
     * 初始化RecyclerView
     */
    private fun setupRecyclerView() {
        mItems = Items()

        mAdapter = MultiTypeAdapter()
        // Horizontal scrolling lets the strip page sideways; the same manager scrolls the selected
        // cell into view after taps and on expand.
        mLayoutManager = CenterLayoutManager(context, 100F).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        val listener = object : FlightDateClickListener{
            override fun onDateClick(position: Int, item: FlightDatePriceModel) {
                //处理日期改变情况
                var isUpdateDate: Boolean = if (mIsGoTrip) {
                    // 选中去程
                    val isMutex = item.date.after(backDate)
                    // For the outbound leg, a conflict means the tapped date is after backDate.
                    // For example, with backDate on the 10th, tapping the 12th reports true.
                    mAppBarListener?.onGoDateChanged(DateUtil.DateToStr(item.date, "yyyy-MM-dd"), isMutex)
                    // The leg's date is stored even when it conflicts, so the binder's
                    // getDepartureDate sees the new value while the highlight stays on the old
                    // cell.
                    goDate = item.date
                    isMutex
                } else {
                    // 选中回程的情况下，最后判断，日期互斥的回调。
                    val isMutex = item.date.before(goDate)
                    // For the return leg, a conflict means the tapped date is before goDate.
                    mAppBarListener?.onBackDateChanged(DateUtil.DateToStr(item.date, "yyyy-MM-dd"), isMutex)
                    backDate = item.date
                    isMutex
                }
                //日期不互斥时，才更新UI
                if (!isUpdateDate) {
                    //取消上次选择
                    if (selectedIndex !=-1) {
                        (mItems[selectedIndex] as FlightDatePriceModel).selected = false
                        // Both the old and the new position are notified, so only those two cells
                        // rebind instead of the whole strip.
                        mAdapter.notifyItemChanged(selectedIndex)
                    }
                    //更新当前选择
                    selectedIndex = position
                    (mItems[selectedIndex] as FlightDatePriceModel).selected = true
                    mAdapter.notifyItemChanged(selectedIndex)
                    //更新选中日期在中央
                    mLayoutManager.smoothScrollToPosition(mRecyclerView,RecyclerView.State(),position)
                }
            }

            // The binder reads the live dates through these getters, so each rebind reflects the
            // latest goDate and backDate.
            override fun getDepartureDate(): Date {
                return goDate
            }

            override fun getReturnDate(): Date {
                return backDate
            }

        }

        // The binder is kept in a field because setHeaderType later switches its departureMode.
        mCalendarBinder = ItemHeaderCalenderBinder(listener)

        //给Adapter 设置数据源
        mAdapter.items = mItems

        //注册类型和View的绑定关系
        mAdapter.register(FlightDatePriceModel::class.java, mCalendarBinder)

        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = mLayoutManager

        val divider = MyDividerItemDecoration(mRecyclerView.context, LinearLayoutManager.HORIZONTAL)
        val drawable = ContextCompat.getDrawable(mRecyclerView.context, R.drawable.divider_vertical_e5)
        divider.setDrawable(drawable!!)
        mRecyclerView.addItemDecoration(divider)

    }


    /**
     * 回程日期
     */
    lateinit var backDate: Date

    /**
     * 去程日期
     */
    lateinit var goDate: Date


    /**
     * 价格日历选择的日期最小值
     */
    private val minDate = Date()

    /**
     * 已经被选中的日期Index
     */
    private var selectedIndex = -1

    /**
     * 设置View Click
     */
    private fun setupClickListeners() {
        // 融合日历按钮点击
        llPriceDateCalendar.setOnClickListener {
            // Reports the current leg's date unchanged with the flag set to true, the value a
            // conflicting tap sends, and leaves the strip's selection alone.
            if (mIsGoTrip) {
                mAppBarListener?.onGoDateChanged(DateUtil.DateToStr(goDate, "yyyy-MM-dd"), true)
            } else {
                mAppBarListener?.onBackDateChanged(DateUtil.DateToStr(backDate, "yyyy-MM-dd"), true)
            }
        }
    }

    /**
     * 绑定Views
     */
    private fun bindViews() {
        // Each id must exist in global_view_round_list_header, or the lateinit fields stay
        // unassigned.
        clHeader = findViewById(R.id.cl_header)
        tvHeaderTitle = findViewById(R.id.tv_header_title)
        ivAirlineTimeInfo = findViewById(R.id.iv_airline_time_info)
        tvAirlineTimeHint = findViewById(R.id.tv_airline_time_hint)
        flContentSwitcher = findViewById(R.id.fl_content_switcher)
        clCalendarOpen = findViewById(R.id.cl_calendar_open)
        clCalendarClose = findViewById(R.id.cl_calendar_close)
        mRecyclerView = findViewById(R.id.recyclerView)
        llPriceDateCalendar = findViewById(R.id.ll_price_date_calendar)
        tvDateSelected = findViewById(R.id.tv_date_selected)
    }


    fun refreshDate(goDateStr: String,backDateStr:String){
        // Updates both dates and rebinds the existing cells without rebuilding them, so the
        // strip's range and selectedIndex stay as the last setDates left them.
        goDate = DateUtil.StrToDate(goDateStr, "yyyy-MM-dd")
        backDate = DateUtil.StrToDate(backDateStr, "yyyy-MM-dd")
        mAdapter.notifyDataSetChanged()
        tvDateSelected.text = DateUtil.DateToStr(if (mIsGoTrip) goDate else backDate, dateFormat)
    }
    /**
     * 设置日期
     */
    fun setDates(goDateStr:String,backDateStr:String) {
        goDate = DateUtil.StrToDate(goDateStr, "yyyy-MM-dd")
        backDate = DateUtil.StrToDate(backDateStr, "yyyy-MM-dd")
        if (goDate == null && backDate == null) {
            return
        }

        tvDateSelected.text = DateUtil.DateToStr(if (mIsGoTrip) goDate else backDate, dateFormat)

        // 当前行程（去程/回程）选中的日期
        val selectedDate = if (mIsGoTrip) goDate else backDate

        var dayList = 0
        // The strip starts seven days before the selected date, but never earlier than minDate.
        // minDate is the moment this view was constructed, time of day included.
        var startDate: Date = DateUtil.addDay(-7, selectedDate)
        if (startDate.before(minDate)) {
            startDate = minDate
        }
        //计算2个日期之间相差多少天
        val days = DateUtil.getDates(startDate, selectedDate)

        // The loop runs while index <= dayList, so dayList + 1 cells are created. For example, if
        // no clamping happens and getDates yields 7, dayList is 14: there are 15 cells and the
        // selected one sits at index 7.
        dayList = days + 7

        mItems.clear()

        // The adapter is told the list is empty before it is refilled, so it does not bind
        // positions left over from the old list.
        mAdapter.notifyDataSetChanged()

        val calendar = Calendar.getInstance()
        calendar.time = startDate
        // 时分秒置为 0
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        // Each cell's date is taken at the start of its day. isSameDay compares only the day, so
        // the selection matches whatever time selectedDate holds.
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        var index = 0
        while (index <= dayList) {

            val date = calendar.time
            val dateStr = DateUtil.formatDate(calendar, "")
            // 是否是选中日期
            val isSelected = DateUtil.isSameDay(calendar.time, selectedDate)

            val item = FlightDatePriceModel(
                    date,
                    dateStr,
                    isSelected
            )
            item.showDateStr = item.dateStr

            //持久化选中的index
            if (item.selected) {
                // If no cell matches the selected day, selectedIndex keeps whatever value it had
                // before this call.
                selectedIndex = index
            }

            mItems.add(item)

            // The calendar moves forward by one day on each pass, and month and year rollover are
            // handled by Calendar.add.
            calendar.add(Calendar.DATE, +1)
            index++
        }

        mAdapter.notifyItemInserted(mItems.size)
    }

    /**
     * 日期选择回调
     */
    var mAppBarListener: FlightListContract.NoticeClickListener? = null

    /**
     * 折叠或者展开Header
     */
    fun setHeaderStatus(isExpand: Boolean) {
        //修改可见性
        ivAirlineTimeInfo.visibility = if (isExpand) View.VISIBLE else View.GONE
        // The hint icon and text are removed from layout entirely when collapsed.
        tvAirlineTimeHint.visibility = if (isExpand) View.VISIBLE else View.GONE
        clCalendarOpen.visibility = if (isExpand) View.VISIBLE else View.INVISIBLE
        // INVISIBLE keeps the hidden panel's space inside the content switcher, so switching
        // between open and closed does not change the header's size.
        clCalendarClose.visibility = if (isExpand) View.INVISIBLE else View.VISIBLE

        //处理自动滑动到选中的价格日历
        if (isExpand && selectedIndex >= 0) {
            // The scroll is posted so it runs after the visibility change has been laid out;
            // scrolling earlier could target children that are not yet measured.
            post(object : Runnable {
                override fun run() {
                    mLayoutManager.smoothScrollToPosition(mRecyclerView,RecyclerView.State(),selectedIndex)
                }
            })
        }
    }

    /**
     * 区分往/返Header的文案显示
     * @param isGoTrip true 去程，false 回程
     */
    fun setHeaderType(isGoTrip: Boolean) {
        mIsGoTrip = isGoTrip
        // The binder's mode must follow the leg, so each cell is drawn for the outbound or the
        // return date.
        mCalendarBinder.departureMode = mIsGoTrip
    }

    /**
     * 设置日历价格数据
     * @param result List<LowestPriceInfo>
     */
    fun setLowestPriceData(result: List<LowestPriceInfo>?) {
        // Prices are keyed by day string. If two entries fall on the same day, the later one
        // overwrites the earlier.
        val map: MutableMap<String, String> = mutableMapOf()

        if (null != result) {
            for (item in result) {
                // flightDate arrives as "yyyy-MM-dd HH:mm:ss" and is cut down to "yyyy-MM-dd", so
                // it can match the cells' dateFullStr.
                val cur = DateUtil.formatDate(item.flightDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                map[cur] = item.price
            }
        }

        for (item in mItems) {
            if (item is FlightDatePriceModel) {
                // A cell with no price for its day shows "¥--".
                item.showPriceStr = "¥${map[item.dateFullStr] ?: "--"}"
            }
        }

        mAdapter.notifyDataSetChanged()
    }
    fun updateLowestPrice(lowPrice: Double) {
        // Finds the cell for the current leg's date, compared as a "yyyy-MM-dd" string.
        val tar = mItems.indexOfFirst { item ->
            item is FlightDatePriceModel && item.dateFullStr == DateUtil.DateToStr(if (mIsGoTrip) goDate else backDate, "yyyy-MM-dd")
        }
        if (tar != -1) {
            (mItems[tar] as FlightDatePriceModel).showPriceStr = "${PubFun.subZeroAndDot(lowPrice)}"
            // Only that one cell rebinds. If the date lies outside the strip, tar is -1 and
            // nothing changes.
            mAdapter.notifyItemChanged(tar)
        }
    }
}
