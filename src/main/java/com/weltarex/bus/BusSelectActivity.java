/*
 * Shows the bus search results for one route and date, with station, departure-time and shift-type
 * filters, and falls back to other content when nothing is found. A search runs in onLoadData. A
 * non-empty result goes to a worker HandlerThread, which splits and sorts the buses and then posts
 * messages to the main-thread handler to fill the list adapter. An empty result falls through to
 * upper/lower-city pairs, then to transfer trips, then to other-transport links. Filter choices
 * stay in the popup adapters until confirmed, when they are cloned into the activity's sets and
 * applied again on the worker thread.
 */
package com.weltarex.bus;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltarex.bus.api2.BusCouponApi;
import com.weltarex.bus.api2.BusListApi;
import com.weltarex.bus.api2.BusOrderApi;
import com.weltarex.bus.adapter.BusListAdapter;
import com.weltarex.bus.adapter.BusTypeFilterAdapter;
import com.weltarex.bus.adapter.BusUnionTripAdapter;
import com.weltarex.bus.adapter.BusUnionTripAdapter2;
import com.weltarex.bus.adapter.UpperLowerCityAdapter;
import com.weltarex.bus.adapter.StationFilterAdapter;
import com.weltarex.bus.adapter.TimeFilterAdapter;
import com.weltarex.bus.helper.BusModelComparator;
import com.weltarex.bus.helper.CommonUtil;
import com.weltarex.bus.helper.WebUrls;
import com.weltarex.bus.model.BusListModel;
import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.model.BusUnionConnectCityModel;
import com.weltarex.bus.model.BusUnionTrip;
import com.weltarex.bus.model.BusUnionTripModel;
import com.weltarex.bus.model.CheckBookModel;
import com.weltarex.bus.model.CouponTipModel;
import com.weltarex.bus.model.NoticeModel;
import com.weltarex.bus.model.RecommendTrainModel;
import com.weltarex.bus.model.SendCouponResultModel;
import com.weltarex.bus.model.UpperLowerCityModel;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.BaseActivity;
import com.zt.base.BusObjectHelp;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.WebDataModel;
import com.zt.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.base.uc.DateSwitchView;
import com.zt.base.uc.ExpandableLayoutItem;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.SwitchButton;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subcriber;

/**
 * The activity is the click listener for the filter bars, popup buttons, header rows and transport
 * links, all dispatched by view id in onClick. It is also the load-data listener of the refresh
 * list, so onLoadData is where every bus search starts.
 */
public class BusSelectActivity extends BaseActivity implements View.OnClickListener, IOnLoadDataListener {
    // 通用标题
    private UITitleBarView titleBar;
    /* 日期组件 */
    private DateSwitchView dateSwitchView;
    // 出发日期
    protected Calendar travelDate;
    // 出发地
    private String fromCity;
    // 目的地
    private String toCity;

    /**
     * Localized labels for bus, train and flight, read in onCreate. showUnionTrips compares trip
     * line types against them, and showUnionConnectCities joins them into one mode label.
     */
    private String busText;
    private String trainText;
    private String flightText;

    // 出发车站
    private String fromStation;
    // 是否是往返
    private boolean returnTicket;
    /**
     * Written by filterUpperLowerCities on the worker thread and handed to the grid adapter by the
     * main handler when MSG_FILTER_UPPER_LOWER arrives.
     */
    private ArrayList<UpperLowerCityModel> filteredUpperLowerCities = new ArrayList<UpperLowerCityModel>();
    /**
     * loadUpperLowerCities clears and refills this same list object in place, and the grid adapter
     * is built on it once. Later loads therefore only need notifyDataSetChanged.
     */
    private ArrayList<UpperLowerCityModel> upperLowerCities = new ArrayList<UpperLowerCityModel>();
    private ArrayList<BusUnionTrip> unionTrips = new ArrayList<BusUnionTrip>();
    private ArrayList<BusUnionConnectCityModel> unionConnectCities = new ArrayList<BusUnionConnectCityModel>();
    protected ArrayList<String> fromCityNames = new ArrayList<String>();
    protected ArrayList<String> toCityNames = new ArrayList<String>();

    // 来自火车列表
    private boolean fromTrainList;
    /**
     * 强制查询
     */
    private boolean forceSearch;
    // 是否强制A地查汽车票
    private int forcedASearchType;
    // 是否强制D地查汽车票
    private int forcedDSearchType;
    /**
     * Set when a bus that needs login is booked while logged out. onActivityResult checks it when
     * login returns and clears it, so the deferred booking resumes only once.
     */
    private boolean pendingLogin;

    /**
     * 余票提醒
     */
    private TextView reminderText;
    // 背景布局
    private View scrollLayout;
    /**
     * The refresh list for bus results. It takes the recommendation header and its footer view is
     * set to the activity as load listener in initListeners.
     */
    private UIListRefreshView refreshView;
    private ListView unionListView;
    protected ListView stationListView;
    protected ListView upperLowerListView;

    // region 时间-车站-车次类型
    // 筛选车站布局
    private FrameLayout filtrateStationLayout;
    // 车票类型布局
    private FrameLayout sortByTypeLayout;
    // 筛选时间段布局
    private FrameLayout filtrateTimePartLayout;
    // 筛选时间段的点
    private View timePartPointView;
    // 筛选车站的点
    private View stationPointView;
    // 车票类型的点
    private View typePointView;
    // 夹在筛选车站布局和车次列表之间的线条
    private View lineView;
    // 筛选车站的弹出试图
    protected UIBottomPopupView bottomPopup;
    // 统一save定义为弹出窗中确认时的车次状态
    private HashSet<String> selectedStations = new HashSet<String>();
    /**
     * Each filter adapter holds the selection still being edited in a popup. The applied selection
     * lives in the matching activity set and is copied across only when Confirm is pressed.
     */
    protected StationFilterAdapter fromCityFilterAdapter;
    protected StationFilterAdapter toCityFilterAdapter;
    protected StationFilterAdapter stationFilterAdapter;
    protected LinearLayout bottomBar;
    /**
     * True from the start of onLoadData until its result callback runs, so it means a search is in
     * progress. The filter bars, map button and date switcher do nothing while it is true.
     */
    private boolean dataReady = true;
    // 车站筛选列表
    protected ArrayList<String> stationNames = new ArrayList<String>();
    /**
     * Buses with both coordinates, at least one per departure station, rebuilt by the worker. The
     * title bar's right button passes it to the station map.
     */
    private ArrayList<BusModel> stationBuses = new ArrayList<BusModel>();
    protected BusListAdapter busListAdapter;
    // 时间端筛选列表
    protected TimeFilterAdapter timePartAdapter;
    /**
     * Applied departure-time filter. An empty set or the unlimited entry lets every bus through.
     */
    private HashSet<String> selectedTimePartsSet = new HashSet<String>();
    // 车次类型筛选表
    protected BusTypeFilterAdapter shiftTypeAdapter;
    private HashSet<Constants.BUS_SHIFT_TYPE> selectedShiftTypes = new HashSet<Constants.BUS_SHIFT_TYPE>();
    /**
     * 获取到的车次数据
     */
    private ArrayList<BusModel> busModels;

    /**
     * 列表说明提示
     */
    private LinearLayout explainLayout;
    /**
     * 推荐车次
     */
    private View recommendView;
    private RelativeLayout trainRecommendLayout;
    private RecommendTrainModel recommendTrain;
    private TextView recommendTitleText, recommendPriceText, recommendSubTitleText;
    private LinearLayout noticeLayout;
    private IcoView noticeIcon;
    private TextView noticeText;
    private NoticeModel notice;
    /**
     * Shift buses other than the featured one, sorted. They may get the transfer placeholder when
     * there are no regular buses. Written on the worker thread and read by the MSG_FILTER_BUS and
     * MSG_LOAD_BUS_DATA handlers.
     */
    private ArrayList<BusModel> shiftBuses;
    /**
     * The first bus with shift_type 1 and a non-zero ticket style. It is shown as the adapter's
     * header model, and it is null when no such bus exists.
     */
    private BusModel featuredBus;
    /**
     * All buses that are not shift buses with a ticket style. They are sorted, and usually the
     * transfer placeholder is inserted here.
     */
    private ArrayList<BusModel> regularBuses;
    /**
     * Header row shown only while featuredBus is non-null. Its question icon opens an info dialog.
     */
    private View shiftTypeHeader;

    // 主线程消息
    private final int MSG_OPEN_UNION_CITY = 1;
    private final int MSG_CLOSE_UNION_CITY = 2;
    private final int MSG_FILTER_STATION = 3;
    private final int MSG_FILTER_BUS = 4;
    private final int MSG_LOAD_BUS_DATA = 5;
    private final int MSG_FILTER_UPPER_LOWER = 6;
    // 工作线程消息
    private final int MSG_WORK_LOAD_STATIONS = 1;
    /**
     * The worker codes reuse the numbers 1 to 3 of the main-thread codes. This works only because
     * each set is sent to its own handler, workerHandler or mainHandler.
     */
    private final int MSG_WORK_FILTER_BUS = 2;
    private final int MSG_WORK_FILTER_UPPER_LOWER = 3;

    // 筛选
    private FrameLayout upperLowerLayout;
    private TextView upperLowerReminderText;
    private GridView upperLowerGrid;
    private FrameLayout fromCityLayout, toCityLayout;
    private View fromCityPointView, toCityPointView;
    private UIBottomPopupView upperLowerPopup;
    // 其他出行方式
    private LinearLayout otherTransportLayout;
    private LinearLayout callCarLayout, rentalLayout, charteredLayout;

    protected TextView stationTitleText;
    protected TextView upperLowerTitleText;
    private String utmSource;

    /**
     * 发送券API
     */
    private BusCouponApi couponApi = new BusCouponApi();
    private BusModelComparator busComparator;
    /**
     * Runs on handlerThread. It does the station extraction and filtering so that long bus lists
     * are not processed on the UI thread.
     */
    private WorkerHandler workerHandler;
    private HandlerThread handlerThread;
    /**
     * Callback-based handler on the main looper. Only it touches views and the list adapter for
     * data the worker prepared. onDestroy sets it to null, so every sender checks it for null
     * first.
     */
    private Handler mainHandler;
    private UpperLowerCityAdapter upperLowerAdapter;
    private BusListApi busApi;
    /**
     * The bus refetched by checkBookingStatus. It is kept so that order input can still open after
     * a login round trip.
     */
    private BusModel pendingBus;

    // 顶部切换按钮
    private TextView switchText;

    // 接驳方案搜索选项卡
    private ListView unionCityListView;
    private SwitchButton unionSwitch;
    private BusUnionTripAdapter unionCityAdapter;
    private BusUnionTripAdapter2 unionTripAdapter;
    protected LinearLayout bottomLayout;
    private LinearLayout noCurStationLayout;

