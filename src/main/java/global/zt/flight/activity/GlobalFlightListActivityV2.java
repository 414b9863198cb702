/*
 * Shows the flights found for one segment of an international flight query and lets the user
 * change the date, filter, sort and pick a flight. onCreate reads the query, builds the header,
 * list, filter panel and two date pickers, then startSearch posts searchPollTask on the
 * main-thread handler. executeSearch sends the query, and each response either schedules another
 * poll after the server's timeline or ends polling by clearing partitionSearchRate. Each response
 * goes through FilterPanel, whose onFilterResult callback stores three group lists, sorts them by
 * the selected radio and hands them to the adapter. Tapping a group stops polling and either loads
 * details through the presenter or opens this page again for the next segment.
 */
package global.zt.flight.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.zt.base.ZTMVPBaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.flight.FlightUserCouponInfo;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.StateLayout;
import com.zt.flight.R;
import com.zt.flight.recent.RecentFlightCache;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.model.FlightLowestPriceQuery;
import com.zt.flight.uc.datelayout.FlightDateAdapter;
import com.zt.flight.uc.datelayout.FlightDateScrollLayout;
import com.zt.flight.uc.datetrend.FlightPriceTrendChart;
import com.zt.flight.uc.datetrend.HeadDismissBehavior;
import com.zt.flight.uc.datetrend.HeaderScrollBehavior;
import com.zt.flight.uc.datetrend.PriceTrendAdapter;

import global.zt.flight.list.GlobalFlightListAdapter;
import global.zt.flight.list.OnFlightGroupClickListener;
import global.zt.flight.sort.DepartDateComparator;
import global.zt.flight.sort.PriceComparator;
import global.zt.flight.api.FlightApi;
import global.zt.flight.callback.FlightDetailView;
import global.zt.flight.search.presenter.FlightDetailPresenter;
import global.zt.flight.model.GlobalFlightDetailResponse;
import global.zt.flight.model.GlobalFlightGroup;
import global.zt.flight.model.GlobalFlightListResponse;
import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.model.GlobalQuerySegment;
import global.zt.flight.model.PartitionSearchRate;
import global.zt.flight.uc.GlobalFlightFilterDialog.FilterPanel;
import global.zt.flight.uc.TextViewProgressBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * 国际机票列表页
 */
public class GlobalFlightListActivityV2 extends ZTMVPBaseActivity implements FlightDetailView, FilterPanel.FilterCallback {
    /**
     * Horizontal date strip; every date change updates it together with priceTrendChart so both
     * show the same selected day.
     */
    private FlightDateScrollLayout dateScrollLayout;
    private FlightPriceTrendChart priceTrendChart; // 价格趋势图
    /**
     * Switches between loading, empty, error and content; its state_filler child is shown only
     * while the header is expanded.
     */
    private StateLayout stateLayout;
    private RecyclerView resultRecyclerView;
    /**
     * Hidden at the start of every search and shown again when a response contains flights.
     */
    private View bottomLayout;
    private Animation bottomOutAnimation;
    private Animation bottomInAnimation;

    /**
     * Loaded once in loadQuery and then changed in place: the depart date, the partition token and
     * the airport names are written back into it. Group clicks work on a deep clone, so changes
     * made for the next segment do not alter this page's query.
     */
    private GlobalFlightQuery query;
    /**
     * The three lists are replaced as a whole by onFilterResult and then sorted in place; only
     * groupList2 is shown while the trip-type toggle is selected.
     */
    private ArrayList<GlobalFlightGroup> groupList1 = new ArrayList<>();
    private ArrayList<GlobalFlightGroup> groupList2 = new ArrayList<>();
    private ArrayList<GlobalFlightGroup> groupList3 = new ArrayList<>();
    /**
     * Reset to empty at each startSearch, overwritten by every response, and passed on to the
     * detail request and to the next segment's query.
     */
    private String searchCriteriaToken; // search标识
    /**
     * Non-null only while staged polling should continue; executeSearch sends its token, and null
     * means a new search is started with an empty token.
     */
    private PartitionSearchRate partitionSearchRate;

