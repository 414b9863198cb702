/*
 * Shows hotel search results with a keyword header, check-in and check-out dates, a top tag bar, a
 * station filter and an inserted coupon row, on top of the query and filter state held by
 * HotelBaseQueryResultActivity. onCreate binds the views, wires the listeners, and then either
 * renders a result already held or starts a list refresh. Tag, date, keyword and station changes
 * each edit queryModel and call listRefreshView.startRefresh. The page request made in onLoadData
 * returns through renderResult. renderResult fills the adapter and writes the server's sort,
 * price, city and title values back into the shared query state, so later requests and labels
 * follow the server.
 */
package com.zt.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.coupon.CouponTip;
import com.zt.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.coupon.CouponManager;
import com.zt.base.widget.coupon.CouponViewHelper;
import com.zt.hotel.R;
import com.zt.hotel.adapter.HotelListAdapter;
import com.zt.hotel.navigation.HotelNavigator;
import com.zt.hotel.calendar.CalendarDialog.CalendarDialogBuilder;
import com.zt.hotel.calendar.CalendarPickerView;
import com.zt.hotel.fragment.HotelBaseFilterFragment;
import com.zt.hotel.fragment.HotelStationFilterFragment;
import com.zt.hotel.model.HotelFilterGroup;
import com.zt.hotel.model.HotelFilterItemModel;
import com.zt.hotel.model.HotelFilterNode;
import com.zt.hotel.model.HotelKeyWordModel;
import com.zt.hotel.model.HotelListFilterKeepModel;
import com.zt.hotel.model.HotelLocationFilterKeepModel;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelQueryResultModel;
import com.zt.hotel.model.HotelQueryTypeModel;
import com.zt.hotel.uc.HotelFilterBarView;
import com.zt.hotel.uc.HotelTopFilterBarView;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.Subcriber;

/**
 * Acts as the list view's load listener; onLoadData holds the only hotel-list request in this
 * class, for first-page loads and load-more pages alike.
 */
public class HotelQueryResultActivity extends HotelBaseQueryResultActivity implements IOnLoadDataListener {
    private UIListRefreshView listRefreshView;
    private ImageView keywordClearView;
    private TextView checkInDateText;
    private TextView checkOutDateText;
    private TextView keyWordText;
    private HotelListAdapter resultAdapter;
    private HotelTopFilterBarView topFilterBar;
    /**
     * Tags chosen in the top bar. The same list object is refilled in place, because this instance
     * is passed to topFilterBar.setItems and to hotel detail navigation; a city change empties it.
     */
    private final List<HotelFilterItemModel> selectedFilterItems = new ArrayList<>();
    /**
     * Set by onFilterChanged and consumed by renderResult, so the list jumps to its first row only
     * after the refreshed rows have arrived, not while the old rows are still on screen.
     */
    private boolean scrollToTopPending = false;
    private View topMessageLayout;
    private TextView topMessageText;
    /**
     * Tab coupon tip view, drawn at creation and redrawn whenever the coupon-tips event arrives.
     */
    private View couponTipView;

    /**
     * Each of these two overrides returns its own fixed page identifier string.
     */
    @Override
    protected String zxGeneratePageId() {
        return "10320661157";
    }

    @Override
    protected String tyGeneratePageId() {
        return "10320661170";
    }

