/*
 * Shows a round-trip flight search as two lists, outbound and return, each driven by its own
 * FlightListPresenter with this activity as the shared view. The query comes from script JSON or
 * the launching intent. reloadFlightList loads the outbound list and empties the return list, and
 * loadRoundData later loads return flights with a cloned query that carries the chosen outbound
 * flight. Raw lists reported through filterData go to the filter presenter, and filtered lists
 * arriving in onFilter are pushed back to the matching presenter. A return selection fills the
 * bottom bar, whose book button opens booking with both flights, and finish hands the chosen dates
 * back to the caller.
 */
package com.galmera.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.react.bridge.UiThreadUtil;
import com.galmera.flight.helper.FlightDataHelper;
import com.galmera.flight.model.Flight;
import com.galmera.flight.model.FlightQuery;
import com.galmera.flight.mvp.contract.FlightRoundListContract;
import com.galmera.flight.mvp.presenter.FlightListPresenter;
import com.galmera.flight.uc.FlightFilterContract;
import com.galmera.flight.uc.FlightRoundListContentView;
import com.zt.base.AppManager;
import com.zt.base.ZTBaseActivity;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.flight.FlightSearchHistoryModel;
import com.zt.base.uc.UITopPopupView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StatusBarUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.widget.StateLayout;
import com.zt.flight.R;
import com.zt.flight.helper.FlightLog;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.model.FlightLowestPriceQuery;
import com.zt.flight.uc.FlightHistoryListView;
import com.zt.flight.uc.FlightLogoLoadingView;
import com.zt.flight.uc.FlightRoundListItemTabLayout;
import com.zt.flight.uc.coupon.CouponManager;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.bus.Bus;

import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subcriber;

