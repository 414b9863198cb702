/*
 * Runs a bus search home screen where the user picks an origin, a destination and a departure
 * date, then launches a search and records the route in a local history table. Views are found and
 * wired in onCreateView, and onActivityCreated then seeds the route from the newest history entry,
 * the date and the banner ads. When the tab is shown again, the screen reloads the notice banner
 * and a once-a-day activity popup. City and date pickers return through onActivityResult, which
 * writes back into the same route fields that the search button, history taps and the swap
 * animation read and change. Other tabs open other query screens or web pages, and a one-shot
 * cached union trip can be opened from its own tab.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltarex.bus.BusFlightQueryActivity;
import com.weltarex.bus.BusTrainQueryActivity;
import com.weltarex.bus.R;
import com.weltarex.bus.api2.BusActivitiesApi;
import com.weltarex.bus.api2.BusOrderApi;
import com.weltarex.bus.adapter.UIAdvertAdapterListener;
import com.weltarex.bus.helper.BusHomeViews;
import com.weltarex.bus.helper.CommonUtil;
import com.weltarex.bus.helper.WebUrls;
import com.weltarex.bus.nav.BusNavigator;
import com.weltarex.bus.model.BusActivitiesModel;
import com.weltarex.bus.model.BusUnionTripModel;
import com.weltarex.bus.model.NoticeModel;
import com.weltarex.bus.widget.BusCitySelectTitleViewNew;
import com.zt.base.BaseFragment;
import com.zt.base.BusObjectHelp;
import com.zt.base.api.impl.AdApiImpl;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.config.Config;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.AdInMobiModel;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.OftenLineModel;
import com.zt.base.model.ShareInfoModel;
import com.zt.base.model.WebDataModel;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.UIAdvertView;
import com.zt.base.uc.UIMiddlePopupView;
import com.zt.base.uc.UIScrollViewInCludeViewPage;
import com.zt.base.utils.AdInMobiUtil;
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
import java.util.HashMap;

public class BusQueryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Passed to the bus search as its force flag; set from the city picker's "forceSearch" extra
     * and reset to false by every picker launch and every swap.
     */
    private boolean forceSearch = false;
    // 出发城市
    private String fromStation;
    /**
     * 1 marks a forced or history-chosen origin and 0 an ordinary one; written by history taps and
     * the city picker and reset to 0 in onDestroy.
     */
    private int fromType;
    // 目的城市
    private String toStation;
    /**
     * Same meaning as fromType, but for the destination side.
     */
    private int toType;

    /**
     * Specific boarding station within the origin city, shown after the city name in the route
     * view; cleared on swap because it belongs to the old origin.
     */
    private String fromPoint;

    // 出发日期
    private Calendar dateCalendar = DateUtil.DateToCal(PubFun.getServerTime());

    // 搜索历史
    private ArrayList<OftenLineModel> searchHistory;
    /**
     * Last notice fetched; the notice click handler reads its link, title and content, and does
     * nothing while it is still null.
     */
    private NoticeModel notice;

    // 第一次进来
    private boolean firstShow = true;
    /**
     * Captured in onCreateView and used as the context for launching searches and other screens.
     */
    private Activity hostActivity;
    /**
     * 20dp in pixels, for example 60px at a density of 3; the search button uses all of it with no
     * history and half of it (30px) when history rows are shown.
     */
    private int bottomMarginPx;
    private String busText;
    private String trainText;
    private String flightText;

    /**
     * Format string that takes the from name and the "to name plus line type" text for the union
     * tab label.
     */
    private String unionTabFormat;

    /**
     * Optional argument passed on unchanged to searches started by the search button.
     */
    private String utmSource;


    /**
     * Becomes true at the first size report where both width and height are non-zero.
     */
    private boolean imageSizeReady = false;
    /**
     * Cleared after the banner height is adjusted, so the adjustment runs once per fragment
     * instance.
     */
    private boolean adjustPending = true;

    private UIAdvertView<AdInMobiModel> advertView;
    private ImageView defaultImage;

    //Views
    private BusCitySelectTitleViewNew citySelectView;

    /**
     * Created in onActivityCreated; loadNotice dereferences it, so notices are only fetched once
     * it exists.
     */
    private BusOrderApi noticeApi;
    private TextView dateText;
    private TextView weekText;

    private TextView noticeText;
    private TextView clearHistoryView;
    private HorizontalScrollView historyScrollView;

    private Button searchButton;
    private RelativeLayout noticeLayout;
    private LinearLayout dateChooseLayout;
    private UIScrollViewInCludeViewPage scrollView;
    private LinearLayout historyLayout;
    private ImageButton activitiesButton;
    private UIMiddlePopupView activityPopupView;
    private View activityDialogView;


    /**
     * Category tab buttons, all routed to onClick by view id.
     */
    private TextView trainTab, busTab,sceneTab,shipTab,airTab,hotelTab,carTab;
    private RelativeLayout unionTabLayout;
    private TextView unionTab;
    private TextView unionTipView;

    /**
     * 切换城市
     */
    private BusHomeViews.OftenLineListener historyListener = new BusHomeViews.OftenLineListener() {
        // Long press asks for confirmation; only a positive answer deletes the row and rebuilds
        // the history strip.
        @Override
        public void onLineLongClick(final OftenLineModel model) {
            BaseBusinessUtil.selectDialog(activity, new OnSelectDialogListener() {
                @Override
                public void onSelect(boolean isPositive) {
                    if (isPositive) {
                        deleteHistory(model);
                        refreshHistory();
                    }
                }
            }, "", "", "", "");
        }

        // Tapping a history row makes it the current route and searches at once with both types
        // set to 1.
        @Override
        public void onLineClick(OftenLineModel model) {
            fromStation = model.getFromStation();
            toStation = model.getToStation();
            updateRouteView();
            // Saving before the search stores the tapped route again and redraws the history
            // strip.
            saveSearchHistory();
            addUmentEventWatch("history", fromStation + "-" + toStation);
            fromType = 1;
            toType = 1;
            BusNavigator.startBusSearch(hostActivity, fromType, toType, model.getFromStation(), model.getToStation(), dateCalendar);
        }
    };


    /**
     * Name of the file under Config.FILE_PATH holding the millisecond time of the last activity
     * fetch.
     */
    private String activitiesFileName = "";

    private String extraText = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_bus_query, null);
        hostActivity = getActivity();

        busText = getResources().getString(R.string.bus);
        trainText = getResources().getString(R.string.train);
        flightText = getResources().getString(R.string.flight);
        unionTabFormat = getResources().getString(R.string.bus_home_tab_union_text);

        // Converted once so the margin update does not recompute it on every history refresh.
        bottomMarginPx = PubFun.dip2px(hostActivity, 20);
        Bundle bundle = getArguments();
        if (bundle != null) {
            utmSource = bundle.getString("utmSource");
        }
        // Logs the page view before any views are bound.
        addUmentEventWatch("Page1");
        // bindViews must run first: bindListeners and every later method use the fields it fills.
        bindViews(rootView);
        bindListeners();
        return rootView;
    }

    /**
     * Removes one route from the local history table; callers must call refreshHistory to redraw.
     */
    protected void deleteHistory(OftenLineModel model) {
        TrainDBUtil.getInstance().deleteBusSearchHis(model);
    }

    /**
     * Runs after onCreateView, so the views exist when initState reads and fills them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads history and route first, so the search button margin and the route text are set
        // before ads arrive.
        initState();
        loadAds();
        // Must exist before loadNotice below, which calls it without a null check.
        noticeApi = new BusOrderApi();
        scrollView.smoothScrollTo(0, 0);

        // In the standalone bus app, notice and activities are loaded from onResume instead.
        if (!AppUtil.isBusApp()) {
            loadNotice();
            loadActivities();
        }
    }


    /**
     * Can be called before the views exist, which is why each view access here is null-checked.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible it is logged and the notice is refetched.
        if (isVisibleToUser) {
            addUmentEventWatch("bus_tab");
            // The first visible call only clears firstShow; onActivityCreated has already started
            // an activity load in that case, so only later visits reload here.
            if (! firstShow) {
                loadActivities();
            }
            if (firstShow) {
                firstShow = false;
            }
            loadNotice();
        }
        // Scrolls back to the top on every show; the banner carousel restarts on show and pauses
        // on hide, but only while it is visible.
        if (isVisibleToUser){
            if (scrollView != null) {
                scrollView.smoothScrollTo(0, 0);
            }
            if (advertView != null && advertView.getVisibility() == View.VISIBLE) {
                advertView.restart();
            }
        } else {
            if (advertView != null && advertView.getVisibility() == View.VISIBLE) {
                advertView.pause();
            }
        }

    }

    /**
     * Fetches the notice only when the views exist and the network is up; otherwise the banner
     * keeps its current state.
     */
    private void loadNotice() {
        if (noticeLayout != null && noticeText != null && AppUtil.isNetworkAvailable(context)) {
            noticeApi.fetchNotice(new BaseApiImpl.IPostListener<ApiReturnValue<NoticeModel>>() {
                @Override
                public void post(ApiReturnValue<NoticeModel> value) {
                    // A null response or empty payload hides the notice row.
                    if (value == null || value.getReturnValue() == null) {
                        if (noticeLayout != null) {
                            noticeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // The views are checked again because the callback may arrive after they
                        // were released.
                        if (noticeLayout != null && noticeText != null) {
                            notice = value.getReturnValue();
                            noticeLayout.setVisibility(View.VISIBLE);
                            noticeText.setText(notice.getTitle());
                        }
                    }

                }
            });

        }
    }

    /**
     * Sets the starting route from the newest history entry, or to empty strings when there is
     * none, then sets up the date.
     */
    private void initState() {
        // 加载搜索历史
        refreshHistory();
        // 设置线路
        if (searchHistory != null && searchHistory.size() > 0) {
            fromStation = searchHistory.get(0).getFromStation();
            toStation = searchHistory.get(0).getToStation();
        } else {
            fromStation = "";
            toStation = "";
        }
        // The search history list is ordered by the database helper; index 0 is taken as the route
        // to prefill.
        updateRouteView();

        // 设置日期
        try {
            // Builds a calendar from today's date text; any exception here leaves dateCalendar at
            // the server time it was created with.
            Calendar calendar = parseCalendar(formatCurrentDate("yyyy-MM-dd")
                    + "", "yyyy-MM-dd HH:mm:ss");
            // If that calendar is already in the past, the departure day moves forward by one.
            if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
                dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (Exception e) {
        }
        // Redrawn even when the try block failed, so the date labels are filled from dateCalendar.
        refreshDateView();
    }

    /**
     * On a parse failure date stays null and Calendar.setTime throws, so the caller's catch must
     * handle it.
     */
    private Calendar parseCalendar(String sdate, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = null;
        try {
            date = sdf.parse(sdate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The default time zone and locale apply, as in SimpleDateFormat above.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Returns the current local time formatted with the given pattern, or null when the pattern is
     * rejected.
     */
    private String formatCurrentDate(String dateFormat) {
        SimpleDateFormat formatter = null;
        String dateString = null;
        try {
            formatter = new SimpleDateFormat(dateFormat);
            Date currentTime = new GregorianCalendar().getTime();
            dateString = formatter.format(currentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers append an empty string, so a null result becomes the text "null" and then fails
        // to parse.
        return dateString;
    }

    /**
     * Requests banner ads for the bus banner page id with the channel, user agent and hashed
     * Android ID; nothing is requested while offline.
     */
    private void requestBannerAds() {
        String cid = AppUtil.getUMChannel(context);
        if (AppUtil.isNetworkAvailable(context)) {
            AdApiImpl api = new AdApiImpl();
            String useragent = AppUtil.getUserAgent(context);
            String mac = AppUtil.getAndroidIdSha1(context);
            // The raw listener hands back an Object, which is cast to the ad result type without a
            // check.
            api.getAdInfos(cid, Config.BUS_BANNER_PAGEID, 2, "", useragent, mac, new BaseApiImpl.IPostListener() {
                @Override
                public void post(Object o) {
                    handleAds((ApiReturnValue<ArrayList<AdInMobiModel>>) o);
                }

                private void handleAds(ApiReturnValue<ArrayList<AdInMobiModel>> value) {
                    // Only a successful result with a non-null list reaches applyAds.
                    if (value.isOk() && value.getReturnValue() != null) {
                        ArrayList<AdInMobiModel> list = value.getReturnValue();
                        if (list != null) {
                            applyAds(list);
                        }
                    }
                }
            });
        }
    }

    /**
     * Single entry point for ad loading, called from onActivityCreated.
     */
    private void loadAds() {
        requestBannerAds();
    }

    /**
     * Shows the ad carousel only when the window height is above 480 pixels; on shorter windows it
     * is hidden.
     */
    private void applyAds(ArrayList<AdInMobiModel> list) {
        int height = AppUtil.getWindowHeigh(context);
        // Example: with a height of 800 and three ads of which two carry the banner page id, those
        // two are shown and the default image stays hidden.
        if (advertView != null && height > 480) {
            ArrayList<AdInMobiModel> ms = new ArrayList<>();
            // An empty list shows the default image in place of the carousel.
            if (PubFun.isEmpty(list)) {
                addPlaceholderAd(ms);
            } else {
                defaultImage.setVisibility(View.GONE);
                for (AdInMobiModel m : list) {
                    // Page ids are compared as strings, because the model's id is converted with
                    // String.valueOf.
                    if (m != null && String.valueOf(m.getPageId()).equals(Config.BUS_BANNER_PAGEID)) {
                        ms.add(m);
                    }
                }
                // When none match, the carousel is hidden and the default image is shown.
                if (ms.size() <= 0) {
                    advertView.setVisibility(View.GONE);
                    addPlaceholderAd(ms);
                } else {
                    showBannerAds(ms);
                    advertView.setVisibility(View.VISIBLE);
                }
            }
        } else if (advertView != null) {
            advertView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a blank ad entry to the given list, then hides the carousel and shows the default
     * image; applyAds does not pass that list on to the carousel.
     */
    private void addPlaceholderAd(ArrayList<AdInMobiModel> ms) {
        AdInMobiModel def = new AdInMobiModel();
        def.setImgUrl("");      //手机端图片地址
        def.setLandingURL("");  //落地页地址
        def.setBigImgUrl("");
        ms.add(def);
        // Hiding here means the visibility checks in setUserVisibleHint skip restart and pause.
        advertView.setVisibility(View.GONE);
        defaultImage.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the carousel adapter with a click handler that reports the click, logs it and opens
     * the landing page, plus a size hook that resizes the carousel once.
     */
    private void showBannerAds(ArrayList<AdInMobiModel> ms) {
        UIAdvertAdapterListener adapter = new UIAdvertAdapterListener(context) {
            @Override
            public void onItemClick(AdInMobiModel m, int index) {
                // The click is reported with the event code "8" before the page is opened.
                AdInMobiUtil.reportInMobiEvent(m, AppUtil.getUserAgent(BusQueryFragment.this.context), "8");
                addUmentEventWatch("banner", m.getTitle());
                ShareInfoModel shareModel = m.getShareInfos();
                WebDataModel mod = new WebDataModel(m.getTitle(), m.getLandingURL());
                // Share settings are attached only when the ad allows sharing, marked by
                // getCanShare() == 1.
                if (shareModel != null && shareModel.getCanShare() == 1) {
                    mod.setShareInfo(shareModel);
                }
                BusNavigator.openBrowser(BusQueryFragment.this.context,mod,1);
            }
        };
        // Size reports can come several times; a report with a zero side does not set
        // imageSizeReady.
        adapter.setDimensionListener(new UIAdvertAdapterListener.DimensionListener() {
            @Override
            public void onSizeReady(int w, int h) {
                // Once imageSizeReady is set it stays true, so later zero-sized reports still pass
                // the next check until adjustPending is cleared.
                if (w != 0 && h != 0) {
                    imageSizeReady = true;
                }
                if (imageSizeReady && adjustPending) {
                    adjustPending = false;
                    // Uses the width and height of the first report that passes, as reported by
                    // the adapter.
                    adjustBannerHeight(advertView, w, h);
                }
            }
        });
        adapter.setData(ms);
        advertView.setAdapter(adapter);
    }

    /**
     * Sets the carousel height so the image keeps its aspect ratio at full screen width.
     */
    private void adjustBannerHeight(View advertView, int w, int h) {
        try {
            int mw = CommonUtil.getScreenWidth(context);
            // Example: screen width 1080, image 600 by 300 gives 1080*300/600.0 = 540 pixels; the
            // product is computed in int before the division.
            int realH = (int)(mw*h/(w*1.0));
            RelativeLayout.LayoutParams rpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, realH);
            advertView.setLayoutParams(rpl);
        } catch (Exception e) {
        }
    }


    /**
     * Reloads the history list from the database and rebuilds the row views; every add or delete
     * path calls it.
     */
    private void refreshHistory() {

        // Replaces the field, so initState and the margin update see the latest list.
        searchHistory = TrainDBUtil.getInstance().getBusSearchHisList();
        BusHomeViews busHomeViews = new BusHomeViews(context);
        busHomeViews.setLineListener(historyListener);

        // The empty case only hides the scroll view and leaves any old rows in place but hidden.
        if (PubFun.isEmpty(searchHistory)) {
            historyScrollView.setVisibility(View.GONE);
        } else {
            // Clears the old rows first so a rebuild does not duplicate entries.
            historyLayout.removeAllViews();
            historyScrollView.setVisibility(View.VISIBLE);
            for (OftenLineModel model : searchHistory) {
                LinearLayout history = busHomeViews.createOftenLineView(model);
                historyLayout.addView(history);
            }

        }
        // The button margin depends on whether history is shown, so it is updated on every
        // refresh.
        updateSearchButtonMargin();

    }


    /**
     * Assumes the search button sits in a LinearLayout; the cast fails otherwise.
     */
    private void updateSearchButtonMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchButton.getLayoutParams();
        if (PubFun.isEmpty(searchHistory)) {
            lp.bottomMargin = bottomMarginPx;
        } else {
            lp.bottomMargin = bottomMarginPx / 2;
        }
        searchButton.setLayoutParams(lp);
    }

    /**
     * Fills the date and weekday labels from dateCalendar; call it after any change to that
     * calendar.
     */
    private void refreshDateView() {
        String week = DateUtil.getShowWeek(DateUtil.formatDate(dateCalendar, ""));
        dateText.setText((dateCalendar.get(Calendar.MONTH) + 1) + "" + dateCalendar.get(Calendar.DAY_OF_MONTH) + "");
        weekText.setText(week);
    }

    /**
     * Sets up the carousel and the city selector; runs after bindViews, so it overrides listeners
     * set there.
     */
    private void bindListeners() {
        // The carousel advances every 5000 milliseconds.
        advertView.setLoopTime(5000);
        advertView.setPointCenter(true);
        // Registers the carousel's pager with the enclosing scroll view.
        scrollView.setChild_viewpager(advertView.getAdverViewPager());
        // Replaces the fragment-wide click listener set on the notice row in bindViews, so notice
        // taps never reach onClick.
        noticeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (notice != null) {
                    String link = notice.getLink();
                    String content = notice.getContent();
                    String title = notice.getTitle();
                    // A non-empty link opens in the browser only when it starts with "http"; other
                    // links do nothing, and only an empty link shows the notice text screen.
                    if (!TextUtils.isEmpty(link)) {
                       if (link.startsWith("http")) {
                           WebDataModel m = new WebDataModel(title, link);
                           BusNavigator.openBrowserDefault(context, m);
                       }
                    } else {
                        BaseActivityHelper.ShowPublicNoticeActivity(context, title, content);
                    }
                }
            }
        });
        // 出发城市
        citySelectView.setDepartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the picker clears the force flag; the result may set it again.
                forceSearch = false;
                // A null current city opens the picker to choose the origin.
                BusNavigator.startCityChoose(BusQueryFragment.this, null);
                addUmentEventWatch("bus_home_fromcity");
            }
        });
        // 到达城市
        citySelectView.setArriverListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination can only be chosen after an origin; otherwise a warning is
                // shown, and the tap is logged in both cases.
                if (TextUtils.isEmpty(fromStation)) {
                    BaseBusinessUtil.showWaringDialog(activity, "请先选择出发城市");
                } else {
                    forceSearch = false;
                    // Passing the origin opens the picker to choose the destination for that
                    // origin.
                    BusNavigator.startCityChoose(BusQueryFragment.this, fromStation);
                }
                addUmentEventWatch("bus_home_tocity");
            }
        });

        // The swap runs when the selector's exchange animation ends.
        citySelectView.setOnAnimationEndListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fields are swapped after the animation, so a search started during it still
                // uses the old order.
                swapStations();
                addUmentEventWatch("bus_home_exchange");
            }
        });

        // Called after the listeners are attached.
        citySelectView.init();

    }

    /**
     * Swaps origin and destination names; the origin and destination types stay as they were.
     */
    private void swapStations() {
        String tempStation = fromStation;
        fromStation = toStation;
        toStation = tempStation;
        // The boarding station belonged to the old origin, so it is dropped.
        fromPoint = null;
        this.forceSearch = false;
    }

    /**
     * Shared click handler for the views registered in bindViews, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A search needs both cities; the origin is checked first, so with both empty only the
        // origin message appears.
        if (id == R.id.btnSearch) {
            addUmentEventWatch("bus_home_search");
            // The history entry is saved before the search screen starts.
            if (StringUtil.strIsEmpty(fromStation)) {
                showToast("请选择出发城市");
            } else if (StringUtil.strIsEmpty(toStation)) {
                showToast("请选择到达城市");
            } else {
                saveSearchHistory();
                // Passes the current types, boarding station, date, force flag and utmSource to
                // the search screen.
                BusNavigator.startBusSearchWithUtm(hostActivity, fromType, toType, fromStation, toStation, fromPoint,
                        dateCalendar, false, false, forceSearch, utmSource);
            }
        } else if (id == R.id.layDateChoose) {
            // The chosen date comes back through onActivityResult under the date-pick request
            // code.
            openDatePicker();
            addUmentEventWatch("bus_home_time");
        } else if (R.id.ibActivities == id) {
            addUmentEventWatch("activity");
            // The page is opened by POST with the login data as a JSON "head" parameter.
            if (!StringUtil.strIsEmpty("https://bus.ctrip.com/index.php?param=/busNative/activity")) {
                WebDataModel mod = new WebDataModel("", "https://bus.ctrip.com/index.php?param=/busNative/activity");
                mod.setMethod("post");
                HashMap<String ,String> params = new HashMap<>();
                params.put("head", CommonUtil.buildLoginJson().toString());
                mod.setPostParams(params);
                // The last argument is a numeric mode passed on to the navigator.
                BusNavigator.openBrowser(context, mod, 2);
            }

        } else if (R.id.tvClearBusHis == id) {
            // Deletes every history row, then redraws so the strip hides and the button margin
            // widens.
            TrainDBUtil.getInstance().deleteAllBusSearchHis();
            refreshHistory();
        } else if (R.id.tvTabTrain == id) {
            addUmentEventWatch("train");
            // The standalone bus app opens its own train screen; otherwise the host home screen is
            // switched with index 0.
            if (AppUtil.isBusApp()) {
                startActivity(new Intent(hostActivity, BusTrainQueryActivity.class));
            } else {
                BusObjectHelp.SwitchHomeActivity(
                        activity, 0);
            }
        } else if (R.id.tvTabScene == id) {
            addUmentEventWatch("trip_express");
            // Each web tab builds its page address with a tab-specific key and opens it in the
            // default browser screen.
            WebDataModel mod = new WebDataModel("", WebUrls.buildUrl("http://m.ctrip.com/webapp/yueche?goback=close&utmSource=","key_jingqu"));
            BusNavigator.openBrowserDefault(context,mod);
        } else if (R.id.tvTabShip == id) {
            addUmentEventWatch("boat");
            WebDataModel mod = new WebDataModel("", WebUrls.buildUrl("http://m.ctrip.com/webapp/ship?goback=close&autoawaken=close&popup=close&utmSource=","key_ship"));
            BusNavigator.openBrowserDefault(context,mod);
        } else if (R.id.tvTabBus == id) {
            addUmentEventWatch("airbus");
            WebDataModel mod = new WebDataModel("", WebUrls.buildUrl("http://m.ctrip.com/webapp/airportbus?goback=close&utmSource=","key_bashi"));
            BusNavigator.openBrowserDefault(context,mod);
        } else if (R.id.tvTabAir == id) {
            addUmentEventWatch("Flight_Tab");
            if (AppUtil.isBusApp()) {
                startActivity(new Intent(hostActivity, BusFlightQueryActivity.class));
            } else {
                BusObjectHelp.SwitchHomeActivity(
                        activity, 0);
            }
        } else if (R.id.tvTabHotel == id) {
            addUmentEventWatch("Hotel_Tab");
            BusObjectHelp.showHotelQueryActivity(hostActivity);
        } else if (R.id.tvTabCar == id) {
            // The client type decides which car rental address is used.
            if (Config.clientType == Config.ClientType.BUS_12308) {
                WebDataModel mod = new WebDataModel("", WebUrls.buildUrl("http://m.ctrip.com/webapp/cars/isd/isd?s=car&secondarypage=1&Allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID_12308","key_bashi"));
                BusNavigator.openBrowserDefault(context,mod);
            } else {
                WebDataModel mod = new WebDataModel("", WebUrls.buildUrl("http://m.ctrip.com/webapp/cars/isd/isd?s=car&secondarypage=1&Allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID","key_bashi"));
                BusNavigator.openBrowserDefault(context,mod);
            }

        } else if (R.id.tvTabUnion == id) {
            // The cached trip is removed as soon as the tab is tapped, so each cached trip can be
            // opened once.
            Object obj = SharedPreferencesHelper.getObject("bus_union_trip_cache");
            SharedPreferencesHelper.remove("bus_union_trip_cache");

            // The line type is compared, ignoring case, with the localized bus, flight and train
            // labels; a type that matches none of them falls back to the web link when one is
            // present.
            if (obj != null && obj instanceof BusUnionTripModel) {
                BusUnionTripModel model = (BusUnionTripModel) obj;
                // A bus trip starts a forced search with the cached names, station and date.
                if (model.getLine_type().equalsIgnoreCase(busText)) {
                    BusNavigator.startBusSearchForced(hostActivity, fromType, toType,
                            model.getSearch_from_name(), model.getSearch_to_name(), model.getFrom_point(), DateUtil.strToCalendar(model.getSearch_date()),
                            false, false, false);

                } else if (model.getLine_type().equalsIgnoreCase(flightText)) {
                    // The flight screen gets the cached points twice plus the names and date.
                    BusObjectHelp.busRecommendFlight(hostActivity, model.getFrom_point(), model.getTo_point(), model.getFrom_point(), model.getTo_point(), model.getSearch_from_name(), model.getSearch_to_name(), model.getSearch_date());
                } else if (model.getLine_type().equalsIgnoreCase(trainText)) {
                    BusObjectHelp.busRecommendTrain(hostActivity, model.getFrom_point(), model.getTo_point(), model.getSearch_date());
                } else if (model.getH5Link() != null && !model.getH5Link().equalsIgnoreCase("")) {
                    BusObjectHelp.openWebView(hostActivity, "", model.getH5Link());

                }
            }

        } else if (R.id.tv_book_union_tip == id) {
            // Tapping the tip only hides it; onResume shows it again while the cache remains.
            unionTipView.setVisibility(View.GONE);

        }
    }

    /**
     * Stores the current route in the history table and redraws the strip.
     */
    private void saveSearchHistory() {
        OftenLineModel info = new OftenLineModel();
        info.setFromStation(fromStation);
        info.setToStation(toStation);
        // Only the two city names are saved; types, boarding station and date are not kept.
        TrainDBUtil.getInstance().updateBusSearchHis(info);
        refreshHistory();
    }

    /**
     * Handles results from the city picker and the date picker; cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, and both branches expect non-null data with extras.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BusNavigator.REQUEST_CITY_CHOOSE: {
                    // isChooseFromCity tells which side was picked: true for the origin, false for
                    // the destination.
                    Bundle cityBundle = data.getExtras();
                    boolean isList = cityBundle.getBoolean("isChooseFromCity");
                    String fCityName = cityBundle.getString("fromCity");
                    String toCityName = cityBundle.getString("toCity");
                    String stationName = cityBundle.getString("fromStation");
                    // forceSearch is only updated when the picker sends it; otherwise the value
                    // cleared at launch is kept.
                    if (cityBundle.containsKey("forceSearch")) {
                        forceSearch = cityBundle.getBoolean("forceSearch");
                    }
                    // Empty names leave the current city unchanged.
                    if (StringUtil.strIsNotEmpty(fCityName)) {
                        fromStation = fCityName;
                    }
                    // For the origin side, the returned station becomes fromPoint, even when it is
                    // null.
                    if (isList) {
                        fromPoint = stationName;
                        if (forceSearch) {
                            fromType = 1;
                        } else {
                            fromType = 0;
                        }

                    } else {
                        // For the destination side, only toType changes and fromPoint is kept.
                        if (forceSearch) {
                            toType = 1;
                        } else {
                            toType = 0;
                        }
                    }

                    if (StringUtil.strIsNotEmpty(toCityName)) {
                        toStation = toCityName;
                    }
                    // Redrawn after both names are applied.
                    updateRouteView();
                }
                break;
                // The chosen date is copied into the existing calendar by milliseconds, so other
                // holders of dateCalendar see it.
                case BaseActivityHelper.DATE_PICK: {
                    // 出发日期
                    Calendar selectDate = DateUtil.DateToCal(
                            (Date) data.getSerializableExtra("currentDate"),
                            "yyyy-MM-dd");
                    // Example: choosing a later day replaces the departure day, and
                    // refreshDateView updates both labels.
                    dateCalendar.setTimeInMillis(selectDate
                            .getTimeInMillis());
                    refreshDateView();
                }
                break;
            }

        }
    }

    /**
     * Opens the date picker with the current departure date as text; the result comes back under
     * the date-pick request code.
     */
    private void openDatePicker() {
        String date = DateUtil.formatDate(dateCalendar,
                "yyyy-MM-dd");
        BaseActivityHelper.SwitchDatePickActivity(this, date, 1);


    }

    /**
     * Shows the origin with its boarding station after a space, such as a city name followed by a
     * station name, and the destination on its own.
     */
    void updateRouteView() {
        citySelectView.setCityText(fromStation + (StringUtil.emptyOrNull(fromPoint) ? "" : (" " + fromPoint)), toStation);
    }

    /**
     * Decides on each resume whether the union tab and its tip are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A cached trip shows the tab only when the stored position is 1 or 2; each value selects
        // a different tip text.
        Object obj = SharedPreferencesHelper.getObject("bus_union_trip_cache");
        if (obj != null && obj instanceof BusUnionTripModel) {
            // A position of 1 uses the second tip text and a position of 2 the first.
            if (SharedPreferencesHelper.getInt("bus_union_trip_pos", -1).intValue() == 1) {

                updateUnionTipText();
                unionTabLayout.setVisibility(View.VISIBLE);
                unionTab.setVisibility(View.VISIBLE);
                unionTipView.setText(getResources().getString(R.string.bus_home_tab_union_tip2_text));
                unionTipView.setVisibility(View.VISIBLE);
            } else if (SharedPreferencesHelper.getInt("bus_union_trip_pos", -1).intValue() == 2) {

                updateUnionTipText();
                unionTabLayout.setVisibility(View.VISIBLE);
                unionTab.setVisibility(View.VISIBLE);
                unionTipView.setText(getResources().getString(R.string.bus_home_tab_union_tip1_text));
                unionTipView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the tab's space in the layout, while GONE removes the tip.
                unionTabLayout.setVisibility(View.INVISIBLE);
                unionTab.setVisibility(View.INVISIBLE);
                unionTipView.setVisibility(View.GONE);
            }

        } else {
            unionTabLayout.setVisibility(View.INVISIBLE);
            unionTab.setVisibility(View.INVISIBLE);
            unionTipView.setVisibility(View.GONE);
        }

        // In the standalone bus app, resume does the same first-visit check and notice reload that
        // setUserVisibleHint does in the host app.
        if (AppUtil.isBusApp()) {
            if (! firstShow) {
                loadActivities();
            }
            if (firstShow) {
                firstShow = false;
            }
            loadNotice();

        }
    }

    /**
     * Builds the union tab label from the cached trip; nothing changes when no trip is cached.
     */
    private void updateUnionTipText() {
        Object obj = SharedPreferencesHelper.getObject("bus_union_trip_cache");
        if (obj != null && obj instanceof BusUnionTripModel) {
            BusUnionTripModel model = (BusUnionTripModel) obj;
            // Known line types append the localized label to the destination name.
            if (model.getLine_type().equalsIgnoreCase(busText)) {
                unionTab.setText(String.format(unionTabFormat, model.getSearch_from_name(), model.getSearch_to_name() + busText));
            } else if (model.getLine_type().equalsIgnoreCase(trainText)) {
                unionTab.setText(String.format(unionTabFormat, model.getSearch_from_name(), model.getSearch_to_name() + trainText));
            } else if (model.getLine_type().equalsIgnoreCase(flightText)) {
                unionTab.setText(String.format(unionTabFormat, model.getSearch_from_name(), model.getSearch_to_name() + flightText));
            } else {
                // Other line types append the raw line type text.
                unionTab.setText(String.format(unionTabFormat, model.getSearch_from_name(), model.getSearch_to_name() + model.getLine_type()));
            }
        }

    }


    /**
     * 加载活动
     */
    private void loadActivities() {
        // Loads activities at most once per day: offline calls do nothing, and a stored time from
        // today skips the fetch.
        if (AppUtil.isNetworkAvailable(context)) {
            try {
                // The file holds a millisecond timestamp as text.
                String ret_time = AppFileUtil.readFile(Config.FILE_PATH + File.separator + activitiesFileName);
                String time = ret_time;
                if (!StringUtil.strIsEmpty(time)) {
                    // DateUtils.isToday compares in the device's time zone.
                    boolean isSameDay = DateUtils.isToday(Long.parseLong(time));
                    if (isSameDay) {
                        return;
                    }
                }
            } catch (Exception e) { }

            // A missing or unreadable timestamp falls through to this fetch because the exception
            // is ignored.
            new BusActivitiesApi().fetchBusActivities(new BaseApiImpl.IPostListener() {

                @Override
                public void post(Object o) {
                    handleActivities((ApiReturnValue<BusActivitiesModel>) o);
                }

                private void handleActivities(ApiReturnValue<BusActivitiesModel> value) {
                    // The timestamp is written for every response, even a failed one, so a failure
                    // still blocks refetching until the next day.
                    String save_time = System.currentTimeMillis()+"";
                    AppFileUtil.saveFile(save_time.getBytes(),Config.FILE_PATH,activitiesFileName);
                    // Only a successful, non-empty result shows the popup.
                    if (value != null && value.isOk() && value.getReturnValue() != null) {
                         showActivitiesPopup(value.getReturnValue());
                    }
                }

            });
        }
    }

    /**
     * Fills the popup host with a freshly inflated dialog layout and hands both to BusHomeViews to
     * show the model.
     */
    private void showActivitiesPopup(BusActivitiesModel model) {
        addUmentEventWatch("home_activitycpm");
        try {
            // A new dialog view is inflated on each call, replacing the previous content.
            activityDialogView = LayoutInflater.from(context).inflate(
                    R.layout.dialog_activies, null);
            // The popup visibility listener does nothing.
            activityPopupView.setContentView(activityDialogView);
            activityPopupView.setPopupVisiableListener(new UIMiddlePopupView.IPopupMiddleVisiableListener() {
                @Override
                public void showState(boolean isShow) {

                }
            });
            // BusHomeViews owns how the popup shows the model; this class only reacts to its
            // clicks.
            BusHomeViews views = new BusHomeViews(context);
            // Any exception while building the popup is ignored, so the screen continues without
            // it.
            views.showActivityPopup(model, activityDialogView, activityPopupView, new BusHomeViews.PopupListener() {
                @Override
                public void onActivityClick(BusActivitiesModel model) {
                    addUmentEventWatch("home_activitycpm_click");
                    // The popup is hidden before any page is opened.
                    if (activityPopupView != null && activityPopupView.isShow()) {
                        activityPopupView.hiden();
                    }
                    // With a target address, a web page opens that can be shared, with the title,
                    // name and address copied into its share settings.
                    if (!StringUtil.strIsEmpty(model.getiGoUrl())) {
                        WebDataModel webDataModel = new WebDataModel(model.getTitle(), model.getiGoUrl());
                        ShareInfoModel shareModel = new ShareInfoModel();
                        shareModel.setCanShare(1);
                        shareModel.setContent(model.getName());
                        shareModel.setShareUrl(model.getiGoUrl());
                        shareModel.setTitle(model.getTitle());
                        webDataModel.setShareInfo(shareModel);
                        BusNavigator.openBrowser(context,webDataModel,3);
                    }
                }

                @Override
                public void onCloseClick() {
                    addUmentEventWatch("home_activitycpm_close");
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Finds every view used by the fragment and sets the fragment as the click listener; it must
     * run before any other method touches a view field.
     */
    private void bindViews(View rootView) {

        // The generic carousel type is cast without its type argument, as the field is declared
        // with AdInMobiModel.
        activityPopupView = (UIMiddlePopupView)rootView.findViewById(R.id.activityPopupView);
        advertView = (UIAdvertView)rootView.findViewById(R.id.advertView);
        defaultImage = (ImageView)rootView.findViewById(R.id.ivDefaultImage);
        scrollView = (UIScrollViewInCludeViewPage) rootView.findViewById(R.id.scrollView);
        citySelectView = (BusCitySelectTitleViewNew) rootView.findViewById(R.id.layCitySelect);
        dateText = (TextView) rootView.findViewById(R.id.txtChooseFromDate);
        weekText = (TextView) rootView.findViewById(R.id.txtChooseFromWeek);
        noticeText = (TextView) rootView.findViewById(R.id.txtNotice);
        searchButton = (Button) rootView.findViewById(R.id.btnSearch);
        noticeLayout = (RelativeLayout) rootView.findViewById(R.id.rlayNotice);
        dateChooseLayout = (LinearLayout) rootView.findViewById(R.id.layDateChoose);
        historyLayout = (LinearLayout) rootView.findViewById(R.id.layHistory);
        activitiesButton = (ImageButton)rootView.findViewById(R.id.ibActivities);

        // These ids are matched in onClick.
        searchButton.setOnClickListener(this);
        dateChooseLayout.setOnClickListener(this);
        // Replaced later by the notice listener in bindListeners.
        noticeLayout.setOnClickListener(this);
        activitiesButton.setOnClickListener(this);


        //历史记录
        clearHistoryView = (TextView)rootView.findViewById(R.id.tvClearBusHis);
        clearHistoryView.setOnClickListener(this);
        historyScrollView = (HorizontalScrollView)rootView.findViewById(R.id.scrollViewSearchHis);

        //更多分类
        trainTab = (TextView)rootView.findViewById(R.id.tvTabTrain);
        busTab = (TextView)rootView.findViewById(R.id.tvTabBus);
        sceneTab = (TextView)rootView.findViewById(R.id.tvTabScene);
        shipTab = (TextView)rootView.findViewById(R.id.tvTabShip);
        airTab = (TextView)rootView.findViewById(R.id.tvTabAir);
        hotelTab = (TextView)rootView.findViewById(R.id.tvTabHotel);
        carTab = (TextView)rootView.findViewById(R.id.tvTabCar);
        unionTabLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bus_home_tab_union);
        unionTab = (TextView)rootView.findViewById(R.id.tvTabUnion);
        unionTipView = (TextView)rootView.findViewById(R.id.tv_book_union_tip);

        trainTab.setOnClickListener(this);
        busTab.setOnClickListener(this);
        sceneTab.setOnClickListener(this);
        shipTab.setOnClickListener(this);
        airTab.setOnClickListener(this);
        hotelTab.setOnClickListener(this);
        carTab.setOnClickListener(this);
        unionTab.setOnClickListener(this);
        unionTipView.setOnClickListener(this);
    }

    /**
     * Resets both station types to 0 before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        toType = 0;
        fromType = 0;
        super.onDestroy();
    }
}
