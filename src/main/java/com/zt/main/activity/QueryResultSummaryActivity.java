/*
 * Shows a combined result screen for one trip, with train, transfer and flight pages in a
 * ViewPager under a sliding tab bar. onCreate restores a TrainQuery and a KeywordQuery, then asks
 * JsTrainApi for a KeywordQuerySummary. On success the summary picks the default tab, replaces
 * trainQuery's stations with the "train" result, and builds the three fragments from per-type
 * arguments. Changing the date or swapping stations edits the two shared queries and notifies
 * child fragments that implement OnTrafficQueryChanged; a new summary request is sent only while
 * no summary has loaded. Event-bus subscribers let other components switch tabs, open the
 * ticket-grab flows or show a tip.
 */
package com.zt.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.adapter.PagerFragmentAdapter;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.callback.OnTrafficQueryChanged;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.Station;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.train.SimpleItemModel;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.model.tranfer.TableTagModel;
import com.zt.base.uc.DateSwitchView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.StateLayout;
import com.zt.base.widget.slidingtab.SlidingItem;
import com.zt.base.widget.slidingtab.SlidingTabLayout;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.fragment.FlightQueryResultFragment;
import com.zt.flight.model.FlightLowestPriceQuery;
import com.zt.flight.recommend.TrainRecommendPresenter;
import com.zt.main.R;
import com.zt.main.fragment.QueryTransferFragment;
import com.zt.train.fragment.QueryResultFragment;
import com.zt.main.transfer2.TransferJsBridge;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train.ui.ItemPickerDialog;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.KeywordQuery;
import com.zt.train6.model.KeywordQuerySummary;
import com.zt.train6.model.Monitor;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subcriber;

/**
 * 快速查询页 - 查询结果页
 */
