/*
 * Hosts the flight section of the home screen: it inflates the layout, finds its views, and builds
 * a home presenter and a feed presenter. Their callbacks push results into a FlightHomeDataWrapper
 * that drives the RecyclerView. The setup order in onCreateView matters: the views must exist
 * before the data wrapper is attached to the RecyclerView, and the feed presenter must exist
 * before the data source is built from it. Page-show hooks trigger loading, and the first feed
 * request waits one second. Event-bus and CtripEventCenter listeners refresh the feed, the order
 * state or the search dates from outside events.
 */
package com.zt.flight.main.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.bridge.UiThreadUtil
import com.zt.base.helper.BaseActivityHelper
import com.zt.base.home.HomeModuleFragment
import com.zt.base.home.HomeOffsetListener
import com.zt.base.interfaces.impl.CouponActionInterface
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.model.FlightAirportModel
import com.zt.flight.R
import com.zt.flight.common.helper.preload.FlightListRequestPreloadManagerKT
import com.zt.flight.common.widget.FlightHomeTopSearchView
import com.zt.flight.common.widget.FlightRecommendHintView
import com.zt.flight.uc.coupon.CouponManager as FlightCouponManager
import com.zt.flight.common.widget.coupon.CouponSelectWidget
import com.zt.flight.inland.uc.FlightShareWinMoneyDogSkinView
import com.zt.flight.main.helper.FlightDateMonitor
import com.zt.flight.main.helper.FlightProclamationHelper
import com.zt.flight.main.home.binder.FlightHomeAdTripBinder
import com.zt.flight.main.home.binder.FlightHomeSearchBinder
import com.zt.flight.main.home.mvp.FlightHomeFeedPresenter
import com.zt.flight.main.home.mvp.home.FlightHomePresenter
import com.zt.flight.main.home.mvp.FeedPresenter
import com.zt.flight.main.home.mvp.FlightHomeFeedCallback
import com.zt.flight.main.home.mvp.FlightHomeFeedCallbackAdapter
import com.zt.flight.main.home.mvp.home.FlightHomePresenterApi
import com.zt.flight.main.home.mvp.home.FlightHomeViewAdapter
import com.zt.flight.main.home.mvp.home.FlightHomeViewCallback
import com.zt.flight.main.home.tool.FlightHomeLayoutManager
import com.zt.flight.main.model.FlightFlyGuideViewModel
import com.zt.flight.main.model.FlightProclamation
import com.zt.flight.main.model.FlightSpecialAreasViewModel
import com.zt.flight.main.model.FlightToPayOrderResponse
import com.zt.flight.main.model.FlightTravelAreasViewModel
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import org.json.JSONObject
import org.simple.eventbus.Subcriber

/**
 * 首页机票 Fragment
 */
class HomeFlightFragment : HomeModuleFragment(), CouponActionInterface, HomeOffsetListener {

    /**
     * Set only in onCreateView. Callbacks and page hooks check it for null before touching the
     * lateinit views, which are assigned only after inflation.
     */
    private var rootView: View? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var topSearchView: FlightHomeTopSearchView
    private lateinit var feedHintView: FlightRecommendHintView
    private lateinit var view_activity_dog_skin_plaster: FlightShareWinMoneyDogSkinView

    /**
     * The presenters are assigned in initPresenter, and the wrapper and binders in
     * initDataWrapper. Reading any of them before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: FlightHomePresenterApi
    private lateinit var feedPresenter: FeedPresenter
    private lateinit var dataWrapper: FlightHomeDataWrapper
    private lateinit var searchBinder: FlightHomeSearchBinder
    private lateinit var tripAdBinder: FlightHomeAdTripBinder

    /**
     * These are the views whose bottom margin onHomeOffset moves. Each id gets its own extra
     * margin there, so the order of this array does not matter.
     */
    @IdRes
    private val hintViewIds = intArrayOf(R.id.flight_home_notice_container, R.id.flight_recommend_hint_view,
        R.id.view_activity_dog_skin_plaster)

    /**
     * Receives the home presenter's results. The notice goes into its container, the student tag
     * goes to the search binder, and the to-pay order and area models go into the data wrapper.
     */
    private var presenterCallback: FlightHomeViewCallback = object : FlightHomeViewAdapter() {

        override fun showProclamation(proclamation: FlightProclamation) {
            FlightProclamationHelper.showNotice(activity, R.id.flight_home_notice_container, proclamation)
        }

        override fun showStudentTag() {
            searchBinder.showStudentTag()
        }

        override fun showToPayOrder(response: FlightToPayOrderResponse?) {
            // A null response is allowed; searchCallback.clearToPayOrder passes null through this
            // same setter.
            dataWrapper.setToPayOrder(response)
        }

        override fun showAreas(specialAreas: FlightSpecialAreasViewModel?, travelAreas: FlightTravelAreasViewModel?, flyGuide: FlightFlyGuideViewModel?) {
            dataWrapper.setAreas(specialAreas, travelAreas, flyGuide)
        }
    }


