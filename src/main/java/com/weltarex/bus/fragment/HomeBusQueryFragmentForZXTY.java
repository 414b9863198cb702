/*
 * Drives a bus-ticket search home screen: the user picks departure and arrival cities and a travel
 * date, then a search is launched through BusNavigator, and each searched route is saved to a
 * local history list shown as tappable chips. onCreateView binds views and listeners, then
 * onActivityCreated prefills the cities from the first history entry and shows the date. The city
 * and date pickers answer through onActivityResult, which updates the shared fields fromCity,
 * toCity, fromStation, travelDate, forceSearch and the depart and arrive types that both search
 * launches read. A notice banner and an activity popup are fetched asynchronously, from
 * setUserVisibleHint or from onResume depending on AppUtil.isBusApp(). The other tabs open train
 * search or web pages.
 */
package com.weltarex.bus.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltarex.bus.BusTrainQueryActivity;
import com.weltarex.bus.R;
import com.weltarex.bus.api2.BusActivitiesApi;
import com.weltarex.bus.api2.BusOrderApi;
import com.weltarex.bus.helper.BusHomeViews;
import com.weltarex.bus.helper.WebUrls;
import com.weltarex.bus.nav.BusNavigator;
import com.weltarex.bus.model.BusActivitiesModel;
import com.weltarex.bus.model.NoticeModel;
import com.weltarex.bus.widget.BusCitySelectTitleViewNew;
import com.zt.base.BaseFragment;
import com.zt.base.BusObjectHelp;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.config.Config;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.OftenLineModel;
import com.zt.base.model.ShareInfoModel;
import com.zt.base.model.WebDataModel;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.UIMiddlePopupView;
import com.zt.base.uc.UIScrollViewInCludeViewPage;
import com.zt.base.utils.AppFileUtil;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The fragment is itself the click listener for the search button, the date row, the clear-history
 * text and the four tab views wired in bindViews.
 */
public class HomeBusQueryFragmentForZXTY extends BaseFragment implements View.OnClickListener {

    /**
     * Reset to false when a city picker opens or the cities are swapped; only a city-picker result
     * carrying forceSearch sets it. It is passed as the last argument of startBusSearchForced.
     */
    private boolean forceSearch = false; //强制搜索,无论进行什么选择,都进入结果前页

    private RelativeLayout noticeLayout; // notice container layout
    private TextView noticeText;
    private Button searchButton; // search button
    private HorizontalScrollView historyScroll; // history scroll view
    private LinearLayout dateLayout; // 出发日期布局
    private LinearLayout historyLayout;
    private BusCitySelectTitleViewNew citySelectView; // 车次city view
    private UIScrollViewInCludeViewPage scrollView;
    private TextView dateText; // 出发日期
    private TextView weekText; // 出发日期周几
    private TextView clearHistoryText; // 清空历史
    private TextView trainTab; // 车次查询
    private TextView busTab; // 汽车查询
    private TextView sceneTab; // 景点
    private TextView shipTab; // 船票

    private Calendar travelDate; // 行程日期
    private String fromCity, toCity, fromStation;
    private ArrayList<OftenLineModel> historyList;
    private NoticeModel notice; // notice message
    private BusOrderApi noticeApi; // api
    /**
     * Shared by setUserVisibleHint and onResume: the first of those calls skips loadActivities and
     * clears the flag, and later calls reload activities.
     */
    private boolean firstLoad = true;
    /**
     * Each is 0 or 1, set from forceSearch when a departure or arrival city result comes back;
     * both are passed to each search launch.
     */
    private int departType, arriveType;
    private UIMiddlePopupView activityPopup; // 活动提示弹框
    private View activityView;
    /**
     * activityCacheName names the file under Config.FILE_PATH that holds the millisecond timestamp
     * of the last activity fetch.
     */
    private String activityCacheName = "", cacheKey = "";

