/*
 * Shows a round-trip flight search as two side-by-side lists, outbound ("go", round 0) and return
 * ("back", round 1), and lets the user pick one group from each before booking. The query comes
 * from script JSON or intent extras, and loadData resets the page and posts refreshTask. Each go
 * batch goes through handleResponse, which reposts refreshTask after the partition rate's
 * mtimeline delay until that value is 0 or missing. searchState is shared by the filters, item
 * binders, pinned headers, animation listener and RoundListCallback; it holds the current round,
 * the selections, the responses and the sort flags. switchDirection changes the round, and
 * updateViewState animates the column widths and rebinds both adapters. onCreate must call
 * initView, then initData, then the list setup: each step uses lateinit fields the one before it
 * assigns.
 */
package com.zt.flight.global.activity

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.zt.base.ZTBaseActivity
import com.zt.base.config.ZTConfig
import com.zt.base.crash.ReportErrorManager
import com.zt.base.helper.BaseActivityHelper
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.model.LowestPriceInfo
import global.zt.flight.model.GlobalFlightQuery
import global.zt.flight.model.GlobalQuerySegment
import com.zt.base.uc.ToastView
import com.zt.base.uc.decoration.PinedItemDecoration
import com.zt.base.utils.AppUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BaseBusinessUtil
import com.zt.base.utils.DateUtil
import com.zt.base.utils.JsonTools
import com.zt.base.utils.PubFun
import com.zt.base.utils.SYLog
import com.zt.base.utils.StatusBarUtil
import com.zt.base.widget.SimpleAnimatorListener
import com.zt.base.widget.state.StateContainer
import com.zt.base.widget.state.StateViewEmpty
import com.zt.base.widget.state.StateViewError
import com.zt.base.widget.state.StateViewSkeleton
import com.zt.base.widget.toast.CustomToast
import com.zt.base.widget.toast.IToast
import com.zt.base.widget.toast.ToastHelper
import com.zt.flight.R
import com.zt.flight.base.comparator.FlightGroupComparator
import com.zt.flight.common.utils.AnimUtils
import com.zt.flight.common.widget.ActionDialog
import com.zt.flight.common.widget.FlightBottomMessageDialog
import com.zt.flight.common.widget.NoticeDialog
import com.zt.flight.common.widget.coupon.CouponStatusHelper
import com.zt.flight.global.mvp.contract.FlightListContract
import com.zt.flight.global.adapter.binder.roundlist.CountryRouteBinder
import com.zt.flight.global.adapter.binder.roundlist.CountryRouteCompactBinder
import com.zt.flight.global.adapter.binder.roundlist.FlightFilterToolsView
import com.zt.flight.global.adapter.binder.roundlist.FlightGroupBinder
import com.zt.flight.global.adapter.binder.roundlist.FlightGroupDetailBinder
import com.zt.flight.global.adapter.binder.roundlist.RoundListCalendarView
import com.zt.flight.global.adapter.binder.roundlist.RoundListTitleView
import com.zt.flight.global.helper.AppBarHelper
import com.zt.flight.global.helper.BottomBarHelper
import com.zt.flight.global.helper.FlightRoundHelper
import com.zt.flight.global.helper.QueryTimeoutHelper
import com.zt.flight.global.helper.RecyclerViewItemTouch
import com.zt.flight.global.helper.trace.TraceHelper
import global.zt.flight.model.GlobalFlightGroup
import global.zt.flight.model.GlobalFlightListResponse
import global.zt.flight.model.GlobalFlightMonitorListBean
import com.zt.flight.global.model.GlobalListExt
import com.zt.flight.global.mvp.presenter.GlobalRoundListPresenterImpl
import com.zt.flight.global.uc.filter.FilterDialog
import com.zt.flight.global.uc.filter.listener.FilterDialogListener
import com.zt.flight.main.helper.ActivityIntentBuilder
import com.zt.flight.main.helper.ExpiredDateChecker
import com.zt.flight.main.helper.SearchTrackHelper
import com.zt.flight.main.helper.TipDialogHelper
import com.zt.flight.model.FlightCountryRoute
import com.zt.flight.main.model.FlightNoticeInfo
import com.zt.flight.model.FlightPriceTrendResponse
import com.zt.flight.main.model.FlightRecommendInfo
import com.zt.flight.model.NearbyAirportResponse
import ctrip.android.login.manager.LoginManager
import me.drakeet.multitype.Items
import me.drakeet.multitype.Linker
import me.drakeet.multitype.MultiTypeAdapter
import java.util.Collections
import java.util.Date

/**
 * 全球购往返
 */
@Route(path = "/intlFlight/flightRoundList")
class GlobalFlightRoundListActivity : ZTBaseActivity() {

    /**
     * 获取屏幕宽度-懒加载
     */
    private val screenWidthLazy: Int by lazy { AppUtil.getWindowWidth(this) }
    /**
     * 获取日历高度-懒加载
     */
    private val calendarHeightLazy: Int by lazy { AppUtil.dip2px(this, 50.0) }
    /**
     * 获取列表头部高度-懒加载
     */
    private val listHeaderHeightLazy: Int by lazy { AppUtil.dip2px(this, 80.0) }
    /**
     * Request code for the coupon refresh result handled in onActivityResult. 0XFFFF is 65535, the
     * largest value that fits in 16 bits.
     */
    private val refreshRequestCode = 0XFFFF
    /**
     * goRequestCode and backRequestCode open the same date picker. onActivityResult treats both
     * alike and applies the returned pair of dates with action 2.
     */
    private val goRequestCode = 1
    private val backRequestCode = 2

    /**
     * Assigned in initData and unsubscribed in onDestroy. Any use before initData runs throws
     * because the field is lateinit.
     */
    private lateinit var listPresenter: FlightListContract.GlobalRoundPresenter
    /**
     * Shared mutable state for the whole page. It is read and written by the filter listeners, the
     * list Linkers, the pinned headers, the animator listener and every RoundListCallback method,
     * so all of these see the same current round and selections.
     */
    private val searchState: FlightRoundHelper = FlightRoundHelper()
    private val traceHelper = TraceHelper.getInstance()
    private var query: GlobalFlightQuery? = null
    private lateinit var goSegment: GlobalQuerySegment
    private lateinit var backSegment: GlobalQuerySegment
    /**
     * A single callback instance handed to the presenter, both calendar views, the app bar and
     * bottom bar helpers, and every binder. All list and UI events therefore come back through
     * RoundListCallback.
     */
    var listener: FlightListContract.FlightListCallback = RoundListCallback(this)
    /**
     * goItems and backItems are the backing lists the adapters were given in setItems. They are
     * mutated in place (clear, addAll, add, removeAt) and followed by an adapter notify call.
     */
    private lateinit var goItems: Items
    private lateinit var goAdapter: MultiTypeAdapter
    private lateinit var goLayoutManager: LinearLayoutManager
    private lateinit var backItems: Items
    private lateinit var backAdapter: MultiTypeAdapter
    private lateinit var backLayoutManager: LinearLayoutManager
    private lateinit var appBarHelper: AppBarHelper
    private lateinit var bottomBarHelper: BottomBarHelper
    /**
     * Both dialogs stay null until the first response for their direction reaches showEmptyDialog.
     * While a dialog is null, filterGroups returns an empty list for that side and filter clicks
     * show nothing.
     */
    private var goFilterDialog: FilterDialog? = null
    private var backFilterDialog: FilterDialog? = null
    /**
     * Posted right away by loadData and reposted with a delay by handleResponse for each further
     * batch. onDestroy clears the handler so no batch request fires after the activity is gone.
     */
    private val refreshTask: Runnable = Runnable { requestFlightList() }
    /**
     * Passed to both width animations in updateViewState. It freezes both RecyclerViews' layout
     * while the widths change and restores the title info and calendar price for the active side
     * afterwards.
     */
    private val animatorListener = object : SimpleAnimatorListener() {
        // Unfreezes layout and shows title info only on the column of the current round. The
        // calendar lowest price is pushed only when it is positive, so a zero or unset price
        // leaves the calendar as it was.
        override fun onAnimationEnd(animation: Animator?) {
            goRecyclerView.isLayoutFrozen = false
            backRecyclerView.isLayoutFrozen = false
            val state = searchState
            goTitleView.showInfo(state.getCurrentRound() == 0)
            backTitleView.showInfo(state.getCurrentRound() == 1)
            if (state.getCurrentRound() == 0) {
                if (state.getGoCalendarLowestPrice() > 0) {
                    goCalendarView.updateLowestPrice(state.getGoCalendarLowestPrice())
                }
            } else {
                if (state.getBackCalendarLowestPrice() > 0) {
                    backCalendarView.updateLowestPrice(state.getBackCalendarLowestPrice())
                }
            }
        }

        // Freezes layout so the lists do not lay out again on every animation frame, and hides
        // both titles' info while the columns resize.
        override fun onAnimationStart(animation: Animator?) {
            goRecyclerView.isLayoutFrozen = true
            backRecyclerView.isLayoutFrozen = true
            goTitleView.showInfo(false)
            backTitleView.showInfo(false)
        }
    }
    /**
     * target and index are 0 for the go column and 1 for the back column. Direct sort and price
     * sort are kept mutually exclusive per direction: selecting one clears the other before the
     * list is rebuilt.
     */
    private val filterListener = object : FlightFilterToolsView.FilterListener {
        override fun onFilterClick(target: Int) {
            if (!searchState.isLoadFinished()) {
                // Records a trace event when the filter is opened before loading has finished. The
                // dialog is still shown afterwards if it already exists.
                logTrace("", "")
            }
            if (target == 0) {
                goFilterDialog?.show()
            } else if (target == 1) {
                backFilterDialog?.show()
            }
        }

        // Sets the sort flags, rebuilds the list with applyFilter, then refreshes the filter dot
        // from the dialog's selection. The dot is off when the dialog does not exist yet.
        override fun onDirectSelected(index: Int) {
            searchState.apply {
                if (index == 0) {
                    setGoDirectSort(true)
                    setGoPriceSort(false)
                    applyFilter(true)
                    goFilterToolsView.showDot(goFilterDialog?.isFilterSelected()?:false)
                } else if (index == 1) {
                    setBackDirectSort(true)
                    setBackPriceSort(false)
                    applyFilter(false)
                    backFilterToolsView.showDot(backFilterDialog?.isFilterSelected()?:false)
                }
            }
        }

        // Mirror of onDirectSelected for price sort. It sets the price flag, clears the direct
        // flag, then rebuilds and refreshes the dot for the chosen side.
        override fun onPriceSelected(index: Int) {
            searchState.apply {
                if (index == 0) {
                    setGoPriceSort(true)
                    setGoDirectSort(false)
                    applyFilter(true)
                    goFilterToolsView.showDot(goFilterDialog?.isFilterSelected()?:false)
                } else if (index == 1) {
                    setBackPriceSort(true)
                    setBackDirectSort(false)
                    applyFilter(false)
                    backFilterToolsView.showDot(backFilterDialog?.isFilterSelected()?:false)
                }
            }
        }
    }

