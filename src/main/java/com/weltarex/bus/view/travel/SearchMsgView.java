/*
 * Drives a search panel with departure and arrival cities and dates whose behaviour depends on a
 * tab type string (bus, ship, travel line or plane line). init reads that string and picks the
 * layout, the history key prefix, the picker and list page URLs and the product type. All
 * selections live in one TicketFillMsgBean. The city, date, swap and history methods change it and
 * then call updateStation, which redraws the labels, calls the dataChanged hook and saves the
 * departure date. Up to ten search-history entries are kept in preference slots that
 * loadSearchHistory reads, saveSearchHis rewrites newest-first and refreshHistoryViews turns into
 * tappable chips, while getNotice and showNoticeAndCouponViews fill a notice and coupon bar from
 * the loader and coupon model the host sets. Most methods first ask PatchDispatcher for a target
 * and, when one is returned, hand it the call and skip their own body.
 */
package com.weltarex.bus.view.travel;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.weltarex.bus.R;
import com.weltarex.bus.api.loader.BusNoticeLoader;
import com.weltarex.bus.util.BusFeatureFlags;
import com.weltarex.bus.track.BusTrackingHelper.CouponTrackingLogger;
import com.weltarex.bus.crn.CrnParamsBuilder;
import com.weltarex.bus.helper.CalendarHelper;
import com.weltarex.bus.helper.ImageLoadHelper;
import com.weltarex.bus.model.BusHomeCouponModelAll;
import com.weltarex.bus.model.BusNoticeModel;
import com.weltarex.bus.model.BusOtherBuEntranceModel;
import com.weltarex.bus.model.ExtraMsgModel;
import com.weltarex.bus.model.SearchHistoryModel;
import com.weltarex.bus.model.TicketFillMsgBean;
import com.weltarex.bus.model.city.SearchCityInfo;
import com.weltarex.bus.view.MainMsgDate;
import com.zt.base.activity.DatePickActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.crn.util.CRNUtil;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.utils.permission.ZTPermission;
import com.zt.base.utils.uri.URIUtil;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.bus.Bus;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener so that init can register this one object on the swap button, both
 * city areas, the search button, the history-clear text and the notice views, with onClick telling
 * them apart by view id.
 */
public class SearchMsgView extends LinearLayout implements View.OnClickListener {

    /**
     * Combined with historyPrefix to form the preference key of the last departure date, e.g.
     * home_bus_search_date_history on the bus tab; updateStation writes it and
     * getSearchDateHistory reads it back in initTicketData.
     */
    private static final String searchDateKey = "search_date_history";
    /**
     * Followed by a slot index from 0 to 9 after historyPrefix, e.g. the bus tab's fourth slot is
     * home_bus_dep_arr_history_3; each slot holds one serialized departure/arrival pair.
     */
    private static final String depArrHistoryKey = "dep_arr_history_";

    /**
     * One prefix per tab, so each tab keeps its own history and date preferences; init swaps the
     * bus default for the ship, scan or airport prefix.
     */
    private static final String busHomePrefix = "home_bus_";
    private static final String shipHomePrefix = "home_ship_";
    private static final String airportHomePrefix = "home_airport_";
    private static final String scanHomePrefix = "home_scan_";

    /**
     * Accepted values of busType, which the per-tab switches and equals checks in this class
     * compare against; any other string matches no case and falls through to their defaults.
     */
    public static final String TAB_TYPE_BUS = "bus";
    public static final String TAB_TYPE_SHIP = "ship";
    public static final String TAB_TYPE_PLANE_LINE = "planeline";
    public static final String TAB_TYPE_TRAVEL_LINE = "travelline";

    /**
     * Codes for the onEvent hook; 1 << 4 evaluates to 16. Only EVENT_CODE_SET_RETURN_DATE is sent
     * here, from setReturnDate.
     */
    public static final int EVENT_CODE_SET_RETURN_DATE = 1;
    public static final int EVENT_CODE_CLEAR_RETURN_DATE = 1 << 4;

    /**
     * Tab type; set by the three-argument constructor, or read from the searchStyle XML attribute
     * when the view is inflated.
     */
    private String busType = "";
    /**
     * Sent with the notice request in getNotice; init changes it to ship or point for the non-bus
     * tabs.
     */
    private String productType = "bus";
    private String utmSource = "new_index";
    /**
     * Copied into the isRequestCityList field of the bus-tab JSON built by getDepJsonObj and
     * getArrJsonObj.
     */
    private boolean requestCityList = true;
    /**
     * City name from the latest location fix; openDepPage sends it as the location parameter on
     * travel and plane tabs, and it stays empty until getLocationCityName gets a result.
     */
    private String locationCityName = "";
    /**
     * When true, getNotice fetches from noticeApi; closing the marquee or the student strip sets
     * it false, and needFetchNotice sets it true again.
     */
    private boolean needNotice = true;

    /**
     * Host activity for dialogs, page launches and runOnUiThread; openDatePicker builds its Intent
     * and calls startActivityForResult on it directly, so setActivity has to run before the
     * return-date picker can open.
     */
    private Activity activity;
    /**
     * updateStation returns early while this is null and initTicketData picks a date only when it
     * is set; the XML constructors leave it null until setCalendar.
     */
    private CalendarHelper calendarHelper;

    private ImageView swapButton;
    private TextView depCityView;
    private TextView arrCityView;
    private RelativeLayout depAnimationParent;
    private RelativeLayout arrAnimationParent;
    private LinearLayout depArrContent;
    private MainMsgDate dateView;
    private LinearLayout historyLayout;
    private ImageView noticeImage;
    private HorizontalScrollView historyScroll;
    private TextView marqueeText;
    private LinearLayout noticeParent;
    private SearchBottomMsgView bottomMsgView;
    private ImageView tagImage;
    private LinearLayout studentWrapper;

    /**
     * Page URLs for the departure picker, arrival picker and result list, chosen per tab in init
     * and opened through CRNUtil.openCRNPage.
     */
    private String depCrnUrl;
    private String arrCrnUrl;
    private String listCrnUrl;

    /**
     * Shared holder whose page id setPageId writes and getExtraMsgModel returns.
     */
    private ExtraMsgModel extraMsg = new ExtraMsgModel();

    /**
     * Key prefix for the history and date preferences; it must be final before initTicketData
     * runs, since loadSearchHistory reads the slots under it.
     */
    private String historyPrefix = busHomePrefix;
    /**
     * Stored history entries, newest first; loadSearchHistory appends from preferences,
     * saveSearchHis rebuilds it and caps it at ten, and clearSearchHistory empties it.
     */
    private List<String> historyList = new ArrayList<>();
    private RotateAnimation swapAnimation;
    /**
     * Set false when a swap starts and true again in the rotation's onAnimationEnd, so taps during
     * the 600 ms swap are ignored rather than starting a second slide.
     */
    private boolean swapEnabled = true;
    /**
     * The current search: cities, stations, ids, city trees, extension JSON strings and the
     * departure and return dates. Labels, picker URLs, search parameters and history entries are
     * all built from this one object.
     */
    private TicketFillMsgBean ticketMsg =
            new TicketFillMsgBean("", "", "", "", "",
                    "", "", "", "", "", "", "");
    private Context appContext;
    /**
     * Coupon data set by setCouponModel; a null value or a code other than 1 hides every coupon
     * view in showNoticeAndCouponViews.
     */
    private BusHomeCouponModelAll couponModel;
    private SearchCallback callback;
    private BusNoticeLoader noticeApi;
    /**
     * The tab-specific notice picked out of couponModel; its couponTips is the text shown and its
     * goUseUrl is the tap target in onClick.
     */
    private BusHomeCouponModelAll.CouponNotice couponNotice;
    /**
     * Latest server notice. getNotice and the close handlers call reset() on it instead of
     * replacing it with null, so the checks elsewhere look at its content field.
     */
    private BusNoticeModel.DataBean noticeData = new BusNoticeModel.DataBean();

    /**
     * Host hooks: onContentLayout receives the x position and width of content_wrapper after each
     * layout pass, and onCouponTapped receives the current coupon model when the coupon area or
     * bottom fallback is tapped.
     */
    public interface SearchCallback {
        void onContentLayout(float whx, float width);

        void onCouponTapped(BusHomeCouponModelAll model);
    }

    /**
     * XML constructor; it delegates to the three-argument one, so on this path initTicketData does
     * not run and no calendar helper is set.
     */
    public SearchMsgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * busType is assigned before init so the per-tab setup sees it; init gets null attrs and
     * leaves it alone, then initTicketData loads history and a default date with the given helper.
     */
    public SearchMsgView(Context context, String type, CalendarHelper helper) {
        super(context);
        busType = type;
        calendarHelper = helper;
        init(context, null);
        initTicketData();
    }