    public HomeBusQueryFragmentForZXTY() {
        // restoreState and the date picker later change this same Calendar instance instead of
        // replacing it.
        travelDate = DateUtil.DateToCal(PubFun.getServerTime());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the parent does not apply the layout_* attributes of the layout's root
        // element.
        View view = inflater.inflate(R.layout.fragment_home_bus_query_for_zxty, null);
        addUmentEventWatch("Page1");
        // bindViews must run first: bindListeners uses noticeLayout and citySelectView, and its
        // notice listener replaces the fragment listener that bindViews set on noticeLayout.
        bindViews(view);
        bindListeners();
        return view;
    }

    protected void deleteHistory(OftenLineModel model) {
        TrainDBUtil.getInstance().deleteBusSearchHis(model);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restoreState needs the views bound in onCreateView, and noticeApi must exist before
        // loadNotice calls it.
        restoreState();
        noticeApi = new BusOrderApi();
        // Resets the page scroll so the screen opens at its top.
        scrollView.smoothScrollTo(0, 0);
        // In the bus app these loads happen in onResume instead.
        if (!AppUtil.isBusApp()) {
            loadNotice();
            loadActivities();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can come before the view exists; loadNotice then returns at its
        // noticeLayout check, and loadActivities is skipped while firstLoad is still true.
        if (isVisibleToUser) {
            addUmentEventWatch("bus_tab");
            if (!firstLoad) {
                loadActivities();
            }
            if (firstLoad) {
                firstLoad = false;
            }
            loadNotice();
        }
    }

    /**
     * 获取公告数据
     */
    private void loadNotice() {
        // Returns when the views are not bound yet or there is no network; the banner keeps
        // whatever state it had.
        if (noticeLayout == null) {
            return;
        }
        if (!AppUtil.isNetworkAvailable(context)) {
            return;
        }
        // The result arrives asynchronously, so handleNotice checks the view fields again before
        // touching them.
        noticeApi.fetchNotice(new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object object) {
                handleNotice((ApiReturnValue<NoticeModel>) object);
            }

            public void handleNotice(ApiReturnValue<NoticeModel> apiReturnValue) {
                // A missing response or value hides the banner; a valid one is kept in notice so
                // the banner click can open its link or content.
                if (apiReturnValue == null || apiReturnValue.getReturnValue() == null) {
                    if (noticeLayout != null) {
                        noticeLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                if (noticeLayout == null || noticeText == null) {
                    return;
                }
                notice = apiReturnValue.getReturnValue();
                noticeLayout.setVisibility(View.VISIBLE);
                noticeText.setText(notice.getTitle());
            }
        });
    }

    /**
     * 恢复state参数
     */
    private void restoreState() {
        // The first history entry prefills both cities; with no history both become empty strings,
        // which the search button rejects.
        refreshHistory();
        if (historyList != null && historyList.size() > 0) {
            fromCity = historyList.get(0).getFromStation();
            toCity = historyList.get(0).getToStation();
        } else {
            fromCity = "";
            toCity = "";
        }
        refreshCityView();
        // 如果当前时间超过出发时间
        try {
            Calendar calendar = parseDate(formatToday("yyyy-MM-dd") + "", "yyyy-MM-dd HH:mm:ss");
            if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
                // 往后推一天
                travelDate.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (Exception e) {
        }
        refreshDate();
    }

    /**
     * Builds a new SimpleDateFormat on each call. On a parse failure the stack trace is printed
     * and date stays null, so setTime throws and the caller's catch block handles it.
     */
    private Calendar parseDate(String string, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = simpleDateFormat.parse(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Formats the device's current time with the given pattern; returns null when the pattern is
     * rejected.
     */
    private String formatToday(String format) {
        String str = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            str = simpleDateFormat.format(new GregorianCalendar().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Rereads the list from TrainDBUtil and rebuilds every chip, each wired to historyListener.
     * removeAllViews prevents duplicate chips on repeated calls; when the list is empty only the
     * scroll is hidden.
     */
    private void refreshHistory() {
        historyList = TrainDBUtil.getInstance().getBusSearchHisList();

        BusHomeViews boundle = new BusHomeViews(context);
        boundle.setLineListener(historyListener);
        if (PubFun.isEmpty(historyList)) {
            historyScroll.setVisibility(View.GONE);
        } else {
            historyLayout.removeAllViews();
            historyScroll.setVisibility(View.VISIBLE);
            LinearLayout view;
            for (OftenLineModel line : historyList) {
                view = boundle.createOftenLineView(line);
                historyLayout.addView(view);
            }
        }
        updateHistoryMargin();
    }

    private void updateHistoryMargin() {
        // 20dp converted to pixels, for example 40px at density 2.0, halved to 20px while history
        // chips are shown below the button.
        int bMargin = PubFun.dip2px(getActivity(), 20.0F);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchButton.getLayoutParams();
        if (PubFun.isEmpty(historyList)) {
            params.bottomMargin = bMargin;
        } else {
            params.bottomMargin = bMargin / 2;
        }
        searchButton.setLayoutParams(params);
    }

    private void refreshDate() {
        String strWeek = DateUtil.getShowWeek(DateUtil.formatDate(travelDate, ""));
        // Calendar.MONTH is zero-based, so month index 2 is shown as 3.
        dateText.setText((travelDate.get(Calendar.MONTH) + 1) + "" + travelDate.get(Calendar.DATE) + "");
        weekText.setText(strWeek);
    }

    private void bindListeners() {
        // An empty link shows the title and content in a notice activity, and a link starting with
        // http opens the browser; any other link does nothing.
        noticeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (notice == null) {
                    return;
                }
                String url = notice.getLink();
                String content = notice.getContent();
                String title = notice.getTitle();
                if (TextUtils.isEmpty(url)) {
                    BaseActivityHelper.ShowPublicNoticeActivity(context, title, content);
                } else if (url.startsWith("http")) {
                    WebDataModel dm = new WebDataModel(title, url);
                    BusNavigator.openBrowserDefault(context, dm);
                }
            }
        });
        // The departure picker opens with null and the arrival picker with fromCity; both answer
        // in onActivityResult under REQUEST_CITY_CHOOSE.
        citySelectView.setDepartListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                forceSearch = false;
                BusNavigator.startCityChoose(HomeBusQueryFragmentForZXTY.this, null);
                addUmentEventWatch("bus_home_fromcity"); // 出发地
            }
        });
        citySelectView.setArriverListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An arrival needs a departure city first; the event is recorded even when the
                // warning is shown.
                if (TextUtils.isEmpty(fromCity)) {
                    BaseBusinessUtil.showWaringDialog(activity, "请先选择出发城市");
                } else {
                    forceSearch = false;
                    BusNavigator.startCityChoose(HomeBusQueryFragmentForZXTY.this, fromCity);
                }
                addUmentEventWatch("bus_home_tocity"); // 目的地
            }
        });
        // The fields are swapped only after the view's exchange animation ends.
        citySelectView.setOnAnimationEndListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                swapCities();
                addUmentEventWatch("bus_home_exchange"); // 交换
            }
        });
        citySelectView.init();
    }

    // 城市对调
    private void swapCities() {
        // fromStation is cleared because it was chosen for the old departure city, and forceSearch
        // resets so the swapped route searches normally.
        String temp = fromCity;
        fromCity = toCity;
        toCity = temp;
        fromStation = null;
        forceSearch = false;
    }

    /**
     * history line listener
     */
    private BusHomeViews.OftenLineListener historyListener = new BusHomeViews.OftenLineListener() {
        /**
         * history line long click,delete history
         */
        @Override
        public void onLineLongClick(final OftenLineModel line) {
            // The dialog gets empty texts; only the left choice deletes the line and then rebuilds
            // the chip row.
            BaseBusinessUtil.selectDialog(activity, new OnSelectDialogListener() {

                @Override
                public void onSelect(boolean left) {
                    if (left) {
                        deleteHistory(line);
                        refreshHistory();
                    }
                }
            }, "", "", "", "");
        }

        /**
         * history line click, search
         */
        @Override
        public void onLineClick(OftenLineModel line) {
            // Takes the cities from the chip and saves the route again before starting the
            // non-forced search with the current types and travelDate; fromStation keeps its value
            // and is not passed.
            fromCity = line.getFromStation();
            toCity = line.getToStation();
            refreshCityView();
            saveHistory();
            addUmentEventWatch("history", fromCity + "-" + toCity); // 首页点历史记录事件跟踪
            BusNavigator.startBusSearch(getActivity(), departType, arriveType, line.getFromStation(), line.getToStation(), travelDate);
        }
    };

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // The search needs both cities; otherwise a toast names the missing one and nothing is
        // saved or launched.
        if (resId == R.id.btnSearch) {
            addUmentEventWatch("bus_home_search"); // 点击搜索
            if (StringUtil.strIsEmpty(fromCity)) {
                showToast("请选择出发城市");
            } else if (StringUtil.strIsEmpty(toCity)) {
                showToast("请选择到达城市");
            } else {
                // The route is saved before launch, so the history row already shows it when the
                // user returns.
                saveHistory();
                BusNavigator.startBusSearchForced(getActivity(), departType, arriveType, fromCity, toCity, fromStation, travelDate, false, false, forceSearch);
            }

        } else if (resId == R.id.layDateChoose) {
            openDatePicker();
            addUmentEventWatch("bus_home_time"); // 时间
        } else if (R.id.tvClearBusHis == resId) {
            // Clears the whole bus search history, then refreshHistory hides the empty chip row.
            TrainDBUtil.getInstance().deleteAllBusSearchHis();
            refreshHistory();
        } else if (R.id.tvTabTrain == resId) {
            addUmentEventWatch("train"); // train
            // In the bus app, train search opens BusTrainQueryActivity; otherwise BusObjectHelp
            // switches to the train home.
            if (AppUtil.isBusApp()) {
                Intent itt = new Intent(getActivity(), BusTrainQueryActivity.class);
                startActivity(itt);
            } else {
                BusObjectHelp.SwitchTrainHomeActivity(getActivity());
            }
        } else if (R.id.tvTabScene == resId) {
            addUmentEventWatch("trip_express");
            // The scene, ship and bus tabs each pass a page URL ending in utmSource= to
            // WebUrls.buildUrl together with a tab-specific key.
            WebDataModel dm = new WebDataModel("", WebUrls.buildUrl("http://m.ctrip.com/webapp/yueche?" + "goback" + "=" + "close" + "&utmSource=", "key_jingqu"));
            BusNavigator.openBrowserDefault(context, dm);
        } else if (R.id.tvTabShip == resId) {
            addUmentEventWatch("boat"); // 船票
            WebDataModel dm = new WebDataModel("", WebUrls.buildUrl("http://m.ctrip.com/webapp/ship?" + "goback" + "=" + "close" + "&" + "autoawaken" + "=" + "close" + "&" + "popup" + "=" + "close" + "&"
                    + "utmSource=", "key_ship"));
            BusNavigator.openBrowserDefault(context, dm);
        } else if (R.id.tvTabBus == resId) {
            addUmentEventWatch("airbus");
            WebDataModel dm = new WebDataModel("", WebUrls.buildUrl("http://m.ctrip.com/webapp/airportbus?" + "goback" + "=" + "close" + "&" + "utmSource=", "key_bashi"));
            BusNavigator.openBrowserDefault(context, dm);
        }
    }

    /**
     * Stores only the two city names, not fromStation or the date, so a history chip restores the
     * cities only.
     */
    private void saveHistory() {
        // save to db
        OftenLineModel model = new OftenLineModel();
        model.setFromStation(fromCity);
        model.setToStation(toCity);
        TrainDBUtil.getInstance().updateBusSearchHis(model);
        // Rereads the list so the saved route shows as a chip at once.
        refreshHistory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BusNavigator.REQUEST_CITY_CHOOSE:
                    String return_fromCity;
                    String return_toCity;
                    String return_fromStation = null;
                    boolean return_boolFromCity = false;
                    // A RESULT_OK city result is expected to carry extras with these keys; data
                    // and its extras are read without null checks.
                    Bundle result = data.getExtras();
                    return_boolFromCity = result.getBoolean("isChooseFromCity");
                    return_fromCity = result.getString("fromCity");
                    return_toCity = result.getString("toCity");
                    return_fromStation = result.getString("fromStation");
                    // When the key is absent, forceSearch keeps its current value, which opening
                    // the picker had reset to false.
                    if (result.containsKey("forceSearch")) {
                        forceSearch = result.getBoolean("forceSearch");
                    }

                    // An empty returned city does not overwrite the current one, so a departure
                    // result without toCity keeps the arrival.
                    if (StringUtil.strIsNotEmpty(return_fromCity)) {
                        fromCity = return_fromCity;
                    }
                    // Example: a departure result with forceSearch true sets fromStation and
                    // departType 1 and leaves arriveType alone; an arrival result without the key
                    // sets arriveType 0.
                    if (return_boolFromCity) {
                        fromStation = return_fromStation;
                        if (forceSearch) {
                            departType = 1;
                        } else {
                            departType = 0;
                        }
                    } else {
                        if (forceSearch) {
                            arriveType = 1;
                        } else {
                            arriveType = 0;
                        }

                    }
                    if (StringUtil.strIsNotEmpty(return_toCity)) {
                        toCity = return_toCity;
                    }
                    refreshCityView();
                    break;

                case BaseActivityHelper.DATE_PICK:
                    Date date = null;
                    // The chosen date is normalized through DateToCal with yyyy-MM-dd and its
                    // millis are copied into the existing travelDate, so the instance stays the
                    // same.
                    date = (Date) data.getSerializableExtra("currentDate");
                    Calendar calendar = DateUtil.DateToCal(date, "yyyy-MM-dd");
                    travelDate.setTimeInMillis(calendar.getTimeInMillis());
                    refreshDate();
                    break;
            }
        }
    }

    private void openDatePicker() {
        // The current travelDate goes to the picker as yyyy-MM-dd; the choice comes back under
        // DATE_PICK.
        BaseActivityHelper.SwitchDatePickActivity(this, DateUtil.formatDate(travelDate, "yyyy-MM-dd"), 1);
    }

    void refreshCityView() {
        // The departure text gets a space and fromStation when a station is set; the arrival shows
        // toCity alone.
        citySelectView.setCityText(fromCity + (!StringUtil.emptyOrNull(fromStation) ? " " + fromStation : ""), toCity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bus app loads here with the same firstLoad rule that setUserVisibleHint uses in the
        // other app.
        if (AppUtil.isBusApp()) {
            if (!firstLoad) {
                loadActivities();
            }
            if (firstLoad) {
                firstLoad = false;
            }
            loadNotice();
        }
    }

    private void loadActivities() {
        // Does nothing offline. A stored timestamp from today ends the call; an unreadable or
        // non-numeric file is ignored and the fetch goes ahead.
        if (AppUtil.isNetworkAvailable(context)) {
            try {
                String lastDate = AppFileUtil.readFile(Config.FILE_PATH + File.separator + activityCacheName);
                if (!StringUtil.strIsEmpty(lastDate)) {
                    if (DateUtils.isToday(Long.parseLong(lastDate))) {
                        return;
                    }
                }
            } catch (Exception e) {
            }
            BusActivitiesApi activitiesApi = new BusActivitiesApi();
            activitiesApi.fetchBusActivities(new BaseApiImpl.IPostListener() {

                @Override
                public void post(Object object) {
                    handleActivities((ApiReturnValue<BusActivitiesModel>) object);
                }

                public void handleActivities(ApiReturnValue<BusActivitiesModel> returnValue) {
                    // The timestamp is saved before the result is checked, so even a failed or
                    // empty response blocks another fetch until that time is no longer today.
                    AppFileUtil.saveFile((System.currentTimeMillis() + "").getBytes(), Config.FILE_PATH, activityCacheName);
                    if (returnValue != null && returnValue.isOk() && returnValue.getReturnValue() != null) {
                        showActivityPopup(returnValue.getReturnValue());
                    }
                }
            });
        }
    }

    private void showActivityPopup(BusActivitiesModel model) {
        addUmentEventWatch("home_activitycpm"); // 展示首页提示浮层
        try {
            // A new content view is inflated on each call; an exception while building the popup
            // is caught and ignored.
            activityView = LayoutInflater.from(context).inflate(R.layout.dialog_activies, null);
            activityPopup.setContentView(activityView);
            activityPopup.setPopupVisiableListener(new UIMiddlePopupView.IPopupMiddleVisiableListener() {

                @Override
                public void showState(boolean isShow) {

                }

            });
            BusHomeViews data = new BusHomeViews(context);
            data.showActivityPopup(model, activityView, activityPopup, new BusHomeViews.PopupListener() {
                @Override
                public void onActivityClick(BusActivitiesModel model) {
                    addUmentEventWatch("home_activitycpm_click"); // 点击浮层
                    // A click hides the popup first; an activity with no goUrl stops there, and
                    // any other opens in the browser with share info built from its title, name
                    // and URL.
                    if (activityPopup != null && activityPopup.isShow()) {
                        activityPopup.hiden();
                    }
                    if (StringUtil.strIsEmpty(model.getiGoUrl())) {
                        return;
                    }
                    WebDataModel dm = new WebDataModel(model.getTitle(), model.getiGoUrl());
                    ShareInfoModel shareInfo = new ShareInfoModel();
                    shareInfo.setCanShare(1);
                    shareInfo.setContent(model.getName());
                    shareInfo.setShareUrl(model.getiGoUrl());
                    shareInfo.setTitle(model.getTitle());
                    dm.setShareInfo(shareInfo);
                    BusNavigator.openBrowser(context, dm, 3);
                }

                @Override
                public void onCloseClick() {
                    addUmentEventWatch("home_activitycpm_close"); // 关闭浮层
                }
            });
        } catch (Exception e) {
        }

    }

    private void bindViews(View view) {
        // The search, date, clear and tab views send clicks to onClick; the exchange icon is set
        // here before bindListeners calls citySelectView.init().
        activityPopup = (UIMiddlePopupView) view.findViewById(R.id.activityPopupView);
        scrollView = (UIScrollViewInCludeViewPage) view.findViewById(R.id.scrollView);
        citySelectView = (BusCitySelectTitleViewNew) view.findViewById(R.id.layCitySelect);
        dateText = (TextView) view.findViewById(R.id.txtChooseFromDate);
        weekText = (TextView) view.findViewById(R.id.txtChooseFromWeek);
        noticeText = (TextView) view.findViewById(R.id.txtNotice);
        noticeLayout = (RelativeLayout) view.findViewById(R.id.rlayNotice);
        searchButton = (Button) view.findViewById(R.id.btnSearch);
        dateLayout = (LinearLayout) view.findViewById(R.id.layDateChoose);
        historyLayout = (LinearLayout) view.findViewById(R.id.layHistory);
        searchButton.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        clearHistoryText = (TextView) view.findViewById(R.id.tvClearBusHis);
        clearHistoryText.setOnClickListener(this);
        historyScroll = (HorizontalScrollView) view.findViewById(R.id.scrollViewSearchHis);
        trainTab = (TextView) view.findViewById(R.id.tvTabTrain);
        busTab = (TextView) view.findViewById(R.id.tvTabBus);
        sceneTab = (TextView) view.findViewById(R.id.tvTabScene);
        shipTab = (TextView) view.findViewById(R.id.tvTabShip);
        trainTab.setOnClickListener(this);
        busTab.setOnClickListener(this);
        sceneTab.setOnClickListener(this);
        shipTab.setOnClickListener(this);
        citySelectView.setExchangeIcon(R.drawable.icon_city_change_bus);// 汽车
    }
}
