/*
 * Hosts a two-tab screen for an international flight query: tab 0 shows a multi-date picker and
 * the other tab a price trend, both fragments stacked in contentView and switched by hide/show.
 * The query arrives as the "globalQuery" serializable extra; initData builds both fragments from
 * it, or closes the activity and reports an error when it is missing. When the picker reports a
 * choice through onDatePickResult, the dates and student flag are returned as RESULT_OK extras and
 * the screen closes after a short delay, with a fade and slide-out animation on every finish.
 */
package com.zt.flight.global.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zt.base.BaseActivity
import com.zt.base.crash.ReportErrorManager
import global.zt.flight.model.GlobalFlightQuery
import com.zt.base.uc.ToastView
import com.zt.base.utils.StatusBarUtil
import com.zt.flight.R
import com.zt.flight.callback.datepick.DatePickResultListener
import com.zt.flight.global.fragment.FlightPriceTrendFragment
import com.zt.flight.global.uc.FlightPriceTrendTabLayout
import com.zt.flight.main.fragment.FlightMultiDatePickFragment
import com.zt.flight.model.FlightLowestPriceQuery
import java.util.Date

class FlightDatePriceTrendActivity : BaseActivity(), DatePickResultListener {
    private lateinit var mDatePickFragment: FlightMultiDatePickFragment
    private lateinit var mPriceTrendFragment: FlightPriceTrendFragment
    private var globalQuery: GlobalFlightQuery? = null
    /**
     * Set in initData from the segment count and read later by the tab listener to pick the event
     * name.
     */
    private var isRoundTrip: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        setContentView(R.layout.activity_date_price_trend)
        // initView must run first because initEvent attaches listeners to the views it looks up;
        // the fragments that the tab listener switches are assigned in initData.
        initView()
        initData()
        initEvent()
    }

    private fun initEvent() {
        tabLayout.mListener = object : FlightPriceTrendTabLayout.TabSelectListener {
            // isChecked is ignored: position 0 always shows the date picker and any other position
            // shows the price trend.
            override fun onTabSelectionChanged(tabPosition: Int, isChecked: Boolean) {
                val transaction = supportFragmentManager.beginTransaction()
                if (tabPosition == 0) {
                    transaction.hide(mPriceTrendFragment).show(mDatePickFragment)
                } else {
                    transaction.hide(mDatePickFragment).show(mPriceTrendFragment)
                    addUmentEventWatch(if (isRoundTrip) "intl_wfrili_priceline" else "intl_rili_priceline")
                }
                transaction.commit()
            }
        }
        tvClose.setOnClickListener(View.OnClickListener { finish() })
    }

    private lateinit var tabLayout: FlightPriceTrendTabLayout
    private lateinit var tvClose: TextView
    private lateinit var contentView: FrameLayout
    private fun initView() {
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setColor(this, 0xffffffff.toInt())
        tabLayout = findViewById(R.id.tabLayout)
        tvClose = findViewById(R.id.tv_close)
        contentView = findViewById(R.id.contentView)
    }

    private fun initData() {
        globalQuery = intent?.getSerializableExtra("globalQuery") as? GlobalFlightQuery
        // A missing extra falls back to 0 here and again when it is put into the fragment
        // arguments.
        var currentStatus: Int? = intent?.getIntExtra("currentStatus", 0)
        if (globalQuery == null) {
            finish()
            ToastView.showToast("")
            ReportErrorManager.with("FlightDatePriceTrendDialog").setMessage("globalQuery is null").report("globalQuery is null")
            // Returning early keeps the code below from reading segmentList on a null query.
            return
        }
        val query = globalQuery as GlobalFlightQuery
        // For example, two segments make a round trip and backDate becomes the second segment's
        // depart date; one segment leaves backDate as "".
        isRoundTrip = query.segmentList.size > 1
        val startDate = query.segmentList[0].departDate
        var backDate = if (isRoundTrip) query.segmentList[1].departDate else ""
        // Reusing the fragment found by tag, together with the isAdded checks below, keeps a
        // recreated activity from adding a second copy.
        mDatePickFragment = supportFragmentManager.findFragmentByTag("datePick") as? FlightMultiDatePickFragment ?: FlightMultiDatePickFragment()
        mDatePickFragment.apply {
            arguments = Bundle().apply {
                putString("startDate", startDate)
                putString("backDate", backDate)
                putSerializable("lowestPriceQuery", convertToLowestPriceQuery(query))
                putBoolean("isRoundTrip", isRoundTrip)
                putInt("currentStatus", currentStatus ?: 0)
                putBoolean("needSelectBack", false)
                putInt("tabInvalid", -1)
            }
        }
        mPriceTrendFragment = supportFragmentManager.findFragmentByTag("priceTrend") as? FlightPriceTrendFragment ?: FlightPriceTrendFragment.newInstance(globalQuery)
        supportFragmentManager.beginTransaction().apply {
            if (!mDatePickFragment.isAdded) add(R.id.contentView, mDatePickFragment, "datePick")
            if (!mPriceTrendFragment.isAdded) add(R.id.contentView, mPriceTrendFragment, "priceTrend")
            // The date picker is visible first, matching tab 0.
            hide(mPriceTrendFragment).show(mDatePickFragment)
            commit()
        }
    }

    override fun finish() {
        super.finish()
        // Running after super.finish applies the exit animation to every close, including the
        // close button and the delayed close after a result.
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_slide_out_bottom)
    }

    /**
     * backDate is written under both "backDate" and "endDate", and both dates may be null. The
     * result is set immediately, while finish runs 400 ms later through a callback posted on
     * tabLayout.
     */
    override fun onDatePickResult(startDate: Date?, backDate: Date?, isStudent: Boolean, from: String?) {
        var intent = Intent()
        intent.putExtra("isStudent", isStudent)
        intent.putExtra("startDate", startDate)
        intent.putExtra("backDate", backDate)
        intent.putExtra("endDate", backDate)
        intent.putExtra("fromPage", from)
        setResult(Activity.RESULT_OK, intent)
        tabLayout.postDelayed(object : Runnable {
            override fun run() {
                finish()
            }
        }, 400)
    }

    /**
     * Needs a non-empty segmentList, and for tripType 1 with tripSegmentNo 1 a second segment.
     * Dates are set only for tripType 1. For example, tripType 1 with tripSegmentNo 2 gives the
     * first segment's date as departDate, "" as arrivalDate, version 1 and segmentNo 2.
     */
    fun convertToLowestPriceQuery(query: GlobalFlightQuery?): FlightLowestPriceQuery? {
        if (query != null) {
            return FlightLowestPriceQuery().apply {
                version = 1
                departCityCode = query.segmentList[0].departCity.cityCode
                arriveCityCode = query.segmentList[0].arriveCity.cityCode
                if (query.tripType == 1) {
                    if (query.tripSegmentNo == 1) {
                        departDate = ""
                        arrivalDate = if (query.tripType == 1) query.segmentList[1].departDate else ""
                    } else if (query.tripSegmentNo == 2) {
                        departDate = query.segmentList[0].departDate
                        arrivalDate = ""
                    }
                }
                // This overrides the version set above: tripType 1 gives 1 and any other type
                // gives 0, with segmentNo 0.
                version = if (query.tripType == 1) 1 else 0
                isDomestic = 1
                segmentNo = if (query.tripType == 1) query.tripSegmentNo else 0
            }
        } else {
            return null
        }
    }
}