public class QueryResultSummaryActivity extends ZTBaseActivity implements SlidingTabLayout.OnTabSwitchListener {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ItemPickerDialog ticketMenuDialog;
    Animation slideInAnimation, slideOutAnimation;
    StateLayout stateLayout;
    DateSwitchView dateSwitchView;
    /**
     * Set true after a successful summary and false after an error. onDateChanged and
     * exchangeStations request a new summary only while this is false; once it is true, the
     * children are notified instead.
     */
    boolean queryLoaded;
    /**
     * 当前选中位置： 0 - 火车  1 - 中转 2 - 飞机
     */
    private int currentTab;
    /**
     * Shared query state. Its date is the date shown by the switcher, it is cloned as the template
     * for fragment arguments, and it is handed to the monitor and cloud-rob flows.
     */
    private TrainQuery trainQuery;
    private KeywordQuery keywordQuery;
    /**
     * Last successful summary, read later when building the flight lowest-price date query. It is
     * null before the first success, and then buildTrainQuery finds no result and the current
     * trainQuery is used instead.
     */
    private KeywordQuerySummary keywordQuerySummary;
    /**
     * Empty when it is handed to the adapter in initViews. bindFragments fills it after the
     * summary arrives and then asks the adapter to refresh.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Id of the pending getSearchStation call, where 0 means none has started. It is passed to
     * breakCallback before a new request and in onDestroy.
     */
    private long requestId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_result_summary);
        // Saved state is used in preference to intent extras. Inside restoreState, scriptData
        // still takes precedence over either bundle.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            restoreState(getIntent().getExtras());
        }
        // restoreState must run first, because initDateSwitchView reads trainQuery's date and
        // updateTitle reads keywordQuery's names, so both queries must be non-null by now.
        initViews();
        initDateSwitchView();

        // loadTableTags and requestSummary both start asynchronous loads from the same
        // keywordQuery.
        updateTitle();
        loadTableTags();
        requestSummary(keywordQuery);
        setStatusBarColor(ThemeUtil.getAttrsColor(context, R.attr.ty_night_blue_zx_blue),0);
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.common_push_down_in);
        slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.common_push_up_out);
        // fillAfter keeps each view at the final frame of its animation once the animation ends.
        slideOutAnimation.setFillAfter(true);
        slideInAnimation.setFillAfter(true);
    }

    @Override
    public void onResume() {
        // The "create_order_source" preference is cleared before super.onResume on every resume of
        // this screen.
        SharedPreferencesHelper.setString("create_order_source", "");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // A requestId of 0 means no summary request was ever started, so there is nothing to
        // break.
        if (requestId != 0) {
            JsTrainApi.getInstance().breakCallback(requestId);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the two queries are saved. The summary is requested again in onCreate, and
        // bindFragments reuses any fragments the FragmentManager restores.
        outState.putSerializable("trainQuery", trainQuery);
        outState.putSerializable("keywordQuery", keywordQuery);
    }

    private void restoreState(Bundle savedInstanceState) {
        // Each query is read from scriptData first, if scriptData has content.
        if (scriptData != null && scriptData.length() > 0) {
            trainQuery = JsonTools.getBean((scriptData.optJSONObject("tq") == null ? "" : scriptData.optJSONObject("tq").toString()), TrainQuery.class);
            keywordQuery = JsonTools.getBean((scriptData.optJSONObject("keywordQuery") == null ? "" : scriptData.optJSONObject("keywordQuery").toString()), KeywordQuery.class);
        }

        // A query that scriptData did not supply is read from the bundle under the same keys that
        // onSaveInstanceState writes, so the bundle must be non-null in that case.
        if (trainQuery == null) {
            trainQuery = (TrainQuery) savedInstanceState.getSerializable("trainQuery");
        }
        if (keywordQuery == null) {
            keywordQuery = (KeywordQuery) savedInstanceState.getSerializable("keywordQuery");
        }
    }

    private void initViews() {
        // This activity handles clicks on the title-right button, back and exchange, and on the
        // error view (see onClick).
        AppViewUtil.setClickListener(this, R.id.flay_view_right_title, this);
        AppViewUtil.setClickListener(this, R.id.flayBackLayout, this);
        AppViewUtil.setClickListener(this, R.id.layExchange, this);

        stateLayout = findViewById(R.id.summary_state_layout);
        stateLayout.getErrorView().setOnClickListener(this);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setIndicatorColor(ThemeUtil.getAttrsColor(this, R.attr.main_color));
        tabLayout.setOnTabSwitchListener(this);
        // These are default labels. loadTableTags replaces them when the server returns exactly
        // three tags.
        List<SlidingItem> items = new ArrayList<>();
        items.add(new SlidingItem("火车", "", ""));
        items.add(new SlidingItem("中转", "", ""));
        items.add(new SlidingItem("机票", "", ""));
        tabLayout.setSlidingItems(items);

        viewPager = findViewById(R.id.contentViewPager);
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 with three pages keeps every page's fragment alive once it is built.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // currentTab is still 0 here, so the train page is selected until bindFragments applies
        // the summary's default.
        viewPager.setCurrentItem(currentTab);
    }

    /**
     * 日期切换控件
     */
    private void initDateSwitchView() {
        Calendar mStartDate = DateUtil.getCurrentCalendar(), mEndDate;
        // The calendar is cloned so that rounding it does not change the instance returned by
        // getCurrentCalendar.
        mStartDate = (Calendar) mStartDate.clone();
        mStartDate.setTime(DateUtil.roundDate(mStartDate.getTime()));
        mEndDate = (Calendar) mStartDate.clone();

        String trainPeriod = BaseBusinessUtil.getTrainPeriod();
        // trainPeriod is comma-separated, and fields 1 and 2 are read as train and transfer day
        // counts, so it needs at least three fields.
        int trainPeriodDay = Integer.parseInt(trainPeriod.split(",")[1]);
        int transferPeriodDay = Integer.parseInt(trainPeriod.split(",")[2]);
        int maxFlightPeriod = ZTConfig.getInt("flight_period", 90);
        // The selectable range covers the longest of the three periods. For example, flight 90,
        // train 30 and transfer 15 give maxPeriod 90, so the end date is start plus 89 days, which
        // is 90 days counting today.
        int maxPeriod = Math.max(maxFlightPeriod, Math.max(trainPeriodDay, transferPeriodDay));
        mEndDate.add(Calendar.DATE, maxPeriod - 1);
        dateSwitchView = findViewById(R.id.summary_date_switch_view);
        dateSwitchView.setShowStyle(DateSwitchView.TRAIN_QUERY_RESULT_STYLE);
        dateSwitchView.setOnDateClickListener(dateSwitchListener);
        // The initial selection is parsed from trainQuery's date, stored as yyyy-MM-dd.
        Calendar mCalendar = DateUtil.strToCalendar(trainQuery.getDate(), "yyyy-MM-dd");
        dateSwitchView.setData(mStartDate, mEndDate, mCalendar);
        dateSwitchView.setOnPopUpDateClickListener(new DateSwitchView.OnMidBtnClickListener() {
            @Override
            public void onPopUpChooseDateClick() {
                onPopUpChooseDate();
            }
        });
    }

    void updateTitle() {
        View titleView = findViewById(R.id.summary_title);
        TextView departView = titleView.findViewById(R.id.txtFromStation);
        TextView arriveView = titleView.findViewById(R.id.txtToStation);
        String depart = keywordQuery.getDepartureName();
        String arrive = keywordQuery.getArrivalName();
        // The two names are measured together. For example, lengths 3 and 4 give 7, so both views
        // use 18sp; lengths 3 and 3 give 6, so both use 20sp.
        int strLength = StringUtil.strLength(depart) + StringUtil.strLength(arrive);
        if (strLength >= 7) {
            departView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            arriveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            departView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            arriveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        departView.setText(depart);
        arriveView.setText(arrive);
    }

    void applySummary(KeywordQuerySummary summary) {
        // The tab is chosen even when summary is null, and a null summary gives tab 0.
        currentTab = getDefaultTabIndex(summary);
        if (summary != null) {
            // trainQuery takes the "train" result's stations and keeps its date and other fields
            // from the clone. If there is no train result, trainQuery is left unchanged.
            TrainQuery train = buildTrainQuery(summary, "train");
            if (train != null) {
                trainQuery = train;
            }
        }
    }

    void bindFragments(KeywordQuerySummary summary) {
        FragmentManager fm = getSupportFragmentManager();
        // If the FragmentManager already holds fragments, for example after the activity is
        // recreated, they are reused as they are. In that case no fragment gets arguments from
        // this summary.
        List<Fragment> list = fm.getFragments();
        if (!PubFun.isEmpty(list)) {
            fragments.clear();
            fragments.addAll(list);
        } else {
            // The order is train, transfer, flight, matching tab indices 0, 1 and 2.
            fragments.add(QueryResultFragment.newInstance(buildTrainArgs(summary), false));
            fragments.add(QueryTransferFragment.newInstance(buildTransferArgs(summary)));
            FlightQueryResultFragment flightQueryResultFragment = FlightQueryResultFragment.newInstance(buildFlightArgs(summary));
            // The recommend presenter receives its own FlightQueryModel, built from the same
            // summary as the fragment's arguments.
            TrainRecommendPresenter recommendPresenter = new TrainRecommendPresenter(flightQueryResultFragment);
            recommendPresenter.buildTrainQuery(buildFlightQueryModel(summary));
            flightQueryResultFragment.setRecommendPresenter(recommendPresenter);
            fragments.add(flightQueryResultFragment);
        }
        // The pager is refreshed before the jump, so the default tab chosen in applySummary exists
        // when it is selected.
        viewPager.getAdapter().notifyDataSetChanged();
        setCurrentTab(currentTab);
    }

    /**
     * 根据不同的查询条件请求不同的查询结果
     */
    private void requestSummary(KeywordQuery keywordQuery) {
        stateLayout.showLoadingView();
        // Any earlier pending request is broken off before its id is overwritten.
        if (requestId != 0) {
            JsTrainApi.getInstance().breakCallback(requestId);
        }
        requestId = JsTrainApi.getInstance().getSearchStation(keywordQuery, new ZTCallbackBase<KeywordQuerySummary>() {
            @Override
            public void onSuccess(KeywordQuerySummary summary) {
                // On success the steps run in this order: store the summary, update trainQuery and
                // the tab, build the fragments, show the content, and only then mark the query as
                // loaded.
                keywordQuerySummary = summary;
                applySummary(summary);
                bindFragments(summary);
                stateLayout.showContentView();
                queryLoaded = true;
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                // The error view's click goes to onClick, which retries for R.id.state_error.
                stateLayout.showErrorView();
                queryLoaded = false;
            }
        });
    }

    /**
     * 从网络加载标题，主要加载中转出行标签
     */
    private void loadTableTags() {
        // This load is not tracked by requestId. It runs on create and again after every date
        // change.
        TransferJsBridge.getInstance().queryTransferTabTags(keywordQuery, new ZTCallbackBase<ApiReturnValue<List<TableTagModel>>>() {
            @Override
            public void onSuccess(ApiReturnValue<List<TableTagModel>> value) {
                super.onSuccess(value);
                List<TableTagModel> tags = value.getReturnValue();
                // Labels are replaced only when exactly three tags arrive, one per page. Any other
                // count keeps the current labels.
                if (tags != null && tags.size() == 3) {
                    List<SlidingItem> items = new ArrayList<>();
                    for (TableTagModel tag : tags) {
                        items.add(new SlidingItem(tag.getName(), tag.getSuperscript(), ""));
                    }
                    tabLayout.setSlidingItems(items);
                }
            }

            // On error the current tab labels are simply kept.
            @Override
            public void onError(TZError error) {
            }
        });
    }

    /**
     * Each fragment gets a query plus its own KeywordQuery. The KeywordQuery is null when the
     * summary has no result of that type.
     */
    private Bundle buildTrainArgs(KeywordQuerySummary summary) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainQuery", buildTrainQueryArg(summary));
        KeywordQuery train = findQueryByType(summary, "train");
        bundle.putSerializable("keywordQuery", train);
        return bundle;
    }

    private Bundle buildTransferArgs(KeywordQuerySummary summary) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainQuery", buildTransferQueryArg(summary));
        KeywordQuery transfer = findQueryByType(summary, "transfer");
        bundle.putSerializable("keywordQuery", transfer);
        return bundle;
    }

    private Bundle buildFlightArgs(KeywordQuerySummary summary) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("flightQueryModel", buildFlightQueryModel(summary));
        KeywordQuery flight = findQueryByType(summary, "plane");
        bundle.putSerializable("keywordQuery", flight);
        return bundle;
    }

    /**
     * The type is matched ignoring case, and the first match wins. The result is null for a null
     * summary or when nothing matches. A non-null summary must have non-null results.
     */
    private KeywordQuery findQueryByType(KeywordQuerySummary summary, String queryType) {
        if (summary != null) {
            for (KeywordQuery query : summary.getResults()) {
                if (queryType.equalsIgnoreCase(query.getType())) {
                    return query;
                }
            }
        }
        return null;
    }

    /**
     * The current trainQuery is cloned, so its date and other settings carry over, and from/to are
     * replaced with the matched result's codes and names. The method returns null when the summary
     * has no result of that type, and callers then fall back.
     */
    private TrainQuery buildTrainQuery(KeywordQuerySummary summary, String queryTy) {
        KeywordQuery trainKeywordQuery = findQueryByType(summary, queryTy);
        TrainQuery trainQuery = null;
        if (trainKeywordQuery != null) {
            trainQuery = this.trainQuery.clone();
            Station from = new Station();
            from.setCode(trainKeywordQuery.getDepartureCode());
            from.setName(trainKeywordQuery.getDepartureName());
            Station to = new Station();
            to.setCode(trainKeywordQuery.getArrivalCode());
            to.setName(trainKeywordQuery.getArrivalName());
            trainQuery.setFrom(from);
            trainQuery.setTo(to);
        }
        return trainQuery;
    }

    /**
     * Falls back to a clone of the current trainQuery when the summary has no train result.
     */
    private TrainQuery buildTrainQueryArg(KeywordQuerySummary summary) {
        TrainQuery trainQuery = buildTrainQuery(summary, "train");
        if (trainQuery == null) {
            trainQuery = this.trainQuery.clone();
        }
        return trainQuery;
    }

    private TrainQuery buildTransferQueryArg(KeywordQuerySummary summary) {
        TrainQuery trainQuery = buildTrainQuery(summary, "transfer");
        if (trainQuery == null) {
            trainQuery = this.trainQuery.clone();
        }
        return trainQuery;
    }

    private FlightQueryModel buildFlightQueryModel(KeywordQuerySummary summary) {
        // With no "plane" result, the current trainQuery is only read here, never modified.
        TrainQuery flightQuery = buildTrainQuery(summary, "plane");
        if (flightQuery == null) {
            flightQuery = this.trainQuery;
        }
        FlightQueryModel queryModel = new FlightQueryModel();
        queryModel.setFromStation(flightQuery.getFrom().getName());
        queryModel.setDepartCityCode(flightQuery.getFrom().getCode());
        queryModel.setToStation(flightQuery.getTo().getName());
        queryModel.setArriveCityCode(flightQuery.getTo().getCode());
        // If either city code is empty, the station names are passed as well as the city fields.
        if (TextUtils.isEmpty(flightQuery.getFrom().getCode()) || TextUtils.isEmpty(flightQuery.getTo().getCode())) {
            //缺少城市代码时，同时传递站名
            queryModel.setDepartStationName(flightQuery.getFrom().getName());
            queryModel.setArriveStationName(flightQuery.getTo().getName());
        }
        queryModel.setDepartDate(flightQuery.getDate());
        // The flight query is always one-way, with no return date.
        queryModel.setRoundTrip(false);
        queryModel.setNextDepartDate(null);
        return queryModel;
    }

    /**
     * Only the two city codes are filled in. The method is called with keywordQuerySummary, which
     * may still be null, and then it uses trainQuery's stations.
     */
    private FlightLowestPriceQuery buildFlightLowestPriceQuery(KeywordQuerySummary summary) {
        TrainQuery flightQuery = buildTrainQuery(summary, "plane");
        if (flightQuery == null) {
            flightQuery = this.trainQuery;
        }
        FlightLowestPriceQuery queryModel = new FlightLowestPriceQuery();
        queryModel.setDepartCityCode(flightQuery.getFrom().getCode());
        queryModel.setArriveCityCode(flightQuery.getTo().getCode());
        return queryModel;
    }

    /**
     * 根据提供的默认类型，返回对应tab选择的ID
     */
    private int getDefaultTabIndex(KeywordQuerySummary summary) {
        // A null summary, or a type other than the three known ones, selects tab 0. Case is
        // ignored, so "PLANE" gives 2.
        int position = 0;
        if (summary != null) {
            String defaultType = summary.getDefaultType();
            if ("train".equalsIgnoreCase(defaultType)) {
                position = 0;
            } else if ("transfer".equalsIgnoreCase(defaultType)) {
                position = 1;
            } else if ("plane".equalsIgnoreCase(defaultType)) {
                position = 2;
            }
        }
        return position;
    }

    void onDateChanged(Calendar currentDate) {
        // The new date is written to trainQuery as yyyy-MM-dd and then copied to keywordQuery,
        // which keeps the two queries in step.
        trainQuery.setDate(DateUtil.DateToStr(currentDate.getTime(), "yyyy-MM-dd"));
        dateSwitchView.onCurrentCalendarChanged(currentDate);
        keywordQuery.setDepartureDate(trainQuery.getDate());
        // A new summary is requested only while none has loaded. When one has loaded, the
        // fragments pick up the date through the notification below.
        if (!queryLoaded) {
            requestSummary(keywordQuery);
        }
        notifyTrafficQueryChanged();
        // The tab tags are fetched again, using keywordQuery with its new date.
        loadTableTags();
    }

    /**
     * 交换出发地和目的地
     */
    public void exchangeStations() {
        // When trainQuery.isResign() is true, nothing is swapped and nobody is notified.
        if (!trainQuery.isResign()) {
            Station to = trainQuery.getTo();
            trainQuery.setTo(trainQuery.getFrom());
            trainQuery.setFrom(to);

            // keywordQuery is swapped as well, so the two queries stay consistent. onClick
            // refreshes the title after this call.
            keywordQuery.exchangeStation();
            if (!queryLoaded) {
                requestSummary(keywordQuery);
            }

            notifyStationExchanged();
        }
    }

    /**
     * 通知子Fragment日期已改变
     */
    void notifyTrafficQueryChanged() {
        // This walks the FragmentManager's fragments rather than the local list. Only fragments
        // implementing OnTrafficQueryChanged receive the new date string.
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragmentList = fm.getFragments();
        if (!PubFun.isEmpty(fragmentList)) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof OnTrafficQueryChanged) {
                    ((OnTrafficQueryChanged) fragment).onTrafficQueryChanged(trainQuery.getDate());
                }
            }
        }
    }

    /**
     * 通知子Fragment出发地、目的地已交换
     */
    void notifyStationExchanged() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragmentList = fm.getFragments();
        if (!PubFun.isEmpty(fragmentList)) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof OnTrafficQueryChanged) {
                    ((OnTrafficQueryChanged) fragment).onStationExchanged();
                }
            }
        }
    }

    void onPopUpChooseDate() {
        // getSelectedPageType maps tabs 0 and 1 to 0, so both use the common date picker.
        if (getSelectedPageType() == 0 || getSelectedPageType() == 1) {
            BaseActivityHelper.SwitchDatePickActivity(this, trainQuery.getDate());
        } else if (getSelectedPageType() == 2) {
            // Request code DATE_PICK is handled in onActivityResult, where the chosen date is applied.
            FlightNavigator.openLowestPriceDatePick(this, trainQuery.getDate(),
                    buildFlightLowestPriceQuery(keywordQuerySummary), BaseActivityHelper.DATE_PICK);
        }
    }

    private int getSelectedPageType() {
        // Only tab 2 maps to 2; every other tab maps to 0. For example, currentTab 1 gives 0.
        int tabPageType = 0;
        switch (currentTab) {
            case 2:
                tabPageType = 2;
                break;
        }
        return tabPageType;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int resId = v.getId();
        // The stations are swapped first, so updateTitle reads the names after the swap.
        if (resId == R.id.layExchange) {
            exchangeStations();
            updateTitle();
        } else if (resId == R.id.flayBackLayout) {
            finish();
        } else if (resId == R.id.flay_view_right_title) {
            // The A/B flag chooses between going straight to the monitor or login, and the
            // ticket-grab menu.
            if (isXVersionB()) {
                openMonitorOrLogin();
            } else {
                showRobTicketDialog();
            }
        } else if (resId == R.id.state_error) {
            requestSummary(keywordQuery);
        } else if (resId == R.id.train_fast_pass_tip) {
            hideFastPassTip();
        }
    }

    boolean isXVersionB() {
        // Compared ignoring case, so "b" also counts as version B.
        return "B".equalsIgnoreCase(ZTABHelper.getXVersion());
    }

    void openMonitorOrLogin() {
        // A logged-in user goes straight to the monitor input; otherwise login is opened and the
        // result is handled under LOGIN_TY_REQUEST_CODE.
        if (CTLoginManager.getInstance().getUserInfoModel() != null) {
            Monitor monitor = new Monitor();
            monitor.setTq(trainQuery);
            openMonitor(monitor);
        } else {
            BaseActivityHelper.switchToLoginTyActivity(QueryResultSummaryActivity.this, null, BaseActivityHelper.LOGIN_TY_REQUEST_CODE);
        }
    }

    private void showRobTicketDialog() {
        // The dialog is created lazily once and reused, and its listener is attached only at
        // creation.
        if (ticketMenuDialog == null) {
            ticketMenuDialog = new ItemPickerDialog(this, "robticket_infos2");
            ticketMenuDialog.setItemClickListener(new RobMenuListener());
        }
        ticketMenuDialog.show();
    }

    private class RobMenuListener implements ItemPickerDialog.OnItemClickListener {

        @Override
        public void onItemClick(View sender, SimpleItemModel item) {
            // The dialog is dismissed first. An item with neither action does nothing else.
            ticketMenuDialog.dismiss();
            if (item.isMonitorAction()) {
                addUmentEventWatch("QP_add_jiankong");
                Monitor monitor = new Monitor();
                monitor.setTq(trainQuery);
                openMonitor(monitor);
            } else if (item.isCloudRobAction()) {
                addUmentEventWatch("QP_add_jianlou");
                openCloudRob();
            }
        }

    }

    @Override
    public void onTabClicked(int position, SlidingItem item) {
        // Changing the page triggers onPageSelected, which updates currentTab and the tab
        // indicator.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == BaseActivityHelper.DATE_PICK) {
                // The intent must be non-null and carry a Date under "currentDate". The date is
                // rounded before it is applied through onDateChanged.
                Date currentDate = (Date) data.getSerializableExtra("currentDate");
                currentDate = DateUtil.roundDate(currentDate);
                Calendar current = Calendar.getInstance();
                current.setTime(currentDate);
                onDateChanged(current);
            } else if(requestCode == BaseActivityHelper.LOGIN_TY_REQUEST_CODE) {
                // After login (request LOGIN_TY_REQUEST_CODE) the monitor is opened again only in X version B, the
                // only branch that starts this login.
                if( isXVersionB() ){
                    openMonitorOrLogin();
                }
            }
        }
    }

    @Subcriber(tag = "TRANSFER_SET_CURRENT_FRAGMENT")
    protected void setCurrentTab(int tabIndex) {
        // Scrolls smoothly. The index comes from an event-bus post or from bindFragments.
        viewPager.setCurrentItem(tabIndex, true);
    }

    @Subcriber(tag = "TRANSFER_SET_CURRENT_FRAGMENT_FROM_JS")
    protected void onFragmentSwitchFromJs(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                // optInt returns 0 when the key is missing, so a missing index selects the train
                // tab. For example, {"data":{"index":1}} selects the transfer tab.
                int index = data.optInt("index");
                setCurrentTab(index);
            }
        }
    }

    @Subcriber(tag = "QUERY_RESULT_ACTIVITY_SHOW_ROB")
    protected void onShowRobTicket(int position) {
        // Takes the same branch as the title-right click. The position argument is not used.
        if (isXVersionB()) {
            openMonitorOrLogin();
        } else {
            showRobTicketDialog();
        }
    }

    /**
     * Preference key for the tip. The default of true means the tip is shown until the user
     * dismisses it.
     */
    public static final String FAST_PASS_TIP_KEY = "list_fast_pass_tip";

    @Subcriber(tag = "SHOW_FAST_PASS_TIP")
    protected void onShowFastPassTip(int position) {
        showFastPassTip();
    }

    private void showFastPassTip() {

        // The tip is shown only while the preference is true. Its click goes to onClick, which
        // hides it and stores false.
        if (ZTSharePrefs.getInstance().getBoolean(FAST_PASS_TIP_KEY, true)) {
            View tXTip = findViewById(R.id.train_fast_pass_tip);
            tXTip.setVisibility(View.VISIBLE);
            tXTip.setBackgroundResource(R.drawable.icon_fast_pass_tip);
            tXTip.setOnClickListener(this);
        }
    }

    private void hideFastPassTip() {
        // Storing false first means later SHOW_FAST_PASS_TIP events no longer show the tip.
        ZTSharePrefs.getInstance().commitData(FAST_PASS_TIP_KEY, false);
        findViewById(R.id.train_fast_pass_tip).setVisibility(View.GONE);
    }

    private void openMonitor(Monitor monitor) {
        TrainNavigator.openMonitorInputWithDetail(this, monitor, false);
    }

    private void openCloudRob() {
        // On first use the guide flag is cleared before opening the guide screen. After that, the
        // cloud-rob input opens directly with no train or seat.
        boolean isJianLouGuideFrist = SharedPreferencesHelper.getBoolean("isJLGuideFrist", true);
        if (isJianLouGuideFrist) {
            SharedPreferencesHelper.setBoolean("isJLGuideFrist", false);
            TrainNavigator.openJianLouGuideWithTransfer(this, trainQuery, null, null, null,
                    4117, false);
        } else {
            TrainNavigator.openCloudRobInput((Context) this, trainQuery, (Train) null, (Seat) null, false);
        }
    }

    /**
     * Both the previous and next buttons log their event and then go through onDateChanged.
     */
    final DateSwitchView.OnSideBtnClickListener dateSwitchListener = new DateSwitchView.OnSideBtnClickListener() {
        @Override
        public void onPreviousDateClickListener(Calendar currentDate) {
            addUmentEventWatch("TL_select_pre");
            onDateChanged(currentDate);
        }

        @Override
        public void onNextDateClickListener(Calendar nextDate) {
            addUmentEventWatch("TL_select_next");
            onDateChanged(nextDate);
        }
    };

    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The tab indicator follows the swipe offset while the user drags.
            tabLayout.onSliding(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // currentTab is kept in step here. getSelectedPageType and bindFragments read it.
            currentTab = position;
            tabLayout.onSelected(position);
            switch (position) {
                case 0:
                    addUmentEventWatch("DJT_zhida");
                    break;
                case 1:
                    addUmentEventWatch("Summary_transfer");
                    addUmentEventWatch("DJT_ZZ");
                    break;
                case 2:
                    addUmentEventWatch("Summary_flight_list");
                    addUmentEventWatch("DJT_jipiao");
                    break;
            }
        }
    };

    /**
     * Returns the live shared object, so changes made by the caller change this activity's query.
     */
    public TrainQuery getTrainQuery() {
        return trainQuery;
    }

    /**
     * Replaces the query without refreshing the title, the date switcher or the fragments.
     */
    public void setTrainQuery(TrainQuery trainQuery) {
        this.trainQuery = trainQuery;
    }

}
