/*
 * Hosts the home route-planning page, where a search card sits above a map and the content block
 * slides between a packed top margin and an unfolded one that reveals the map. contentTopMargin
 * holds that position. unfoldMap and onPackUpMap animate it to either end, and applyDragOffset
 * moves it by finger drags that the ScrollMapScrollView callback reports; each path also swaps the
 * drag-bar image, locks or frees ViewPager swiping, resizes the search text and hides or shows
 * search history. Search results arrive through SmartSearchView callbacks, are kept in
 * searchResponse, and are redrawn on the map whenever the filter changes. Tagged EventBus
 * subscribers, registered from onCreate to onDestroy, let other views drive the page, and the
 * page-show hooks load the notice, trip pop, ad and entrances, with the notice result deciding
 * whether the trip pop may appear.
 */
package com.zt.common.home

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.IdRes

import com.zt.base.config.ZTConfigManager
import com.zt.base.core.api.ApiCallback
import com.zt.base.crn.preload.CRNPreloadManager
import com.zt.base.crn.preload.PreloadModule
import com.zt.base.helper.ZTABHelper
import com.zt.base.home.HomeModuleFragment
import com.zt.base.home.HomeOffsetListener
import com.zt.base.home.dialog.HomeDialogManager
import com.zt.base.home.dialog.IDialogPage
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.tripad.TripAdManager
import com.zt.base.tripad.data.TripAdPositionType
import com.zt.base.uc.RemoteImageView
import com.zt.base.utils.AppUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.DateUtil
import com.zt.base.utils.PubFun
import com.zt.base.utils.SYLog
import com.zt.base.utils.StringUtil
import com.zt.base.utils.animation.AnimWrapper
import com.zt.common.R
import com.zt.common.home.data.HomeEntrance
import com.zt.common.home.data.SmartHomeModel
import com.zt.common.home.data.SmartHomeResponse
import com.zt.common.home.entrance.HomeEntranceView
import com.zt.common.home.helper.HomeSwitchAnimHelper
import com.zt.common.home.manager.HomeFragmentFactory
import com.zt.common.home.manager.HomeStyle
import com.zt.common.home.smart.MapTipMode
import com.zt.common.home.smart.SmartHomeDimens
import com.zt.common.home.trippop.HomeTripPopView
import com.zt.common.home.trippop.TripPopManager
import com.zt.common.home.trippop.model.HomeTripPopData
import com.zt.common.home.trippop.model.HomeTripPopModel
import com.zt.common.home.ui.HotRouteView
import com.zt.common.home.ui.ISearchViewUpdate
import com.zt.common.home.ui.NoScrollViewPager
import com.zt.common.home.ui.ScrollInterceptCallback
import com.zt.common.home.ui.ScrollMapScrollView
import com.zt.common.home.ui.SearchHistoryCallback
import com.zt.common.home.ui.SearchRouteCallback
import com.zt.common.home.ui.SmartSearchView
import com.zt.common.home.ui.WrappedFrameLayout
import com.zt.common.home.ui.smarttrip.SmartTripMapView
import com.zt.common.notice.NoticeChannel
import com.zt.common.notice.NoticeManager

import java.util.ArrayList
import java.util.Date

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

/**
 * Implements HomeOffsetListener to move the notice container with the home header offset, and
 * IDialogPage so HomeDialogManager can query the page.
 */
class HomeRoutePlanFragment : HomeModuleFragment(), HomeOffsetListener, IDialogPage {
    private var rootView: View? = null
    private var searchViewUpdater: ISearchViewUpdate? = null
    private var hotRouteView: HotRouteView? = null
    private var searchView: SmartSearchView? = null

    // 通知已显示时，不再显示交通弹窗
    private var noticeShown: Boolean = false
    private var tripPopShowing = false

    // 地图展开时禁止 ViewPager 横向滑动
    private var viewPager: NoScrollViewPager? = null

