/*
 * Shows the flight search results for one FlightQuery, in normal or summary mode, and loads them
 * through a presenter supplied by setListPresenter. onResume calls onLoadData, which clears the
 * adapter, shows the skeleton and asks the presenter to load. The presenter answers through the
 * show* callbacks. showLoadDataSuccess hands the response to the filter presenter, whose onFilter
 * callback returns four flight lists; these are sorted and pushed into the expandable adapter.
 * Side results such as nearby airports, round-trip offers and the price trend are added to the
 * adapter and kept in the storage map so logListTrace can report them. Clicks clone the query into
 * pendingQuery before opening a detail page, so query itself is left untouched.
 */
package com.galmera.flight.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.react.bridge.UiThreadUtil;
import com.galmera.flight.activity.FlightRoundTripListActivity;
import com.galmera.flight.activity.FlightSingleTripListActivity;
import com.galmera.flight.adapter.FlightListExpandableAdapter_B;
import com.galmera.flight.comparator.FlightFareComparator;
import com.galmera.flight.comparator.FlightPriceComparator;
import com.galmera.flight.contract.FlightListContract;
import com.galmera.flight.helper.FlightDataHelper;
import com.galmera.flight.model.Flight;
import com.galmera.flight.model.FlightListResponseV2;
import com.galmera.flight.model.FlightQuery;
import com.galmera.flight.uc.FlightListFilter;
import com.zt.base.AppManager;
import com.zt.base.BaseFragment;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.KeyValueModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarVendorInfo;
import com.zt.base.model.flight.FlightTimeLimitGrab;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UserUtil;
import com.zt.base.widget.StateLayout;
import com.zt.flight.R;
import com.zt.flight.adapter.FlightNearbyRecommendationAdapter;
import com.zt.flight.adapter.listener.FlightListActionListener;
import com.zt.flight.adapter.listener.NearbyRecommendListener;
import com.zt.flight.callback.FlightListPageCallback;
import com.zt.flight.common.FlightGlobalFlags;
import com.zt.flight.helper.CouponUpgradeHelper;
import com.zt.flight.helper.FlightEyeTipHelper;
import com.zt.flight.helper.FlightLog;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.main.helper.ActivityIntentBuilder;
import com.zt.flight.model.FlightGrabCheckResponse;
import com.zt.flight.model.FlightNearbyRecommendTrainBus;
import com.zt.flight.model.FlightNearbyRecommendationResponse;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.FlightPriceTrendResponse;
import com.zt.flight.model.FlightPromotionResponse;
import com.zt.flight.model.FlightRoundRecommend;
import com.zt.flight.model.FlightRoundRecommendResponse;
import com.zt.flight.model.FlightSuggestionResponse;
import com.zt.flight.model.NearbyAirportResponse;
import com.zt.flight.uc.FlightCompensateDialog;
import com.zt.flight.uc.FlightGuaranteeDialog;
import com.zt.flight.uc.FlightListFilterBottom_B;
import com.zt.flight.uc.FlightLogoLoadingView;
import com.zt.flight.uc.FlightMonitorRecommendToastView;
import com.zt.flight.uc.FlightMonitorSuccessDialog;
import com.zt.flight.uc.coupon.CouponManager;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.bus.Bus;
import ctrip.android.login.manager.LoginManager;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Serves as the view of FlightListContract, the listener of filter results and a
 * FlightListPageCallback target; all three roles read and change the same query field.
 */
