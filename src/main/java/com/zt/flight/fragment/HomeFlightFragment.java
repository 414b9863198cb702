/*
 * Drives the flight search home screen: it restores the last route and dates from preferences,
 * lets the user pick cities, dates, one-way or round trip and passengers, and hands either a
 * domestic FlightQueryModel or an international GlobalFlightQuery to FlightNavigator. City and
 * date pickers report back through onActivityResult, so the request codes checked there must match
 * the ones passed when each picker is opened. The fields departCity, arriveCity, departCalendar,
 * returnCalendar and roundTrip are shared state read by the search, picker and tab code, and
 * onCreateView fills them before returning the view. Search history, recommended routes from
 * RecommendRoutePresenter and a one-time guide animation fill the rest of the page.
 */
package com.zt.flight.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.ZTMVPBaseFragment;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.model.LowestPriceInfo;
import com.zt.base.model.OftenLineModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRecommendItem;
import com.zt.base.model.flight.FlightRecommendRoute;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.LiteGridView;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.UIScrollViewInCludeViewPage;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.TabLayoutWidthUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.TrainCitySelectTitleView;
import com.zt.base.widget.coupon.CouponViewHelper;
import com.zt.flight.R;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.main.activity.FlightNativeActivity;
import com.zt.flight.adapter.FlightItemAdapter;
import com.zt.flight.booking.FlightExperimentHelper;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.booking.FunctionGridBuilder;
import com.zt.flight.detail.RecommendRouteView;
import com.zt.flight.recommend.RecommendRoutePresenter;
import com.zt.flight.model.FlightLowestPriceQuery;

import ctrip.business.login.CTLoginManager;

import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.model.GlobalQuerySegment;
import global.zt.flight.uc.PassengerCountDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subcriber;

/**
 * Flight home fragment.
 * Description : 机票搜索页
 */

public class HomeFlightFragment extends ZTMVPBaseFragment implements View.OnClickListener, RecommendRouteView {

    public static final String LOG_TAG = "Home-Flight-Fragment";

    /** 城市选择布局 */
    private TrainCitySelectTitleView citySelectView;
    /** 国内、国际机票切换 */
    private TabLayout tabLayout;

    /** 单程日期选择布局 */
    private LinearLayout singleDateLayout;
    /** 返程日期选择布局 */
    private LinearLayout returnDateLayout;
    /** 返程日期布局 */
    private LinearLayout returnDateShowLayout;
    /** 儿童选项 */
    private IcoView childCheckIco;
    /** 单程日期显示文本 */
    private TextView singleDateText;
    /** 返程日期显示文本 */
    private TextView returnDateText;
    /**
     * Scroll container watched by showFirstEnterGuide so the guide can be hidden once the user
     * scrolls down.
     */
    private UIScrollViewInCludeViewPage scrollView;
    /** 引导动画 */
    private com.nineoldandroids.animation.ObjectAnimator guideAnimator;
    /** 推荐机票 */
    private RecommendRoutePresenter presenter = new RecommendRoutePresenter(this);
    /**
     * Created lazily by onRecommendRouteLoaded on the first result; null until then, and that null
     * check decides whether the ViewStub still has to be inflated.
     */
    private LiteGridView recommendGrid;
    private FlightItemAdapter recommendAdapter;
    /** 常用功能 */
    private LinearLayout functionsLayout;
    /** 机票查询记录 */
    private LinearLayout historyLayout;

    /**
     * Kept from onCreateView so refreshHistoryList can inflate rows later; while it is null,
     * refreshHistoryList does nothing.
     */
    private LayoutInflater inflater;
    private View rootView;

    /**
     * Rows read from the local database under history category 1; refreshHistoryList rebuilds it
     * on every call.
     */
    private ArrayList<OftenLineModel> searchHistory;
    /** 单程日期 */
    private Calendar departCalendar = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd");
    /** 返程日期 */
    private Calendar returnCalendar = Calendar.getInstance();
    /** 可查询最晚日期 */
    private Calendar maxCalendar = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd");
    /** 出发城市信息 */
    private FlightAirportModel departCity;
    /** 到达城市信息 */
    private FlightAirportModel arriveCity;
    /** 是否往返 */
    private boolean roundTrip;

    /**
     * Set from the event bus by setFromPage and cleared after each domestic search, so it tags
     * only the next query.
     */
    private String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SYLog.info(LOG_TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The layout is inflated without a parent, so the fragment's container does not supply
        // layout parameters to the root view.
        rootView = inflater.inflate(R.layout.fragment_home_flight, null);
        // Order matters: views must exist before listeners are attached, the inflater field must
        // be set before refreshHistoryList, and citySelectView and tabLayout must exist before
        // restoreDomesticCities calls refreshCities.
        initViews(rootView);
        initListeners();
        refreshHistoryList();
        initDates();
        restoreDomesticCities();
        initFunctions();

        // Only when hosted in FlightNativeActivity is the first-display hook called here, which
        // starts the recommendation query with the cities and dates restored just above.
        if (activity instanceof FlightNativeActivity) {
            onPageFirstDisplay();
        }
        SYLog.info(LOG_TAG, "onCreateView");
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check keeps the tracking event and coupon tip from running when the hint
        // changes before the fragment is resumed, for example before its view exists.
        if (isVisibleToUser && isResumed()) {
            addUmentEventWatch("Flight_home");
            CouponViewHelper.showTabCouponTip(activity, rootView.findViewById(R.id.titleFlightCoupon), 200);
        }
        SYLog.info(LOG_TAG, "setUserVisibleHint : " + isVisibleToUser);
    }