    /**
     * The call order matters. showLocationFilter creates resultAdapter and binds listRefreshView
     * and both filter bars before setupFilterBar attaches listeners to them. initExtras binds the
     * keyword views that refreshQueryTypes writes to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_query_result);
        initExtras();
        showLocationFilter();
        setupFilterBar();
        refreshQueryTypes();
        // A result already held is drawn as a first-page render. Otherwise a refresh starts, and
        // when the city id is nonzero, queryHotels is also called for that city and district. The
        // price, star and filter labels are restored on both paths.
        if (this.resultModel != null) {
            renderResult(true);
        } else {
            this.listRefreshView.startRefresh();
            if (this.queryModel.getCityId() != 0) {
                queryHotels(this.queryModel.getCityId(), this.queryModel.getDistrictId());
            }
        }
        restorePriceStarFilter();
        restoreFilterTexts();
        addUmentEventWatch("JDL");
    }

    /**
     * Binds the header views and routes the back, keyword, map and calendar taps and the keyword
     * clear icon to onClick, then fills in the date labels.
     */
    private void initExtras() {
        this.keyWordText = (TextView) findViewById(R.id.txtKeyWord);
        this.checkInDateText = (TextView) findViewById(R.id.txt_check_in_date);
        this.checkOutDateText = (TextView) findViewById(R.id.txt_check_out_date);
        findViewById(R.id.flayBackLayout).setOnClickListener(this);
        findViewById(R.id.layKeyWord).setOnClickListener(this);
        findViewById(R.id.flayMapLayout).setOnClickListener(this);
        findViewById(R.id.rlay_calendar_select).setOnClickListener(this);
        this.keywordClearView = (ImageView) findViewById(R.id.img_keyWord_clear);
        this.keywordClearView.setOnClickListener(this);
        showListFilter();
    }

    /**
     * Writes check-in and check-out as month-day labels. Check-in uses the display date, which can
     * be earlier than the check-in date sent with the query (see the calendar handler). The null
     * checks let this run before the views are bound; it runs again after each date change.
     */
    private void showListFilter() {
        if (this.queryModel != null) {
            if (this.checkInDateText != null) {
                this.checkInDateText.setText(DateUtil.formatDate(this.queryModel.getDisPlayCheckInDate(), "MM-dd"));
            }
            if (this.checkOutDateText != null) {
                this.checkOutDateText.setText(DateUtil.formatDate(this.queryModel.getCheckOutDate(), "MM-dd"));
            }
        }
    }

    /**
     * Binds and configures the result list, top message, coupon tip and both filter bars. Load
     * more is enabled, an empty-result message is set, and this activity is registered as the
     * list's load listener, so list refreshes are handed to onLoadData.
     */
    private void showLocationFilter() {
        setStatusBarColor(ThemeUtil.getAttrsColor(this.context, R.attr.ty_night_blue_zx_blue), 0);
        this.listRefreshView = (UIListRefreshView) findViewById(R.id.resultListView);
        this.topMessageText = (TextView) findViewById(R.id.txt_top_message);
        this.couponTipView = findViewById(R.id.titleHotelCoupon);
        CouponViewHelper.showTabCouponTip(this, this.couponTipView, 300);
        this.topMessageLayout = findViewById(R.id.lay_top_message);
        this.listRefreshView.getRefreshListView().setDivider(null);
        this.listRefreshView.getRefreshListView().setClipToPadding(false);
        this.listRefreshView.getRefreshListView().setDividerHeight(AppUtil.dip2px(this.context, 0.5d));
        this.listRefreshView.setEnableLoadMore(true);
        this.listRefreshView.setEmptyMessage("\n抱歉，没有帮您找到符合条件的酒店~");
        this.listRefreshView.setOnLoadDataListener(this);
        this.resultAdapter = new HotelListAdapter(this);
        this.listRefreshView.setAdapter(this.resultAdapter);
        this.filterBar = (HotelFilterBarView) findViewById(R.id.bottomSortLayout);
        this.topFilterBar = (HotelTopFilterBarView) findViewById(R.id.topSortLayout);
        this.topFilterBar.setBackground(R.color.bg_color);
        setFillerView(findViewById(R.id.flay_bottom_filter_content));
    }