    private lateinit var contentStateContainer: StateContainer
    private lateinit var goTripLayout: LinearLayout
    private lateinit var goAppBarLayout: AppBarLayout
    private lateinit var goTitleView: RoundListTitleView
    private lateinit var goCalendarView: RoundListCalendarView
    private lateinit var goFilterToolsView: FlightFilterToolsView
    private lateinit var backTripLayout: LinearLayout
    private lateinit var backAppBarLayout: AppBarLayout
    private lateinit var backTitleView: RoundListTitleView
    private lateinit var backCalendarView: RoundListCalendarView
    private lateinit var backFilterToolsView: FlightFilterToolsView
    /**
     * goStateLayout and backStateLayout are the per-column state containers; contentStateContainer
     * wraps the whole page and carries the progress bar.
     */
    private lateinit var goStateLayout: StateContainer
    private lateinit var goRecyclerView: RecyclerView
    private lateinit var backStateLayout: StateContainer
    private lateinit var backRecyclerView: RecyclerView
    /**
     * Created in initData and handed to both lists' RecyclerViewItemTouch. It must therefore be
     * assigned before initGoList and initBackList run.
     */
    private lateinit var swipeListener: RecyclerViewItemTouch.SwipeListener

    override fun initContentView() = setContentView(R.layout.activity_global_round_list)

    /**
     * Parses the query from script JSON. initData reads intent extras only while query is still
     * null, so a query set here takes precedence over the extras.
     */
    override fun initScriptParams(scriptData: String) {
        query = JsonTools.getBean(scriptData, GlobalFlightQuery::class.java)
        query?.let {
            // 设置操作来源
            val sourceType = it.sourceType
            when (sourceType) {
                "" -> it.apply { ac = 1 }
                "" -> {
                    it.apply { ac = 2 }
                    addUmentEventWatch("")
                }
            }
            // 设置是否使用缓存数据
            searchState.setUseCache(it.cacheUsage == 2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters. initView binds views and helpers, initData uses them and creates the
        // presenter and swipeListener, the two list setups consume swipeListener and the
        // presenter-backed listener, initEvent wires the helpers, and loadData starts the query.
        traceHelper.start()
        initView()
        initData()
        initGoList()
        initBackList()
        initEvent()
        // Marks the trace once view and list setup is done. loadData then calls start again for
        // the query itself.
        traceHelper.mark(0)
        loadData()
    }

    override fun onDestroy() {
        // Releases the helper and unsubscribes the presenter before super.onDestroy.
        // removeCallbacksAndMessages(null) drops pending refreshTask posts and anything else
        // queued on that handler.
        appBarHelper.release()
        listPresenter.unsubscribe()
        searchState.getHandler().removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored entirely, including cancelled date selection.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == goRequestCode || requestCode == backRequestCode) {
            if (data != null) {
                // Both extras must be present. The non-null cast to Date throws if either one is
                // missing from the result.
                val startDate = data.getSerializableExtra("startDate") as Date
                val backDate = data.getSerializableExtra("backDate") as Date
                // The dates are formatted as yyyy-MM-dd. Action 2 rewrites the query segments,
                // calls setDates on both calendars and then reloads the whole list through
                // applyDates.
                applyDates(DateUtil.DateToStr(startDate, "yyyy-MM-dd"),
                        DateUtil.DateToStr(backDate, "yyyy-MM-dd"),
                        2)
            }
        } else if (requestCode == refreshRequestCode) {
            // Coupon refresh reuses the current go lowest price. It does nothing when no query is
            // set.
            query?.let {
                listPresenter.refreshCoupon(it, searchState.getGoLowestPrice())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on each resume so a coupon obtained on another screen is reflected: 1 means
        // a usable coupon exists, 0 means none.
        searchState.setCouponStatus(if (CouponStatusHelper.getInstance().hasUsableCoupon()) 1 else 0)
    }

    private fun initData() {
        // Fallback used when initScriptParams set no query. It reads the serialized globalQuery
        // and the needReturnDate flag that finish() later checks.
        if (query == null) {
            val bundle = intent.extras
            bundle?.let {
                query = bundle.getSerializable("globalQuery") as GlobalFlightQuery
                searchState.setUseCache(query?.cacheUsage == 2)
                searchState.setNeedReturnDate(it.getBoolean("needReturnDate"))
            }
        }
        // The presenter needs listener and this. It is created before the segment block below
        // because requestPriceTrend calls it.
        listPresenter = GlobalRoundListPresenterImpl(listener, this)
        goCalendarView.setHeaderType(true)
        backCalendarView.setHeaderType(false)
        query?.let {
            val segments = it.segmentList

            // Expects at least two segments: index 0 is the outbound leg and index 1 the return
            // leg. With fewer, the indexing throws.
            segments?.let {
                goSegment = segments[0]
                backSegment = segments[1]
                // A missing return date is patched with the outbound date and reported. For
                // example, a go date of 2024-05-01 with a null return date makes both legs
                // 2024-05-01, which keeps the calendar and app bar setters below supplied with a
                // date.
                if (backSegment.departDate == null) {
                    backSegment.setDepartDate(goSegment.departDate)
                    ReportErrorManager.with(mCategory)
                            .setMessage("segment2.departDate == null")
                            .addDetail("segment1.departDate", goSegment.departDate)
                            .addDetail("segment2.cityName", backSegment?.departCity?.cityName)
                            .addDetail("tripType", query?.tripType)
                            .addDetail("fromPage", query?.fromPage)
                            .report()
                }
                appBarHelper.setCities(goSegment.departCity.cityName, goSegment.arriveCity.cityName)
                appBarHelper.setDates(goSegment.departDate, backSegment.departDate)
                searchState.setGoDate(goSegment.departDate)
                searchState.setBackDate(backSegment.departDate)
                goCalendarView.setDates(goSegment.departDate, backSegment.departDate)
                backCalendarView.setDates(goSegment.departDate, backSegment.departDate)
                // Loads the outbound price trend using the return date now stored in searchState.
                // This is why setBackDate must come first.
                requestPriceTrend()
                goCalendarView.setHeaderStatus(true)
                backCalendarView.setHeaderStatus(false)
                // The titles read goDate and backDate back from the calendar views after setDates,
                // so the titles show what the calendars accepted.
                goTitleView.setDate(goCalendarView.goDate, true)
                backTitleView.setDate(backCalendarView.backDate, false)
            }
        }
        goCalendarView.setMAppBarListener(listener)
        backCalendarView.setMAppBarListener(listener)
        // A left swipe moves to the return column (round 1) and a right swipe back to the outbound
        // column (round 0). switchDirection ignores a swipe toward the column already shown.
        swipeListener = object : RecyclerViewItemTouch.SwipeListener {
            override fun onSwipeLeft() {
                switchDirection(true)
            }

            override fun onSwipeRight() {
                switchDirection(false)
            }
        }
    }

    /**
     * Runs after initData, so the helpers receive the same listener that the presenter and
     * calendars already hold.
     */
    private fun initEvent() {
        appBarHelper.setListener(listener)
        bottomBarHelper.setListener(listener)
        goFilterToolsView.setMFilterListener(filterListener)
        backFilterToolsView.setMFilterListener(filterListener)
    }

    /**
     * Binds every view and helper used later. The back filter bar starts folded and only the go
     * title shows its info, matching the initial round 0.
     */
    private fun initView() {
        setStatusBarColor(AppViewUtil.getColorById(context, R.color.white), 0)
        StatusBarUtil.setLightMode(this)
        appBarHelper = AppBarHelper(findViewById(R.id.appBarLayout))
        bottomBarHelper = BottomBarHelper(findViewById(R.id.cl_bottom_bar))
        contentStateContainer = findViewById(R.id.stateLayoutContent)
        goTripLayout = findViewById(R.id.ll_go_trip)
        goAppBarLayout = findViewById(R.id.app_bar_header_go)
        goTitleView = findViewById(R.id.global_list_title_go)
        goCalendarView = findViewById(R.id.round_list_calender_go)
        goFilterToolsView = findViewById(R.id.filterToolsLeftView)
        backTripLayout = findViewById(R.id.ll_back_trip)
        backAppBarLayout = findViewById(R.id.app_bar_header_back)
        backTitleView = findViewById(R.id.global_list_title_back)
        backCalendarView = findViewById(R.id.round_list_calender_back)
        backFilterToolsView = findViewById(R.id.filterToolsRightView)
        backFilterToolsView.fold(true)
        goStateLayout = findViewById(R.id.stateLayoutGo)
        goRecyclerView = findViewById(R.id.fromRecyclerView)
        backStateLayout = findViewById(R.id.stateLayoutBack)
        backRecyclerView = findViewById(R.id.backRecyclerView)
        goTitleView.setType(true)
        backTitleView.setType(false)
        goTitleView.showInfo(true)
        backTitleView.showInfo(false)
    }

    /**
     * Full reload used at start, after a date change and after a query timeout. It records the
     * query time that checkQueryExpired measures against and resets the query flags, app bar,
     * bottom bar and filter bars before any batch arrives.
     */
    private fun loadData() {
        traceHelper.start()
        val state = searchState
        appBarHelper.reset()
        //记录查询时间
        state.setQueryTime(System.currentTimeMillis())
        state.resetQueryFlags()
        appBarHelper.setPriceTrend(null as FlightPriceTrendResponse?)
        bottomBarHelper.setFlightGroup(null as GlobalFlightGroup?)
        contentStateContainer.showContentView()
        goFilterToolsView.show(false)
        backFilterToolsView.show(false)
        goFilterToolsView.expand()
        backFilterToolsView.expand()
        // switchDirection(false) returns to the go column. When round 0 is already shown it
        // returns early, with no price trend request and no animation.
        appBarHelper.setExpanded(false, false)
        switchDirection(false)
        state.setLoadFinished(false)
        listener.showLoading()
        // Right after these status calls, refreshTask is posted to the handler instead of run
        // inline, so the first list request happens after the current message finishes, the same
        // path later batches take.
        listener.updateStatus(2)
        //开始拉取列表数据
        state.getHandler().post(refreshTask)
        // Search tracking needs both legs. It is skipped when the query has one segment or none.
        query?.let {
            if (it.segmentList.size > 1) {
                val departCity = it.segmentList[0].departCity
                val arriveCity = it.segmentList[0].arriveCity
                val goDate = it.segmentList[0].departDate
                val backDate = it.segmentList[1].departDate
                SearchTrackHelper.trackSearch(departCity, arriveCity, goDate, backDate)
            }
        }
    }

    /**
     * Builds the outbound list: a pinned header for the selected go group, fold-on-scroll for the
     * filter bar, swipe handling, and two binders per item type chosen by the current round.
     */
    private fun initGoList() {
        goItems = Items()
        goLayoutManager = LinearLayoutManager(this)
        goAdapter = MultiTypeAdapter()
        goRecyclerView.let {
            val goItemAnimate = DefaultItemAnimator()
            it.layoutManager = goLayoutManager
            it.adapter = goAdapter
            it.itemAnimator = goItemAnimate
            // setHasFixedSize tells the RecyclerView that item changes do not resize it, which
            // fits lists whose column width is changed only by the width animation.
            it.setHasFixedSize(true)
            // The decoration pins a header for the item at getSelectedGoPosition. When round 0 is
            // active it shows full route info and the price; otherwise it shows short info and
            // hides the price and the hint.
            it.addItemDecoration(PinedItemDecoration(object : PinedItemDecoration.PinFunInterface {
                override fun bindHeaderData(header: View) {
                    val state = searchState
                    state.getSelectedGoGroup()?.apply {
                        header.findViewById<TextView>(R.id.tv_sticker_header).text = if (state.getCurrentRound() == 0) {
                            getGoAndBackFullInfo("")
                        } else {
                            getGoAndBackInfo()
                        }
                        val stickerPrice = header.findViewById<TextView>(R.id.tv_pin_price)
                        if (state.getCurrentRound() == 0) {
                            // A selected group without policyInfo or a sale price shows 0.0
                            // instead of failing.
                            val price = searchState.getSelectedGoGroup()?.policyInfo?.showSalePrice ?: 0.0
                            stickerPrice.text = PubFun.genPrefixPriceString2("", price, false)
                            stickerPrice.visibility = View.VISIBLE
                        } else {
                            stickerPrice.visibility = View.GONE
                        }
                        header.findViewById<View>(R.id.tv_hint_base).visibility = if (state.getCurrentRound() == 0) View.VISIBLE else View.GONE
                    }

                }

                override fun getHeaderLayoutId(): Int = R.layout.item_round_list_sticker_header

                override fun getSelectedItemPosition(): Int = searchState.getSelectedGoPosition()
            }))
            // Dragging or settling folds the go filter bar, and idle leaves it as it is. Only the
            // go list tracks onScrolled.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState || RecyclerView.SCROLL_STATE_SETTLING == newState)
                        goFilterToolsView.fold()
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val state = searchState
                    // Fires once per scrolled flag. The first time the top fully visible item is
                    // at position 1 or later, the current go lowest price is recorded as the
                    // scrolled price.
                    if (!state.isScrolled() && goLayoutManager.findFirstCompletelyVisibleItemPosition() >= 1) {
                        state.setScrolled(true)
                        state.setScrolledPrice(state.getGoLowestPrice())
                    }
                }
            })
            it.addOnItemTouchListener(RecyclerViewItemTouch(it.context, swipeListener))
            //注册GlobalFlightGroup
            val goFlightTypePool = goAdapter.register(GlobalFlightGroup::class.java)
            // Under multitype, the Linker's return value picks a binder by its order in to().
            // Round 0 binds go groups with FlightGroupBinder and round 1 with
            // FlightGroupDetailBinder, which is why updateViewState must rebind both adapters
            // after a round change.
            goFlightTypePool.to(FlightGroupBinder(listener, 0), FlightGroupDetailBinder(listener, 0)).withLinker(object : Linker<GlobalFlightGroup> {
                override fun index(position: Int, group: GlobalFlightGroup): Int {
                    return searchState.getCurrentRound()
                }
            })
            //注册FlightCountryRoute
            val goCountryRouteTypePool = goAdapter.register(FlightCountryRoute::class.java)
            // Country routes use CountryRouteBinder in round 0 and CountryRouteCompactBinder in
            // round 1, chosen in the same way.
            goCountryRouteTypePool.to(CountryRouteBinder(listener), CountryRouteCompactBinder(listener)).withLinker(object : Linker<FlightCountryRoute> {
                override fun index(position: Int, filterCountry: FlightCountryRoute): Int {
                    return searchState.getCurrentRound()
                }
            })
            goAdapter.setItems(goItems)
        }
    }