@Route(path = "/flight/flightRoundListPage")
public class FlightRoundTripListActivity extends ZTBaseActivity implements View.OnClickListener
        , FlightRoundListContract.FlightRoundListContractView, FlightFilterContract.FlightFilterPresenter.FlightFilterView {

    /**
     * Starts true, but the reloadFlightList call in onCreate clears it, so the first onResume runs
     * only the staleness check instead of loading a second time.
     */
    private boolean needReload = true;  //是否需要重新加载航班列表

    /**
     * Changed in place by date picks, cacheUsage events and filter presets; the booking and
     * return-list paths deep-clone it before attaching flights.
     */
    private FlightQuery query;
    /**
     * Set only in loadRoundData and read when the book button is tapped.
     */
    private Flight fromFlight;  //去程航班

    private StateLayout stateLayout; //视图状态打理者
    private FlightRoundListItemTabLayout fromSortTab;
    private FlightRoundListItemTabLayout toSortTab;

    private FlightRoundListContentView fromContent;
    private FlightRoundListContentView toContent;
    /**
     * Both presenters get this activity as their view, so shared callbacks such as filterData tell
     * the outbound and return lists apart with an isFrom flag.
     */
    private FlightListPresenter fromPresenter;
    private FlightListPresenter toPresenter;

    //选中的返程航班
    private Flight selectedRoundFlight;

    //数据筛选
    private FlightFilterContract.FlightFilterPresenter filterPresenter;
    //历史查询
    private UITopPopupView historyPopup;
    private ImageView historyArrow;

    //历史点击
    FlightHistoryListView.HistoryClickListener historyListener = new FlightHistoryListView.HistoryClickListener() {

        @Override
        public void onListShow() {
        }

        // An entry with a return date reopens the round-trip list, and any other entry opens the
        // single-trip list. This page finishes either way, even for a null entry, so the
        // overridden finish still returns the current dates.
        @Override
        public void onHistoryItemClick(FlightSearchHistoryModel flightSearchHisModel) {
            addUmentEventWatch("flt_history_list_click");
            if (flightSearchHisModel != null) {
                if (StringUtil.strIsNotEmpty(flightSearchHisModel.getReturnDate())) {
                    FlightNavigator.openRoundTripList(FlightRoundTripListActivity.this, buildQueryFromHistory(flightSearchHisModel), REQUEST_CODE_SELECT_RETURN_FROM_HIS);
                } else {
                    FlightNavigator.openSingleTripList(FlightRoundTripListActivity.this, buildQueryFromHistory(flightSearchHisModel), -1);
                }
            }
            finish();
        }

        @Override
        public void onListDismiss() {

        }
    };

    /**
     * Passed when a history entry reopens the round-trip list; onActivityResult here acts only on
     * the two date-picker codes.
     */
    private static int REQUEST_CODE_SELECT_RETURN_FROM_HIS = 4119;

    /**
     * Order matters: loadQuery must set query before initViews reads its cities and dates.
     * initViews must create stateLayout and the presenters before reloadFlightList uses them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_round_trip_list);
        loadQuery(getIntent());
        initViews();
        bindClickListeners();
        reloadFlightList();
        registerEvents();
    }

    /**
     * When the inherited scriptData is non-empty it is parsed as JSON into the query and its
     * fromPage is logged; otherwise the query is read from the intent extra "query".
     */
    private void loadQuery(Intent intent) {
        if (StringUtil.strIsNotEmpty(scriptData)) {
            query = JsonTools.getBean(scriptData.toString(), FlightQuery.class);
            FlightLog.recordFromPage(query.getFromPage());
        } else {
            query = (FlightQuery) intent.getSerializableExtra("query");
        }
    }

    private void initViews() {
        updateTitleBar(false);
        updateDateText();
        initSortTabs();
        initContent();
        //历史查询
        initHistoryPopup();
        initFilterPresenter();
    }


    /**
     * Switches the title between history mode, which shows the history label and clear button, and
     * normal mode, which shows the city names and filter entry. The monitor button is shown in
     * both modes.
     */
    private void updateTitleBar(boolean isHistory) {
        setStatusBarColor(AppViewUtil.getColorById(context, R.color.white), 0);
        StatusBarUtil.setLightMode(this);
        AppViewUtil.setVisibility(this, R.id.ll_right_button_monitor, View.VISIBLE);
        if (isHistory) {
            AppViewUtil.setVisibility(this, R.id.text_flight_round_list_title_history, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.lay_flight_round_list_title_city, View.GONE);
            //搜索记录清空
            AppViewUtil.setVisibility(this, R.id.text_flight_round_list_title_clear_history, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.lay_flight_round_list_title_filter, View.GONE);
        } else {
            AppViewUtil.setVisibility(this, R.id.text_flight_round_list_title_history, View.GONE);
            AppViewUtil.setVisibility(this, R.id.lay_flight_round_list_title_city, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.text_flight_round_list_title_clear_history, View.GONE);
            AppViewUtil.setVisibility(this, R.id.lay_flight_round_list_title_filter, View.VISIBLE);
            //显示城市
            AppViewUtil.setText(this, R.id.text_flight_round_list_title_from_city, query.getDepartCityName());
            AppViewUtil.setText(this, R.id.text_flight_round_list_title_to_city, query.getArriveCityName());
        }
    }

    /**
     * Turns the stored yyyy-MM-dd strings into month-day text plus a weekday for both date rows,
     * so it must run again after any date change.
     */
    private void updateDateText() {
        AppViewUtil.setText(this, R.id.text_flight_round_list_from_date,
                DateUtil.formatDate(query.getDepartDate(), "yyyy-MM-dd", "MM月dd日")
                        + " " + DateUtil.getWeek(query.getDepartDate(), 1));
        AppViewUtil.setText(this, R.id.text_flight_round_list_to_date,
                DateUtil.formatDate(query.getNextDepartDate(), "yyyy-MM-dd", "MM月dd日")
                        + " " + DateUtil.getWeek(query.getNextDepartDate(), 1));
    }

    //初始化排序tab
    private void initSortTabs() {
        fromSortTab = (FlightRoundListItemTabLayout) AppViewUtil.findViewById(this, R.id.lay_tab_flight_round_list_from_sort);
        toSortTab = (FlightRoundListItemTabLayout) AppViewUtil.findViewById(this, R.id.lay_tab_flight_round_list_to_sort);

        // Both tabs log the same tracking event; only the isFrom argument decides whether the
        // outbound or the return presenter re-sorts.
        fromSortTab.setListener((flagA, flagB) -> {
            UmengEventUtil.addUmentEventWatch("c_flt_wangfan_sort");
            dispatchSortChange(true, flagA, flagB);
        });
        toSortTab.setListener((flagA, flagB) -> {
            UmengEventUtil.addUmentEventWatch("c_flt_wangfan_sort");
            dispatchSortChange(false, flagA, flagB);
        });
    }

    private void dispatchSortChange(boolean isFrom, boolean flagA, boolean flagB) {
        if (isFrom && fromPresenter != null) {
            fromPresenter.applySort(flagA, flagB);
        } else if (!isFrom && toPresenter != null) {
            toPresenter.applySort(flagA, flagB);
        }
    }


    private void initHistoryPopup() {
        historyArrow = (ImageView) findViewById(R.id.iv_flight_round_list_title_history_arrow);
        historyArrow.setVisibility(View.VISIBLE);
        historyPopup = (UITopPopupView) findViewById(R.id.pop_search_history);
        // While the popup is shown, the arrow points up and the title switches to history mode;
        // hiding it restores the city title.
        historyPopup.setPopupVisiableListener(flag -> {
            if (flag) {
                historyArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_flight_round_list_title_arrow_up));
            } else {
                historyArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_flight_round_list_title_arrow_down));
            }
            updateTitleBar(flag);
        });
        // Taps on the middle title area are handled in onClick, which toggles the popup.
        AppViewUtil.setClickListener(this, R.id.flay_flight_round_list_title_middle, this);
    }


    //筛选数据
    private void initFilterPresenter() {
        filterPresenter = new FlightFilterContract.FlightFilterPresenter(context, this);
        filterPresenter.start();
    }


    /**
     * 标记在onResume时重新加载航班列表，并更新缓存策略
     */
    @Subcriber(tag = "UPDATE_FLIGHT_QUERY_RESULT_ON_RESUME")
    private void onQueryResultUpdate(int cacheUsage) {
        // Also reached from the refresh_flight_list handler in registerEvents, so both paths only
        // mark the list stale and apply cacheUsage.
        needReload = true;
        query.setCacheUsage(cacheUsage);
    }

    @Subcriber(tag = "event_flight_coupon_tips")
    private void onCouponTipsChanged(int cacheUsage) {
        // Unlike onQueryResultUpdate, this applies the new cacheUsage and reloads straight away
        // instead of waiting for onResume.
        query.setCacheUsage(cacheUsage);
        reloadFlightList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Apart from its starting value, which onCreate clears, needReload is set only by
        // onQueryResultUpdate. Otherwise only the expiry and ten-minute checks run, and these can
        // still trigger a reload.
        if (needReload) {
            reloadFlightList();
        } else {
            checkRemainOutOfTime(true);
        }


        //埋点
        CouponManager.getInstance().setPopupListener(new CouponManager.CouponPopupListener() {
            @Override
            public void onPopupShow(int type) {
                addUmentEventWatch("flt_surppop_show_flt_wangfan_" + type);
            }

            @Override
            public void onGetCoupon(int type) {
                addUmentEventWatch("flt_surppop_getcoup_flt_wangfan_" + type);
            }

            @Override
            public void onPopupClose(int type) {
                addUmentEventWatch("flt_surppop_close_flt_wangfan_" + type);
            }

            @Override
            public void onGetCouponAgain(int type) {
                addUmentEventWatch("flt_surppop_getcoupsec_flt_wangfan_" + type);
            }
        });

    }

    @Override
    public void onPause() {
        CouponManager.getInstance().setPopupListener(null);
        super.onPause();
    }


    /**
     * 设置筛选数据
     */
    @Override
    public void onFilter(List<Flight> resultData, boolean isFrom) {
        // Only an empty outbound result switches to the empty view. An empty return result still
        // shows the content view and is passed to the return presenter, so the outbound list stays
        // usable.
        if (isFrom && PubFun.isEmpty(resultData)) {
            showLoadDataEmpty();
        } else {
            showContentView();
            if (isFrom && fromPresenter != null) {
                fromPresenter.showFlights(resultData);  //去程
            }
            if (!isFrom && toPresenter != null) {
                toPresenter.showFlights(resultData);    //返程
            }
        }
    }


    /**
     * 检查查询日期是否已过期，或停留时间是否过长
     */
    @Override
    public boolean checkRemainOutOfTime(boolean isOnResume) {
        // Returns true when either the date has expired or the query is stale. An expired
        // departure date takes priority and only offers a return to the flight home. A stale query
        // reloads at once on resume, but from other callers it first shows a dialog and reloads
        // when that is confirmed.
        boolean isReset = false;
        FlightDataHelper.getInstance();
        if (FlightDataHelper.isDateExpired(query.getDepartDate())) {
            //重置到首页的搜索框
            resetToHomePage("查询日期已过期，请重新查询");
            isReset = true;
        } else {
            FlightDataHelper.getInstance();
            // 10 * 60 * 1000 ms is ten minutes, measured from the recordQueryTime that
            // reloadFlightList records.
            if (FlightDataHelper.isQueryTimeout(this, 10 * 60 * 1000)) {
                if (isOnResume) {
                    reloadFlightList();
                } else {
                    BaseBusinessUtil.showWaringDialog(this, "停留时间太长，航班可能有变，为您重新查询", v -> reloadFlightList());
                }
                isReset = true;
            }
        }
        return isReset;
    }


    public void resetToHomePage(String msg) {
        // Nothing happens until the dialog is confirmed; then the bus call to
        // mainbushost/showFlightHome is made, and this activity itself is not finished here.
        BaseBusinessUtil.showWaringDialog(this, msg, v -> Bus.callData(context, "mainbushost/showFlightHome"));
    }


    private void initContent() {
        stateLayout = (StateLayout) AppViewUtil.findViewById(this, R.id.state_layout_flight_round_list);
        // Tapping the error view retries with a full reload of both lists.
        stateLayout.getErrorView().setOnClickListener(view -> reloadFlightList());

        // Each content view gets its own presenter below: fromPresenter drives the outbound list
        // and toPresenter the return list, as reloadFlightList and dispatchSortChange assume.
        fromContent = (FlightRoundListContentView) findViewById(R.id.flight_round_list_from_content);
        toContent = (FlightRoundListContentView) findViewById(R.id.flight_round_list_to_content);

        //初始化presenter
        fromPresenter = new FlightListPresenter(fromContent, this);
        toPresenter = new FlightListPresenter(toContent, this);

        // Starts the logo animation in the title loading layout, which reloadFlightList shows and
        // the three state methods and filterData hide.
        FlightLog.startLoadingAnim(context,
                (FlightLogoLoadingView) AppViewUtil.findViewById(this, R.id.flight_loading_title_logo),
                (TextView) AppViewUtil.findViewById(this, R.id.flight_loading_title_text));

    }


    /**
     * onClick handles every view listed here, as well as the middle title area registered in
     * initHistoryPopup.
     */
    private void bindClickListeners() {
        AppViewUtil.setClickListener(this, R.id.lay_flight_round_list_from_date, this);
        AppViewUtil.setClickListener(this, R.id.lay_flight_round_list_to_date, this);
        AppViewUtil.setClickListener(this, R.id.lay_flight_round_list_title_filter, this);
        AppViewUtil.setClickListener(this, R.id.text_flight_round_list_title_clear_history, this);

        AppViewUtil.setClickListener(this, R.id.btn_flight_round_list_book, this);
        AppViewUtil.setClickListener(this, R.id.flay_flight_round_list_title_back, this);
    }


    private void reloadFlightList() {
        FlightDataHelper.getInstance();
        // Recording the time here restarts the ten-minute window that checkRemainOutOfTime tests.
        FlightDataHelper.recordQueryTime(this);

        needReload = false;
        // Switching back to content clears any earlier error or empty view before the new load
        // starts.
        stateLayout.showContentView();
        if (fromPresenter != null) {
            fromPresenter.loadFlights(query);
        }
        if (toPresenter != null) {
            // The return list is emptied rather than reloaded because return flights are fetched
            // only through loadRoundData, once an outbound flight is known.
            toPresenter.clearData();
        }
        //显示标题栏加载动画
        AppViewUtil.setVisibility(this, R.id.layout_inland_round_title_loading, View.VISIBLE);
    }


    private void registerEvents() {
        // Both handlers run on the UI thread because they update views through reloadFlightList,
        // and each checks the tag and a non-null payload. optInt yields 0 when cacheUsage is
        // absent.
        CtripEventCenter.getInstance().register("refresh_flight_list", "refresh_flight_list", (tag, jsonObject) -> UiThreadUtil.runOnUiThread(() -> {
            if ("refresh_flight_list".equals(tag) && jsonObject != null) {
                onQueryResultUpdate(jsonObject.optInt("cacheUsage"));
            }
        }));

        CtripEventCenter.getInstance().register("refresh_and_switch_flight_list", "refresh_and_switch_flight_list", (tag, jsonObject) -> UiThreadUtil.runOnUiThread(() -> {
            if ("refresh_and_switch_flight_list".equals(tag) && jsonObject != null) {
                // Calls AppManager for both list page classes, then applies the new cacheUsage and
                // reloads immediately rather than deferring to onResume.
                AppManager.getAppManager().finishActivityAfter(FlightSingleTripListActivity.class);
                AppManager.getAppManager().finishActivityAfter(FlightRoundTripListActivity.class);

                int cacheUsage = jsonObject.optInt("cacheUsage");
                query.setCacheUsage(cacheUsage);
                reloadFlightList();
            }
        }));
    }

    private void unregisterEvents() {
        // The names must match the pairs used in registerEvents; this runs from onDestroy.
        CtripEventCenter.getInstance().unregister("refresh_flight_list", "refresh_flight_list");
        CtripEventCenter.getInstance().unregister("refresh_and_switch_flight_list", "refresh_and_switch_flight_list");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lay_flight_round_list_from_date) {
            UmengEventUtil.addUmentEventWatch("c_flt_wangfan_date");
            // The request code is the view id masked to its low 16 bits, the range support-library
            // activities accept for request codes. For example, an id of 0x7f0a0123 becomes
            // 0x0123, and onActivityResult compares against the same masked values.
            FlightNavigator.openDatePicker(this, query.getDepartDate(), query.getNextDepartDate(),
                    buildLowestPriceQuery(),
                    true, 0, -1, R.id.lay_flight_round_list_from_date & 0xFFFF);
        } else if (view.getId() == R.id.lay_flight_round_list_to_date) {
            UmengEventUtil.addUmentEventWatch("c_flt_wangfan_date");
            FlightNavigator.openDatePicker(this, query.getDepartDate(), query.getNextDepartDate(),
                    buildLowestPriceQuery(),
                    true, 1, -1, R.id.lay_flight_round_list_to_date & 0xFFFF);
        } else if (view.getId() == R.id.lay_flight_round_list_title_filter) {
            UmengEventUtil.addUmentEventWatch("c_flt_wangfan_filter");
            if (filterPresenter != null) {
                //筛选器
                filterPresenter.prepareFilter();
                filterPresenter.showFilter();
                addUmentEventWatch("Fsort");
            }
        } else if (view.getId() == R.id.text_flight_round_list_title_clear_history) {
            addUmentEventWatch("flt_history_delete");
            clearSearchHistory();
        } else if (view.getId() == R.id.btn_flight_round_list_book) {
            addUmentEventWatch("flight_round_list_book_click");
            // Cloning keeps the flights and route token attached for booking out of this page's
            // query. The branch dereferences selectedRoundFlight, so it relies on
            // refreshBottomView having stored a selection.
            FlightQuery roundQuery = query.deepClone();//深拷贝
            roundQuery.setFromFlight(fromFlight);
            roundQuery.setRoundFlight(selectedRoundFlight);
            roundQuery.setRouteTokenFromFlightList(selectedRoundFlight.getToken());
            FlightNavigator.openRoundTripBooking(context, roundQuery);
        } else if (view.getId() == R.id.flay_flight_round_list_title_back) {
            finish();
        } else if (view.getId() == R.id.flay_flight_round_list_title_middle) {
            // A tap hides an open popup. Otherwise the popup opens only while the arrow is
            // visible, which clearSearchHistory turns off, and only if this is not a rapid repeat
            // tap.
            if (historyPopup.isShow()) {
                historyPopup.hiden();
            } else if (historyArrow.getVisibility() == View.VISIBLE) {
                //防止快速重复点击
                if (!PubFun.isFastDoubleClick()) {
                    addUmentEventWatch("flt_history_click");
                    showHistoryPopup();
                }
            }
        }
    }

    //显示历史搜索记录弹框
    private void showHistoryPopup() {
        // The history list view is created on the first open and reused after that.
        if (historyPopup.getContentView() == null) {
            FlightHistoryListView historyListView = new FlightHistoryListView(context, historyListener, false);
            historyPopup.setContentView(historyListView);
        }
        historyPopup.show();
    }

    //构建历史记录搜索
    private FlightQuery buildQueryFromHistory(FlightSearchHistoryModel flightSearchHisModel) {
        FlightQuery flightQuery = new FlightQuery();
        flightQuery.setDepartDate(flightSearchHisModel.getDepartDate());
        flightQuery.setNextDepartDate(flightSearchHisModel.getReturnDate());

        flightQuery.setArriveCityCode(flightSearchHisModel.getArriveCityCode());
        flightQuery.setDepartCityCode(flightSearchHisModel.getDepartCityCode());
        flightQuery.setDepartCityName(flightSearchHisModel.getDepartCityName());
        flightQuery.setArriveCityName(flightSearchHisModel.getArriveCityName());
        // The round-trip flag follows the return date, matching the check the history listener
        // used to choose the list page.
        flightQuery.setRoundTrip(StringUtil.strIsNotEmpty(flightSearchHisModel.getReturnDate()));
        // Appends a history marker to the current source page; for example, "home" gives
        // "home_flt_history" and an empty fromPage gives "flt_history".
        flightQuery.setFromPage(query.getFromPage() + (StringUtil.strIsNotEmpty(query.getFromPage()) ? "_flt_history" : "flt_history"));
        return flightQuery;
    }

    // 清空历史记录 type=2,表示国内搜索历史
    private void clearSearchHistory() {
        // Clears stored history and closes an open popup. The arrow hidden below also stops later
        // middle-title taps from reopening the popup.
        TrainDBUtil.getInstance().clearSearchHis(1);
        if (historyPopup.isShow()) {
            historyPopup.hiden();
        }
        historyArrow.setVisibility(View.GONE);//清空历史记录后隐藏箭头
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. Both date requests read startDate and backDate and update
        // both dates, whichever row was tapped.
        if (resultCode == RESULT_OK) {
            if (requestCode == (R.id.lay_flight_round_list_from_date & 0xFFFF)) {
                //选择去程日期
                updateTravelDates((Date) data.getSerializableExtra("startDate"), (Date) data.getSerializableExtra("backDate"));
            } else if (requestCode == (R.id.lay_flight_round_list_to_date & 0xFFFF)) {
                //选择返程日期
                updateTravelDates((Date) data.getSerializableExtra("startDate"), (Date) data.getSerializableExtra("backDate"));
            }
        }
    }


    /**
     * 选择日期之后，重新请求航班列表
     */
    private void updateTravelDates(Date currentDate, Date returnDate) {
        // Dates are stored back as yyyy-MM-dd strings, the format that updateDateText, finish and
        // buildLowestPriceQuery parse or pass on.
        query.setDepartDate(DateUtil.DateToStr(currentDate, "yyyy-MM-dd"));
        query.setNextDepartDate(DateUtil.DateToStr(returnDate, "yyyy-MM-dd"));
        updateDateText();
        reloadFlightList();
    }


    /**
     * Built fresh each time a date picker opens, from the current query's cities and both dates.
     */
    private FlightLowestPriceQuery buildLowestPriceQuery() {
        FlightLowestPriceQuery oQuery = new FlightLowestPriceQuery();
        oQuery.setDepartCityCode(query.getDepartCityCode());
        oQuery.setArriveCityCode(query.getArriveCityCode());
        oQuery.setIsDomestic(0);
        oQuery.setSegmentNo(0);
        oQuery.setDepartDate(query.getDepartDate());
        oQuery.setArrivalDate(query.getNextDepartDate());

        return oQuery;
    }

    /**
     * 加载筛选条件
     */
    @Override
    public void loadFlightListFilter() {
        AppViewUtil.setVisibility(this, R.id.lay_flight_round_list_title_filter_content, View.VISIBLE);
        // The filter label and icon are marked selected, and the icon is tinted with the main
        // color, only while a filter is active.
        AppViewUtil.setSelected(this, R.id.txt_flight_round_list_title__title_filter, filterPresenter.isFiltered());
        if (filterPresenter.isFiltered()) {
            ImageView iv_flight_round_list_title_icon_filter = (ImageView) AppViewUtil.findViewById(this, R.id.iv_flight_round_list_title_icon_filter);
            iv_flight_round_list_title_icon_filter.setColorFilter(getResources().getColor(R.color.main_color));
        } else {
            ImageView iv_flight_round_list_title_icon_filter = (ImageView) AppViewUtil.findViewById(this, R.id.iv_flight_round_list_title_icon_filter);
            iv_flight_round_list_title_icon_filter.setColorFilter(null);
        }
        AppViewUtil.setSelected(this, R.id.iv_flight_round_list_title_icon_filter, filterPresenter.isFiltered());
        // Airport and airline presets from the query are passed once and then blanked, so later
        // calls bind the flight lists without applying them again.
        filterPresenter.bindFilterData(fromPresenter.getOriginFlights(), toPresenter.getOriginFlights(), query.getFromAirportName(), query.getToAirportName(), query.getAirlines());
        query.setFromAirportName("");
        query.setToAirportName("");
        query.setAirlines("");
    }

    /**
     * 隐藏筛选条件
     */
    @Override
    public void dismissFlightListFilter() {
        AppViewUtil.setVisibility(this, R.id.lay_flight_round_list_title_filter_content, View.GONE);
    }

    /**
     * 显示网络加载错误窗口
     */
    @Override
    public void showLoadDataError() {
        // Each of the three state methods also hides the title loading layout that
        // reloadFlightList shows.
        stateLayout.showErrorView();
        AppViewUtil.setVisibility(this, R.id.layout_inland_round_title_loading, View.GONE);
    }

    /**
     * 显示数据加载后的主视图
     */
    @Override
    public void showContentView() {
        stateLayout.showContentView();
        AppViewUtil.setVisibility(this, R.id.layout_inland_round_title_loading, View.GONE);
    }


    @Override
    public void showLoadDataEmpty() {
        stateLayout.showEmptyView();
        AppViewUtil.setVisibility(this, R.id.layout_inland_round_title_loading, View.GONE);
    }

    /**
     * 加载返程数据
     */
    @Override
    public void loadRoundData(FlightQuery query, Flight fromFlight) {
        // The clone carries the outbound flight, so the page query is left without it. The flight
        // is also stored in fromFlight for booking.
        FlightQuery roundQuery = query.deepClone();//深拷贝
        this.fromFlight = fromFlight;
        roundQuery.setFromFlight(this.fromFlight);//去程
        //重新加载返程数据
        if (toPresenter != null) {
            toPresenter.clearData();
            toPresenter.loadFlights(roundQuery);
        }

        // The search-history update runs on the clone, so it sees the chosen outbound flight.
        roundQuery.updateSearchHistoryData();
    }

    @Override
    public void filterData(List<Flight> originData, boolean isFrom) {
        //筛选航班
        if (filterPresenter != null) {
            // Raw lists go to the filter presenter rather than straight to the screen. The loading
            // layout is hidden only once outbound data has arrived.
            filterPresenter.filterFlights(originData, isFrom, false);
        }
        if (isFrom) {
            AppViewUtil.setVisibility(this, R.id.layout_inland_round_title_loading, View.GONE);
        }
    }

    @Override
    public void refreshBottomView(Flight selectedFlight) {
        // A null selection only hides the bar; the previous selectedRoundFlight is kept.
        if (selectedFlight == null) {
            AppViewUtil.setVisibility(this, R.id.clay_flight_round_list_bottom, View.GONE);
        } else {
            selectedRoundFlight = selectedFlight;
            AppViewUtil.setVisibility(this, R.id.clay_flight_round_list_bottom, View.VISIBLE);
            AppViewUtil.setText(this, R.id.text_flight_round_list_total_price, FlightLog.formatPrice(context, selectedFlight.getApr()));
            // The coupon text is shown only when the flight has a non-empty coupon tag.
            AppViewUtil.setVisibility(this, R.id.text_flight_round_list_coupon, (StringUtil.strIsNotEmpty(selectedFlight.getCouponTag())) ? View.VISIBLE : View.GONE);
            AppViewUtil.setText(this, R.id.text_flight_round_list_coupon, selectedFlight.getCouponTag());
        }
    }

    @Override
    public void setBottomViewInvisible() {
        AppViewUtil.setVisibility(this, R.id.clay_flight_round_list_bottom, View.GONE);
    }

    @Override
    public void finish() {
        // Every exit through finish, including the back button and history picks, returns the
        // departure date in the result intent. The return date is stored under TMP_RETURN_DATE in
        // shared preferences instead.
        Intent intent = new Intent();
        intent.putExtra("currentDate", DateUtil.StrToDate(query.getDepartDate(), "yyyy-MM-dd"));
        SharedPreferencesHelper.setObject("TMP_RETURN_DATE", DateUtil.StrToDate(query.getNextDepartDate(), "yyyy-MM-dd"));
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Both presenters are released and the CtripEventCenter handlers unregistered before the
        // base teardown runs.
        if (fromPresenter != null) {
            fromPresenter.release();
        }
        if (toPresenter != null) {
            toPresenter.release();
        }
        unregisterEvents();
        super.onDestroy();
    }

    @Override
    protected String zxGeneratePageId() {
        return "10650021832";
    }

    @Override
    protected String tyGeneratePageId() {
        return "10650021836";
    }
}