    /**
     * Measured height of the scroll view, 0 until the first global layout; the unfold end position
     * is always this minus SmartHomeDimens.unfoldReservedHeight.
     */
    private var scrollHeight: Int = 0
    /**
     * Last search result, or a response built from an error code; updateRouteDesc does nothing
     * while it is null.
     */
    private var searchResponse: SmartHomeResponse? = null
    /**
     * Measured height of the search card; onUnfoldMap treats 0 as not laid out yet and defers the
     * unfold.
     */
    private var searchHeight: Int = 0
    /**
     * Current top margin of home_anim_content. It starts packed, ranges from
     * SmartHomeDimens.packedTopMargin up to the unfold height, and is where every animation and
     * drag starts from.
     */
    private var contentTopMargin: Int = SmartHomeDimens.packedTopMargin
    private var maxTextSize = 20f
    private var minTextSize = 15f
    /**
     * Search text size between minTextSize when unfolded and maxTextSize when packed; only
     * applyDragOffset writes it, and both animations start from it.
     */
    private var currentTextSize = maxTextSize
    private val packDownImageUrl =
        "https://images.cdn.example/home/smart/push_down.png"
    private val packUpImageUrl =
        "https://images.cdn.example/home/smart/push_up.png"
    /**
     * Image currently on the drag bar; each path compares against it first, so the image is
     * reloaded only when it really changes.
     */
    private var dragBarImageUrl = packDownImageUrl

    /**
     * Search arguments that arrived before the search view existed; held until applySearchArgs can
     * use them, then cleared.
     */
    private var pendingArgs: Bundle? = null

    /**
     * Read once when the fragment is constructed; isAutoLogPage uses it to decide whether auto
     * logging waits for the first show.
     */
    private val switchAnimEnabled = HomeSwitchAnimHelper.isSwitchAnimEnabled()

    /**
     * Views whose bottom margin follows the home header offset in onHomeOffset; ids missing from
     * the layout are skipped.
     */
    @IdRes
    private val marginTargetIds: IntArray = intArrayOf(
        R.id.noticeContainer,
    )

    /**
     * 加载交通弹窗
     */
    private fun loadTripPop() {
        // 如果未登录
        if (!ZTLoginManager.isLogined()) {
            showTripPop(null)
            return
        }
        SYLog.d("updateHomeTripPop", "start start start")
        TripPopManager.fetchTripPop(object : ApiCallback<HomeTripPopData>() {
            override fun onSuccess(data: HomeTripPopData) {
                SYLog.d("updateHomeTripPop", data.toString())
                // Only the first journey is shown; an empty list or an error takes the same hide
                // path as being logged out.
                if (!PubFun.isEmpty(data.journeyList)) {
                    showTripPop(data.journeyList!![0])
                } else {
                    SYLog.d("updateHomeTripPop", "journeyList is empty")
                    showTripPop(null)
                }
            }

            override fun onError(code: Int, message: String?) {
                SYLog.d("updateHomeTripPop", "onError")
                showTripPop(null)
            }

        })
    }