    @Override
    protected void onPageFirstDisplay() {
        loadRecommendations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders both dates on every resume so the labels match the calendars after returning
        // from another screen.
        setDateText(singleDateText, departCalendar);
        setDateText(returnDateText, returnCalendar);
        SYLog.info(LOG_TAG, "onResume");
    }

    /**
     * 初始化View
     */
    private void initViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.layTab);
        // The indicator is set inside post so it runs after the TabLayout has been laid out and
        // its tab sizes are known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutWidthUtil tlwu = new TabLayoutWidthUtil();
                tlwu.setIndicator(tabLayout, 60, 60);
            }
        });

        citySelectView = rootView.findViewById(R.id.layCitySelect);
        // The city description line is hidden and the swap button given this module's icon before
        // any city is shown.
        citySelectView.setCityDescVisiable(View.GONE);
        citySelectView.changeExchangeBtn(R.drawable.icon_city_change);

        singleDateLayout = rootView.findViewById(R.id.laySingleDate);
        returnDateLayout = rootView.findViewById(R.id.layReturnDate);
        returnDateShowLayout = rootView.findViewById(R.id.layReturnDateShow);
        singleDateText = rootView.findViewById(R.id.txtSingleFromDate);
        returnDateText = rootView.findViewById(R.id.txtReturnFromDate);

        historyLayout = rootView.findViewById(R.id.layHistory);

        functionsLayout = rootView.findViewById(R.id.lyFunctions);

        childCheckIco = rootView.findViewById(R.id.ico_check_child);

        // Search, passenger count, child toggle and the date layouts all route to this fragment's
        // onClick, which dispatches on the view id.
        AppViewUtil.setClickListener(rootView, R.id.btnSearch, this);
        AppViewUtil.setClickListener(rootView, R.id.global_layout_change_passenger, this);
        AppViewUtil.setClickListener(rootView, R.id.layout_home_flight_take_child, this);

        singleDateLayout.setOnClickListener(this);
        returnDateLayout.setOnClickListener(this);
        returnDateShowLayout.setOnClickListener(this);

        scrollView = rootView.findViewById(R.id.uiScrollViewInCludeViewPage);

        // This button clears the round-trip choice; see its branch in onClick.
        AppViewUtil.setClickListener(rootView, R.id.lay_del_return_date, this);
    }

    private void initListeners() {
        // Switching to tab 0 reloads the last domestic route and any other tab the last
        // international route. Tab selection made in code by selectTabByTrip also lands here, but
        // only when the selected tab actually changes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    restoreDomesticCities();
                } else {
                    restoreGlobalCities();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 选择出发城市
        citySelectView.setDepartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument tells the station picker whether the departure or the arrival
                // field was tapped; the result comes back under REQUEST_CODE_STATION_SELECT.
                FlightNavigator.openStationSelect(HomeFlightFragment.this, departCity,
                        arriveCity, true);
            }
        });
        // 选择到达城市
        citySelectView.setArriverListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlightNavigator.openStationSelect(HomeFlightFragment.this, departCity,
                        arriveCity, false);
            }
        });
        // The swap button plays an animation first; the city fields are swapped only when it ends.
        citySelectView.setOnAnimationEndListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // swapCities skips redrawing the view, because the reset below redraws it with the
                // swapped names.
                swapCities();
                // The reset is posted with no delay so it runs on a later pass of the main loop,
                // after this animation-end callback has returned, instead of changing the view
                // inside the callback.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        citySelectView.resetView(departCity.getShowName(), arriveCity.getShowName());
                    }
                }, 0);
            }
        });
        citySelectView.buildListener();
    }

    /**
     * 返程日期布局显隐动画
     *
     * @param isShow 是否显示
     */
    private void animateReturnDate(boolean isShow) {
        Animation alphaAnimation;
        Animation translateAnimation;
        AnimationSet animationSet = new AnimationSet(true);
        if (isShow) {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            translateAnimation = new TranslateAnimation(singleDateLayout.getMeasuredWidth(), 0.0F, 0.0F, 0.0F);
        } else {
            translateAnimation = new TranslateAnimation(0.0F, singleDateLayout.getMeasuredWidth(), 0.0F, 0.0F);
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        alphaAnimation.setDuration(400);
        translateAnimation.setDuration(400);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        returnDateLayout.startAnimation(animationSet);
        returnDateLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 构建最低价查询条件
     *
     * @param isGoDate 为 true 时出发、到达城市互换
     */
    private FlightLowestPriceQuery buildLowestPriceQuery(boolean isGoDate) {
        // With isGoDate true the route is reversed so the picker can show prices for the return
        // leg; with false it uses the outbound direction.
        FlightLowestPriceQuery flightLowestPriceQuery = new FlightLowestPriceQuery();
        flightLowestPriceQuery.setDepartCityCode(isGoDate ? arriveCity.getCityCode() : departCity.getCityCode());
        flightLowestPriceQuery.setArriveCityCode(isGoDate ? departCity.getCityCode() : arriveCity.getCityCode());
        // The flag sent as IsDomestic is 1 when either city is international according to
        // isGlobalTrip, and 0 otherwise.
        flightLowestPriceQuery.setIsDomestic(isGlobalTrip() ? 1 : 0);
        return flightLowestPriceQuery;
    }

    /**
     * 交换城市数据
     */
    private void swapCities() {
        // Only the two fields are exchanged; the third argument below stops refreshCities from
        // redrawing because the animation handler redraws after this returns.
        FlightAirportModel departCityTemp = departCity;
        departCity = arriveCity;
        arriveCity = departCityTemp;
        refreshCities(departCity, arriveCity, false);
    }

    /**
     * 触发国内机票搜索
     */
    private void searchFlight() {
        FlightQueryModel flightQueryModel = new FlightQueryModel();
        flightQueryModel.setFromPage(fromPage);
        // The query is filled from the shared city fields, the child toggle and the outbound date
        // formatted as yyyy-MM-dd.
        flightQueryModel.setHasChild(childCheckIco.isSelect());
        flightQueryModel.setFromStation(departCity.getCityName());
        flightQueryModel.setToStation(arriveCity.getCityName());
        flightQueryModel.setFromAirportName(departCity.getAirportName());
        flightQueryModel.setToAirportName(arriveCity.getAirportName());
        flightQueryModel.setDepartCityCode(departCity.getCityCode());
        flightQueryModel.setArriveCityCode(arriveCity.getCityCode());
        flightQueryModel.setDepartDate(DateUtil.formatDate(departCalendar, "yyyy-MM-dd"));
        if (roundTrip) {
            // A return date earlier than departure shows a warning and stops before navigation, so
            // fromPage stays set for the next attempt. Equal dates pass, since only strictly
            // earlier is rejected.
            if (returnCalendar.getTimeInMillis() < departCalendar.getTimeInMillis()) {
                showWaringMessage("返程日期必须大于出发日期！");
                return;
            } else {
                flightQueryModel.setRoundTrip(true);
                // set return date
                flightQueryModel.setNextDepartDate(DateUtil.formatDate(returnCalendar, "yyyy-MM-dd"));
            }
        } else {
            // One-way searches send a null return date.
            flightQueryModel.setRoundTrip(false);
            // set return date
            flightQueryModel.setNextDepartDate(null);
        }

        // Tracing runs before navigation; it catches its own exceptions, so a failure there does
        // not stop the search.
        logHomePageTrace(flightQueryModel);

        FlightNavigator.openQueryResult(getActivity(), flightQueryModel, null);
        // Cleared so a later search from this page is not reported with the same source.
        fromPage = "";
    }

    /**
     * 触发国际机票搜索
     */
    private void searchGlobalFlight() {
        GlobalFlightQuery globalFlightQuery = new GlobalFlightQuery();
        // Both counts are parsed from the passenger text views, which the passenger dialog keeps
        // up to date.
        globalFlightQuery.setAdultCount(getAdultCount());
        globalFlightQuery.setChildCount(getChildCount());
        List<GlobalQuerySegment> querySegmentList = new ArrayList<>();
        // Segment 1 is always the outbound leg; a return leg is added only for a valid round trip.
        querySegmentList.add(buildSegment(1));

        if (roundTrip) {
            // Same rule as the domestic search: a return date strictly before departure shows a
            // warning and nothing is opened.
            if (returnCalendar.getTimeInMillis() < departCalendar.getTimeInMillis()) {
                showWaringMessage("返程日期必须大于出发日期！");
                return;
            } else {
                // Trip type 1 marks a round trip with two segments and 0 a one-way trip with a
                // single segment.
                globalFlightQuery.setTripType(1);
                querySegmentList.add(buildSegment(2));
            }
        } else {
            globalFlightQuery.setTripType(0);
        }
        // The segment number is always 1, pointing the list screen at the outbound leg.
        globalFlightQuery.setTripSegmentNo(1);
        globalFlightQuery.setSegmentList(querySegmentList);
        // onClick calls updatePriceTrendFlag(roundTrip) just before this method, so the flag read
        // here reflects that call.
        if(FlightExperimentHelper.priceTrendEnabled) {
            FlightNavigator.openGlobalFlightListV2(activity, globalFlightQuery);
        } else {
            FlightNavigator.openGlobalFlightList(activity, globalFlightQuery);
        }

    }

    private GlobalQuerySegment buildSegment(int segmentNO) {
        GlobalQuerySegment segment = new GlobalQuerySegment();
        // Segment 1 runs depart to arrive on the outbound date; segment 2 reverses the cities and
        // uses the return date. Any other number leaves cities and date unset and only sets the
        // segment number.
        if (segmentNO == 1) {
            segment.setDepartCity(departCity.clone());
            segment.setArriveCity(arriveCity.clone());
            segment.setDepartDate(DateUtil.formatDate(departCalendar, "yyyy-MM-dd"));
        } else if (segmentNO == 2) {
            segment.setDepartCity(arriveCity.clone());
            segment.setArriveCity(departCity.clone());
            segment.setDepartDate(DateUtil.formatDate(returnCalendar, "yyyy-MM-dd"));
        }
        segment.setSegmentNo(segmentNO);
        return segment;
    }

    /**
     * Event-bus subscriber for the SET_FLIGHT_FROM_PAGE tag; the value is attached to the next
     * domestic search and then cleared.
     */
    @Subcriber(tag = "SET_FLIGHT_FROM_PAGE")
    private void setFromPage(String fromStrAirwayConstant) {
        fromPage = fromStrAirwayConstant;
    }

    /**
     * 保存常用城市
     */
    private void saveCommonCity() {
        // Called from onClick only when hasCityCodes finds database codes for both city names.
        TrainDBUtil.getInstance().saveFlightCommonCity(departCity.getCityName(), arriveCity.getCityName());
    }

    private void restoreDomesticCities() {
        // Reads the last domestic route saved by saveLastSearch; a non-empty value is split on a
        // dash, first part as departure and second as arrival.
        String lastSearchString = SharedPreferencesHelper.getString("lastSearchFlightStation", null);
        String fromCityName = "";
        String toCityName = "";
        if (StringUtil.strIsNotEmpty(lastSearchString)) {
            String stationArray[] = lastSearchString.split("-");
            fromCityName = stationArray[0];
            // A stored value without a dash makes this index throw ArrayIndexOutOfBoundsException,
            // so the saved string must contain both parts.
            toCityName = stationArray[1];
        }
        // Both cities are looked up by name in the local flight database, and refreshCities then
        // dereferences them, so the lookup must return a city object for these names.
        departCity = TrainDBUtil.getInstance().getFligtCityByName(fromCityName);
        arriveCity = TrainDBUtil.getInstance().getFligtCityByName(toCityName);
        refreshCities(departCity, arriveCity);
    }

    private void restoreGlobalCities() {
        // Same as restoreDomesticCities but reads the key used for international routes.
        String lastSearchString = SharedPreferencesHelper.getString("lastSearchFlightStationGlobal", null);
        String fromCityName = "";
        String toCityName = "";
        if (StringUtil.strIsNotEmpty(lastSearchString)) {
            String stationArray[] = lastSearchString.split("-");
            fromCityName = stationArray[0];
            toCityName = stationArray[1];
        }
        departCity = TrainDBUtil.getInstance().getFligtCityByName(fromCityName);
        arriveCity = TrainDBUtil.getInstance().getFligtCityByName(toCityName);
        refreshCities(departCity, arriveCity);
    }

    /**
     * 初始化日期
     */
    private void initDates() {
        // 可查询最晚日期
        maxCalendar.add(Calendar.DATE, ZTConfig.getInt("flight_period", 90) - 1);
        long selectTimeInMillis = SharedPreferencesHelper.getLong("flightSelectTime", 0);
        long selectRoundTimeInMillis = SharedPreferencesHelper.getLong("flightReturnSelectTime", 0);
        // A stored departure that is today or later is reused; otherwise departure defaults to
        // tomorrow. For example, with nothing stored the value 0 is read, so departure becomes
        // tomorrow.
        if (selectTimeInMillis >= departCalendar.getTimeInMillis()) {
            departCalendar.setTimeInMillis(selectTimeInMillis);
        } else {
            departCalendar.add(Calendar.DATE, 1);
        }
        // A stored return date is kept only if it is strictly after departure; otherwise it is
        // departure plus two days. With nothing stored, departure is tomorrow and return is three
        // days from today.
        if (selectRoundTimeInMillis > departCalendar.getTimeInMillis()) {
            returnCalendar.setTimeInMillis(selectRoundTimeInMillis);
        } else {
            returnCalendar.setTimeInMillis(departCalendar.getTimeInMillis());
            returnCalendar.add(Calendar.DATE, 2);
        }

        // The return date is clamped to the last searchable day; the departure date is not clamped
        // here.
        if (returnCalendar.getTimeInMillis() > maxCalendar.getTimeInMillis()) {
            returnCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
        }
        setDateText(singleDateText, departCalendar);
        setDateText(returnDateText, returnCalendar);
    }

    /**
     * Shorthand that always redraws the city view.
     */
    private void refreshCities(FlightAirportModel departCity, FlightAirportModel arriveCity) {
        refreshCities(departCity, arriveCity, true);
    }

    /**
     * 刷新城市信息
     *
     * @param departCity 出发
     * @param arriveCity 到达
     */
    private void refreshCities(FlightAirportModel departCity, FlightAirportModel arriveCity, boolean needRefreshView) {
        // Callers pass false only when they redraw the view themselves, as the swap animation
        // does.
        if (needRefreshView)
            citySelectView.resetView(departCity.getShowName(), arriveCity.getShowName());
        // 查询最低价
        FlightJsApi.getInstance().queryLowestPrice(buildLowestPriceQuery(false), new ZTCallbackBase<List<LowestPriceInfo>>() {
        });
        // Runs last so the passenger controls follow the currently selected tab.
        updateTabVisibility();
    }

    private void updateTabVisibility() {
        // 设置儿童选择入口
        AppViewUtil.setVisibility(rootView, R.id.global_layout_change_passenger,
                tabLayout.getSelectedTabPosition() == 0 ? View.GONE : View.VISIBLE);
        AppViewUtil.setVisibility(rootView, R.id.layout_home_flight_take_child,
                tabLayout.getSelectedTabPosition() == 0 ? View.VISIBLE : View.GONE);
    }

    private boolean isGlobalTrip() {
        // One international city is enough for the whole trip to be treated as international,
        // which decides the search path, the IsDomestic flag and the tab.
        return departCity.isGlobalCity() || arriveCity.isGlobalCity();
    }

    private int getAdultCount() {
        // Integer.valueOf throws NumberFormatException if the text is not a plain integer, so the
        // count views must always hold digits.
        return Integer.valueOf(AppViewUtil.getText(rootView, R.id.global_txt_adult_count).toString());
    }

    private int getChildCount() {
        return Integer.valueOf(AppViewUtil.getText(rootView, R.id.global_txt_child_count).toString());
    }

    /**
     * 判断是否存在国内城市code
     *
     * @return true 存在
     */
    private boolean hasCityCodes() {
        // Codes are looked up again by city name in the database instead of read from the models,
        // so a city absent from the local table blocks saving history.
        String departCityCode = TrainDBUtil.getInstance().getFlightCityCode(departCity.getCityName());
        String arriveCityCode = TrainDBUtil.getInstance().getFlightCityCode(arriveCity.getCityName());

        return !TextUtils.isEmpty(departCityCode) && !TextUtils.isEmpty(arriveCityCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.laySingleDate) {
            // Request codes are masked to the low 16 bits because support-library fragments reject
            // request codes that use higher bits; onActivityResult compares against the same
            // masked values.
            openDatePicker(false, R.id.laySingleDate & 0xffff);
        } else if (id == R.id.layReturnDate || id == R.id.layReturnDateShow) {
            openDatePicker(true, R.id.layReturnDate & 0xffff);
        } else if (id == R.id.btnSearch) {
            // Both paths update the price trend flag first; only the domestic path reloads
            // recommendations, using the current cities and departure date.
            if (isGlobalTrip()) {
                FlightExperimentHelper.updatePriceTrendFlag(roundTrip);
                searchGlobalFlight();
                addUmentEventWatch("Flight_global_query");
            } else {
                FlightExperimentHelper.updatePriceTrendFlag(roundTrip);
                searchFlight();
                loadRecommendations();
                addUmentEventWatch("Flight_query");
            }
            // History and common cities are saved after the search call, whichever path was taken.
            if (hasCityCodes()) {
                saveCommonCity();
                saveSearchHistory();
            }
        } else if (id == R.id.ibtnLeftBack) {
            getActivity().finish();
        } else if (id == R.id.global_layout_change_passenger) {
            // The dialog starts from the counts currently shown and writes the new counts back
            // into the same text views.
            int adultCount = getAdultCount();
            int childCount = getChildCount();
            PassengerCountDialog.OnPassengerCountListener listener = new PassengerCountDialog.OnPassengerCountListener() {
                @Override
                public void onCountChanged(int adultCount, int childCount) {
                    AppViewUtil.setText(
                            rootView, R.id.global_txt_adult_count, String.valueOf(adultCount));
                    AppViewUtil.setText(rootView, R.id.global_txt_child_count, String.valueOf(childCount));
                }
            };
            new PassengerCountDialog(activity, adultCount, childCount, listener).show();
        } else if (id == R.id.lay_del_return_date) {
            // Returns to one-way: the picked return date stays in returnCalendar, but roundTrip
            // false makes both searches ignore it.
            returnDateShowLayout.setVisibility(View.GONE);
            returnDateLayout.setVisibility(View.VISIBLE);
            roundTrip = false;
        } else if (id == R.id.layout_home_flight_take_child) {
            // Toggles the child flag read by searchFlight; the color shows the state, and an event
            // is logged only when it is switched on.
            childCheckIco.setSelect(!childCheckIco.isSelect());
            childCheckIco.setTextColor(childCheckIco.isSelect() ?
                    ThemeUtil.getAttrsColor(context, R.attr.ty_green_zx_blue) :
                    context.getResources().getColor(R.color.base_query_line));
            if (childCheckIco.isSelect())
                addUmentEventWatch("fh_withchild");
        }
    }

    /**
     * 打开日期选择
     *
     * @param isReturnDate 是否返程
     */
    private void openDatePicker(boolean isReturnDate, int requestCode) {
        if (!isReturnDate) {
            FlightNavigator.openLowestPriceDatePickFromFragment(this, DateUtil.formatDate(departCalendar, "yyyy-MM-dd"),
                    null, buildLowestPriceQuery(false), requestCode);
        } else {
            //if first calendar time beyond to return calendar
            //reset return calendar time to two days later
            if (departCalendar.getTimeInMillis() > returnCalendar.getTimeInMillis()) {
                returnCalendar.setTimeInMillis(departCalendar.getTimeInMillis());
                returnCalendar.add(Calendar.DATE, 2);
                //if return calendar beyond max calendar reset to max calendar
                if (returnCalendar.getTimeInMillis() > maxCalendar.getTimeInMillis()) {
                    returnCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
                }
                // The corrected return date is saved so initDates uses it next time.
                SharedPreferencesHelper.setLong("flightReturnSelectTime", returnCalendar.getTimeInMillis());
            }

            String departDateStr = DateUtil.formatDate(departCalendar, "yyyy-MM-dd");
            String returnDateStr = DateUtil.formatDate(returnCalendar, "yyyy-MM-dd");
            // The picker gets the return date as its current date and the departure date as the
            // second date, together with prices for the reversed route.
            FlightNavigator.openLowestPriceDatePickFromFragment(this, returnDateStr, departDateStr,
                    buildLowestPriceQuery(true), requestCode);
        }
    }

    /**
     * 设置日期显示
     *
     * @param dateTextView 显示日期的文本
     * @param dateCal      日期
     */
    private void setDateText(TextView dateTextView, Calendar dateCal) {
        // Calendar months start at 0, so one is added to get the calendar month number.
        int month = dateCal.get(Calendar.MONTH) + 1;
        int day = dateCal.get(Calendar.DATE);
        dateTextView.setText(month + "" + day + "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The three checks are independent, and each compares the request code against the
            // value its picker was opened with.
            if (requestCode == FlightNavigator.REQUEST_CODE_STATION_SELECT) {//选择城市
                // Both extras are cast straight to FlightAirportModel, so the picker must return
                // both under these keys.
                departCity = (FlightAirportModel) data.getSerializableExtra("fromStation");
                arriveCity = (FlightAirportModel) data.getSerializableExtra("toStation");
                // The route is saved before selectTabByTrip, because a tab change triggers the tab
                // listener, which reloads cities from the key written here.
                saveLastSearch();
                refreshCities(departCity, arriveCity);
                selectTabByTrip();
            }
            if (requestCode == (R.id.laySingleDate & 0xffff)) {//选择单程日期
                // The picked date is cut to day precision, saved for initDates and shown.
                departCalendar = DateUtil.DateToCal((Date) data.getSerializableExtra("currentDate"), "yyyy-MM-dd");
                SharedPreferencesHelper.setLong("flightSelectTime", departCalendar.getTimeInMillis());
                setDateText(singleDateText, departCalendar);
                // If departure is on or after the return date, the return date moves to departure
                // plus two days, clamped to the last searchable day, then is shown and saved.
                if (departCalendar.getTimeInMillis() >= returnCalendar.getTimeInMillis()) {
                    returnCalendar.setTimeInMillis(departCalendar.getTimeInMillis());
                    returnCalendar.add(Calendar.DATE, 2);
                    //if return calendar beyond max calendar reset to max calendar
                    if (returnCalendar.getTimeInMillis() > maxCalendar.getTimeInMillis()) {
                        returnCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
                    }
                    setDateText(returnDateText, returnCalendar);
                    SharedPreferencesHelper.setLong("flightReturnSelectTime", returnCalendar.getTimeInMillis());
                }
            }
            if (requestCode == (R.id.layReturnDate & 0xffff)) {//选择返回日期
                // Picking a return date always switches to round trip and replaces the add-return
                // layout with the layout that shows the chosen date.
                returnCalendar = DateUtil.DateToCal((Date) data.getSerializableExtra("currentDate"), "yyyy-MM-dd");
                SharedPreferencesHelper.setLong("flightReturnSelectTime", returnCalendar.getTimeInMillis());
                roundTrip = true;
                returnDateLayout.setVisibility(View.GONE);
                returnDateShowLayout.setVisibility(View.VISIBLE);
                setDateText(returnDateText, returnCalendar);
            }
        }
    }

    /**
     * 根据城市是否为国际城市切换标签
     */
    private void selectTabByTrip() {
        // Tab 1 is chosen for international routes and tab 0 for domestic; selecting an already
        // selected tab does not fire onTabSelected, so the cities are reloaded only when the tab
        // really changes.
        if (isGlobalTrip()) {
            tabLayout.getTabAt(1).select();
        } else {
            tabLayout.getTabAt(0).select();
        }
    }

    /**
     * 保存最近搜索城市名
     */
    private void saveLastSearch() {
        String departCityName = departCity.getCityName();
        String arriveCityName = arriveCity.getCityName();
        String fromToStr = String.format("", departCityName, arriveCityName);
        // The key matches the trip type, so restoreDomesticCities and restoreGlobalCities each
        // read back only routes of their own kind.
        if (isGlobalTrip()) {
            // save global flight search city
            SharedPreferencesHelper.setString("lastSearchFlightStationGlobal", fromToStr);
        } else {
            // save domestic flight search city
            SharedPreferencesHelper.setString("lastSearchFlightStation", fromToStr);
        }

    }

    /**
     * 存储查询历史记录
     */
    private void saveSearchHistory() {
        OftenLineModel oftenLineModel = new OftenLineModel();
        oftenLineModel.setFromStation(departCity.getCityName());
        oftenLineModel.setToStation(arriveCity.getCityName());
        // Category 1 is the history list that refreshHistoryList and clearSearchHistory read and
        // clear.
        TrainDBUtil.getInstance().updateSearchHis(1, oftenLineModel);
        refreshHistoryList();
    }

    /**
     * 刷新查询纪录数据
     */
    private void refreshHistoryList() {
        // Before onCreateView the inflater is null and the call does nothing.
        if (inflater != null) {
            historyLayout.removeAllViews();
            searchHistory = TrainDBUtil.getInstance().getSearchHisList(1);
            // The list is shown only with more than one entry, and the entry at index 0 is never
            // drawn. For example, three stored entries give two rows plus the clear-all button;
            // one entry hides the whole section.
            if (searchHistory != null && searchHistory.size() > 1) {
                for (int i = 0; i < searchHistory.size(); i++) {
                    if (i == 0) continue;
                    View historyView = inflater.inflate(R.layout.list_item_flight_search_history, historyLayout, false);
                    TextView fromStationText = (TextView) historyView.findViewById(R.id.txtTrainFromStation);
                    TextView toStationText = (TextView) historyView.findViewById(R.id.txtTrainToStation);
                    OftenLineModel model = searchHistory.get(i);
                    String fromStation = searchHistory.get(i).getFromStation();
                    String toStation = searchHistory.get(i).getToStation();
                    fromStationText.setText(fromStation);
                    toStationText.setText(toStation);
                    historyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addUmentEventWatch("Fhome_query_history");
                            // Tapping a row reloads both cities by name and follows the same save,
                            // refresh and tab steps as a result from the station picker.
                            departCity = TrainDBUtil.getInstance().getFligtCityByName(fromStation);
                            arriveCity = TrainDBUtil.getInstance().getFligtCityByName(toStation);
                            saveLastSearch();
                            refreshCities(departCity, arriveCity);
                            selectTabByTrip();
                        }
                    });
                    historyView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // A long press asks for confirmation; only a confirmed choice deletes
                            // this row and rebuilds the list.
                            BaseBusinessUtil.selectDialog(getActivity(), new OnSelectDialogListener() {
                                @Override
                                public void onSelect(boolean isOK) {
                                    if (isOK) {
                                        TrainDBUtil.getInstance().deleteSearchHis(1, model);
                                        refreshHistoryList();
                                    }
                                }
                            }, "",
                                    "", "", "");
                            // Returning true consumes the long press so the normal click does not
                            // also fire.
                            return true;
                        }
                    });
                    historyLayout.addView(historyView);
                }
                //添加清除所有历史按钮
                View clearAllButton = inflater.inflate(R.layout.view_history_clearall, historyLayout, false);
                clearAllButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addUmentEventWatch("Fhome_history_clear");
                        clearSearchHistory();
                    }
                });
                historyLayout.addView(clearAllButton);
                historyLayout.setVisibility(View.VISIBLE);
            } else {
                historyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 清除搜索记录
     */
    private void clearSearchHistory() {
        // Deletes every entry in category 1 and rebuilds, which hides the section since no entries
        // remain.
        TrainDBUtil.getInstance().clearSearchHis(1);
        refreshHistoryList();
    }


    /**
     * 初始化功能项
     */
    private void initFunctions() {
        // The function grid is built from the configuration key flight_common_function.
        FunctionGridBuilder.populateFunctionGrid(functionsLayout, "flight_common_function");
    }

    /**
     * 加载推荐数据
     */
    private void loadRecommendations() {
        // Nothing is queried until both cities are known.
        if (departCity == null || arriveCity == null) {
            return;
        }
        // A domestic departure city is used as is; for an international departure the arrival
        // city's code is used if that city is domestic, and the fixed code SHA if both are
        // international.
        String deptCityCode = departCity.isGlobalCity() ? (arriveCity.isGlobalCity() ? "SHA" : arriveCity.getCityCode()) : departCity.getCityCode();

        presenter.queryRecommendRoutes(deptCityCode,
                DateUtil.formatDate(departCalendar, "yyyy-MM-dd"));
    }

    /**
     * 渲染推荐机票信息
     */
    @Override
    public void onRecommendRouteLoaded(FlightRecommendRoute recommendRoute) {
        // The context is null once the fragment is detached, in which case a late result is
        // dropped.
        Context context = getContext();
        if (context != null) {
            if (recommendGrid == null) {
                // The stub can be inflated only once, so later results reuse the grid and adapter
                // created here.
                View recommendView = ((ViewStub) rootView.findViewById(R.id.recommend_stub)).inflate();
                recommendGrid = recommendView.findViewById(R.id.recommend_list);
                recommendAdapter = new FlightItemAdapter(getContext());
                recommendAdapter.setData(recommendRoute.getRecommendList());
                recommendGrid.setAdapter(recommendAdapter);
                recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        presenter.openRecommendRoute((FlightRecommendItem) recommendAdapter.getItem(position));
                        addUmentEventWatch("home_flight_recommend_click");
                    }
                });
            } else {
                recommendAdapter.setData(recommendRoute.getRecommendList());
                recommendAdapter.notifyDataSetChanged();
            }
            // Called after every load; the preference check inside limits the guide to the first
            // time it is ever shown.
            showFirstEnterGuide(rootView);
        }
    }

    private void logHomePageTrace(FlightQueryModel queryModel) {
        if (queryModel != null) {
            try {
                // The trace payload is a map of plain values and nested maps, with one sequence
                // entry for the outbound leg.
                HashMap<String, Object> envMap = new HashMap<String, Object>();
                envMap.put("FlightClass", TextUtils.isEmpty("") ? "" : "");
                envMap.put("FlightWay", queryModel.getIsRoundTrip() ? "" : "");
                envMap.put("Class", TextUtils.isEmpty("") ? "" : "");
                HashMap<String, Object> fromMap = new HashMap<>(), toMap = new HashMap<>();
                fromMap.put("CityCode", queryModel.getDepartCityCode());
                fromMap.put("CityID", "");
                fromMap.put("CityName", queryModel.getFromStation());
                fromMap.put("AirPortCode", "");
                toMap.put("CityCode", queryModel.getArriveCityCode());
                toMap.put("CityID", "");
                toMap.put("CityName", queryModel.getToStation());
                toMap.put("AirPortCode", "");

                HashMap<String, Object> sequenceInfoMap = new HashMap<>();
                sequenceInfoMap.put("From", fromMap);
                sequenceInfoMap.put("", toMap);
                sequenceInfoMap.put("StartTime", queryModel.getDepartDate());
                sequenceInfoMap.put("EndTime", "");
                envMap.put("Sequence", new Object[]{sequenceInfoMap});
                envMap.put("TriggerType", "Action");
                envMap.put("Uid", CTLoginManager.getInstance().getUserID());
                envMap.put("DeviceToken", ZTSharePrefs.getInstance().getString("key_Ument_device_token"));
                logTrace("O_FLT_HomePage_Basic", envMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String zxGeneratePageId() {
        return "";
    }

    @Override
    protected String tyGeneratePageId() {
        return "";
    }

    private void showFirstEnterGuide(final View root) {
        // The flag defaults to true and is set false as soon as the guide appears, so the guide is
        // shown once per installation's preferences.
        if (SharedPreferencesHelper.getBoolean("isEnterFirstHomePage", true)) {
            final View view = root.findViewById(R.id.lay_first_enter_flight_home_page);
            view.setVisibility(View.VISIBLE);
            SharedPreferencesHelper.setBoolean("isEnterFirstHomePage", false);
            scrollView.setOnScrollChangeListener(new UIScrollViewInCludeViewPage.OnScrollChangeListener() {
                @Override
                public void onScrollChanged(UIScrollViewInCludeViewPage scrollView,
                                            int x, int y, int oldx, int oldy) {
                    int dy = y - oldy;
                    // Only a purely vertical downward scroll past 50 pixels dismisses the guide.
                    if (x == oldx && dy > 0 && y > 50) {
                        guideAnimator.cancel();
                        AppViewUtil.setVisibility(root, R.id.lay_first_enter_flight_home_page,
                                View.GONE);
                    }
                }
            });
            // The guide first slides from 200 to -40 pixels over two seconds, slowing down at the
            // end.
            guideAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view,
                    "translationY", 200, -40).setDuration(2000);
            guideAnimator.setInterpolator(new DecelerateInterpolator());
            // The listener is added just after start; the first run lasts two seconds, so its end
            // still reaches this listener.
            guideAnimator.start();
            guideAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
                }

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
                    // After the slide, a short bounce between -40 and -20 replaces the field, so
                    // onDestroy and the scroll handler cancel the animator currently running.
                    guideAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view,
                            "translationY", -40, -20).setDuration(600);
                    // A repeat count of 8 gives nine runs in all, and repeat mode 2 is reverse, so
                    // the view swings back and forth.
                    guideAnimator.setRepeatCount(8);
                    guideAnimator.setRepeatMode(2);
                    guideAnimator.start();
                }

                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {
                }
            });
        } else {
            AppViewUtil.setVisibility(root, R.id.lay_first_enter_flight_home_page, View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels whichever guide animation is running so it does not keep updating the view after
        // the fragment is destroyed.
        if (guideAnimator != null) {
            guideAnimator.cancel();
        }
        super.onDestroy();
    }
}
