/*
 * Shows a departure date and an optional return date, each with a line from
 * ChineseCalendar.holidayWithRecent beneath it, plus a day count and an animated tag. Taps on the
 * from and return groups are only reported through DateSelectListener. The host applies dates with
 * setFromDate and setReturnDate, which redraw the text and fire the change callbacks. A null
 * return calendar means one-way: the return group and day count hide, and only then can the tag
 * show. forbidDateOverdue and checkDataIsValid adjust or check the pair of dates before use.
 */
package com.zt.flight.main.home.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zt.base.AppManager
import com.zt.base.calender.ChineseCalendar
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BaseBusinessUtil
import com.zt.base.utils.DateUtil
import com.zt.base.utils.PubFun
import com.zt.base.utils.UmengEventUtil
import com.zt.base.widget.ZTTextView
import com.zt.base.widget.tab.lottie.ZtLottieImageView
import com.zt.flight.R
import java.util.Calendar

class FlightHomeDatePickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val dateFormat: String = ""

    /**
     * Starts at DateUtil.getCurrentCalendar() and is replaced by setFromDate and
     * forbidDateOverdue.
     */
    private var fromCalendar: Calendar = DateUtil.getCurrentCalendar()
    /**
     * Null means one-way; isRoundTrip and the visibility of the return group and day count all
     * follow from it.
     */
    private var returnCalendar: Calendar? = null
    /**
     * One instance serves both message views, so updateMsgView re-points it with set() before each
     * read.
     */
    private val chineseCalendar: ChineseCalendar = ChineseCalendar.getNewIntance(fromCalendar)
    private val returnTextColor: Int = ContextCompat.getColor(context, R.color.gray_3)
    private val secondaryTextColor: Int = ContextCompat.getColor(context, R.color.gray_9)

    private lateinit var fromDateView: ZTTextView
    private lateinit var fromMsgView: ZTTextView
    private lateinit var dayCountView: ZTTextView
    private lateinit var returnDateView: ZTTextView
    private lateinit var returnMsgView: ZTTextView
    private lateinit var dateTagView: ZtLottieImageView

    /**
     * Kept so that updateDateTag can re-evaluate the tag when the trip type changes after
     * showDateTag.
     */
    private var dateTagUrl: String? = null

    private var dateListener: DateSelectListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_flight_home_date_pick, this)
        initViews()
    }

    private fun initViews() {
        fromDateView = findViewById(R.id.ztv_from_date)
        fromMsgView = findViewById(R.id.ztv_from_msg)
        dayCountView = findViewById(R.id.ztv_day_count)
        returnDateView = findViewById(R.id.ztv_return_date)
        returnMsgView = findViewById(R.id.ztv_return_msg)
        dateTagView = findViewById(R.id.date_tag_lottie_view)
        fromDateView.setFitBold(true)
        returnDateView.setFitBold(true)
        AppViewUtil.setGroupClickListener(this, R.id.fromGroup, object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The listener is called only when PubFun.isFastDoubleClick(550) returns false.
                if (!PubFun.isFastDoubleClick(550)) dateListener?.onFromClick()
                // The event is recorded on every tap while a return date exists, independent of
                // the double-click check.
                if(returnCalendar != null) UmengEventUtil.addUmentEventWatch("intl_wfcalendar_rechoose")
            }

        })
        AppViewUtil.setGroupClickListener(this, R.id.returnGroup, object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (!PubFun.isFastDoubleClick(550)) dateListener?.onReturnClick()
            }

        })
    }

    private fun updateDayCount(){
        returnCalendar?.let {
            // The count includes both ends: if getDayDiff gives 2 for the 1st and the 3rd, 3 is
            // shown.
            val dayCount = DateUtil.getDayDiff(fromCalendar,it) +1
            dayCountView.visibility = View.VISIBLE
            dayCountView.text = dayCount.toString()
        } ?: let {
            dayCountView.visibility = View.GONE
        }
    }

    private fun updateDateTag() {
        // The tag appears only for one-way trips with a non-empty URL, so setting any return date
        // hides it.
        if (!isRoundTrip && !dateTagUrl.isNullOrEmpty()) {
            dateTagView.visibility = View.VISIBLE
            dateTagView.playNetUrl(dateTagUrl)
        } else {
            dateTagView.visibility = View.GONE
        }
    }

    private fun setFromDate(timeInMillis: Long) {
        fromCalendar.timeInMillis = timeInMillis
        setFromDate(fromCalendar)
    }

    fun addDateListener(listener: DateSelectListener) {
        dateListener = listener
    }

    /**
     * Returns false and shows a warning dialog on the current activity only when a return date
     * exists and is strictly earlier than departure; equal dates pass.
     */
    fun checkDataIsValid(): Boolean {
        if (returnCalendar != null) {
            if (returnCalendar!!.timeInMillis < fromCalendar.timeInMillis) {
                BaseBusinessUtil.showWaringDialog(AppManager.getAppManager().currentActivity(), "返程日期必须大于出发日期！")
                return false
            }
        }
        return true
    }

    /**
     * 出发日期早于今天时改为明天；返程日期早于出发日期时改为出发日期后两天
     */
    fun forbidDateOverdue() {
        val todayCalendar = DateUtil.today()
        val fromCalendarMillis = fromCalendar.timeInMillis
        val todayCalendarMillis = todayCalendar.timeInMillis
        // Example: if today is the 10th and departure is the 8th, departure becomes the 11th.
        if (fromCalendarMillis < todayCalendarMillis) {
            fromCalendar = todayCalendar.clone() as Calendar
            fromCalendar.add(Calendar.DATE, 1)
        }
        // This runs even when departure was not moved, so the text refreshes and onFromDateChanged
        // fires on every call.
        setFromDate(fromCalendar)
        returnCalendar?.run {
            // Inside run, this is the return calendar; with departure on the 11th and return on
            // the 9th the result is negative, so return becomes the 13th.
            val returnCalendarCompareTo = compareTo(fromCalendar)
            if (returnCalendarCompareTo < 0) {
                returnCalendar = fromCalendar.clone() as Calendar
                returnCalendar!!.add(Calendar.DATE, 2)
                setReturnDate(returnCalendar)
            }
        }
    }

    val fromDatePickString: String get() {
        return DateUtil.formatDate(fromCalendar, "yyyy-MM-dd")
    }

    val returnDatePickString: String get() {
        return DateUtil.formatDate(returnCalendar, "yyyy-MM-dd")
    }

    val isRoundTrip get() = returnCalendar != null

    /**
     * A non-null calendar fills and shows the return group and fires onReturnDateChanged; null
     * hides the group without a callback. In both cases the day count and tag are refreshed.
     */
    fun setReturnDate(calendar: Calendar?) {
        returnCalendar = calendar
        returnCalendar?.let {
            returnDateView.text = formatDateText(it)
            returnDateView.setTextColor(returnTextColor)
            AppViewUtil.setVisibility(this, R.id.returnGroup, View.VISIBLE)
            updateMsgView(returnMsgView, it, true)
            dateListener?.onReturnDateChanged(it)
        } ?: run {
            AppViewUtil.setVisibility(this, R.id.returnGroup, View.GONE)
        }
        updateDayCount()
        updateDateTag()
    }

    fun showDateTag(dateTagUrl: String) {
        this.dateTagUrl = dateTagUrl
        updateDateTag()
    }

    /**
     * Stores the given instance itself, then refreshes the text, message and day count and fires
     * onFromDateChanged. The tag is not touched, since it depends only on whether a return date
     * exists.
     */
    fun setFromDate(calendar: Calendar) {
        fromCalendar = calendar
        fromDateView.text = formatDateText(fromCalendar)
        updateMsgView(fromMsgView, fromCalendar, false)
        updateDayCount()
        dateListener?.onFromDateChanged(fromCalendar)
    }

    private fun updateMsgView(view: ZTTextView, calendar: Calendar?, isReturn: Boolean) {
        if (calendar == null) view.visibility = View.GONE else {
            view.visibility = View.VISIBLE

            // set() is needed because the departure and return lookups share this one instance.
            chineseCalendar.set(calendar)
            val holiday = chineseCalendar.holidayWithRecent
            view.text = holiday
        }
    }

    private fun formatDateText(calendar: Calendar?): String {
        return DateUtil.formatDate(calendar, dateFormat)
    }

    /**
     * Implemented by the host: the click methods forward taps on the two groups, and the change
     * methods report dates applied through the setters.
     */
    interface DateSelectListener {
        fun onFromClick()
        fun onReturnClick()
        fun onFromDateChanged(calender: Calendar)
        fun onReturnDateChanged(calender: Calendar)
    }

    /**
     * Empty implementations, so a host can override only the callbacks it needs.
     */
    abstract class DateSelectAdapter : DateSelectListener {
        override fun onFromClick() {}
        override fun onReturnClick() {}
        override fun onFromDateChanged(calender: Calendar) {}
        override fun onReturnDateChanged(calender: Calendar) {}
    }


}
