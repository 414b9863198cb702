/*
 * Shows one-way flight search results: it reads a FlightQuery from script data or the launching
 * intent, hosts a list fragment that loads the results, and keeps a date strip and a collapsible
 * price trend chart showing the chosen departure date. Every date pick, whether from the strip,
 * the chart or the date picker result, goes through onSelectDay. That method writes the date into
 * the shared query and asks the fragment to reload. The title-bar buttons are driven by event bus
 * messages, whose handlers set flags that refreshTitle redraws from. A static counter is kept
 * between 0 and 3 and is lowered on each finish.
 */
package com.galmera.flight.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galmera.flight.fragment.FlightListFragment_B;
import com.galmera.flight.model.FlightQuery;
import com.galmera.flight.mvp.presenter.FlightListPresenter;
import com.zt.base.ZTMVPBaseActivity;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.model.LowestPriceInfo;
import com.zt.base.model.flight.FlightSearchHistoryModel;
import com.zt.base.uc.UITopPopupView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StatusBarUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.uri.URIUtil;
import com.zt.base.widget.tab.lottie.ZtLottieImageView;
import com.zt.flight.R;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.common.FlightGlobalFlags;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.helper.FlightLog;
import com.zt.flight.model.FlightLowestPriceQuery;
import com.zt.flight.uc.FlightHistoryListView;
import com.zt.flight.uc.datelayout.FlightDateAdapter;
import com.zt.flight.uc.datelayout.FlightDateScrollLayout;
import com.zt.flight.uc.datetrend.PriceTrendAdapter;
import com.zt.flight.uc.datetrend.FlightPriceTrendChart;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 机票列表
 */
@Route(path = "/flight/flightSingleList")
public class FlightSingleTripListActivity extends ZTMVPBaseActivity {

    /**
     * Shared by all instances; nearbyProcess and nearbyReturn clamp it to 0..3, but direct writes
     * to this public field skip that clamp.
     */
    public static int nearbyCount = 0;

    private FlightDateScrollLayout dateScrollLayout;
    private FlightPriceTrendChart priceTrendChart;
    private TextView monitorRightText;
    private ImageView arrowImage;
    private UITopPopupView searchHistoryPopup;

    private FlightListFragment_B listFragment;
    private FlightQuery query;
    private String rightTitle;
    /**
     * Set only by the event handlers below; when both flags are true, updateRightButtons shows
     * only the guarantee button.
     */
    private boolean guaranteeShown;
    private boolean compensateShown;
    /**
     * True between onResume and onPause; updateCurrentLowPrice ignores prices while it is false.
     */
    private boolean resumed;