    private GlobalFlightListAdapter adapter;
    private FilterPanel filterPanel;
    /**
     * Built with this activity as its view; onCreate registers it before super.onCreate runs.
     */
    private FlightDetailPresenter presenter = new FlightDetailPresenter(this);
    /**
     * Id of the last request sent; zero means none was sent yet. Its callback is broken before a
     * new request, so a late response from an old search cannot overwrite newer results.
     */
    private long searchRequestId = 0;
    /**
     * Only replaced when a response reports a usable coupon, so a later response without one keeps
     * the earlier coupon for the adapter and the detail page.
     */
    private FlightUserCouponInfo userCouponInfo;
    /**
     * cancelSearch removes every callback and message on this handler, not only searchPollTask.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Makes the trend-spread event fire once per expansion; the title button's close handler sets
     * it back to false.
     */
    private boolean trendExpanded = false;
    /**
     * A single shared instance, so both handler.post and postDelayed queue the same task and
     * removeCallbacksAndMessages clears any pending poll.
     */
    private final Runnable searchPollTask = new Runnable() {
        @Override
        public void run() {
            executeSearch();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: loadQuery must come before setupHeader and bindViews because they
        // read the query. bindViews must run before setupAnimations and setupDatePickers because
        // those use stateLayout and the pickers.
        registerPresenter(presenter);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_activity_flight_list_v2);

        loadQuery();
        setupHeader();
        bindViews();
        setupAnimations();
        setupDatePickers();

        // 启动搜索
        startSearch(false);

        // 埋点
        addUmentEventWatch("flight_list_in");
    }

