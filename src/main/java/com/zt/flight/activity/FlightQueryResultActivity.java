/*
 * Shows the flight search results for one query. The intent extras, which may be replaced by
 * parsed script data, set the query model, the already chosen outbound flight and any rebook
 * condition. One of two list fragments is added, chosen by the price-trend flag. A horizontal date
 * strip, a price trend chart, the title date and the list fragment are kept on the same day
 * whichever way the user picks it: strip click, chart selection or the calendar page returned
 * under request code 4100. When the cabin-transfer experiment is on and an outbound flight is set,
 * the displayed stations, city codes and depart date swap to the return direction.
 */
package com.zt.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.LowestPriceInfo;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.flight.R;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.booking.FlightExperimentHelper;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.fragment.FlightQueryResultFragment;
import com.zt.flight.fragment.FlightQueryResultFragmentV3;
import com.zt.flight.model.FlightLowestPriceQuery;
import com.zt.flight.model.RebookCondition;
import com.zt.flight.uc.datelayout.FlightDateAdapter;
import com.zt.flight.uc.datelayout.FlightDateScrollLayout;
import com.zt.flight.uc.datetrend.FlightPriceTrendChart;
import com.zt.flight.uc.datetrend.HeadDismissBehavior;
import com.zt.flight.uc.datetrend.HeaderScrollBehavior;
import com.zt.flight.uc.datetrend.PriceTrendAdapter;

import ctrip.business.login.CTLoginManager;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subcriber;

/**
 * onCreate order matters: parseIntent must run before the header, the date views and the price
 * query, because they all read fromFlight, queryModel and hasRebookCondition.
 */
public class FlightQueryResultActivity extends ZTBaseActivity {

    /**
     * Only one of these two fragments is ever created, chosen by
     * FlightExperimentHelper.priceTrendEnabled. The other stays null, and updateFragmentDate picks
     * between them by the same flag.
     */
    private FlightQueryResultFragment listFragment;
    private FlightQueryResultFragmentV3 listFragmentV3;
    private FlightDateScrollLayout dateScrollLayout;
    private FlightPriceTrendChart priceTrendChart;
    /**
     * Read from the "fromFlightModel" extra. A non-null value adds the outbound info row, sets the
     * "返" tag and, under the cabin-transfer experiment, swaps direction and date.
     */
    private FlightModel fromFlight;
    /**
     * Set only by the loadLowestPrices success callback and read by logFlightListTrace.
     */
    private List<LowestPriceInfo> lowestPrices;
    /**
     * When true, both date views are told to load prices with their boolean argument false.
     */
    private boolean hasRebookCondition = false;
    private boolean isRoundTrip = false;
    /**
     * Replaced in parseIntent and can become null if the extra is absent. Most getters below
     * dereference it without a check.
     */
    private FlightQueryModel queryModel = new FlightQueryModel();
    /**
     * Makes sure the "spread" event is logged once per expansion. The close button clears it so
     * the next expansion is logged again.
     */
    private boolean isTrendExpanded = false;
    /**
     * Starts true so that price events arriving before the first onResume are still applied.
     */
    private boolean isResumed = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must match addResultFragment, which puts the v3 fragment into
        // flight_content_coordinator_layout and the older one into flight_content_layout.
        if (FlightExperimentHelper.priceTrendEnabled) {
            setContentView(R.layout.activity_flight_query_result_v3);
        } else {
            setContentView(R.layout.activity_flight_query_result);
        }