    /**
     * Read once when the activity object is built; it selects the layout, the status bar colour,
     * the status bar light mode and the monitor icons.
     */
    private boolean isXUiVersion = ZTABHelper.isFlightListXUiChangeVersion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(isXUiVersion ?
                R.layout.activity_flight_query_result_0926
                : R.layout.activity_flight_query_result_v2);
        // Must run before the setup calls, since they all read query. With no query the activity
        // finishes before any view is bound, which is why finish checks dateScrollLayout for null.
        parseQuery(getIntent());
        if (query == null) {
            FlightLog.logError("FlightSingleTripListActivity.query null");
            finish();
        } else {
            // bindViews has to come before refreshTitle, which sizes monitorRightText and would
            // throw on a null field.
            bindViews();
            refreshTitle(false);
            initDateViews();
            setupContent();
            addUmentEventWatch("Flight_list");
        }
    }

    private void parseQuery(Intent intent) {
        // Script data, when present, takes priority over the serialized "query" extra.
        if (StringUtil.strIsNotEmpty(scriptData)) {
            query = JsonTools.getBean(scriptData.toString(), FlightQuery.class);
            FlightLog.recordFromPage(query.getFromPage());
        } else {
            query = (FlightQuery) intent.getSerializableExtra("query");
        }
    }

    /**
     * isOpen is true while the search history popup is showing. It blanks the title and right
     * button text and hides both badge buttons. Click listeners are rebound on every call.
     */
    private void refreshTitle(boolean isOpen) {
        setStatusBarColor(AppViewUtil.getColorById(context, isXUiVersion ? R.color.white : R.color.ty_night_blue_zx_blue), 0);
        if (isXUiVersion) {
            StatusBarUtil.setLightMode(this);
        }
        if (isOpen) {
            AppViewUtil.setText(this, R.id.txt_flight_title, "");
        } else {
            // Joins the departure and arrival city names with an empty string between them.
            AppViewUtil.setText(this, R.id.txt_flight_title, getDepartCityName() + "" + getArriveCityName());
        }
        if (isOpen) {
            AppViewUtil.setText(this, R.id.btn_flight_title_monitor_right, "");
            monitorRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            AppViewUtil.setVisibility(this, R.id.iv_title_right_monitor_icon, View.GONE);
            AppViewUtil.setVisibility(this, R.id.ll_right_button_guarantee, View.GONE);
            AppViewUtil.setVisibility(this, R.id.ll_right_button_compensate, View.GONE);
        } else {
            AppViewUtil.setText(this, R.id.btn_flight_title_monitor_right, TextUtils.isEmpty(rightTitle) ? "" : rightTitle);
            AppViewUtil.setVisibility(this, R.id.iv_title_right_monitor_icon, View.VISIBLE);
            monitorRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            updateRightButtons();
        }
        AppViewUtil.setClickListener(this, R.id.ll_right_button_guarantee, this);
        AppViewUtil.setClickListener(this, R.id.ll_right_button_compensate, this);
        AppViewUtil.setClickListener(this, R.id.ll_right_button_monitor, this);
    }

    /**
     * Guarantee wins over compensate; at most one of the two buttons is ever visible.
     */
    private void updateRightButtons() {
        if (guaranteeShown) {
            AppViewUtil.setVisibility(this, R.id.ll_right_button_guarantee, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.ll_right_button_compensate, View.GONE);
        } else if (compensateShown) {
            AppViewUtil.setVisibility(this, R.id.ll_right_button_compensate, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.ll_right_button_guarantee, View.GONE);
        } else {
            AppViewUtil.setVisibility(this, R.id.ll_right_button_guarantee, View.GONE);
            AppViewUtil.setVisibility(this, R.id.ll_right_button_compensate, View.GONE);
        }
    }

    /**
     * Event bus handler; it redraws the closed-state title even if the history popup is currently
     * open.
     */
    @Subcriber(tag = "notify_flight_guarantee_title_show_hint")
    private void setGuaranteeShown(boolean isShow) {
        guaranteeShown = isShow;
        refreshTitle(false);
    }

    @Subcriber(tag = "notify_flight_compensate_title_show_hint")
    private void setCompensateShown(boolean isShow) {
        compensateShown = isShow;
        refreshTitle(false);
    }

    /**
     * The title must not be null, because switching on a null String throws NullPointerException.
     * The title is also stored so that refreshTitle(false) can restore it.
     */
    @Subcriber(tag = "FLIGHT_LIST_RIGHT_TITLE")
    private void updateRightTitle(String title) {
        rightTitle = title;
        AppViewUtil.setVisibility(this, R.id.ll_right_button_monitor, View.VISIBLE);
        AppViewUtil.setText(this, R.id.btn_flight_title_monitor_right, title);
        // Only three title strings change the icon and text size; any other title just replaces
        // the text and leaves the icon and size as they were.
        switch (title) {
            // First title: icon hidden and larger 15sp text.
            case "\u6e05\u9664\u5168\u90e8":
                AppViewUtil.setVisibility(this, R.id.iv_title_right_monitor_icon, View.GONE);
                monitorRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
            // Second title: icon shown. The X UI layout plays a Lottie animation from a local
            // asset, the other layout uses a static drawable.
            case "\u4f4e\u4ef7\u76d1\u63a7":
                AppViewUtil.setVisibility(this, R.id.iv_title_right_monitor_icon, View.VISIBLE);
                if (isXUiVersion) {
                    ZtLottieImageView imageView = (ZtLottieImageView) AppViewUtil.findViewById(this, R.id.iv_title_right_monitor_icon);
                    imageView.setAnimationFromUrlCustom("local://lottie/lottie_add_monitor.json");
                    imageView.playAnimation();
                } else {
                    AppViewUtil.setImageViewSrcResource(this, R.id.iv_title_right_monitor_icon, R.drawable.ic_flight_add_monitor);
                }
                monitorRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                break;
            // Third title: icon shown with a layout-specific drawable and 10sp text.
            case "\u6211\u7684\u76d1\u63a7":
                AppViewUtil.setVisibility(this, R.id.iv_title_right_monitor_icon, View.VISIBLE);
                AppViewUtil.setImageViewSrcResource(this, R.id.iv_title_right_monitor_icon,
                        isXUiVersion ? R.drawable.ic_flight_my_monitor_0926 : R.drawable.ic_flight_my_monitor);
                monitorRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                break;
            default:
                break;
        }
    }

    private void bindViews() {
        dateScrollLayout = (FlightDateScrollLayout) findViewById(R.id.flight_date_price_scroll_layout);
        priceTrendChart = (FlightPriceTrendChart) findViewById(R.id.flight_date_price_trend_layout);
        monitorRightText = (TextView) findViewById(R.id.btn_flight_title_monitor_right);
        arrowImage = (ImageView) findViewById(R.id.iv_flight_arrow);
        arrowImage.setVisibility(View.VISIBLE);
        searchHistoryPopup = (UITopPopupView) findViewById(R.id.pop_search_history);
        // Rotates the arrow to -180 degrees over 300 ms while the popup is shown and back to 0
        // when hidden, then redraws the title for that state.
        searchHistoryPopup.setPopupVisiableListener(visiable -> {
            if (visiable) {
                arrowImage.animate().rotation(-180).setDuration(300).start();
            } else {
                arrowImage.animate().rotation(0).setDuration(300).start();
            }
            refreshTitle(visiable);
        });

        AppBarLayout appBarLayout = (AppBarLayout) AppViewUtil.findViewById(this, R.id.flight_list_appbar_layout);
        final Toolbar toolBar = (Toolbar) AppViewUtil.findViewById(this, R.id.flight_list_tool_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is the collapsed fraction. For example, with a scroll range of 400, an
                // offset of -100 gives 0.25 and -400 gives 1. At offset 0, fully expanded, alpha
                // is 0 and the toolbar is hidden.
                toolBar.setAlpha(Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
                // Runs on every offset change, so false is posted repeatedly while the bar moves,
                // and true is posted each time it reaches full expansion.
                if (verticalOffset == 0) {
                    AppViewUtil.setVisibility(FlightSingleTripListActivity.this, R.id.flight_list_tool_bar, View.GONE);
                    addUmentEventWatch("flight_list_trend_spread");
                    EventBus.getDefault().post(true, "NOTIFY_TREND_OPEN_COMPLETE");
                } else {
                    AppViewUtil.setVisibility(FlightSingleTripListActivity.this, R.id.flight_list_tool_bar, View.VISIBLE);
                    EventBus.getDefault().post(false, "NOTIFY_TREND_OPEN_COMPLETE");
                }
            }
        });
        // Starts collapsed, so the trend chart is hidden until the user drags it open.
        appBarLayout.setExpanded(false);
        AppViewUtil.setClickListener(this, R.id.layExchange, this);
        AppViewUtil.setClickListener(this, R.id.flayBackLayout, this);
    }

    private void setupContent() {
        addListFragment();
    }

    /**
     * Looks the fragment up by tag first, so a recreated activity reuses the restored fragment
     * instead of adding a second copy. The presenter is always rebuilt and attached.
     */
    private void addListFragment() {
        Bundle bundle = getIntent().getExtras();
        listFragment = (FlightListFragment_B) getSupportFragmentManager().findFragmentByTag("flightList");
        if (listFragment == null) {
            listFragment = FlightListFragment_B.newInstance(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, listFragment, "flightList")
                    .commit();
        }
        FlightListPresenter listPresenter = new FlightListPresenter(listFragment);
        listFragment.setListPresenter(listPresenter);
    }

    /**
     * Handed to the history list view, which is created lazily on the first showSearchHistory
     * call.
     */
    FlightHistoryListView.OnHistoryActionListener historyListener = new FlightHistoryListView.OnHistoryActionListener() {
        @Override
        public void onHistoryClick(FlightSearchHistoryModel model) {
            addUmentEventWatch("flt_history_list_click");
            // This local query shadows the field; the activity's own query is reached through
            // FlightSingleTripListActivity.this.
            FlightQuery query = new FlightQuery();
            query.setDepartDate(model.getDepartDate());
            query.setNextDepartDate(model.getReturnDate());
            query.setArriveCityCode(model.getArriveCityCode());
            query.setDepartCityCode(model.getDepartCityCode());
            query.setDepartCityName(model.getDepartCityName());
            query.setArriveCityName(model.getArriveCityName());
            // A history entry counts as round trip only when it has a return date.
            query.setRoundTrip(StringUtil.strIsNotEmpty(model.getReturnDate()));
            // Adds a history marker to the source page. For example, "home" becomes
            // "home_flt_history", and an empty source becomes "flt_history".
            query.setFromPage(FlightSingleTripListActivity.this.query.getFromPage() + (StringUtil.strIsNotEmpty(FlightSingleTripListActivity.this.query.getFromPage()) ? "_flt_history" : "flt_history"));
            // Opens the new list and then finishes this one, so finish still lowers the nearby
            // counter and sets the date result.
            FlightNavigator.openFlightList(FlightSingleTripListActivity.this, query, -1);
            finish();
        }

        @Override
        public void onOpenFlightHome() {
            URIUtil.openURI(context, "/home/flight");
        }

        // Same departure date with the cities swapped, always one way.
        @Override
        public void onReverseSearch() {
            FlightQuery query = new FlightQuery();
            query.setDepartDate(FlightSingleTripListActivity.this.query.getDepartDate());
            query.setArriveCityCode(FlightSingleTripListActivity.this.query.getDepartCityCode());
            query.setDepartCityCode(FlightSingleTripListActivity.this.query.getArriveCityCode());
            query.setDepartCityName(FlightSingleTripListActivity.this.query.getArriveCityName());
            query.setArriveCityName(FlightSingleTripListActivity.this.query.getDepartCityName());
            query.setRoundTrip(false);
            FlightNavigator.openFlightList(FlightSingleTripListActivity.this, query, -1);
            finish();
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.flayBackLayout) {
            finish();
            addUmentEventWatch("flight_list_back");
        } else if (id == R.id.ll_right_button_monitor) {
            // The button text is read back from the view, so it reflects whatever updateRightTitle
            // or refreshTitle last set.
            String rightTitle = AppViewUtil.getText(this, R.id.btn_flight_title_monitor_right).toString();
            if (!"".equals(rightTitle) && !"".equals(rightTitle)) {
                if ("".equals(rightTitle)) {
                    addUmentEventWatch("flt_history_delete");
                    clearSearchHistory();
                }
            } else {
                addUmentEventWatch("");
                if (listFragment != null) {
                    listFragment.addGrabRecommend();
                }
            }
        } else if (id == R.id.ll_right_button_guarantee) {
            // The URL comes from remote config under "flight_config", falling back to the built-in
            // constant.
            String url = ZTConfig.getString("flight_config", "flight_guarantee_url",
                    FlightGlobalFlags.Urls.GUARANTEE_URL);
            FlightNavigator.openWebPage(context, "", url);
            addUmentEventWatch("");
        } else if (id == R.id.ll_right_button_compensate) {
            String url = ZTConfig.getString("flight_config", "flight_compensate_url",
                    FlightGlobalFlags.Urls.COMPENSATE_URL);
            FlightNavigator.openWebPage(context, "", url);
            addUmentEventWatch("");
        } else if (id == R.id.layExchange) {
            // Tapping the title area toggles the history popup. Opening it needs the arrow
            // visible, which is hidden once history is cleared, and a tap that is not a fast
            // double click.
            if (searchHistoryPopup.isShow()) {
                searchHistoryPopup.hiden();
            } else if (arrowImage.getVisibility() == View.VISIBLE && !PubFun.isFastDoubleClick()) {
                addUmentEventWatch("flt_history_click");
                showSearchHistory();
            }
        }
    }

    private void clearSearchHistory() {
        // Clears history of type 1, then hides the arrow so the popup can no longer be opened from
        // the title.
        TrainDBUtil.getInstance().clearSearchHis(1);
        if (searchHistoryPopup.isShow()) {
            searchHistoryPopup.hiden();
        }
        arrowImage.setVisibility(View.GONE);
    }

    private void showSearchHistory() {
        // The list view is built once and kept as the popup's content for later shows.
        if (searchHistoryPopup.getContentView() == null) {
            FlightHistoryListView listView = new FlightHistoryListView(context, historyListener, true);
            searchHistoryPopup.setContentView(listView);
        }
        searchHistoryPopup.show();
    }

    /**
     * Formats the date as yyyy-MM-dd, stores it in the shared query so that later picker and title
     * calls see it, and reloads the list. Callers are responsible for syncing the strip and the
     * chart.
     */
    public void onSelectDay(Calendar calendar) {
        String date = DateUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
        query.setDepartDate(date);
        if (listFragment != null) {
            listFragment.setDateChanged(date);
            listFragment.onLoadData();
        }
    }

    private void initDateViews() {
        dateScrollLayout.setDate(DateUtil.strToCalendar(getDepartDate(), "yyyy-MM-dd"));
        dateScrollLayout.setOnItemClickListener(new FlightDateAdapter.OnDateClickListener() {
            @Override
            public void onDateClick(Calendar calendar) {
                onSelectDay(calendar);
                dateScrollLayout.updateSelectedDate(calendar);
                priceTrendChart.setDate(calendar);
            }
        });
        dateScrollLayout.setOnCalendarClickListener(new FlightDateScrollLayout.OnCalendarClickListener() {
            @Override
            public void onCalendarClick() {
                // Opens the date picker for a result under REQUEST; onActivityResult applies the
                // chosen date.
                FlightNavigator.openDatePicker(FlightSingleTripListActivity.this, getDepartDate(), "",
                        buildLowestPriceQuery(), query.isRoundTrip(), 0, -1, REQUEST);
            }
        });

        priceTrendChart.setDate(DateUtil.strToCalendar(getDepartDate(), "yyyy-MM-dd"));
        priceTrendChart.setOnItemClickListener(new PriceTrendAdapter.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar) {
                // The reverse of a strip click: the strip is reset to the date and the chart only
                // moves its selection.
                onSelectDay(calendar);
                dateScrollLayout.setDate(calendar);
                priceTrendChart.updateSelectedDate(calendar);
                addUmentEventWatch("flight_list_trend_click");
            }
        });

        // Posting to the decor view waits until the window is attached, and the extra Handler post
        // queues the price request behind the first layout work.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                new Handler().post(lowestPriceRunnable);
            }
        });
    }

    /**
     * Fetches the lowest prices for the route and pushes the same list into both date views. Only
     * success is handled, so on failure the views keep no prices.
     */
    private Runnable lowestPriceRunnable = new Runnable() {
        @Override
        public void run() {
            FlightJsApi.getInstance().queryLowestPrice(buildLowestPriceQuery(), new ZTCallbackBase() {
                @Override
                public void onSuccess(Object bean) {
                    // The callback bean is cast unchecked and is expected to be a List of
                    // LowestPriceInfo.
                    updateLowestPrice((List<LowestPriceInfo>) bean);
                }

                public void updateLowestPrice(List<LowestPriceInfo> infos) {
                    dateScrollLayout.updateDatePrice(infos, true);
                    priceTrendChart.updateDatePrice(infos, true);
                }
            });
        }
    };

    private String getDepartDate() {
        return query.getDepartDate();
    }

    /**
     * Request code shared by openDatePicker and onActivityResult.
     */
    private final static int REQUEST = 4100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST) {
            // Reads the "currentDate" extra from the picker result, the same key this activity
            // returns from finish.
            Calendar calendar = DateUtil.DateToCal((Date) data.getSerializableExtra("currentDate"),
                    "yyyy-MM-dd");
            onSelectDay(calendar);
            // setDate on both views, unlike the click handlers, because the picked date may lie
            // outside the strip's current window.
            dateScrollLayout.setDate(calendar);
            priceTrendChart.setDate(calendar);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subcriber(tag = "FLIGHT_QUERY_UPDATE_CURRENT_PRICE")
    private void updateCurrentLowPrice(int price) {
        // Skips updates after destroy or while paused, so a price posted for another screen does
        // not land here.
        if (!isDestroyed() && resumed) {
            // Writes the live price onto the selected date in both the strip and the chart.
            dateScrollLayout.setPriceForSelectedDate(price);
            priceTrendChart.updatePrice(price);
        }
    }

    /**
     * Built from the two route codes only; the departure date is not part of it.
     */
    private FlightLowestPriceQuery buildLowestPriceQuery() {
        return new FlightLowestPriceQuery(getDepartCityCode(), getArriveCityCode());
    }

    private String getDepartCityName() {
        return query.getDepartCityName();
    }

    private String getArriveCityName() {
        return query.getArriveCityName();
    }

    private String getDepartCityCode() {
        return query.getDepartCityCode();
    }

    private String getArriveCityCode() {
        return query.getArriveCityCode();
    }


    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        finish();
        return true;
    }

    @Override
    public void finish() {
        // Each finish lowers the shared counter, including the early finish when no query was
        // found.
        nearbyReturn();
        Intent data = new Intent();
        // When the strip has a date, it is returned as "currentDate" with RESULT_OK and the
        // TMP_RETURN_DATE preference is cleared. Otherwise no result is set.
        if (dateScrollLayout != null && dateScrollLayout.getCurrentDateTime() != null) {
            Date current = dateScrollLayout.getCurrentDateTime();
            SharedPreferencesHelper.setObject("TMP_RETURN_DATE", null);
            data.putExtra("currentDate", current);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }


    /**
     * Class-locked increment capped at 3. For example, 3 goes to 4 and is clamped back to 3.
     */
    public static synchronized void nearbyProcess() {
        nearbyCount++;
        if (nearbyCount > 3) {
            nearbyCount = 3;
        }
    }

    /**
     * Class-locked decrement with a floor of 0, so extra finishes never push it negative.
     */
    public static synchronized void nearbyReturn() {
        nearbyCount--;
        if (nearbyCount < 0) {
            nearbyCount = 0;
        }
    }

    /**
     * Reads the field without the class lock that the two mutators use.
     */
    public static int getNearbyCount() {
        return nearbyCount;
    }

    @Override
    protected String tyGeneratePageId() {
        return "";
    }

    @Override
    protected String zxGeneratePageId() {
        return "";
    }
}