    /**
     * Adds this page's listeners on top of the base bar setup: row taps on the list, and tag and
     * station events from the top bar.
     */
    @Override
    public void setupFilterBar() {
        super.setupFilterBar();
        this.listRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                HotelModel hotel = HotelQueryResultActivity.this.resultAdapter.getHotel(pos);
                // Rows of item type 1 are the coupon rows inserted by renderResult, so they never
                // open the detail page. With an empty jump URL, the coupon notification is sent
                // only for a logged-in user; with a URL, the action runs whether or not the user
                // is logged in. A coupon row with no package does nothing and logs no event.
                if (hotel.getItemType() == 1) {
                    if (hotel.getCouponTipPackage() != null) {
                        if (TextUtils.isEmpty(hotel.getCouponTipPackage().getJumpUrl())) {
                            if (CTLoginManager.getInstance().getUserInfoModel() != null) {
                                CouponManager.getInstance().couponNotify(300, 5, 2);
                            }
                        } else {
                            AppUtil.runAction(HotelQueryResultActivity.this, hotel.getCouponTipPackage().getJumpUrl());
                        }
                        HotelQueryResultActivity.this.addUmentEventWatch("JDL_fugouquan");
                        return;
                    }
                    return;
                }
                // pos is the row's place in the adapter, so it also counts an inserted coupon row
                // above the hotel.
                hotel.setHotelIndex(pos);
                HotelNavigator.openHotelDetail(HotelQueryResultActivity.this, HotelQueryResultActivity.this.queryModel, hotel, HotelQueryResultActivity.this.selectedFilterItems, HotelQueryResultActivity.this.title, HotelQueryResultActivity.this.pageIndex);
                HotelQueryResultActivity.this.addUmentEventWatch("JDL_JDD");
            }
        });
        this.topFilterBar.setOnTopFilterListener(new HotelTopFilterBarView.OnTopFilterListener() {
            @Override
            public void onFilterChanged(List<HotelFilterItemModel> selectedItems) {
                // The selection is copied into the shared list, and the query bitmap is rebuilt
                // from scratch as the sum of the chosen tags' keys. For example, keys 2 and 8 give
                // 10, and clearing every tag gives 0.
                HotelQueryResultActivity.this.selectedFilterItems.clear();
                HotelQueryResultActivity.this.selectedFilterItems.addAll(selectedItems);
                int querybitMap = 0;
                Iterator iterator = HotelQueryResultActivity.this.selectedFilterItems.iterator();
                while (iterator.hasNext()) {
                    querybitMap += ((HotelFilterItemModel) iterator.next()).getKey();
                }
                HotelQueryResultActivity.this.queryModel.setQueryBitMap(querybitMap);
                HotelQueryResultActivity.this.listRefreshView.startRefresh();
                HotelQueryResultActivity.this.addUmentEventWatch("JDL_tag");
            }

            @Override
            public void onSpecialItemClick(View anchorView, HotelFilterItemModel item) {
                // Works as a toggle: a tap opens the station panel when none exists or it is
                // hidden, and hides it when it is showing. Only the opening is logged.
                if (HotelQueryResultActivity.this.stationFilterFragment == null || !HotelQueryResultActivity.this.stationFilterFragment.isShowing()) {
                    HotelQueryResultActivity.this.showStationFilter(anchorView, item);
                    HotelQueryResultActivity.this.addUmentEventWatch("JDL_jccz");
                    return;
                }
                HotelQueryResultActivity.this.stationFilterFragment.hide();
            }
        });
    }

    /**
     * Requests the list view's current page. Any earlier request id is passed to breakCallback
     * before the new id is stored, so a reply to an older query is not rendered over a newer one.
     * refresh is true for a first-page load and is passed on to renderResult and to the error
     * path.
     */
    @Override
    public void onLoadData(final boolean refresh) {
        if (this.requestId != 0) {
            this.requestManager.breakCallback(this.requestId);
        }
        this.queryModel.setIndex(this.listRefreshView.getCurrentPage());
        this.requestId = this.requestManager.getHotelList(this.queryModel, new ZTCallbackBase() {
            @Override
            public void onSuccess(Object o) {
                handleResult((ApiReturnValue) o);
            }

            public void handleResult(ApiReturnValue<HotelQueryResultModel> value) {
                String message = value.getMessage();
                // resultModel is overwritten before the check, so after a failed or empty reply it
                // may hold null. The failure branch ends the refresh with the rows already shown
                // and does not render.
                HotelQueryResultActivity.this.resultModel = value.getReturnValue();
                if (!value.isOk() || HotelQueryResultActivity.this.resultModel == null) {
                    HotelQueryResultActivity.this.showToastMessage(message);
                    HotelQueryResultActivity.this.listRefreshView.stopRefresh(HotelQueryResultActivity.this.resultAdapter.getHotels());
                    return;
                }
                HotelQueryResultActivity.this.renderResult(refresh);
            }

            @Override
            public void onError(TZError error) {
                // The refresh is stopped with the current rows first, and then, for a first-page
                // refresh only, the adapter is emptied.
                HotelQueryResultActivity.this.listRefreshView.stopRefresh(HotelQueryResultActivity.this.resultAdapter.getHotels());
                if (refresh) {
                    HotelQueryResultActivity.this.resultAdapter.clearHotels();
                }
            }
        });
    }

    /**
     * Applies resultModel to the page, both for the onCreate path and for request replies. Besides
     * filling the list, it copies server values back into the shared state: the tags, the tip, the
     * city and title after a city change, the sort order and the price range.
     */
    private void renderResult(boolean refresh) {
        CouponTip couponTip;
        HotelModel couponModel;
        if (refresh) {
            // Insert a coupon tip row into the freshly loaded list
            couponTip = CouponManager.getInstance().getCouponTip(300);
            // A coupon row is added only on a first-page load, only for a tip whose package type
            // is 2, and only when more than three hotels came back. With seven or more hotels it
            // goes in at index 6 and becomes the seventh row; with four to six it goes in at index
            // 2, the third row. For example, 5 hotels become 6 rows with the coupon third. It goes
            // into the response list itself, before the adapter receives it.
            if (couponTip != null && couponTip.getCouponPackage() != null && couponTip.getCouponPackage().getType() == 2 && this.resultModel.getHotelList().size() > 3) {
                couponModel = new HotelModel();
                couponModel.setItemType(1);
                couponModel.setCouponTipPackage(couponTip.getCouponPackage());
                if (this.resultModel.getHotelList().size() >= 7) {
                    this.resultModel.getHotelList().add(6, couponModel);
                } else {
                    this.resultModel.getHotelList().add(2, couponModel);
                }
            }
        }
        this.resultAdapter.addHotels(this.resultModel.getHotelList(), refresh);
        this.listRefreshView.stopRefresh(this.resultAdapter.getHotels());
        // The pending scroll is applied only here, after the new rows are in the adapter, and is
        // then cleared so that later pages do not jump back to the top.
        if (this.scrollToTopPending) {
            this.scrollToTopPending = false;
            this.listRefreshView.getRefreshListView().setSelection(0);
        }
        if (this.resultModel.getLpFilterList() == null || this.resultModel.getLpFilterList().size() <= 0) {
            // The tag bar is hidden when the response has no tags.
            this.topFilterBar.setVisibility(View.GONE);
        } else {
            // The tags are drawn with the current selection marked. onLocationFilterShown then
            // sets the station tag's selected state from whether a station choice is kept.
            this.topFilterBar.setItems(this.resultModel.getLpFilterList(), this.selectedFilterItems);
            onLocationFilterShown();
            this.topFilterBar.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(this.resultModel.getTipRemark())) {
            this.topMessageLayout.setVisibility(View.GONE);
        } else {
            this.topMessageLayout.setVisibility(View.VISIBLE);
            // The tip text is parsed as HTML markup.
            this.topMessageText.setText(Html.fromHtml(this.resultModel.getTipRemark()));
        }
        // reloadRequired is set by a city change from the keyword screen. On the first render
        // after it, the server's city id, posrem and keyword type become queryModel's city, the
        // title and pageIndex, which detail navigation receives. The total count is shown once.
        if (this.reloadRequired) {
            this.reloadRequired = false;
            this.queryModel.setCityId(this.resultModel.getCityId());
            this.title = this.resultModel.getPosrem();
            this.pageIndex = this.resultModel.getKeyWordType();
            if (this.resultModel.getTotalCount() > 0) {
                showToastMessage(this.resultModel.getTotalCount() + "家酒店");
            }
        }
        // A zero total with a non-empty list is reported as recommended hotels, and the toast
        // counts the rows returned.
        if (this.resultModel.getTotalCount() == 0 && this.resultModel.getHotelList() != null && this.resultModel.getHotelList().size() > 0) {
            showToastMessage("为您推荐" + this.resultModel.getHotelList().size() + "家酒店");
        }
        // The sort is read as text: the order type followed by the order direction. Type 3 with
        // direction 1 gives "31" and is adopted, while type 2 with direction 1 gives "21" and
        // leaves queryModel's sort and the sort label unchanged. Only these five pairs are copied
        // back.
        String sb = "" + this.resultModel.getOrderType() + this.resultModel.getOrderDesc();
        if (sb.equals("01") || sb.equals("31") || sb.equals("12") || sb.equals("11") || sb.equals("41")) {
            this.queryModel.setOrderBy(this.resultModel.getOrderType());
            this.queryModel.setDesc(this.resultModel.getOrderDesc());
            restoreSortText();
        }
        // While areaModel is null and the response names a city, queryHotels is called for that
        // city and the current district. A city change clears areaModel, so this runs again for
        // the new city.
        if (this.areaModel == null && this.resultModel.getCityId() != 0) {
            queryHotels(this.resultModel.getCityId(), this.queryModel.getDistrictId());
        }
        // Prices are adopted only between 0 and 600 inclusive; a value outside that range keeps
        // the previous bound. An end price of 0 is stored as 600, so a response with 0 to 0 gives
        // a range of 0 to 600. applyPriceFilter and restorePriceStarFilter then run with the
        // resulting bounds.
        if (0.0d <= this.resultModel.getStartPrice() && this.resultModel.getStartPrice() <= 600.0d) {
            this.minPrice = this.resultModel.getStartPrice();
        }
        if (0.0d <= this.resultModel.getEndPrice() && this.resultModel.getEndPrice() <= 600.0d) {
            if (this.resultModel.getEndPrice() == 0.0d) {
                this.maxPrice = 600.0d;
            } else {
                this.maxPrice = this.resultModel.getEndPrice();
            }
        }
        applyPriceFilter();
        restorePriceStarFilter();
    }

    /**
     * Shows the chosen keyword's display name with the clear icon, or an empty label without the
     * icon when no keyword is chosen.
     */
    private void refreshQueryTypes() {
        if (this.keyWordModel != null) {
            this.keyWordText.setText(this.keyWordModel.getDisPlayName());
            this.keywordClearView.setVisibility(View.VISIBLE);
            return;
        }
        this.keyWordText.setText("");
        this.keywordClearView.setVisibility(View.GONE);
    }

    /**
     * Overrides the base hook and is also called after a keyword is chosen. Besides refreshing, it
     * arranges for the list to return to its first row once results arrive.
     */
    @Override
    protected void onFilterChanged() {
        this.listRefreshView.startRefresh();
        this.scrollToTopPending = true;
    }

    @Override
    protected void onFilterReset() {
        // This clears the star selection and the keyword on screen and in the field. The keyword
        // query type needs no removal: the only caller, a city change, has already cleared all of
        // queryModel's query types.
        this.selectedStars.clear();
        if (this.keyWordText != null) {
            this.keyWordText.setText("");
            this.keyWordModel = null;
            this.keywordClearView.setVisibility(View.GONE);
        }
    }

    /**
     * The base class handles its views first; the branches here cover only the ids this class
     * registered in initExtras.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.flayBackLayout) {
            finish();
            addUmentEventWatch("JDL_return");
        } else if (id == R.id.layKeyWord) {
            HotelNavigator.openKeyWordSearch(this, this.queryModel, this.keyWordModel, null);
            addUmentEventWatch("JDL_key");
        } else if (id == R.id.flayMapLayout) {
            HotelNavigator.openQueryResultMap(this, this.queryModel, this.selectedStars, this.keyWordModel, this.resultModel, this.listFilterKeep, this.locationFilterKeep);
            addUmentEventWatch("JDL_map");
        } else if (id == R.id.img_keyWord_clear) {
            // The keyword's query type, found by its item type, is removed from queryModel before
            // the refresh starts, so the new request goes out without it. keyWordModel is cleared
            // only after that lookup.
            this.keywordClearView.setVisibility(View.GONE);
            this.keyWordText.setText("");
            this.queryModel.removeQueryTypeModel(this.keyWordModel.getQueryTypeModel().getItemType());
            this.listRefreshView.startRefresh();
            this.keyWordModel = null;
        } else if (id == R.id.rlay_calendar_select) {
            // Open filter panels are closed before the calendar is shown.
            closeFilterFragments(false);
            addLatLonQueryType();
            addUmentEventWatch("JDL_rili");
        }
    }

    /**
     * Opens a range calendar preset to the display check-in and check-out dates. On confirmation,
     * it writes the new dates into queryModel, reloads the list and relabels the dates.
     */
    private void addLatLonQueryType() {
        CalendarDialogBuilder builder = new CalendarDialogBuilder(this);
        builder.create();
        CalendarPickerView calendarView = builder.getCalendarView();
        List<Date> dateList = new ArrayList<>();
        Date checkInDate = DateUtil.StrToDate(this.queryModel.getDisPlayCheckInDate(), "yyyy-MM-dd");
        dateList.add(checkInDate);
        dateList.add(DateUtil.StrToDate(this.queryModel.getCheckOutDate(), "yyyy-MM-dd"));
        // The first selectable day is today by server time. It is passed through
        // DateUtil.getLastDay when contrl is 4, and is moved back to the current check-in date if
        // that is earlier, so the preselected range never starts before the calendar does.
        Date maxMinValue = DateUtil.roundDate(PubFun.getServerTime());
        if (this.queryModel.getContrl() == 4) {
            maxMinValue = DateUtil.getLastDay(maxMinValue);
        }
        if (checkInDate.compareTo(maxMinValue) < 0) {
            maxMinValue = checkInDate;
        }
        calendarView.init(maxMinValue).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(dateList);
        builder.setOnDatesConfirmedListener(new CalendarDialogBuilder.OnDatesConfirmedListener() {
            @Override
            public void onDatesConfirmed(List<Date> selectedDates) {
                // The first selected day becomes the display check-in date exactly as picked. The
                // check-in date sent with the query is raised to today by server time when the
                // pick is earlier: a pick of the day before today keeps that day on the label but
                // sends today. Check-out is the last selected day.
                String disPlayCheckInDate = DateUtil.DateToStr(selectedDates.get(0), "yyyy-MM-dd");
                HotelQueryResultActivity.this.queryModel.setDisPlayCheckInDate(DateUtil.DateToStr(selectedDates.get(0), "yyyy-MM-dd"));
                Date serMinDate = DateUtil.roundDate(PubFun.getServerTime());
                String checkInDate = disPlayCheckInDate;
                if (selectedDates.get(0).compareTo(serMinDate) < 0) {
                    checkInDate = DateUtil.DateToStr(serMinDate, "yyyy-MM-dd");
                }
                HotelQueryResultActivity.this.queryModel.setCheckInDate(checkInDate);
                HotelQueryResultActivity.this.queryModel.setCheckOutDate(DateUtil.DateToStr(selectedDates.get(selectedDates.size() - 1), "yyyy-MM-dd"));
                HotelQueryResultActivity.this.listRefreshView.startRefresh();
                HotelQueryResultActivity.this.showListFilter();
            }
        });
        builder.show();
        builder.matchScreenWidth();
    }

    /**
     * Creates the station panel only when no fragment with this tag is attached, so repeated taps
     * do not stack panels. The panel is preloaded with the anchor tag's airport list and the nodes
     * kept under key "4", placed in the top sort container and added to the back stack.
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved.
     */
    private void showStationFilter(final View anchorView, HotelFilterItemModel anchorItem) {
        String tag = HotelStationFilterFragment.class.getSimpleName();
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            this.stationFilterFragment = HotelStationFilterFragment.newInstance();
            if (!(anchorItem == null || anchorItem.getAirportData() == null)) {
                this.stationFilterFragment.setStationNodes(anchorItem.getAirportData().getAirports());
            }
            if (this.locationFilterKeep != null) {
                this.stationFilterFragment.setSelectedNodes((List) this.locationFilterKeep.getSelectedNodeMap().get("4"));
            }
            FragmentTransaction fragmentTran = getSupportFragmentManager().beginTransaction();
            fragmentTran.replace(R.id.flay_top_sort_content, this.stationFilterFragment, tag);
            fragmentTran.addToBackStack(tag);
            fragmentTran.commitAllowingStateLoss();
            this.stationFilterFragment.setOnStationSelectedListener(new HotelStationFilterFragment.StationSelectListener() {
                @Override
                public void onStationSelected(ArrayList<HotelFilterNode> nodes, HotelQueryTypeModel itemModel) {
                    // An empty selection removes what the other branch records, except the metro
                    // line position: query type 9, the location nodes (only when key "4" is
                    // present), the "4" map entry, root 4 and the name. A non-empty selection
                    // creates locationFilterKeep if needed, records those pieces, resets the metro
                    // line position to 0 and takes the name from the first node.
                    if (nodes.isEmpty()) {
                        anchorView.setSelected(false);
                        if (HotelQueryResultActivity.this.locationFilterKeep != null) {
                            HotelQueryResultActivity.this.locationFilterKeep.removeQueryTypeModel(9);
                            if (HotelQueryResultActivity.this.locationFilterKeep.getSelectedNodeMap().containsKey("4")) {
                                HotelQueryResultActivity.this.locationFilterKeep.getSelectedLocationNodes().clear();
                            }
                            HotelQueryResultActivity.this.locationFilterKeep.removeSelectedMap("4");
                            HotelQueryResultActivity.this.locationFilterKeep.removeRoot(4);
                            HotelQueryResultActivity.this.locationFilterKeep.setLoctionName("");
                        }
                    } else {
                        anchorView.setSelected(true);
                        if (HotelQueryResultActivity.this.locationFilterKeep == null) {
                            HotelQueryResultActivity.this.locationFilterKeep = new HotelLocationFilterKeepModel();
                        }
                        HotelQueryResultActivity.this.locationFilterKeep.setSelectedLocationNodes(nodes);
                        HotelQueryResultActivity.this.locationFilterKeep.addQueryTypeModel(itemModel);
                        HotelQueryResultActivity.this.locationFilterKeep.addLocationMap("4", nodes);
                        HotelQueryResultActivity.this.locationFilterKeep.setMetrolineCheckedPosition(0);
                        HotelFilterGroup group = new HotelFilterGroup();
                        group.setType(4);
                        HotelQueryResultActivity.this.locationFilterKeep.addLocationRoot(group);
                        HotelQueryResultActivity.this.locationFilterKeep.setLoctionName(nodes.get(0).getName());
                    }
                    // queryModel follows itemModel rather than nodes: a null itemModel removes
                    // query type 9, and otherwise the model is added before the reload.
                    if (itemModel == null) {
                        HotelQueryResultActivity.this.queryModel.removeQueryTypeModel(9);
                    } else {
                        HotelQueryResultActivity.this.queryModel.addQueryTypeModel(itemModel);
                    }
                    HotelQueryResultActivity.this.listRefreshView.startRefresh();
                    HotelQueryResultActivity.this.restoreFilterTexts();
                }
            });
            this.stationFilterFragment.setDismissListener(new HotelBaseFilterFragment.DismissListener() {
                @Override
                public void onDismiss(boolean isShown) {
                    if (anchorView != null) {
                        TextView filterIcon = (TextView) anchorView.findViewById(R.id.ic_filter);
                        if (isShown) {
                            filterIcon.setText(HotelQueryResultActivity.this.getResources().getString(R.string.ico_font_arrow_up_057));
                        } else {
                            filterIcon.setText(HotelQueryResultActivity.this.getResources().getString(R.string.ico_font_arrow_down_052));
                        }
                    }
                }
            });
        }
    }

    /**
     * Gives the station tag its selected look only while a station selection is kept under key
     * "4". renderResult calls this after redrawing the tags.
     */
    @Override
    protected void onLocationFilterShown() {
        super.onLocationFilterShown();
        if (this.topFilterBar != null && this.topFilterBar.getStationItem() != null) {
            if (this.locationFilterKeep == null || !this.locationFilterKeep.getSelectedNodeMap().containsKey("4")) {
                this.topFilterBar.getStationItem().setSelected(false);
            } else {
                this.topFilterBar.getStationItem().setSelected(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes leave the page unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The keyword search returns the hotelKeyWordModel and queryModel extras.
                case HotelNavigator.REQUEST_CODE_KEYWORD:
                    HotelKeyWordModel selectedKeyWordModel = (HotelKeyWordModel) data.getSerializableExtra("hotelKeyWordModel");
                    HotelQueryModel mQueryModel = (HotelQueryModel) data.getSerializableExtra("queryModel");
                    // A returned query with a nonzero city that differs from the current one
                    // resets the page to that city. The location fields are copied; the hotel
                    // list, tag bitmap and facilities are cleared; the area, keyword and kept
                    // filter models are replaced; and the bottom bar labels go back to their
                    // defaults. reloadRequired makes the next render adopt the server's city and
                    // title.
                    if (!(mQueryModel == null || mQueryModel.getCityId() == 0 || mQueryModel.getCityId() == this.queryModel.getCityId())) {
                        this.queryModel.setCityId(mQueryModel.getCityId());
                        this.queryModel.setDistrictId(mQueryModel.getDistrictId());
                        this.queryModel.setLat(mQueryModel.getLat());
                        this.queryModel.setLon(mQueryModel.getLon());
                        this.queryModel.clearQueryHotelList();
                        this.queryModel.setQueryBitMap(0);
                        this.queryModel.setFacilityList(new ArrayList<>());
                        this.areaModel = null;
                        this.keyWordModel = null;
                        this.locationFilterKeep = new HotelLocationFilterKeepModel();
                        this.listFilterKeep = new HotelListFilterKeepModel();
                        this.selectedFilterItems.clear();
                        if (this.filterBar != null) {
                            this.filterBar.setFillerText("筛选");
                            this.filterBar.setLocationText("位置区域");
                        }
                        this.reloadRequired = true;
                    }
                    // The previous keyword's query type is replaced by the new one's. After a city
                    // change keyWordModel is already null, so nothing is removed, and a null
                    // selection simply drops the old keyword.
                    if (this.keyWordModel != null) {
                        this.queryModel.removeQueryTypeModel(this.keyWordModel.getQueryTypeModel().getItemType());
                    }
                    if (selectedKeyWordModel != null) {
                        this.queryModel.addQueryTypeModel(selectedKeyWordModel.getQueryTypeModel());
                    }
                    this.keyWordModel = selectedKeyWordModel;
                    // onFilterChanged reloads with the scroll to the top pending, and then the
                    // header label is updated.
                    onFilterChanged();
                    refreshQueryTypes();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Coupon tips are fetched again only when the user has changed, with the same 300 argument
     * used in every coupon call in this class.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CouponManager.getInstance().isCtripUserChanged()) {
            CouponManager.getInstance().updateCouponTips(300, false);
        }
    }

    /**
     * Runs when the event bus posts event_coupon_tips. It calls startRefresh on the inner list
     * view, not the listRefreshView.startRefresh used elsewhere, and redraws the tab tip. The null
     * checks cover an event that arrives before the views are bound.
     */
    @Subcriber(tag = "event_coupon_tips")
    private void refreshCouponTip(int couponId) {
        if (this.listRefreshView != null) {
            this.listRefreshView.getRefreshListView().startRefresh();
        }
        if (this.couponTipView != null) {
            CouponViewHelper.showTabCouponTip(this, this.couponTipView, 300);
        }
    }
}