public class FlightListFragment_B extends BaseFragment implements FlightListContract.IView,
        FlightListFilter.FilterPresenter.OnFilterListener, FlightListPageCallback {

    /**
     * The search being shown. setDateChanged, setStationExchanged, applyListResponse and the
     * reload paths change it in place, so the next onLoadData sends the edited values.
     */
    private FlightQuery query;
    /**
     * Read only from the arguments. It changes the reload rules in onResume, the source value sent
     * to the presenter, and the event names.
     */
    private boolean isSummary;

    private StateLayout stateLayout;

    /**
     * Second list that replaces stateLayout once nearby recommendations arrive; the two are
     * toggled so that only one of them is visible.
     */
    private RecyclerView nearbyRecyclerView;
    FlightNearbyRecommendationAdapter recommendationAdapter;
    /**
     * Drives the bottom bar and paging from scroll deltas. For example, dy = 12 calls onScrollUp,
     * dy = -12 calls onScrollDown, and dy = 3 calls neither, so small jitters leave the bar alone.
     * Load-more is checked on every scroll event.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 5) {
                filterBottomView.onScrollUp();
            } else if (dy < -5) {
                filterBottomView.onScrollDown();
            }
            checkLoadMore();
        }

    };

    /**
     * Read once when the fragment object is built, so a change to the ZTABHelper flag only affects
     * fragments created later; it selects the adapter style and the list padding.
     */
    private boolean isFlightListXUi = ZTABHelper.isFlightListXUiChangeVersion();

    /**
     * Latch that limits onListScrolled to one call per load; onLoadData clears it.
     */
    private boolean loadMoreNotified = false;

    // 第一个可见项到达第 17 项时通知 presenter（每次加载通知一次）
    private void checkLoadMore() {
        // findFirstVisibleItemPosition also counts rows that are only partly shown, and returns -1
        // on an empty list, which fails the check below.
        int completelyVisibleItem = ((LinearLayoutManager) flightRecyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();
        // Example: once row 17 becomes the first visible row, endOfBottom is true; with row 16
        // first it stays false.
        boolean endOfBottom =  completelyVisibleItem >= 17;
        // After the first notice, further scrolling does nothing until onLoadData resets the
        // latch, even if the user scrolls back above row 17 and down again.
        if (endOfBottom && !loadMoreNotified) {
            loadMoreNotified = true;
            listPresenter.onListScrolled();
        }
    }

    /**
     * Set through the NOTIFY_TREND_OPEN_COMPLETE subscriber; it decides whether the error, empty
     * and loading views show their filler view.
     */
    private boolean trendOpened = false;
    /**
     * Handles clicks from the rows of the main list adapter. Each position is an adapter position,
     * turned into an item with getPrimitiveAt.
     */
    private FlightListActionListener expandableListener = new FlightListActionListener() {
        @Override
        public void onFlightItemClick(int position, boolean isGrab) {
            // validateQuery returns true when the date has expired or the stay has timed out and
            // it has already shown a dialog or started a reload, so the click is dropped in those
            // cases.
            if (PubFun.isFastDoubleClick() || validateQuery(false)) {
                return;
            }
            // A deep clone keeps the grab flag and the flight fields written by openFlightDetail
            // out of query, which later reloads reuse.
            pendingQuery = query.deepClone();
            // A normal row sends 1 or 0 here; onGrabFlightClick sends 2.
            pendingQuery.setExtension("grab", (isGrab ? "1" : "0"));
            Object item = listAdapter.getPrimitiveAt(position);
            // If the item at that position is of another type, the click is ignored without any
            // message.
            if (item instanceof Flight) {
                Flight flight = (Flight) item;
                openFlightDetail(flight);
            }
        }

        @Override
        public void onRecommendFlightClick(int position) {
            // Unlike onFlightItemClick, this path skips validateQuery, so an expired date does not
            // block it.
            if (PubFun.isFastDoubleClick()) {
                return;
            }
            pendingQuery = query.deepClone();
            // Source 2 is set on the clone only; query keeps its own source for onLoadData.
            pendingQuery.setSource(2);
            Object item = listAdapter.getPrimitiveAt(position);
            if (item instanceof Flight) {
                Flight flight = (Flight) item;
                openFlightDetail(flight);
            }
        }

        @Override
        public void onNearbyRouteClick(final int position) {
            // Cast without a type check, so the adapter must hold a FlightNearbyRoute at this
            // position.
            FlightNearbyRoute route = (FlightNearbyRoute) listAdapter.getPrimitiveAt(position);
            // This local query hides the field, so the current search is not changed. Only the
            // route's cities, its date and the origin tag are carried over.
            FlightQuery query = new FlightQuery();
            query.setDepartCityCode(route.getDepartureCityCode());
            query.setDepartCityName(route.getDepartureCityName());
            query.setArriveCityCode(route.getArrivalCityCode());
            query.setArriveCityName(route.getArrivalCityName());
            query.setDepartDate(route.getDepartureDate());
            query.setFromPage("linjin");
            FlightNavigator.openFlightList(getActivity(), query, -1);
            // The same activity call follows the title and tail clicks on the nearby screen;
            // showFlightPromotion reads getNearbyCount from the same class.
            FlightSingleTripListActivity.nearbyProcess();
            // 友盟
            addUmentEventWatch("flt_list_linjinclick");
        }

        @Override
        public void onPriceTrendClick(final int position) {
            // Cast without a check; the row must be the price-trend item added by
            // showPriceTrendView.
            FlightPriceTrendResponse response =
                    (FlightPriceTrendResponse) listAdapter.getPrimitiveAt(position);

            // The remote config flag flight_use_new_price_trend defaults to true when unset. It
            // chooses between the presenter's new page, opened from this fragment, and the older
            // page, opened from a Context.
            boolean enableOpenReactNative = ZTConfig.getBoolean("flight_config", "flight_use_new_price_trend", true);

            if (enableOpenReactNative) {
                listPresenter.openNewPriceTrend(FlightListFragment_B.this, response);
            } else {
                listPresenter.openPriceTrend(getContext(), response);
            }
        }

        @Override
        public void onGrabFlightClick(int position) {
            if (PubFun.isFastDoubleClick()) {
                return;
            }
            // Grab value 2 marks this entry point, as opposed to the 1 or 0 sent by ordinary rows.
            pendingQuery = query.deepClone();
            pendingQuery.setExtension("grab", "2");
            Object item = listAdapter.getPrimitiveAt(position);
            if (item instanceof Flight) {
                Flight flight = (Flight) item;
                openFlightDetail(flight);
            }
        }

        @Override
        public void onAddGrabClick(int position) {
            if (PubFun.isFastDoubleClick()) {
                return;
            }
            // addGrabRecommend checks the login itself. Without a user it opens the login screen
            // first, and onActivityResult finishes creating the grab.
            addGrabRecommend();
        }

        @Override
        public void onHideGrabClick(int position) {
            //点击了隐藏
            listPresenter.closeGrabCheckRecommend();
            // The presenter is told first, then the row is removed locally without waiting for any
            // reply.
            listAdapter.removeGrabRecommend();
        }

        @Override
        public void onRoundRecommendClick(int position) {
            FlightRoundRecommend result = (FlightRoundRecommend) listAdapter.getPrimitiveAt(position);
            // Builds a round-trip search from the offer: the return date goes into nextDepartDate
            // and roundTrip is forced on.
            FlightQuery query = new FlightQuery();
            query.setFromPage("wangfan");
            query.setDepartCityCode(result.getDepartureCityCode());
            query.setDepartCityName(result.getDepartureCityName());
            query.setArriveCityCode(result.getArrivalCityCode());
            query.setArriveCityName(result.getArrivalCityName());
            query.setDepartDate(result.getDepartureDate());
            query.setNextDepartDate(result.getReturnDate());
            query.setRoundTrip(true);
            FlightNavigator.openFlightList(getActivity(), query, -1);
        }

        @Override
        public void onTimeFilterClick(int index) {
            // The time index must be set before the flights are handed over, so that resetFlights
            // applies the selected time slot.
            listAdapter.setTimeIndex(index);
            listAdapter.resetFlights(transferPreferFlights,
                    productFlights, transferRecommendFlights, saleOutFlights);

            // The time filter row is put back at the top after the rebuild. The filter presenter's
            // own time filter is then hidden (8 equals View.GONE), and the list jumps to its first
            // row.
            listAdapter.insertTimeFilter(0);
            if (filterPresenter != null) {
                filterPresenter.setTimeFilterVisibility(8);
            }
            ((LinearLayoutManager) flightRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            // Logging errors are swallowed so that they cannot break the filter action.
            try {
                Map<String, Object> maps = new HashMap<>();
                maps.put("index", index);
                maps.put("departCity", query.getDepartCityName());
                maps.put("arriveCity", query.getArriveCityName());
                LogUtil.logCode("c_flt_list_fastFilter_cloumn_click", maps);
            } catch (Exception e) {
            }

        }

        @Override
        public void onTimeFilterReset() {
            //点击了重置
            listAdapter.setTimeIndex(-1);
            listAdapter.resetFlights(transferPreferFlights,
                    productFlights, transferRecommendFlights, saleOutFlights);
            listAdapter.showTimeFilter();
            if (filterPresenter != null) {
                filterPresenter.setTimeFilterVisibility(0);
            }
            //友盟
            addUmentEventWatch("flt_list_fastFilter_reset_click");
        }

        @Override
        public void onFlightTagClick() {
            //点击某个航班tag
            FlightGlobalFlags.flightTagClicked = true;
            listAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Starts as true so the first onResume loads. It is cleared only inside onLoadData, after the
     * presenter check, so a resume that runs before setListPresenter will retry later.
     */
    private boolean needReload = true;
    /**
     * Set by onQueryResultUpdated; in summary mode, onResume reloads only when this is set.
     */
    private boolean resumeReload = false;
    /**
     * Notice taken from the arguments. When present, it replaces the normal list recommendations
     * in showLoadDataSuccess.
     */
    private String nearbyNotice;
    /**
     * Request code for the login screen opened by addGrabRecommend, matched again in
     * onActivityResult.
     */
    private int loginRequestCode = 0xFFFF;

    /**
     * Keeps the latest nearby airport, round-trip and price trend responses under fixed keys for
     * logListTrace. Entries are overwritten but never removed.
     */
    private HashMap<String, Object> storage = new HashMap<>();

    /**
     * Clone of query made by the click handlers just before openFlightDetail; null until the first
     * such click.
     */
    private FlightQuery pendingQuery;
    private FlightListContract.IPresenter listPresenter;

    private FlightListFilter.FilterPresenter filterPresenter;

    private FlightMonitorRecommendToastView grabRecommendToastView;

    /**
     * onFilter replaces these four lists by reference. The sorts reorder them in place, and the
     * adapter receives the same list objects.
     */
    private ArrayList<Flight> transferPreferFlights = new ArrayList<>();
    private ArrayList<Flight> productFlights = new ArrayList<>();
    private ArrayList<Flight> transferRecommendFlights = new ArrayList<>();
    private ArrayList<Flight> saleOutFlights = new ArrayList<>();
    /**
     * Last successful response; null until showLoadDataSuccess. showNearbyRoute and
     * showRoundRecommend ignore their results while it is null.
     */
    private FlightListResponseV2 listResponse;
    private FlightListFilterBottom_B filterBottomView;
    private RecyclerView flightRecyclerView;
    private FlightListExpandableAdapter_B listAdapter;
    /**
     * Set by the host in summary mode; there, the dialogs in showCompensateHint and
     * showGuaranteeHint need it to be true.
     */
    private boolean summaryUserVisible = false;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so no layout params from a parent container are applied to
        // rootView.
        rootView = inflater.inflate(R.layout.layout_flight_list_view_b, null);
        // The order matters: the arguments must be read before initViews, which reads
        // query.isRoundTrip and passes query to the adapter.
        initArguments();
        initViews();
        registerEvents();
        // Runs before any data is loaded, so this trace has no flight list and no stored
        // recommendations.
        logListTrace("Load");
        return rootView;
    }

    public static FlightListFragment_B newInstance(Bundle arg) {
        FlightListFragment_B fragment = new FlightListFragment_B();
        fragment.setArguments(arg);
        return fragment;
    }

    private void initArguments() {
        // scriptData comes from BaseFragment. When it is set, the query is parsed from its JSON,
        // and isSummary and nearbyNotice keep their defaults of false and null.
        if (StringUtil.strIsNotEmpty(scriptData)) {
            query = JsonTools.getBean(scriptData.toString(), FlightQuery.class);
        } else {
            // Expects the arguments set by newInstance, with a serializable FlightQuery under the
            // key query.
            Bundle extras = getArguments();
            query = (FlightQuery) extras.getSerializable("query");
            isSummary = extras.getBoolean("isSummary",false);
            nearbyNotice = extras.getString("nearby_notice");
        }
    }

    private void initViews() {
        stateLayout = (StateLayout) AppViewUtil.findViewById(rootView, R.id.state_layout_flight_list);
        // Tapping the error view retries the whole load.
        stateLayout.getErrorView().setOnClickListener(view -> onLoadData());
        grabRecommendToastView = (FlightMonitorRecommendToastView) AppViewUtil.findViewById(rootView, R.id.flight_list_grab_recommend_toast_view);
        grabRecommendToastView.addOnGrabClickListener(view -> addGrabRecommend());
        // Needs query already set by initArguments. This fragment is the filter listener, so
        // filter results come back through onFilter and hasFilterTime.
        filterPresenter = new FlightListFilter.FilterPresenter(context, query.isRoundTrip(), this);
        filterPresenter.init();

        filterBottomView = (FlightListFilterBottom_B) AppViewUtil.findViewById(rootView, R.id.bottomLayout);
        filterBottomView.setRadarLayoutVisible(true);
        filterBottomView.setOnBottomFilterClickListener(new FlightListFilterBottom_B.OnBottomFilterClickListener() {

            @Override
            public void onFilterClick() {
                if (filterPresenter != null) {
                    filterPresenter.prepareFilterDialog();
                    filterPresenter.showFilterDialog();
                    addUmentEventWatch("Fsort");
                }

            }

            @Override
            public void onTimeSortClick() {
                sortByTime();
                addUmentEventWatch("Fsort_arrivetime");
            }

            @Override
            public void onPriceSortClick() {
                sortByPrice();
                addUmentEventWatch("Fsort_price");
            }

            @Override
            public void onRadarSwitchChanged(boolean open) {
                // The radar switch only changes the adapter's compact mode; nothing is filtered
                // again.
                listAdapter.setCompact(open);
            }

            @Override
            public void onDirectSwitchChanged(boolean open) {
                if (filterPresenter != null) {
                    // The direct-only switch filters the last stored response again with the new
                    // setting.
                    filterPresenter.setDirectOnly(open);
                    filterPresenter.filter(listResponse, false);
                }
            }
        });

        listAdapter = new FlightListExpandableAdapter_B(getContext(), expandableListener);
        // filterBottomView must be found first because its radar state seeds the adapter.
        listAdapter.setQuery(query, filterBottomView.isRadarControlOpen(),isFlightListXUi);
        flightRecyclerView = (RecyclerView) AppViewUtil.findViewById(rootView, R.id.recycler_view_flight_list);
        flightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        flightRecyclerView.setAdapter(listAdapter);
        flightRecyclerView.addOnScrollListener(scrollListener);
        nearbyRecyclerView = (RecyclerView) AppViewUtil.findViewById(rootView, R.id.recycler_view_nearby_recommendation);
        // Needs both recycler views to be found above.
        applyListPadding();
    }

    private void applyListPadding() {
        // Only the flagged layout gets px_12 padding at the sides, px_250 at the bottom and none
        // at the top; otherwise the padding from the layout file is kept.
        if (isFlightListXUi) {
            flightRecyclerView.setPadding(getResources().getDimensionPixelOffset(R.dimen.px_12),0, getResources().getDimensionPixelOffset(R.dimen.px_12),getResources().getDimensionPixelOffset(R.dimen.px_250));
            nearbyRecyclerView.setPadding(getResources().getDimensionPixelOffset(R.dimen.px_12),0, getResources().getDimensionPixelOffset(R.dimen.px_12),getResources().getDimensionPixelOffset(R.dimen.px_250));
        }
    }

    private void registerEvents() {
        // Both event handlers move to the UI thread, and act only when the event type matches and
        // the payload is not null.
        CtripEventCenter.getInstance().register("refresh_flight_list", "refresh_flight_list", (type, content) ->
                UiThreadUtil.runOnUiThread(() -> {
                    if ("refresh_flight_list".equals(type) && content != null) {
                        // This only marks the list for reload on the next resume; it does not
                        // query now.
                        onQueryResultUpdated(content.optInt("cacheUsage"));
                    }
                }));
        CtripEventCenter.getInstance().register("refresh_and_switch_flight_list", "refresh_and_switch_flight_list", (type, content) ->
                UiThreadUtil.runOnUiThread(() -> {
                    if ("refresh_and_switch_flight_list".equals(type) && content != null) {
                        int cacheUsage = content.optInt("cacheUsage");
                        // Activities stacked after either list activity are closed, then the list
                        // reloads at once with the new cache usage.
                        AppManager.getAppManager().finishActivityAfter(FlightSingleTripListActivity.class);
                        AppManager.getAppManager().finishActivityAfter(FlightRoundTripListActivity.class);
                        reloadWithCacheUsage(cacheUsage);
                    }
                }));

    }

    /**
     * 更新缓存使用状态，并在下次 onResume 时重新查询
     *
     * @param cacheUsage 缓存使用状态
     */
    @Subcriber(tag = "UPDATE_FLIGHT_QUERY_RESULT_ON_RESUME")
    private void onQueryResultUpdated(int cacheUsage) {
        // Both flags are set: needReload drives reloads on resume in normal mode, resumeReload
        // drives them in summary mode.
        needReload = true;
        resumeReload = true;
        query.setCacheUsage(cacheUsage);
    }

    private void reloadWithCacheUsage(int cacheUsage) {
        // The cache usage is stored on query first so that onLoadData sends it.
        query.setCacheUsage(cacheUsage);
        onLoadData();
    }

    @Subcriber(tag = "event_flight_coupon_tips")
    private void onCouponTips(int cacheUsage) {
        reloadWithCacheUsage(cacheUsage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In normal mode it reloads when flagged; otherwise validateQuery may reload or send the
        // user home. In summary mode it reloads only after onQueryResultUpdated.
        if (!isSummary) {
            if (needReload) {
                onLoadData();
            } else {
                validateQuery(true);
            }
            // Set on every resume in normal mode and cleared in onPause, so coupon events are
            // reported only while this fragment is resumed.
            CouponManager.getInstance().setListener(new CouponManager.OnCouponEventListener() {
                @Override
                public void onShow(int couponId) {
                    // Inside this branch isSummary is false, so the flt_list_ prefix is always
                    // chosen.
                    addUmentEventWatch("flt_surppop_show_" + (isSummary ? "DJT_flt_list_" : "flt_list_") + couponId);
                }
                @Override
                public void onGetCoupon(int couponId) {
                    addUmentEventWatch("flt_surppop_getcoup_" + (isSummary ? "DJT_flt_list_" : "flt_list_") + couponId);
                }
                @Override
                public void onClose(int couponId) {
                    addUmentEventWatch("flt_surppop_close_" + (isSummary ? "DJT_flt_list_" : "flt_list_") + couponId);
                }
                @Override
                public void onGetCouponSecond(int couponId) {
                    addUmentEventWatch("flt_surppop_getcoupsec_" + (isSummary ? "DJT_flt_list_" : "flt_list_") + couponId);
                }
            });
        } else {
            if (resumeReload) {
                onLoadData();
            }
        }
    }

    @Override
    public void onPause() {
        if (!isSummary) {
            // Mirrors onResume: only a normal-mode fragment installed a listener.
            CouponManager.getInstance().setListener(null);
        }
        super.onPause();
    }

    @Override
    public void setSummaryUserVisibleHint(boolean summaryUserVisibleHint) {
        this.summaryUserVisible = summaryUserVisibleHint;
    }

    @Override
    public void onStart() {
        super.onStart();
        // listAdapter is null if the view was never created; otherwise all rows are bound again
        // each time the fragment starts.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 校验查询条件：
     * 1. 查询日期是否已经过期（*）
     * 2. 搜索页停留时间是否已经过期（*);
     *
     * @param resume 是否是在 onResume() 中调用
     */
    private boolean validateQuery(boolean resume) {
        // valid ends as true when the query was stale and has already been handled by a dialog or
        // a reload, and false when the query can be used; callers return early on true.
        boolean valid = true;
        // Date expiry is checked first, so an expired departure date sends the user home even when
        // the timeout has also passed.
        if (FlightDataHelper.getInstance().isDateExpired(query.getDepartDate())) {
            resetToHomePage("查询日期已过期，请重新查询");
        } else if (FlightDataHelper.getInstance().isQueryTimeout(activity, 600000)) {
            // From onResume it reloads silently. From a click it asks first and reloads only when
            // the dialog button is pressed.
            if (resume) {
                onLoadData();
            } else {
                BaseBusinessUtil.showWaringDialog(activity, "停留时间太长，航班可能有变，为您重新查询", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLoadData();
                    }
                });
            }
        } else {
            valid = false;
        }
        return valid;
    }

    public void resetToHomePage(String message) {
        BaseBusinessUtil.showWaringDialog(activity, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the Bus to show the flight home page; nothing is reloaded here.
                Bus.callData(FlightListFragment_B.this.context, "mainbushost/showFlightHome");
            }
        });
    }

    @Override
    public void onDestroy() {
        if (listPresenter != null) {
            listPresenter.release();
        }
        if (stateLayout != null) {
            stateLayout.cancelSkeletonBreathAnim();
        }
        unregisterEvents();
        super.onDestroy();
    }

    private void unregisterEvents() {
        // Uses the same name pairs as registerEvents; if they differ, the handlers stay registered
        // after the fragment is destroyed.
        CtripEventCenter.getInstance().unregister("refresh_flight_list", "refresh_flight_list");
        CtripEventCenter.getInstance().unregister("refresh_and_switch_flight_list", "refresh_and_switch_flight_list");
    }

    @Override
    public void setDateChanged(String preDate) {
        // Stores the new date without reloading.
        query.setDepartDate(preDate);
    }

    @Override
    public void setStationExchanged() {
        // All six values are read before any setter runs, because each setter overwrites a value
        // the swap still needs.
        String departCityName = query.getDepartCityName();
        String arriveCityName = query.getArriveCityName();
        String departCityCode = query.getDepartCityCode();
        String arriveCityCode = query.getArriveCityCode();
        String departStationName = query.getDepartStationName();
        String arriveStationName = query.getArriveStationName();

        query.setDepartCityCode(arriveCityCode);
        query.setDepartCityName(arriveCityName);
        query.setArriveCityName(departCityName);
        query.setArriveCityCode(departCityCode);
        query.setDepartStationName(arriveStationName);
        query.setArriveStationName(departStationName);
    }

    @Override
    public void onLoadData() {
        // The query time is recorded even when the guard below returns early.
        FlightDataHelper.getInstance().recordQueryTime(activity);
        // Without a presenter or a view nothing is loaded and needReload keeps its value, so the
        // next resume tries again.
        if (listPresenter == null || rootView == null) {
            return;
        }
        // Old rows are cleared and the skeleton is shown before the request. The bottom bar stays
        // hidden until showLoadDataSuccess.
        listAdapter.clearItems();
        showLoadingView();
        this.needReload = false;

        this.resumeReload = false;
        // Arms the load-more latch again for the new result.
        this.loadMoreNotified = false;
        this.filterBottomView.setVisibility(View.GONE);
        // A positive source is kept; otherwise summary mode uses 4 and normal mode 0. For example,
        // source 0 in summary mode becomes 4, while source 3 stays 3.
        this.query.setSource(this.query.getSource() > 0 ? this.query.getSource() : (isSummary ? 4 : 0));
        listPresenter.loadFlightList(query, isSummary);
        // The history is updated after the request has started, using the query as it was sent.
        query.updateSearchHistoryData();
    }

    @Override
    public void addGrabRecommend() {
        // When no user is logged in, the login screen opens with loginRequestCode, and
        // onActivityResult calls createGrab if the login succeeds.
        if (LoginManager.safeGetUserModel() == null) {
            BaseActivityHelper.switchToLoginTyActivity(FlightListFragment_B.this, "", loginRequestCode);
        } else {
            listPresenter.createGrab(context);
        }
    }

    private void openFlightDetail(Flight flight) {
        // Needs pendingQuery prepared by the caller. It receives the flight's higher-class flag,
        // the flight itself and its token before navigation.
        pendingQuery.setQueryHigherClass(flight.isQueryHigherClass());
        pendingQuery.setFromFlight(flight);
        pendingQuery.setRouteTokenFromFlightList(flight.getToken());
        // The click is recorded before the detail page opens.
        com.zt.flight.record.FlightClickRecorder.record(flight);
        FlightNavigator.openFlightDetailPage(activity, pendingQuery);
    }

    /**
     * Transfer flights get a detail model built from the flight; direct flights open with no
     * detail model and no vendor info.
     */
    private void openNearbyFlight(FlightModel recommendFlight, FlightQueryModel newQueryModel, FlightTimeLimitGrab grab) {
        com.zt.flight.record.FlightClickRecorder.recordModel(recommendFlight);
        newQueryModel.setFromFlight(recommendFlight);
        newQueryModel.setTimeLimitGrab(grab);
        newQueryModel.setRouteToken(recommendFlight.getRouteToken());
        if (recommendFlight.isTransferFlight()) {
            if (activity != null) {
                FlightDetailModel nextModel = FlightLog.toDetailModel(recommendFlight);
                FlightNavigator.openModelDetailPage(activity, newQueryModel, nextModel, null);
            }
        } else {
            FlightNavigator.openModelDetailPage((Context) activity, newQueryModel, (FlightDetailModel) null,
                    (FlightRadarVendorInfo) null);
        }
    }

    @Subcriber(tag = "NOTIFY_TREND_OPEN_COMPLETE")
    private void onTrendOpenComplete(boolean isOpen) {
        trendOpened = isOpen;
    }

    /**
     * The error, empty and loading views share one pattern: hide the nearby list, show stateLayout
     * and set its filler from trendOpened.
     */
    public void showErrorView() {
        nearbyRecyclerView.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.setFillerViewVisibility(trendOpened ? View.VISIBLE : View.GONE);
        stateLayout.showErrorView();
    }

    public void showEmptyView() {
        nearbyRecyclerView.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.setFillerViewVisibility(trendOpened ? View.VISIBLE : View.GONE);
        stateLayout.showEmptyView();
    }

    private void showLoadingView() {
        nearbyRecyclerView.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.setFillerViewVisibility(trendOpened ? View.VISIBLE : View.GONE);
        stateLayout.showSkeletonAndLoadingView();
        // Starts the logo animation inside the skeleton; showContentView stops it.
        FlightLog.startLoadingAnim(context,
                (FlightLogoLoadingView) AppViewUtil.findViewById(stateLayout, R.id.flight_loading_title_logo),
                (TextView) AppViewUtil.findViewById(stateLayout, R.id.flight_loading_title_text));
    }

    private void showContentView() {
        nearbyRecyclerView.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        // The nearby list is hidden here as well, so showNearbyRecommendation must run after this
        // to show it.
        stateLayout.showContentView();
        FlightLog.stopLoadingAnim(context,
                (FlightLogoLoadingView) AppViewUtil.findViewById(stateLayout, R.id.flight_loading_title_logo));
    }

    private void applyListResponse(FlightListResponseV2 result) {
        // An empty result skips filtering entirely, so onFilter is not called and the adapter
        // keeps the empty state left by onLoadData.
        if (!result.isFlightListEmpty()) {
            // The airport names and airlines on the query act as preset filters. They are cleared
            // after one use so that a reload does not apply them again.
            filterPresenter.initFilterData(result, query.getFromAirportName(), query.getToAirportName(), query.getAirlines());
            query.setFromAirportName("");
            query.setToAirportName("");
            query.setAirlines("");
            filterPresenter.filter(result, false);
        }
    }

    @Override
    public void onFilter(ArrayList<Flight> transferPreferFlights, ArrayList<Flight> productFlights,
                         ArrayList<Flight> transferRecommendFlights, ArrayList<Flight> saleOutFlights) {
        // The lists are taken by reference from the filter presenter.
        this.transferPreferFlights = transferPreferFlights;
        this.productFlights = productFlights;
        this.transferRecommendFlights = transferRecommendFlights;
        this.saleOutFlights = saleOutFlights;
        // This only warns; the empty lists are still sorted and passed to the adapter below.
        if (PubFun.isEmpty(this.transferPreferFlights)
                && PubFun.isEmpty(this.productFlights)
                && PubFun.isEmpty(this.transferRecommendFlights)
                && PubFun.isEmpty(saleOutFlights)) {
            showToast("木有筛选结果，换个条件试试吧");
        }

        // The current sort mode of the bottom bar is applied again to every new filter result.
        if (filterBottomView.isSortByTime()) {
            sortByTime();
        } else {
            sortByPrice();
        }
        filterBottomView.showFilterSelected(filterPresenter.getSelectedFilter());
    }

    @Override
    public void hasFilterTime(boolean hasTimeFilter) {
        if (hasTimeFilter) {
            //如果筛选结果中有时间筛选被使用的，则刷新列表
            listAdapter.notifyDataSetChanged();
        } else {
            // Without a time filter, the current four lists are appended to the adapter.
            listAdapter.appendFlights(transferPreferFlights,productFlights,transferRecommendFlights, saleOutFlights);
        }
    }

    /**
     * Sorts all four lists in place with one FlightFareComparator whose direction comes from
     * isPriceSortUp. The adapter is then reset and appended with the same lists.
     */
    private void sortByPrice() {
        FlightFareComparator comparator = new FlightFareComparator();
        comparator.setAscending(filterBottomView.isPriceSortUp());
        Collections.sort(this.transferPreferFlights, comparator);
        Collections.sort(this.productFlights, comparator);
        Collections.sort(this.transferRecommendFlights, comparator);
        Collections.sort(this.saleOutFlights, comparator);
        listAdapter.resetFlights(this.transferPreferFlights, productFlights, transferRecommendFlights, saleOutFlights);
        listAdapter.appendFlights(this.transferPreferFlights, productFlights, transferRecommendFlights, saleOutFlights);
    }

    private void sortByTime() {
        // Uses a FlightPriceComparator with its direction taken from isTimeSortUp; apart from the
        // comparator and the flag, it matches sortByPrice.
        FlightPriceComparator comparator = new FlightPriceComparator();
        comparator.setAscending(filterBottomView.isTimeSortUp());
        Collections.sort(this.transferPreferFlights, comparator);
        Collections.sort(this.productFlights, comparator);
        Collections.sort(this.transferRecommendFlights, comparator);
        Collections.sort(this.saleOutFlights, comparator);
        listAdapter.resetFlights(this.transferPreferFlights, productFlights, transferRecommendFlights, saleOutFlights);
        listAdapter.appendFlights(this.transferPreferFlights, productFlights, transferRecommendFlights, saleOutFlights );
    }

    @Subcriber(tag = "notify_flight_filter_dialog_direct_select")
    private void onDirectSelectChanged(boolean directSelected) {
        // Keeps the bottom bar's direct icon in step with the filter dialog; the event is ignored
        // before the view exists.
        if (filterBottomView != null) {
            filterBottomView.setDirectIcoSelect(directSelected);
        }
    }

    @Override
    public void showLoadDataSuccess(FlightListResponseV2 rs) {
        // The content view is shown first. listResponse is then stored before any recommendation
        // is requested, because showNearbyRoute and showRoundRecommend ignore results while it is
        // null.
        showContentView();
        this.listResponse = rs;
        this.filterBottomView.setVisibility(View.VISIBLE);
        applyListResponse(rs);
        // A nearby notice replaces both the normal and the summary recommendations.
        if (StringUtil.strIsEmpty(this.nearbyNotice)) {
            listPresenter.loadListRecommends(this.query, rs);

            if (this.isSummary) {
                listPresenter.loadSummaryRecommends(this.query, rs);
            }

        } else {
            this.listAdapter.addNearbyNotice(this.nearbyNotice);
        }
        // Price info is loaded only in normal mode; low-price info and query extras are loaded in
        // both modes.
        if (!isSummary) {
            listPresenter.loadPriceInfo(query, rs.getLowPrice());
        }
        listPresenter.loadLowPriceInfo(query, rs.getLowPrice());
        listPresenter.loadQueryExtras(query);
        // Jumps back to the first row for the new result.
        flightRecyclerView.scrollToPosition(0);
        showCouponUpgrade();
        showCompensateHint(rs.isPriceCompensate());
        showGuaranteeHint(rs.isPriceGuarantee());
        // The low price is posted as an int cast from the response value, so any fraction is
        // dropped; for example, 599.5 would post 599.
        EventBus.getDefault().post((int) rs.getLowPrice(), "FLIGHT_QUERY_UPDATE_CURRENT_PRICE");
        logListTrace("Browse");
    }

    @Override
    public void showLoadDataEmpty() {
        this.showEmptyView();
        // The empty and error paths differ only in which state view they show; both lock adapter
        // appending and log the same events.
        this.listAdapter.lockAppending();

        actionZTLogPage("10320660142", "10320660156");
        addUmentEventWatch(this.isSummary ? "djt_notj" : "flt_notj");
    }

    @Override
    public void showLoadDataError() {
        this.showErrorView();
        this.listAdapter.lockAppending();

        actionZTLogPage("10320660142", "10320660156");
        addUmentEventWatch(this.isSummary ? "djt_notj" : "flt_notj");
    }

    @Override
    public void setListPresenter(FlightListContract.IPresenter presenter) {
        this.listPresenter = presenter;
    }

    @Override
    public void showNearbyRoute(NearbyAirportResponse rs) {
        // Ignored until a list has loaded. Otherwise the response is stored for logListTrace, and
        // the presenter loads extra route data priced against the list's low price.
        if (listResponse != null) {
            listAdapter.addNearbyAirports(rs, listResponse.getNearbyAirport());
            listPresenter.loadNearbyRouteExtras(query, rs, listResponse.getLowPrice());
            storage.put("storage_nearby_airport", rs);
        }
    }


    @Override
    public void showRoundRecommend(FlightRoundRecommendResponse rs, int direction) {
        if (listResponse != null) {
            listAdapter.addRoundRecommends(rs, direction);
            storage.put("storage_round_recommend", rs);

            // Direction 0 logs the up event name; any other value logs the down one.
            addUmentEventWatch(direction == 0 ? "flt_list_wangfan_upshow" : "flt_list_wangfan_downshow");
        }
    }

    @Override
    public void showFlightPromotion(FlightPromotionResponse rs) {
        Log.d("showFlightPromotion", "showFlightPromotion: " + (rs == null));
        // A null promotion falls back to nearby recommendations, but only while the activity's
        // nearby count is below 3. Counts 0, 1 and 2 load them; 3 does not.
        if (rs == null) {
            if(FlightSingleTripListActivity.getNearbyCount()<3) {
                listPresenter.loadNearbyRecommendation(query, listResponse);
            }

        } else {
            // If the nearby screen exists, the promotion goes there; otherwise it becomes a list
            // header. When neither adapter exists, it is dropped.
            if (recommendationAdapter != null) {
                recommendationAdapter.setPromotion(rs);
            } else if (listAdapter != null) {
                listAdapter.addPromotionHeader(rs);
            }
        }
    }

    @Override
    public void showPriceTrendView(FlightPriceTrendResponse rs) {
        KeyValueModel model = new KeyValueModel();
        model.setKey("priceTrend");
        // Trend type 0 maps to 1 and any other type maps to 2, stored on query as the priceTrend
        // extension.
        model.setValue(rs.getTrendType() == 0 ? "1" : "2");
        // Passes a one-element list built by Arrays.asList, which has a fixed size.
        query.setExtension(Arrays.asList(model));
        listAdapter.addPriceTrend(rs);
        // Kept so that logListTrace can fill in Price_Predict.
        storage.put("storage_trend", rs);
    }

    @Override
    public void showGrabCheckRecommend(FlightGrabCheckResponse rs) {
        listAdapter.addGrabRecommend(rs);
    }

    @Override
    public void showTrafficSuggestion(FlightSuggestionResponse rs) {
        listAdapter.addTrafficSuggestion(rs);
    }

    @Override
    public void showCreateGrabSuccessDialog(FlightGrabCheckResponse grabCheck) {
        ImageView iv = new ImageView(context);
        iv.setImageResource(R.drawable.icon_flight_monitor_tip);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FlightMonitorSuccessDialog.MonitorDialogBuilder builder = new FlightMonitorSuccessDialog.MonitorDialogBuilder(activity);
        // The title joins the two city names with a hyphen, and an empty description becomes an
        // empty string. The positive button opens the monitor list; the negative one dismisses
        // through the builder captured in the lambda.
        builder.setTitle(query.getDepartCityName() + "-" + query.getArriveCityName())
                .setContent(TextUtils.isEmpty(grabCheck.getRemindMeDesc()) ? "" : grabCheck.getRemindMeDesc())
                .setHeadImage(R.drawable.icon_dialog_success_head)
                .setTopView(iv)
                .setPositiveButton("去看看", v -> openMonitorListView())
                .setNegativeButton("我知道了", v -> builder.dismiss())
                .create()
                .show();
    }

    @Override
    public void showGrabRecommendToastView() {
        grabRecommendToastView.showOnceOnAppRunning();
    }

    @Override
    public void removeGrabCheckRecommend() {
        listAdapter.removeGrabRecommend();
    }

    @Override
    public void openMonitorListView() {
        ActivityIntentBuilder.openMonitorList(activity, false);
    }

    private void showCouponUpgrade() {
        // Normal mode always asks for the upgrade; summary mode asks only when no coupon popup is
        // showing.
        if (!isSummary || !CouponManager.getInstance().isShowing()) {
            CouponUpgradeHelper.getInstance().showUpgrade(activity, isSummary ? "DJT_Coupon_Upgrade" : "FLT_Coupon_Upgrade");
        }
    }

    private void showCompensateHint(boolean show) {
        // The title hint is posted whatever the dialog checks below decide.
        EventBus.getDefault().post(show, "notify_flight_compensate_title_show_hint");

        // The dialog needs show to be true, the page to be visible in summary mode, a live
        // activity and the flight_compensate_had_show preference unset. For example, a hidden
        // summary page with show true posts the hint but skips the dialog and leaves the
        // preference unset for a later try.
        boolean accept = (!isSummary || this.summaryUserVisible)
                && show
                && activity != null
                && !activity.isFinishing()
                && !SharedPreferencesHelper.getBoolean("flight_compensate_had_show", false);
        if (accept) {
            new FlightCompensateDialog.Builder(context).show();
            // The flag is set right after showing, so the dialog is not shown again.
            SharedPreferencesHelper.setBoolean("flight_compensate_had_show", true);
            addUmentEventWatch("flt_jjp_pop");
        }
    }

    private void showGuaranteeHint(boolean show) {
        EventBus.getDefault().post(show, "notify_flight_guarantee_title_show_hint");

        // Uses the same rules as the compensate dialog, with its own preference key.
        boolean accept = (!isSummary || this.summaryUserVisible)
                && show
                && activity != null
                && !activity.isFinishing()
                && !SharedPreferencesHelper.getBoolean("flight_guarantee_had_show", false);
        if (accept) {
            new FlightGuaranteeDialog.Builder(context).show();
            SharedPreferencesHelper.setBoolean("flight_guarantee_had_show", true);
            addUmentEventWatch("flt_mgp_pop");
        }
    }

    @Override
    public void dismissDialog() {
        BaseBusinessUtil.dissmissDialog(activity);
    }

    @Override
    public void showToastMessage(String message) {
        showToast(message);
    }

    @Override
    public void showNearbyRecommendation(FlightNearbyRecommendationResponse rs) {
        // Swaps the visible screen: stateLayout is hidden and the nearby list is shown.
        stateLayout.setVisibility(View.GONE);
        nearbyRecyclerView.setVisibility(View.VISIBLE);
        // The adapter and layout manager are created once and reused for later responses.
        if (recommendationAdapter == null) {
            recommendationAdapter = new FlightNearbyRecommendationAdapter(context, nearbyRecommendListener,isFlightListXUi);
            nearbyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            nearbyRecyclerView.setAdapter(recommendationAdapter);
        }
        // The query info is rebuilt on each call from the current query's cities and date.
        FlightQueryModel tempModel = new FlightQueryModel();
        tempModel.setFromStation(query.getDepartCityName());
        tempModel.setToStation(query.getArriveCityName());
        tempModel.setDepartCityCode(query.getDepartCityCode());
        tempModel.setArriveCityCode(query.getArriveCityCode());
        tempModel.setDepartDate(query.getDepartDate());
        recommendationAdapter.setQueryInfo(filterBottomView.isRadarControlOpen(), tempModel);
        recommendationAdapter.setData(rs);
        // List recommendations are loaded with a null response because no list result applies
        // here.
        listPresenter.loadListRecommends(query,null);
        addUmentEventWatch(isSummary ? "djt_tj" : "flt_tj");
    }

    /**
     * Handles clicks on the nearby recommendation screen; flight items are read from
     * recommendationAdapter, not listAdapter.
     */
    NearbyRecommendListener nearbyRecommendListener = new NearbyRecommendListener() {
        @Override
        public void onProductTitleClick(FlightNearbyRoute product) {
            // The title and tail clicks build the same query and differ only in the fromPage tag.
            FlightQuery newQuery = new FlightQuery();
            newQuery.setDepartCityCode(product.getDepartureCityCode());
            newQuery.setDepartCityName(product.getDepartureCityName());
            newQuery.setArriveCityCode(product.getArrivalCityCode());
            newQuery.setArriveCityName(product.getArrivalCityName());
            newQuery.setDepartDate(product.getDepartureDate());
            newQuery.setFromPage("nearby_recommendation_title");
            FlightNavigator.openFlightList(getActivity(), newQuery, -1);
            addUmentEventWatch(isSummary ? "djt_tj_more" : "flt_tj_more");
            FlightSingleTripListActivity.nearbyProcess();
        }

        @Override
        public void onProductTailClick(FlightNearbyRoute product) {
            FlightQuery newQuery = new FlightQuery();
            newQuery.setDepartCityCode(product.getDepartureCityCode());
            newQuery.setDepartCityName(product.getDepartureCityName());
            newQuery.setArriveCityCode(product.getArrivalCityCode());
            newQuery.setArriveCityName(product.getArrivalCityName());
            newQuery.setDepartDate(product.getDepartureDate());
            newQuery.setFromPage("nearby_recommendation_tail");
            FlightNavigator.openFlightList(getActivity(), newQuery, -1);
            addUmentEventWatch(isSummary ? "djt_tj_more" : "flt_tj_more");
            FlightSingleTripListActivity.nearbyProcess();
        }

        @Override
        public void onTrainClick(FlightNearbyRecommendTrainBus trainBus) {
            // Train and bus searches are routed by Bus with positional arguments; the date and the
            // tag are in a different order in the two calls.
            Bus.callData(context, "trainbushost/showTrainQueryResult", trainBus.getDepartureCityName(), trainBus.getArrivalCityName(), trainBus.getDepartureDate(), "flt_tj_train");
            addUmentEventWatch("flt_tj_train_click");
        }

        @Override
        public void onBusClick(FlightNearbyRecommendTrainBus trainBus) {
            Bus.callData(context, "busbushost/showBusList", trainBus.getDepartureCityName(), trainBus.getArrivalCityName(), "flt_tj_bus", trainBus.getDepartureDate());
            addUmentEventWatch("flt_tj_bus_click");
        }

        @Override
        public void onRoundTripClick(FlightRoundRecommend roundTrip) {
            FlightQuery newQuery = new FlightQuery();
            newQuery.setDepartCityCode(roundTrip.getDepartureCityCode());
            newQuery.setDepartCityName(roundTrip.getDepartureCityName());
            newQuery.setArriveCityCode(roundTrip.getArrivalCityCode());
            newQuery.setArriveCityName(roundTrip.getArrivalCityName());
            newQuery.setDepartDate(roundTrip.getDepartureDate());
            newQuery.setNextDepartDate(roundTrip.getReturnDate());
            newQuery.setRoundTrip(true);
            newQuery.setFromPage("rtnlinjin");
            FlightNavigator.openFlightList(getActivity(), newQuery, -1);
            addUmentEventWatch("flt_notj_rtnlinjin_click");
        }

        @Override
        public void onGrabClick(int position) {
            if (PubFun.isFastDoubleClick()) {
                return;
            }
            // Cast without a check; the item at this position must be a FlightModel.
            FlightModel model = (FlightModel) recommendationAdapter.getItemAt(position);
            FlightQueryModel queryModel = new FlightQueryModel();
            queryModel.setToStation(model.getArriveCityName());
            queryModel.setFromStation(model.getDepartCityName());
            queryModel.setDepartCityCode(model.getDepartCityCode());
            queryModel.setArriveCityCode(model.getArriveCityCode());
            queryModel.setCtripGrabClick(true);
            // The origin tag comes from pendingQuery if a list flight was opened earlier,
            // otherwise from query, with a suffix for the mode.
            queryModel.setFromPage((pendingQuery != null ? pendingQuery : query).getFromPage() + (isSummary ? "_djt_tj_nearby" : "_flt_tj_nearby"));
            openNearbyFlight(model, queryModel, null);
            addUmentEventWatch(isSummary ? "djt_tj_nearby_click" : "flt_tj_nearby_click");
        }

        @Override
        public void onFlightClick(int position, boolean isGrab) {
            // Of the clicks on the nearby screen, only this one also runs validateQuery.
            if (PubFun.isFastDoubleClick() || validateQuery(false)) {
                return;
            }
            FlightModel model = (FlightModel) recommendationAdapter.getItemAt(position);
            FlightQueryModel queryModel = new FlightQueryModel();
            queryModel.setDepartCityCode(model.getDepartCityCode());
            queryModel.setArriveCityCode(model.getArriveCityCode());
            queryModel.setFromStation(model.getDepartCityName());
            queryModel.setToStation(model.getArriveCityName());
            // The prefix is read from the new queryModel, not from query.
            queryModel.setFromPage(queryModel.getFromPage() + (isSummary ? "_djt_tj_nearby" : "_flt_tj_nearby"));
            openNearbyFlight(model, queryModel, null);
            addUmentEventWatch(isSummary ? "djt_tj_nearby_click" : "flt_tj_nearby_click");
        }

        @Override
        public void onTimeLimitGrabClick(int position) {
            if (PubFun.isFastDoubleClick()) {
                return;
            }
            FlightModel model = (FlightModel) recommendationAdapter.getItemAt(position);
            FlightQueryModel queryModel = new FlightQueryModel();
            queryModel.setDepartCityCode(model.getDepartCityCode());
            queryModel.setArriveCityCode(model.getArriveCityCode());
            queryModel.setFromStation(model.getDepartCityName());
            queryModel.setToStation(model.getArriveCityName());
            queryModel.setFromPage(queryModel.getFromPage() + (isSummary ? "_djt_tj_nearby" : "_flt_tj_nearby"));
            // Passes the first grab cabin, so the cabin list must hold at least one entry.
            openNearbyFlight(model, queryModel, model.getGrabCabinList().get(0));
            addUmentEventWatch(isSummary ? "djt_tj_nearby_click" : "flt_tj_nearby_click");
        }
    };

    @Override
    public void showViewPageUsers(String viewNum) {
        FlightEyeTipHelper.show(context, R.drawable.icon_eye, viewNum);
    }

    /**
     * 登录回来继续创建降价
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold: this request code, RESULT_OK and a presenter. Cancelling
        // the login does nothing.
        if (requestCode == loginRequestCode && resultCode == Activity.RESULT_OK && listPresenter != null) {
            listPresenter.createGrab(context);
        }
    }

    /**
     * Builds one trace event with the sort state, price prediction, recommendations, route,
     * passengers and flights. Any exception is caught and printed, so tracing cannot break
     * onCreateView or showLoadDataSuccess.
     */
    private void logListTrace(String triggerType) {
        try {
            if (query == null) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("FlightClass", "N");
            params.put("FlightWay", "S");
            params.put("Class", "Y");
            params.put("IsFailed", "N");
            params.put("TriggerType", triggerType);
            params.put("SegmentNo", 1);
            // Sort_Default follows the bottom bar: time mode gives timeToLater or timeToEarly by
            // its arrow, and price mode gives priceToUp or priceToLow.
            params.put("Sort_Default", filterBottomView.isSortByTime() ?
                    (filterBottomView.isTimeSortUp() ? "timeToLater" : "timeToEarly") :
                    (filterBottomView.isPriceSortUp() ? "priceToUp" : "priceToLow"));
            params.put("Price_Compare", filterBottomView.isRadarControlOpen() ? "1" : "0");
            String predictCode = "";
            // If parsing the yyyy-MM-dd date yields null, the exception on the next use is caught
            // and the whole event is dropped.
            java.util.Calendar goDate = DateUtil.strToCalendar(query.getDepartDate(), "yyyy-MM-dd");
            java.util.Calendar sevenDayBefore = java.util.Calendar.getInstance();
            java.util.Calendar sevenDayAfter = java.util.Calendar.getInstance();
            sevenDayBefore.setTimeInMillis(goDate.getTimeInMillis());
            sevenDayBefore.add(java.util.Calendar.DATE, -1);
            sevenDayAfter.add(java.util.Calendar.DATE, 1);
            FlightPriceTrendResponse trendResponse = (FlightPriceTrendResponse) storage.get("storage_trend");
            if (trendResponse != null) {
                // Trend type 0 gives Up, 1 gives Down and anything else Unkonw; with no stored
                // trend the value stays empty.
                switch (trendResponse.getTrendType()) {
                    case 0:
                        predictCode = "Up";
                        break;
                    case 1:
                        predictCode = "Down";
                        break;
                    default:
                        predictCode = "Unkonw";
                        break;
                }
            }
            params.put("Price_Predict", predictCode);

            // Two fixed slots: index 0 for nearby airports and index 1 for round-trip offers. A
            // missing product leaves its slot null.
            Object[] recommendProducts = new Object[2];

            NearbyAirportResponse nearbyAirportResponse = (NearbyAirportResponse) storage.get("storage_nearby_airport");
            if (nearbyAirportResponse != null && !PubFun.isEmpty(nearbyAirportResponse.getLowestPriceFlightRoutes())) {
                Map<String, Object> product = new HashMap<>();
                product.put("ProductType", "邻近机场");
                // One entry per route, with its cities and lowest price.
                int size = nearbyAirportResponse.getLowestPriceFlightRoutes().size();
                Object[] airLine = new Object[size];
                for (int i = 0; i < size; i++) {
                    FlightNearbyRoute route = nearbyAirportResponse.getLowestPriceFlightRoutes().get(i);
                    Map<String, Object> flyPrice = new HashMap<>();
                    flyPrice.put("FromCity", route.getDepartureCityName());
                    flyPrice.put("ToCity", route.getArrivalCityName());
                    flyPrice.put("Price", route.getLowestPrice());
                    airLine[i] = flyPrice;
                }
                product.put("AirLine", airLine);
                recommendProducts[0] = product;
            }
            FlightRoundRecommendResponse roundRecommendResponse = (FlightRoundRecommendResponse) storage.get("storage_round_recommend");
            // Same shape as the nearby product, filled from the round-trip results with each
            // offer's price.
            if (roundRecommendResponse != null && !PubFun.isEmpty(roundRecommendResponse.getResults())) {
                Map<String, Object> product = new HashMap<>();
                product.put("ProductType", "往返特惠");
                int size = roundRecommendResponse.getResults().size();
                Object[] airLine = new Object[size];
                for (int i = 0; i < size; i++) {
                    FlightRoundRecommend recommend = roundRecommendResponse.getResults().get(i);
                    Map<String, Object> fly = new HashMap<>();
                    fly.put("FromCity", recommend.getDepartureCityName());
                    fly.put("ToCity", recommend.getArrivalCityName());
                    fly.put("Price", recommend.getPrice());
                    airLine[i] = fly;
                }
                product.put("AirLine", airLine);
                recommendProducts[1] = product;
            }
            params.put("RecommendProducts", recommendProducts);

            Map<String, Object> from = new HashMap<>();
            from.put("CityCode", query.getDepartCityCode());
            from.put("CityName", query.getDepartCityName());
            Map<String, Object> to = new HashMap<>();
            to.put("CityCode", query.getArriveCityCode());
            to.put("CityName", query.getArriveCityName());
            Map<String, Object> sequenceMap = new HashMap<>();
            sequenceMap.put("SegmentNo", 1);
            sequenceMap.put("From", from);
            sequenceMap.put("To", to);
            sequenceMap.put("StartTime", query.getDepartDate());
            // The sequence always has a single segment built from the query's cities and departure
            // date.
            params.put("Sequence", new Object[]{sequenceMap});
            Map<String, Object> passengerType = new HashMap<>();
            passengerType.put("with_Children", query.isHasChild() ? 1 : 0);
            passengerType.put("with_Infant", query.isHasBaby() ? 1 : 0);
            params.put("PassengerType", passengerType);
            params.put("OriginalChannel", "");
            params.put("SubMark", "");
            params.put("Pagecode", "");
            params.put("Uid", UserUtil.getUserInfo().getUserId());
            params.put("DeviceToken", ZTSharePrefs.getInstance().getString("key_Ument_device_token"));
            // The flight list is added only after a successful load. Each flight adds its price,
            // times, the flight numbers of its segments and, when present, its vendor price pairs.
            if (listResponse != null && !PubFun.isEmpty(listResponse.getAllFlights())) {
                Object[] flightList = new Object[listResponse.getAllFlights().size()];
                int flightIndex = 0;
                Map<String, Object> flyFlight;
                for (Flight flight : listResponse.getAllFlights()) {
                    flyFlight = new HashMap<>();
                    flyFlight.put("Price", flight.getApr());
                    flyFlight.put("FlightTime", flight.getCostTime());
                    flyFlight.put("StopTime", "");
                    flyFlight.put("StartTime", flight.getDptTime());
                    flyFlight.put("EndTime", flight.getArrTime());
                    flyFlight.put("FlightType", "");
                    Object[] productIds = new Object[flight.getSequences().size()];
                    for (int i = 0; i < flight.getSequences().size(); i++) {
                        productIds[i] = flight.getSequences().get(i).flightNo;
                    }
                    flyFlight.put("ProductID", productIds);
                    flyFlight.put("Tag", "");
                    if (!PubFun.isEmpty(flight.getOta())) {
                        Object[] comparePairs = new Object[flight.getOta().size()];
                        for (int i = 0; i < flight.getOta().size(); i++) {
                            Flight.Ota ota = flight.getOta().get(i);
                            Map<String, Object> pair = new HashMap<>();
                            pair.put("Key", ota.name);
                            pair.put("Value", ota.pr);
                            comparePairs[i] = pair;
                        }
                        flyFlight.put("CompareList", comparePairs);
                    }
                    flightList[flightIndex++] = flyFlight;
                }
                params.put("FlightList", flightList);
            }
            logTrace("O_TRN_ZxFlight_List_Basic", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