        parseIntent();
        initHeaderViews();
        initDateViews();
        initDatePickers();
        loadLowestPrices();
        logFlightListTrace();
        addUmentEventWatch("Flight_list");
    }

    private void parseIntent() {
        Bundle data = getIntent().getExtras();
        // Non-empty scriptData is parsed as JSON into a FlightQueryModel and overwrites the bundle
        // entry. This happens before the entry is read back and before the same bundle is handed
        // to the fragment.
        if (scriptData != null && scriptData.length() > 0) {
            data.putSerializable("flightQueryModel", JsonTools.getBean(scriptData.toString(), FlightQueryModel.class));
        }
        RebookCondition condition = (RebookCondition) data.getSerializable("rebookCondition");
        fromFlight = (FlightModel) data.getSerializable("fromFlightModel");
        queryModel = (FlightQueryModel) data.getSerializable("flightQueryModel");
        // Falls back to one-way when no query model was supplied.
        isRoundTrip = queryModel != null && queryModel.getIsRoundTrip();
        hasRebookCondition = condition != null;
        addResultFragment(data);
    }

    private void initHeaderViews() {
        setStatusBarColor(ThemeUtil.getAttrsColor(context, R.attr.ty_night_blue_zx_blue), 0);
        AppViewUtil.setText(this, R.id.txtFromStation, getDisplayFromStation());
        AppViewUtil.setText(this, R.id.txtToStation, getDisplayToStation());
        ((FrameLayout) findViewById(R.id.flayBackLayout)).setOnClickListener(this);
        TextView txtReturnTag = (TextView) findViewById(R.id.txtReturnTag);
        // The tag is made visible only for round trips. It reads "返" once an outbound flight is
        // known, otherwise "去".
        if (isRoundTrip) {
            txtReturnTag.setVisibility(View.VISIBLE);
            if (fromFlight != null) {
                txtReturnTag.setText("返 : ");
            } else {
                txtReturnTag.setText("去 : ");
            }
        }
    }

    private void initDateViews() {
        dateScrollLayout = (FlightDateScrollLayout) findViewById(R.id.flight_date_price_scroll_layout);
        priceTrendChart = (FlightPriceTrendChart) findViewById(R.id.flight_date_price_trend_layout);
        LinearLayout layFromFlightInfo = (LinearLayout) findViewById(R.id.layFromFlightInfo);
        TextView txtFromFlightInfo = (TextView) findViewById(R.id.txtFromFlightInfo);
        if (fromFlight != null) {
            layFromFlightInfo.setVisibility(View.VISIBLE);
            // The row shows the departure day, then departure and arrival clock times cut from
            // full timestamps, then the flight number, separated by two spaces.
            txtFromFlightInfo.setText(DateUtil.formatDate(fromFlight.getDepartTime(), "yyyy-MM-dd") + "  "
                    + DateUtil.formatDate(fromFlight.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm") + " - "
                    + DateUtil.formatDate(fromFlight.getArriveTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm") + "  "
                    + fromFlight.getFlightNumber());
        }
        // The trend toggle and the behaviors it uses are wired only when the v3 layout is in use.
        if (FlightExperimentHelper.priceTrendEnabled) {
            initTrendToggle();
        }
    }

    private void initTrendToggle() {
        final View titleRight = AppViewUtil.findViewById(this, R.id.btn_flight_title_right);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the trend: reset the strip's dismiss behavior, show the strip again,
                // move the chart up by 240dp, collapse the header, and clear the flag so the next
                // spread is logged.
                getDateSwitchBehavior().reset();
                AppViewUtil.findViewById(FlightQueryResultActivity.this, R.id.dateSwitchViewLayout).setVisibility(View.VISIBLE);
                priceTrendChart.setTranslationY(AppUtil.dip2px(FlightQueryResultActivity.this, -240.0));
                getHeaderScrollBehavior().collapse();
                isTrendExpanded = false;
                addUmentEventWatch("flight_list_trend_close");
            }
        });
        getHeaderScrollBehavior().setOnHeaderScrollListener(new HeaderScrollBehavior.OnHeaderScrollListener() {
            @Override
            public void onHeaderScroll(boolean isSpread) {
                // The close button is visible only while the header is spread open.
                if (isSpread) {
                    titleRight.setVisibility(View.VISIBLE);
                    if (!isTrendExpanded) {
                        isTrendExpanded = true;
                        addUmentEventWatch("flight_list_trend_spread");
                    }
                } else {
                    titleRight.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Looked up on each call from the layout params. It relies on the layout attaching a
     * HeadDismissBehavior to dateSwitchViewLayout inside a CoordinatorLayout.
     */
    private HeadDismissBehavior getDateSwitchBehavior() {
        return (HeadDismissBehavior) ((CoordinatorLayout.LayoutParams) ((LinearLayout) AppViewUtil.findViewById(this, R.id.dateSwitchViewLayout)).getLayoutParams()).getBehavior();
    }

    private HeaderScrollBehavior getHeaderScrollBehavior() {
        return (HeaderScrollBehavior) ((CoordinatorLayout.LayoutParams) ((CoordinatorLayout) findViewById(R.id.flight_content_coordinator_layout)).getLayoutParams()).getBehavior();
    }

    /**
     * Reports the expanded state kept by the coordinator's HeaderScrollBehavior.
     */
    public boolean isHeaderSpread() {
        return getHeaderScrollBehavior().isExpanded();
    }

    private void initDatePickers() {
        // The last selectable day is the server day plus flight_period days minus one, so the
        // range includes today. Example: the default 180 gives today plus 179 days.
        Calendar endCal = DateUtil.DateToCal(PubFun.getServerTime(), "yyyyMMdd");
        endCal.add(Calendar.DATE, ZTConfig.getInt("flight_period", 180) - 1);

        // The title, the strip and the chart all start from getDepartDate, so they agree even when
        // the transfer experiment swaps to nextDepartDate.
        updateTitleDate(DateUtil.strToCalendar(getDepartDate(), "yyyy-MM-dd"));

        dateScrollLayout.setEndDate(endCal);
        dateScrollLayout.setDate(DateUtil.strToCalendar(getDepartDate(), "yyyy-MM-dd"));
        dateScrollLayout.loadLowestPrices(buildLowestPriceQuery(), !hasRebookCondition);
        // A strip click moves the fragment, highlights the day in the strip, repositions the chart
        // and updates the title. The chart path below does the mirror: setDate on the strip,
        // updateSelectedDate on itself.
        dateScrollLayout.setOnItemClickListener(new FlightDateAdapter.OnDateClickListener() {
            @Override
            public void onDateClick(Calendar calendar) {
                updateFragmentDate(calendar);
                dateScrollLayout.updateSelectedDate(calendar);
                priceTrendChart.setDate(calendar);
                updateTitleDate(calendar);
            }
        });
        dateScrollLayout.setOnCalendarClickListener(new FlightDateScrollLayout.OnCalendarClickListener() {
            @Override
            public void onCalendarClick() {
                // Opens the calendar page with request code 4100; onActivityResult handles the
                // picked date.
                FlightNavigator.openLowestPriceDatePick(FlightQueryResultActivity.this, getDepartDate(), buildLowestPriceQuery(), 4100);
            }
        });

        priceTrendChart.setEndDate(endCal);
        priceTrendChart.setDate(DateUtil.strToCalendar(getDepartDate(), "yyyy-MM-dd"));
        priceTrendChart.loadLowestPrices(buildLowestPriceQuery(), !hasRebookCondition);
        priceTrendChart.setOnItemClickListener(new PriceTrendAdapter.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar) {
                updateFragmentDate(calendar);
                dateScrollLayout.setDate(calendar);
                priceTrendChart.updateSelectedDate(calendar);
                updateTitleDate(calendar);
                addUmentEventWatch("flight_list_trend_click");
            }
        });
    }

    private String getDepartDate() {
        // Only when the experiment is on and an outbound flight is set does the next-departure
        // date replace the query's own date.
        if (FlightExperimentHelper.isCabinTransferExperimentEnabled(null) && fromFlight != null) {
            return queryModel.getNextDepartDate();
        } else {
            return queryModel.getDepartDate();
        }
    }

    /**
     * On success the returned list is stored and both date views are asked to load again with a
     * freshly built query. The list itself is not passed to the views.
     */
    private void loadLowestPrices() {
        FlightJsApi.getInstance().queryLowestPrice(buildLowestPriceQuery(), new ZTCallbackBase<List<LowestPriceInfo>>() {
            @Override
            public void onSuccess(List<LowestPriceInfo> returnValue) {
                handleLowestPrices(returnValue);
            }

            // Helper inside the anonymous callback, reachable only from onSuccess here.
            public void handleLowestPrices(List<LowestPriceInfo> prices) {
                dateScrollLayout.loadLowestPrices(buildLowestPriceQuery(), !hasRebookCondition);
                priceTrendChart.loadLowestPrices(buildLowestPriceQuery(), !hasRebookCondition);
                lowestPrices = prices;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handler runs first; then the back area closes the page and logs the tap.
        if (v.getId() == R.id.flayBackLayout) {
            finish();
            addUmentEventWatch("flight_list_back");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored. For 4100 the "currentDate" extra is a Date, turned into a
        // Calendar and pushed to the fragment, both date views and the title, as the other pick
        // paths do.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4100:
                    Calendar calendar = DateUtil.DateToCal((Date) data.getSerializableExtra("currentDate"), "yyyy-MM-dd");
                    updateFragmentDate(calendar);
                    dateScrollLayout.setDate(calendar);
                    priceTrendChart.setDate(calendar);
                    updateTitleDate(calendar);
                    break;
            }
        }
    }

    /**
     * Event-bus subscriber for the selected day's current price. It is applied only on one-way
     * searches, both to the strip's selected day and to the chart.
     */
    @Subcriber(tag = "FLIGHT_QUERY_UPDATE_CURRENT_PRICE")
    private void updateCurrentPrice(int price) {
        // 页面不在前台时忽略价格更新
        if (!isRoundTrip && isResumed) {
            dateScrollLayout.setPriceForSelectedDate(price);
            priceTrendChart.updatePrice(price);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * The title reads month-day plus the weekday text from DateUtil, joined by one space.
     */
    private void updateTitleDate(Calendar calendar) {
        String day = DateUtil.formatDate(calendar, "MM-dd");
        String week = DateUtil.getShowWeekByCalendar2(calendar);
        AppViewUtil.setText(this, R.id.txt_title_depart_date, String.format("%s %s", day, week));
        AppViewUtil.setVisibility(this, R.id.txt_title_depart_date, View.VISIBLE);
    }

    private void addResultFragment(Bundle data) {
        // Must use the same flag as onCreate so the container id exists in the inflated layout.
        if (FlightExperimentHelper.priceTrendEnabled) {
            listFragmentV3 = FlightQueryResultFragmentV3.newInstance(data);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flight_content_coordinator_layout, listFragmentV3);
            transaction.commit();
        } else {
            listFragment = FlightQueryResultFragment.newInstance(data);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flight_content_layout, listFragment);
            transaction.commit();
        }
    }

    private void updateFragmentDate(Calendar calendar) {
        if (FlightExperimentHelper.priceTrendEnabled) {
            listFragmentV3.updateDate(calendar);
        } else {
            listFragment.updateDate(calendar);
        }
    }

    /**
     * Built anew on each call, so the city pair follows the swapped getters below.
     */
    private FlightLowestPriceQuery buildLowestPriceQuery() {
        return new FlightLowestPriceQuery(getDepartCityCode(), getArriveCityCode());
    }

    /**
     * In transfer mode with an outbound flight the stations swap, so the header reads the return
     * direction. The city-code getters below swap the same way.
     */
    private String getDisplayFromStation() {
        if (FlightExperimentHelper.isCabinTransferExperimentEnabled(null) && fromFlight != null) {
            return queryModel.getToStation();
        }
        return queryModel.getFromStation();
    }

    private String getDisplayToStation() {
        if (FlightExperimentHelper.isCabinTransferExperimentEnabled(null) && fromFlight != null) {
            return queryModel.getFromStation();
        }
        return queryModel.getToStation();
    }

    private String getDepartCityCode() {
        if (FlightExperimentHelper.isCabinTransferExperimentEnabled(null) && fromFlight != null) {
            return queryModel.getArriveCityCode();
        }
        return queryModel.getDepartCityCode();
    }

    private String getArriveCityCode() {
        if (FlightExperimentHelper.isCabinTransferExperimentEnabled(null) && fromFlight != null) {
            return queryModel.getDepartCityCode();
        }
        return queryModel.getArriveCityCode();
    }

    /**
     * Builds a nested map of trip type, lowest prices and a one-element segment list, then logs it
     * under "O_FLT_List_Basic". It reads queryModel's unswapped fields directly. Any exception is
     * caught and printed so tracing cannot break onCreate.
     */
    private void logFlightListTrace() {
        try {
            if (queryModel == null) {
                return;
            }
            Map<String, Object> values = new HashMap<>();
            values.put("FlightClass", "N");
            // "D" marks a round trip, "S" one-way.
            values.put("FlightWay", queryModel.getIsRoundTrip() ? "D" : "S");
            values.put("Class", "Y");
            values.put("IsFailed", "N");
            Map<String, String> lowPrice = new HashMap<>();
            String currentDate = queryModel.getDepartDate();
            Calendar calendar = DateUtil.strToCalendar(currentDate, "yyyy-MM-dd");
            // Copies of the query day shifted by one day each way. Calendar.add rolls over month
            // and year ends, so the last day of a month yields the first of the next as tomorrow.
            Calendar yesterday = Calendar.getInstance();
            Calendar tommorow = Calendar.getInstance();
            yesterday.setTimeInMillis(calendar.getTimeInMillis());
            tommorow.setTimeInMillis(calendar.getTimeInMillis());
            yesterday.add(Calendar.DATE, -1);
            tommorow.add(Calendar.DATE, 1);
            String yesterdayStr = DateUtil.formatDate(yesterday, "yyyy-MM-dd");
            String tomorrowStr = DateUtil.formatDate(tommorow, "yyyy-MM-dd");
            String yesterdayPrice = "";
            String currentPrice = "";
            String tomorrowPrice = "";
            if (lowestPrices != null) {
                for (LowestPriceInfo info : lowestPrices) {
                    // Matching uses contains, so a flightDate with a time suffix still matches. A
                    // later entry for the same day overwrites an earlier one, and days with no
                    // entry stay "".
                    if (info.getFlightDate().contains(yesterdayStr)) {
                        yesterdayPrice = info.getPrice();
                    }
                    if (info.getFlightDate().contains(currentDate)) {
                        currentPrice = info.getPrice();
                    }
                    if (info.getFlightDate().contains(tomorrowStr)) {
                        tomorrowPrice = info.getPrice();
                    }
                }
            }
            lowPrice.put("Yesterday", yesterdayPrice);
            lowPrice.put("Today", currentPrice);
            lowPrice.put("Tomorrow", tomorrowPrice);
            values.put("LowestPrice", lowPrice);
            Map<String, Object> dutyItem = new HashMap<>();
            Map<String, String> from = new HashMap<>();
            from.put("CityCode", queryModel.getDepartCityCode());
            from.put("CityID", "");
            from.put("CityName", queryModel.getFromStation());
            from.put("AirPortCode", "");
            Map<String, String> to = new HashMap<>();
            to.put("CityCode", queryModel.getArriveCityCode());
            to.put("CityID", "");
            to.put("CityName", queryModel.getToStation());
            to.put("AirPortCode", "");
            dutyItem.put("From", from);
            dutyItem.put("To", to);
            dutyItem.put("StartTime", queryModel.getDepartDate());
            dutyItem.put("EndTime", "");
            // SegmentNo and Sequence are both 2 for round trips and both 1 otherwise.
            if (queryModel.getIsRoundTrip()) {
                dutyItem.put("SegmentNo", 2);
                dutyItem.put("Sequence", 2);
            } else {
                dutyItem.put("SegmentNo", 1);
                dutyItem.put("Sequence", 1);
            }
            // The segment list always holds exactly the one dutyItem.
            values.put("Sequence", new Object[]{dutyItem});
            values.put("TriggerType", "Load");
            values.put("Uid", CTLoginManager.getInstance().getUserID());
            values.put("DeviceToken", ZTSharePrefs.getInstance().getString("key_Ument_device_token"));
            logTrace("O_FLT_List_Basic", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed page id returned by this page-id hook; tyGeneratePageId below returns a different
     * fixed id.
     */
    @Override
    protected String zxGeneratePageId() {
        return "10320660140";
    }

    @Override
    protected String tyGeneratePageId() {
        return "10320660155";
    }
}
