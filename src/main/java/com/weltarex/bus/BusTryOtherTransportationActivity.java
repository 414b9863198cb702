/*
 * Shows alternative ways to travel between two cities: trips with no transfer, multi-leg trips,
 * and multi-leg trips grouped by connecting city. onCreate loads the mode labels, reads the
 * cities, date and first results from the launching Intent, builds the views and date switcher,
 * then draws those results without any network call. Changing the date with the side buttons or
 * the date picker updates the shared fromDate and queries both trip APIs again. Tapping a trip
 * passes its line type to openTrip, which opens bus, flight, train or web search pages, all using
 * the same fromDate.
 */
package com.weltarex.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.weltarex.bus.adapter.BusUnionTripAdapter;
import com.weltarex.bus.adapter.BusUnionTripAdapter2;
import com.weltarex.bus.adapter.BusUnionTripAdapter3;
import com.weltarex.bus.api2.BusListApi;
import com.weltarex.bus.nav.BusNavigator;
import com.weltarex.bus.model.BusUnionConnectCityModel;
import com.weltarex.bus.model.BusUnionTrip;
import com.weltarex.bus.model.BusUnionTripModel;
import com.zt.base.BaseActivity;
import com.zt.base.BusObjectHelp;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.refresh.UIScrollViewNestListView;
import com.zt.base.uc.DateSwitchView;
import com.zt.base.uc.SwitchButton;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BusTryOtherTransportationActivity extends BaseActivity{

    /* UI */
    private UITitleBarView titleBar;
    /**
     * Heading shown above the direct-trip list; hidden together with the list when no trip has
     * zero transfers.
     */
    private TextView directTransportTv;
    private UIScrollViewNestListView directList;
    private UIScrollViewNestListView unionListByCity;
    private DateSwitchView dateSwitchView;
    /**
     * List bound to unionTripAdapter, which receives the full unionTrips list, including trips
     * with no transfer.
     */
    private UIScrollViewNestListView unionListSelect;
    /**
     * Toggles between the city-grouped view and the plain trip lists; it only changes visibility
     * and never triggers a search.
     */
    private SwitchButton busUnionSwitch;
    private TextView noDataView;

    /* 公共信息 */
    private String fromStation;
    private String fromCity;
    private String toCity;
    /**
     * Travel date shared by every search and navigation call; the date picker result changes it in
     * place, while the side buttons replace it.
     */
    private Calendar fromDate;
    /**
     * Passed through to bus searches opened from either list; false when the Intent lacks the
     * extra.
     */
    private boolean forceSearch = false;
    /**
     * Localized mode names loaded once in onCreate; openTrip compares each trip's line type
     * against them, ignoring case, so the server must send the same words.
     */
    private String busLabel;
    private String trainLabel;
    private String flightLabel;

    // adapter
    private BusUnionTripAdapter connectCityAdapter;
    private BusUnionTripAdapter2 unionTripAdapter;
    private BusUnionTripAdapter3 directTripAdapter;

    /* model */
    private BusListApi tripApi = new BusListApi();
    /**
     * Filled by showDirectTrips and handed to directTripAdapter on its first creation, so the
     * method clears and refills this same list instead of replacing it.
     */
    private ArrayList<BusUnionTrip> directTrips = new ArrayList<>(); // 直达车次
    /**
     * Replaced, not refilled, after a successful search, so adapters receive the new list through
     * setTrips and setData.
     */
    private List<BusUnionTrip> unionTrips = new ArrayList<>(); // 联运方案
    private List<BusUnionConnectCityModel> unionCityTrips = new ArrayList<>(); //联运方案集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Labels are read before any trip can be tapped, because openTrip compares against them.
        setContentView(R.layout.activity_try_other_transportation);
        busLabel = getResources().getString(R.string.bus);
        trainLabel = getResources().getString(R.string.train);
        flightLabel = getResources().getString(R.string.flight);

        // titleBar must exist before readIntentExtras sets the title, so this call comes first.
        initTitleBar();
        readIntentExtras();
        initViews();
        initDateSwitch();
        // Draws the results passed in the Intent; both lists must be non-null by this point,
        // because their sizes are read directly.
        refreshResults();
    }

    /**
     * 初始化标题
     */
    private void initTitleBar(){
        titleBar = initTitle("");
        titleBar.setRightMargin(20);
        findViewById(R.id.titleLine).setVisibility(View.GONE);
    }

    /**
     * 获取传递过来的数据
     */
    private void readIntentExtras(){
        Intent intent = getIntent();
        if (intent != null){
            forceSearch = intent.getBooleanExtra("forceSearch", false);
            fromStation = intent.getStringExtra("fromStation");
            fromDate = (Calendar)intent.getSerializableExtra("fromDate");

            fromCity = intent.getStringExtra("fromCity");
            toCity = intent.getStringExtra("toCity");

            // Builds a title such as "CityA-CityB"; a missing extra prints as the text null.
            titleBar.setTitleText(fromCity + "-" + toCity);

            // Both lists come from Serializable extras; casting an absent extra gives null, not an
            // empty list.
            unionTrips = (List<BusUnionTrip>) getIntent().getSerializableExtra("unionTrips");
            unionCityTrips = (List<BusUnionConnectCityModel>)getIntent().getSerializableExtra("unionCityTrips");

        }else {
            finish();
        }
    }

    /**
     * 初始化父view
     */
    private void initViews(){
        directTransportTv = (TextView) findViewById(R.id.tv_direct_transportation);
        directList = (UIScrollViewNestListView) findViewById(R.id.direct_list);

        unionListByCity = (UIScrollViewNestListView) findViewById(R.id.union_list_by_city);

        dateSwitchView = (DateSwitchView) findViewById(R.id.date_switch_view);

        unionListSelect = (UIScrollViewNestListView) findViewById(R.id.unionListSelect);

        busUnionSwitch = (SwitchButton) findViewById(R.id.bus_union_switch);
        // noDataView is assigned below this listener, which is safe only because the listener
        // first runs when the user taps the switch.
        busUnionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                addUmentEventWatch("Transit_Switch");
                if (isChecked) {
                    // Checked: shows the city-grouped list when it has entries, otherwise the
                    // no-data text. For example, an empty unionCityTrips shows only the message.
                    unionListByCity.setVisibility(unionCityTrips.size() > 0? View.VISIBLE : View.GONE);
                    noDataView.setVisibility(unionCityTrips.size() > 0? View.GONE : View.VISIBLE);
                } else {
                    unionListByCity.setVisibility(View.GONE);
                    // Unchecked: the no-data text now depends on the flat trip list, not on the
                    // city list.
                    noDataView.setVisibility(unionTrips.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        });

        noDataView = (TextView) findViewById(R.id.tv_no_data);
    }

    /**
     * 初始化日期切换框架
     */
    private void initDateSwitch(){
        // The selectable range starts at today's server date. With the default bus_period of 60,
        // the end is today plus 59 days, a span of 60 days counting today.
        Calendar from = DateUtil.DateToCal(PubFun.getServerTime(), "");
        Calendar to = DateUtil.DateToCal(PubFun.getServerTime(), "");
        to.add(Calendar.DAY_OF_MONTH, ZTConfig.getInt("bus_period", 60) - 1);

        dateSwitchView.setData(from, to, fromDate);
        dateSwitchView.setOnDateClickListener(new DateSwitchView.OnSideBtnClickListener(){
            @Override
            public void onPreviousDateClickListener(Calendar date) {
                fromDate = date;
                // Both arrows set the date and then run the same search, which refreshes both
                // result sets.
                searchUnionTrips();
            }

            @Override
            public void onNextDateClickListener(Calendar date) {
                fromDate = date;
                searchUnionTrips();
            }
        });
        dateSwitchView.setOnPopUpDateClickListener(new DateSwitchView.OnMidBtnClickListener(){
            @Override
            public void onPopUpChooseDateClick() {
                String dateNow = DateUtil.formatDate(fromDate, "yyyy-MM-dd");
                // Opens the date picker at the current date; the chosen date comes back through
                // onActivityResult under BaseActivityHelper.DATE_PICK.
                BaseActivityHelper.SwitchDatePickActivity(BusTryOtherTransportationActivity.this, dateNow, 1);
            }
        });
    }

    /**
     * 搜索结果的展示逻辑
     */
    private void refreshResults() {
        // The Intent's trips feed both the direct list and the union list; the city list is drawn
        // only when its own list has entries.
        if(unionTrips.size() > 0) {
            showDirectTrips(unionTrips);
            showUnionTrips(unionTrips);
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }

        if(unionCityTrips.size() >0){
            showUnionCities(unionCityTrips);
        }
    }

    /**
     * 重新选择搜索的日期获取联运方式
     */
    private void searchUnionTrips() {
        // The loading dialog is dismissed by whichever response callback runs first.
        BaseBusinessUtil.showLoadingDialog(this, "");
        tripApi.fetchUnionTrips(fromCity, toCity, fromStation, DateUtil.formatDate(fromDate), new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object o) {
                ApiReturnValue<List<BusUnionTrip>> result = (ApiReturnValue<List<BusUnionTrip>>)o;
                handleUnionTrips(result);
            }

            public void handleUnionTrips(ApiReturnValue<List<BusUnionTrip>> result) {
                BaseBusinessUtil.dissmissDialog(BusTryOtherTransportationActivity.this);
                // A non-null, OK result with at least one trip replaces the list; a failed or
                // empty result clears it and redraws both lists empty with the no-data text.
                if (result != null && result.isOk() && result.getReturnValue() != null && result.getReturnValue().size() > 0) {
                    unionTrips.clear();
                    unionTrips = result.getReturnValue();
                    showDirectTrips(unionTrips);
                    showUnionTrips(unionTrips);
                    noDataView.setVisibility(View.GONE);
                } else {
                    unionTrips.clear();
                    showDirectTrips(unionTrips);
                    showUnionTrips(unionTrips);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Starts right after the trip request without waiting for it, so the two requests run at
        // the same time.
        loadUnionCities();
    }
    /**
     * 获取联运方式（城市）
     */
    public void loadUnionCities() {
        tripApi.fetchUnionConnectCities(fromCity, toCity, fromStation, DateUtil.formatDate(fromDate), new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object o) {
                ApiReturnValue<List<BusUnionConnectCityModel>> result = (ApiReturnValue<List<BusUnionConnectCityModel>>)o;
                handleUnionCities(result);
            }

            public void handleUnionCities(ApiReturnValue<List<BusUnionConnectCityModel>> result) {
                BaseBusinessUtil.dissmissDialog(BusTryOtherTransportationActivity.this);
                // Only a non-empty successful result replaces the city list; a failed or empty
                // response leaves the previous city results on screen.
                if (result != null && result.isOk() && result.getReturnValue() != null && result.getReturnValue().size() > 0) {
                    unionCityTrips.clear();
                    unionCityTrips = result.getReturnValue();
                    showUnionCities(unionCityTrips);
                }
            }
        });

    }

    /**
     * 展示联运方式（按城市）
     */
    private void showUnionCities(List<BusUnionConnectCityModel> cities) {
        // The adapter is created once; later calls set a new booking listener and data on the same
        // instance.
        if(connectCityAdapter == null) {
            connectCityAdapter = new BusUnionTripAdapter(this);
        }
        connectCityAdapter.setBookListener(new BusUnionTripAdapter.OnCityBookListener() {
            @Override
            public void onCityBook(BusUnionConnectCityModel connectCity) {
                if(null != connectCity){
                    // Opens the union list through the tapped connecting city, passing the flight,
                    // train and bus labels joined with no separator, plus the current fromDate.
                    BusNavigator.startUnionList(BusTryOtherTransportationActivity.this,
                            fromCity,toCity,connectCity.getCityName(),
                            flightLabel  + ""  +  trainLabel + "" + busLabel,
                            fromDate);
                }
            }
        });
        connectCityAdapter.setData(cities);
        unionListByCity.setAdapter(connectCityAdapter);
    }

    /**
     * 展示需要展示的直达车次（交通工具）
     */
    private void showDirectTrips(List<BusUnionTrip> trips) {
        directTrips.clear();
        int len = trips.size();
        for (int i = 0; i < len; i++) {
            BusUnionTrip trip = trips.get(i);
            // A transfer count of zero marks a direct trip. For example, trips with counts 0, 1, 0
            // give two direct entries.
            if (trip.getTransCnt() == 0) {
                directTrips.add(trip);
            }
        }

        if(directTrips.size() == 0){
            directTransportTv.setVisibility(View.GONE);
            directList.setVisibility(View.GONE);
        }else {
            directTransportTv.setVisibility(View.VISIBLE);
            directList.setVisibility(View.VISIBLE);
        }

        // The first call creates the adapter with directTrips itself; later calls pass the same
        // refilled list through setData.
        if (directTripAdapter == null) {
            directTripAdapter = new BusUnionTripAdapter3(this, directTrips);
            directTripAdapter.setListener(new BusUnionTripAdapter3.TripClickListener() {
                @Override
                public void onTripClick(BusUnionTripModel trip) {
                    // Direct-list taps always set isFromDirectList, which selects the forced bus
                    // search in openTrip.
                    openTrip(trip, false, true);
                }
            });
        } else {
            directTripAdapter.setData(directTrips);
        }
        directList.setAdapter(directTripAdapter);
    }

    /**
     * 展示需要展示的联运车次
     */
    private void showUnionTrips(List<BusUnionTrip> unionTrips) {
        // The first call builds the adapter from the given list; later calls swap the list in
        // through setTrips.
        if (unionTripAdapter == null) {
            unionTripAdapter = new BusUnionTripAdapter2(unionTrips, this);
            unionTripAdapter.setOnTripClickListener(new BusUnionTripAdapter2.OnUnionTripClickListener() {
                @Override
                public void onTripSelected(BusUnionTripModel trip, boolean isFromUnionList) {
                    openTrip(trip, isFromUnionList, false);
                }
            });
        } else {
            unionTripAdapter.setTrips(unionTrips);
        }
        unionListSelect.setAdapter(unionTripAdapter);
    }

    /**
     * 搜索不同交通工具的页面
     */
    private void openTrip(BusUnionTripModel trip, boolean isFromUnionList, boolean isFromDirectList) {
        // Trips with no line type are ignored. The others are matched against the bus, then
        // flight, then train labels, and any other type falls back to its web link.
        if (trip != null && trip.getLine_type() != null) {
            // 汽车
            if (trip.getLine_type().equalsIgnoreCase(busLabel)) {
                // Direct taps call startBusSearchForced; union taps call startBusSearchFromUnion,
                // which also gets the isFromUnionList flag from the adapter.
                if (isFromDirectList) {
                    BusNavigator.startBusSearchForced(this, 0, 0,
                            trip.getSearch_from_name(),
                            trip.getSearch_to_name(),
                            trip.getFrom_point(),
                            fromDate, false, false, forceSearch);
                } else {
                    BusNavigator.startBusSearchFromUnion(this, 0, 0,
                            trip.getSearch_from_name(),
                            trip.getSearch_to_name(),
                            trip.getFrom_point(),
                            fromDate, false, false, forceSearch, isFromUnionList);
                }
            }
            // 飞机
            else if (trip.getLine_type().equalsIgnoreCase(flightLabel)) {
                // The from and to points are passed twice, followed by the search names and the
                // formatted fromDate.
                BusObjectHelp.busRecommendFlight(this, trip.getFrom_point(), trip.getTo_point(),
                        trip.getFrom_point(), trip.getTo_point(),
                        trip.getSearch_from_name(), trip.getSearch_to_name(),DateUtil.formatDate(fromDate));
            }
            // 火车
            else if (trip.getLine_type().equalsIgnoreCase(trainLabel)) {
                BusObjectHelp.busRecommendTrain(this, trip.getFrom_point(), trip.getTo_point(), DateUtil.formatDate(fromDate));
            }
            // 其他交通工具
            else {
                // Unknown modes open a web view only when the link is non-null and not empty;
                // otherwise the tap does nothing.
                if (trip.getH5Link() != null && !trip.getH5Link().equalsIgnoreCase("")) {
                    BusObjectHelp.openWebView(this, "", trip.getH5Link());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to the date-picker request changes anything; any other result
        // leaves the date and lists as they are.
        super.onActivityResult(requestCode, resultCode, data);
        //修改日期选择器
        if (resultCode == RESULT_OK) {
            if (requestCode == BaseActivityHelper.DATE_PICK) {
                Date date = (Date) data.getSerializableExtra("currentDate");
                Calendar mDateByCalendar = DateUtil.DateToCal(date, "yyyy-MM-dd");
                // Copies the picked time into the existing fromDate object, then syncs the
                // switcher before searching again.
                fromDate.setTimeInMillis(mDateByCalendar.getTimeInMillis());
                dateSwitchView.onCurrentCalendarChanged(fromDate);
                // 搜索
                searchUnionTrips();
            }
        }
    }

}