    /**
     * Same structure as initGoList for the return column, with two differences: the header hint is
     * hidden in every round and there is no onScrolled price tracking.
     */
    private fun initBackList() {
        backItems = Items()
        backLayoutManager = LinearLayoutManager(this)
        backAdapter = MultiTypeAdapter()
        backRecyclerView.let {
            val backItemAnimate = DefaultItemAnimator()
            it.layoutManager = backLayoutManager
            it.adapter = backAdapter
            it.itemAnimator = backItemAnimate
            it.setHasFixedSize(true)
            // Shows full info and price only while round 1 is active; in round 0 the header keeps
            // short info and hides the price.
            it.addItemDecoration(PinedItemDecoration(object : PinedItemDecoration.PinFunInterface {
                override fun bindHeaderData(header: View) {
                    val state = searchState
                    state.getSelectedBackGroup()?.apply {
                        header.findViewById<TextView>(R.id.tv_sticker_header).text = if (state.getCurrentRound() == 1) {
                            getGoAndBackFullInfo("")
                        } else {
                            getGoAndBackInfo()
                        }
                        val stickerPrice = header.findViewById<TextView>(R.id.tv_pin_price)
                        if (state.getCurrentRound() == 1) {
                            val price = searchState.getSelectedBackGroup()?.policyInfo?.showSalePrice ?: 0.0
                            stickerPrice.text = PubFun.genPrefixPriceString2("", price, false)
                            stickerPrice.visibility = View.VISIBLE
                        } else {
                            stickerPrice.visibility = View.GONE
                        }
                        header.findViewById<View>(R.id.tv_hint_base).visibility = View.GONE
                    }

                }

                override fun getHeaderLayoutId(): Int = R.layout.item_round_list_sticker_header

                override fun getSelectedItemPosition(): Int = searchState.getSelectedBackPosition()
            }))
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState || RecyclerView.SCROLL_STATE_SETTLING == newState)
                        backFilterToolsView.fold()
                }
            })
            it.addOnItemTouchListener(RecyclerViewItemTouch(it.context, swipeListener))
            //注册GlobalFlightGroup
            val backFlightTypePool = backAdapter.register(GlobalFlightGroup::class.java)
            // Returns 1 minus the round, the reverse of the go list. In round 0 back groups use
            // FlightGroupDetailBinder and in round 1 FlightGroupBinder, so the visible column gets
            // the same first binder in both lists.
            backFlightTypePool.to(FlightGroupBinder(listener, 1), FlightGroupDetailBinder(listener, 1)).withLinker(object : Linker<GlobalFlightGroup> {
                override fun index(position: Int, group: GlobalFlightGroup): Int {
                    return 1 - searchState.getCurrentRound()
                }
            })
            //注册FlightCountryRoute
            val backCountryRouteTypePool = backAdapter.register(FlightCountryRoute::class.java)
            // Unlike the group Linker above, country routes in the back list follow the round
            // directly, as in the go list.
            backCountryRouteTypePool.to(CountryRouteBinder(listener), CountryRouteCompactBinder(listener)).withLinker(object : Linker<FlightCountryRoute> {
                override fun index(position: Int, filterCountry: FlightCountryRoute): Int {
                    return searchState.getCurrentRound()
                }
            })
            backAdapter.setItems(backItems)
        }
    }

    /**
     * Invoked by refreshTask for every batch. It copies the current couponDialogType into the
     * query and passes the tokens that handleResponse stored from the previous batch, so each
     * request continues the same search.
     */
    private fun requestFlightList() {
        query?.let {
            it.couponDialogType = searchState.getCouponDialogType()
            searchState.run {
                listPresenter.queryFlightList(it, getPartitionSearchRate(), getSearchViToken(), getPt(), getSearchCriteriaToken())
            }
        }
    }

    private fun requestPriceTrend() {
        query?.let {
            // The first argument true selects the outbound trend. It is built with the return
            // date, as switchDirection(false) also does.
            listPresenter.loadPriceTrend(true, listPresenter.buildPriceTrendRequest(true, searchState.getBackDate(), it))
        }
    }

    /**
     * The widths split the screen into 4.5 shares, 3.5 for the active column and 1 for the other.
     * With a 1080 px screen the active column animates to 1080*3.5/4.5 = 840 px and the inactive
     * one to 240 px. The two widths together fill the screen.
     */
    private fun updateViewState() {
        searchState.run {
            val goWeight = (screenWidth.toFloat() * (if (getCurrentRound() == 0) 3.5f else 1f) / 4.5f).toInt()
            AnimUtils.animateWidth(goTripLayout, goWeight, animatorListener)
            val backWeight = (screenWidth * (if (getCurrentRound() == 1) 3.5f else 1f) / 4.5).toInt()
            AnimUtils.animateWidth(backTripLayout, backWeight, animatorListener)
            // Both adapters are rebound because the Linkers choose binders from the current round.
            goAdapter.notifyDataSetChanged()
            backAdapter.notifyDataSetChanged()
            // 以 scrollBy(0, 0) 触发吸顶头部重绘
            if (getCurrentRound() == 0) {
                // scrollBy(0, 0) is posted so it runs after the rebind. It only triggers a scroll
                // callback, which makes the pinned header redraw for the new round on the active
                // list.
                goRecyclerView.post {
                    goRecyclerView.scrollBy(0, 0)
                }
            } else {
                backRecyclerView.post {
                    backRecyclerView.scrollBy(0, 0)
                }
            }
            // Calendar header, filter bar and title date are shown on the active column and hidden
            // on the other.
            goCalendarView.setHeaderStatus(getCurrentRound() == 0)
            backCalendarView.setHeaderStatus(getCurrentRound() == 1)
            goFilterToolsView.show(getCurrentRound() == 0)
            backFilterToolsView.show(getCurrentRound() == 1)
            goTitleView.showDate(getCurrentRound() == 0)
            backTitleView.showDate(getCurrentRound() == 1)
        }
    }

    /**
     * 处理去程网络返回数据
     */
    private fun handleFirstResponse(response: GlobalFlightListResponse) {
        // Stores the response first, so the filter dialog and filterGroups read it. The dialog is
        // then built or updated before applyFilter, because filterGroups reads the lists through
        // that dialog.
        searchState.setGoResponse(response)
        showEmptyDialog(response, 0)
        applyFilter(true)
    }

    /**
     * 处理返程网络返回数据
     */
    private fun handleBackResponse(response: GlobalFlightListResponse) {
        // Same order as handleFirstResponse for the return column, then a default return selection
        // when the rebuilt list has items.
        val state = searchState
        state.setBackResponse(response)
        showEmptyDialog(response, 1)
        applyFilter(false)
        if (backItems.isNotEmpty()) {
            //只要道回程的航班接口返回了，默认高亮一个选中的组合
            state.setSelectedBackGroup(backItems[0] as GlobalFlightGroup)
            // Position 0 matches the item just chosen, so the back pinned header and the bottom
            // bar show the first return group until the user picks another.
            state.setSelectedBackPosition(0)
            bottomBarHelper.setFlightGroup(state.getSelectedBackGroup())
        }
    }

    /**
     * 处理网络响应
     */
    private fun handleResponse(response: GlobalFlightListResponse, isFirst: Boolean) {
        // isFirst is true for outbound batches from onFirstPageLoaded and false for return results
        // from onNextPageLoaded. Only outbound batches update coupons, notices, layout info and
        // search tokens, and only they drive polling.
        val message = "一批次请求完成:onGetGlobalFlightList size=" + response.allFlights.size
        SYLog.error("****poolQuery.successTime:" + System.currentTimeMillis())
        // The latest transaction ID is written to shared preferences on every batch, so later
        // readers see the most recent one.
        ZTSharePrefs.getInstance().putString("transactionID", response.transactionID)
        val state = searchState
        if (isFirst) {
            //更新优惠券信息
            if (response.userCouponInfo != null && response.userCouponInfo.isUseableCoupon)
                // The coupon info is replaced only when it exists and is usable; otherwise the
                // earlier value stays.
                state.setUserCouponInfo(response.userCouponInfo)
            //更新优惠券提示信息
            state.setHintCouponInfo(response.hintCouponInfo)
            // This block runs until the first-result flag is cleared at its end, so the coupon
            // request, visitor tip and filter bar display happen once for the first batch, not for
            // each batch.
            if (state.isFirstResult()) {
                query?.let {
                    listPresenter.requestCoupon(it, searchState.getGoLowestPrice())
                }
                //顶部提示条
                val tipInfo = response.tipInfo
                if (tipInfo != null && !TextUtils.isEmpty(tipInfo.visitorTip)) {
                    TipDialogHelper.showTopTip(context, R.drawable.icon_eye, tipInfo.visitorTip)
                }
                goFilterToolsView.show(state.getCurrentRound() == 0)
                backFilterToolsView.show(state.getCurrentRound() == 1)
                state.setFirstResult(false)
            }
            //仅仅只需要处理一次
            if (state.isNoticePending()) {
                //通知
                val notifyInfo = response.notifyInfo
                // The notice is handled once per pending flag. The dialog appears only when
                // isDialogOpen is set, but the app bar receives the notice either way, and the
                // flag is cleared even when notifyInfo is null.
                if (notifyInfo != null) {
                    if (notifyInfo.isDialogOpen) {
                        val builder = NoticeDialog.NoticeDialogBuilder(this)
                        builder.setTitle(notifyInfo.title)
                                .setContent(notifyInfo.content)
                                .setPositiveButton("", CloseClickListener(builder))
                                .create().show()
                    }
                    appBarHelper.setNotice(notifyInfo)
                }
                state.setNoticePending(false)
            }
            //更新布局信息
            state.setLayoutInfo(response.layoutInfo)
            // An empty FlightRecommendInfo is created if none exists, so later country-position
            // lookups have an object to read.
            if (state.getRecommendInfo() == null) {
                state.setRecommendInfo(FlightRecommendInfo())
            }
            // These four values are sent back by requestFlightList in the next batch request.
            state.setPartitionSearchRate(response.partitionSearchRateInfo)
            state.setSearchViToken(response.searchViToken)
            state.setPt(response.pt)
            state.setSearchCriteriaToken(response.searchCriteriaToken)
        }

        if (isFirst) {
            handleFirstResponse(response)
            //mtimeline 为 0 时结束，否则延迟请求下一批次
            if (state.getPartitionSearchRate() != null) {
                // mtimeline of 0 ends polling. Any other value is the delay in milliseconds before
                // the next batch: 1500 reposts refreshTask 1.5 s later, and this continues until a
                // response returns 0.
                if (state.getPartitionSearchRate()?.mtimeline == 0) {
                    listener.onQueryFinish()
                } else {
                    // A null mtimeline on a non-null rate falls back to 0L, which posts the next
                    // request with no delay.
                    state.getHandler().postDelayed(refreshTask, state.getPartitionSearchRate()?.mtimeline?.toLong()
                            ?: 0L)
                    val nextBatchMessage = "准备请求下一批次:时间=" + state.getPartitionSearchRate()?.mtimeline
                }
            } else {
                listener.onQueryFinish()
            }
        } else {
            handleBackResponse(response)
        }
    }

    /**
     * Action 0 updates only the app bar and stored dates. Any nonzero action also writes each
     * non-empty date into the query segments. Action 1 then calls refreshDate and action 2 calls
     * setDates on both calendars, each only when both dates are non-null. Every action ends with a
     * price trend request and a full reload.
     */
    private fun applyDates(startDate: String?, backDate: String?, action: Int) {
        appBarHelper.setDates(startDate, backDate)
        val state = searchState
        state.setGoDate(startDate)
        state.setBackDate(backDate)
        if (action != 0) {
            if (!TextUtils.isEmpty(startDate)) {
                val goSegment = query?.segmentList?.get(0)
                goSegment?.setDepartDate(startDate)
            }
            if (!TextUtils.isEmpty(backDate)) {
                val backSegment = query?.segmentList?.get(1)
                backSegment?.setDepartDate(backDate)
            }
        }
        if (action == 1) {
            if (startDate != null && backDate != null) {
                goCalendarView.refreshDate(startDate, backDate)
                backCalendarView.refreshDate(startDate, backDate)
            }
        } else if (action == 2) {
            if (startDate != null && backDate != null) {
                goCalendarView.setDates(startDate, backDate)
                backCalendarView.setDates(startDate, backDate)
            }
        }
        goTitleView.setDate(goCalendarView.goDate, state.getCurrentRound() == 0)
        backTitleView.setDate(backCalendarView.backDate, state.getCurrentRound() == 1)
        requestPriceTrend()
        loadData()
    }

    /**
     * 创建 FilterDialog，或更新其筛选数据
     */
    private fun showEmptyDialog(response: GlobalFlightListResponse, action: Int) {
        // Action 0 is the go dialog and 1 the back dialog. Each is built once with listeners and
        // the filter data from the response. Later responses only replace the data, so the user's
        // choices in the dialog are kept.
        if (action == 0) {
            if (goFilterDialog == null) {
                goFilterDialog = FilterDialog.FilterDialogBuilder(this)
                        .setSubTitle("").setTitle("筛选去程航班").setConfirmText("当前无符合条件航班")
                        .setFilterData(listPresenter.buildFilterData(goSegment.departCity, goSegment.arriveCity, response))
                        .setListener(object : FilterDialogListener {
                            // Counts matches live as the user changes filters. The preview passes
                            // isFilter false where applyFilter passes true. With 12 groups the
                            // button reads 查看结果 (12个航班); with 0 it shows the no-match text and is
                            // disabled.
                            override fun onFilterChanged(dialog: FilterDialog, index: Int) {
                                val count = filterGroups(true, dialog.isDirectOnly(), false).size
                                val title = if (count > 0) {
                                    String.format("查看结果 (%d个航班)", count)
                                } else {
                                    "当前无符合条件航班"
                                }
                                dialog.setConfirmText(title)
                                dialog.setConfirmEnabled(count > 0)
                            }

                            override fun onResetClick(dialog: FilterDialog, view: View) {
                                dialog.reset()
                            }

                            override fun onItemChecked(dialog: FilterDialog, index: Int, isChecked: Boolean) {
                                if (isChecked) {
                                    logTrace("", null)
                                }
                            }

                            override fun onItemClick(dialog: FilterDialog, view: View, index: Int) {

                            }

                            override fun onTabChanged(dialog: FilterDialog, index: Int) {

                            }

                            // Confirm dismisses the dialog and rebuilds the go list; close only
                            // dismisses and leaves the list unchanged.
                            override fun onConfirmClick(dialog: FilterDialog, index: Int, view: View) {
                                dialog.dismiss()
                                applyFilter(true)
                            }

                            override fun onCloseClick(dialog: FilterDialog, view: View) {
                                dialog.dismiss()
                            }
                        })
                        .build()
            } else {
                goFilterDialog?.setFilterData(listPresenter.buildFilterData(goSegment.departCity, goSegment.arriveCity, response))
            }
        } else {
            if (backFilterDialog == null) {
                // Back dialog, built the same way from the return leg's cities. Its confirm
                // rebuilds the back list.
                backFilterDialog = FilterDialog.FilterDialogBuilder(this)
                        .setSubTitle("").setTitle("").setConfirmText("当前无符合条件航班")
                        .setFilterData(listPresenter.buildFilterData(backSegment.departCity, backSegment.arriveCity, response))
                        .setListener(object : FilterDialogListener {
                            override fun onFilterChanged(dialog: FilterDialog, index: Int) {
                                val count = filterGroups(false, dialog.isDirectOnly(), false).size
                                val title = if (count > 0) {
                                    String.format("查看结果 (%d个航班)", count)
                                } else {
                                    "当前无符合条件航班"
                                }
                                dialog.setConfirmText(title)
                                dialog.setConfirmEnabled(count > 0)
                            }

                            override fun onResetClick(dialog: FilterDialog, view: View) {
                                dialog.reset()
                            }

                            override fun onItemChecked(dialog: FilterDialog, index: Int, isChecked: Boolean) {
                                if (isChecked) {
                                    logTrace("", null)
                                }
                            }

                            override fun onItemClick(dialog: FilterDialog, view: View, index: Int) {

                            }

                            override fun onTabChanged(dialog: FilterDialog, index: Int) {

                            }

                            override fun onConfirmClick(dialog: FilterDialog, index: Int, view: View) {
                                dialog.dismiss()
                                applyFilter(false)
                            }

                            override fun onCloseClick(dialog: FilterDialog, view: View) {
                                dialog.dismiss()
                            }
                        })
                        .build()
            } else {
                backFilterDialog?.setFilterData(listPresenter.buildFilterData(backSegment.departCity, backSegment.arriveCity, response))
            }
        }
    }

    /**
     * 切换去程或者返程
     */
    private fun switchDirection(action: Boolean) {
        // true moves to the return column and false to the outbound column. A request for the
        // column already shown returns before any trend load or animation.
        val state: FlightRoundHelper
        if (action) {
            state = searchState
            if (state.getCurrentRound() == 1) {
                return
            }
            // Moving to the return column loads the return trend built with the go date; moving
            // back loads the outbound trend built with the return date.
            query?.let {
                listPresenter.loadPriceTrend(false, listPresenter.buildPriceTrendRequest(false, searchState.getGoDate(), it))
            }
        } else {
            state = searchState
            if (state.getCurrentRound() == 0) {
                return
            }
            query?.let {
                listPresenter.loadPriceTrend(true, listPresenter.buildPriceTrendRequest(true, searchState.getBackDate(), it))
            }
        }
        // The round must be set before updateViewState, which reads it for widths, binders and
        // visibility.
        state.setCurrentRound(if (action) 1 else 0)
        updateViewState()
    }

    /**
     * 应用过滤器并返回是否成功应用
     * @param direction true=去程 false=返程
     */
    private fun applyFilter(direction: Boolean): Boolean {
        // Returns false and leaves the displayed list untouched when filtering yields nothing. The
        // "no flights" toast is shown only when loading has finished and the affected column is
        // the active one.
        if (direction) {
            goFilterToolsView.setFilterSelected(goFilterDialog?.isFilterSelected()?:false)
            val goList = filterGroups(true, goFilterDialog?.isDirectOnly()?:false, true)
            if (goList.isEmpty()) {
                // An empty go result keeps the previous goItems in view; there is no empty view
                // for this side.
                if (searchState.isLoadFinished() && searchState.getCurrentRound() == 0) {
                    ToastView.showToast("该搜索条件下无航班")
                }
                return false
            }
            goStateLayout.showContentView()
            val oldGoFlight = searchState.getSelectedGoGroup()
            // A previous selection is kept by UID when it survives the filter. Otherwise the first
            // result is selected and sent to the presenter as a non-click. With no previous
            // selection nothing is selected here.
            if (oldGoFlight != null) {
                val oldIndex = goList.map { it.UID() }.indexOf(oldGoFlight.UID())
                if (oldIndex != -1) {
                    searchState.setSelectedGoGroup(goList[oldIndex])
                } else {
                    searchState.setSelectedGoGroup(goList[0])
                    selectGroup(goList[0], false)
                }
            }
            // The go lowest price is the first listed group's sale price plus tax, for example
            // 2000 + 350 = 2350, so it depends on the ordering filterGroups returned.
            searchState.setGoLowestPrice(goList[0].policyInfo.showSalePrice + goList[0].policyInfo.showTax)
            searchState.setLastLowestPrice(searchState.getGoLowestPrice())
            goItems.clear()
            goItems.addAll(goList)
            if (searchState.getCountryRoute() != null) {
                val countryInfo = searchState.getRecommendInfo()
                if (countryInfo != null) {
                    // The country route is inserted at countryPos capped to the list size. With
                    // countryPos 8 and 5 groups it goes at index 5, the end.
                    goItems.add(Math.min(countryInfo.countryPos, goItems.size), searchState.getCountryRoute())
                }
            }
            goAdapter.notifyDataSetChanged()
            // The price hint appears at most once per shown flag. It needs round 0 active, a
            // positive reference price and a go lowest price below it; tapping it scrolls the go
            // list to the top.
            if (searchState.getCurrentRound() == 0 && searchState.getReferencePrice() > 0 && searchState.getGoLowestPrice() < searchState.getReferencePrice() && !searchState.isPriceHintShown()) {
                searchState.setPriceHintShown(true)
                ToastHelper.makeFlowToast(this)
                        .setView(R.layout.view_toast_price_hint, InitViewListener.Companion.instance)
                        .setDuration(1)
                        .setGravity(Gravity.START or Gravity.TOP, screenWidth / 5, AppUtil.dip2px(context, 240.0))
                        .setClickCallback(object : CustomToast.OnToastClickListener {
                            override fun onClick(iToast: IToast, v: View?) {

                                iToast.cancel()
                                goRecyclerView.smoothScrollToPosition(0)
                                addUmentEventWatch("")
                            }
                        }).show()
                addUmentEventWatch("")
            }
            return true
        } else {
            backFilterToolsView.setFilterSelected(backFilterDialog?.isFilterSelected()?:false)
            val backList = filterGroups(false, backFilterDialog?.isDirectOnly()?:false, true)
            // An empty return result keeps backItems as they were and asks the listener to show
            // the empty view for column 1.
            if (backList.isEmpty()) {
                if (searchState.isLoadFinished() && searchState.getCurrentRound() == 1) {
                    ToastView.showToast("该搜索条件下无航班")
                }
                listener.showEmptyView(1)
                return false
            }
            // The back lowest price uses the same sale price plus tax rule on the first return
            // group, which onListLoadFinished later shows in the app bar.
            searchState.setBackLowestPrice(backList[0].policyInfo.showSalePrice + backList[0].policyInfo.showTax)
            backItems.clear()
            backItems.addAll(backList)
            backAdapter.notifyDataSetChanged()
            return true
        }
    }

    /**
     * 处理过滤条件，返回一个有序的排序结果
     * true=去程，false=返程
     */
    private fun filterGroups(tag: Boolean, onlyDirect: Boolean, isFilter: Boolean): List<GlobalFlightGroup> {
        // Combines three sources from the stored response: specialProductList (specialList1),
        // productGroupList (groupList1) and transferRecommendProductList (specialList2), each
        // passed through the dialog's filterList. When the dialog for that side is null all three
        // stay empty and the result is empty.
        val state = searchState
        val filterList = mutableListOf<GlobalFlightGroup>()
        var groupList1: MutableList<GlobalFlightGroup> = ArrayList()
        var specialList1: MutableList<GlobalFlightGroup> = ArrayList()
        var specialList2: MutableList<GlobalFlightGroup> = ArrayList()
        if (tag) {
            goFilterDialog?.let {
                // Direct-only skips the transfer list and removes special groups with more than
                // one flight.
                if (!onlyDirect) {
                    specialList2 = it.filterList(state.getGoResponse()?.transferRecommendProductList, isFilter)
                }
                specialList1 = it.filterList(state.getGoResponse()?.specialProductList, isFilter)
                groupList1 = it.filterList(state.getGoResponse()?.productGroupList, isFilter)
                if (onlyDirect) {
                    run{
                        with(specialList1.iterator()){
                            while (hasNext()){
                                 val next = next()
                                if (next.flightList.size > 1) {
                                    remove()
                                }
                            }
                        }
                    }
                }
            }
            val comparator = FlightGroupComparator()
            comparator.setAscending(true)
            // Direct sort: single-flight specials plus groups are sorted, then multi-flight
            // specials plus transfers are sorted. For specials [A 1 flight, B 2 flights], groups
            // [C] and transfers [D], the result is sorted(A, C) followed by sorted(B, D).
            if (state.isGoDirectSort()) {
                val smartList1 = ArrayList<GlobalFlightGroup>()
                val smartList2 = ArrayList<GlobalFlightGroup>()
                for (group in specialList1) {
                    if (group.flightList.size > 1) {
                        smartList2.add(group)
                    } else {
                        smartList1.add(group)
                    }
                }
                smartList1.addAll(groupList1)
                smartList2.addAll(specialList2)
                Collections.sort(smartList1, comparator)
                Collections.sort(smartList2, comparator)
                filterList.addAll(smartList1)
                filterList.addAll(smartList2)
            } else if (state.isGoPriceSort()) {
                filterList.addAll(specialList1)
                filterList.addAll(groupList1)
                filterList.addAll(specialList2)
                Collections.sort(filterList, comparator)
            } else {
                //特殊推荐产品
                filterList.addAll(specialList1)
                //产品组合，排序后加入
                Collections.sort(groupList1, comparator)
                filterList.addAll(groupList1)
                //中转推荐产品，排序后加入
                Collections.sort(specialList2, comparator)
                filterList.addAll(specialList2)
            }
        } else {
            backFilterDialog?.let {
                if (!onlyDirect) {
                    specialList2 = it.filterList(state.getBackResponse()?.transferRecommendProductList, isFilter)
                }
                specialList1 = it.filterList(state.getBackResponse()?.specialProductList, isFilter)
                groupList1 = it.filterList(state.getBackResponse()?.productGroupList, isFilter)
                if (onlyDirect) {
                    with(specialList1.iterator()){
                        while (hasNext()){
                            val GlobalFlightGroup = next()
                            if (GlobalFlightGroup.flightList.size > 1) {
                                remove()
                            }
                        }
                    }
                }
            }
            val comparator = FlightGroupComparator()
            comparator.setAscending(true)
            // On the return side, direct-only also selects the two-block ordering and returns
            // early, while on the go side only the direct sort flag does.
            if (state.isBackDirectSort() || onlyDirect) {
                val smartList1 = ArrayList<GlobalFlightGroup>()
                val smartList2 = ArrayList<GlobalFlightGroup>()
                for (product in specialList1) {
                    if (product.flightList.size > 1) {
                        smartList2.add(product)
                    } else {
                        smartList1.add(product)
                    }
                }
                smartList1.addAll(groupList1)
                smartList2.addAll(specialList2)
                // 智能排序排序 =《单组合价格》 + 含转机产品价格
                Collections.sort(smartList1, comparator)
                Collections.sort(smartList2, comparator)
                filterList.addAll(smartList1)
                filterList.addAll(smartList2)
                return filterList
            }
            if (state.isBackPriceSort()) {
                filterList.addAll(specialList1)
                filterList.addAll(groupList1)
                filterList.addAll(specialList2)
                Collections.sort(filterList, comparator)
            } else {
                //特殊推荐产品
                filterList.addAll(specialList1)
                //产品组合，排序后加入
                Collections.sort(groupList1, comparator)
                filterList.addAll(groupList1)
                //中转推荐产品，排序后加入
                Collections.sort(specialList2, comparator)
                filterList.addAll(specialList2)
            }
        }
        return filterList
    }

    /**
     * 选中航班组合，通知 presenter 处理
     */
    private fun selectGroup(group: GlobalFlightGroup, fromClick: Boolean) {
        // Resets the return filters whenever a go group is selected. The presenter receives
        // query.deepClone() with the current tokens rather than the activity's query object.
        backFilterDialog?.reset()
        query?.deepClone()?.let { query ->
            searchState.run {
                listPresenter.selectFlightGroup(query, group, getSearchViToken(), getBookingToken(), getSearchCriteriaToken(), fromClick)
            }
        }
    }

    /**
     * Getters exposing the request codes and the lazy dimensions computed on first access.
     */
    val requestCodeRefresh: Int
        get() = refreshRequestCode

    val requestCodeGo: Int
        get() = goRequestCode

    val requestCodeBack: Int
        get() = backRequestCode

    private val calendarHeight: Int
        get() = calendarHeightLazy

    private val listHeaderHeight: Int
        get() = listHeaderHeightLazy

    private val screenWidth: Int
        get() = screenWidthLazy

    override fun finish() {
        val intent = Intent()
        // Every finish returns RESULT_OK with the go date parsed from yyyy-MM-dd. The return date
        // is added only when the caller asked for it through needReturnDate.
        intent.putExtra("currentDate", DateUtil.StrToDate(searchState.getGoDate(), "yyyy-MM-dd"))
        if (searchState.isNeedReturnDate()) {
            intent.putExtra("returnDate", DateUtil.StrToDate(searchState.getBackDate(), "yyyy-MM-dd"))
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun zxGeneratePageId(): String = ""

    override fun tyGeneratePageId(): String = ""

    /**
     * Category used for the error report sent when the return date is missing in initData.
     */
    private val mCategory = "GlobalFlightRoundList"

    /**
     * 检查当前的查询参数是否已经过期
     */
    fun checkQueryExpired(isRetry: Boolean): Boolean {
        // Returns true when the caller should stop because a dialog or reload took over. It
        // returns false with no query or segments, or when the query is still fresh.
        if (query?.segmentList == null) {
            return false
        }
        // The expiry check uses only the outbound date. An expired date shows the dialog and does
        // not reload.
        val goSegment = query!!.segmentList[0]
        if (ExpiredDateChecker.isExpired(goSegment.departDate)) {
            listPresenter.showExpiredDialog(this, "查询日期已过期，请重新查询")
            return true
        }
        //航班停留时间过长
        val left = System.currentTimeMillis() - searchState.getQueryTime()
        // Elapsed time counts from the last loadData. For example, with a timeout of 600000 ms, a
        // query made 720000 ms ago is stale. A retry reloads at once; otherwise a warning appears
        // and its button reloads.
        if (left > QueryTimeoutHelper.getQueryTimeout()) {
            if (isRetry) {
                loadData()
            } else {
                BaseBusinessUtil.showWaringDialog(this,
                        "停留时间太长，航班可能有变，为您重新查询",
                        View.OnClickListener { loadData() })
            }
            return true
        }
        return false
    }

    /**
     * 根据搜索结果列表重刷页面
     */
    inner class RoundListCallback : FlightListContract.FlightListCallback() {

        /**
         * Runs handleResponse first so selections and lists reflect the new batch, then re-sends
         * the current go selection to the presenter as a non-click.
         */
        override fun onFirstPageLoaded(result: GlobalFlightListResponse) {
            handleResponse(result, true)
            val searchHelper = searchState
            val selectedGroup = searchHelper.getSelectedGoGroup()
            if (selectedGroup != null) {
                selectGroup(selectedGroup, false)// 选中往程
            }
            listPresenter.updateCouponInfo(result.userCouponInfo)
            // If no go group is marked selected yet, the first GlobalFlightGroup found in
            // backItems becomes the go selection at position 0 and is sent as a click.
            if (!searchHelper.isGoSelected()) {
                // 首次选中往程
                for (obj in backItems) {
                    if (obj is GlobalFlightGroup) {
                        searchHelper.setSelectedGoGroup(obj)
                        searchHelper.setSelectedGoPosition(0)
                        selectGroup(obj, true)
                        break
                    }
                }
            }
        }

        override fun onNextPageLoaded(result: GlobalFlightListResponse) {
            handleResponse(result, false)
            // After a return result, ScrollToTopRunnable keeps adjusting the app bar until the
            // return list reports it is at its top.
            backRecyclerView.post(ScrollToTopRunnable())
        }

        override fun onLowestPriceLoaded(list: List<LowestPriceInfo>?) {
            goAppBarLayout.setLowestPriceData(list)
        }

        override fun onBackLowestPriceLoaded(list: List<LowestPriceInfo>?) {
            backAppBarLayout.setLowestPriceData(list)
        }

        /**
         * Type 1 clears items and type 0 shows the empty view. In every case the return selection
         * is cleared to null and position -1, and the bottom bar is unbound.
         */
        override fun onEmptyStateChanged(emptyState: Int) {
            if (emptyState == 1) {
                fromItems.clear()
                fromTypeAdapter.notifyDataSetChanged()
            } else if (emptyState == 0) {
                listStateContainer.showStateView(StateViewEmpty(context).apply {
                    setMessage(this@GlobalFlightRoundListActivity.resources.getText(R.string.text_flight_empty).toString())
                })
            }
            val searchHelper = searchState
            searchHelper.setSelectedBackGroup(null as GlobalFlightGroup?)
            searchHelper.setSelectedBackPosition(-1)
            bottomBarHelper.bindGroup(null as GlobalFlightGroup?)
        }

        /**
         * Returns 0 when no go response is stored.
         */
        override fun getSpac(): Int {
            val response = searchState.getGoListResponse()
            return response?.spac ?: 0
        }

        /**
         * Once the go list is loaded, three follow-up requests start with the same search key:
         * low-price recommendations, the return list and country recommendations. All are skipped
         * when no query exists.
         */
        override fun onGoListLoaded() {
            val searchHelper = searchState
            searchHelper.setGoListLoaded(true)
            val query = query
            if (query != null) {
                listPresenter.requestLowestPriceRecommend(query, searchHelper.getSearchKey())// 请求低价推荐列表
                listPresenter.requestBackList(query, searchHelper.getSearchKey(), searchHelper.getRecommendInfo())// 请求返程列表
                listPresenter.requestCountryRecommend(query, searchHelper.getRecommendInfo())// 获取去返程-城市推荐列表
            }
            // The lowest price is pushed to the go app bar only when it is positive.
            if (searchHelper.getGoLowestPrice() > 0) {
                goAppBarLayout.updateLowestPrice(searchHelper.getGoLowestPrice())
            }
        }

        override fun getSelectedBackGroup(): GlobalFlightGroup? = searchState.getSelectedBackGroup()

        override fun getSelectedGoGroup(): GlobalFlightGroup? = searchState.getSelectedGoGroup()

        /**
         * Type 0 shows a skeleton on the back container, 1 on the go container only while the go
         * list is refreshing, and 2 on both.
         */
        override fun showSkeleton(type: Int) {
            if (type == 0) {
                // 返程列表
                backStateContainer.showStateView(createSkeletonView())
            } else if (type == 1) {
                // 去程列表
                if (searchState.isGoListRefreshing()) {
                    goStateContainer.showStateView(createSkeletonView())
                }
            } else if (type == 2) {
                backStateContainer.showStateView(createSkeletonView())
                goStateContainer.showStateView(createSkeletonView())
            }
        }

        override fun onListLoadFinished() {
            val searchState = searchState
            // Returns early until the list is loaded and not refreshing, so progress hiding,
            // tracing and preloading happen once the final state is reached.
            if (!searchState.isListLoaded() || searchState.isGoListRefreshing()) {
                return
            }
            contentStateContainer.hideProgress()
            searchState.setResultShown(true)
            if (searchState.getBackLowestPrice() > 0) {
                backAppBarLayout.updateLowestPrice(searchState.getBackLowestPrice())
            }
            appBarHelper.endTrace(1)
            val durationMap = HashMap<String, Any>()
            durationMap["duration"] = appBarHelper.getTraceDuration()
            val traceTag = logTag
            val traceMessage = "logTrace time: " + durationMap["duration"]
            callLogTrace("", durationMap)

            // Preloading is on unless the config flag is false. It runs only when the return
            // response has a non-empty special list, and it carries the same cacheUsage encoding
            // (2 means use cache) as the incoming query.
            if (ZTConfig.getBoolean("flight_config", "intl_is_x_bk_preload", true)) {
                searchState.getBackListResponse()?.let {
                    it.specialProductList?.let { groups ->
                        if (!groups.isEmpty()) {
                            var ext = GlobalListExt()
                            ext.globalQuery = query
                            ext.cacheUsage = if (searchState.isCacheUsed()) 2 else 0
                            ext.couponDialogType = searchState.getCouponDialogType()
                            ext.pt = searchState.getPt()
                            ext.searchViToken = searchState.getSearchViToken()

                            listPresenter.preloadSpecialProducts(ext, groups)
                        }
                    }
                }
            }
        }

        override fun hideLoading() {
            contentStateContainer.hideProgress()
        }

        /**
         * Types 0 and 2 start the page progress and animate it to 60% of its maximum over 6000 ms;
         * with a maximum of 100 that target is 60. Type 1 only unbinds the bottom bar while
         * refreshing.
         */
        override fun onStartLoading(type: Int) {
            val searchState = searchState
            if (type == 0) {
                contentStateContainer.startProgress()
                contentStateContainer.animateProgress(contentStateContainer.getMaxProgress() * 0.6f, 6000)
            } else if (type == 1) {
                if (searchState.isGoListRefreshing()) {
                    // 隐藏底部选择栏
                    bottomBarHelper.bindGroup(null as GlobalFlightGroup?)
                }
            } else if (type == 2) {
                contentStateContainer.startProgress()
                contentStateContainer.animateProgress(contentStateContainer.getMaxProgress() * 0.6f, 6000)
            }
        }

        /**
         * Same type mapping as showSkeleton without the refresh check: 0 back, 1 go, 2 both.
         */
        override fun showContent(i: Int) {
            if (i == 0) {
                backStateContainer.showContentView()
            } else if (i == 1) {
                // 去程列表加载完成
                goStateContainer.showContentView()
            } else if (i == 2) {
                backStateContainer.showContentView()
                goStateContainer.showContentView()
            }
        }

        override fun onPriceTrendClick(response: FlightPriceTrendResponse?) {
            // The config flag defaults to true, which opens the trend dialog; false opens the
            // trend page instead.
            if (ZTConfig.getBoolean("flight_config", "global_flight_use_new_price_trend", true)) {
                listPresenter.showPriceTrendDialog(this@GlobalFlightRoundListActivity, response)
            } else {
                listPresenter.openPriceTrendPage(this@GlobalFlightRoundListActivity, response)
            }
        }

        override fun onPriceTrendLoaded(response: FlightPriceTrendResponse?) {
            if (response != null) {
                contentStateContainer.setPriceTrend(response)
                // Trend type 0 tags the query's fromPage as pricegrow; any other type tags it
                // unpricegrow, with matching events.
                if (response.getTrendType() == 0) {
                    query?.addFromPage("pricegrow")
                    addUmentEventWatch("intl_list_pricegrow")
                } else {
                    query?.addFromPage("unpricegrow")
                    addUmentEventWatch("intl_list_nopricegrow")
                }
            }
        }

        override fun onNearbyAirportLoaded(response: NearbyAirportResponse?, recommendData: FlightRecommendInfo?) {
            // 最低价国家
            val searchHelper = searchState
            // The previous lowest-price country is removed by index before the new one is stored.
            // This path therefore leaves at most one such entry in backItems, and each change gets
            // an item animation.
            if (searchHelper.getLowestPriceCountry() != null) {
                val priceIndex = backItems.indexOf(searchHelper.getLowestPriceCountry())
                if (priceIndex >= 0) {
                    // 按位置移除旧的最低价国家
                    backItems.removeAt(priceIndex)
                    backTypeAdapter.notifyItemRemoved(priceIndex)
                }
            }
            searchHelper.setLowestPriceCountry(response?.getLowestPriceCountry())
            // Nothing is inserted when the new country or the recommend info is missing; the old
            // entry stays removed.
            if (searchHelper.getLowestPriceCountry() == null || searchHelper.getRecommendInfo() == null) return
            // 最低价国家埋点
            addUmentEventWatch("intl_country_view_round")
            // The insert position is countryPos capped to the list size, with 8 when countryPos is
            // null. For example, countryPos 3 with 10 items inserts at 3.
            val pos = Math.min(searchHelper.getRecommendInfo()?.countryPos ?: 8, backItems.size)
            backItems.add(pos, searchHelper.getLowestPriceCountry())
            backTypeAdapter.notifyItemInserted(pos)

        }

        /**
         * The notice goes to a FlightBottomMessageDialog fragment through its arguments bundle
         * under the key notice.
         */
        override fun showNotice(notice: FlightNoticeInfo) {
            val dialog = FlightBottomMessageDialog()
            val bundle = Bundle()
            bundle.putSerializable("notice", notice)
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "notice")
        }

        override fun onGroupSelected(i: Int, item: GlobalFlightGroup, type: Int) {
            // Expiry is checked first; an expired or stale query stops the selection before any
            // state changes.
            if (checkQueryExpired(false)) return
            val searchState = searchState
            if (type == 0) {
                searchState.setGoPriceRefresh(true)
                var goChange = false
                val priceGroup = searchState.getSelectedGoGroup()
                // goChange is set true when the tapped item has the same UID as the current go
                // selection; in that case RefreshGroupRunnable skips the return list request.
                if (priceGroup?.UID() == item.UID()) {
                    goChange = true
                }
                // 上次选中项的位置
                var priceIndex = -1
                // Finds the old selection's index in backItems so both the old and the new
                // positions can be redrawn with notifyItemChanged.
                itemLoop@ for (index in backItems.indices) {
                    val obj = backItems[index]
                    if (obj is GlobalFlightGroup) {
                        if (obj.UID() == searchState.getSelectedGoGroup()?.UID()) {
                            priceIndex = index
                            break@itemLoop
                        }
                    }
                }
                searchState.setSelectedGoGroup(item)
                searchState.setSelectedGoPosition(i)
                if (priceIndex != -1) {
                    backTypeAdapter.notifyItemChanged(priceIndex)
                }
                backTypeAdapter.notifyItemChanged(searchState.getSelectedGoPosition())
                // In list mode 1 the selection stops here without a return list refresh; otherwise
                // the refresh runs 200 ms later.
                if (searchState.getListMode() == 1) return
                goRecyclerView.postDelayed(RefreshGroupRunnable(searchState, goChange, type, item, i), 200)
            } else {
                // Any other type selects a return group, rebinds the list and binds the group to
                // the bottom bar for booking.
                searchState.setSelectedBackGroup(item)
                searchState.setSelectedBackPosition(i)
                fromTypeAdapter.notifyDataSetChanged()
                bottomBarHelper.bindGroup(searchState.getSelectedBackGroup())
            }
        }

        /**
         * Type 0 shows a page error with reload and calls onListLoadFinished; type 1 shows a go
         * error only while refreshing and marks it. Every type unbinds the bottom bar.
         */
        override fun showError(type: Int) {
            val searchState = searchState
            when (type) {
                0 -> {
                    listStateContainer.showStateView(StateViewError(context).apply {
                        setOnClickListener(ReloadClickListener(type))
                        setMessage(this@GlobalFlightRoundListActivity.resources.getText(R.string.text_reload).toString())
                    })
                    onListLoadFinished()
                }
                1 -> {
                    // 去程列表错误状态
                    if (searchState.isGoListRefreshing()) {
                        goStateContainer.showStateView(StateViewError(context).apply {
                            setMessage("")
                        })
                        searchState.setGoListError(true)
                    }
                }
            }
            bottomBarHelper.bindGroup(null as GlobalFlightGroup?)
        }

        override fun onSwitchListMode(i: Int, item: GlobalFlightGroup?, type: Int) {
            val searchState = searchState
            // 1 minus the mode toggles between 0 and 1, and updateViewState redraws both columns.
            // A type of 1 also records the item as the return selection.
            searchState.setListMode(1 - searchState.getListMode())
            updateViewState()
            if (type == 1) {
                searchState.setSelectedBackGroup(item)
                searchState.setSelectedBackPosition(i)
                fromTypeAdapter.notifyDataSetChanged()
            }
        }

        override fun onBackClick() {
            finish()
        }

        override fun onBackDateSelected(s: String?, b: Boolean) {
            // When b is true the date picker opens and its result comes back through
            // onActivityResult. Otherwise the picked date is applied after a 200 ms delay with
            // action 1.
            if (b) {
                addUmentEventWatch("intl_wflist_dates_click")
                ActivityIntentBuilder.openDateSelect(this@GlobalFlightRoundListActivity, query, 1, requestCodeBack())
            } else {
                listStateContainer.postDelayed(SelectDateRunnable(s), 200)
            }
        }

        /**
         * Same as onBackDateSelected, except the inline date is applied immediately rather than
         * after a delay.
         */
        override fun onGoDateSelected(s: String?, b: Boolean) {
            if (b) {
                addUmentEventWatch("intl_wflist_dates_click")
                ActivityIntentBuilder.openDateSelect(this@GlobalFlightRoundListActivity, query, 0, requestCodeGo())
            } else {
                searchState.setSelectedDate(s)
                callApplyDates(s, searchState.getCurrentDates(), 1)
            }
        }

        override fun onCountryRouteClick(data: FlightCountryRoute) {
            // Rapid repeat taps are ignored before fromPage is set and the search starts.
            if (PubFun.isFastDoubleClick()) return
            data.fromPage = "intlroundcountry"
            listPresenter.searchCountryRoute(this@GlobalFlightRoundListActivity, data)
            addUmentEventWatch("intl_country_click_round")
        }

        override fun onMonitorClick() {
            addUmentEventWatch("")
            val searchHelper = searchState
            // An existing monitor opens its detail; a logged-out user is sent to login; otherwise
            // a loading dialog shows while the monitor is added.
            if (searchHelper.getAddedMonitor() != null) {
                listPresenter.openMonitorDetail(this@GlobalFlightRoundListActivity, searchHelper.getAddedMonitor()!!.orderNumber)
            } else if (LoginManager.safeGetUserModel() == null) {
                BaseActivityHelper.switchToLoginTyActivity(this@GlobalFlightRoundListActivity, loginRequestCode())
            } else {
                BaseBusinessUtil.showLoadingDialog(this@GlobalFlightRoundListActivity, "正在添加低价监控...") { }
                val query = query
                if (query != null) {
                    listPresenter.addPriceMonitor(query, searchHelper.getSearchKey())
                }
            }
        }

        override fun onStartBook() {
            if (checkQueryExpired(false)) return
            val searchState = searchState
            val query = query
            if (query != null) {
                // Booking gets a deep clone with the current couponDialogType and pt. The group
                // tags go into the trace map, with empty strings for missing selections.
                val tmpQuery = query.deepClone().apply {
                    couponDialogType = searchState.getCouponDialogType()
                    pt = searchState.getPt()
                }
                val pageId = HashMap<String, String>()
                pageId["goTag"] = searchState.getSelectedGoGroup()?.tag.orEmpty()
                pageId["backTag"] = searchState.getSelectedBackGroup()?.tag.orEmpty()
                callLogTrace("", pageId)
                listPresenter.startBooking(this@GlobalFlightRoundListActivity, tmpQuery,
                        searchState.getBookingToken(),
                        searchState.getSearchViToken(),
                        searchState.getBookingExtra(),
                        searchState.getSelectedGoGroup(),
                        searchState.getSelectedBackGroup())
            }
        }

        /**
         * The first order in the list becomes the added monitor; a null bean or an empty order
         * list clears it. The header monitor state follows the result.
         */
        override fun onMonitorListLoaded(bean: GlobalFlightMonitorListBean?, recommendData: FlightRecommendInfo?) {
            val searchHelper = searchState
            if (bean == null) {
                searchHelper.setAddedMonitor(null as GlobalFlightMonitorListBean.Order?)
                AppViewUtil.setText(this@GlobalFlightRoundListActivity, R.id.btn_flight_title_monitor_right, "")
            } else {
                if (bean.orders == null || bean.orders.isEmpty()) {
                    searchHelper.setAddedMonitor(null as GlobalFlightMonitorListBean.Order?)
                    AppViewUtil.setText(this@GlobalFlightRoundListActivity, R.id.btn_flight_title_monitor_right, "")
                } else {
                    AppViewUtil.setText(this@GlobalFlightRoundListActivity, R.id.btn_flight_title_monitor_right, "")
                    searchHelper.setAddedMonitor(bean.orders[0])
                }
            }
            contentStateContainer.setMonitorState(true, searchHelper.getAddedMonitor() != null)
        }

        override fun onMonitorAdded(orderNumber: String?, hint: String) {
            // An empty or null orderNumber only dismisses the loading dialog. Otherwise a new
            // Order holding that number becomes the added monitor and a success dialog opens.
            if (!TextUtils.isEmpty(orderNumber)) {
                val searchHelper = searchState
                BaseBusinessUtil.dissmissDialog(this@GlobalFlightRoundListActivity)
                searchHelper.setAddedMonitor(GlobalFlightMonitorListBean.Order())
                searchHelper.getAddedMonitor()?.orderNumber = orderNumber
                AppViewUtil.setText(this@GlobalFlightRoundListActivity, R.id.btn_flight_title_monitor_right, "")
                contentStateContainer.setMonitorState(true, searchHelper.getAddedMonitor() != null)
                val iconView = ImageView(context)
                iconView.setImageResource(R.drawable.icon_flight_monitor_tip)
                iconView.scaleType = ImageView.ScaleType.FIT_CENTER
                val builder = ActionDialog.DialogCallback(this@GlobalFlightRoundListActivity)
                val dialog = builder
                        .setTitle(query?.segmentList?.get(0)?.departCity?.cityName + "" + query?.segmentList?.get(0)?.arriveCity?.cityName)
                        .setMessage(hint)
                        .setHeadIcon(R.drawable.icon_dialog_success_head)
                        .setCustomView(iconView)
                        .setPositiveButton("", ConfirmClickListener(builder, orderNumber, hint))
                        .setNegativeButton("", DismissClickListener(builder))
                        .create()
                dialog.show()
            } else {
                BaseBusinessUtil.dissmissDialog(this@GlobalFlightRoundListActivity)
            }
        }

        /**
         * Skeleton with 7 placeholder rows of the round-list item layout.
         */
        private fun createSkeletonView(): View = StateViewSkeleton(context, 7, R.layout.layout_skeleton_flight_round_list_item)

        private inner class ScrollToTopRunnable : Runnable {
            override fun run() {
                // While the return list can still scroll up, the app bar is collapsed and the
                // check is re-posted for the next animation frame. Once the list reports it is at
                // the top, the app bar is expanded and the loop ends.
                if (backRecyclerView.canScrollVertically(-1)) {
                    whiteListAppBarLayout.setExpanded(false)
                    backRecyclerView.postOnAnimation(this)
                } else {
                    whiteListAppBarLayout.setExpanded(true)
                }
            }
        }

        private inner class RefreshGroupRunnable(val searchState: FlightRoundHelper, val goChange: Boolean, val type: Int, val currentGroup: GlobalFlightGroup?, val groupPos: Int) : Runnable {
            override fun run() {
                // Re-checks expiry because the 200 ms delay may cross the timeout. It requests the
                // return list only when a different go group was chosen.
                if (checkQueryExpired(false)) return
                // 往程变化后刷新返程列表
                val query = query
                if (query != null && !goChange) {
                    listPresenter.requestBackList(query, searchState.getSearchKey(), searchState.getRecommendInfo())
                }
            }

        }


        /**
         * Delayed form of the inline date selection, applying the chosen date with action 1.
         */
        private inner class SelectDateRunnable constructor(val date: String?) : Runnable {
            override fun run() {
                searchState.setSelectedDate(date)
                callApplyDates(date, searchState.getCurrentDates(), 1)
            }
        }

        /**
         * Reload action for the error view, passing the error type back to onViewReload.
         */
        private inner class ReloadClickListener constructor(val type: Int) : View.OnClickListener {

            override fun onClick(v: View) {
                onViewReload(type)
            }
        }


        /**
         * The positive button opens the monitor detail only when an order number exists; the
         * dialog is dismissed first either way.
         */
        private inner class ConfirmClickListener constructor(private val builder: ActionDialog.DialogCallback, private val orderNumber: String?, private val hint: String?) : ActionDialog.ActionDialogFunc {

            override fun run(dialog: ActionDialog) {
                dialog.dismiss()
                if (orderNumber != null) {
                    listPresenter.openMonitorDetail(this@GlobalFlightRoundListActivity, orderNumber)
                }
            }
        }

        private inner class DismissClickListener(private val builder: ActionDialog.DialogCallback) : ActionDialog.ActionDialogFunc {
            override fun run(dialog: ActionDialog) {
                dialog.dismiss()
            }
        }
    }
}