    public SearchMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates the outer layout first, because the per-tab container is then inflated into its
     * search_msg_container view; child views can be looked up only after both inflations.
     */
    public void init(final Context context, AttributeSet attrs) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{context, attrs}, this);
            return;
        }
        appContext = context;
        if (attrs != null) {
            // When the view comes from XML, the searchStyle attribute replaces busType.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SearchMsgView);
            busType = array.getString(R.styleable.SearchMsgView_searchStyle);
            array.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.atom_bus_bus_search_top_content_include_v2, this);
        int container_view_id = R.layout.bus_search_msg_container;
        // The bus URLs are the defaults. The switch below overwrites all three for ship, but only
        // the two picker URLs for the travel-line and plane-line tabs.
        depCrnUrl = "/rn_bus/index.android.js?CRNModuleName=Bus&CRNType=1&reuseInstance=1&initialPage=CityList";
        arrCrnUrl = "/rn_bus/index.android.js?CRNModuleName=Bus&CRNType=1&reuseInstance=1&initialPage=CityList";
        listCrnUrl = "/rn_bus/index.android.js?CRNModuleName=Bus&CRNType=1&reuseInstance=1&initialPage=SelfBusList";
        String searchText = "";
        int type = -1;
        // Turns the tab string into 0 to 3 for the configuration switch; an unknown string leaves
        // type at -1 and keeps every bus default.
        switch (busType) {
            case TAB_TYPE_BUS:
                type = 0;
                break;
            case TAB_TYPE_SHIP:
                type = 1;
                break;
            case TAB_TYPE_TRAVEL_LINE:
                type = 2;
                break;
            case TAB_TYPE_PLANE_LINE:
                type = 3;
                break;
        }
        switch (type) {
            case 0:
                ticketMsg.depCity = "";
                searchText = "";
                break;
            case 1:
                ticketMsg.depCity = "";
                ticketMsg.arrCity = "";
                historyPrefix = shipHomePrefix;
                depCrnUrl = "/rn_ship/index.android.js?CRNModuleName=Ship&CRNType=1&reuseInstance=1&initialPage=CityList";
                arrCrnUrl = "/rn_ship/index.android.js?CRNModuleName=Ship&CRNType=1&reuseInstance=1&initialPage=CityList";
                listCrnUrl = "/rn_ship/index.android.js?CRNModuleName=Ship&CRNType=1&reuseInstance=1&initialPage=ShipList";
                searchText = "";
                productType = "ship";
                break;
            case 2:
                ticketMsg.depCity = "";
                ticketMsg.arrCity = "";
                ticketMsg.arrStation = "";
                historyPrefix = scanHomePrefix;
                // Travel-line and plane-line tabs use the direct container layout in place of the
                // standard one.
                container_view_id = R.layout.bus_search_msg_container_direct;
                depCrnUrl =
                        "/rn_travelBus/_crn_config?CRNModuleName=travelBus&initialPage=NewTravelBusFromCityList&homePage=NewTravelBusFromCityList";
                arrCrnUrl =
                        "/rn_travelBus/_crn_config?CRNModuleName=travelBus&initialPage=NewTravelBusFromCityList&homePage=NewTravelBusFromCityList";
                searchText = "";
                productType = "point";
                break;
            case 3:
                ticketMsg.depCity = "";
                ticketMsg.arrCity = "";
                // The plane-line tab starts with a preset arrival station name, which
                // setArrCityText would show once an arrival city is set.
                ticketMsg.arrStation = "杭州萧山国际机场";
                historyPrefix = airportHomePrefix;
                container_view_id = R.layout.bus_search_msg_container_direct;
                depCrnUrl =
                        "/rn_travelBus/_crn_config?CRNModuleName=travelBus&initialPage=NewTravelBusFromCityList&homePage=NewTravelBusFromCityList";
                arrCrnUrl =
                        "/rn_travelBus/_crn_config?CRNModuleName=travelBus&initialPage=NewTravelBusFromCityList&homePage=NewTravelBusFromCityList";
                searchText = "";
                productType = "point";
                break;
        }
        // The per-tab container goes inside search_msg_container of the outer layout, so its views
        // are found by the findViewById calls below.
        LayoutInflater.from(context).inflate(
                container_view_id, (ViewGroup) findViewById(R.id.search_msg_container));
        TextView searchButton = findViewById(R.id.atom_bt_search);
        searchButton.setText(searchText);
        swapButton = findViewById(R.id.atom_bt_swap);
        depCityView = findViewById(R.id.atom_tv_dep_city);
        arrCityView = findViewById(R.id.atom_tv_arr_city);
        depAnimationParent = findViewById(R.id.atom_dep_animation_parent);
        arrAnimationParent = findViewById(R.id.atom_arr_animation_parent);
        depArrContent = findViewById(R.id.atom_bus_bus_dep_arr_content);
        dateView = findViewById(R.id.msg_date);
        historyLayout = findViewById(R.id.layHistory);
        noticeImage = findViewById(R.id.bus_home_notice_img);
        historyScroll = findViewById(R.id.scrollViewSearchHis);
        TextView clearHistoryTv = findViewById(R.id.clear_recommend_tv);
        marqueeText = findViewById(R.id.home_zxty_tv_marquee);
        bottomMsgView = findViewById(R.id.home_native_bottom_content);
        tagImage = findViewById(R.id.atom_bus_bt_search_tag);
        studentWrapper = findViewById(R.id.student_verity_wrapper);

        // All these views share this object's onClick, which dispatches on the view id.
        clearHistoryTv.setOnClickListener(this);
        swapButton.setOnClickListener(this);
        depAnimationParent.setOnClickListener(this);
        arrAnimationParent.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        noticeParent = findViewById(R.id.home_notice_parent);
        noticeParent.setOnClickListener(this);
        findViewById(R.id.bus_notice_student_text).setOnClickListener(this);
        findViewById(R.id.bus_notice_student_close_wrapper).setOnClickListener(this);
        findViewById(R.id.home_zxty_delete_marquee_wrapper).setOnClickListener(this);

        // Makes the two city labels and the search button look bold by stroking their glyphs.
        setTextViewPaintBold(depCityView);
        setTextViewPaintBold(arrCityView);
        setTextViewPaintBold(searchButton);
        // Departure-date taps open the ship date picker through Bus.callData with request code
        // 4117 on the ship tab, and the shared date picker with type 1 everywhere else. Both
        // return-date taps go through openDatePicker, which acts only on the bus tab.
        dateView.setCallback(new MainMsgDate.Callback() {
            @Override
            public void onDepartDateClick() {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
                    return;
                }

                CouponTrackingLogger.logDateClick(busType);
                if (TAB_TYPE_SHIP.equals(busType))
                    Bus.callData(activity, "shipbushost/showShipDatePicker",
                            ticketMsg.depDate, "", ticketMsg.depCity,
                            ticketMsg.arrCity, 4117);
                else
                    BaseActivityHelper.SwitchDatePickActivity(activity, ticketMsg.depDate, 1);
            }

            @Override
            public void onAddReturnTripClick() {
                if (PatchDispatcher.getTarget("", 4) != null) {
                    PatchDispatcher.getTarget("", 4).dispatch(4, new Object[0], this);
                    return;
                }

                openDatePicker();
            }

            @Override
            public void onReturnDateClick() {
                if (PatchDispatcher.getTarget("", 2) != null) {
                    PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
                    return;
                }

                CouponTrackingLogger.logDateClick(busType);
                openDatePicker();
            }

            @Override
            public void onCloseClick() {
                if (PatchDispatcher.getTarget("", 3) != null) {
                    PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], this);
                    return;
                }

                // Removing the return trip resets the return widget first, then empties
                // ticketMsg.returnDate and calls dataChanged.
                dateView.resetReturnView();
                clearReturnDate();
            }
        });
        // The bottom view's fallback forwards to the host with whatever couponModel is current,
        // which may be null.
        bottomMsgView.setCallback(new SearchBottomMsgView.CouponCallback() {
            @Override
            public void onFallback() {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
                    return;
                }

                if (callback != null) {
                    callback.onCouponTapped(couponModel);
                }
            }
        });

        // Only the plane-line tab relabels the two column titles to include airports.
        if (TAB_TYPE_PLANE_LINE.equals(busType)) {
            ((TextView) findViewById(R.id.sub_title_left)).setText("出发城市/机场");
            ((TextView) findViewById(R.id.sub_title_right)).setText("到达城市/机场");
        }

        // Fires on every layout pass, not just once, so the host gets the new position and width
        // whenever content_wrapper moves or resizes; animateIn takes an x and width of the same
        // form.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (PatchDispatcher.getTarget("", 1) != null) {
                            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
                            return;
                        }

                        if (callback != null) {
                            View content = findViewById(R.id.content_wrapper);
                            callback.onContentLayout(content.getX(), content.getWidth());
                        }
                    }
                });
    }

    /**
     * Hands the entrance list straight to the bottom view.
     */
    public void initOtherBuEntranceView(Activity mActivity,
            List<BusOtherBuEntranceModel.IndexProductLine> productLines) {
        if (PatchDispatcher.getTarget("", 44) != null) {
            PatchDispatcher.getTarget("", 44).dispatch(44, new Object[]{mActivity, productLines}, this);
            return;
        }

        bottomMsgView.initOtherBuEntranceView(mActivity, productLines);
    }

    /**
     * Seeds ticketMsg from the newest history entry, rebuilds the history chips, starts a location
     * lookup when there is nothing to seed from, and then chooses a departure date.
     */
    public void initTicketData() {
        if (PatchDispatcher.getTarget("", 20) != null) {
            PatchDispatcher.getTarget("", 20).dispatch(20, new Object[0], this);
            return;
        }

        loadSearchHistory();

        //加载历史数据
        String dep = "", arr = "", depStation = "", arrStation = "", depCityTreeStr = "", arrCityTreeStr = "";
        String depExtensionStr = "", arrExtensionStr = "";
        // Only entry 0 is used because historyList is newest first; unless both halves parse,
        // nothing is copied.
        if (historyList != null && historyList.size() > 0) {
            String cityMsg = historyList.get(0);
            HistoryPair historyPair = new HistoryPair(cityMsg);
            SearchHistoryModel depSearchHistory = historyPair.getFirstModel();
            SearchHistoryModel arrSearchHistory = historyPair.getSecondModel();

            if (depSearchHistory != null && arrSearchHistory != null) {
                dep = depSearchHistory.getCityName();
                arr = arrSearchHistory.getCityName();
                depStation = depSearchHistory.getStation();
                arrStation = arrSearchHistory.getStation();
                depCityTreeStr = depSearchHistory.getCityTree();
                arrCityTreeStr = arrSearchHistory.getCityTree();
                depExtensionStr = depSearchHistory.getExtension();
                arrExtensionStr = arrSearchHistory.getExtension();
            }
        }

        // Departure and arrival are applied separately, so a stored entry with one blank city name
        // still fills the other side.
        if (!TextUtils.isEmpty(dep)) {
            ticketMsg.depCity = dep;
            ticketMsg.depStation = depStation;
            ticketMsg.depCityTree = depCityTreeStr;
            ticketMsg.depExtensionStr = depExtensionStr;
        }
        if (!TextUtils.isEmpty(arr)) {
            ticketMsg.arrCity = arr;
            ticketMsg.arrStation = arrStation;
            ticketMsg.arrCityTree = arrCityTreeStr;
            ticketMsg.arrExtensionStr = arrExtensionStr;
        }

        refreshHistoryViews(calendarHelper);

        // Location is tried only when there is no stored departure and no history at all.
        if (TextUtils.isEmpty(dep) && (historyList == null || historyList.isEmpty())) {//如果没数据去定位
            getLocationCityName();
        }

        // A stored date that isDateValid accepts against defaultDate() wins. Otherwise
        // defaultDate() is used, unless its parsed time is already earlier than now, in which case
        // fallbackDate() replaces it. Without a calendar helper no date is set at all.
        if (calendarHelper != null) {
            calendarHelper.fallbackDate();

            String defaultDateStr = "";
            String lastDate = getSearchDateHistory();
            if (!TextUtils.isEmpty(lastDate)) {
                if (calendarHelper.isDateValid(lastDate, calendarHelper.defaultDate())) {
                    defaultDateStr = lastDate;
                } else {
                    defaultDateStr = calendarHelper.defaultDate();
                    //解析默认日期
                    Calendar mCalendar =
                            calendarHelper.parseDate(defaultDateStr + "",
                                    "yyyy-MM-dd HH:mm:ss");
                    if (System.currentTimeMillis() > mCalendar.getTimeInMillis()) {
                        defaultDateStr = calendarHelper.fallbackDate();
                    }
                }
            } else {
                defaultDateStr = calendarHelper.defaultDate();
                //解析默认日期
                Calendar mCalendar =
                        calendarHelper.parseDate(defaultDateStr + "",
                                "yyyy-MM-dd HH:mm:ss");
                if (System.currentTimeMillis() > mCalendar.getTimeInMillis()) {
                    defaultDateStr = calendarHelper.fallbackDate();
                }
            }

            // setDepDate ends in updateStation, which writes the chosen date back under the date
            // key that getSearchDateHistory read.
            setDepDate(defaultDateStr);
        }
    }

    /**
     * Re-enables fetching after the user closed a notice; the next getNotice call loads again.
     */
    public void needFetchNotice() {
        if (PatchDispatcher.getTarget("", 42) != null) {
            PatchDispatcher.getTarget("", 42).dispatch(42, new Object[0], this);
            return;
        }

        needNotice = true;
    }

    /**
     * One handler for every registered view, told apart by id.
     */
    @Override
    public void onClick(View v) {
        if (PatchDispatcher.getTarget("", 41) != null) {
            PatchDispatcher.getTarget("", 41).dispatch(41, new Object[]{v}, this);
            return;
        }

        // Repeated taps that PubFun.isFastDoubleClick(550) rejects are dropped, so a double tap
        // cannot open two pages or swap twice.
        if (PubFun.isFastDoubleClick(550))
            return;

        int id = v.getId();
        if (id == R.id.atom_bt_swap) {
            // 交换城市点击
            CouponTrackingLogger.logSwapClick(busType);
            swapCity();
        } else if (id == R.id.atom_bt_search) {
            // 搜索按钮点击 触发
            submitSearch(activity, utmSource);
        } else if (id == R.id.atom_dep_animation_parent) {
            // 点击打开出发地
            openDepPage(requestCityList);
        } else if (id == R.id.atom_arr_animation_parent) {
            // 打开目的地点击
            arrClicked(activity, requestCityList);
        } else if (id == R.id.clear_recommend_tv) {
            // 清空历史搜索
            clearSearchHistory(calendarHelper);
        } else if (id == R.id.home_zxty_delete_marquee_wrapper) {
            //关闭通知
            if (!TextUtils.isEmpty(noticeData != null ? noticeData.content : "")) {
                // The close button serves both uses of the top bar. With notice text present it
                // dismisses the notice and stops later fetches; without notice text the bar was
                // showing a coupon tip, so the coupon model is dropped.
                needNotice = false;
                noticeData.reset();
                marqueeText.setText("");
            } else {
                couponModel = null;
            }
            // The bar is hidden in both cases; a later showNoticeAndCouponViews call may show it
            // again from whatever notice or coupon state is left.
            noticeParent.setVisibility(View.GONE);
        } else if (id == R.id.home_notice_parent) {
            // Tap priority: the notice's link if it has one, then a page showing its title and
            // content; with no notice text, the coupon's goUseUrl; and otherwise the host's coupon
            // callback.
            if (!TextUtils.isEmpty(noticeData != null ? noticeData.content : "")) {
                String link = noticeData.link;
                String title = noticeData.title;
                String content = noticeData.content;
                if (!TextUtils.isEmpty(link)) {
                    URIUtil.openURI(getContext(), link, title);
                } else if (!TextUtils.isEmpty(content)) {
                    BaseActivityHelper.ShowPublicNoticeActivity(getContext(), title, content);
                }
            } else if (couponNotice != null && !TextUtils.isEmpty(couponNotice.goUseUrl)) {
                URIUtil.openURI(activity, couponNotice.goUseUrl);
                CouponTrackingLogger.logNoticeClick(busType);
            } else {
                //打开券种
                if (callback != null) {
                    callback.onCouponTapped(couponModel);
                }
            }
        } else if (id == R.id.bus_notice_student_text) {
            // The student strip's text opens the same notice link the notice data carries.
            URIUtil.openURI(activity, noticeData.link);
        } else if (id == R.id.bus_notice_student_close_wrapper) {
            // Closing the student strip stops later notice fetches until needFetchNotice runs.
            needNotice = false;
            studentWrapper.setVisibility(View.GONE);
            noticeData.reset();
        }
    }

    /*
     * 出发地点击 触发
     * */
    private void openDepPage(boolean isRequestCityList) {
        if (PatchDispatcher.getTarget("", 9) != null) {
            PatchDispatcher.getTarget("", 9).dispatch(9,
                    new Object[]{new Byte(isRequestCityList ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Travel-line and plane-line tabs pass the opposite city and the located city as plain
        // query parameters. Other tabs send the whole form as URL-encoded JSON under seachParams.
        CouponTrackingLogger.logDepClick(busType);
        String url;
        if (TAB_TYPE_TRAVEL_LINE.equals(busType) || TAB_TYPE_PLANE_LINE.equals(busType)) {
            String type = "";
            if (TAB_TYPE_PLANE_LINE.equals(busType)) {
                type = "";
            } else {
                type = "";
            }

            url = depCrnUrl + "&CRNType=1&model=dep&toCity=" + ticketMsg.arrCity + "&location=" + locationCityName + "&type=" + type;
            CRNUtil.openCRNPage(getContext(), url);
        } else {
            // Any failure building or encoding the JSON is swallowed, so the picker just doesn't
            // open; the addUmentEventWatch call below still runs.
            try {
                JSONObject pageParams = getDepJsonObj();
                url = depCrnUrl + "&seachParams=" + URLEncoder.encode(pageParams.toString(), "UTF-8");
                CRNUtil.openCRNPage(getContext(), url);
            } catch (Exception e) {
            }
        }
        UmengEventUtil.addUmentEventWatch("ky_home_bus_from", "");
    }

    /**
     * 到达城市点击 触发
     */
    public void arrClicked(Activity activity, boolean isRequestCityList) {
        if (PatchDispatcher.getTarget("", 8) != null) {
            PatchDispatcher.getTarget("", 8).dispatch(8,
                    new Object[]{activity, new Byte(isRequestCityList ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        // The click is logged before the check below, so refused taps are still counted.
        CouponTrackingLogger.logArrClick(busType);
        // Opening is refused while ticketMsg has no departure date, and a warning dialog is shown
        // instead.
        if (TextUtils.isEmpty(ticketMsg.depDate)) {
            BaseBusinessUtil.showWaringDialog(activity, "请先选择出发城市");
            return;
        }

        String url;
        if (TAB_TYPE_TRAVEL_LINE.equals(busType) || TAB_TYPE_PLANE_LINE.equals(busType)) {
            String type = "";
            if (TAB_TYPE_PLANE_LINE.equals(busType)) {
                type = "";
            } else {
                type = "";
            }
            // Like openDepPage, but it passes the departure city as fromCity and sends no location
            // parameter.
            url = arrCrnUrl + "&CRNType=1&model=arr&fromCity=" + ticketMsg.depCity + "&type=" + type;
            CRNUtil.openCRNPage(getContext(), url);
        } else {
            try {
                JSONObject pageParams = getArrJsonObj();
                // The URL is opened only when getArrJsonObj returned an object; encoding errors
                // are swallowed, as in openDepPage.
                if (pageParams != null) {
                    url = arrCrnUrl + "&seachParams=" + URLEncoder.encode(pageParams.toString(), "UTF-8");
                    CRNUtil.openCRNPage(getContext(), url);
                }
            } catch (Exception e) {
            }
        }

        UmengEventUtil.addUmentEventWatch("ky_home_bus_to", "");
    }

    /*
     * 日历选择 触发*/
    protected void changeDateMode(int mode, HashMap<String, Object> param) {
        if (PatchDispatcher.getTarget("", 50) != null) {
            PatchDispatcher.getTarget("", 50).dispatch(50, new Object[]{mode, param}, this);
            return;
        }

        // Mode 1 also reads a popText string from param, so param must be non-null in that mode; a
        // value that is not a String is ignored.
        dateView.setMode(mode);
        if (mode == 1) {
            Object o = param.get("popText");
            if (o instanceof String) {
                String popText = (String) o;
                dateView.setPopText(popText);
            }
        }
    }

    /**
     * Protected hook that does nothing past the dispatch check; setReturnDate calls it with
     * EVENT_CODE_SET_RETURN_DATE so a subclass can react.
     */
    protected void onEvent(int type) {
        if (PatchDispatcher.getTarget("", 33) != null) {
            PatchDispatcher.getTarget("", 33).dispatch(33, new Object[]{type}, this);
            return;
        }

    }

    /**
     * Clears only the stored return date and notifies dataChanged; callers also call
     * dateView.resetReturnView to clear the widget.
     */
    protected void clearReturnDate() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
            return;
        }

        ticketMsg.returnDate = "";
        dataChanged(ticketMsg);
    }

    /**
     * Returns the shared instance, so changes made by setPageId are visible to whoever already
     * holds it.
     */
    protected ExtraMsgModel getExtraMsgModel() {
        if (PatchDispatcher.getTarget("", 49) != null) {
            return (ExtraMsgModel) PatchDispatcher.getTarget("", 49).dispatch(49, new Object[0], this);
        }

        return extraMsg;
    }

    /**
     * Either fetches a fresh notice and then redraws, or redraws from the current state when
     * fetching is turned off.
     */
    public void getNotice() {
        if (PatchDispatcher.getTarget("", 30) != null) {
            PatchDispatcher.getTarget("", 30).dispatch(30, new Object[0], this);
            return;
        }

        if (needNotice) {
            // With needNotice true but no loader set, nothing is fetched and the bar is not
            // redrawn.
            if (noticeApi != null)
                noticeApi.load(utmSource, new BaseApiImpl.IPostListener<BusNoticeModel>() {
                    @Override
                    public void post(BusNoticeModel busNoticeModel) {
                        if (PatchDispatcher.getTarget("", 1) != null) {
                            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{busNoticeModel}, this);
                            return;
                        }

                        // Only a response with code 1, data and non-empty content replaces
                        // noticeData; anything else resets the existing object, which then reads
                        // as no notice.
                        if (busNoticeModel.code == 1 && busNoticeModel.data != null && !TextUtils.isEmpty(busNoticeModel.data.content)) {
                            noticeData = busNoticeModel.data;
                        } else {
                            noticeData.reset();
                        }

                        showNoticeAndCouponViews();
                    }
                }, productType);
        } else {
            showNoticeAndCouponViews();
        }

    }

    /**
     * Reads the date that updateStation last stored for this tab's prefix.
     */
    public String getSearchDateHistory() {
        if (PatchDispatcher.getTarget("", 27) != null) {
            return (String) PatchDispatcher.getTarget("", 27).dispatch(27, new Object[0], this);
        }

        return ZTSharePrefs.getInstance().getString(historyPrefix + searchDateKey);
    }

    /**
     * Returns a new empty list on each call; submitSearch and buildSearchParams add serviceList
     * and filterIndexDirectLine only for a non-empty result.
     */
    public List<Map<String, Object>> getSelectedService() {
        if (PatchDispatcher.getTarget("", 22) != null) {
            return (List<Map<String, Object>>) PatchDispatcher.getTarget("", 22).dispatch(22, new Object[0], this);
        }

        return new ArrayList<Map<String, Object>>();
    }

    /**
     * 保存搜索历史
     */
    public void saveSearchHis(CalendarHelper calendarHelper) {
        if (PatchDispatcher.getTarget("", 26) != null) {
            PatchDispatcher.getTarget("", 26).dispatch(26, new Object[]{calendarHelper}, this);
            return;
        }

        // The new entry is the serialized departure model followed by the serialized arrival
        // model, the layout that loadSearchHistory and HistoryPair split apart again.
        SearchHistoryModel depModel =
                new SearchHistoryModel(ticketMsg.depCity, ticketMsg.depCityId,
                        ticketMsg.depCityTree, ticketMsg.depStation, ticketMsg.depExtensionStr);
        SearchHistoryModel arrModel =
                new SearchHistoryModel(ticketMsg.arrCity, ticketMsg.arrCityId,
                        ticketMsg.arrCityTree, ticketMsg.arrStation, ticketMsg.arrExtensionStr);
        String cityMsg =
                depModel.toString() + "" + arrModel.toString();
        // Rebuilds the list with the new entry first. Example: searching A to B with history [C to
        // D, A to B, E to F] gives [A to B, C to D, E to F].
        if (historyList != null && historyList.size() > 0) {
            List<String> tempList = new ArrayList<>();
            tempList.add(cityMsg);
            for (int i = 0; i < historyList.size(); i++) {
                String historyStr = historyList.get(i);
                HistoryPair historyPair = new HistoryPair(historyStr);
                SearchHistoryModel oldDepModel = historyPair.getFirstModel();
                SearchHistoryModel oldArrModel = historyPair.getSecondModel();
                if (oldDepModel != null && oldArrModel != null) {
                    String oldDep = oldDepModel.getCityName();
                    String oldArr = oldArrModel.getCityName();
                    // An older entry with the same departure and arrival city names is dropped, so
                    // a repeated route moves to the front instead of appearing twice; entries
                    // whose halves fail to parse are dropped as well.
                    if (!(ticketMsg.depCity.equals(oldDep) && ticketMsg.arrCity.equals(oldArr))) {
                        tempList.add(historyStr);
                    }
                }
            }
            historyList = tempList;
            // Keeps the newest ten, matching the ten slots loadSearchHistory reads.
            if (historyList.size() > 10) {
                List<String> historyList_new = historyList.subList(0, 10);
                historyList = historyList_new;
            }
            // Writes slots 0 to size-1 in the new order; each slot's key is historyPrefix plus
            // depArrHistoryKey plus the index.
            for (int i = 0; i < historyList.size(); i++) {
                String key = historyPrefix + depArrHistoryKey + i;
                ZTSharePrefs.getInstance().commitData(key, historyList.get(i));
            }
        } else {
            // With no history yet, the entry goes straight into slot 0.
            String cityKey = historyPrefix + depArrHistoryKey + 0;
            ZTSharePrefs.getInstance().commitData(cityKey, cityMsg);
            historyList.add(cityMsg);
        }
        // Rebuilds the chips so the route just searched shows first.
        refreshHistoryViews(calendarHelper);
    }

    public void sendSearchInfo2CRN() {
        if (PatchDispatcher.getTarget("", 34) != null) {
            PatchDispatcher.getTarget("", 34).dispatch(34, new Object[0], this);
            return;
        }

        // Builds a map of the departure and arrival city, each with id, name and station, plus the
        // departure date, and stores it as JSON text.
        Map<String, String> depMap = new HashMap<>();
        depMap.put("", ticketMsg.depCityId);
        depMap.put("name", ticketMsg.depCity);
        depMap.put("station", ticketMsg.depStation);
        Map<String, String> arrMap = new HashMap<>();
        arrMap.put("", ticketMsg.arrCityId);
        arrMap.put("name", ticketMsg.arrCity);
        arrMap.put("station", ticketMsg.arrStation);
        Map<String, Object> crnMap = new HashMap<>();
        crnMap.put("from", depMap);
        crnMap.put("", arrMap);
        crnMap.put("date", ticketMsg.depDate);
        // Stored under domain ZTBusStorageDomain and key BUS_NATIVE_HOME_SEARCH_HISTORY; the last
        // argument is 24 * 60 * 60 = 86400.
        CTStorage.getInstance().set("ZTBusStorageDomain", "BUS_NATIVE_HOME_SEARCH_HISTORY", JSON.toJSONString(crnMap), 24 * 60 * 60);
    }

    public void setActivity(Activity activity) {
        if (PatchDispatcher.getTarget("", 38) != null) {
            PatchDispatcher.getTarget("", 38).dispatch(38, new Object[]{activity}, this);
            return;
        }

        // Used by dialogs, picker launches and the runOnUiThread calls in the city-change methods.
        this.activity = activity;
    }

    public void setCalendar(CalendarHelper calendarHelper) {
        if (PatchDispatcher.getTarget("", 36) != null) {
            PatchDispatcher.getTarget("", 36).dispatch(36, new Object[]{calendarHelper}, this);
            return;
        }

        // Until this is set on the XML path, updateStation does nothing.
        this.calendarHelper = calendarHelper;
    }

    public void setCallback(SearchCallback callback) {
        if (PatchDispatcher.getTarget("", 51) != null) {
            PatchDispatcher.getTarget("", 51).dispatch(51, new Object[]{callback}, this);
            return;
        }

        // Also read from the global layout listener, so setting it later still gets the next
        // layout's values.
        this.callback = callback;
    }

    //卡券设置
    public void setCouponModel(BusHomeCouponModelAll couponModel) {
        if (PatchDispatcher.getTarget("", 47) != null) {
            PatchDispatcher.getTarget("", 47).dispatch(47, new Object[]{couponModel}, this);
            return;
        }

        // couponModel must be non-null here, because for each of the four known tab types the
        // switch below reads one of its notice fields.
        this.couponModel = couponModel;
        if (bottomMsgView != null) {
            bottomMsgView.setBusCouponModel(couponModel, busType);
        }

        int type = -1;
        switch (busType) {
            case TAB_TYPE_BUS:
                type = 0;
                break;
            case TAB_TYPE_SHIP:
                type = 1;
                break;
            case TAB_TYPE_TRAVEL_LINE:
                type = 2;
                break;
            case TAB_TYPE_PLANE_LINE:
                type = 3;
                break;
        }
        // Travel-line and plane-line tabs share pointCouponNotice; an unknown tab leaves
        // couponNotice unchanged.
        switch (type) {
            case 0:
                couponNotice = couponModel.busCouponNotice;
                break;
            case 1:
                couponNotice = couponModel.shipCouponNotice;
                break;
            case 3:
            case 2:
                couponNotice = couponModel.pointCouponNotice;
                break;
        }

    }

    /*
     * 出发日期设置
     * */
    public void setDepDate(String date) {
        if (PatchDispatcher.getTarget("", 31) != null) {
            PatchDispatcher.getTarget("", 31).dispatch(31, new Object[]{date}, this);
            return;
        }

        // The new date is stored before the comparison, so a return date that now falls before it
        // is cleared.
        ticketMsg.depDate = date;

        int diff = MainMsgDate.calcDiffDays(date, ticketMsg.returnDate);

        if (diff < 0) {//返程小于出发时重置返程日期
            dateView.resetReturnView();
            clearReturnDate();
        }

        // Redraws the labels and date widget and saves the new date as this tab's last date.
        updateStation();
    }

    public void setNoticeImpl(BusNoticeLoader noticeApi) {
        if (PatchDispatcher.getTarget("", 29) != null) {
            PatchDispatcher.getTarget("", 29).dispatch(29, new Object[]{noticeApi}, this);
            return;
        }

        // Without a loader, getNotice cannot fetch.
        this.noticeApi = noticeApi;
    }

    /*
     * 其他逻辑入口是否显示
     * */
    public void setOtherBuEntranceVisible(boolean show) {
        if (PatchDispatcher.getTarget("", 45) != null) {
            PatchDispatcher.getTarget("", 45).dispatch(45,
                    new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        // Shows or removes the whole bottom area, including the coupon entry.
        if (show) {
            bottomMsgView.setVisibility(VISIBLE);
        } else {
            bottomMsgView.setVisibility(GONE);
        }
    }

    public void setPageId(String pageId) {
        if (PatchDispatcher.getTarget("", 48) != null) {
            PatchDispatcher.getTarget("", 48).dispatch(48, new Object[]{pageId}, this);
            return;
        }

        // Written into the shared ExtraMsgModel that getExtraMsgModel hands out.
        extraMsg.setPageId(pageId);
    }

    public void setRequestCityList(boolean request) {
        if (PatchDispatcher.getTarget("", 40) != null) {
            PatchDispatcher.getTarget("", 40).dispatch(40,
                    new Object[]{new Byte(request ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        // Takes effect on the next picker opening, when the city JSON is built.
        requestCityList = request;
    }

    public void setReturnDate(String date) {
        if (PatchDispatcher.getTarget("", 32) != null) {
            PatchDispatcher.getTarget("", 32).dispatch(32, new Object[]{date}, this);
            return;
        }

        // Unlike clearReturnDate, this updates the date widget itself and calls neither
        // dataChanged nor updateStation.
        ticketMsg.returnDate = date;
        dateView.setReturnDate(date);
        onEvent(EVENT_CODE_SET_RETURN_DATE);
    }

    public void setTagImage(String tagUrl) {
        if (PatchDispatcher.getTarget("", 4) != null) {
            PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{tagUrl}, this);
            return;
        }

        if (tagImage != null) {
            //标签显示
            tagImage.setVisibility(View.VISIBLE);
            // Glide errors are printed and ignored; the image view stays visible even if loading
            // fails.
            try {
                Glide.with(tagImage.getContext()).load(tagUrl).into(tagImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setUtmSource(String utmSource) {
        if (PatchDispatcher.getTarget("", 39) != null) {
            PatchDispatcher.getTarget("", 39).dispatch(39, new Object[]{utmSource}, this);
            return;
        }

        this.utmSource = utmSource;
    }

    public void showNoticeAndCouponViews() {
        if (PatchDispatcher.getTarget("", 46) != null) {
            PatchDispatcher.getTarget("", 46).dispatch(46, new Object[0], this);
            return;
        }

        // Does nothing when either view is missing.
        if (marqueeText == null || noticeParent == null) {
            return;
        }

        // The notice type is read only when there is notice text; otherwise both stay empty and
        // the coupon branch below is taken.
        String oriNotice = "";
        String noticeType = "";
        if (noticeData != null && !TextUtils.isEmpty(noticeData.content)) {
            oriNotice = noticeData.content;
            if (!TextUtils.isEmpty(noticeData.noticeType)) {
                noticeType = noticeData.noticeType;
            }
        }

        // With no notice text, or a type matching neither literal in this test, the top bar is
        // given to the coupon tip and the student strip is hidden.
        if (TextUtils.isEmpty(oriNotice) || (!("".equals(noticeType) || "".equals(noticeType)))) {
            //考虑卡券
            studentWrapper.setVisibility(GONE);
            // A missing coupon model or one whose code is not 1 hides both the top bar and the
            // bottom coupon entry.
            if (couponModel == null || couponModel.code != 1) {
                noticeParent.setVisibility(GONE);
                bottomMsgView.setCouponEnterVisible(false);
            } else {
                // The top bar shows the coupon tip only while the bottom coupon entry is hidden
                // and a tip exists, so the same tip is never shown in two places.
                if (bottomMsgView.getCouponEnterVisible() || couponNotice == null || TextUtils.isEmpty(couponNotice.couponTips)) {
                    noticeParent.setVisibility(GONE);
                } else {
                    marqueeText.setText(couponNotice.couponTips);
                    noticeParent.setVisibility(VISIBLE);
                    //标签显示
                    if (activity != null) {
                        try {
                            // The bus_home_hongbao drawable goes into the bar's icon; any Glide
                            // error is printed and the rest still runs.
                            Glide.with(activity).load(Integer.valueOf(R.drawable.bus_home_hongbao)).into(noticeImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    CouponTrackingLogger.logCouponShown(busType);
                }
            }
        } else {//正常通知显示
            // A marquee notice puts its text in the top bar and hides the student strip.
            if ("".equals(noticeType)) {//滚动公告
                marqueeText.setText(oriNotice);
                studentWrapper.setVisibility(GONE);
                noticeParent.setVisibility(VISIBLE);
                //标签显示
                if (activity != null) {
                    try {
                        Glide.with(activity).load(Integer.valueOf(R.drawable.bus_home_marqune_notice)).into(noticeImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("".equals(noticeType)) {//学生票
                // A student notice hides the top bar and shows the student strip, putting the
                // title in front of the text when there is one.
                String finalNotice;
                if (!TextUtils.isEmpty(noticeData.title))
                    finalNotice = noticeData.title + "" + oriNotice;
                else
                    finalNotice = oriNotice;

                noticeParent.setVisibility(GONE);
                studentWrapper.setVisibility(VISIBLE);
                TextView noticeText = findViewById(R.id.bus_notice_student_text);
                noticeText.setText(finalNotice);
                // The icon is loaded only when an activity is present; ImageLoadHelper also
                // receives the bus_student_hat_small resource.
                if (!TextUtils.isEmpty(noticeData.icon) && activity != null) {
                    ImageView smallHat = findViewById(R.id.bus_notice_student_hat_small);
                    ImageLoadHelper.load(activity, noticeData.icon, R.drawable.bus_student_hat_small, smallHat);
                }
            }

            // While a notice holds the top bar, a valid coupon goes to the bottom entry instead,
            // and its tips are shown there only when the coupon has no goUseUrl.
            if (couponModel == null || couponModel.code != 1) {
                bottomMsgView.setCouponEnterVisible(false);
            } else {
                if (couponNotice != null) {
                    boolean tipShow = TextUtils.isEmpty(couponNotice.goUseUrl);
                    bottomMsgView.setCouponText(couponNotice.couponTips);
                    bottomMsgView.setTipsVisible(tipShow);
                    CouponTrackingLogger.logCouponShown(busType);
                } else {
                    bottomMsgView.setCouponEnterVisible(false);
                }
            }
        }
    }

    public void studentChecked() {
        if (PatchDispatcher.getTarget("", 43) != null) {
            PatchDispatcher.getTarget("", 43).dispatch(43, new Object[0], this);
            return;
        }

        // Hides the student strip, then redraws; the fetch only happens if needNotice is still
        // true.
        studentWrapper.setVisibility(GONE);
        getNotice();
    }

    /**
     * 交换城市
     */
    public void swapCity() {
        if (PatchDispatcher.getTarget("", 5) != null) {
            PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], this);
            return;
        }

        //**--旋转动画--**//
        if (swapAnimation == null) {
            // Built once and reused: a turn from 0 to 180 degrees about the button's centre.
            swapAnimation = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        // A swap needs both cities and no swap already in progress; otherwise nothing rotates.
        if (!swapEnabled)
            return;
        if (ticketMsg.depCity == null || ticketMsg.depCity.length() == 0)
            return;
        if (ticketMsg.arrCity == null || ticketMsg.arrCity.length() == 0)
            return;
        // Cleared before the animations start, and set true again only by the rotation's end
        // listener.
        swapEnabled = false;
        swapAnimation.setDuration(600);
        // fillAfter keeps the button at 180 degrees once it stops; each new run starts again from
        // 0.
        swapAnimation.setFillAfter(true);
        swapAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // The listener is replaced on each swap; only onAnimationEnd does work here, re-enabling
        // swaps.
        swapAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{animation}, this);
                }
            }

            public void onAnimationRepeat(Animation animation) {
                if (PatchDispatcher.getTarget("", 3) != null) {
                    PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{animation}, this);
                }
            }

            public void onAnimationEnd(Animation animation) {
                if (PatchDispatcher.getTarget("", 2) != null) {
                    PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{animation}, this);
                    return;
                }
                swapEnabled = true;
            }
        });
        swapButton.startAnimation(swapAnimation);

        //**--交换动画--**//

        if(TextUtils.isEmpty(arrCityView.getText())){
            // Without an arrival label the button still rotates, but the labels don't slide and
            // ticketMsg is not swapped, since that swap happens in the slide's end listener.
            return;
        }

        // Slide distances. Example: content 300 px wide, departure area 120, departure label 60,
        // arrival label 80 gives add = 180, arrToX = 180 + 60 = 240 and depToX = 180 + 40 = 220.
        int add = (depArrContent.getWidth() - depAnimationParent.getWidth());
        final int arrToX = add + (depAnimationParent.getWidth() - depCityView.getWidth());
        final int depToX = add + (depAnimationParent.getWidth() - arrCityView.getWidth());

        // Moves the departure area right by arrToX over 600 ms, the same length as the rotation.
        ValueAnimator depAnimator = ValueAnimator.ofFloat(0, ((float) arrToX));
        depAnimator.setDuration(600);
        depAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{valueAnimator}, this);
                    return;
                }

                float transX = (float) valueAnimator.getAnimatedValue();
                depAnimationParent.setTranslationX(transX);
            }
        });
        depAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{animator}, this);
                }

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchDispatcher.getTarget("", 2) != null) {
                    PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{animator}, this);
                    return;
                }

                // The data swap waits for the slide to finish. updateStation then redraws both
                // labels with the swapped values just as the translation snaps back to 0, so the
                // text seems to have changed places.
                swapTicketFields();
                updateStation();
                depAnimationParent.setTranslationX(0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (PatchDispatcher.getTarget("", 3) != null) {
                    PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{animator}, this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if (PatchDispatcher.getTarget("", 4) != null) {
                    PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{animator}, this);
                }
            }
        });
        depAnimator.start();


        // Moves the arrival area by depToX over the same 600 ms; its end listener only resets the
        // translation.
        ValueAnimator arrAnimator = ValueAnimator.ofFloat(0, ((float) depToX));
        arrAnimator.setDuration(600);
        arrAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{valueAnimator}, this);
                    return;
                }

                float transX = (float) valueAnimator.getAnimatedValue();
                // Negated so the arrival side slides left while the departure side slides right.
                arrAnimationParent.setTranslationX(-transX);
            }
        });
        arrAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{animator}, this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchDispatcher.getTarget("", 2) != null) {
                    PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{animator}, this);
                    return;
                }

                // Snaps back to the arrival area's own position; the data was swapped by the
                // departure animator.
                arrAnimationParent.setTranslationX(0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (PatchDispatcher.getTarget("", 3) != null) {
                    PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{animator}, this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if (PatchDispatcher.getTarget("", 4) != null) {
                    PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{animator}, this);
                }
            }
        });
        arrAnimator.start();
    }

    /*
     * 更新车次
     * */
    public void upDateTrainInfo(org.json.JSONObject param) {
        if (PatchDispatcher.getTarget("", 37) != null) {
            PatchDispatcher.getTarget("", 37).dispatch(37, new Object[]{param}, this);
            return;
        }

        try {
            // Expects two nested objects: the departure under from and the arrival under the
            // second key, each with a cityName.
            org.json.JSONObject from = param.getJSONObject("from");
            org.json.JSONObject to = param.getJSONObject("");
            String dep = from.getString("cityName");
            String arr = to.getString("cityName");

            // Both names must be non-empty. When they are, station, id and tree on both sides are
            // cleared and the labels redrawn; the extension strings are left as they are.
            if (!TextUtils.isEmpty(dep) && !TextUtils.isEmpty(arr)) {
                ticketMsg.depCity = dep;
                ticketMsg.depStation = "";
                ticketMsg.depCityId = "";
                ticketMsg.depCityTree = "";
                ticketMsg.arrCity = arr;
                ticketMsg.arrStation = "";
                ticketMsg.arrCityId = "";
                ticketMsg.arrCityTree = "";

                updateStation();
            }

            // optString gives an empty string for a missing date, so the current date is kept.
            String date = param.optString("date");
            if (!TextUtils.isEmpty(date)) {
                ticketMsg.depDate = date;

                // Only the date widget is updated for the date; dataChanged is not called for it.
                dateView.setDepDate(ticketMsg.depDate);
            }
        } catch (Exception e) {
            // A missing object or cityName throws here, so nothing after the failing read is
            // applied.
            e.printStackTrace();
        }

    }

    /**
     * 到达城市修改 触发
     */
    public void updateSearchMsgFromArrCityChanged(final String city,
            String cityId,
            String station,
            String cityTreeStr,
            String extensionStr) {
        if (PatchDispatcher.getTarget("", 7) != null) {
            PatchDispatcher.getTarget("", 7).dispatch(7,
                    new Object[]{city, cityId, station, cityTreeStr, extensionStr}, this);
            return;
        }

        // Null or empty id, station and tree become empty strings, while the extension string is
        // stored as given.
        ticketMsg.arrCity = city;
        ticketMsg.arrCityId = TextUtils.isEmpty(cityId) ? "" : cityId;
        ticketMsg.arrStation = TextUtils.isEmpty(station) ? "" : station;
        ticketMsg.arrCityTree = TextUtils.isEmpty(cityTreeStr) ? "" : cityTreeStr;
        ticketMsg.arrExtensionStr = extensionStr;

        // The redraw is posted to the UI thread, so this can be called from a background callback;
        // with no activity set the fields change but the labels wait for the next updateStation.
        if (activity != null)
            activity.runOnUiThread(() -> {
                if (PatchDispatcher.getTarget("", 53) != null) {
                    PatchDispatcher.getTarget("", 53).dispatch(53, new Object[0], this);
                    return;
                }

                updateStation();
            });
    }

    /**
     * 出发城市修改 触发
     */
    public void updateSearchMsgFromDepartCityChanged(final String city, String cityId,
            String station, String cityTreeStr,
            String extensionStr) {
        if (PatchDispatcher.getTarget("", 6) != null) {
            PatchDispatcher.getTarget("", 6).dispatch(6,
                    new Object[]{city, cityId, station, cityTreeStr, extensionStr}, this);
            return;
        }

        // Same normalization as the arrival version, applied to the departure fields.
        ticketMsg.depCity = city;
        ticketMsg.depCityId = TextUtils.isEmpty(cityId) ? "" : cityId;
        ticketMsg.depStation = TextUtils.isEmpty(station) ? "" : station;
        ticketMsg.depCityTree = TextUtils.isEmpty(cityTreeStr) ? "" : cityTreeStr;
        ticketMsg.depExtensionStr = extensionStr;
        if (activity != null)
            activity.runOnUiThread(() -> {
                if (PatchDispatcher.getTarget("", 54) != null) {
                    PatchDispatcher.getTarget("", 54).dispatch(54, new Object[0], this);
                    return;
                }

                updateStation();
            });
    }

    /**
     * 更新 搜索信息栏 所有需要更新的组件
     */
    public void updateStation() {
        if (PatchDispatcher.getTarget("", 28) != null) {
            PatchDispatcher.getTarget("", 28).dispatch(28, new Object[0], this);
            return;
        }

        // Without a calendar helper nothing is drawn or saved, even though ticketMsg may already
        // hold values.
        if (calendarHelper == null || ticketMsg == null)
            return;

        // Each label shows the station name instead of the city when a station is set.
        setDepCityText(ticketMsg.depCity);
        setArrCityText(ticketMsg.arrCity);
        if (dateView != null) {
            dateView.setDepDate(ticketMsg.depDate);
        }
        // Ends every redraw by saving the departure date, so getSearchDateHistory later returns
        // the last date shown.
        dataChanged(ticketMsg);
        // 存储出发日期
        ZTSharePrefs.getInstance().commitData(historyPrefix + searchDateKey, ticketMsg.depDate);
    }

    public void updateTicketMsgFromHis(SearchHistoryModel depHis, SearchHistoryModel arrHis) {
        if (PatchDispatcher.getTarget("", 19) != null) {
            PatchDispatcher.getTarget("", 19).dispatch(19, new Object[]{depHis, arrHis}, this);
            return;
        }

        // Nothing changes unless both models are present; both dates and the extension strings are
        // kept.
        if (depHis != null && arrHis != null) {
            ticketMsg.depCity = depHis.getCityName();
            ticketMsg.arrCity = arrHis.getCityName();
            ticketMsg.depStation = depHis.getStation();
            ticketMsg.arrStation = arrHis.getStation();
            ticketMsg.depCityId = depHis.getCityId();
            ticketMsg.arrCityId = arrHis.getCityId();
            ticketMsg.depCityTree = depHis.getCityTree();
            ticketMsg.arrCityTree = arrHis.getCityTree();
        }
    }


    /**
     * 打开日历
     */
    private void openDatePicker() {
        if (PatchDispatcher.getTarget("", 3) != null) {
            PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], this);
            return;
        }

        // Only the bus tab gets a return-date picker; on other tabs the add-return and return-date
        // taps do nothing more.
        if (TAB_TYPE_BUS.equals(busType)) {
            // The picker opens on the current return date when there is one, otherwise on the
            // departure date.
            String currentDate = ticketMsg.depDate;
            if (!TextUtils.isEmpty(ticketMsg.returnDate))
                currentDate = ticketMsg.returnDate;
            // Days between today and the departure date, passed as EXTRA_DISABLED_DAYS so the
            // picker can grey out days before departure.
            int intervalInDay = MainMsgDate.calcDiffDaysFromToday(ticketMsg.depDate);
            Intent intent = new Intent(activity, DatePickActivity.class);
            intent.putExtra("selectedDate", currentDate);
            // 日期类型：返回日期
            intent.putExtra("type", 1);
            // 往后推延的天数
            intent.putExtra(
                    "EXTRA_DISABLED_DAYS", intervalInDay);
            // The result goes to the host activity with request code 4118, apart from the 4117
            // used for the ship departure picker.
            activity.startActivityForResult(intent, 4118);
        }

    }

    /**
     * 交换 出发地 目的地 相关信息
     */
    private void swapTicketFields() {
        if (PatchDispatcher.getTarget("", 15) != null) {
            PatchDispatcher.getTarget("", 15).dispatch(15, new Object[0], this);
            return;
        }

        // Swaps all five paired fields so that ids, trees and extensions stay with their city; the
        // dates are not touched.
        String temp = ticketMsg.arrCity;
        ticketMsg.arrCity = ticketMsg.depCity;
        ticketMsg.depCity = temp;

        temp = ticketMsg.arrStation;
        ticketMsg.arrStation = ticketMsg.depStation;
        ticketMsg.depStation = temp;

        temp = ticketMsg.arrCityId;
        ticketMsg.arrCityId = ticketMsg.depCityId;
        ticketMsg.depCityId = temp;

        temp = ticketMsg.arrCityTree;
        ticketMsg.arrCityTree = ticketMsg.depCityTree;
        ticketMsg.depCityTree = temp;

        temp = ticketMsg.arrExtensionStr;
        ticketMsg.arrExtensionStr = ticketMsg.depExtensionStr;
        ticketMsg.depExtensionStr = temp;
    }

    /*
     * 加载搜索历史
     * */
    private void loadSearchHistory() {
        if (PatchDispatcher.getTarget("", 16) != null) {
            PatchDispatcher.getTarget("", 16).dispatch(16, new Object[0], this);
            return;
        }

        // Reads fixed slots 0 to 9 in order, so slot 0, the newest, lands first in historyList;
        // entries are appended to what the list already holds.
        for (int i = 0; i < 10; i++) {
            String key = historyPrefix + depArrHistoryKey + i;
            String cityMsg = ZTSharePrefs.getInstance().getString(key);
            String[] cityMsgs = cityMsg.split("");
            // Empty or malformed slots are skipped without leaving a gap, and both halves must
            // parse for an entry to be kept.
            if (cityMsgs != null && cityMsgs.length > 1) {
                SearchHistoryModel depModel =
                        SearchHistoryModel.parse(cityMsgs[0]);
                SearchHistoryModel arrModel =
                        SearchHistoryModel.parse(cityMsgs[1]);
                if (depModel != null && arrModel != null) {
                    historyList.add(cityMsg);
                }
            }
        }
    }

    /**
     * 清空搜索历史
     */
    private void clearSearchHistory(CalendarHelper calendarHelper) {
        if (PatchDispatcher.getTarget("", 17) != null) {
            PatchDispatcher.getTarget("", 17).dispatch(17, new Object[]{calendarHelper}, this);
            return;
        }

        // Clears memory and all ten slots, then removes the chips and hides the history row.
        historyList.clear();
        for (int i = 0; i < 10; i++) {
            String history_key = historyPrefix + depArrHistoryKey + i;
            ZTSharePrefs.getInstance().commitData(history_key, "");
        }
        refreshHistoryViews(calendarHelper);
    }

    /**
     * 设置搜索信息栏 出发城市 文本 内容
     */
    private void setDepCityText(String dep) {
        if (PatchDispatcher.getTarget("", 24) != null) {
            PatchDispatcher.getTarget("", 24).dispatch(24, new Object[]{dep}, this);
            return;
        }

        // A station name, when set, replaces the city name in the label.
        if (!StringUtil.strIsEmpty(dep)) {
            depCityView.setText(dep);
            depCityView.setTextColor(Color.parseColor(""));
            if (!TextUtils.isEmpty(ticketMsg.depStation)) {
                depCityView.setText(ticketMsg.depStation);
            }
        } else {
            // With no city, the label text and colour are reset.
            depCityView.setText("");
            depCityView.setTextColor(Color.parseColor(""));
        }
    }

    /**
     * 设置搜索信息栏 目的城市 文本 内容
     */
    private void setArrCityText(String arr) {
        if (PatchDispatcher.getTarget("", 25) != null) {
            PatchDispatcher.getTarget("", 25).dispatch(25, new Object[]{arr}, this);
            return;
        }

        // Same rule as the departure label: a set station name replaces the city name.
        if (!StringUtil.strIsEmpty(arr)) {
            arrCityView.setText(arr);
            arrCityView.setTextColor(Color.parseColor(""));
            if (!TextUtils.isEmpty(ticketMsg.arrStation)) {
                arrCityView.setText(ticketMsg.arrStation);
            }
        } else {
            arrCityView.setText("");
            arrCityView.setTextColor(Color.parseColor(""));
        }
    }

    /**
     * 设置历史记录 视图
     */
    private void refreshHistoryViews(CalendarHelper calendarHelper) {
        if (PatchDispatcher.getTarget("", 18) != null) {
            PatchDispatcher.getTarget("", 18).dispatch(18, new Object[]{calendarHelper}, this);
            return;
        }

        // Rebuilds every chip from scratch on each call, and hides the whole row when the list is
        // empty.
        if (historyList != null && historyList.size() > 0) {
            historyScroll.setVisibility(View.VISIBLE);
            historyLayout.removeAllViews();
            for (int index = 0; index < historyList.size(); index++) {
                String cityHistory = historyList.get(index);
                String[] histories = cityHistory.split("");
                // Entries that split into fewer than two parts or fail to parse get no chip.
                if (histories.length > 1) {
                    String depStr = histories[0];
                    String arrStr = histories[1];
                    final SearchHistoryModel depModel =
                            SearchHistoryModel.parse(depStr);
                    final SearchHistoryModel arrModel =
                            SearchHistoryModel.parse(arrStr);
                    if (depModel != null && arrModel != null) {
                        final String dep = depModel.getCityName();
                        final String arr = arrModel.getCityName();
                        String text = dep + "" + arr;
                        // Inflated with no parent, so the chip only gets layout params from
                        // historyLayout when it is added.
                        TextView v = (TextView)
                                LayoutInflater.from(appContext).inflate(R.layout.item_bus_search_text,
                                        null);
                        v.setText(text);
                        historyLayout.addView(v);
                        // The models are captured per chip, so each chip restores its own route.
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchDispatcher.getTarget("", 1) != null) {
                                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{v}, this);
                                    return;
                                }

                                CouponTrackingLogger.logHistoryClick(busType);
                                // Copies the route into ticketMsg and redraws; the departure date
                                // stays as it was.
                                updateTicketMsgFromHis(depModel, arrModel);
                                updateStation();
                                // saveSearchHis moves this route to the front and calls
                                // refreshHistoryViews again, which rebuilds all chips, including
                                // the one tapped.
                                saveSearchHis(calendarHelper);
                                // A route picked from history always starts without a return date.
                                dateView.resetReturnView();
                                clearReturnDate();
                            }
                        });
                    }

                }
            }
        } else {
            historyLayout.removeAllViews();
            historyScroll.setVisibility(View.GONE);
        }
    }

    /**
     * 数据修改
     */
    public void dataChanged(TicketFillMsgBean ticketMsg) {
        // Nothing runs here past the dispatch check; updateStation, clearReturnDate and the
        // location callback call it after changing ticketMsg, so a subclass can observe those
        // changes.
        if (PatchDispatcher.getTarget("", 23) != null) {
            PatchDispatcher.getTarget("", 23).dispatch(23, new Object[]{ticketMsg}, this);
            return;
        }

    }


    /**
     * 客户端定位获取当前城市
     */
    private void getLocationCityName() {
        if (PatchDispatcher.getTarget("", 21) != null) {
            PatchDispatcher.getTarget("", 21).dispatch(21, new Object[0], this);
            return;
        }

        CTLocationManager locationManager = CTLocationManager.getInstance();
        // Returns quietly when no location manager is available.
        if (locationManager == null) {
            return;
        }
        // Locating starts only when location permission is already granted; nothing here asks for
        // it.
        if (ZTPermission.checkHasPermission(ZTPermission.LOCATION_PERMISSIONS)) {//有权限
            locationManager.startLocating(new CTLocationListener() {
                @Override
                public void onLocationCtripCity(CTCtripCity ctCtripCity) {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{ctCtripCity}, this);
                        return;
                    }

                    super.onLocationCtripCity(ctCtripCity);
                    // Takes the first city entity; an empty or missing list leaves
                    // locationCityName as it was.
                    if (ctCtripCity != null && ctCtripCity.getCityEntities() != null && !ctCtripCity.getCityEntities().isEmpty()) {
                        CTCtripCity.CityEntity entity = ctCtripCity.getCityEntities().get(0);
                        locationCityName = entity.getCityName();
                        // Only the bus tab fills the departure city from the location; other tabs
                        // just keep the name for openDepPage.
                        if (TAB_TYPE_BUS.equals(busType)) {
                            ticketMsg.depCity = locationCityName;
                            setDepCityText(locationCityName);
                            // A non-empty located city also clears the arrival city, so a located
                            // departure never keeps an arrival from an earlier session.
                            if (!"".equals(ticketMsg.depCity)) {
                                ticketMsg.arrCity = "";
                                setArrCityText("");
                            }
                        }
                    }
                    // Runs even when no city entity came back.
                    dataChanged(ticketMsg);
                }
            });
        }
    }

    /**
     * 设置文本内容 字体加粗
     */
    private void setTextViewPaintBold(TextView textView) {
        if (PatchDispatcher.getTarget("", 35) != null) {
            PatchDispatcher.getTarget("", 35).dispatch(35, new Object[]{textView}, this);
            return;
        }

        // Stroking the glyph outlines as well as filling them, with a 1 px stroke, thickens the
        // text without a bold typeface.
        TextPaint tp = textView.getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(1);//设置画笔宽度
    }

    /*
     * 进入动画*/
    public void animateIn(float whx, float width, boolean rightIn) {
        if (PatchDispatcher.getTarget("", 52) != null) {
            PatchDispatcher.getTarget("", 52).dispatch(52,
                    new Object[]{whx, width, new Byte(rightIn ? (byte) 1 : (byte) 0)}, this);
            return;
        }


        // Start offset: width to the right when rightIn is true, width to the left otherwise.
        // Example: whx 0 and width 400 starts at 400 when coming from the right, or at -400 from
        // the left, and ends at 0.
        float inFrom = 0;
        if (rightIn) {
            inFrom = width;
        } else {
            inFrom -= width;
        }

        // Animates content_wrapper from the offset start back to whx over 500 ms.
        ObjectAnimator translateIn =
                ObjectAnimator.ofFloat(findViewById(R.id.content_wrapper), "", new float[]{whx + inFrom, whx});
        translateIn.setDuration(500);
        translateIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{animator}, this);
                    return;
                }

                // This view becomes visible only as the slide starts, so it can stay hidden until
                // then.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchDispatcher.getTarget("", 2) != null) {
                    PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{animator}, this);
                    return;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (PatchDispatcher.getTarget("", 3) != null) {
                    PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{animator}, this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if (PatchDispatcher.getTarget("", 4) != null) {
                    PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{animator}, this);
                }
            }
        });
        translateIn.start();
    }

    private JSONObject getDepJsonObj() {
        if (PatchDispatcher.getTarget("", 10) != null) {
            return (JSONObject) PatchDispatcher.getTarget("", 10).dispatch(10, new Object[0], this);
        }

        // Bus tabs get the full picker parameter set, ship tabs only the date, and any other tab
        // an empty object.
        JSONObject pageParams = new JSONObject();

        Object historyInfo = new JSONObject();
        Object historyInfo2 = new JSONObject();
        // Parse failures are printed and leave the empty objects in place. If only the arrival
        // string fails, the departure result is already assigned.
        try {
            historyInfo = JSON.parse(ticketMsg.depExtensionStr);
            historyInfo2 = JSON.parse(ticketMsg.arrExtensionStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int busTypeInt = -1;
        switch (busType) {
            case TAB_TYPE_BUS:
                busTypeInt = 0;
                break;
            case TAB_TYPE_SHIP:
                busTypeInt = 1;
                break;
        }
        switch (busTypeInt) {
            case 0:
                pageParams.put("title", "请选择出发城市");
                pageParams.put("model", "");
                pageParams.put("toCity", ticketMsg.arrCity);
                pageParams.put("toStation", ticketMsg.arrStation);
                pageParams.put("fromCity", ticketMsg.depCity);
                pageParams.put("fromStation", ticketMsg.depStation);
                pageParams.put("fromCityTree", ticketMsg.depCityTree);
                pageParams.put("toCityTree", ticketMsg.arrCityTree);
                pageParams.put("isInterBus", false);
                pageParams.put("showInter", false);
                pageParams.put("abVersion", "");
                pageParams.put("isRequestCityList", requestCityList);
                pageParams.put("fromExtension", historyInfo);
                pageParams.put("toExtension", historyInfo2);
                break;
            case 1:
                pageParams.put("date", ticketMsg.depDate);
                break;
        }

        return pageParams;
    }

    private JSONObject getArrJsonObj() {
        if (PatchDispatcher.getTarget("", 11) != null) {
            return (JSONObject) PatchDispatcher.getTarget("", 11).dispatch(11, new Object[0], this);
        }

        JSONObject pageParams = new JSONObject();

        Object historyInfo = new JSONObject();
        Object historyInfo2 = new JSONObject();
        try {
            historyInfo = JSON.parse(ticketMsg.depExtensionStr);
            historyInfo2 = JSON.parse(ticketMsg.arrExtensionStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int busTypeInt = -1;
        switch (busType) {
            case TAB_TYPE_BUS:
                busTypeInt = 0;
                break;
            case TAB_TYPE_SHIP:
                busTypeInt = 1;
                break;
            case TAB_TYPE_PLANE_LINE:
                busTypeInt = 2;
                break;
            case TAB_TYPE_TRAVEL_LINE:
                busTypeInt = 3;
                break;
        }
        // Same layout as getDepJsonObj for bus and ship, with model arr and the arrival title.
        // Plane-line and travel-line tabs get only fromCity.
        switch (busTypeInt) {
            case 0:
                pageParams.put("title", "请选择到达城市");
                pageParams.put("model", "arr");
                pageParams.put("toCity", ticketMsg.arrCity);
                pageParams.put("toStation", ticketMsg.arrStation);
                pageParams.put("fromCity", ticketMsg.depCity);
                pageParams.put("fromStation", ticketMsg.depStation);
                pageParams.put("fromCityTree", ticketMsg.depCityTree);
                pageParams.put("toCityTree", ticketMsg.arrCityTree);
                pageParams.put("isInterBus", false);
                pageParams.put("showInter", false);
                pageParams.put("abVersion", "");
                pageParams.put("isRequestCityList", requestCityList);
                pageParams.put("fromExtension", historyInfo);
                pageParams.put("toExtension", historyInfo2);
                break;
            case 1:
                pageParams.put("date", ticketMsg.depDate);
                break;
            case 2:
            case 3:
                //航空、景区 直达列表
                pageParams.put("fromCity", ticketMsg.depCity);
                break;
        }
        return pageParams;
    }

    private JSONObject buildSearchParams(String utmSource,
            String fromPage) {
        if (PatchDispatcher.getTarget("", 13) != null) {
            return (JSONObject) PatchDispatcher.getTarget("", 13).dispatch(13,
                    new Object[]{utmSource, fromPage}, this);
        }

        // Flat parameter object for the Flutter list page; unlike the CrnParamsBuilder result, it
        // is assembled field by field here.
        JSONObject pageParam = new JSONObject();
        pageParam.put("fromCity", ticketMsg.depCity);
        pageParam.put("fromStation", ticketMsg.depStation);
        pageParam.put("fromCityId", ticketMsg.depCityId);
        pageParam.put("fromCityTree", ticketMsg.depCityTree);
        // The extension strings are parsed here without a catch of their own, so bad JSON throws
        // out of this method.
        pageParam.put("fromExtension", JSON.parse(ticketMsg.depExtensionStr));

        pageParam.put("toCity", ticketMsg.arrCity);
        pageParam.put("toStation", ticketMsg.arrStation);
        pageParam.put("", ticketMsg.arrCityId);
        pageParam.put("toCityTree", ticketMsg.arrCityTree);
        pageParam.put("toExtension", JSON.parse(ticketMsg.arrExtensionStr));

        pageParam.put("fromDate", ticketMsg.depDate);
        pageParam.put("returnDate", ticketMsg.returnDate);
        pageParam.put("utmSource", utmSource);
        pageParam.put("fromPage", fromPage);

        if (getSelectedService() != null && !getSelectedService().isEmpty()) {
            pageParam.put("filterIndexDirectLine", true);
            pageParam.put("serviceList", getSelectedService());
        }
        // Empty filter lists, so the list page starts with no station, time or upgrade filters.
        pageParam.put("fromStationList", new JSONArray());
        pageParam.put("toStationList", new JSONArray());
        pageParam.put("fromTimeList", new JSONArray());
        pageParam.put("upgradeServiceList", new JSONArray());
        return pageParam;
    }

    private String getFromPage() {
        if (PatchDispatcher.getTarget("", 14) != null) {
            return (String) PatchDispatcher.getTarget("", 14).dispatch(14, new Object[0], this);
        }

        // Per-tab page tag sent with the search parameters; travel-line gives scenic, plane-line
        // gives airport, and an unknown tab keeps the initial value.
        String fromPage = "";

        int type = -1;
        switch (busType) {
            case TAB_TYPE_BUS:
                type = 0;
                break;
            case TAB_TYPE_SHIP:
                type = 1;
                break;
            case TAB_TYPE_TRAVEL_LINE:
                type = 2;
                break;
            case TAB_TYPE_PLANE_LINE:
                type = 3;
                break;
        }
        switch (type) {
            case 0:
                fromPage = "";
                break;
            case 1:
                fromPage = "";
                break;
            case 2:
                fromPage = "scenic";
                break;
            case 3:
                fromPage = "airport";
                break;
        }
        return fromPage;
    }

    private void submitSearch(Activity activity,
            String utmSource) {
        if (PatchDispatcher.getTarget("", 12) != null) {
            PatchDispatcher.getTarget("", 12).dispatch(12, new Object[]{activity, utmSource}, this);
            return;
        }

        // Checks run in order: departure city, arrival city, then departure date. The first one
        // missing shows a warning and stops the search.
        if (TextUtils.isEmpty(ticketMsg.depCity)) {
            BaseBusinessUtil.showWaringDialog(activity, "请选择出发城市");
            return;
        }
        if (TextUtils.isEmpty(ticketMsg.arrCity)) {
            BaseBusinessUtil.showWaringDialog(activity, "请选择到达城市");
            return;
        }
        if (TextUtils.isEmpty(ticketMsg.depDate)) {
            BaseBusinessUtil.showWaringDialog(activity, "");
            return;
        }

        CouponTrackingLogger.logSearch(busType, ticketMsg.depCity, ticketMsg.arrCity);
        SearchCityInfo departInfo = new SearchCityInfo(ticketMsg.depCityId,
                ticketMsg.depCity, ticketMsg.depStation, ticketMsg.depCityTree, ticketMsg.depExtensionStr);
        SearchCityInfo arriveInfo =
                new SearchCityInfo(ticketMsg.arrCityId,
                        ticketMsg.arrCity, ticketMsg.arrStation, ticketMsg.arrCityTree, ticketMsg.arrExtensionStr);
        // Common CRN list parameters built from both city infos, both dates, utmSource and the
        // page tag.
        JSONObject pageParam = CrnParamsBuilder.build(departInfo, arriveInfo, ticketMsg.depDate,
                ticketMsg.returnDate, utmSource, getFromPage());
        try {
            int busTypeInt = -1;
            switch (busType) {
                case TAB_TYPE_BUS:
                    busTypeInt = 3;
                    break;
                case TAB_TYPE_SHIP:
                    busTypeInt = 0;
                    break;
                case TAB_TYPE_PLANE_LINE:
                    busTypeInt = 1;
                    break;
                case TAB_TYPE_TRAVEL_LINE:
                    busTypeInt = 2;
                    break;
            }
            switch (busTypeInt) {
                case 0:
                    // The ship list opens through Bus.callData with just the two city names and
                    // the date.
                    Bus.callData(this.activity, "shipbushost/showShipList",
                            ticketMsg.depCity, ticketMsg.arrCity, ticketMsg.depDate);
                    break;
                case 1:
                    // Plane-line and travel-line tabs open listCrnUrl with the URL-encoded
                    // parameters.
                    CRNUtil.openCRNPage(activity,
                            listCrnUrl + "&searchParams=" + URLEncoder.encode(
                                    pageParam.toString(), "UTF-8"));
                    break;
                case 2:
                    CRNUtil.openCRNPage(activity,
                            listCrnUrl + "&searchParams=" + URLEncoder.encode(
                                    pageParam.toString(), "UTF-8"));
                    break;
                case 3:
                    if (getSelectedService() != null && !getSelectedService().isEmpty()) {
                        pageParam.put("filterIndexDirectLine", true);
                        pageParam.put("serviceList", getSelectedService());
                    }
                    // A bus search with no return date goes to the Flutter list when
                    // BusFeatureFlags.isFlutterListEnabled() allows it; round trips and the
                    // disabled case use the CRN list.
                    if (TextUtils.isEmpty(ticketMsg.returnDate) && BusFeatureFlags.isFlutterListEnabled()) {
                        JSONObject params = buildSearchParams(utmSource,
                                getFromPage());
                        // The Flutter parameters are appended as raw JSON text, unlike the
                        // URL-encoded CRN branches.
                        URIUtil.openURI(getContext(),
                                "/trip_flutter?flutterName=flutter_bus_list" +
                                        "&searchParams=" + params.toString());
                    } else {
                        CRNUtil.openCRNPage(activity,
                                listCrnUrl + "&searchParams=" + URLEncoder.encode(
                                        pageParam.toString(), "UTF-8"));
                    }
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            // Only encoding failures are caught here; after one is printed, history is still saved
            // below.
            e.printStackTrace();
        }
        // History and the stored search run after navigation is started, for every search that
        // passed the checks.
        saveSearchHis(calendarHelper);
        sendSearchInfo2CRN();
    }

    /**
     * Splits one stored history string into its departure and arrival models for initTicketData
     * and saveSearchHis.
     */
    private class HistoryPair {
        private SearchHistoryModel secondModel, firstModel;

        /**
         * Parses the first two parts of the split string; either model may be null when parsing
         * fails, and callers check both.
         */
        public HistoryPair(String cityHistory) {
            String[] histories = cityHistory.split("");

            if (histories.length > 0) {
                String depStr = histories[0];
                String arrStr = histories[1];
                firstModel = SearchHistoryModel.parse(depStr);
                secondModel = SearchHistoryModel.parse(arrStr);
            }
        }

        /**
         * Arrival half of the entry.
         */
        public SearchHistoryModel getSecondModel() {
            if (PatchDispatcher.getTarget("", 2) != null) {
                return (SearchHistoryModel) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
            }

            return secondModel;
        }

        /**
         * Departure half of the entry.
         */
        public SearchHistoryModel getFirstModel() {
            if (PatchDispatcher.getTarget("", 1) != null) {
                return (SearchHistoryModel) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
            }

            return firstModel;
        }
    }
}
