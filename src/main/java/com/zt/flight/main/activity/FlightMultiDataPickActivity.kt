/*
 * Hosts a multi-date picking fragment, builds the title bar, and returns the chosen dates to the
 * caller as an OK result. onCreate calls initData first, which fills isSearchMode, query and
 * pickFragment either from scriptData or from the launching intent. initTitle then reads those
 * fields to choose between a plain title and a two-tab bar. The second tab opens a fuzzy-search
 * view driven by FlightMultiDatePresenter. The page-id overrides and finish branch on the same
 * search-mode and domestic state.
 */
package com.zt.flight.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zt.base.BaseActivity
import com.zt.base.config.ZTConfig
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.StatusBarUtil
import com.zt.base.utils.StringUtil
import com.zt.flight.R
import com.zt.flight.callback.datepick.DatePickResultListener
import com.zt.flight.common.widget.FlightDateFuzzySearchView
import com.zt.flight.common.widget.FlightHomeTabItemView
import com.zt.flight.common.widget.FlightTabLayout
import com.zt.flight.main.fragment.FlightMultiDatePickFragment
import com.zt.flight.model.FlightLowestPriceQuery
import com.zt.flight.main.mvp.presenter.FlightMultiDatePresenter
import java.util.ArrayList
import java.util.Date

@Route(
        path = "/flight/flightMultiDateSelect"
)
class FlightMultiDataPickActivity : BaseActivity(), DatePickResultListener {

    private var isSearchMode = false

    private var query: FlightLowestPriceQuery? = null

    private var pickFragment: FlightMultiDatePickFragment? = null


    /**
     * initData must run before initTitle, because the title layout depends on query and
     * isSearchMode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flight_multi_date_pick)
        initView()
        initData()
        initTitle()
        initEvent()
        addUmentEventWatch("")
    }

    private fun initView() {

        setStatusBarColor(AppViewUtil.getColorById(context, R.color.white), 0)
        StatusBarUtil.setLightMode(this)
    }

    private fun initData() {

        // In the scriptData branch query is never set, so it stays null; initTitle then sees
        // emptyArrival as true and shows the single title.
        if (StringUtil.strIsNotEmpty(scriptData)) {
            isSearchMode = scriptData.optBoolean("", false)
            pickFragment = FlightMultiDatePickFragment.createFromJson(scriptData)
        } else {
            isSearchMode = intent.getBooleanExtra("", false)
            pickFragment = FlightMultiDatePickFragment.newInstance(intent.extras)
            // The extra must be present, because a cast to the non-null type throws when it is
            // absent.
            query = intent.getSerializableExtra("") as FlightLowestPriceQuery

        }

        // Both branches assign pickFragment, so the non-null assertion holds as long as the
        // factory methods return a fragment.
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_date_content, pickFragment!!)
                .commit()

    }

    private fun initTitle() {

        AppViewUtil.setClickListener(this@FlightMultiDataPickActivity, R.id.flayBackLayout, object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        // A null query counts as an empty arrival, so the tab bar appears only when a query with
        // an arrival city code was passed.
        val emptyArrival = query == null || TextUtils.isEmpty(query!!.arrivalCityCode)

        // For example, in search mode with a query whose isDomestic is 2, the first condition is
        // true and the plain title is used.
        if ((isSearchMode && isNotDomestic()) || emptyArrival) {

            AppViewUtil.setText(this, R.id.tvTitleName, "")
            AppViewUtil.setVisibility(this, R.id.tvTitleName, View.VISIBLE)
            AppViewUtil.setVisibility(this, R.id.tabTitle, View.GONE)

        } else {

            AppViewUtil.setVisibility(this, R.id.tvTitleName, View.GONE)
            AppViewUtil.setVisibility(this, R.id.tabTitle, View.VISIBLE)

            val tabLayout = findViewById<FlightTabLayout>(R.id.tabTitle)
            val newWords = ZTConfig.getString("", "", "NEW")
            val dataList = ArrayList<FlightHomeTabItemView.TabItemData>()

            dataList.add(FlightHomeTabItemView.TabItemData("", null, 0, 0, true))
            dataList.add(FlightHomeTabItemView.TabItemData("", newWords, 0, 1, false))

            tabLayout.setData(dataList)
            tabLayout.setOnTabClickListener(object : FlightTabLayout.OnTabClickListener {
                override fun itemClick(index: Int) {

                    // Tab index 1 shows the fuzzy-search view and any other index hides it; this
                    // matches the order in which dataList was filled.
                    if (index == 1) {
                        showFuzzySearchView()
                    } else {
                        hideFuzzySearchView()
                    }
                }

                override fun onTabReselected() {
                }
            })
        }
    }

    private fun isNotDomestic(): Boolean {
        // A missing query is treated as not domestic, so the page ids and the title follow the
        // non-domestic branch.
        return query == null || query!!.isDomestic != 1
    }

    private fun hideFuzzySearchView() {

        AppViewUtil.setVisibility(this, R.id.flight_date_fuzzy_search_view, View.GONE)
        addUmentEventWatch("")
    }

    private fun showFuzzySearchView() {
        AppViewUtil.setVisibility(this, R.id.flight_date_fuzzy_search_view, View.VISIBLE)
        val searchView = AppViewUtil.findViewById(this, R.id.flight_date_fuzzy_search_view) as FlightDateFuzzySearchView
        // Each tap on tab 1 creates a new presenter for the same search view and starts it.
        FlightMultiDatePresenter(searchView, query).start(isSearchMode)
    }

    private fun initEvent() {

    }

    override fun tyGeneratePageId(): String {
        return if (isNotDomestic()) {
            if (isSearchMode) "" else ""
        } else {
            if (isSearchMode) "" else ""
        }
    }

    override fun zxGeneratePageId(): String {
        return if (isNotDomestic()) {
            if (isSearchMode) "" else ""
        } else {
            if (isSearchMode) "" else ""
        }
    }

    /**
     * The result intent is built from the dates passed in; the fragment is expected to call this
     * through DatePickResultListener.
     */
    override fun onDatePickResult(startDate: Date?, endDate: Date?, isRoundTrip: Boolean, text: String?) {
        val intent = Intent()
        intent.putExtra("", startDate)
        intent.putExtra("", isRoundTrip)
        intent.putExtra("", startDate)
        intent.putExtra("", endDate)
        intent.putExtra("", endDate)
        setResult(Activity.RESULT_OK, intent)
        // finish runs 400 ms after the result is set, so the result is already in place when the
        // activity closes.
        window.decorView.postDelayed(::finish, 400)
    }

    override fun finish() {
        super.finish()
        // The safe call makes a null query compare unequal to 1, so the event is logged only for a
        // domestic query in search mode.
        if (query?.isDomestic == 1 && isSearchMode) {
            addUmentEventWatch("")
        }
    }

}
