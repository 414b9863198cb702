/*
 * Header bar for a round-trip flight list, inflated into this LinearLayout, with a title, a
 * formatted date and an optional airline-time hint. The init block loads both rounded-corner
 * drawables, inflates the layout and then runs initView, so the lateinit views exist before any
 * public setter runs. setType picks the title and background by trip direction. setDate, showDate
 * and showInfo only change text and visibility.
 */
package com.zt.flight.global.adapter.binder.roundlist

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zt.base.utils.DateUtil
import com.zt.flight.R
import java.util.Date

class RoundListTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    private lateinit var tvHeaderTitle: TextView
    private lateinit var tvDateShow: TextView
    private lateinit var ivAirlineTimeInfo: ImageView
    private lateinit var tvAirlineTimeHint: TextView
    private val dateFormat = ""
    private var rightBackground: Drawable? = null
    private var leftBackground: Drawable? = null

    /**
     * Order matters here. initView must follow inflate, because findViewById finds the children
     * only once they are attached to this view. A setter called before initView would hit
     * uninitialized lateinit fields.
     */
    init {
        rightBackground = ContextCompat.getDrawable(context, R.drawable.shape_radius_top_right_white)
        leftBackground = ContextCompat.getDrawable(context, R.drawable.shape_radius_top_left_white)
        LayoutInflater.from(context).inflate(R.layout.view_flight_round_list_title, this)
        initView()
        initData()
        initEvent()
    }

    fun initView() {
        tvHeaderTitle = findViewById(R.id.tv_header_title)
        tvDateShow = findViewById(R.id.tv_date_show)
        ivAirlineTimeInfo = findViewById(R.id.iv_airline_time_info)
        tvAirlineTimeHint = findViewById(R.id.tv_airline_time_hint)
    }

    /**
     * 设置日期显示
     */
    fun setDate(date: Date, show: Boolean = true) {
        // show defaults to true, so setDate(date) both sets and reveals the date. setDate(date,
        // false) still updates the text but hides it.
        tvDateShow.text = DateUtil.DateToStr(date, dateFormat)
        tvDateShow.visibility = if (!show) View.GONE else View.VISIBLE

    }

    /**
     * 设定类型,去程还是返程
     */
    fun setType(isGoTrip: Boolean) {
        tvHeaderTitle.text = if (isGoTrip) "" else ""
        // Outbound uses the top-right rounded shape and return uses the top-left one. The rootView
        // is looked up on each call rather than cached. A drawable that failed to load is null and
        // clears the background.
        findViewById<View>(R.id.rootView).setBackgroundDrawable(if (isGoTrip) rightBackground else leftBackground)
    }

    /**
     * 是否显示日期
     */
    fun showDate(show: Boolean) {
        tvDateShow.visibility = if (!show) View.GONE else View.VISIBLE
    }

    /**
     * 是否显示航班时间提示
     */
    fun showInfo(show: Boolean) {
        // Icon and hint text toggle together, and GONE removes both from the layout.
        ivAirlineTimeInfo.visibility = if (show) View.VISIBLE else View.GONE
        tvAirlineTimeHint.visibility = if (!show) View.GONE else View.VISIBLE
    }

    /**
     * Empty hooks that init calls once, after initView, so any code added here can use the bound
     * views.
     */
    fun initData() {
    }

    fun initEvent() {

    }
}