    private void loadQuery() {
        // JSON in scriptData takes precedence when it is non-empty; otherwise the serializable
        // "globalQuery" extra is used. The setup that follows reads query without a null check, so
        // one of the two must supply it.
        if (null != scriptData && scriptData.length() > 0) {
            query = JsonTools.getBean(scriptData.toString(), GlobalFlightQuery.class);
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                query = (GlobalFlightQuery) bundle.getSerializable("globalQuery");
            }
        }
    }

    /**
     * 设置标题
     */
    private void setupHeader() {
        setStatusBarColor(ThemeUtil.getAttrsColor(context, R.attr.ty_night_blue_zx_blue), 0);
        GlobalQuerySegment segment = query.getCurrentSegment();
        AppViewUtil.setText(this, R.id.txtFromStation, segment.getDepartCity().getCityName());
        AppViewUtil.setText(this, R.id.txtToStation, segment.getArriveCity().getCityName());
        // 往返
        if (query.getTripType() == 1) {
            AppViewUtil.setVisibility(this, R.id.txtReturnTag, View.VISIBLE);
            AppViewUtil.setText(this, R.id.txtReturnTag,
                    query.getTripSegmentNo() == 1 ? "去 ：" : "返 ：");
        }

        // The back area is routed to onClick, which cancels the search before finishing.
        AppViewUtil.setClickListener(this, R.id.flayBackLayout, this);
        setupTitleActions();
    }

    /**
     * 设置头部按钮事件
     */
    private void setupTitleActions() {
        // The button is visible only while the header is expanded. Tapping it resets the
        // date-strip behaviour, shows the strip, moves the trend chart 240dp upward and collapses
        // the header, which returns the page to its compact state.
        final View titleRightButton = AppViewUtil.findViewById(this, R.id.btn_flight_title_right);
        titleRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //改变日期选择器和价格趋势图的位置
                getDateSwitchBehavior().reset();
                AppViewUtil.findViewById(GlobalFlightListActivityV2.this, R.id.global_date_switch_layout)
                        .setVisibility(View.VISIBLE);
                priceTrendChart.setTranslationY(AppUtil.dip2px(GlobalFlightListActivityV2.this, -240.0));
                //收起头部
                getHeaderBehavior().collapse();
                trendExpanded = false;
                addUmentEventWatch("flight_list_trend_close");
            }
        });

        // The header behaviour reports each expand or collapse; expanding shows the close button
        // and logs the spread event only if trendExpanded was false.
        getHeaderBehavior().setOnHeaderScrollListener(new HeaderScrollBehavior.OnHeaderScrollListener() {
            @Override
            public void onHeaderScroll(boolean expand) {
                if (expand) {
                    titleRightButton.setVisibility(View.VISIBLE);
                    if (!trendExpanded) {
                        trendExpanded = true;
                        addUmentEventWatch("flight_list_trend_spread");
                    }
                } else {
                    titleRightButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The behaviour comes from the CoordinatorLayout params set in the layout; the cast throws
     * ClassCastException if the layout attaches a different behaviour type.
     */
    private HeadDismissBehavior getDateSwitchBehavior() {
        LinearLayout recyclerView = (LinearLayout) AppViewUtil.findViewById(this, R.id.global_date_switch_layout);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams();
        return (HeadDismissBehavior)layoutParams.getBehavior();
    }

    /**
     * The header behaviour lives on the coordinator layout's own params; isHeaderExpanded and the
     * state views read it on every call.
     */
    private HeaderScrollBehavior getHeaderBehavior() {
        CoordinatorLayout recyclerView = (CoordinatorLayout) findViewById(R.id.global_content_coordinator_layout);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams();
        return (HeaderScrollBehavior)layoutParams.getBehavior();
    }

    private boolean isHeaderExpanded(){
        return getHeaderBehavior().isExpanded();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        dateScrollLayout = (FlightDateScrollLayout) findViewById(R.id.global_date_price_scroll_layout);
        priceTrendChart = (FlightPriceTrendChart) findViewById(R.id.global_date_price_trend_layout);
        stateLayout = (StateLayout) findViewById(R.id.global_state_layout_flight_list);
        resultRecyclerView = (RecyclerView) findViewById(R.id.resultRecycleView);
        bottomLayout = AppViewUtil.findViewById(this, R.id.global_bottom_layout);

        // groupClickListener is a field initialiser, so it is already set when onCreate builds the
        // adapter.
        adapter = new GlobalFlightListAdapter(context, query, groupClickListener);
        resultRecyclerView.setAdapter(adapter);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Price is the default sort, so the first filtered results are ordered by price in
        // onFilterResult.
        AppViewUtil.findViewById(this, R.id.global_radio_price).setSelected(true);
        AppViewUtil.setClickListener(this, R.id.global_btn_filler, this);
        AppViewUtil.setClickListener(this, R.id.global_radio_sort_by_trip_type, this);
        AppViewUtil.setClickListener(this, R.id.global_radio_sort_group, this);
    }

    /**
     * 初始化动画和过滤器
     */
    private void setupAnimations() {
        // createDialog must run before the panel's bindData or showDialog are used; results come
        // back through onFilterResult on this activity.
        filterPanel = new FilterPanel(this, this);
        filterPanel.createDialog();

        // Tapping the error view repeats the whole search with the loading view.
        stateLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch(false);
            }
        });

        // 底部动画
        bottomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.query_result_bottom_out);
        bottomInAnimation = AnimationUtils.loadAnimation(context, R.anim.query_result_bottom_in);
    }

    /**
     * 设置底部布局是否可见，先判断自身是否处于可见状态，然后判断自身动画是否执行完毕
     *
     * @param visible
     */
    private void setBottomVisible(boolean visible) {
        // Showing needs the layout hidden and no animation running; hiding also needs more than
        // six groups in total. For example, 4+2+1=7 groups lets it hide, but 3+2+1=6 keeps it on
        // screen.
        if (visible) {
            if (!bottomLayout.isShown()
                    && (bottomLayout.getAnimation() == null || bottomLayout.getAnimation().hasEnded())) {
                bottomLayout.startAnimation(bottomInAnimation);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // 超过6个才能自动收缩
            if (bottomLayout.isShown() && groupList1.size() + groupList2.size() + groupList3.size() > 6
                    && (bottomLayout.getAnimation() == null || bottomLayout.getAnimation().hasEnded())) {
                bottomLayout.startAnimation(bottomOutAnimation);
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置日期选择器
     */
    private void setupDatePickers() {
        // The last selectable day is the server date plus flight_period minus one. With the
        // default of 180, today plus 179 days gives 180 selectable days counting today.
        Calendar endCalendar = DateUtil.DateToCal(PubFun.getServerTime(), "yyyyMMdd");
        endCalendar.add(Calendar.DAY_OF_MONTH, ZTConfig.getInt("flight_period", 180) - 1);

        // 标题中的出发日期
        updateDepartTitle(DateUtil.strToCalendar(getDepartDate2(), "yyyy-MM-dd"));

        dateScrollLayout.setEndDate(endCalendar);
        dateScrollLayout.setDate(DateUtil.strToCalendar(getDepartDate2(), "yyyy-MM-dd"));
        dateScrollLayout.loadLowestPrices(buildLowestPriceQuery(), true);
        // A strip tap moves the chart and the title to the same day, then updateDepartDate stores
        // it and restarts the search.
        dateScrollLayout.setOnItemClickListener(new FlightDateAdapter.OnDateClickListener() {
            @Override
            public void onDateClick(Calendar calendar) {
                dateScrollLayout.updateSelectedDate(calendar);
                priceTrendChart.setDate(calendar);
                updateDepartTitle(calendar);
                updateDepartDate(calendar);
            }
        });
        dateScrollLayout.setOnCalendarClickListener(new FlightDateScrollLayout.OnCalendarClickListener() {
            @Override
            public void onCalendarClick() {
                // 4100 is the request code that onActivityResult checks to pick up the chosen
                // date.
                FlightNavigator.openLowestPriceDatePick(GlobalFlightListActivityV2.this,
                        getDepartDate2(), buildLowestPriceQuery(), 4100);
            }
        });

        priceTrendChart.setEndDate(endCalendar);
        priceTrendChart.setDate(DateUtil.strToCalendar(getDepartDate2(), "yyyy-MM-dd"));
        priceTrendChart.loadLowestPrices(buildLowestPriceQuery(), true);
        // Mirrors the strip handler: the strip follows the chart's choice, the search restarts,
        // and a trend-click event is logged.
        priceTrendChart.setOnItemClickListener(new PriceTrendAdapter.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar) {
                dateScrollLayout.setDate(calendar);
                priceTrendChart.updateSelectedDate(calendar);
                updateDepartTitle(calendar);
                updateDepartDate(calendar);

                addUmentEventWatch("flight_list_trend_click");
            }
        });

    }

    private GlobalQuerySegment getCurrentSegment(){
        return  query.getCurrentSegment();
    }

    private String getDepartDate2(){
        return getCurrentSegment().getDepartDate();
    }
    /**
     * 更新出发日期
     * @param calendar
     */
    private void updateDepartDate(Calendar calendar) {
        // Writes the date back into the shared query's current segment before the new search reads
        // it.
        getCurrentSegment().setDepartDate(DateUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd"));
        startSearch(false);
    }

    /**
     * 开始搜索
     */
    private void startSearch(boolean quiet) {
        // Cancelling first breaks the old request's callback and drops any pending poll; clearing
        // the token and rate then makes the first request start a new staged search with an empty
        // partition token.
        cancelSearch();
        searchCriteriaToken = "";
        partitionSearchRate = null;
        // When quiet is true the current content stays visible instead of the loading view.
        if(quiet){
            showContentView();
        } else {
            showListLoadingView();
        }
        AppViewUtil.setVisibility(GlobalFlightListActivityV2.this, R.id.global_bottom_layout, View.GONE);
        // Posted rather than called directly, so executeSearch runs on a later pass of the main
        // loop after the views have changed.
        handler.post(searchPollTask);
    }

    /**
     * 取消搜索，清理数据，重置UI
     */
    private void cancelSearch() {
        // Zero means no request has been sent yet, so there is nothing to break.
        if (searchRequestId != 0) {
            FlightApi.getInstance().breakCallback(searchRequestId);
        }

        // 重置进度条
        ((TextViewProgressBar) AppViewUtil.findViewById(this, R.id.search_progress_bar)).reset();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 执行搜索
     */
    private void executeSearch() {
        // A poll can fire while an earlier request is still open; breaking it keeps only the
        // newest response.
        if (searchRequestId != 0) {
            FlightApi.getInstance().breakCallback(searchRequestId);
        }

        // The token from the previous response continues the staged search; the first request of a
        // search sends an empty token.
        query.setPartitionSearchToken(partitionSearchRate == null ? "" : partitionSearchRate.getPartitionSearchToken());
        searchRequestId = FlightApi.getInstance().searchFlights(query, new ZTCallbackBase<GlobalFlightListResponse>() {
            @Override
            public void onSuccess(GlobalFlightListResponse rs) {
                handleResponse(rs);
            }

            //noinspection Duplicates
            private void handleResponse(GlobalFlightListResponse response) {
                // 更新引用
                if (response.getUserCouponInfo() != null && response.getUserCouponInfo().isUseableCoupon()) {
                    userCouponInfo = response.getUserCouponInfo();
                    adapter.setCouponInfo(userCouponInfo);
                }

                // 标识分段轮询
                searchCriteriaToken = response.getSearchCriteriaToken();
                partitionSearchRate = response.getPartitionSearchRateInfo();
                // 控制轮询
                if (partitionSearchRate != null) {
                    // The progress bar is updated on every response that carries rate info, before
                    // deciding whether to poll again.
                    updateProgress(partitionSearchRate.getProcessBar(), partitionSearchRate.getTimeline(), response.getFlightListSize());
                    // timeline is in seconds: 0 ends polling, while a value such as 2 re-posts
                    // searchPollTask after 2 * 1000 = 2000 ms.
                    if (partitionSearchRate.getTimeline() == 0) {
                        clearPartitionRate();
                    } else {
                        handler.postDelayed(searchPollTask, partitionSearchRate.getTimeline() *1000);
                    }
                } else {
                    clearPartitionRate();
                }

                // Runs on every poll response, so the list refreshes as more flights arrive.
                showSearchResult(response);
            }

            @Override
            public void onError(TZError error) {
                // Clearing the rate in handleSearchFailure means no further poll is scheduled
                // after an error.
                super.onError(error);
                handleSearchFailure();
            }
        });

    }

    /**
     * 显示搜索结果
     * @param response
     */
    private void showSearchResult(GlobalFlightListResponse response) {
        // A non-empty list shows the bottom bar and content and rebinds the filter panel; an empty
        // one shows the empty view.
        if (!response.isFlightListEmpty()) {
            AppViewUtil.setVisibility(GlobalFlightListActivityV2.this, R.id.global_bottom_layout, View.VISIBLE);
            showContentView();
            bindResults(response);
        } else{
            showEmptyView();
        }
        // The response's low price is pushed to the strip and the chart even when no flights came
        // back.
        setProgressPosition(response.getLowPrice());
    }

    /**
     * 清理查询token
     */
    private void clearPartitionRate() {
        partitionSearchRate = null;
    }

    /**
     * 查询失败
     */
    private void handleSearchFailure() {
        partitionSearchRate = null;
        showErrorView();
    }

    /**
     * 显示机票列表
     */
    private void bindResults(GlobalFlightListResponse response) {
        // The panel gets the current segment's airport names on the first bind; they are then
        // cleared, so later responses in the same search pass empty names.
        if (!response.isFlightListEmpty()) {
            filterPanel.bindData(response, getCurrentSegment().getDepartCity().getAirportName(), getCurrentSegment().getArriveCity().getAirportName());
            getCurrentSegment().getDepartCity().setAirportName("");
            getCurrentSegment().getArriveCity().setAirportName("");
            // The filtered lists come back through onFilterResult, which does the sorting and
            // adapter update.
            filterPanel.applyFilter(response);
        }
    }

    // 过滤后的结果列表
    @Override
    public void onFilterResult(ArrayList<GlobalFlightGroup> rs1, ArrayList<GlobalFlightGroup> rs2, ArrayList<GlobalFlightGroup> rs3) {
        // The panel's lists replace the previous ones; the sort and toggle state on screen decide
        // how they are shown.
        groupList1 = rs1;
        groupList2 = rs2;
        groupList3 = rs3;

        updateFilterPoint();
        // A toast is shown only when all three lists are null or empty.
        if (PubFun.isEmpty(groupList1) && PubFun.isEmpty(groupList2) && PubFun.isEmpty(groupList3)) {
            showToastMessage("木有筛选结果，换个条件试试吧");
        }

        // The sort follows whichever radio is selected; if neither is, the lists keep the panel's
        // order.
        if (AppViewUtil.findViewById(this, R.id.global_radio_depart_date).isSelected()) {
            sortByDepartDate();
        } else if (AppViewUtil.findViewById(this, R.id.global_radio_price).isSelected()) {
            sortByPrice();
        }
        // 刷新分段选择状态
        showGroupsByTripType(AppViewUtil.findViewById(this, R.id.global_radio_sort_by_trip_type).isSelected());
    }

    /**
     * 按照出发时间排序
     */
    private void sortByDepartDate() {
        // Each list is sorted in place in ascending depart order and then all three are handed to
        // the adapter.
        DepartDateComparator comparator = new DepartDateComparator();
        comparator.setAscending(true);
        Collections.sort(groupList1, comparator);
        Collections.sort(groupList2, comparator);
        Collections.sort(groupList3, comparator);
        adapter.setFlightGroups(groupList1, groupList2, groupList3);
    }

    /**
     * 按照价格排序
     */
    private void sortByPrice() {
        // Same flow as sortByDepartDate but in ascending price order.
        PriceComparator comparator = new PriceComparator();
        comparator.setAscending(true);
        Collections.sort(groupList1, comparator);
        Collections.sort(groupList2, comparator);
        Collections.sort(groupList3, comparator);
        adapter.setFlightGroups(groupList1, groupList2, groupList3);
    }

    /**
     * 显示组合运价列表
     *
     * @param showPackType
     */
    private void showGroupsByTripType(boolean showPackType) {
        // True passes only groupList2 and nulls for the other two; false shows all three lists.
        if (showPackType) {
            // 组合运价
            adapter.setFlightGroups(null, groupList2, null);
        } else {
            //单独运价
            adapter.setFlightGroups(groupList1, groupList2, groupList3);
        }
    }

    /**
     * 显示或隐藏过滤器标识
     */
    private void updateFilterPoint() {
        // The dot shows whether any filter in the panel is active, so it is refreshed on every
        // filter result.
        if (filterPanel.hasActiveFilter()) {
            AppViewUtil.setVisibility(this, R.id.global_filter_point, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(this, R.id.global_filter_point, View.GONE);
        }
    }

    /**
     * progress is a percentage and timeline is in seconds. With flights found, the text shows the
     * running count; at 100 the final text replaces it, for example progress 100 with 35 flights
     * shows the final message with 35.
     */
    private void updateProgress(final int progress/*百分比*/, final int timeline/*秒*/, int flightListSize){
        final TextViewProgressBar progressBar = (TextViewProgressBar) AppViewUtil.findViewById(GlobalFlightListActivityV2.this, R.id.search_progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startProgress(progress, timeline);
        if (flightListSize > 0) {
            progressBar.setText(String.format("已搜索到<font color='#fc6e51'>%d</font>条航班，正在为您获取更多低价", flightListSize));
        }
        //当进度100%，改变文案
        if (progress == 100) {
            progressBar.setText(String.format("共搜索到<font color='#fc6e51'>%d</font>条航班，航班起降均为当地时间", flightListSize));
        }
        // With no further poll coming, the bar is reset after 500 ms so the last text stays on
        // screen briefly.
        if (timeline == 0) {
            progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.reset();
                }
            }, 500);
        }
    }
    /**
     * 排序和过滤事件响应
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The parent click handling runs first, then the view id picks the action.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.flayBackLayout) {
            exitPage();
            addUmentEventWatch("flight_list_back");
        } else if (id == R.id.global_btn_filler) {
            // The dialog width is adjusted after it is shown.
            filterPanel.showDialog();
            filterPanel.adjustDialogWidth();
        }
        // 合并/分开展示行程的组合
        else if (id == R.id.global_radio_sort_by_trip_type) {
            // Toggles the selection and switches between showing only groupList2 and showing all
            // three lists.
            boolean indicator = !AppViewUtil.findViewById(this, R.id.global_radio_sort_by_trip_type).isSelected();
            AppViewUtil.findViewById(this, R.id.global_radio_sort_by_trip_type).setSelected(indicator);
            showGroupsByTripType(indicator);
        }
        //排序事件
        else if (id == R.id.global_radio_sort_group) {
            // The sort button cycles between two states: departure goes to price, price goes to
            // departure, and neither goes to price.
            if (AppViewUtil.findViewById(this, R.id.global_radio_depart_date).isSelected()) {
                AppViewUtil.findViewById(this, R.id.global_radio_depart_date).setSelected(false);
                AppViewUtil.findViewById(this, R.id.global_radio_price).setSelected(true);
                sortByPrice();
            } else if (AppViewUtil.findViewById(this, R.id.global_radio_price).isSelected()) {
                AppViewUtil.findViewById(this, R.id.global_radio_price).setSelected(false);
                AppViewUtil.findViewById(this, R.id.global_radio_depart_date).setSelected(true);
                sortByDepartDate();
            } else {
                AppViewUtil.findViewById(this, R.id.global_radio_depart_date).setSelected(false);
                AppViewUtil.findViewById(this, R.id.global_radio_price).setSelected(true);
                sortByPrice();
            }
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // Returning true consumes the back key after exitPage.
        exitPage();
        return true;
    }

    private void exitPage() {
        // Cancelling before finish stops polling and breaks the open callback, so no response is
        // handled after the page closes.
        cancelSearch();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the rows whenever the page becomes visible again, for example after returning
        // from the detail page.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 4100 is handled; data must carry a Date under
        // "currentDate".
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 4100){
                // The picked date restarts the search, then both pickers and the title move to it
                // so they match the new depart date.
                Calendar calendar = DateUtil.DateToCal((Date) data.getSerializableExtra("currentDate"), "yyyy-MM-dd");
                updateDepartDate(calendar);
                dateScrollLayout.setDate(calendar);
                priceTrendChart.setDate(calendar);
                updateDepartTitle(calendar);
            }
        }
    }

    @Override
    public void showFlightDetail(GlobalFlightDetailResponse flightDetail, GlobalFlightQuery query) {
        // The presenter calls this with the loaded details; the stored coupon goes along to the
        // detail page.
        FlightNavigator.openGlobalFlightDetail(this,query,flightDetail,userCouponInfo);
    }

    @Override
    public void showError(TZError error) {
        // The server message is shown when present; a null error or an empty message falls back to
        // the default text.
        BaseBusinessUtil.showInfosDialog(this, error != null && StringUtil.strIsNotEmpty(error.getMessage())?error.getMessage():"未查询到航班，请重试");
    }


    /**
     * Each click stops the running search and works on a deep clone of the query. Trip type 0
     * loads details; types 1 and 2 load details only on the last route index and otherwise open
     * the next segment. Any other type only records the group, and every click adds the group to
     * RecentFlightCache.
     */
    private OnFlightGroupClickListener groupClickListener = new OnFlightGroupClickListener() {
        @Override
        public void onFlightGroupClick(GlobalFlightGroup group) {
            cancelSearch();
            GlobalFlightQuery clonedQuery = query.deepClone();
            //单程
            if (clonedQuery.getTripType() == 0) {
                presenter.loadFlightDetail(clonedQuery, group, searchCriteriaToken);
            }
            //多段行程（往返等）
            else if (clonedQuery.getTripType() == 1 || clonedQuery.getTripType() == 2) {
                if (clonedQuery.isLastRouteIndex()) {
                    presenter.loadFlightDetail(clonedQuery, group, searchCriteriaToken);
                } else {
                    // 未到最后一段时进入下一段的选择
                    navigateNextSegment(clonedQuery, group);
                }
            }
            //添加到最近预订的缓冲中
            RecentFlightCache.addGroup(group);
        }
    };

    /**
     * Moves the cloned query to the next segment: the segment number goes up by one, and the
     * group's route token and the current searchCriteriaToken are set before a new list page opens
     * with that query.
     */
    private void navigateNextSegment(GlobalFlightQuery query, GlobalFlightGroup flightGroup) {
        //分段号加1
        query.setTripSegmentNo(query.getTripSegmentNo()+1);
        //设置routeSearchToken和searchCriteriaToken
        query.setRouteSearchToken(flightGroup.getPolicyInfo().getRouteSearchToken());
        query.setSearchCriteriaToken(searchCriteriaToken);
        FlightNavigator.openGlobalFlightList(this, query);
    }

    @Override
    protected String zxGeneratePageId() {
        return "10320666033";
    }

    @Override
    protected String tyGeneratePageId() {
        return "10320666039";
    }

    /**
     * 最低价
     * @return
     */
    private FlightLowestPriceQuery buildLowestPriceQuery(){
        // Keyed by the current segment's city codes; the strip, the chart and the calendar picker
        // each build a fresh copy.
        return new FlightLowestPriceQuery(getCurrentSegment().getDepartCity().getCityCode(), getCurrentSegment().getArriveCity().getCityCode());
    }

    /**
     * 更新标题
     *
     * @param calendar
     */
    private void updateDepartTitle(Calendar calendar) {
        // The title shows the month-day text, a space, then the week description for the selected
        // day.
        String dateDes = DateUtil.formatDate(calendar, "MM-dd");
        String weekDescription = DateUtil.getShowWeekByCalendar2(calendar);
        AppViewUtil.setText(GlobalFlightListActivityV2.this, R.id.txt_title_depart_date,
                String.format("%s %s", dateDes, weekDescription));
        AppViewUtil.setVisibility(this, R.id.txt_title_depart_date, View.VISIBLE);
    }

    /**
     * 更新低价 高亮
     */
    private void setProgressPosition(int position) {
        // The response's low price is shown on the selected date in both the strip and the chart.
        dateScrollLayout.setPriceForSelectedDate(position);
        priceTrendChart.updatePrice(position);
    }

    @Override
    public void showErrorView() {
        // Uses the same filler rule as the loading view, so the state view's height matches the
        // header position.
        if(isHeaderExpanded()){
            stateLayout.findViewById(R.id.state_filler).setVisibility(View.VISIBLE);
        }else{
            stateLayout.findViewById(R.id.state_filler).setVisibility(View.GONE);
        }
        stateLayout.showErrorView();
    }

    @Override
    public void showEmptyView() {
        if(isHeaderExpanded()){
            stateLayout.findViewById(R.id.state_filler).setVisibility(View.VISIBLE);
        }else{
            stateLayout.findViewById(R.id.state_filler).setVisibility(View.GONE);
        }
        stateLayout.showEmptyView();
    }

    public void showListLoadingView() {
        // 展开时，空视图要加填充高度，Behavior会起作用
        if(isHeaderExpanded()){
            stateLayout.findViewById(R.id.state_filler).setVisibility(View.VISIBLE);
        }else{
            stateLayout.findViewById(R.id.state_filler).setVisibility(View.GONE);
        }
        stateLayout.showLoadingView();
    }

    @Override
    public void showContentView() {
        // The filler's visibility is left as it was, because the content view does not need it.
        stateLayout.showContentView();
    }
}
