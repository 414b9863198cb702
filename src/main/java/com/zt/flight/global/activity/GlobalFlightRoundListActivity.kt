package com.zt.flight.global.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.zt.base.config.ZTConfig
import com.zt.base.helper.BaseActivityHelper
import com.zt.base.model.LowestPriceInfo
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BaseBusinessUtil
import com.zt.base.utils.PubFun
import com.zt.base.widget.state.StateViewEmpty
import com.zt.base.widget.state.StateViewError
import com.zt.base.widget.state.StateViewSkeleton
import com.zt.flight.R
import com.zt.flight.mvp.contract.list.FlightListContract
import com.zt.flight.common.widget.ActionDialog
import com.zt.flight.common.widget.FlightBottomMessageDialog
import com.zt.flight.global.helper.FlightRoundHelper
import com.zt.flight.global.model.GlobalFlightGroup
import com.zt.flight.global.model.GlobalFlightListResponse
import com.zt.flight.global.model.GlobalFlightMonitorListBean
import com.zt.flight.global.model.GlobalListExt
import com.zt.flight.main.helper.ActivityIntentBuilder
import com.zt.flight.main.model.FlightCountryRoute
import com.zt.flight.main.model.FlightNoticeInfo
import com.zt.flight.main.model.FlightPriceTrendResponse
import com.zt.flight.main.model.FlightRecommendInfo
import com.zt.flight.main.model.NearbyAirportResponse
import ctrip.android.login.manager.LoginManager

class GlobalFlightRoundListActivity {

    /**
     * 根据搜索结果列表重刷页面
     */
    inner class RoundListCallback : FlightListContract.FlightListCallback() {

        override fun onFirstPageLoaded(result: GlobalFlightListResponse) {
            handleResponse(result, true)
            val searchHelper = searchState
            val selectedGroup = searchHelper.getSelectedGoGroup()
            if (selectedGroup != null) {
                selectGroup(selectedGroup, false)// 选中往程
            }
            listPresenter.updateCouponInfo(result.userCouponInfo)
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
            backRecyclerView.post(ScrollToTopRunnable())
        }

        override fun onLowestPriceLoaded(list: List<LowestPriceInfo>?) {
            goAppBarLayout.setLowestPriceData(list)
        }

        override fun onBackLowestPriceLoaded(list: List<LowestPriceInfo>?) {
            backAppBarLayout.setLowestPriceData(list)
        }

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

        override fun getSpac(): Int {
            val response = searchState.getGoListResponse()
            return response?.spac ?: 0
        }

        override fun onGoListLoaded() {
            val searchHelper = searchState
            searchHelper.setGoListLoaded(true)
            val query = query
            if (query != null) {
                listPresenter.requestLowestPriceRecommend(query, searchHelper.getSearchKey())// 请求低价推荐列表
                listPresenter.requestBackList(query, searchHelper.getSearchKey(), searchHelper.getRecommendInfo())// 请求返程列表
                listPresenter.requestCountryRecommend(query, searchHelper.getRecommendInfo())// 获取去返程-城市推荐列表
            }
            if (searchHelper.getGoLowestPrice() > 0) {
                goAppBarLayout.updateLowestPrice(searchHelper.getGoLowestPrice())
            }
        }

        override fun getSelectedBackGroup(): GlobalFlightGroup? = searchState.getSelectedBackGroup()

        override fun getSelectedGoGroup(): GlobalFlightGroup? = searchState.getSelectedGoGroup()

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
            if (ZTConfig.getBoolean("flight_config", "global_flight_use_new_price_trend", true)) {
                listPresenter.showPriceTrendDialog(this@GlobalFlightRoundListActivity, response)
            } else {
                listPresenter.openPriceTrendPage(this@GlobalFlightRoundListActivity, response)
            }
        }

        override fun onPriceTrendLoaded(response: FlightPriceTrendResponse?) {
            if (response != null) {
                contentStateContainer.setPriceTrend(response)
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
            if (searchHelper.getLowestPriceCountry() != null) {
                val priceIndex = backItems.indexOf(searchHelper.getLowestPriceCountry())
                if (priceIndex >= 0) {
                    // 按位置移除旧的最低价国家
                    backItems.removeAt(priceIndex)
                    backTypeAdapter.notifyItemRemoved(priceIndex)
                }
            }
            searchHelper.setLowestPriceCountry(response?.getLowestPriceCountry())
            if (searchHelper.getLowestPriceCountry() == null || searchHelper.getRecommendInfo() == null) return
            // 最低价国家埋点
            addUmentEventWatch("intl_country_view_round")
            val pos = Math.min(searchHelper.getRecommendInfo()?.countryPos ?: 8, backItems.size)
            backItems.add(pos, searchHelper.getLowestPriceCountry())
            backTypeAdapter.notifyItemInserted(pos)

        }

        override fun showNotice(notice: FlightNoticeInfo) {
            val dialog = FlightBottomMessageDialog()
            val bundle = Bundle()
            bundle.putSerializable("notice", notice)
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "notice")
        }

        override fun onGroupSelected(i: Int, item: GlobalFlightGroup, type: Int) {
            if (checkQueryExpired(false)) return
            val searchState = searchState
            if (type == 0) {
                searchState.setGoPriceRefresh(true)
                var goChange = false
                val priceGroup = searchState.getSelectedGoGroup()
                if (priceGroup?.UID() == item.UID()) {
                    goChange = true
                }
                // 上次选中项的位置
                var priceIndex = -1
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
                if (searchState.getListMode() == 1) return
                goRecyclerView.postDelayed(RefreshGroupRunnable(searchState, goChange, type, item, i), 200)
            } else {
                searchState.setSelectedBackGroup(item)
                searchState.setSelectedBackPosition(i)
                fromTypeAdapter.notifyDataSetChanged()
                bottomBarHelper.bindGroup(searchState.getSelectedBackGroup())
            }
        }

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
            if (b) {
                addUmentEventWatch("intl_wflist_dates_click")
                ActivityIntentBuilder.openDateSelect(this@GlobalFlightRoundListActivity, query, 1, requestCodeBack())
            } else {
                listStateContainer.postDelayed(SelectDateRunnable(s), 200)
            }
        }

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
            if (PubFun.isFastDoubleClick()) return
            data.fromPage = "intlroundcountry"
            listPresenter.searchCountryRoute(this@GlobalFlightRoundListActivity, data)
            addUmentEventWatch("intl_country_click_round")
        }

        override fun onMonitorClick() {
            addUmentEventWatch("")
            val searchHelper = searchState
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

        private fun createSkeletonView(): View = StateViewSkeleton(context, 7, R.layout.layout_skeleton_flight_round_list_item)

        private inner class ScrollToTopRunnable : Runnable {
            override fun run() {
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
                if (checkQueryExpired(false)) return
                // 往程变化后刷新返程列表
                val query = query
                if (query != null && !goChange) {
                    listPresenter.requestBackList(query, searchState.getSearchKey(), searchState.getRecommendInfo())
                }
            }

        }


        private inner class SelectDateRunnable constructor(val date: String?) : Runnable {
            override fun run() {
                searchState.setSelectedDate(date)
                callApplyDates(date, searchState.getCurrentDates(), 1)
            }
        }

        private inner class ReloadClickListener constructor(val type: Int) : View.OnClickListener {

            override fun onClick(v: View) {
                onViewReload(type)
            }
        }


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
