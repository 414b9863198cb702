/*
 * Displays a departure date with a day hint and forwards taps on the date group and the close icon
 * to a single DateChangeListener. The date lives in fromCalendar. Each setFromDate(Calendar) call
 * replaces it, rewrites both labels and then reports it through onDateChanged, and both
 * forbidDateOverdue and the Long overload end in that call. Taps pass a fast-double-click guard
 * first. Every method and click handler first checks PatchDispatcher for a patch under its own
 * index and returns early when one is dispatched.
 */
package com.zt.flight.main.home.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.DateUtil
import com.zt.base.utils.PubFun
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import hotfix.patch.dispatch.PatchDispatcher
import java.util.Calendar

/**
 * <p>出发日期选择
 * <p>出发日期:<code>fromDate</code>
 */
class FlightHomeMultiDatePickView : LinearLayout {

    /**
     * Current departure date, starting at DateUtil.getCurrentCalendar(). setFromDate(Calendar)
     * keeps the caller's instance itself, so the Long overload later changes that same object.
     */
    private var fromCalendar: Calendar

    private val DATE_FORMAT_MM_DD = ""
    private lateinit var ztvFromDate: ZTTextView
    private lateinit var ztvFromMsg: ZTTextView
    /**
     * Stays null until addDateListener is called, so callbacks before that are silently skipped.
     */
    private var dateClickListener: DateChangeListener? = null
    private lateinit var ivCloseIcon: ImageView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attrs, defStyleAttr) {
        fromCalendar = DateUtil.getCurrentCalendar()
        LayoutInflater.from(context).inflate(R.layout.view_flight_home_multi_date_pick, this)
        setupViews()
    }

    private fun setupViews() {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1)!!.dispatch(1, arrayOf<Any?>(), this)
            return
        }
        ztvFromDate = findViewById<ZTTextView>(R.id.ztv_from_date)
        ztvFromMsg = findViewById<ZTTextView>(R.id.ztv_from_msg)
        ivCloseIcon = findViewById<ImageView>(R.id.iv_date_close_icon)
        ztvFromDate.setFitBold(true)
        AppViewUtil.setGroupClickListener(this, R.id.fromGroup, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1)!!.dispatch(1, arrayOf<Any?>(v), this)
                    return
                }
                // Taps for which PubFun.isFastDoubleClick(550) reports true are dropped.
                if (!PubFun.isFastDoubleClick(550)) {
                    dateClickListener?.onFromClick()
                }
            }
        })

        ivCloseIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1)!!.dispatch(1, arrayOf<Any?>(v), this)
                    return
                }
                // Same guard as on the date group, written as an early return.
                if (PubFun.isFastDoubleClick(550)) {
                    return
                }
                dateClickListener?.onCloseClick()
            }
        })
    }

    /**
     * 设置出发日期
     */
    private fun setFromDate(time: Long) {
        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3)!!.dispatch(3, arrayOf<Any?>(time), this)
            return
        }
        // Mutates the existing calendar rather than creating a new one, then goes through the
        // Calendar overload so the labels and the listener update too.
        fromCalendar.timeInMillis = time
        setFromDate(fromCalendar)
    }

    fun addDateListener(listener: DateChangeListener) {
        if (PatchDispatcher.getPatch("", 8) != null) {
            PatchDispatcher.getPatch("", 8)!!.dispatch(8, arrayOf<Any?>(listener), this)
            return
        }
        // Only one listener is held, and a later call replaces the earlier one.
        this.dateClickListener = listener
    }

    /**
     * 禁止日期过期
     */
    fun forbidDateOverdue() {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2)!!.dispatch(2, arrayOf<Any?>(), this)
            return
        }
        // 日期过期自动设置为明天
        val today = DateUtil.today()
        // A date earlier than DateUtil.today() is replaced by a clone of today moved one day on;
        // for example, a stored 3rd with today the 5th becomes the 6th. Cloning keeps add from
        // altering today's instance.
        if (fromCalendar.timeInMillis < today.timeInMillis) {
            // 设置成明天
            fromCalendar = today.clone() as Calendar
            fromCalendar.add(Calendar.DATE, 1)
        }
        // Runs even when nothing changed, so the labels refresh and the listener is notified
        // either way.
        setFromDate(fromCalendar)
    }

    /**
     * 设置出发日期
     */
    fun setFromDate(calendar: Calendar) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4)!!.dispatch(4, arrayOf<Any?>(calendar), this)
            return
        }
        this.fromCalendar = calendar
        // 这个可以不判断空
        if (calendar != null) {
            ztvFromDate.text = formatFromDate(fromCalendar)
        }
        showDayMsg(ztvFromMsg, fromCalendar)
        // Fires after both labels are updated, on every unpatched call, including those coming
        // from forbidDateOverdue and the Long overload.
        dateClickListener?.onDateChanged(fromCalendar)
    }

    /**
     * 显示日期提示
     */
    private fun showDayMsg(view: ZTTextView, calendar: Calendar?) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6)!!.dispatch(6, arrayOf<Any?>(view, calendar), this)
            return
        }
        if (calendar == null) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE

            // The day difference from today picks the hint: 0, 1 and 2 each set their own text,
            // and any other value shares the else text.
            when (DateUtil.getDayDiff(DateUtil.today(), calendar)) {
                0 -> view.text = ""
                1 -> view.text = ""
                2 -> view.text = ""
                else -> view.text = ""
            }
        }
    }

    /**
     * 获取出发日期
     */
    fun getFromDatePickString(): String {
        if (PatchDispatcher.getPatch("", 5) != null) {
            return PatchDispatcher.getPatch("", 5)!!.dispatch(5, arrayOf<Any?>(), this) as String
        }
        // Full date as a four-digit year, month and day joined by dashes, independent of the short
        // label format.
        return DateUtil.formatDate(fromCalendar, "yyyy-MM-dd")
    }

    /**
     * 格式化出发日期
     */
    private fun formatFromDate(calendar: Calendar): String {
        if (PatchDispatcher.getPatch("", 7) != null) {
            return PatchDispatcher.getPatch("", 7)!!.dispatch(7, arrayOf<Any?>(calendar), this) as String
        }
        return DateUtil.formatDate(calendar, DATE_FORMAT_MM_DD)
    }

    /**
     * 监听日期变化
     */
    interface DateChangeListener {
        fun onFromClick()
        fun onDateChanged(calendar: Calendar)
        fun onCloseClick()
    }
}