    /**
     * 添加热门路线
     */
    private fun addHotRouteView() {
        // The null check makes this run once per fragment instance, although onPageShow calls it
        // on every show; the view is inserted at index 0 of llRouteRecommend, ahead of existing
        // children.
        if (hotRouteView == null) {
            hotRouteView = HotRouteView(context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = AppViewUtil.dp2px(5)
            params.bottomMargin = AppViewUtil.dp2px(5)
            params.topMargin = AppViewUtil.dp2px(6)
            hotRouteView?.layoutParams = params
            (requireView().findViewById<LinearLayout>(R.id.llRouteRecommend)).addView(hotRouteView, 0)

            hotRouteView?.loadData()
        }
    }

    /**
     * 执行搜索参数更新
     */
    private fun applySearchArgs() {
        // Returns early while the search view is missing and leaves pendingArgs in place;
        // initExtraBundle and onActivityCreated both call this, so the args apply whichever of the
        // two runs last.
        if (searchViewUpdater == null) return
        val args = pendingArgs ?: return

        val fromInfo = args.getString("fromInfo")
        val toInfo = args.getString("toInfo")
        val searchDateString = args.getString("searchDateString")
        // Both endpoints are required; if either is empty nothing is updated, yet pendingArgs is
        // still cleared below.
        if (StringUtil.strIsNotEmpty(toInfo) && StringUtil.strIsNotEmpty(fromInfo)) {
            if (StringUtil.strIsNotEmpty(searchDateString)) {
                // Date strings use yyyy-MM-dd; if parsing returns null, the current date is used
                // instead.
                val date = DateUtil.StrToDate(searchDateString, "yyyy-MM-dd")
                searchViewUpdater?.updateSearchInfoAndDate(
                    fromInfo,
                    toInfo,
                    date ?: Date()
                )
            } else {
                searchViewUpdater?.updateSearchInfo(fromInfo, toInfo)
            }
        }
        pendingArgs = null
    }

    /**
     * 加载轻出行入口
     */
    private fun loadBusinessEntrance() {
        // Runs only in light mode, from onPageFirstShow.
        val businessEntrances = ZTConfigManager.getConfigList(
            "train_home_business_entrance",
            "businessEntrancesLight",
            HomeEntrance::class.java,
            HomeEntrance.getLightHomeEntranceList()
        )
        requireView().findViewById<HomeEntranceView>(R.id.homeEntranceView)
            .setHomeEntranceList(businessEntrances)
    }

    /**
     * 加载广告
     */
    private fun loadTripAd() {
        // Nothing is loaded when TripAdManager reports ads off; otherwise the banner goes into
        // tripAdContainer.
        if (TripAdManager.isShowTripAd()) {
            TripAdManager.loadBannerAd(
                context,
                TripAdPositionType.SMART_HOME_BANNER,
                requireView().findViewById<FrameLayout>(R.id.tripAdContainer)
            )
        }
    }

    /**
     * 加载App 通知弹窗
     */
    private fun loadNotice() {
        // The result callback records whether a notice appeared before loading the trip pop, so a
        // shown notice keeps showTripPop from displaying the pop.
        NoticeManager.showNotice(
            context,
            NoticeChannel.TRAIN_HOME,
            requireView().findViewById<FrameLayout>(R.id.noticeContainer), object : NoticeManager.NoticeResultCallback {
                override fun onResult(success: Boolean) {
                    noticeShown = success
                    loadTripPop()
                }
            })
    }

    /**
     * 更新方案描述文案
     */
    private fun updateRouteDesc() {
        if (searchResponse != null) {
            val mapView = requireView().findViewById<SmartTripMapView>(R.id.mapView)
            val resultList: ArrayList<SmartHomeModel>? = searchResponse?.getDataList()
            // The map's selected filter index picks the matching result; the size check skips the
            // update when the index is past the end, for example index 2 with two results.
            val filterIdx = mapView.selectedFilterItemIdx
            if (resultList != null && resultList.size > filterIdx) {
                val commonData = resultList[filterIdx].commonData
                if (commonData != null) {
                    // Filter type, description, time and price all come from that entry's
                    // commonData; a null commonData leaves them unchanged.
                    searchView?.setFilterType(commonData.value)
                    mapView.setRouteDescViewData(
                        commonData.cardDesc,
                        commonData.minMinutesCost,
                        commonData.minPrice
                    )
                }
            }
        }
    }

    /**
     * 展开地图
     */
    private fun unfoldMap() {
        // Unfold end position: for example, a 1200 px scroll view with 200 px reserved unfolds to
        // a top margin of 1000.
        val unfoldHeight = scrollHeight - SmartHomeDimens.unfoldReservedHeight

        requireView().findViewById<SmartTripMapView>(R.id.mapView)
            .updateViewsAfterUnfold(searchResponse, scrollHeight, unfoldHeight)
        if (dragBarImageUrl != packUpImageUrl) {
            dragBarImageUrl = packUpImageUrl
            AppViewUtil.displayImage(
                requireView().findViewById<RemoteImageView>(R.id.iv_packed_drag_bar),
                dragBarImageUrl
            )
        }
        // Horizontal paging stays disabled while the map is open, so swipes reach the map.
        viewPager?.setCanScrollHorizontally(false)
        // scrollHeight is re-read here, so calcAnimDuration below works from the current measured
        // height.
        scrollHeight = requireView().findViewById<ScrollMapScrollView>(R.id.scrollView).measuredHeight
        val duration = calcAnimDuration(contentTopMargin, true)

        val set = AnimWrapper.createAnim()

        // Animates the content's top margin from its current position to the unfold height,
        // writing the layout params on every frame.
        val animator = ValueAnimator.ofInt(contentTopMargin, unfoldHeight)
        animator.duration = duration
        (requireView().findViewById<LinearLayout>(R.id.home_anim_content))?.let { view ->
            var params = view.layoutParams as RelativeLayout.LayoutParams
            animator.addUpdateListener { animation ->
                val topMargin = animation.animatedValue as Int
                params.setMargins(
                    0,
                    (topMargin), 0, 0
                )
                view.layoutParams = params
            }
        }
        val unfoldInside = set.play(animator)

        // The search text shrinks toward minTextSize over the same duration and plays together
        // with the margin animation.
        val textAnimator = ValueAnimator.ofFloat(currentTextSize, minTextSize)
        textAnimator.duration = duration
        textAnimator.addUpdateListener { animation ->
            val textValue = animation.animatedValue as Float
            searchView?.setTextSize(textValue)
        }
        unfoldInside.with(textAnimator)

        // contentTopMargin is committed only when the animation ends, so a drag or pack-up during
        // the animation still starts from the old value.
        unfoldInside.onEnd {
            contentTopMargin = unfoldHeight
        }.interpolator(AccelerateInterpolator()).start()

        // History is hidden here, and onAddHistory keeps it hidden while the map is expanded.
        requireView().findViewById<ScrollMapScrollView>(R.id.scrollView).scrollTo(0, 0)
        searchView?.hideHistoryGroup()
    }

    /**
     * Args can arrive before onActivityCreated creates the search view; they are stored and
     * applied now if possible, otherwise later.
     */
    override fun initExtraBundle(args: Bundle?) {
        super.initExtraBundle(args)
        this.pendingArgs = args
        applySearchArgs()
    }

    override fun isAutoLogPage(): Boolean {
        // With the switch animation on, automatic page logging waits until the page has been shown
        // once; otherwise it is always on.
        return if (switchAnimEnabled) {
            hasShowOnce()
        } else true
    }

    override fun isShow(): Boolean {
        // Answers IDialogPage with the page-showing flag kept by the base fragment.
        return isPageShowing
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The search view is created in code rather than in the layout, so every searchView call
        // before this point is skipped by the safe calls.
        searchView = SmartSearchView(context)
        searchView?.setSearchRouteCallback(object : SearchRouteCallback {
            override fun onSearchResult(response: SmartHomeResponse) {
                // 搜索回调
                if (response.getDataList() != null && response.getDataList()!!.size > 0) {
                    searchView?.setSearchBtnTxt("查看全部方案")
                    ZTUBTLogUtil.logTrace("smart_home_srall_show")
                    requireView().findViewById<SmartTripMapView>(R.id.mapView)
                        .showTipByMode(MapTipMode.LOAD_SUCCESS)

                    val dragBar = requireView().findViewById<ImageView>(R.id.iv_packed_drag_bar)
                    dragBar.visibility = View.VISIBLE
                    // The drag-bar image follows the map state: the pack-up image while expanded
                    // or expanding, the pack-down image otherwise.
                    if (requireView().findViewById<SmartTripMapView>(R.id.mapView).isMapExpandedOrExpanding) {
                        dragBarImageUrl = packUpImageUrl
                    } else {
                        dragBarImageUrl = packDownImageUrl
                    }
                    AppViewUtil.displayImage(
                        requireView().findViewById<RemoteImageView>(R.id.iv_packed_drag_bar),
                        dragBarImageUrl
                    )
                } else {
                    requireView().findViewById<SmartTripMapView>(R.id.mapView)
                        .showTipByMode(MapTipMode.LOAD_FAIL)
                }
                // Both branches store the response and redraw the map from it, so the map always
                // reflects the latest response, empty or not.
                searchResponse = response
                updateRouteDesc()
                requireView().findViewById<SmartTripMapView>(R.id.mapView)
                    .setRouteFilerData(response.getDataList())
                requireView().findViewById<SmartTripMapView>(R.id.mapView)
                    .drawMap(response, scrollHeight)
            }

            override fun onError(code: Int, message: String?) {
                // 搜索失败
                view?.findViewById<SmartTripMapView>(R.id.mapView)
                    ?.showTipByMode(MapTipMode.LOAD_FAIL)
                // On error, a fresh response holding only the code and message replaces the old
                // one, so drawMap and later filter redraws see the failure.
                val response = SmartHomeResponse()
                response.resultCode = code
                response.resultMessage = message
                searchResponse = response
                view?.findViewById<SmartTripMapView>(R.id.mapView)
                    ?.drawMap(response, scrollHeight)
            }

            override fun startLoading() {
                // 开始搜索
                requireView().findViewById<SmartTripMapView>(R.id.mapView)
                    .showTipByMode(MapTipMode.LOADING)
            }

        })
        searchView?.setBannerInfoCallback(com.zt.common.home.BannerListener())
        searchView?.setBackgroundResource(R.drawable.bg_home_card_shadow)
        searchView?.setAddSearchHistoryCallback(object : SearchHistoryCallback {
            override fun onAddHistory() {
                // History appears only while the map is packed, matching the hide in unfoldMap.
                if (!requireView().findViewById<SmartTripMapView>(R.id.mapView).isMapExpanded) {
                    searchView?.showHistoryGroup()
                }
            }
        })
        // The updater is set only here, which is why the applySearchArgs call just below can
        // finally apply pending args.
        searchViewUpdater = this.searchView
        if (HomeFragmentFactory.getHomeStyle() == HomeStyle.TAB_STYLE) {
            searchViewUpdater?.hideGuideInstructionView()
        }
        searchView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        this.requireView().findViewById<WrappedFrameLayout>(R.id.flSmartSearchContainer)
            .addView(searchView)
        applySearchArgs()

        requireView().findViewById<SmartTripMapView>(R.id.mapView).initMap()
        // One-shot layout listener: it removes itself, then records the first measured search and
        // scroll heights; setMapHeight runs only when the scroll height is positive.
        searchView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                searchView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                searchHeight = searchView!!.measuredHeight
                scrollHeight = requireView().findViewById<ScrollMapScrollView>(R.id.scrollView).measuredHeight
                if (scrollHeight > 0) {
                    requireView().findViewById<SmartTripMapView>(R.id.mapView)
                        ?.setMapHeight(scrollHeight)
                }
            }
        })

        // The scroll view asks these callbacks for positions and states while handling touches,
        // and reports drags, pack-up and unfold requests back here.
        requireView().findViewById<ScrollMapScrollView>(R.id.scrollView).setScrollInterceptCallback(object : ScrollInterceptCallback {
            override fun onDrag(dragOffset: Float) {
                applyDragOffset(dragOffset)
            }

            override fun getMapTop(): Int {
                return requireView().findViewById<SmartTripMapView>(R.id.mapView).mapTop
            }

            override fun isScrollAtTopAndExpanded(): Boolean {
                // True only at the top of the scroll view with the map fully expanded, not while
                // it is still expanding.
                return requireView().findViewById<ScrollMapScrollView>(R.id.scrollView).scrollY == 0 && 
                       requireView().findViewById<SmartTripMapView>(R.id.mapView).isMapExpandedAndNotExpanding
            }

            override fun onPackUpRequested() {
                // Calls the EventBus handlers directly, so a gesture behaves the same as a posted
                // pack_up_map or unfold_map event.
                onPackUpMap(Any())
            }

            override fun onUnfoldRequested() {
                onUnfoldMap(Any())
            }

            override fun getPackedHeight(): Int {
                return SmartHomeDimens.packedTopMargin
            }

            override fun getUnfoldedHeight(): Int {
                // Same formula as unfoldMap, so gestures and animations share one end position.
                return scrollHeight - SmartHomeDimens.unfoldReservedHeight
            }

            override fun isScrollBlocked(): Boolean {
                // Scrolling is blocked only at the top of the scroll view, after a successful
                // search, while the map is neither expanded nor expanding.
                return requireView().findViewById<ScrollMapScrollView>(R.id.scrollView).scrollY <= 0 &&
                       requireView().findViewById<SmartTripMapView>(R.id.mapView).getTipMode() == MapTipMode.LOAD_SUCCESS &&
                       !requireView().findViewById<SmartTripMapView>(R.id.mapView).isMapExpandedOrExpanding
            }

            override fun canExpandFromTop(): Boolean {
                return requireView().findViewById<ScrollMapScrollView>(R.id.scrollView).scrollY == 0 && 
                       requireView().findViewById<SmartTripMapView>(R.id.mapView).isMapExpanding
            }

            override fun isInSearchHistoryArea(event: MotionEvent): Boolean {
                return searchView?.isInHistoryArea(event, contentTopMarginValue()) ?: false
            }

            override fun contentTopMarginValue(): Int {
                return this@HomeRoutePlanFragment.contentTopMargin
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK reply to request code 4116 that carries a currentDate extra updates
            // the search date.
            if (requestCode == 4116) {
                if (data?.getSerializableExtra("currentDate") != null) {
                    val date = data!!.getSerializableExtra("currentDate") as Date
                    searchViewUpdater?.updateDate(date)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate and unregistered in onDestroy, so the tagged @Subcriber
        // methods below receive events for the fragment's whole lifetime.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_route_plan, container, false)
        return rootView
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // view may already be null at this point, hence the safe calls; the map's onDestroy runs
        // before the fragment's.
        view?.findViewById<SmartTripMapView>(R.id.mapView)?.onDestroy()
        super.onDestroy()
    }

    override fun onHomeOffset(totalVerticalOffsetRange: Int, verticalOffset: Int) {
        // Applies only under the new-home v3 check and once the view has been inflated.
        if (!ZTABHelper.isNewHomeV3()) {
            return
        }
        if (rootView == null) {
            return
        }
        for (id in marginTargetIds) {
            val view = rootView?.findViewById<View>(id) ?: continue
            (view.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                params.setMargins(0, 0, 0, totalVerticalOffsetRange + verticalOffset)
                view.layoutParams = params
            }
        }
    }

    override fun onPageFirstShow() {
        super.onPageFirstShow()
        // 统一注册弹窗页面
        HomeDialogManager.register("HomeRoutePlanFragment", this)

        // CRN 预加载
        CRNPreloadManager.preLoad(PreloadModule.SMART_TRIP)
        // In light mode the notice loads first and its callback then loads the trip pop; otherwise
        // neither loads here.
        if (AppUtil.isZXLight()) {
            // 轻出行入口数据
            loadBusinessEntrance()
            loadNotice()
        }
        loadTripAd()
        // Fetches the search view's data; a zt_app_home_update_now event makes the same call.
        searchView?.fetchData()
    }

    override fun onPageHide() {
        super.onPageHide()
    }

    override fun onPageShow() {
        super.onPageShow()
        // Every show asks HomeDialogManager to show dialogs, adds the hot-route view only the
        // first time, and in light mode reloads the trip pop.
        HomeDialogManager.show()
        addHotRouteView()
        if (AppUtil.isZXLight()) {
            loadTripPop()
        }
        requireView().findViewById<SmartTripMapView>(R.id.mapView)?.onPageShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

// region EventBus 事件处理

    /**
     * 拦截滚动
     */
    @Subcriber(tag = "set_scroll_view_intercept_state")
    private fun onSetScrollViewIntercept(intercept: Boolean) {
        // Passes the posted flag straight to the scroll view, letting other views stop or allow it
        // from intercepting their touches.
        requireView().findViewById<ScrollMapScrollView>(R.id.scrollView)
            .requestDisallowInterceptTouchEvent(intercept)
    }

    /**
     * 跳转地点选择页
     */
    @Subcriber(tag = "go_select_location_page")
    private fun onGoSelectLocation(any: Any?) {
        ZTUBTLogUtil.logTrace("smart_home_map_click")
        searchView?.toLocationSelectPage()
    }

    /**
     * 面板展开地图
     */
    @Subcriber(tag = "unfold_map")
    private fun onUnfoldMap(any: Any?) {
        ZTUBTLogUtil.logTrace("smart_home_route_click")
        // searchHeight is 0 until the first layout; in that case the unfold waits for the next
        // global layout, runs once and removes its listener.
        if (searchHeight > 0) {
            unfoldMap()
        } else {
            searchView?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        searchView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        unfoldMap()
                    }
                })
        }
    }

    /**
     * 立即刷新首页
     */
    @Subcriber(tag = "zt_app_home_update_now")
    private fun onHomeUpdateNow(updateType: Int) {
        searchView?.fetchData()
    }

    /**
     * 还原
     */
    @Subcriber(tag = "pack_up_map")
    private fun onPackUpMap(any: Any?) {
        // Page swiping is re-enabled as soon as pack-up starts, not when its animation ends.
        viewPager?.setCanScrollHorizontally(true)
        if (dragBarImageUrl != packDownImageUrl) {
            dragBarImageUrl = packDownImageUrl
            AppViewUtil.displayImage(
                requireView().findViewById<RemoteImageView>(R.id.iv_packed_drag_bar),
                dragBarImageUrl
            )
        }
        // The duration depends on how far the content is from the ends; starting already packed
        // gives 0.
        val duration = calcAnimDuration(contentTopMargin, false)

        val set = AnimWrapper.createAnim()

        val animator = ValueAnimator.ofInt(contentTopMargin, SmartHomeDimens.packedTopMargin)
        animator.duration = duration
        (requireView().findViewById<LinearLayout>(R.id.home_anim_content))?.let { view ->
            var params = view.layoutParams as RelativeLayout.LayoutParams
            animator.addUpdateListener { animation ->
                val topMargin = animation.animatedValue as Int
                params.setMargins(
                    0,
                    (topMargin), 0, 0
                )
                view.layoutParams = params
            }
        }
        val unfoldInside = set.play(animator)

        // The text grows back to maxTextSize alongside the margin animation.
        val textAnimator = ValueAnimator.ofFloat(currentTextSize, maxTextSize)
        textAnimator.duration = duration
        textAnimator.addUpdateListener { animation ->
            val textValue = animation.animatedValue as Float
            searchView?.setTextSize(textValue)
        }
        unfoldInside.with(textAnimator)

        // The map is told it is packed up, and contentTopMargin is committed, only when the
        // animation finishes.
        unfoldInside.onEnd {
            // end animation
            requireView().findViewById<SmartTripMapView>(R.id.mapView)
                .updateViewsAfterPackUp(searchResponse, scrollHeight)
            contentTopMargin = SmartHomeDimens.packedTopMargin
        }.interpolator(AccelerateInterpolator()).start()

        requireView().findViewById<ScrollMapScrollView>(R.id.scrollView).scrollTo(0, 0)
        // History returns at once, while the content is still animating.
        searchView?.showHistoryGroup()
    }

    /**
     * 更新地图筛选
     */
    @Subcriber(tag = "filter_route")
    private fun onFilterRoute(any: Any?) {
        // handle filter map
        updateRouteDesc()
        // Redraws from the stored response after the filter index changes; updateRouteDesc above
        // reads the same index.
        requireView().findViewById<SmartTripMapView>(R.id.mapView)
            ?.drawMap(searchResponse, scrollHeight)
    }

// endregion

    // 拖动时更新内容位置与搜索框字号
    private fun applyDragOffset(dragOffset: Float) {
        // Re-measures the scroll view on every drag event, so the unfold end follows the current
        // layout.
        scrollHeight =
            requireView().findViewById<ScrollMapScrollView>(R.id.scrollView)!!.measuredHeight
        val unfoldHeight = scrollHeight - SmartHomeDimens.unfoldReservedHeight
        // Drag offsets add up in contentTopMargin; a negative offset moves the content toward the
        // packed position.
        contentTopMargin += dragOffset.toInt()
        viewPager?.setCanScrollHorizontally(true)
        // At or below the packed margin the content is clamped and the packed state applied;
        // otherwise the map is updated as unfolding, and the check below can then also finish the
        // unfold.
        if (contentTopMargin <= SmartHomeDimens.packedTopMargin) {
            // reset to pack status
            if (dragBarImageUrl != packDownImageUrl) {
                dragBarImageUrl = packDownImageUrl
                AppViewUtil.displayImage(
                    requireView().findViewById<RemoteImageView>(R.id.iv_packed_drag_bar),
                    dragBarImageUrl
                )
            }
            contentTopMargin = SmartHomeDimens.packedTopMargin
            requireView().findViewById<SmartTripMapView>(R.id.mapView)
                .updateViewsAfterPackUp(searchResponse, scrollHeight)
            searchView?.showHistoryGroup()
        } else {
            // unfolding
            if (dragBarImageUrl != packUpImageUrl) {
                dragBarImageUrl = packUpImageUrl
                AppViewUtil.displayImage(
                    requireView().findViewById<RemoteImageView>(R.id.iv_packed_drag_bar),
                    dragBarImageUrl
                )
            }
            requireView().findViewById<SmartTripMapView>(R.id.mapView)
                .updateViewsWhenUnfolding(unfoldHeight)
        }

        // Reaching the unfold height clamps the margin there, locks paging and applies the
        // unfolded state, the same end state that unfoldMap reaches.
        if (contentTopMargin >= unfoldHeight) {
            // finish unfolding
            viewPager?.setCanScrollHorizontally(false)
            contentTopMargin = unfoldHeight
            requireView().findViewById<SmartTripMapView>(R.id.mapView)
                .updateViewsAfterUnfold(searchResponse, scrollHeight, unfoldHeight)
            searchView?.hideHistoryGroup()
        }
        val view = requireView().findViewById<LinearLayout>(R.id.home_anim_content)
        val params = view?.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = contentTopMargin
        requireView().findViewById<LinearLayout>(R.id.home_anim_content)
            .setLayoutParams(params)
        // Text size is interpolated by where the content sits between the ends; for example,
        // packed 100, unfold 700 and a margin of 400 give a fraction of 0.5 and a size of 20 - 5 *
        // 0.5 = 17.5.
        currentTextSize =
            maxTextSize - (maxTextSize - minTextSize) * ((contentTopMargin - SmartHomeDimens.packedTopMargin).toFloat() / (unfoldHeight - SmartHomeDimens.packedTopMargin))
        searchView?.setTextSize(currentTextSize)
    }

    /**
     * 设置viewpager
     */
    fun setViewPager(viewPager: NoScrollViewPager) {
        // The pager is supplied from outside; until it is set, every setCanScrollHorizontally call
        // is skipped.
        this.viewPager = viewPager
    }

    // 按当前位置离收起/展开端点的距离计算动画时长，最长 320ms
    private fun calcAnimDuration(targetTop: Int, isUnfold: Boolean): Long {
        // Example with ends 600 px apart, so middle is 300: an offset of 150 gives 150 * 320 / 300
        // = 160 ms, and an offset of 450 counts from the far end, (600 - 450) * 320 / 300 = 160
        // ms.
        val unfoldHeight = scrollHeight - SmartHomeDimens.unfoldReservedHeight
        val fullTopMargin = unfoldHeight - SmartHomeDimens.packedTopMargin
        val middle = fullTopMargin / 2.0F
        val offset = targetTop - SmartHomeDimens.packedTopMargin
        // At or past the unfold end the full 320 ms is used; at or below the packed end, unfolding
        // takes 320 ms and packing up takes 0.
        if (offset >= fullTopMargin) {
            return 320
        } else if (offset <= 0) {
            return if (isUnfold) 320 else 0
        }
        val result =
            (if (offset <= middle) offset else fullTopMargin - offset) * 320 / middle
        return result.toLong()
    }

    /**
     * 隐藏/显示交通弹窗
     */
    fun showTripPop(model: HomeTripPopModel?) {
        // The pop shows only with a model, an existing homeTripView and no notice already shown;
        // any other case hides it.
        if (model != null && view?.findViewById<HomeTripPopView>(R.id.homeTripView) != null
            && !this@HomeRoutePlanFragment.noticeShown
        ) {
            view?.findViewById<HomeTripPopView>(R.id.homeTripView)?.visibility = View.VISIBLE
            view?.findViewById<HomeTripPopView>(R.id.homeTripView)?.setData(model)
            val viewDetailsUrl = model.viewDetailsUrl
            // A non-empty details URL is posted under home_trip_pop_build_crn for other
            // subscribers.
            if (!TextUtils.isEmpty(viewDetailsUrl)) {
                EventBus.getDefault().post(viewDetailsUrl, "home_trip_pop_build_crn")
            }
            tripPopShowing = true
        } else {
            // On the hide path the local-tab hint event is posted every time, even when the pop
            // view is absent.
            tripPopShowing = false
            if (view?.findViewById<HomeTripPopView>(R.id.homeTripView) != null)
                view?.findViewById<HomeTripPopView>(R.id.homeTripView)?.visibility =
                    View.GONE
            // 交通弹窗未显示时，通知显示本地 Tab 提示
            EventBus.getDefault().post(true, "showLocalTabHintView")
        }
    }

    override fun isNewLifecycle(): Boolean = true

    override fun tyGeneratePageId(): String = ""

    override fun zxGeneratePageId(): String = ""

    // Banner 信息回调
    class BannerListener {

    }

}