    private var feedCallback: FlightHomeFeedCallback = object : FlightHomeFeedCallbackAdapter() {

        override fun onFeedLoaded(pack: FlightFeedAdapter) {
            // Feed results can arrive after the view is gone or before it exists, so they are
            // dropped when there is no root view.
            if (rootView == null) return
            dataWrapper.setFeedPack(pack)

            //feed流引导提示气泡
            feedHintView.showHintDelayWithAnimOnce(2000)
            // A new click listener replaces the previous one on every feed load. Tapping hides the
            // bubble, jumps to the feed and logs the event.
            feedHintView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    feedHintView.hideHintWithAnim()
                    scrollToSavedPosition()
                    addUmentEventWatch("flt_home_guide")
                }
            })

        }

    }

    /**
     * Passed into FlightHomeDataSource so that the search binder can report order clearing, search
     * changes and trip-type changes back to this fragment.
     */
    private var searchCallback: HomeCallBack = object : HomeCallBack() {

        override fun clearToPayOrder() {
            dataWrapper.setToPayOrder(null)
        }

        override fun onSearchDataChanged(departCity: FlightAirportModel, arriveCity: FlightAirportModel, departDate: String, returnDate: String) {
            // Mirrors the main search form into the compact top bar, which is shown once the list
            // has scrolled past its first item.
            topSearchView.setData(departCity, arriveCity, departDate, returnDate)
        }

        override fun onTripTypeChanged(isOneWay: Boolean) {
            actionZTLogPage(if (isOneWay) "" else "", if (isOneWay) "" else "")
        }

    }

    @Subcriber(tag = "flight_monitor_date_query_success")
    private fun onDateQuerySuccess(dateResultCode: Int) {
        // A successful date query triggers a feed refresh, so the feed matches the new dates.
        feedPresenter.refreshFeed()
    }

    // 处理日期变更
    @Subcriber(tag = "flight_monitor_date_change")
    private fun onDateMonitorChanged(changeType: Int) {
        // Change type 0 refreshes the date monitor before the feed, 1 only refreshes the feed, and
        // 2 reloads it. Any other value is ignored.
        when (changeType) {
            0 -> {
                FlightDateMonitor.getInstance().refreshDate()
                feedPresenter.refreshFeed()
            }
            1 -> feedPresenter.refreshFeed()
            2 -> feedPresenter.reloadFeed()
        }
    }

    /**
     * The same string is used as both the listener id and the event name, and onDestroy
     * unregisters with the same pairs.
     */
    private fun bindCrnEvent() {
        CtripEventCenter.getInstance().register("ORDER_STATE_UPDATED", "ORDER_STATE_UPDATED",
            object : CtripEventCenter.OnInvokeResponseCallback {
                override fun invokeResponseCallback(eventName: String, response: JSONObject?) {
                    // The response may arrive on another thread, so the work is posted to the UI
                    // thread before touching the presenter or views.
                    UiThreadUtil.runOnUiThread(object : Runnable {
                        override fun run() {
                            if ("ORDER_STATE_UPDATED" == eventName) {
                                presenter.refreshOrderState()
                            }
                        }
                    })
                }
            })
        CtripEventCenter.getInstance().register("event_flight_list_back_home", "event_flight_list_back_home",
            object : CtripEventCenter.OnInvokeResponseCallback {
                override fun invokeResponseCallback(eventName: String, response: JSONObject?) {
                    UiThreadUtil.runOnUiThread(object : Runnable {
                        override fun run() {
                            if ("event_flight_list_back_home" == eventName) {
                                // A null payload is ignored. The dates are read with optString, so
                                // missing keys do not throw.
                                if (response != null) {
                                    val departDate = response.optString("departDate")
                                    val returnDate = response.optString("nextDepartDate")
                                    searchBinder.refreshDateView(departDate, returnDate)
                                }
                            }
                        }
                    })
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent container.
        rootView = inflater.inflate(R.layout.fragment_home_flight_v2, null)

        // initView must run before initDataWrapper, which needs recyclerView. initPresenter must
        // run before it too, because the data source takes feedPresenter.
        initView()
        initPresenter()
        initDataWrapper()
        bindCrnEvent()

        return rootView
    }

    /**
     * Bottom margin is total range plus offset plus an extra: 50 for the dog skin view, 40 for the
     * hint view and 0 for the notice. For example, a range of 200 and an offset of -120 give
     * margins of 130, 120 and 80.
     */
    override fun onHomeOffset(totalVerticalOffsetRange: Int, verticalOffset: Int) {

        if (rootView == null) return

        for (hintViewId in hintViewIds) {
            var view = rootView?.findViewById<View>(hintViewId)
            if (view != null) {
                //根据偏移量调整底部边距
                var params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, totalVerticalOffsetRange + verticalOffset + if (hintViewId == R.id.view_activity_dog_skin_plaster) 50 else if (hintViewId == R.id.flight_recommend_hint_view) 40 else 0)
                view.layoutParams = params
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the two listeners added in bindCrnEvent, using the same name pairs.
        CtripEventCenter.getInstance().unregister("ORDER_STATE_UPDATED", "ORDER_STATE_UPDATED")
        CtripEventCenter.getInstance().unregister("event_flight_list_back_home", "event_flight_list_back_home")

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isNewLifecycle(): Boolean {
        return true
    }

    override fun updateCouponView() {
        // Coupon updates can arrive before initDataWrapper has run or while the page is not
        // resumed. The isInitialized check keeps the lateinit searchBinder from being read too
        // early.
        if (rootView != null && isResumed && this::searchBinder.isInitialized) {
            searchBinder.refreshCouponView()
            updateDogSkinPlaster()
        }
    }

    /**
     * Runs the one-time loads: the first-show data, the home data, the trip ad and a reset of the
     * list preload state.
     */
    override fun onPageFirstShow() {
        super.onPageFirstShow()
        if (rootView != null) {
            presenter.loadFirstShowData()
            presenter.loadHomeData()

            tripAdBinder.loadTripAd(rootView!!.context)

            FlightListRequestPreloadManagerKT.resetPreloadState()
        }

        // 延迟 feed 首次请求
        rootView?.postDelayed(object : Runnable {
            override fun run() {

                feedPresenter.requestFeed()
            }
        }, 1000)

    }

    /**
     * Runs on every show. It logs a trace and reloads coupons with true. It then lets the search
     * binder react and refreshes the order state.
     */
    override fun onPageShow() {
        super.onPageShow()
        ZTUBTLogUtil.logTrace("ZnHome_flight_click")

        if (rootView != null) {
            addUmentEventWatch("Flight_home")
            FlightCouponManager.getInstance().loadCoupons(true)
            searchBinder.onPageShow()
            presenter.refreshOrderState()
        }
    }

    override fun zxGeneratePageId(): String {
        return ""
    }

    override fun tyGeneratePageId(): String {
        return ""
    }

    private fun initPresenter() {
        // Each presenter receives its callback object and this fragment.
        presenter = FlightHomePresenter(presenterCallback, this)
        feedPresenter = FlightHomeFeedPresenter(feedCallback, this)
    }

    private fun initView() {
        // If rootView is null this block is skipped. The next line then throws, because
        // recyclerView stays unassigned.
        rootView?.apply {
            topSearchView = findViewById(R.id.view_top_search)
            recyclerView = findViewById(R.id.recycler_view_flight_home)
            feedHintView = findViewById(R.id.flight_recommend_hint_view)
            view_activity_dog_skin_plaster = findViewById(R.id.view_activity_dog_skin_plaster)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The array is sized to the layout manager's span count, and only the first span's
                // first visible position is read.
                val positions = (recyclerView.layoutManager as FlightHomeLayoutManager).findFirstVisibleItemPositions(IntArray((recyclerView.layoutManager as FlightHomeLayoutManager).spanCount))
                positions[0].toString()
                // Once item 0 has scrolled out of view (position at least 1), the compact top bar
                // appears; at item 0 it is hidden. The visibility checks avoid setting a state
                // that is already set.
                if (positions[0] >= 1) {
                    if (topSearchView.visibility == View.GONE) {
                        topSearchView.visibility = View.VISIBLE
                    }
                } else {
                    if (topSearchView.visibility == View.VISIBLE) {
                        topSearchView.visibility = View.GONE
                    }
                }

                // Any scroll movement animates the dog skin view out. Reaching the idle state in
                // onScrollStateChanged animates it back in.
                animateDogSkin(false)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    animateDogSkin(true)
                }
            }

        })

        // Scrolling to position 0 brings item 0 back into view, so onScrolled then hides this bar.
        topSearchView.setOnClickListener { recyclerView.smoothScrollToPosition(0) }
    }

    private fun initDataWrapper() {
        // The data source is built from feedPresenter and searchCallback, and it supplies the two
        // binders this fragment calls directly.
        val dataSource = FlightHomeDataSource(feedPresenter, searchCallback)
        searchBinder = dataSource.getSearchBinder()
        tripAdBinder = dataSource.getTripAdBinder()

        dataWrapper = FlightHomeDataWrapper(dataSource, recyclerView)
        dataWrapper.setup()
    }

    /**
     * 更新 dog skin plaster
     */
    private fun updateDogSkinPlaster() {
        val url = CouponSelectWidget.getShareWinMoneyDogSkinPlasterUrl()
        // The view is hidden when the URL is empty. The click listener is still set either way and
        // opens whatever URL was read.
        if (url.isNotEmpty()) view_activity_dog_skin_plaster.show()
        else view_activity_dog_skin_plaster.hide()

        // 点击打开链接
        view_activity_dog_skin_plaster.setOnClickListener {
            BaseActivityHelper.ShowBrowseActivity(activity, "", url)
        }
    }

    /**
     * 滚动到指定位置
     */
    private fun scrollToSavedPosition() {

        val manager: FlightHomeLayoutManager = recyclerView.layoutManager as FlightHomeLayoutManager
        // Brings the feed's position to the top of the list with no extra offset.
        manager.scrollToPositionWithOffset(dataWrapper.getFeedPosition(), 0)

    }

    private fun animateDogSkin(animIn: Boolean) {
        if (animIn) view_activity_dog_skin_plaster.animIn()
        else view_activity_dog_skin_plaster.animOut()
    }

}