    /**
     * Creates the two handlers that the search pipeline passes data through. The worker fills
     * shared fields such as stationNames, shiftBuses, featuredBus and regularBuses, and then sends
     * mainHandler a message code telling it which views to update from those fields.
     */
    private void initWorkerHandlers() {
        mainHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // 主线程
                if (null != msg) {
                    // The union-city open and close codes come from the union switch. The station,
                    // bus and load codes come from the worker. The upper/lower code comes from
                    // filterUpperLowerCities.
                    if (msg.what == MSG_OPEN_UNION_CITY) {
                        // 打开接驳城市
                        unionCityListView.setVisibility(View.VISIBLE);
                    } else if (msg.what == MSG_CLOSE_UNION_CITY) {
                        // 关闭接驳城市
                        unionCityListView.setVisibility(View.GONE);
                    } else if (msg.what == MSG_FILTER_STATION) {
                        // 站点筛选
                        if (msg.arg1 == 1) {
                            // arg1 is 1 when the worker found the requested departure station
                            // among the results. That station is then pre-selected in both the
                            // applied set and the adapter, and the unlimited option for it is
                            // removed. The red dot marks the station filter as active.
                            selectedStations.add(fromStation);
                            stationFilterAdapter.getSelectedStations().add(fromStation);
                            stationFilterAdapter.removeUnlimitedOption(fromStation);
                            stationPointView.setVisibility(View.VISIBLE);
                        } else {
                            stationPointView.setVisibility(View.GONE);
                        }

                        // A departure station was requested but no bus leaves from it. The banner
                        // in the second child of noCurStationLayout names it and says other
                        // stations are shown instead.
                        if (!StringUtil.emptyOrNull(fromStation) && msg.arg1 != 1) {
                            noCurStationLayout.setVisibility(View.VISIBLE);
                            TextView stationNameText = (TextView) noCurStationLayout.getChildAt(1);
                            stationNameText.setText("" + fromStation + "\u2019车次\n（为您推荐其他车站的车次）");
                        } else {
                            noCurStationLayout.setVisibility(View.GONE);
                        }
                    } else if (msg.what == MSG_FILTER_BUS) {
                        // The adapter is reset and filled with three groups from the worker's
                        // split: the featured header, the secondary regular buses and the primary
                        // shift buses. setSecondaryOnly(false) starts every new result in full
                        // view.
                        if (featuredBus != null) {
                            shiftTypeHeader.setVisibility(View.VISIBLE);
                        }
                        busListAdapter.clear();
                        busListAdapter.setSecondaryOnly(false);
                        busListAdapter.setHeaderModel(featuredBus);
                        busListAdapter.setSecondaryModels(regularBuses);
                        busListAdapter.setPrimaryModels(shiftBuses);
                        busListAdapter.notifyDataSetChanged();

                        if (featuredBus == null) {
                            shiftTypeHeader.setVisibility(View.GONE);
                        } else {
                            shiftTypeHeader.setVisibility(View.VISIBLE);
                        }

                        if (shiftBuses.size() > 0) {
                            switchText.setVisibility(View.VISIBLE);
                        } else {
                            switchText.setVisibility(View.GONE);
                        }

                        bottomBar.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);

                        stationFilterAdapter.clear();
                        // The station popup is rebuilt from the worker's stationNames. The second
                        // argument is true when arg1 is 1, which every current sender uses for
                        // refresh loads and for filter passes.
                        stationFilterAdapter.addAll(stationNames, msg.arg1 == 1);

                        // 如果站点的个数小于两个，禁止点击
                        if (stationNames.size() < 2) {
                            // stationNames always starts with the unlimited entry, so a size under
                            // 2 means no real station exists to pick. The station bar then ignores
                            // taps.
                            filtrateStationLayout.setClickable(false);
                        } else {
                            filtrateStationLayout.setClickable(true);
                        }
                    } else if (msg.what == MSG_LOAD_BUS_DATA) {
                        // The list handed to stopRefresh is chosen in order. It is busModels when
                        // regular buses exist, otherwise shiftBuses, otherwise a list holding only
                        // featuredBus or nothing. For example, with no regular buses, two shift
                        // buses and a featured one, shiftBuses is passed.
                        if (refreshView != null) {
                            if (regularBuses != null && !regularBuses.isEmpty()) {
                                refreshView.stopRefresh(busModels);
                            } else if (shiftBuses != null && !shiftBuses.isEmpty()) {
                                refreshView.stopRefresh(shiftBuses);
                            } else {
                                ArrayList temp = new ArrayList();
                                if (featuredBus != null) {
                                    temp.add(featuredBus);
                                }
                                refreshView.stopRefresh(temp);
                            }
                        }
                    } else if (msg.what == MSG_FILTER_UPPER_LOWER) {
                        // The worker only builds filteredUpperLowerCities. The grid adapter is
                        // updated here, on the main thread.
                        refreshUpperLowerCities(filteredUpperLowerCities);
                    }
                }
                // Returning false lets the Handler's own handleMessage run after this callback, as
                // the Callback contract specifies.
                return false;
            }
        });

        // The thread is started before its looper is read, because getLooper waits for a started
        // thread. It is interrupted in onDestroy.
        handlerThread = new HandlerThread("HandlerTask");
        handlerThread.start();
        workerHandler = new WorkerHandler(handlerThread.getLooper());
    }

    /**
     * Starts a new search through the refresh view and hides the train recommendation until
     * loadRecommendTrain decides again for the new result.
     */
    private void startRefreshData() {
        refreshView.startRefresh();
        if (trainRecommendLayout != null) {
            trainRecommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Handlers come first, and views come before the header and listeners,
        // which use refreshView, explainLayout and the filter layouts. The title bar is set up
        // before readIntentData, which sets its text. busApi must exist before loadNotice and
        // startRefreshData, and intent data must be read before the date switcher gets travelDate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_select);

        addUmentEventWatch("page_list");

        busText = getResources().getString(R.string.bus);
        trainText = getResources().getString(R.string.train);
        flightText = getResources().getString(R.string.flight);

        busComparator = new BusModelComparator();

        initWorkerHandlers();
        // 初始化title
        initTitleBar();

        // 初始化View
        initViews();

        initRecommendHeader();

        initListeners();

        // 读取intent数据
        readIntentData();

        // 接口数据请求
        busApi = new BusListApi();

        loadNotice();

        initDateSwitch();

        // Starts the first search. The filter popups are built right after, and each filter tap
        // returns early while dataReady is true, so no popup opens before a result arrives.
        startRefreshData();
        initStationPopup();
        initUpperLowerCityPopup();
    }

    /**
     * Adapters are created here rather than in initViews, and the bus adapter's item listener gets
     * the inner list view so an expanded row can be scrolled into place.
     */
    private void initListeners() {
        filtrateStationLayout.setOnClickListener(this);
        sortByTypeLayout.setOnClickListener(this);
        filtrateTimePartLayout.setOnClickListener(this);

        fromCityLayout.setOnClickListener(this);
        toCityLayout.setOnClickListener(this);

        // region 适配器
        busListAdapter = new BusListAdapter(this);
        timePartAdapter = new TimeFilterAdapter(this);
        shiftTypeAdapter = new BusTypeFilterAdapter(this);
        stationFilterAdapter = new StationFilterAdapter(this);
        fromCityFilterAdapter = new StationFilterAdapter(this);
        toCityFilterAdapter = new StationFilterAdapter(this);
        // endregion
        refreshView.setOnLoadDataListener(this);
        busListAdapter.setListener(new ResultClickListener(busListAdapter, refreshView.getRefreshListView()));
        refreshView.setAdapter(busListAdapter);
        // Tapping the explanation banner hides it and records the preference flag, which initViews
        // checks so the banner stays hidden on later visits.
        explainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                explainLayout.setVisibility(View.GONE);
                com.zt.base.helper.SharedPreferencesHelper.setBoolean("bus_sel_list_explain", true);
            }
        });
        charteredLayout.setOnClickListener(this);
        callCarLayout.setOnClickListener(this);
        rentalLayout.setOnClickListener(this);
    }

    /**
     * Routes row events from the bus list adapter. Expanding and collapsing is handled locally,
     * and booking goes through verifyTicket with packageIndex set or reset first.
     */
    private class ResultClickListener implements BusListAdapter.BusItemListener {

        private BusListAdapter adapter;
        private ListView listView;

        public ResultClickListener(BusListAdapter adapter, ListView listView) {
            this.adapter = adapter;
            this.listView = listView;
        }

        /**
         * Logs a presale or normal click event, then either toggles the expandable row or books.
         * The open state is saved on the model so the adapter can restore it when rows are
         * recycled.
         */
        @Override
        public void onItemClick2(View v, int position, boolean isExpand) {
            ExpandableLayoutItem item = (ExpandableLayoutItem) v.findViewById(R.id.layoutItem);
            if (adapter.getModel(position).getIsPresale() == 1) {
                addUmentEventWatch("bus_result_clickreserve");
            } else {
                addUmentEventWatch("bus_result_click");
            }

            // Expanding calls setSelection(position) so the opened details scroll into view.
            // Collapsing leaves the scroll position alone.
            if (isExpand) {
                if (item.isOpened()) {
                    adapter.getModel(position).setExpandableOpen(false);
                    item.hide();
                } else {
                    adapter.getModel(position).setExpandableOpen(true);
                    item.show();

                    // 展开后将列表定位到该项
                    listView.setSelection(position);
                }
            } else {
                BusModel model = adapter.getModel(position);
                // -1 marks a plain booking with no package, and checkBookingStatus and
                // onActivityResult pass it on unchanged.
                packageIndex = -1;
                verifyTicket(model);
            }
        }

        /**
         * Package booking stores the chosen index in the outer field, not in the parameter, so the
         * later async callbacks and the login return can read it.
         */
        @Override
        public void onPackageBook(View v, int position, int packageIndex) {
            addUmentEventWatch("bus_result_package");
            BusSelectActivity.this.packageIndex = packageIndex;
            verifyTicket(adapter.getModel(position));
        }

        /**
         * The adapter's transfer placeholder row calls this, and it starts the two-step transfer
         * lookup.
         */
        @Override
        public void onClear() {
            addUmentEventWatch("click_connect_new");
            // 查询中转方案
            checkTransferPlans();
        }

        @Override
        public void onBook(View v, int position) {
            packageIndex = -1;
            verifyTicket(adapter.getModel(position));
        }

    }

    /**
     * Shared between the list callbacks and the booking flow. It is set before verifyTicket and
     * read only after the async checks finish.
     */
    private int packageIndex = -1;

    /**
     * The first booking step checks availability for the chosen bus on travelDate. On success
     * checkBookingStatus runs with the loading dialog still open. On failure the dialog closes,
     * the server message is shown and the list is refreshed, with any exception from the refresh
     * ignored.
     */
    protected void verifyTicket(final BusModel model) {
        BaseBusinessUtil.showLoadingDialog(this, "正在验证有无票...");
        BusOrderApi orderApi = new BusOrderApi();
        orderApi.checkBook(model.getFromCityName(), model.getToCityName(), model.getFromStationName(),
                model.getToStationName(), model.getBusNumber(), model.getHashkey(), DateUtil.formatDate(travelDate),
                model.getFromTime(), model.getSymbol(), new BaseApiImpl.IPostListener() {

                    @Override
                    public void post(Object v) {
                        onResult((ApiReturnValue<CheckBookModel>) v);
                    }

                    public void onResult(ApiReturnValue<CheckBookModel> result) {
                        if (result.isOk()) {
                            checkBookingStatus(model);
                        } else {
                            dissmissDialog();
                            showToastMessage(result.getMessage());
                            try {
                                refreshView.startRefresh();
                            } catch (Exception e) {
                            }

                        }
                    }
                });
    }

    /**
     * The second booking step fetches the current record for the same bus and closes the loading
     * dialog. A null return value does nothing. Otherwise the refetched bus, not the list row, is
     * passed on to order input, together with the return-ticket, train-list, union and package
     * flags.
     */
    protected void checkBookingStatus(final BusModel model) {
        busApi.searchBusModels(model.getFromCityName(), model.getToCityName(), model.getFromStationName(),
                model.getToStationName(), model.getBusNumber(), DateUtil.formatDate(travelDate), model.getFromTime(),
                model.getSymbol(), new BaseApiImpl.IPostListener() {

                    @Override
                    public void post(Object v) {
                        onResult((ApiReturnValue<BusModel>) v);
                    }

                    public void onResult(ApiReturnValue<BusModel> result) {
                        dissmissDialog();
                        if (result.isOk()) {
                            if (result.getReturnValue() != null) {
                                pendingBus = result.getReturnValue();
                                // A frontOrderFlag of 1 or 2 selects the order path that needs a
                                // logged-in user. Without user info the login page opens and
                                // pendingLogin is set, so onActivityResult can finish the booking.
                                if (pendingBus.getFrontOrderFlag() == 1 || result.getReturnValue().getFrontOrderFlag() == 2) {
                                    if (CTLoginManager.getInstance().getUserInfoModel() != null) {
                                        BusNavigator.startZlOrderInput(BusSelectActivity.this, pendingBus, travelDate,
                                                returnTicket, fromTrainList, packageIndex);
                                    } else {
                                        com.zt.base.helper.BaseActivityHelper.switchToLoginTyActivity(
                                                BusSelectActivity.this.context, "");
                                        pendingLogin = true;
                                    }
                                } else {
                                    // Every other flag value goes to the standard order input,
                                    // which also receives fromBusUnion.
                                    BusNavigator.startOrderInput(BusSelectActivity.this, pendingBus, travelDate,
                                            returnTicket, fromTrainList, fromBusUnion, packageIndex);
                                }
                            }
                        } else {
                            showToastMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Finds all views and sets their starting visibility. The result list, bottom filter bar, line
     * and upper/lower bottom bar all start hidden until a search result decides which block to
     * show.
     */
    private void initViews() {
        noCurStationLayout = (LinearLayout) findViewById(R.id.layNoCurStationBus);
        explainLayout = (LinearLayout) findViewById(R.id.layExplain);
        refreshView = (UIListRefreshView) findViewById(R.id.listSelect);
        unionListView = (ListView) findViewById(R.id.unionListSelect);
        scrollLayout = findViewById(R.id.scroll_layout);
        dateSwitchView = (DateSwitchView) findViewById(R.id.dateSwitchView);

        // The bus-only app variant swaps in its own calendar icon and arrow on the date switcher.
        if (AppUtil.isBusApp()) {
            dateSwitchView.changeCalendarImgSource(R.drawable.bus_calendar_img, R.drawable.bus_list_calendar_arrow_down);
        }
        try {
            LayoutAnimationController layoutAnimation = AnimationUtils.loadLayoutAnimation(context,
                    R.anim.anim_fade_in);
            refreshView.getRefreshListView().setLayoutAnimation(layoutAnimation);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // The refresh list loads everything in one request, so load-more is turned off and an
        // empty result shows this message instead.
        refreshView.setEmptyMessage("\n没有找到符合条件的车次\n        请更换条件查询");
        refreshView.setEnableLoadMore(false);

        timePartPointView = findViewById(R.id.timePartPoint);
        stationPointView = findViewById(R.id.stationPoint);
        typePointView = findViewById(R.id.typePoint);
        lineView = findViewById(R.id.line);
        lineView.setVisibility(View.GONE);

        bottomBar = (LinearLayout) findViewById(R.id.layBottomBar);
        bottomBar.setVisibility(View.GONE);
        bottomPopup = (UIBottomPopupView) findViewById(R.id.bottomPopView);
        filtrateStationLayout = (FrameLayout) findViewById(R.id.layFiltrateStation);
        sortByTypeLayout = (FrameLayout) findViewById(R.id.laySortByType);
        filtrateTimePartLayout = (FrameLayout) findViewById(R.id.layFiltrateTimePart);

        // When a filter popup closes, whether by Cancel, Back or Confirm, each adapter is reset to
        // the applied selection. Unconfirmed ticks are thrown away.
        bottomPopup.setPopupVisiableListener(new UIBottomPopupView.IPopupBottomVisiableListener() {
            @Override
            public void showState(boolean isShow) {
                if (!isShow) {
                    stationFilterAdapter.setSelectedStations(selectedStations);
                    timePartAdapter.setSelected(selectedTimePartsSet);
                    shiftTypeAdapter.setSelected(selectedShiftTypes);
                }
            }

        });

        // Decodes the theme's explanation image and scales it into the first child of
        // explainLayout using the fixed sizes given.
        CommonUtil
                .scaleImageToWidth(
                        this,
                        BitmapFactory.decodeResource(this.getResources(),
                                ThemeUtil.getAttrsId(this, R.attr.tag_bus_select_explain)),
                        (ImageView) explainLayout.getChildAt(0), 414, 195, 0);

        if (com.zt.base.helper.SharedPreferencesHelper.getBoolean("bus_sel_list_explain", false)) {
            explainLayout.setVisibility(View.GONE);
        }

        // region 接驳搜索
        unionCityListView = (ListView) findViewById(R.id.union_list_by_city);
        unionSwitch = (SwitchButton) findViewById(R.id.bus_union_switch);
        // The union switch only changes the visibility of the connecting-city list, and it does so
        // through mainHandler messages, so nothing happens once onDestroy has set the handler to
        // null.
        unionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BusSelectActivity.this.addUmentEventWatch("Transit_Switch");
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(isChecked ? MSG_OPEN_UNION_CITY : MSG_CLOSE_UNION_CITY);
                }
            }
        });

        // endregion

        // region 上下车
        upperLowerLayout = (FrameLayout) findViewById(R.id.ll_bus_upper_lower_city);
        upperLowerReminderText = (TextView) findViewById(R.id.tv_upper_lower_reminder);
        upperLowerGrid = (GridView) findViewById(R.id.gv_upper_lower_city);

        // Tapping an upper/lower city pair starts a new forced bus search for that pair's from and
        // to cities, keeping the original station, date and flags.
        upperLowerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                UpperLowerCityModel city = (UpperLowerCityModel) parent
                        .getItemAtPosition(position);

                BusNavigator.startBusSearchForced(BusSelectActivity.this, forcedDSearchType, forcedASearchType,
                        city.getFrom(), city.getTo(), fromStation, travelDate, returnTicket, fromTrainList,
                        forceSearch);
            }
        });
        // endregion

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_bar);
        // The upper/lower bottom bar appears only after loadUpperLowerCities gets a response.
        bottomLayout.setVisibility(View.GONE);

        fromCityLayout = (FrameLayout) findViewById(R.id.fl_filtrate_from_city);
        toCityLayout = (FrameLayout) findViewById(R.id.fl_filtrate_to_city);

        fromCityPointView = findViewById(R.id.from_city_point);
        toCityPointView = findViewById(R.id.to_city_point);

        upperLowerPopup = (UIBottomPopupView) findViewById(R.id.upper_lower_city_bottom_pop_view);

        // 其他出行方式
        otherTransportLayout = (LinearLayout) findViewById(R.id.ll_other_transportation);
        charteredLayout = (LinearLayout) findViewById(R.id.ll_chartered);
        callCarLayout = (LinearLayout) findViewById(R.id.ll_call_car);
        rentalLayout = (LinearLayout) findViewById(R.id.ll_rental);
    }

    /**
     * The station, time and shift-type filters share this one popup. onClick swaps the list
     * adapter and title before showing it, and the title text is also how Confirm later tells
     * which filter set was edited.
     */
    private void initStationPopup() {
        View popupContent = LayoutInflater.from(this).inflate(R.layout.layout_filtrate_station, null);
        TextView cancelBtn = (TextView) popupContent.findViewById(R.id.btnCancel);
        stationTitleText = (TextView) popupContent.findViewById(R.id.txtPopTitle);
        TextView confirmBtn = (TextView) popupContent.findViewById(R.id.btnConfirm);
        stationListView = (ListView) popupContent.findViewById(R.id.list);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        bottomPopup.setContentView(popupContent);
    }

    /**
     * Inflates the same popup layout a second time for the from-city and to-city filters. Its
     * Cancel and Confirm buttons also route to onClick, which hides both popups.
     */
    private void initUpperLowerCityPopup() {
        View popupContent = LayoutInflater.from(this).inflate(
                R.layout.layout_filtrate_station, null);
        TextView cancelBtn = (TextView) popupContent.findViewById(R.id.btnCancel);
        upperLowerTitleText = (TextView) popupContent.findViewById(R.id.txtPopTitle);
        TextView confirmBtn = (TextView) popupContent.findViewById(R.id.btnConfirm);
        upperLowerListView = (ListView) popupContent.findViewById(R.id.list);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        upperLowerPopup.setContentView(popupContent);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The left button shows the coupon dialog once, instead of leaving, for a logged-in user
        // who has not yet seen it. The right button opens the station map only after a search
        // result has arrived.
        titleBar = initTitle("", "");
        titleBar.setRightMargin(20);
        findViewById(R.id.titleLine).setVisibility(View.GONE);
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View v) {
                addUmentEventWatch("bus_result_back");
                if (CTLoginManager.getInstance().getUserInfoModel() != null && !SharedPreferencesHelper.getBoolean("bus_select_coupon_dialog", false)) {
                    showCouponDialog();
                    return true;
                } else {
                    return super.left(v);
                }
            }

            @Override
            public void right(View v) {
                super.right(v);
                addUmentEventWatch("where_station");
                // Nothing happens while a search is in progress. Afterwards an empty station list
                // shows a toast, because the map needs coordinates.
                if (!dataReady) {
                    if (PubFun.isEmpty(stationBuses)) {
                        showToastMessage("没有获取到车站信息");
                    } else {
                        // 跳转到地图
                        BusNavigator.openStationMap(BusSelectActivity.this, stationBuses);
                    }
                }
            }
        });
    }

    /**
     * 读取intent数据
     */
    private void readIntentData() {
        // Reads route, date, station and mode flags from the intent. A missing intent ends the
        // activity.
        Intent intent = getIntent();
        if (null != intent) {
            forceSearch = intent.getBooleanExtra("forceSearch", false);
            fromBusUnion = intent.getBooleanExtra("isFromBusUnion", false);

            // 出发日期
            travelDate = (Calendar) intent.getSerializableExtra("fromDate");

            // 出发地
            fromCity = intent.getStringExtra("fromCity");
            // 目的
            toCity = intent.getStringExtra("toCity");

            utmSource = intent.getStringExtra("utmSource");

            // 出发车站
            fromStation = intent.getStringExtra("fromStation");

            returnTicket = intent.getBooleanExtra("isReturnTicket", false);

            fromTrainList = intent.getBooleanExtra("isFromTrainList", false);

            forcedASearchType = intent.getIntExtra("isForcedASearch", 0);
            forcedDSearchType = intent.getIntExtra("isForcedDSearch", 0);

            // A non-empty source value is saved to preferences and any other value removes the
            // stored one, so the stored value always reflects the latest search.
            if (this.utmSource != null && !this.utmSource.equalsIgnoreCase("")) {
                com.zt.base.helper.SharedPreferencesHelper.setString("utmSource", this.utmSource);
            } else {
                com.zt.base.helper.SharedPreferencesHelper.remove("utmSource");
            }

            String scriptData = intent.getStringExtra("script_data");

            // When script data is present, its JSON replaces the from city, to city and travel
            // date and marks the search as coming from the train list. A JSON error is only
            // printed, and the intent values are kept.
            if (StringUtil.strIsNotEmpty(scriptData)) {
                try {
                    JSONObject json = new JSONObject(scriptData);
                    fromCity = json.optString("from");
                    toCity = json.optString("");
                    travelDate = DateUtil.strToCalendar(json.optString("date"));
                    fromTrainList = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The title shows the from and to cities joined by a dash, after any script data has
            // replaced them.
            titleBar.setTitleText(fromCity + "-" + toCity);
        } else {
            finish();
        }
    }

    /**
     * 加载接驳城市
     */
    public void loadUnionConnectCities() {
        // Fetches connecting cities for a transfer. Only a non-empty list is shown, and the
        // loading dialog is closed on every response.
        busApi.fetchUnionConnectCities(fromCity, toCity, fromStation,
                DateUtil.formatDate(travelDate), new BaseApiImpl.IPostListener() {
                    @Override
                    public void post(Object v) {
                        onResult((ApiReturnValue<List<BusUnionConnectCityModel>>) v);
                    }

                    public void onResult(ApiReturnValue<List<BusUnionConnectCityModel>> result) {
                        BaseBusinessUtil.dissmissDialog(BusSelectActivity.this);
                        if (result != null && result.isOk() && result.getReturnValue() != null
                                && result.getReturnValue().size() > 0) {
                            showUnionConnectCities(result.getReturnValue());
                        }
                    }
                });
    }

    /**
     * 加载上下车
     */
    private void loadUpperLowerCities() {
        // Called when the bus search returns no buses. It asks for nearby upper/lower city pairs,
        // and a non-empty list replaces the bus list with the pair grid and fills the city
        // filters. An empty list moves on to showNoBusResult.
        busApi.fetchUpperLowerCities(fromCity, toCity, travelDate, new BaseApiImpl.IPostListener() {

            @Override
            public void post(Object v) {
                onResult((ApiReturnValue<List<UpperLowerCityModel>>) v);
            }

            public void onResult(ApiReturnValue<List<UpperLowerCityModel>> result) {

                bottomLayout.setVisibility(View.VISIBLE);

                // The shared list is cleared before being refilled, so the grid adapter built on
                // it never shows pairs from an earlier search.
                upperLowerCities.clear();
                if (result.getReturnValue() != null) {
                    upperLowerCities.addAll(result.getReturnValue());
                }
                if (null != result.getReturnValue()
                        && null != result.getReturnValue()
                        && result.getReturnValue().size() > 0) {
                    upperLowerReminderText
                            .setText(StringUtil.emptyOrNull(result.getMessage()) ? ""
                                    : result.getMessage());
                    showUpperLowerCities(upperLowerCities);
                    updateCityFilterLists(upperLowerCities);
                } else {
                    // With no pairs either, showNoBusResult moves on to the transfer-trip stage.
                    showNoBusResult();
                }
            }
        });
    }

    /**
     * Builds the city filter choices with the unlimited entry first, then each distinct from and
     * to city in order of first appearance. For pairs (A,X), (A,Y) and (B,X) the from list becomes
     * unlimited, A, B and the to list becomes unlimited, X, Y.
     */
    private void updateCityFilterLists(
            ArrayList<UpperLowerCityModel> cities) {
        int len = cities.size();
        fromCityNames.clear();
        toCityNames.clear();
        fromCityNames.add(getString(R.string.bus_unlimited));
        toCityNames.add(getString(R.string.bus_unlimited));
        for (int i = 0; i < len; i++) {
            UpperLowerCityModel model = cities.get(i);
            if (!fromCityNames.contains(model.getFrom())) {
                fromCityNames.add(model.getFrom());
            }
            if (!toCityNames.contains(model.getTo())) {
                toCityNames.add(model.getTo());
            }
        }

        fromCityFilterAdapter.clear();
        fromCityFilterAdapter.addAll(fromCityNames, true);

        toCityFilterAdapter.clear();
        toCityFilterAdapter.addAll(toCityNames, true);
    }

    /**
     * 显示上下车
     *
     * @param cities
     */
    private void showUpperLowerCities(ArrayList<UpperLowerCityModel> cities) {
        // Clears the bus list and hides every bus-result view, including the union scroll block
        // and other-transport links, so only the upper/lower grid is visible.
        busListAdapter.clear();
        busListAdapter.notifyDataSetChanged();

        reminderText.setVisibility(View.GONE);
        refreshView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        noCurStationLayout.setVisibility(View.GONE);
        scrollLayout.setVisibility(View.GONE);

        // 上下车
        upperLowerLayout.setVisibility(View.VISIBLE);
        // 其他出行
        otherTransportLayout.setVisibility(View.GONE);
        // The adapter is created once on the shared list. Later calls only notify it, because
        // loadUpperLowerCities refills that list in place.
        if (null == upperLowerAdapter) {
            upperLowerAdapter = new UpperLowerCityAdapter(this, cities);

        } else {
            upperLowerAdapter.notifyDataSetChanged();
        }
        upperLowerGrid.setAdapter(upperLowerAdapter);
    }

    /**
     * 加载接驳方案
     */
    public void loadUnionTrips() {
        // Fetches transfer trips and connecting cities. Both requests start at once, since
        // loadUnionConnectCities runs right after this request is sent and not from its callback.
        busApi.fetchUnionTrips(fromCity, toCity, fromStation, DateUtil.formatDate(travelDate),
                new BaseApiImpl.IPostListener() {
                    @Override
                    public void post(Object v) {
                        onResult((ApiReturnValue<List<BusUnionTrip>>) v);
                    }

                    public void onResult(ApiReturnValue<List<BusUnionTrip>> result) {
                        BaseBusinessUtil.dissmissDialog(BusSelectActivity.this);
                        // Trips found: the union scroll block replaces the result list. No trips:
                        // the empty result list comes back, other-transport links show only when
                        // the train recommendation is hidden, and MSG_LOAD_BUS_DATA ends the
                        // refresh.
                        if (result != null && result.isOk() && result.getReturnValue() != null
                                && result.getReturnValue().size() > 0) {
                            addUmentEventWatch("Page_No_Result1");
                            showUnionTrips(result.getReturnValue());
                            refreshView.setVisibility(View.GONE);
                            scrollLayout.setVisibility(View.VISIBLE);
                        } else {
                            // 如果接驳也没有查到，那么就不显示接驳，置空结果
                            addUmentEventWatch("Page_No_Result");
                            refreshView.setVisibility(View.VISIBLE);
                            scrollLayout.setVisibility(View.GONE);
                            otherTransportLayout.setVisibility(trainRecommendLayout.getVisibility() == View.GONE ? View.VISIBLE
                                    : View.GONE);
                            if (mainHandler != null) {
                                mainHandler.sendEmptyMessage(MSG_LOAD_BUS_DATA);
                            }
                        }
                    }
                });
        loadUnionConnectCities();
    }

    /**
     * 显示接驳城市
     */
    private void showUnionConnectCities(List<BusUnionConnectCityModel> unionConnectCitys) {
        // Reuses the adapter if one exists, but sets a new book listener on every call. The
        // listener opens the union list for the chosen via city with the combined flight, train
        // and bus label.
        if (unionCityAdapter == null) {
            unionCityAdapter = new BusUnionTripAdapter(this);
        }
        unionCityAdapter.setBookListener(new BusUnionTripAdapter.OnCityBookListener() {
            @Override
            public void onCityBook(BusUnionConnectCityModel model) {
                if (model != null) {
                    BusNavigator.startUnionList(BusSelectActivity.this, fromCity, toCity, model.getCityName(),
                            flightText + "" + trainText + "" + busText, travelDate);
                }
            }
        });
        unionCityAdapter.setData(unionConnectCitys);
        unionCityListView.setAdapter(unionCityAdapter);
    }

    /**
     * 显示接驳线路
     */
    private void showUnionTrips(List<BusUnionTrip> unionTrips) {
        // The trip adapter is built once with its click listener. Later results only replace its
        // trips.
        if (unionTripAdapter == null) {
            unionTripAdapter = new BusUnionTripAdapter2(unionTrips, this);
            unionTripAdapter.setOnTripClickListener(new BusUnionTripAdapter2.OnUnionTripClickListener() {

                @Override
                public void onTripSelected(BusUnionTripModel model, boolean forceSearch) {
                    if (null != model && null != model.getLine_type()) {
                        // The trip's line type is matched against the localized labels,
                        // case-insensitively. A bus line starts a bus search from the union, a
                        // flight or train line opens that recommendation, and any other line opens
                        // its web link if one is set.
                        if (model.getLine_type().equalsIgnoreCase(busText)) {
                            BusNavigator.startBusSearchFromUnion(BusSelectActivity.this, 0, 0,
                                    model.getSearch_from_name(), model.getSearch_to_name(), model.getFrom_point(),
                                    travelDate, false, false, BusSelectActivity.this.forceSearch, forceSearch);
                        } else if (model.getLine_type().equalsIgnoreCase(flightText)) {
                            BusObjectHelp.busRecommendFlight(BusSelectActivity.this, model.getFrom_point(),
                                    model.getTo_point(), model.getFrom_point(), model.getTo_point(),
                                    model.getSearch_from_name(), model.getSearch_to_name(),
                                    DateUtil.formatDate(travelDate));
                        } else if (model.getLine_type().equalsIgnoreCase(trainText)) {
                            BusObjectHelp.busRecommendTrain(BusSelectActivity.this, model.getFrom_point(),
                                    model.getTo_point(), DateUtil.formatDate(travelDate));
                        } else {
                            if (null != model.getH5Link() && !model.getH5Link().equalsIgnoreCase("")) {
                                BusObjectHelp.openWebView(BusSelectActivity.this, "", model.getH5Link());
                            }
                        }
                    }
                }
            });
        } else {
            unionTripAdapter.setTrips(unionTrips);
        }
        unionListView.setAdapter(unionTripAdapter);

        // Makes sure a connecting-city adapter exists even before any connecting cities have
        // loaded.
        if (unionCityAdapter == null) {
            unionCityAdapter = new BusUnionTripAdapter(this);
        }

    }

    @Override
    public void onLoadData(boolean isRefresh) {
        // Each search marks itself as in progress, and the result callback clears the mark
        // whatever the outcome. Every branch of the callback ends with MSG_LOAD_BUS_DATA, so the
        // refresh view is always released.
        dataReady = true;

        busApi.searchBuses(forcedDSearchType, forcedASearchType, fromCity, toCity, fromStation,
                DateUtil.formatDate(travelDate), forceSearch, new BaseApiImpl.IPostListener() {
                    @Override
                    public void post(Object v) {
                        onResult((ApiReturnValue<BusListModel>) v);
                    }

                    public void onResult(ApiReturnValue<BusListModel> result) {
                        // The remain text, when present, is shown as HTML in the header reminder.
                        dataReady = false;
                        BaseBusinessUtil.dissmissDialog(BusSelectActivity.this);
                        if (result != null && result.isOk()) {
                            if (!TextUtils.isEmpty(result.getRemain())) {
                                reminderText.setVisibility(View.VISIBLE);
                                reminderText.setText(Html.fromHtml(result.getRemain()));
                            } else {
                                reminderText.setVisibility(View.GONE);
                            }
                            // busModels is reset before the check below, so a result without buses
                            // leaves an empty list. filterBusList then returns early for it.
                            busModels = new ArrayList<BusModel>();
                            // The train recommendation is requested for every successful result,
                            // whether or not buses were found.
                            loadRecommendTrain(fromCity, toCity, DateUtil.formatDate(travelDate));
                            if (null != result.getReturnValue()
                                    && null != result.getReturnValue().getBusModels()
                                    && result.getReturnValue().getBusModels().size() > 0) {
                                refreshView.setVisibility(View.VISIBLE);
                                bottomBar.setVisibility(View.VISIBLE);
                                lineView.setVisibility(View.VISIBLE);
                                scrollLayout.setVisibility(View.GONE);
                                upperLowerLayout.setVisibility(View.GONE);
                                otherTransportLayout.setVisibility(View.GONE);
                                busModels = result.getReturnValue().getBusModels();
                                // A non-empty list shows the result views and hands the station
                                // split to the worker. arg1 is 1 for a pull-to-refresh and 2
                                // otherwise.
                                if (workerHandler != null) {
                                    Message msg = workerHandler.obtainMessage();
                                    msg.what = MSG_WORK_LOAD_STATIONS;
                                    msg.arg1 = isRefresh ? 1 : 2;
                                    workerHandler.sendMessage(msg);
                                }
                            } else {
                                // 车次 上下车
                                loadUpperLowerCities();
                            }
                            // MSG_LOAD_BUS_DATA is sent here right away, and the worker sends it
                            // again once the split is done.
                            if (mainHandler != null) {
                                mainHandler.sendEmptyMessage(MSG_LOAD_BUS_DATA);
                            }
                        } else {
                            if (mainHandler != null) {
                                mainHandler.sendEmptyMessage(MSG_LOAD_BUS_DATA);
                            }
                        }
                    }
                });
    }

    /**
     * Hides the bus result and upper/lower views before the transfer stage decides what to show.
     */
    private void showNoBusResult() {
        busListAdapter.clear();
        busListAdapter.notifyDataSetChanged();

        reminderText.setVisibility(View.GONE);
        refreshView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        noCurStationLayout.setVisibility(View.GONE);
        upperLowerLayout.setVisibility(View.GONE);
        otherTransportLayout.setVisibility(View.GONE);

        // 展示中转方案
        loadUnionTrips();
    }

    /**
     * A non-null recommendation fills the header row, shows it and hides the other-transport
     * links. Otherwise the row is hidden, and loadUnionTrips later reads that visibility.
     */
    private void loadRecommendTrain(String fromCity, String toCity, String travelDate) {
        busApi.fetchRecommendTrains(fromCity, toCity, travelDate, new BaseApiImpl.IPostListener() {

            @Override
            public void post(Object v) {
                onResult((ApiReturnValue<RecommendTrainModel>) v);
            }

            public void onResult(ApiReturnValue<RecommendTrainModel> result) {
                if (result != null && result.getReturnValue() != null) {
                    RecommendTrainModel model = result.getReturnValue();
                    recommendTrain = model;
                    recommendTitleText.setText(model.getTitle());
                    recommendPriceText.setText(model.getRemark());
                    recommendSubTitleText.setText(model.getSubTitle());
                    trainRecommendLayout.setVisibility(View.VISIBLE);
                    otherTransportLayout.setVisibility(View.GONE);
                } else {
                    trainRecommendLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Builds the list header holding the reminder, train recommendation, notice row, shift-type
     * header and the switch link, then adds it to the refresh list. reminderText is assigned here,
     * so this must run before any search result.
     */
    private void initRecommendHeader() {
        recommendView = LayoutInflater.from(this).inflate(R.layout.layout_recommend_train, null);
        recommendTitleText = (TextView) recommendView.findViewById(R.id.txtRecommendTitle);
        recommendPriceText = (TextView) recommendView.findViewById(R.id.txtRecommendPrice);
        recommendSubTitleText = (TextView) recommendView.findViewById(R.id.txtRecommendSubTitle);
        reminderText = (TextView) recommendView.findViewById(R.id.txtReminder);
        trainRecommendLayout = (RelativeLayout) recommendView.findViewById(R.id.rlayTrain);

        noticeLayout = (LinearLayout) recommendView.findViewById(R.id.rlayNotice);
        noticeText = (TextView) recommendView.findViewById(R.id.txtNotice);
        noticeIcon = (IcoView) recommendView.findViewById(R.id.icNoticeRight);
        noticeLayout.setOnClickListener(this);
        trainRecommendLayout.setOnClickListener(this);
        shiftTypeHeader = recommendView.findViewById(R.id.lay_shift_type_header);
        shiftTypeHeader.setVisibility(View.GONE);
        recommendView.findViewById(R.id.iv_shift_type_question).setOnClickListener(this);
        switchText = (TextView) recommendView.findViewById(R.id.tv_switch);
        switchText.setOnClickListener(this);
        refreshView.addHeadView(recommendView, true);
    }

    // filter station only
    private boolean matchesStationFilter(BusModel model) {
        // A null model, an empty selection or the unlimited entry all pass. Otherwise the bus's
        // departure station must be one of the selected stations.
        return (model == null)
                || (selectedStations.size() == 0)
                || selectedStations.contains(BusSelectActivity.this
                .getString(R.string.bus_unlimited))
                || selectedStations.contains(model.getFromStationName());
    }

    // filter time part only
    private boolean matchesTimePartFilter(BusModel model) {
        // With no time part selected every bus passes.
        if (selectedTimePartsSet.size() == 0 || selectedTimePartsSet.contains("")) {
            return true;
        } else {
            String leaveTime = model.getFromTime();
            for (String timePart : selectedTimePartsSet) {
                // Each entry longer than 15 characters holds a start time at characters 4–8 and an
                // end time at 10–14. The departure string is compared to them as text, with the
                // start included and the end excluded. If those slices were 06:00 and 12:00, a bus
                // leaving 08:30 would match and one leaving 12:00 would not.
                if (timePart.length() > 15) {
                    String start = timePart.substring(4, 9);
                    String end = timePart.substring(10, 15);

                    if (leaveTime.compareTo(start) >= 0 && leaveTime.compareTo(end) < 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // filter bus type only
    private boolean matchesShiftTypeFilter(BusModel model) {
        // No selection or the NONE type lets every bus pass. Otherwise the bus passes if any
        // selected type matches.
        if (0 == selectedShiftTypes.size() || selectedShiftTypes
                .contains(Constants.BUS_SHIFT_TYPE.NONE)) {
            return true;
        } else {
            int shiftType = model.getShift_type();
            int lineType = model.getLineType();
            for (Constants.BUS_SHIFT_TYPE type : selectedShiftTypes) {
                // A null entry in the set ends the loop and rejects the bus at once.
                if (type == null) {
                    return false;
                } else if (type.valueOf() == shiftType) {
                    return true;
                } else if ((type == Constants.BUS_SHIFT_TYPE.SCENIC && lineType == Constants.BUS_LINE_TYPE.SCENIC
                        .valueOf())
                        || (type == Constants.BUS_SHIFT_TYPE.AIR_BUS && lineType == Constants.BUS_LINE_TYPE.AIR_BUS
                        .valueOf())) {
                    // Scenic and airport-bus types also match through the bus's line type, even
                    // when its shift type differs.
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Both lists use the same comparator, reset to ascending order before each sort.
     */
    private void sortBuses(ArrayList<BusModel> buses) {
        busComparator.setAscending(true);
        Collections.sort(buses, busComparator);
    }

    /**
     * Same rule as the station filter, applied to the pair's from city against the applied
     * from-city set.
     */
    private boolean matchesFromCityFilter(UpperLowerCityModel model) {
        return model == null
                || fromCityFilter.size() == 0
                || fromCityFilter.contains(getString(R.string.bus_unlimited))
                || fromCityFilter.contains(model.getFrom());
    }

    private boolean matchesToCityFilter(UpperLowerCityModel model) {
        return model == null
                || toCityFilter.size() == 0
                || toCityFilter.contains(getString(R.string.bus_unlimited))
                || toCityFilter.contains(model.getTo());
    }

    /**
     * Applied upper/lower city filters, cloned from their adapters on Confirm and read on the
     * worker thread.
     */
    private HashSet<String> fromCityFilter = new HashSet<String>();
    private HashSet<String> toCityFilter = new HashSet<String>();

    /**
     * Runs on the worker thread. It applies the confirmed station, time and shift-type filters to
     * the full unfiltered busModels, so loosening a filter brings buses back. With no data it
     * returns without posting, so the list stays as it was.
     */
    private void filterBusList() {
        if (busModels == null || busModels.isEmpty()) {
            return;
        }

        stationBuses.clear();
        ArrayList<BusModel> filteredModels = new ArrayList<BusModel>();
        ArrayList<String> fromStations = new ArrayList<String>();
        int len = busModels.size();
        for (int i = 0; i < len; i++) {
            BusModel model = busModels.get(i);
            // For the map, the first bus of each station that passes the station filter is kept if
            // it has both coordinates.
            if ((selectedStations.contains(getString(R.string.bus_unlimited))
                    || selectedStations.isEmpty() || selectedStations.contains(model
                    .getFromStationName()))
                    && !fromStations.contains(model.getFromStationName())) {
                fromStations.add(model.getFromStationName());
                if (!TextUtils.isEmpty(model.getCoordinateX())
                        && !TextUtils.isEmpty(model.getCoordinateY())) {
                    stationBuses.add(model);
                }
            }

            if (matchesTimePartFilter(model) && matchesStationFilter(model)
                    && matchesShiftTypeFilter(model)) {
                filteredModels.add(model);
            }
        }

        // A bus is kept only if all three filters accept it. The split then posts MSG_FILTER_BUS
        // with arg1 1 and releases the refresh view.
        splitBusList(filteredModels, true);
    }

    /**
     * Runs on the worker thread. It keeps only pairs that match both the from-city and to-city
     * filters, then asks the main thread to redraw the grid.
     */
    private void filterUpperLowerCities() {
        if (PubFun.isEmpty(upperLowerCities)) {
            return;
        }
        filteredUpperLowerCities.clear();
        ArrayList<String> fromCities = new ArrayList<String>();

        int len = upperLowerCities.size();

        for (int i = 0; i < len; i++) {
            UpperLowerCityModel model = upperLowerCities.get(i);
            if ((fromCityFilter.contains(getString(R.string.bus_unlimited))
                    || fromCityFilter.isEmpty() || fromCityFilter.contains(model
                    .getFrom())) && !fromCities.contains(model.getFrom())) {
                fromCities.add(model.getFrom());
            }
            if (matchesFromCityFilter(model) && matchesToCityFilter(model)) {
                filteredUpperLowerCities.add(model);
            }
        }
        if (mainHandler != null) {
            mainHandler.sendEmptyMessage(MSG_FILTER_UPPER_LOWER);
        }
    }

    private void refreshUpperLowerCities(
            ArrayList<UpperLowerCityModel> cities) {
        upperLowerAdapter.setCities(cities);
    }

    /**
     * Worker-thread message handler. It reads and writes the activity's list fields, which the
     * main handler reads only after the worker posts its message.
     */
    private class WorkerHandler extends Handler {

        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Rebuilds the station list, map buses and the featured, shift and regular split from
            // a fresh busModels.
            if (msg.what == MSG_WORK_LOAD_STATIONS) {
                if (stationNames == null) {
                    stationNames = new ArrayList<String>();
                } else {
                    stationNames.clear();
                }
                if (shiftBuses == null) {
                    shiftBuses = new ArrayList<BusModel>();
                } else {
                    shiftBuses.clear();
                }

                featuredBus = null;
                if (regularBuses == null) {
                    regularBuses = new ArrayList<BusModel>();
                } else {
                    regularBuses.clear();
                }

                // The unlimited entry always comes first, ahead of the station names in order of
                // first appearance.
                stationNames.add(getString(R.string.bus_unlimited));
                stationBuses.clear();
                boolean contains = false;
                HashSet<String> fromStations = new HashSet<String>();
                if (BusSelectActivity.this.busModels != null) {
                    int len = BusSelectActivity.this.busModels.size();
                    for (int i = 0; i < len; i++) {
                        BusModel model = BusSelectActivity.this.busModels.get(i);
                        if (!stationNames.contains(model.getFromStationName())) {
                            stationNames.add(model.getFromStationName());
                            if (!TextUtils.isEmpty(model.getCoordinateX()) && !TextUtils.isEmpty(model.getCoordinateY())) {
                                stationBuses.add(model);
                            }
                        }

                        String stationName = model.getFromStationName();

                        // The check stops once the requested departure station is found. The
                        // result becomes arg1 of MSG_FILTER_STATION.
                        if (!contains && !StringUtil.emptyOrNull(stationName)) {
                            contains = stationName.equals(BusSelectActivity.this.fromStation);
                        }
                        if (!fromStations.contains(stationName)) {
                            fromStations.add(stationName);
                            stationBuses.add(model);
                        }
                        // Split rule: the first bus with shift_type 1 and a non-zero ticket style
                        // becomes featuredBus, later ones go to shiftBuses, and every other bus
                        // goes to regularBuses. splitBusList uses the same rule.
                        if (model.getShift_type() == 1 && model.getShowTicketStyle() != 0) {
                            if (featuredBus == null) {
                                featuredBus = model;
                            } else {
                                shiftBuses.add(model);
                            }
                        } else {
                            regularBuses.add(BusSelectActivity.this.busModels.get(i));
                        }
                    }
                }
                sortBuses(regularBuses);
                sortBuses(shiftBuses);
                // The transfer placeholder goes into shiftBuses only when there are shift buses
                // and no regular ones. Otherwise it goes into regularBuses, which may be empty,
                // giving an empty result.
                if (shiftBuses.size() > 0 && regularBuses.size() == 0) {
                    shiftBuses = insertUnionPlaceholder(shiftBuses);
                } else {
                    regularBuses = insertUnionPlaceholder(regularBuses);
                }

                // If a time, station or type filter is already applied, the new data is filtered
                // at once so the confirmed choices carry over to the new search. Otherwise the
                // full split is posted as is.
                if ((selectedShiftTypes != null
                        && !selectedTimePartsSet.contains(getString(R.string.bus_unlimited)) && selectedTimePartsSet
                        .size() != 0)
                        || (selectedStations != null
                        && !selectedStations.contains(getString(R.string.bus_unlimited)) && selectedStations
                        .size() != 0)
                        || (selectedShiftTypes != null
                        && 0 != selectedShiftTypes.size() && !selectedShiftTypes
                        .contains(Constants.BUS_SHIFT_TYPE.NONE))) {
                    // 说明带有过滤条件过来的
                    filterBusList();
                } else {
                    // The three messages are handled in order. Station pre-selection comes first,
                    // then the adapter fill, then releasing the refresh view.
                    if (mainHandler != null) {
                        Message boolMsg = mainHandler.obtainMessage();
                        boolMsg.what = MSG_FILTER_STATION;
                        boolMsg.arg1 = contains ? 1 : 2;
                        mainHandler.sendMessage(boolMsg);

                        // 通知主线程处理列表数据
                        boolMsg = mainHandler.obtainMessage();
                        boolMsg.what = MSG_FILTER_BUS;
                        boolMsg.arg1 = 1;
                        mainHandler.sendMessage(boolMsg);

                        // 通知主线程刷新列表内容
                        mainHandler.sendEmptyMessage(MSG_LOAD_BUS_DATA);
                    }
                }
            } else if (msg.what == MSG_WORK_FILTER_BUS) {
                filterBusList();
            } else if (msg.what == MSG_WORK_FILTER_UPPER_LOWER) {
                filterUpperLowerCities();
            }

            // The base Handler method is still called after each code is processed.
            super.handleMessage(msg);
        }
    }

    // 在第一个可中转和其后第一个不可中转的车次之间插入一个占位项
    // 用于展示查看中转方案的入口
    private ArrayList<BusModel> insertUnionPlaceholder(ArrayList<BusModel> sources) {
        // Inserts one placeholder row, flagged to try a transfer, after the first bus with a
        // non-zero ticket style whose next bus has style 0, or after a last bus with a non-zero
        // style. Styles 1,1,0,0 give A,B,placeholder,C,D. Styles 1,1 give A,B,placeholder. Styles
        // 0,0 give A,B with no placeholder. An empty list stays empty.
        ArrayList<BusModel> results = new ArrayList<BusModel>();
        int size = sources.size();
        int i = 0;
        boolean first = true;
        for (i = 0; i < size; i++) {
            results.add(sources.get(i));
            // Every bus but the last is checked against its successor. The last bus needs only a
            // non-zero style.
            if (i + 1 <= size - 1) {
                if (sources.get(i).getShowTicketStyle() != 0
                        && sources.get(i + 1).getShowTicketStyle() == 0) {
                    first = false;
                    // 在该车次后面插入一个指示model
                    BusModel mm = new BusModel();
                    mm.setTryUnion(true);
                    results.add(mm);
                    break;
                }
            } else {
                if (sources.get(i).getShowTicketStyle() != 0) {
                    first = false;
                    BusModel mm = new BusModel();
                    mm.setTryUnion(true);
                    results.add(mm);
                    break;
                }
            }
        }
        // 后续都加进去吧
        i = first ? i : i + 1;
        // After a break, index i holds the bus already copied just before the placeholder, so
        // copying resumes at i+1. Without a break, i equals size and nothing more is copied.
        for (int j = i; j < size; j++) {
            results.add(sources.get(j));
        }
        return results;
    }

    // click event
    @Override
    public void onClick(View v) {
        // All three bus filter bars do nothing while a search is in progress or while the shared
        // popup is already open.
        int id = v.getId();
        if (id == R.id.layFiltrateStation) {
            if (dataReady)
                return;
            addUmentEventWatch("station_screening");
            if (bottomPopup.isShow()) {
                return;
            } else {
                stationTitleText.setText(getText(R.string.bus_filtrate_station_title));
                stationListView.setAdapter(stationFilterAdapter);
                // More than five entries, counting the unlimited entry, fixes the popup to a set
                // height so the list scrolls.
                if (this.stationNames.size() > 5) {
                    setPopupHeight(bottomPopup);
                }
                bottomPopup.show();
            }
        } else if (id == R.id.layFiltrateTimePart) {
            if (dataReady)
                return;
            addUmentEventWatch("start_time");
            if (bottomPopup.isShow()) {
                return;
            } else {
                stationTitleText.setText(getText(R.string.bus_filtrate_timepart));
                stationListView.setAdapter(timePartAdapter);
                bottomPopup.show();
            }
        } else if (id == R.id.laySortByType) {
            if (dataReady)
                return;
            if (bottomPopup.isShow()) {
                return;
            } else {
                stationTitleText.setText(getText(R.string.bus_filtrate_type));
                stationListView.setAdapter(shiftTypeAdapter);
                bottomPopup.show();
            }

        } else if (id == R.id.btnCancel) {
            // Cancel hides both popups. Their visibility listener then resets the bus filter
            // adapters to the applied sets.
            bottomPopup.hiden();
            upperLowerPopup.hiden();
        } else if (id == R.id.btnConfirm) {
            // Confirm copies every adapter's selection into the applied sets. Clones are used so
            // that later ticks in the adapters do not change the applied filters. Each red dot
            // shows only for a real selection, meaning non-empty and without the unlimited entry.
            bottomPopup.hiden();
            upperLowerPopup.hiden();
            // 处理时间段筛选和弹出窗体的关系
            selectedTimePartsSet = (HashSet<String>) timePartAdapter.getSelected().clone();
            if (selectedTimePartsSet.contains(getString(R.string.bus_unlimited))
                    || selectedTimePartsSet.size() == 0) {
                timePartPointView.setVisibility(View.GONE);
            } else {
                timePartPointView.setVisibility(View.VISIBLE);
            }

            // 处理车站简单筛选弹出窗体和popup改变size高度的问题
            selectedStations = (HashSet<String>) stationFilterAdapter.getSelectedStations().clone();
            if (selectedStations.contains(getString(R.string.bus_unlimited))
                    || selectedStations.size() == 0) {
                stationPointView.setVisibility(View.GONE);
            } else {
                stationPointView.setVisibility(View.VISIBLE);
            }


            // 增加点击可筛选之后着色
            selectedShiftTypes = (HashSet<Constants.BUS_SHIFT_TYPE>) shiftTypeAdapter.getSelected().clone();
            if (selectedShiftTypes.size() == 0 || selectedShiftTypes.contains(Constants.BUS_SHIFT_TYPE.NONE)) {
                typePointView.setVisibility(View.GONE);
            } else {
                typePointView.setVisibility(View.VISIBLE);
            }

            fromCityFilter = (HashSet<String>) fromCityFilterAdapter.getSelectedStations().clone();
            if (fromCityFilter.contains(getString(R.string.bus_unlimited))
                    || fromCityFilter.size() == 0) {
                fromCityPointView.setVisibility(View.GONE);
            } else {
                fromCityPointView.setVisibility(View.VISIBLE);
            }

            toCityFilter = (HashSet<String>) toCityFilterAdapter.getSelectedStations().clone();
            if (toCityFilter.contains(getString(R.string.bus_unlimited))
                    || toCityFilter.size() == 0) {
                toCityPointView.setVisibility(View.GONE);
            } else {
                toCityPointView.setVisibility(View.VISIBLE);
            }

            // The upper/lower popup's title tells which pipeline to run on the worker. If it shows
            // the from-city or to-city title, the city filter runs. Otherwise the bus filter runs.
            if (workerHandler != null) {
                if (upperLowerTitleText.getText()
                        .equals(getText(R.string.bus_filtrate_from_city))
                        || upperLowerTitleText.getText().equals(
                        getText(R.string.bus_filtrate_to_city))) {
                    workerHandler.sendEmptyMessage(MSG_WORK_FILTER_UPPER_LOWER);
                } else {
                    workerHandler.sendEmptyMessage(MSG_WORK_FILTER_BUS);
                }
            }


            bottomPopup.hiden();

        } else if (id == R.id.rlayTrain) {
            // The recommended train is opened by splitting its URL schema on '&' and stripping the
            // key prefix from the first three parts in order. So the schema must have at least
            // three parts, in from city, to city, date order.
            if (recommendTrain == null) {
                return;
            }
            addUmentEventWatch("bus_result_train");
            String urlSchema = recommendTrain.getUrlSchema();
            if (!TextUtils.isEmpty(urlSchema) && recommendTrain.getRecommendType().equals("")) {
                String array[] = urlSchema.split("&");
                BusObjectHelp.busRecommendTrain(this, array[0].replaceAll("fromCity=", ""),
                        array[1].replaceAll("toCity=", ""), array[2].replaceAll("fromDate=", ""));
            }
        } else if (id == R.id.rlayNotice) {

            // The notice row is visible only when a notice was loaded. A link starting with http
            // opens in the browser. Otherwise, when a title is present, the title and content are
            // shown on the notice page.
            String content = notice.getContent();
            String link = notice.getLink();
            String title = notice.getTitle();
            if (!TextUtils.isEmpty(title)) {
                if (StringUtil.emptyOrNull(link) || !link.startsWith("http")) {
                    BaseActivityHelper.ShowPublicNoticeActivity(this.context, title, content);
                } else {
                    WebDataModel dataModel = new WebDataModel(title, link);
                    BusNavigator.openBrowserDefault(context, dataModel);
                }
            }
        } else if (id == R.id.iv_shift_type_question) {
            BaseBusinessUtil.showInfosDialog(this, getString(R.string.bus_temporary_info));
        } else if (id == R.id.tv_switch) {
            // Toggles the adapter between showing only secondary rows and showing all rows. The
            // count in the link label is shiftBuses.size()+1, so three shift buses show 4, and the
            // label changes only while the link is visible.
            if (busListAdapter != null) {
                if (!busListAdapter.isSecondaryOnly()) {
                    busListAdapter.setSecondaryOnly(true);
                    int listSize = shiftBuses == null ? 1 : shiftBuses.size() + 1;
                    if (listSize > 1 && switchText != null && switchText.getVisibility() == View.VISIBLE) {
                        switchText.setText(String.format(getResources().getString(R.string.bus_query_more_bus),
                                String.valueOf(listSize)));
                    }
                } else {
                    busListAdapter.setSecondaryOnly(false);
                    int listSize = shiftBuses == null ? 1 : shiftBuses.size() + 1;
                    if (listSize > 1 && switchText != null && switchText.getVisibility() == View.VISIBLE) {
                        switchText.setText(getResources().getString(R.string.bus_query_hiden_bus));
                    }
                }
            }
        } else if (id == R.id.fl_filtrate_from_city) {
            // Both city bars share one popup. The bar sets its title and adapter and always uses
            // the fixed height.
            if (upperLowerPopup.isShow()) {
                return;
            } else {
                upperLowerTitleText.setText(getText(R.string.bus_filtrate_from_city));
                upperLowerListView.setAdapter(fromCityFilterAdapter);
                setPopupHeight(upperLowerPopup);
                upperLowerPopup.show();
            }
        } else if (id == R.id.fl_filtrate_to_city) {
            if (upperLowerPopup.isShow()) {
                return;
            } else {
                upperLowerTitleText.setText(getText(R.string.bus_filtrate_to_city));
                upperLowerListView.setAdapter(toCityFilterAdapter);
                setPopupHeight(upperLowerPopup);
                upperLowerPopup.show();
            }
        } else if (id == R.id.ll_chartered) {
            // Chartered bus and rental links choose their web address by client type.
            // WebUrls.buildUrl adds the shared key before the browser opens.
            if (Config.clientType == Config.ClientType.BUS_12308) {
                WebDataModel model = new WebDataModel("",
                        WebUrls.buildUrl(
                                "http://m.ctrip.com/webapp/carch/day/index?s=car&biztype=32&Allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID_12308",
                                "key_bashi"));
                BusNavigator.openBrowserDefault(context, model);
            } else {
                WebDataModel model = new WebDataModel("",
                        WebUrls.buildUrl(
                                "http://m.ctrip.com/webapp/carch/day/index?s=car&biztype=32&Allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID",
                                "key_bashi"));
                BusNavigator.openBrowserDefault(context, model);
            }

        } else if (id == R.id.ll_call_car) {
            WebDataModel model = new WebDataModel("",
                    WebUrls.buildUrl(
                            "http://m.ctrip.com/webapp/carch/rtn/index?allianceid=YOUR_ALLIANCE_ID&sid=YOUR_CALL_CAR_SID",
                            "key_bashi"));
            BusNavigator.openBrowserDefault(context, model);
        } else if (id == R.id.ll_rental) {

            if (Config.clientType == Config.ClientType.BUS_12308) {

                WebDataModel model = new WebDataModel(
                        "",
                        WebUrls.buildUrl(
                                "http://m.ctrip.com/webapp/cars/isd/isd?s=car&secondarypage=1&Allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID_12308",
                                "key_bashi"));
                BusNavigator.openBrowserDefault(context, model);
            } else {
                WebDataModel model = new WebDataModel(
                        "",
                        WebUrls.buildUrl(
                                "http://m.ctrip.com/webapp/cars/isd/isd?s=car&secondarypage=1&Allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID",
                                "key_bashi"));
                BusNavigator.openBrowserDefault(context, model);
            }
        }

    }

    /**
     * 设置弹出高度
     *
     * @param bottomView
     */
    private void setPopupHeight(UIBottomPopupView bottomView) {
        // Fixes the popup content to 280 dp converted to pixels. This assumes the content layout
        // sits in a RelativeLayout, as the cast requires.
        FrameLayout layout = bottomView.getContentLayout();
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        param.height = AppUtil.dip2px(this, 280d);
        layout.setLayoutParams(param);
    }

    private void loadNotice() {
        // If formatting travelDate throws, the exception is ignored and the notice request still
        // goes out with the date left empty.
        String date = "";
        try {
            date = DateUtil.formatDate(travelDate);
        } catch (Exception ex) {
        }
        busApi.fetchNoticeByRoute(fromCity, toCity, date,
                new BaseApiImpl.IPostListener() {

                    @Override
                    public void post(Object v) {
                        onResult((ApiReturnValue<NoticeModel>) v);
                    }

                    // The notice row's parent is hidden when no notice is held. The arrow icon
                    // shows only when the notice has a link.
                    private void refreshNotice() {
                        if (notice != null) {
                            ((View) noticeLayout.getParent()).setVisibility(View.VISIBLE);
                            noticeText.setText(notice.getTitle());
                            if (TextUtils.isEmpty(notice.getLink())) {
                                noticeIcon.setVisibility(View.GONE);
                            } else {
                                noticeIcon.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ((View) noticeLayout.getParent()).setVisibility(View.GONE);
                        }
                    }

                    public void onResult(ApiReturnValue<NoticeModel> result) {
                        // A failed or empty response keeps any earlier notice. The refresh step
                        // runs either way.
                        if (result != null && result.isOk() && result.getReturnValue() != null) {
                            notice = result.getReturnValue();
                        }
                        refreshNotice();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BaseActivityHelper.LOGIN_TY_REQUEST_CODE: // 登录返回
                    // Resumes the booking interrupted by login, using the bus and package index
                    // saved before the login page opened.
                    if (pendingLogin) {
                        pendingLogin = false;
                        BusNavigator.startZlOrderInput(BusSelectActivity.this, pendingBus, travelDate, returnTicket,
                                fromTrainList, packageIndex);
                    }
                    break;
                case BaseActivityHelper.DATE_PICK: // 日期选择返回
                    Date pickDate = (Date) data.getSerializableExtra("currentDate");
                    Calendar current = DateUtil.DateToCal(pickDate, "yyyy-MM-dd");
                    // The picked date is copied into the existing travelDate object rather than
                    // replacing it, so every holder of that Calendar sees the new day. A new
                    // search then starts.
                    travelDate.setTimeInMillis(current.getTimeInMillis());
                    dateSwitchView.onCurrentCalendarChanged(travelDate);
                    // 强制开启新的查询
                    startRefreshData();
                    break;
                case BusNavigator.REQUEST_MAP: // 重选车站
                    // The station picked on the map becomes the only applied station. The adapter
                    // and dot are updated and the worker filters the current results again, with
                    // no new search.
                    String selectedStation = data.getStringExtra("selectedStation");
                    BusSelectActivity.this.selectedStations.clear();
                    selectedStations.add(selectedStation);
                    stationFilterAdapter.setSelectedStations(selectedStations);
                    if (selectedStations.contains(getString(R.string.bus_unlimited))
                            || selectedStations.size() == 0) {
                        BusSelectActivity.this.stationPointView.setVisibility(View.GONE);
                    } else {
                        BusSelectActivity.this.stationPointView.setVisibility(View.VISIBLE);
                    }
                    if (workerHandler != null) {
                        workerHandler.sendEmptyMessage(MSG_WORK_FILTER_BUS);
                    }
                    break;
            }
        }
    }

    /**
     * Main-thread counterpart of the worker split. It groups already filtered buses by the same
     * rules, sorts them, inserts the transfer placeholder, and then posts MSG_FILTER_BUS and
     * MSG_LOAD_BUS_DATA.
     */
    private void splitBusList(ArrayList<BusModel> models, boolean isRefresh) {
        if (shiftBuses == null) {
            shiftBuses = new ArrayList<BusModel>();
        } else {
            shiftBuses.clear();
        }

        featuredBus = null;
        if (regularBuses == null) {
            regularBuses = new ArrayList<BusModel>();
        } else {
            regularBuses.clear();
        }

        int size = models.size();
        for (int i = 0; i < size; i++) {
            BusModel model = models.get(i);
            if (model.getShowTicketStyle() != 0 && model.getShift_type() == 1) {
                if (featuredBus == null) {
                    featuredBus = model;
                } else {
                    shiftBuses.add(model);
                }
            } else {
                regularBuses.add(models.get(i));
            }
        }
        sortBuses(shiftBuses);
        sortBuses(regularBuses);
        // As in the worker, the placeholder goes into shiftBuses only when regular buses are
        // absent.
        if (shiftBuses.size() > 0 && regularBuses.size() == 0) {
            shiftBuses = insertUnionPlaceholder(shiftBuses);
        } else {
            regularBuses = insertUnionPlaceholder(regularBuses);
        }

        // 尝试更新试图显示的数据
        if (mainHandler != null) {
            Message boolMsg = mainHandler.obtainMessage();
            boolMsg.what = MSG_FILTER_BUS;
            boolMsg.arg1 = isRefresh ? 1 : 2;
            mainHandler.sendMessage(boolMsg);

            // 通知主线程刷新列表内容
            mainHandler.sendEmptyMessage(MSG_LOAD_BUS_DATA);
        }
    }

    private void initDateSwitch() {
        // Both bounds start from server time, not device time. The upper bound adds period minus
        // one days, so the default of 60 allows today and the next 59 days.
        Calendar minCalendar = DateUtil.DateToCal(PubFun.getServerTime(), "");
        Calendar maxCalendar = DateUtil.DateToCal(PubFun.getServerTime(), "");
        int period = ZTConfig.getInt("bus_period", 60);// 默认60天
        maxCalendar.add(Calendar.DATE, period - 1);
        dateSwitchView.setData(minCalendar, maxCalendar, travelDate);
        dateSwitchView.setOnDateClickListener(new DateSwitchView.OnSideBtnClickListener() {
            @Override
            public void onPreviousDateClickListener(Calendar date) {
                // travelDate always follows the arrows, but a new search starts only when none is
                // in progress.
                travelDate = date;
                if (!dataReady) {
                    addUmentEventWatch("bus_result_pre");
                    startRefreshData();
                }
            }

            @Override
            public void onNextDateClickListener(Calendar date) {
                travelDate = date;
                if (!dataReady) {
                    addUmentEventWatch("bus_result_next");
                    startRefreshData();
                }
            }
        });

        dateSwitchView.setOnPopUpDateClickListener(new DateSwitchView.OnMidBtnClickListener() {

            @Override
            public void onPopUpChooseDateClick() {
                // Opens the date picker with the current date. Its result comes back through
                // onActivityResult under DATE_PICK.
                if (!dataReady) {
                    addUmentEventWatch("bus_result_calendar");
                    String chooseDate = DateUtil.formatDate(travelDate, "yyyy-MM-dd");
                    com.zt.base.helper.BaseActivityHelper.SwitchDatePickActivity(
                            BusSelectActivity.this, chooseDate, 1);
                }
            }
        });

    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // Back closes an open filter popup first. Then it shows the one-time coupon dialog to a
        // logged-in user, and only after that leaves the page.
        if (bottomPopup.isShow()) {
            bottomPopup.hiden();
            return true;
        }
        if (upperLowerPopup.isShow()) {
            upperLowerPopup.hiden();
            return true;
        }

        if (CTLoginManager.getInstance().getUserInfoModel() != null
                && !SharedPreferencesHelper.getBoolean("bus_select_coupon_dialog", false)) {
            showCouponDialog();
            return true;
        }

        return super.onKeyBack(keyCode, event);
    }

    @Subcriber(tag = "STOP_REFRESH")
    private void onStopRefreshEvent(int eventCode) {
        // An STOP_REFRESH event with code -1 releases the refresh view through the normal
        // main-thread message.
        if (eventCode == -1 && mainHandler != null) {
            mainHandler.sendEmptyMessage(MSG_LOAD_BUS_DATA);
        }
    }

    /**
     * Read from the intent and passed to standard order input.
     */
    private boolean fromBusUnion;

    /**
     * 查询中转方案
     */
    private void checkTransferPlans() {
        // Looks up transfer trips and then connecting cities one after the other. If either
        // request fails, its list stays as cleared here. The screen opens only when at least one
        // list has entries, and otherwise a toast says no transfer exists.
        unionTrips.clear();
        unionConnectCities.clear();

        BaseBusinessUtil.showLoadingDialog(BusSelectActivity.this, "正在检查有无中转方案...");
        busApi.fetchUnionTrips(fromCity, toCity, fromStation, DateUtil.formatDate(travelDate), new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object v) {
                onResult((ApiReturnValue<List<BusUnionTrip>>) v);
            }

            public void onResult(ApiReturnValue<List<BusUnionTrip>> result) {
                if (result != null && result.isOk()) {
                    unionTrips = (ArrayList<BusUnionTrip>) result.getReturnValue();
                }
                busApi.fetchUnionConnectCities(fromCity, toCity, fromStation,
                        DateUtil.formatDate(travelDate), new BaseApiImpl.IPostListener() {
                            @Override
                            public void post(Object v) {
                                onResult((ApiReturnValue<List<BusUnionConnectCityModel>>) v);
                            }

                            public void onResult(ApiReturnValue<List<BusUnionConnectCityModel>> result) {
                                BaseBusinessUtil.dissmissDialog(BusSelectActivity.this);
                                if (result != null && result.isOk()) {
                                    unionConnectCities = (ArrayList<BusUnionConnectCityModel>) result.getReturnValue();
                                }
                                if (unionTrips.size() == 0 && unionConnectCities.size() == 0) {
                                    ToastView.showToast("此线路暂无中转方案", BusSelectActivity.this);

                                } else {
                                    BusNavigator.startTryOtherTransport(BusSelectActivity.this, forceSearch,
                                            fromCity, fromStation, toCity, travelDate, unionTrips, unionConnectCities);
                                }
                            }
                        });
            }
        });
    }

    /**
     * The seen flag is written before the tip request, so the dialog is offered at most once even
     * if the request fails.
     */
    private void showCouponDialog() {
        SharedPreferencesHelper.setBoolean("bus_select_coupon_dialog", true);
        // 发券dialog的提示文字
        couponApi.fetchCouponTip("list", new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object v) {
                onResult((ApiReturnValue<CouponTipModel>) v);
            }

            public void onResult(ApiReturnValue<CouponTipModel> result) {

                CouponTipModel tip = result.getReturnValue();
                // The selection dialog opens only when the tip response code is 1.
                if (result.getCode() == 1) {
                    showCouponSelectDialog(tip);
                }
            }
        });
    }

    private void showCouponSelectDialog(final CouponTipModel tip) {
        BaseBusinessUtil.selectDialog(this, R.layout.layout_coupon_select_dialog, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean confirm) {
                if (confirm) {
                    // Confirming sends only the first coupon code in the tip. A tip with no codes
                    // sends nothing.
                    if (null != tip && tip.getCouponCode().size() > 0) {
                        sendCoupon(tip.getCouponCode().get(0));
                    }
                }
            }
        }, tip.getTitle(), tip.getDesc(), tip.getCancelButton(), tip.getConfirmButton());
    }

    /**
     * Code 1 shows the first result's description. Any other code shows the server message.
     */
    private void sendCoupon(String couponCode) {
        BaseBusinessUtil.showLoadingDialog(this, "");
        couponApi.sendCoupon(couponCode, "", new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object v) {
                onResult((ApiReturnValue<ArrayList<SendCouponResultModel>>) v);
            }

            public void onResult(ApiReturnValue<ArrayList<SendCouponResultModel>> result) {
                BaseBusinessUtil.dissmissDialog(BusSelectActivity.this);
                if (result.getCode() == 1) {
                    if (null != result.getReturnValue() && result.getReturnValue().size() > 0) {
                        ToastView.showToast(result.getReturnValue().get(0).getCouponDesc(),
                                BusSelectActivity.this);
                    } else {
                        ToastView.showToast("", BusSelectActivity.this);
                    }

                } else {
                    ToastView.showToast(result.getMessage(), BusSelectActivity.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed and the handlers set to null, so async callbacks that check
        // for null stop posting to them after destroy.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
            workerHandler = null;
        }
        try {
            if (handlerThread != null) {
                handlerThread.interrupt();
                handlerThread = null;
            }
        } catch (Exception e) {
        }
        // Clears the deferred-login flag and empties the split lists before the base teardown.
        pendingLogin = false;
        if (regularBuses != null) {
            regularBuses.clear();
            regularBuses = null;
        }
        if (shiftBuses != null) {
            shiftBuses.clear();
            shiftBuses = null;
        }
        super.onDestroy();
    }
}
