/*
 * Shows the round-trip international flight search results as two side-by-side lists, one for the
 * outbound trip and one for the return trip. reloadData starts a chain of batch requests through
 * the presenter. Each outbound response updates the tokens and the outbound list, then either
 * schedules the next batch on mainHandler or finishes the search. Choosing an outbound group asks
 * the presenter for its return list; the return response fills the second list, selects its first
 * group and updates the total price. selectedDirection decides which list is wide, which binder
 * draws each item and which filter dialog is used. onCreate must create the views and the
 * presenter before any request starts.
 */
package global.zt.flight.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zt.base.ZTBaseActivity;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.LowestPriceInfo;
import com.zt.base.model.flight.FlightUserCouponInfo;
import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.model.GlobalQuerySegment;
import com.zt.base.model.flight.HintCouponInfo;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.decoration.PinedItemDecoration;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.StatusBarUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.widget.StateLayout;
import com.zt.base.widget.datafilter.ZTDataFilterDialog;
import com.zt.base.widget.datafilter.callback.FilterDialogInterface;
import com.zt.base.widget.datafilter.callback.IFilterListener;
import com.zt.base.widget.datafilter.comm.DataMenu;
import com.zt.flight.R;
import com.galmera.flight.helper.FlightDataHelper;
import com.zt.flight.helper.FlightEyeTipHelper;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.model.FlightCountryRoute;
import com.zt.flight.model.FlightListTipInfo;
import com.zt.flight.main.model.FlightMonitor;
import com.zt.flight.main.helper.ActivityIntentBuilder;
import com.zt.flight.model.FlightPriceTrendResponse;
import com.zt.flight.model.FlightRecommendInfo;
import com.zt.flight.model.NearbyAirportResponse;
import com.zt.flight.uc.FlightMonitorSuccessDialog;
import com.zt.flight.uc.SwipeLinearLayout;
import com.zt.flight.uc.coupon.CouponDialogHelper;
import com.zt.flight.uc.coupon.CouponManager;

import ctrip.android.bus.Bus;
import ctrip.android.login.manager.LoginManager;

import global.zt.flight.adapter.binder.roundlist.CountryRouteHeaderBinder;
import global.zt.flight.adapter.binder.roundlist.CountryRouteItemBinder;
import global.zt.flight.adapter.binder.roundlist.GroupHeaderBinder;
import global.zt.flight.adapter.binder.roundlist.GroupItemBinder;
import com.zt.flight.global.adapter.binder.roundlist.ItemHeaderView;
import global.zt.flight.common.GlobalFlightConfig;
import global.zt.flight.sort.PriceComparator;
import global.zt.flight.model.GlobalFlightGroup;
import global.zt.flight.model.GlobalFlightListResponse;
import global.zt.flight.model.GlobalFlightMonitorListBean;
import global.zt.flight.model.PartitionSearchRate;
import global.zt.flight.mvp.contract.RoundListContract.GlobalFlightPresenter;
import global.zt.flight.mvp.contract.RoundListContract.RoundListCallback;
import global.zt.flight.mvp.contract.RoundListContract.RoundListCallbackAdapter;
import global.zt.flight.mvp.presenter.GlobalFlightPresenterImpl;
import global.zt.flight.uc.AppBarHelper;
import global.zt.flight.uc.RoundFilterListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 国际机票往返列表
 */

@Route(path = "/intlFlight/flightRoundList")
public class GlobalFlightRoundListActivity extends ZTBaseActivity implements RoundFilterListener.FilterCallback.FilterResultListener {
    /**
     * Log tag used for the batch progress messages written in handleResponse and
     * onAllBatchesComplete.
     */
    public static final String TAG = "GlobalFlightRound";
    /**
     * Request code passed to the login screen from onMonitorClick; onActivityResult compares
     * against it and retries addPriceMonitor after a successful login.
     */
    private int loginRequestCode = 65535;

    /**
     * Created in initData with the callback below; every network request and most navigation go
     * through it, and it is unsubscribed in onDestroy.
     */
    private GlobalFlightPresenter presenter;
    /**
     * Read from scriptData JSON or the intent extras; segment 0 is read as the outbound leg and
     * segment 1 as the return leg. Requests receive deep clones, so setting couponDialogType on
     * them leaves this instance untouched, while setDates writes its new dates here directly.
     */
    private GlobalFlightQuery query;  // 搜索查询
    /**
     * Replaced only when an outbound response carries a coupon whose isUseableCoupon is true, so
     * an earlier usable coupon survives later batches; it feeds the total price and the booking
     * call.
     */
    private FlightUserCouponInfo userCouponInfo;  // 用户优惠券信息
    /**
     * Overwritten by every outbound response, including with null, and exposed to the presenter
     * through the callback getter.
     */
    private HintCouponInfo hintCouponInfo;

    /**
     * Set to true by resetSearchState and cleared after the first outbound response, so the price
     * trend request and the visitor tip happen once per search.
     */
    private boolean firstLoad;  // 首次加载标志
    /**
     * While false, each outbound load auto-selects the first flight group; a tap sets it, and each
     * new search clears it again.
     */
    private boolean goGroupUserSelected;  // 用户手动勾选了去程标志
    /**
     * Starts as true when the query's cache usage equals 2. It is cleared once all batches finish
     * and set again when a return request fails (showErrorView type 1). The current value is sent
     * with every batch request.
     */
    private boolean useCache;  // 是否使用缓存

    /**
     * Read only from intent extras; when true, finish stores the return date in shared
     * preferences.
     */
    private boolean needReturnDate;
    /**
     * Taken from the first group of the filtered outbound list in applyFilter, so it depends on
     * the sort mode; it is sent with the trend, nearby-airport and monitor requests.
     */
    private double showSalePrice;

    private String searchViToken; // 搜索token(由一批次查询返回，查询分批次数据时需要上送)
    /**
     * Both tokens are reset to empty strings by resetSearchState and overwritten by each outbound
     * response; they travel with return-list requests and the booking call.
     */
    private String searchCriteriaToken;  // 搜索条件token
    /**
     * Null before the first outbound response of a search; its mtimeline value decides whether
     * another batch is scheduled.
     */
    private PartitionSearchRate partitionSearchRate; // 分页查响应头信息(用作分批查询请求参数)
    /**
     * The country card currently inserted into goItems; it is removed by equality before a new one
     * replaces it, and applyFilter re-inserts it after every rebuild.
     */
    private FlightCountryRoute lowestPriceCountry;

    /**
     * Set at the start of each search; checkRemainOutOfTime compares the time elapsed since then
     * against the configured list expiry time.
     */
    private long searchStartTime;

    /**
     * Measured once in initData and used by updateDirectionLayout to split the width between the
     * two lists.
     */
    public int SCREEN_WIDTH; // 屏幕宽度, px

    private GlobalFlightListResponse goResponse;  // 去程响应数据
    private GlobalFlightGroup selectedGoGroup;  // 选中的去程航班信息
    /**
     * Index into goItems, which can also hold the country card; -1 means no selection. It is
     * recomputed with indexOf after each filter pass and is read by the sticky-header decoration.
     */
    private int goSelectedPosition = -1;  // 已选的去程航班
    private ZTDataFilterDialog goFilterDialog;  // 去程筛选对话框
    /**
     * Set by the outbound header tabs: tab 0 sets the first flag, tab 1 sets the second, and a
     * click always clears the other one. Both start false, which selects the default ordering in
     * getFilteredGroups.
     */
    private boolean goSortFirst;
    private boolean goSortSecond;

    private GlobalFlightListResponse backResponse;  // 返程响应数据
    private GlobalFlightGroup selectedBackGroup;  // 选中的返程航班信息
    /**
     * Index into backItems; -1 means no return group is selected.
     */
    private int backSelectedPosition = -1;
    private ZTDataFilterDialog backFilterDialog;  // 返程筛选对话框
    private boolean backSortFirst;
    private boolean backSortSecond;

    /**
     * Gates the return-side progress and skeleton (type 1), the no-result toasts and the price
     * reset in showProgress.
     */
    private boolean batchLoaded;  // 全部批次加载完成标志
    /**
     * Chooses which of the two ordering schemes getFilteredGroups uses and which tab event key is
     * sent.
     */
    private boolean newTagEnabled;  // 列表标签A/B测
    /**
     * Replaced with an empty instance when an outbound response has none, so getCountryPos can be
     * called without a null check.
     */
    private FlightRecommendInfo layoutInfo;  // 列表布局信息(国家卡片位置)
    /**
     * Drives the list widths, the binder choice made by the adapter linkers, the header extra
     * views and which filter dialog opens.
     */
    private int selectedDirection = 0;  // 当前选中的去还程(0：去程，1：返程)
    /**
     * Refreshed on every resume from CouponManager: 1 once a coupon has been received, otherwise
     * 0. It is copied into each cloned query for batch and booking requests.
     */
    private int couponDialogType;  // 优惠券弹窗类型

    /**
     * A left swipe shows the return list and a right swipe shows the outbound list (see
     * bindListeners).
     */
    private SwipeLinearLayout swipeLayout;

    // 去程相关控件
    private LinearLayout goTripLayout;
    private ItemHeaderView goHeaderView;
    private StateLayout goStateLayout;
    private StateLayout goSkeletonStateLayout;
    private RecyclerView goRecyclerView;
    private LinearLayoutManager goLayoutManager;
    private MultiTypeAdapter goAdapter;
    private Items goItems;
    /**
     * Runs the delayed batch requests on the main thread. All of its callbacks are dropped when
     * the batches complete and in onDestroy, so no further batch starts after either.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 返程相关控件
    private LinearLayout backTripLayout;
    private ItemHeaderView backHeaderView;
    private StateLayout backStateLayout;
    private RecyclerView backRecyclerView;
    private LinearLayoutManager backLayoutManager;
    private MultiTypeAdapter backAdapter;
    private Items backItems;

    // 底部行程价格展示区域相关
    private TextView tripPriceText;
    private TextView priceHintText;
    private TextView nextButton;
    private TextView redPackageText;
    private ImageView redPackageIcon;

    private AppBarHelper appBarHelper;
    /**
     * The first existing monitor order, or one built from a newly added order number. While it is
     * non-null, the monitor button opens that order instead of adding a new one.
     */
    private GlobalFlightMonitorListBean.Order monitorOrder;

    // 列表页回调
    private RoundListCallback callback = new RoundListCallbackAdapter() {
        // 选中去程/返程航班
        @Override
        public void onGroupSelected(int position, GlobalFlightGroup group, int direction) {
            // All selections are ignored when the search has expired, because checkRemainOutOfTime
            // has already shown a dialog or started a reload.
            boolean sameGroup = false;
            if (!checkRemainOutOfTime(false)) {
                if (direction == 0) {
                    goGroupUserSelected = true;
                    // UIDs are compared instead of object identity because filtering and new
                    // batches can hand over a different object for the same flight group; a repeat
                    // tap on the same group skips the return request below.
                    if (selectedGoGroup != null && group.UID().equals(selectedGoGroup.UID())) {
                        sameGroup = true;
                    }
                    int lastPosition = goSelectedPosition;
                    selectedGoGroup = group;
                    goSelectedPosition = position;
                    // Both the old and the new index are refreshed so that the previous highlight
                    // is cleared and the new one is drawn.
                    goAdapter.notifyItemChanged(lastPosition);
                    goAdapter.notifyItemChanged(goSelectedPosition);
                    // A return request is only made while the outbound side is the wide one.
                    if (selectedDirection != 1) {
                        final boolean reselected = sameGroup;
                        // 延迟请求所选去程对应的返程
                        goRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing() && !reselected) {
                                    requestPrices(selectedGoGroup, true);
                                }
                            }
                        }, 500L);
                    }
                } else {
                    // A return selection redraws the whole return list and recalculates the total
                    // from the chosen return group.
                    selectedBackGroup = group;
                    backSelectedPosition = position;
                    backAdapter.notifyDataSetChanged();
                    updateTotalPrice(selectedBackGroup);
                }
            }
        }

        // 点击收起状态的列表，切换去/返程
        @Override
        public void onCollapsedItemClick(int position, GlobalFlightGroup group, int direction) {
            // Flips the direction (0 becomes 1, 1 becomes 0) before relayout; only a collapsed
            // return item also becomes the selected return group.
            selectedDirection = 1 - selectedDirection;
            updateDirectionLayout();
            if (direction == 1) {
                selectedBackGroup = group;
                backSelectedPosition = position;
                backAdapter.notifyDataSetChanged();
                updateTotalPrice(selectedBackGroup);
            }
        }

        // 开始进度条动画
        @Override
        public void showProgress(int type) {
            // Type 0 resets both headers and animates the outbound bar to 60% of its maximum over
            // 6000 ms (a maximum of 100 reaches 60). Type 1 animates the return bar only after all
            // batches are loaded, and type 2 animates both bars.
            switch (type) {
                case 0: {
                    goHeaderView.reset();
                    backHeaderView.reset();
                    goHeaderView.setProgressWithTime(0.6f * goHeaderView.getMaxProgress(), 6 * 1000).start();
                    break;
                }
                case 1: {
                    if (batchLoaded) {
                        backHeaderView.reset();
                        backHeaderView.setProgressWithTime(0.6f * goHeaderView.getMaxProgress(), 6 * 1000).start();
                    }
                    break;
                }
                case 2: {
                    goHeaderView.reset();
                    backHeaderView.reset();
                    goHeaderView.setProgressWithTime(0.6f * goHeaderView.getMaxProgress(), 6 * 1000).start();
                    backHeaderView.setProgressWithTime(0.6f * goHeaderView.getMaxProgress(), 6 * 1000).start();
                }
                default: {
                    break;
                }
            }
            // Once the batches are loaded, starting any progress also clears the bottom price and
            // disables the next button.
            if (batchLoaded) {
                updateTotalPrice(null);
            }
        }

        // 进度条走到底
        @Override
        public void finishProgress(int type) {
            // Animates the matching header bar to its end over 500 ms; other types do nothing.
            switch (type) {
                case 0: {
                    goHeaderView.setProgressToEnd(500).start();
                    break;
                }
                case 1: {
                    backHeaderView.setProgressToEnd(500).start();
                    break;
                }
                default: {
                    break;
                }
            }
        }

        @Override
        public void onBackClick() {
            finish();
        }

        /**
         *  筛选(去程/返程)
         */
        @Override
        public void onFilterClick() {
            addUmentEventWatch("intl_wflist_Fsort");

            // 显示当前方向的筛选对话框
            if (selectedDirection == 0) {
                if (goFilterDialog != null) {
                    goFilterDialog.show();
                    goFilterDialog.setTitle("\u7b5b\u9009\u53bb\u7a0b\u822a\u73ed");
                }
            } else {
                if (backFilterDialog != null) {
                    backFilterDialog.show();
                    backFilterDialog.setTitle("\u7b5b\u9009\u8fd4\u7a0b\u822a\u73ed");
                }
            }
        }

        // 去程日历点击
        @Override
        public void onGoDateClick(String goDate, String backDate) {
            addUmentEventWatch("intl_wflist_dates_click");
            // The view id is masked to its low 16 bits because activity request codes must fit in
            // 16 bits; onActivityResult compares against the same masked value. The return-date
            // call differs only in its 0/1 argument and its request code.
            FlightNavigator.openDatePicker(GlobalFlightRoundListActivity.this, goDate, backDate,
                    presenter.buildCalendarParam(query), true, 0, -1, R.id.tv_date_go & 0xffff);
        }

        // 返程日历点击
        @Override
        public void onBackDateClick(String goDate, String backDate) {
            addUmentEventWatch("intl_wflist_dates_click");
            FlightNavigator.openDatePicker(GlobalFlightRoundListActivity.this, goDate, backDate,
                    presenter.buildCalendarParam(query), true, 1, -1, R.id.tv_date_back & 0xffff);
        }

        // 价格趋势(去程/返程)
        @Override
        public void onPriceTrendClick(FlightPriceTrendResponse trendResponse) {
            // A config flag that defaults to true chooses the price trend page over the price
            // trend dialog.
            if (ZTConfig.getBoolean("flight_config", "global_flight_use_new_price_trend", true)) {
                presenter.showPriceTrendPage(GlobalFlightRoundListActivity.this, trendResponse);
            } else {
                presenter.showPriceTrendDialog((Context) GlobalFlightRoundListActivity.this, trendResponse);
            }
        }

        /**
         * 低价监控按钮点击
         */
        @Override
        public void onMonitorClick() {
            addUmentEventWatch("intl_list_wfjkclick");

            // An existing monitor opens its detail page. Without a logged-in user, login is
            // started for a result and the add is retried in onActivityResult. Otherwise a
            // cancellable loading dialog is shown and onMonitorAdded later reports the result.
            if (monitorOrder != null) {
                presenter.openMonitorDetail(GlobalFlightRoundListActivity.this, monitorOrder.orderNumber);
            } else {
                if (LoginManager.safeGetUserModel() == null) {
                    BaseActivityHelper.switchToLoginTyActivity(GlobalFlightRoundListActivity.this, null, loginRequestCode);
                } else {
                    BaseBusinessUtil.showLoadingDialog(GlobalFlightRoundListActivity.this, "\u6b63\u5728\u6dfb\u52a0\u4f4e\u4ef7\u76d1\u63a7...",
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    presenter.addPriceMonitor(query, showSalePrice);
                }
            }
        }

        /**
         *  低价监控列表返回
         */
        @Override
        public void onMonitorListLoaded(GlobalFlightMonitorListBean monitorListBean, FlightRecommendInfo layoutInfo) {
            // A null list or an empty order list resets the button label and forgets the monitor;
            // otherwise the first order is kept and the monitor button is enabled.
            if (monitorListBean == null) {
                monitorOrder = null;
                AppViewUtil.setText(GlobalFlightRoundListActivity.this, R.id.btn_flight_title_monitor_right, "\u4f4e\u4ef7\u76d1\u63a7");
            } else {
                List<GlobalFlightMonitorListBean.Order> orderList = monitorListBean.orders;
                if (orderList == null || orderList.isEmpty()) {
                    monitorOrder = null;
                    AppViewUtil.setText(GlobalFlightRoundListActivity.this, R.id.btn_flight_title_monitor_right, "\u4f4e\u4ef7\u76d1\u63a7");
                } else {
                    AppViewUtil.setText(GlobalFlightRoundListActivity.this, R.id.btn_flight_title_monitor_right, "\u6211\u7684\u76d1\u63a7");
                    monitorOrder = orderList.get(0);  // 取第一个监控信息
                    appBarHelper.setMonitorEnabled(true);
                }
            }
        }

        /**
         * 低价监控添加结果
         */
        @Override
        public void onMonitorAdded(final String orderNumber, String monitorArrivalLevel) {
            // An empty order number only dismisses the loading dialog. Otherwise an order holding
            // just the number is kept, the label changes, and a success dialog is shown, titled
            // with the departure and arrival city names of segment 0.
            if (!TextUtils.isEmpty(orderNumber)) {
                BaseBusinessUtil.dissmissDialog(GlobalFlightRoundListActivity.this);
                monitorOrder = new GlobalFlightMonitorListBean.Order();
                monitorOrder.orderNumber = orderNumber;
                AppViewUtil.setText(GlobalFlightRoundListActivity.this, R.id.btn_flight_title_monitor_right, "\u6211\u7684\u76d1\u63a7");

                final FlightMonitorSuccessDialog.MonitorDialogBuilder monitorDialogBuilder = new FlightMonitorSuccessDialog.MonitorDialogBuilder(GlobalFlightRoundListActivity.this);
                ImageView topView = new ImageView(context);
                topView.setImageResource(R.drawable.icon_flight_monitor_tip);
                topView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                monitorDialogBuilder.setTitle(query.getSegmentList().get(0).getDepartCity().getCityName() + " - " + query.getSegmentList().get(0).getArriveCity().getCityName())
                        .setContent(monitorArrivalLevel)
                        .setHeadImage(R.drawable.icon_dialog_success_head)
                        .setTopView(topView)
                        .setPositiveButton("\u53bb\u770b\u770b", view -> {
                            presenter.openMonitorDetail(GlobalFlightRoundListActivity.this, orderNumber);
                            monitorDialogBuilder.dismiss();
                        })
                        .setNegativeButton("\u6211\u77e5\u9053\u4e86", view -> {
                            monitorDialogBuilder.dismiss();
                        })
                        .create()
                        .show();
            } else {
                BaseBusinessUtil.dissmissDialog(GlobalFlightRoundListActivity.this);
            }
        }

        /**
         * 展示信息
         *
         * @param message 待展示信息
         */
        @Override
        public void showMessage(String message) {
            ToastView.showToast(message);
        }

        /**
         * 跳转添加低价监控
         */
        @Override
        public void onAddMonitorClick(int type) {
            // Builds the monitor from segment 0 only. A city whose country ID is not 1 is marked
            // global, and the monitor counts as a round trip when the query has more than one
            // segment.
            FlightMonitor flightMonitor = new FlightMonitor();
            flightMonitor.setOrderType(0);
            GlobalQuerySegment segment = query.getSegmentList().get(0);
            flightMonitor.setDepartureCityCode(segment.getDepartCity().getCityCode());
            flightMonitor.setDepartureCityName(segment.getDepartCity().getCityName());
            flightMonitor.setDepIsGlobal(segment.getDepartCity().getCountryID() != 1);
            flightMonitor.setArrivalCityCode(segment.getArriveCity().getCityCode());
            flightMonitor.setArrivalCityName(segment.getArriveCity().getCityName());
            flightMonitor.setArrIsGlobal(segment.getArriveCity().getCountryID() != 1);
            flightMonitor.setDepartureDateRange(segment.getDepartDate());
            flightMonitor.setGlobalCity(true);
            flightMonitor.setRoundMonitor(query.getSegmentList().size() > 1);

            ActivityIntentBuilder.openMonitorDetail(GlobalFlightRoundListActivity.this, flightMonitor);
            UmengEventUtil.addUmentEventWatch("intl_list_jkclick", "1");
        }

        // 价格趋势加载完成
        @Override
        public void onPriceTrendLoaded(FlightPriceTrendResponse trendResponse) {
            // A null trend is ignored. Trend type 0 and any other type append different fromPage
            // tags to the query and send different events.
            if (trendResponse != null) {
                appBarHelper.setPriceTrend(trendResponse);
                if (trendResponse.getTrendType() == 0) {
                    query.addFromPage("pricegrow");
                    addUmentEventWatch("intl_list_pricegrow");
                } else {
                    query.addFromPage("unpricegrow");
                    addUmentEventWatch("intl_list_nopricegrow");
                }
            }
        }

        /**
         * 最低价数据回调(未使用)
         */
        @Override
        public void onLowestPriceListLoaded(List<LowestPriceInfo> lowestPriceInfoList) {
        }

        /**
         * 去程查询完毕
         */
        @Override
        public void onGoListLoaded(GlobalFlightListResponse goResponse) {
            // handleResponse runs first, so the lists, tokens and re-resolved selection are
            // current before the return request for an already selected group is repeated with
            // switchFlightInfo false.
            GlobalFlightRoundListActivity.this.handleResponse(goResponse, true);
            if (selectedGoGroup != null) {
                requestPrices(selectedGoGroup, false);
            }
            showCouponDialog(goResponse.getUserCouponInfo());

            // 若用户未勾选去程则默认勾选第一个去程
            if (!goGroupUserSelected) {
                // The loop skips the country card and takes the first flight group it finds,
                // stores position 0 and requests that group's return list with switchFlightInfo
                // true.
                for (Object obj : goItems) {
                    if (obj instanceof GlobalFlightGroup) {
                        GlobalFlightGroup group = (GlobalFlightGroup) obj;
                        selectedGoGroup = group;
                        goSelectedPosition = 0;
                        requestPrices(group, true);
                        break;
                    }
                }
            }
        }

        /**
         * 返程查询完毕
         */
        @Override
        public void onBackListLoaded(GlobalFlightListResponse backResponse) {
            // The scroll is posted so it runs after the adapter change from handleResponse has
            // been laid out.
            GlobalFlightRoundListActivity.this.handleResponse(backResponse, false);
            // 滚动返程列表到顶部
            backRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    backRecyclerView.smoothScrollToPosition(0);
                }
            });
        }

        /**
         * 展示国家低价数据
         */
        @Override
        public void onNearbyAirportLoaded(NearbyAirportResponse output, FlightRecommendInfo layoutInfo) {
            // The previous card is removed before a new one is placed. The position is clamped to
            // the list size: a country position of 5 with 3 items inserts at index 3, the end.
            if (goItems.remove(lowestPriceCountry)) {
                goAdapter.notifyDataSetChanged();
            }
            lowestPriceCountry = output.getLowestPriceCountry();
            if (lowestPriceCountry != null) {
                addUmentEventWatch("intl_country_view_round");
                // 确保国家卡片位置不超出列表长度
                int hopeCountryPos = Math.min(GlobalFlightRoundListActivity.this.layoutInfo.getCountryPos(), goItems.size());
                goItems.add(hopeCountryPos, lowestPriceCountry);
                goAdapter.notifyItemInserted(hopeCountryPos);
            }
        }

        /**
         * 国家低价线路点击
         */
        @Override
        public void onCountryRouteClick(FlightCountryRoute route) {
            // A fast double tap is dropped, and the route is tagged with its source before the
            // presenter opens it.
            if (!PubFun.isFastDoubleClick()) {
                route.setFromPage("intlroundcountry");
                presenter.openCountryRoute(GlobalFlightRoundListActivity.this, route);
                addUmentEventWatch("intl_country_click_round");
            }
        }

        /**
         * 全部批次请求完成
         */
        @Override
        public void onAllBatchesComplete() {
            // Turning off the cache here makes later batch requests skip the cache.
            useCache = false;  // 全部批次已请求完毕,后续不使用缓存
            Log.d(TAG, "\u5168\u90e8\u6279\u6b21\u8bf7\u6c42\u5b8c\u6210\uff1aonPoolFlightListComplete: ");
            finishProgress(0);
            // Drops any pending loadNextBatchTask so that no further batch runs after completion.
            mainHandler.removeCallbacksAndMessages(null);

            // The tabs, filter and monitor stay disabled during loading and are enabled only here;
            // batchLoaded then enables the return-side skeleton, progress and toasts.
            goHeaderView.setTabShow(true);
            backHeaderView.setTabShow(true);
            goHeaderView.showExtraView(selectedDirection == 0);
            backHeaderView.showExtraView(selectedDirection == 1);
            appBarHelper.setFilterEnabled(true);
            appBarHelper.setMonitorEnabled(true);
            batchLoaded = true;

            // The three follow-up requests use the showSalePrice and layoutInfo from the last
            // filtered outbound batch.
            presenter.requestPriceTrend(query, showSalePrice);
            presenter.requestNearbyAirport(query, showSalePrice, layoutInfo);
            presenter.requestMonitorList(query, layoutInfo);
        }

        /**
         * 请求失败
         */
        @Override
        public void showErrorView(int type) {
            // A return failure also turns the cache back on for the next batch request; types
            // other than 0 and 1 are ignored.
            switch (type) {
                case 0: {
                    goStateLayout.showErrorView();
                    break;
                }
                case 1: {
                    backStateLayout.showErrorView();
                    useCache = true;
                    break;
                }
                default: {
                    break;
                }
            }
        }

        /**
         * 请求结果为空
         */
        @Override
        public void showEmptyView(int type) {
            switch (type) {
                case 0: {
                    goStateLayout.showEmptyView();
                    break;
                }
                case 1: {
                    backStateLayout.showEmptyView();
                    break;
                }
                default: {
                    break;
                }
            }
        }

        /**
         * 显示骨架屏
         */
        @Override
        public void showSkeletonView(int type) {
            // The outbound skeleton uses a separate StateLayout from the one used for outbound
            // error and empty views, while the return list uses one layout for all of its states.
            switch (type) {
                case 0: {
                    goSkeletonStateLayout.showSkeletonView();
                    break;
                }
                case 1: {
                    // The return skeleton appears only after all batches are loaded, since before
                    // then no return list request is running.
                    if (batchLoaded) {
                        backStateLayout.showSkeletonView();
                    }
                    break;
                }
                case 2: {
                    goSkeletonStateLayout.showSkeletonView();
                    backStateLayout.showSkeletonView();
                }
                default: {
                    break;
                }
            }
        }

        /**
         * 隐藏骨架屏
         *
         * @param type 0:隐藏去程骨架屏 1:隐藏返程骨架屏 2:隐藏去程&&返程骨架屏
         */
        @Override
        public void showContentView(int type) {
            switch (type) {
                case 0: {
                    goSkeletonStateLayout.showContentView();
                    break;
                }
                case 1: {
                    backStateLayout.showContentView();
                    break;
                }
                case 2: {
                    goSkeletonStateLayout.showContentView();
                    backStateLayout.showContentView();
                    break;
                }
                default: {
                    break;
                }
            }
        }

        // These getters let the presenter and binders read the activity's current coupon and
        // selection state.
        @Override
        public FlightUserCouponInfo getUserCouponInfo() {
            return userCouponInfo;
        }

        @Override
        public HintCouponInfo getHintCouponInfo() {
            return hintCouponInfo;
        }

        @Override
        public GlobalFlightGroup getSelectedGoGroup() {
            return selectedGoGroup;
        }

        @Override
        public GlobalFlightGroup getSelectedBackGroup() {
            return selectedBackGroup;
        }

        /**
         * 更新底部往返总价，group为空时清空价格并禁用下一步
         */
        @Override
        public void updateTotalPrice(GlobalFlightGroup group) {
            // The price comes from the presenter, which also receives the coupon info. A null
            // group shows "--", disables the next button and hides the red package views; a
            // non-null group leaves those views as they are.
            if (group != null) {
                double selectedTotalPrice = presenter.calculateTotalPrice(group, userCouponInfo);
                tripPriceText.setText(PubFun.genPrefixPriceString("\u00a5", selectedTotalPrice, false));
                nextButton.setEnabled(true);
            } else {
                tripPriceText.setText("--");
                nextButton.setEnabled(false);
                redPackageText.setVisibility(View.GONE);
                redPackageIcon.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_round_list);
        initViews();
        initData();
        initGoList();
        initBackList();
        bindListeners();
        reloadData();
    }

    @Override
    public void onResume() {
        // An expired search found on resume reloads at once rather than asking first; the coupon
        // dialog type is then refreshed for the next requests.
        super.onResume();
        checkRemainOutOfTime(true);
        if (CouponManager.getInstance().hasReceived()) {
            couponDialogType = 1;
        } else {
            couponDialogType = 0;
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // White status bar with light mode set, so the status bar icons stay visible on the white
        // background.
        setStatusBarColor(AppViewUtil.getColorById(context, R.color.white), 0);
        StatusBarUtil.setLightMode(this);

        swipeLayout = findViewById(R.id.swipeLinearLayout);

        goStateLayout = findViewById(R.id.stateLayoutContent);
        goSkeletonStateLayout = findViewById(R.id.stateLayoutGo);
        backStateLayout = findViewById(R.id.stateLayoutBack);

        goRecyclerView = findViewById(R.id.fromRecyclerView);
        backRecyclerView = findViewById(R.id.backRecyclerView);

        goTripLayout = findViewById(R.id.ll_go_trip);
        backTripLayout = findViewById(R.id.ll_back_trip);

        goHeaderView = findViewById(R.id.header_view_go);
        backHeaderView = findViewById(R.id.header_view_back);
        goHeaderView.setProgressStyle(1);
        backHeaderView.setProgressStyle(2);

        tripPriceText = findViewById(R.id.tv_trip_price);
        priceHintText = findViewById(R.id.tv_price_hint);
        nextButton = findViewById(R.id.tv_next);

        redPackageText = findViewById(R.id.tv_red_package);
        redPackageIcon = findViewById(R.id.iv_red_package);
        // The app bar helper wraps the app bar layout; the filter indicator starts unselected.
        appBarHelper = new AppBarHelper(findViewById(R.id.appBarLayout));
        appBarHelper.setFilterSelected(false);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // scriptData, when present, takes precedence over the intent extras. The code below
        // expects a non-null query with at least two segments.
        if (StringUtil.strIsNotEmpty(scriptData)) {
            query = JsonTools.getBean(scriptData.toString(), GlobalFlightQuery.class);
            if (query != null)
                useCache = query.getCacheUsage() == 2;
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                query = (GlobalFlightQuery) bundle.getSerializable("globalQuery");
                if (query != null)
                    useCache = query.getCacheUsage() == 2;
                needReturnDate = bundle.getBoolean("needReturnDate");
            }
        }

        // 列表标签AB测
        newTagEnabled = ZTABHelper.isFlightGlobalListTagNew();

        // The presenter reports every result back through callback, so callback must be set before
        // this line.
        presenter = new GlobalFlightPresenterImpl(callback);
        SCREEN_WIDTH = AppUtil.getWindowWidth(this);  // 宽度: px

        goHeaderView.setTitle("\u53bb\u7a0b");
        backHeaderView.setTitle("\u8fd4\u7a0b");
        goHeaderView.showExtraView(selectedDirection == 0);
        backHeaderView.showExtraView(selectedDirection == 1);

        // The hint text changes when there is more than one passenger.
        priceHintText.setText(query.getPassengerCount() > 1 ? "\u4eba\u5747\u5f80\u8fd4\u542b\u7a0e\u603b\u4ef7" : "\u5f80\u8fd4\u542b\u7a0e\u603b\u4ef7");

        GlobalQuerySegment goSegment = query.getSegmentList().get(0);
        GlobalQuerySegment backSegment = query.getSegmentList().get(1);
        appBarHelper.setCityNames(goSegment.getDepartCity().getCityName(), goSegment.getArriveCity().getCityName());
        // Passing false only updates the displayed dates, since reloadData is called separately by
        // onCreate.
        setDates(goSegment.getDepartDate(), backSegment.getDepartDate(), false);
    }

    /**
     * 初始化去程机票列表
     */
    private void initGoList() {
        // 创建主列表
        goLayoutManager = new LinearLayoutManager(this);
        goRecyclerView.setLayoutManager(goLayoutManager);
        // 绑定悬浮吸顶装饰类
        goRecyclerView.addItemDecoration(new PinedItemDecoration(new PinedItemDecoration.PinFunInterface() {
            @Override
            public int getHeaderLayoutId() {
                return R.layout.item_round_list_sticker_header;
            }

            @Override
            public void bindHeaderData(View headerView) {
                if (selectedGoGroup != null) {
                    TextView textView = headerView.findViewById(R.id.tv_sticker_header);
                    textView.setText(selectedDirection == 0 ?
                            selectedGoGroup.getGoAndBackFullInfo("\u5df2\u9009\u53bb\u7a0b: ") : selectedGoGroup.getGoAndBackInfo());
                }
            }

            @Override
            public int getSelectedItemPosition() {
                // Tells the decoration which item is selected; -1 means none.
                return goSelectedPosition;
            }
        }));
        goAdapter = new MultiTypeAdapter();
        goItems = new Items();

        // The linker returns selectedDirection as the binder index, so the outbound list uses the
        // first binder of each pair while it is wide (direction 0) and the second while it is
        // narrow.
        goAdapter.register(GlobalFlightGroup.class)
                .to(new GroupHeaderBinder(callback, 0),
                        new GroupItemBinder(callback, 0))
                .withLinker((position, group) -> selectedDirection);

        goAdapter.register(FlightCountryRoute.class)
                .to(new CountryRouteHeaderBinder(callback, 0),
                        new CountryRouteItemBinder(callback, 0))
                .withLinker((position, route) -> selectedDirection);

        goAdapter.setItems(goItems);
        goRecyclerView.setAdapter(goAdapter);
    }

    /**
     * 初始化返程机票列表
     */
    private void initBackList() {
        // 创建主列表
        backLayoutManager = new LinearLayoutManager(this);
        backRecyclerView.setLayoutManager(backLayoutManager);
        // 绑定悬浮吸顶装饰类
        backRecyclerView.addItemDecoration(new PinedItemDecoration(new PinedItemDecoration.PinFunInterface() {
            @Override
            public int getHeaderLayoutId() {
                return R.layout.item_round_list_sticker_header;
            }

            @Override
            public void bindHeaderData(View headerView) {
                if (selectedBackGroup != null) {
                    TextView textView = headerView.findViewById(R.id.tv_sticker_header);
                    textView.setText(selectedDirection == 1 ?
                            selectedBackGroup.getGoAndBackFullInfo("\u5df2\u9009\u8fd4\u7a0b: ") : selectedBackGroup.getGoAndBackInfo());
                }
            }

            @Override
            public int getSelectedItemPosition() {
                return backSelectedPosition;
            }
        }));
        backAdapter = new MultiTypeAdapter();
        backItems = new Items();

        // The return list's linker returns 1 - selectedDirection, so it uses the first binder when
        // the return side is wide (direction 1); country routes here use the same non-inverted
        // linker and direction-0 binders as the outbound list.
        backAdapter.register(GlobalFlightGroup.class)
                .to(new GroupHeaderBinder(callback, 1),
                        new GroupItemBinder(callback, 1))
                .withLinker((position, group) -> 1 - selectedDirection);

        backAdapter.register(FlightCountryRoute.class)
                .to(new CountryRouteHeaderBinder(callback, 0),
                        new CountryRouteItemBinder(callback, 0))
                .withLinker((position, route) -> selectedDirection);

        backAdapter.setItems(backItems);
        backRecyclerView.setAdapter(backAdapter);
    }

    /**
     * 监听器绑定
     */
    private void bindListeners() {
        // App bar clicks such as back, filter, dates, trend and monitor all go to the shared
        // callback.
        appBarHelper.setAppBarListener(callback);
        // 监听左右滑动事件，从而切换tab
        swipeLayout.setSwipeListener(new SwipeLinearLayout.SwipeCallback() {
            @Override
            public void onSwipeLeft() {
                switchDirection(true);
            }

            @Override
            public void onSwipeRight() {
                switchDirection(false);
            }
        });
        // 去程-直飞/低价切换
        goHeaderView.setOnItemSelectedListener((position, isSelected) -> {
            if (isSelected) {
                if (position == 0) {
                    goSortFirst = true;
                    goSortSecond = false;
                    if (newTagEnabled) {
                        addUmentEventWatch("intl_wflist_zhifeiqucheng_click");
                    } else {
                        addUmentEventWatch("intl_wflist_only_zhifeiqucheng_click");
                    }
                } else if (position == 1) {
                    goSortFirst = false;
                    goSortSecond = true;
                    addUmentEventWatch("intl_wflist_dijiaqucheng_click");
                }
                if (!applyFilter(true)) {
                    goHeaderView.selectedTab(1);
                }
            }
        });
        // 返程-直飞/低价切换
        backHeaderView.setOnItemSelectedListener((position, isSelected) -> {
            if (isSelected) {
                if (position == 0) {
                    backSortFirst = true;
                    backSortSecond = false;
                    if (newTagEnabled) {
                        addUmentEventWatch("intl_wflist_zhifeifancheng_click");
                    } else {
                        addUmentEventWatch("intl_wflist_only_zhifeifancheng_click");
                    }
                } else if (position == 1) {
                    backSortFirst = false;
                    backSortSecond = true;
                    addUmentEventWatch("intl_wflist_dijiafancheng_click");
                }
                if (!applyFilter(false)) {
                    backHeaderView.selectedTab(1);
                }
            }
        });
        // 下一步
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on an expired search. Otherwise a cloned query carrying the current
                // coupon dialog type is sent to booking along with both tokens, the coupon and
                // both selected groups.
                if (!checkRemainOutOfTime(false)) {
                    GlobalFlightQuery nextQuery = query.deepClone();
                    nextQuery.setCouponDialogType(couponDialogType);
                    presenter.goToBooking(GlobalFlightRoundListActivity.this, nextQuery, searchCriteriaToken, searchViToken, userCouponInfo, selectedGoGroup, selectedBackGroup);
                }
            }
        });

        // 重新加载按钮
        goStateLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            // The outbound error view's retry starts a full new search.
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });
    }

    // 首次进入加载/重新查询数据
    private void reloadData() {
        // The start time is taken first so the expiry check counts from this search. The UI is
        // then locked until onAllBatchesComplete and the outbound side is shown.
        searchStartTime = System.currentTimeMillis();
        resetSearchState();

        goStateLayout.showContentView();
        goHeaderView.setTabShow(false);
        backHeaderView.setTabShow(false);

        appBarHelper.setFilterEnabled(false);
        appBarHelper.setMonitorEnabled(false);
        switchDirection(false);
        batchLoaded = false;

        callback.showProgress(0);
        callback.showSkeletonView(2);

        // 一批次查询
        mainHandler.removeCallbacks(loadNextBatchTask);
        mainHandler.post(loadNextBatchTask);
    }

    // 请求下一个批次的航班信息
    private final Runnable loadNextBatchTask = new Runnable() {
        @Override
        public void run() {
            requestNextBatch();
        }
    };

    private void requestNextBatch() {
        // Each batch sends the last partition info and search token; the first batch of a search
        // sends null and an empty string.
        GlobalFlightQuery nextQuery = query.deepClone();
        nextQuery.setCouponDialogType(couponDialogType);
        presenter.requestFlightList(nextQuery, partitionSearchRate, searchViToken, useCache);
    }

    /**
     * 获取去程/返程的价格
     */
    private void requestPrices(GlobalFlightGroup group, boolean switchFlightInfo) {
        // Requests the return flights for the given outbound group and passes both tokens along
        // with the switchFlightInfo flag unchanged.
        presenter.requestBackFlightList(query.deepClone(), group, searchViToken, searchCriteriaToken, switchFlightInfo);
    }


    /**
     * 根据当前方向更新去/返程列表宽度并刷新列表
     */
    private void updateDirectionLayout() {
        ViewGroup.LayoutParams params = goTripLayout.getLayoutParams();
        // The screen is split into 4.5 shares, 3.5 for the wide side and 1 for the narrow side: on
        // a 1080 px screen that is 840 px and 240 px.
        params.width = (int) ((selectedDirection == 0 ? 3.5 : 1) * SCREEN_WIDTH / 4.5);
        params = backTripLayout.getLayoutParams();
        params.width = (int) ((selectedDirection == 1 ? 3.5 : 1) * SCREEN_WIDTH / 4.5);

        goHeaderView.showExtraView(selectedDirection == 0);
        backHeaderView.showExtraView(selectedDirection == 1);

        // Both adapters are fully rebound because their linkers read selectedDirection and must
        // pick new binders for every item.
        goAdapter.notifyDataSetChanged();
        backAdapter.notifyDataSetChanged();

        // A zero-distance scroll is posted on the list that is now wide, so it runs after the
        // relayout.
        if (selectedDirection == 0) {
            goRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    goRecyclerView.scrollBy(0, 0);
                }
            });
        } else {
            backRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    backRecyclerView.scrollBy(0, 0);
                }
            });
        }
    }

    /**
     * 设置出发日期和返回日期
     *
     * @param updateQuery true：更新查询条件中的日期，false:只更新日期UI
     */
    private void setDates(String goDate, String backDate, boolean updateQuery) {
        // Both dates are parsed as yyyy-MM-dd for the app bar. With updateQuery true, both
        // segments get the new dates and a new search starts.
        Date goStartDate = DateUtil.StrToDate(goDate, "yyyy-MM-dd");
        Date goBackDate = DateUtil.StrToDate(backDate, "yyyy-MM-dd");
        appBarHelper.setDates(goStartDate, goBackDate);
        // 更新查询条件出发日期
        if (updateQuery) {
            GlobalQuerySegment goSegment = query.getSegmentList().get(0);
            GlobalQuerySegment backSegment = query.getSegmentList().get(1);
            goSegment.setDepartDate(goDate);
            backSegment.setDepartDate(backDate);

            reloadData();
        }
    }

    /**
     * 切换显示的行程
     *
     * @param showBack true:显示返程行程，否则显示去程行程
     */
    private void switchDirection(boolean showBack) {
        // A switch to the direction already shown returns early with no relayout. Otherwise the
        // filter indicator reflects that side's dialog, once the dialog exists.
        if (showBack) {
            if (selectedDirection == 1) {
                return;
            }
            selectedDirection = 1;
            if (backFilterDialog != null) {
                appBarHelper.setFilterSelected(backFilterDialog.getFilterCount() != 0);
            }

        } else {
            if (selectedDirection == 0) {
                return;
            }
            selectedDirection = 0;
            if (goFilterDialog != null) {
                appBarHelper.setFilterSelected(goFilterDialog.getFilterCount() != 0);
            }
        }
        updateDirectionLayout();
    }

    /**
     * 处理查询结果
     */
    private void handleResponse(GlobalFlightListResponse response, boolean isGo) {
        // Every response, outbound or return, stores its transaction ID in shared preferences.
        Log.d(TAG, "\u4e00\u6279\u6b21\u8bf7\u6c42\u5b8c\u6210:onGetGlobalFlightList size=" + response.getAllFlights().size());
        SYLog.error("****poolQuery.successTime:" + System.currentTimeMillis());

        ZTSharePrefs.getInstance().putString("transactionID", response.getTransactionID());

        if (isGo) {
            if (response.getUserCouponInfo() != null && response.getUserCouponInfo().isUseableCoupon()) {
                userCouponInfo = response.getUserCouponInfo();
            }
            // Only outbound responses update coupons, tokens, layout info and partition info;
            // return responses never touch these.
            hintCouponInfo = response.getHintCouponInfo();
            // 首次加载
            if (firstLoad) {
                presenter.requestPriceTrend(query, showSalePrice);

                FlightListTipInfo tipInfo = response.getTipInfo();
                if (tipInfo != null && !TextUtils.isEmpty(tipInfo.getVisitorTip()))
                    FlightEyeTipHelper.show(context, R.drawable.icon_eye, tipInfo.getVisitorTip());

                firstLoad = false;
            }

            layoutInfo = response.getLayoutInfo();
            if (layoutInfo == null) {
                layoutInfo = new FlightRecommendInfo();
            }

            searchCriteriaToken = response.getSearchCriteriaToken();
            searchViToken = response.getSearchViToken();
            partitionSearchRate = response.getPartitionSearchRateInfo();
        }

        if (isGo) {
            handleGoResponse(response);  // 处理去程响应
            // 处理分批次查询
            if (partitionSearchRate != null) {
                // An mtimeline of 0 marks the last batch; any other value is the delay in
                // milliseconds before the next batch, so 2000 starts it two seconds later. A
                // response without partition info is treated as the last batch.
                if (partitionSearchRate.getMtimeline() == 0) {  // 最后一批次数据返回
                    callback.onAllBatchesComplete();
                } else {
                    mainHandler.postDelayed(loadNextBatchTask, partitionSearchRate.getMtimeline());
                    Log.d(TAG, "\u51c6\u5907\u8bf7\u6c42\u4e0b\u4e00\u6279\u6b21:\u65f6\u95f4=" + partitionSearchRate.getMtimeline());
                }
            } else {
                callback.onAllBatchesComplete();
            }
        } else {
            // 处理返程响应
            handleBackResponse(response);

            // Return responses skip batch scheduling and only notify the callback that the return
            // list has been handled.
            callback.onBackListHandled();
        }
    }

    /**
     * 筛选完成回调
     */
    @Override
    public void onFilter(ArrayList<GlobalFlightGroup> transferPreferResult, ArrayList<GlobalFlightGroup> productResult, ArrayList<GlobalFlightGroup> transferRecommendResult, boolean click) {
    }

    /**
     * 更新去程数据
     */
    private void handleGoResponse(GlobalFlightListResponse response) {
        // A new filter dialog is built from each outbound response and replaces the previous
        // instance before the list is rebuilt.
        goResponse = response;
        initFilterDialog(response, 0);
        applyFilter(true);
    }

    /**
     * 更新返程数据，并默认选中第一个返程
     */
    private void handleBackResponse(GlobalFlightListResponse response) {
        backResponse = response;
        initFilterDialog(response, 1);
        applyFilter(false);
        // After filtering, the first return item becomes the selection and the total is
        // recomputed. When the filter yields nothing, backItems keeps its earlier contents and the
        // first of those is selected.
        if (!backItems.isEmpty()) {
            selectedBackGroup = (GlobalFlightGroup) backItems.get(0);
            backSelectedPosition = 0;
            callback.updateTotalPrice(selectedBackGroup);
        }
    }

    // 弹优惠券框&打点
    private void showCouponDialog(FlightUserCouponInfo userCouponInfo) {
        // Shown only when the coupon info carries dialog data; close and receive taps send events,
        // and one more event counts each time the dialog is shown.
        if (userCouponInfo != null && userCouponInfo.getCouponDialogInfo() != null) {
            CouponDialogHelper.showCouponDialog(userCouponInfo.getCouponDialogInfo(), new CouponManager.CouponActionListener() {
                @Override
                public void onDialogShown(int buttonAction) {

                }

                @Override
                public void onCloseClick(int buttonAction) {
                    addUmentEventWatch("intl_listx_box_clickoff");
                }

                @Override
                public void onReceiveClick(int buttonAction) {
                    addUmentEventWatch("intl_listx_box_click");
                    ToastView.showToast("\u9886\u53d6\u6210\u529f\uff0c\u5feb\u53bb\u4f7f\u7528\u5427~");
                }

                @Override
                public void onDialogDismissed(int buttonAction) {

                }
            });
            addUmentEventWatch("intl_listx_box_showtimes");
        }
    }

    /**
     * 查询前重置部分全局变量
     */
    private void resetSearchState() {
        // Clears the selection, tokens and partition info so that the first batch of a new search
        // starts fresh, and blanks the bottom price.
        goGroupUserSelected = false;  // 重置已勾选去程标记

        firstLoad = true;
        searchCriteriaToken = "";
        searchViToken = "";
        partitionSearchRate = null;

        goSelectedPosition = -1;
        selectedGoGroup = null;
        backSelectedPosition = -1;
        selectedBackGroup = null;

        callback.updateTotalPrice((GlobalFlightGroup) null);
    }

    /**
     * 初始化筛选对话框
     *
     * @param response 国际机票查询响应
     */
    private void initFilterDialog(GlobalFlightListResponse response, int type) {
        // In both dialogs, selecting an item calls getFilteredGroups only so the dialog title
        // shows the new count. Reset clears the filters and recounts. Confirm closes the dialog
        // only when the filter leaves at least one group.
        if (type == 0) {
            goFilterDialog = new ZTDataFilterDialog.Builder(GlobalFlightRoundListActivity.this)
                    .setFilterListener(new IFilterListener() {
                        @Override
                        public void onMenuSelected(int position, String itemType) {
                        }

                        @Override
                        public void onItemSelected(DataMenu.Item item) {
                            getFilteredGroups(true);
                        }
                    })
                    .setOnLeftBtnClickListener(new FilterDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(FilterDialogInterface dialog, int which) {
                            dialog.clear();
                            getFilteredGroups(true);
                        }
                    })
                    .setOnRightBtnClickListener(new FilterDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(FilterDialogInterface dialog, int which) {
                            if (applyFilter(true)) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .setLeftBtnText("\u91cd\u7f6e")
                    .setDataSet(presenter.buildFilterDataSet(response))
                    .create();
        } else {
            backFilterDialog = new ZTDataFilterDialog.Builder(GlobalFlightRoundListActivity.this)
                    .setFilterListener(new IFilterListener() {
                        @Override
                        public void onMenuSelected(int position, String itemType) {
                        }

                        @Override
                        public void onItemSelected(DataMenu.Item item) {
                            getFilteredGroups(false);
                        }
                    })
                    .setOnLeftBtnClickListener(new FilterDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(FilterDialogInterface dialog, int which) {
                            dialog.clear();
                            getFilteredGroups(false);
                        }
                    })
                    .setOnRightBtnClickListener(new FilterDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(FilterDialogInterface dialog, int which) {
                            if (applyFilter(false)) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .setLeftBtnText("\u91cd\u7f6e")
                    .setDataSet(presenter.buildFilterDataSet(response))
                    .create();
        }
    }

    /**
     * 根据所有筛选条件过滤机票列表
     */
    private boolean applyFilter(boolean isGo) {
        // An empty result leaves the list unchanged and returns false. A toast is shown only after
        // all batches are loaded and only when that side is displayed.
        if (!isGo) {
            // 更新返程列表
            List<GlobalFlightGroup> filteredGroups = getFilteredGroups(false);
            if (filteredGroups == null || filteredGroups.isEmpty()) {
                if (batchLoaded && selectedDirection == 1) {
                    ToastView.showToast("\u8be5\u641c\u7d22\u6761\u4ef6\u4e0b\u65e0\u822a\u73ed");
                }
                return false;
            }

            backItems.clear();
            backItems.addAll(filteredGroups);
            backAdapter.notifyDataSetChanged();
            appBarHelper.setFilterSelected(backFilterDialog.getFilterCount() != 0);

            return true;
        } else {
            List<GlobalFlightGroup> filteredGroups = getFilteredGroups(true);
            if (filteredGroups == null || filteredGroups.isEmpty()) {
                if (batchLoaded && selectedDirection == 0) {
                    ToastView.showToast("\u8be5\u641c\u7d22\u6761\u4ef6\u4e0b\u65e0\u822a\u73ed");
                }
                return false;
            }

            // 更新当前选中的航班
            if (selectedGoGroup != null) {
                for (GlobalFlightGroup group : filteredGroups) {
                    if (group.UID().equals(selectedGoGroup.UID())) {
                        selectedGoGroup = group;
                        break;
                    }
                }
            }

            // 更新最低展示价
            showSalePrice = filteredGroups.get(0).getPolicyInfo().getShowSalePrice();

            // 更新去程列表
            goItems.clear();
            goItems.addAll(filteredGroups);

            // 添加国家卡片
            if (lowestPriceCountry != null) {
                // 确保国家卡片位置不超出列表长度
                int hopeCountryPos = Math.min(GlobalFlightRoundListActivity.this.layoutInfo.getCountryPos(), goItems.size());
                goItems.add(hopeCountryPos, lowestPriceCountry);
            }
            if (selectedGoGroup != null) {
                // indexOf returns -1 when the selected group was filtered out, which leaves no
                // highlighted item.
                goSelectedPosition = goItems.indexOf(selectedGoGroup);
            }
            goAdapter.notifyDataSetChanged();
            appBarHelper.setFilterSelected(goFilterDialog.getFilterCount() != 0);

            return true;
        }
    }

    /**
     * Filters the special, product-group and transfer-recommend lists through the dialog, then
     * orders them. With the new tags and the first tab, special groups with more than one flight
     * join the cheap list, the rest join the expensive list, and each part is sorted ascending.
     * The second tab sorts everything together. The default keeps special groups unsorted and
     * first.
     */
    private List<GlobalFlightGroup> getFilteredGroups(boolean isGo) {
        List<GlobalFlightGroup> groupList = new ArrayList<>();
        List<GlobalFlightGroup> specialList = new ArrayList<>();
        List<GlobalFlightGroup> expensiveList = new ArrayList<>();
        List<GlobalFlightGroup> cheapList = new ArrayList<>();
        // While the matching response is still null, the result is an empty list and the dialog
        // title is not touched.
        if (isGo) {
            if (goResponse != null) {
                specialList = goFilterDialog.getFilteredData(goResponse.getSpecialProductList(), presenter.getFilterRule());
                expensiveList = goFilterDialog.getFilteredData(goResponse.getProductGroupList(), presenter.getFilterRule());
                cheapList = goFilterDialog.getFilteredData(goResponse.getTransferRecommendProductList(), presenter.getFilterRule());
                PriceComparator comparator = new PriceComparator();
                comparator.setAscending(true);
                // Without the new tags, the first tab keeps only the product-group list; otherwise
                // all three lists are sorted separately and concatenated.
                if (newTagEnabled) {
                    if (goSortFirst) {
                        List<GlobalFlightGroup> direct = new ArrayList<>();
                        List<GlobalFlightGroup> transfer = new ArrayList<>();
                        if (specialList != null) {
                            for (GlobalFlightGroup group : specialList) {
                                if (group.getFlightList().size() > 1) {
                                    transfer.add(group);
                                } else {
                                    direct.add(group);
                                }
                            }
                        }
                        direct.addAll(expensiveList);
                        transfer.addAll(cheapList);
                        Collections.sort(direct, comparator);
                        Collections.sort(transfer, comparator);
                        groupList.addAll(direct);
                        groupList.addAll(transfer);
                    } else if (goSortSecond) {
                        groupList.addAll(specialList);
                        groupList.addAll(expensiveList);
                        groupList.addAll(cheapList);
                        Collections.sort(groupList, comparator);
                    } else {
                        groupList.addAll(specialList);
                        Collections.sort(expensiveList, comparator);
                        groupList.addAll(expensiveList);
                        Collections.sort(cheapList, comparator);
                        groupList.addAll(cheapList);
                    }
                } else {
                    if (goSortFirst) {
                        Collections.sort(expensiveList, comparator);
                        groupList.addAll(expensiveList);
                    } else {
                        Collections.sort(specialList, comparator);
                        Collections.sort(expensiveList, comparator);
                        Collections.sort(cheapList, comparator);
                        groupList.addAll(specialList);
                        groupList.addAll(expensiveList);
                        groupList.addAll(cheapList);
                    }
                }
                // Each call also retitles the dialog with the filtered count, so calls made only
                // for the count still update the title.
                int filteredCount = groupList.size();
                goFilterDialog.setTitle(String.format("\u5171%d\u4e2a\u7ed3\u679c", filteredCount));
            }
        } else if (backResponse != null) {
            specialList = backFilterDialog.getFilteredData(backResponse.getSpecialProductList(), presenter.getFilterRule());
            expensiveList = backFilterDialog.getFilteredData(backResponse.getProductGroupList(), presenter.getFilterRule());
            cheapList = backFilterDialog.getFilteredData(backResponse.getTransferRecommendProductList(), presenter.getFilterRule());
            PriceComparator comparator = new PriceComparator();
            comparator.setAscending(true);
            // The return branch repeats the outbound ordering rules using the return sort flags
            // and dialog.
            if (newTagEnabled) {
                if (backSortFirst) {
                    List<GlobalFlightGroup> direct = new ArrayList<>();
                    List<GlobalFlightGroup> transfer = new ArrayList<>();
                    if (specialList != null) {
                        for (GlobalFlightGroup group : specialList) {
                            if (group.getFlightList().size() > 1) {
                                transfer.add(group);
                            } else {
                                direct.add(group);
                            }
                        }
                    }
                    direct.addAll(expensiveList);
                    transfer.addAll(cheapList);
                    Collections.sort(direct, comparator);
                    Collections.sort(transfer, comparator);
                    groupList.addAll(direct);
                    groupList.addAll(transfer);
                } else if (backSortSecond) {
                    groupList.addAll(specialList);
                    groupList.addAll(expensiveList);
                    groupList.addAll(cheapList);
                    Collections.sort(groupList, comparator);
                } else {
                    groupList.addAll(specialList);
                    Collections.sort(expensiveList, comparator);
                    groupList.addAll(expensiveList);
                    Collections.sort(cheapList, comparator);
                    groupList.addAll(cheapList);
                }
            } else {
                if (backSortFirst) {
                    Collections.sort(expensiveList, comparator);
                    groupList.addAll(expensiveList);
                } else {
                    Collections.sort(specialList, comparator);
                    Collections.sort(expensiveList, comparator);
                    Collections.sort(cheapList, comparator);
                    groupList.addAll(specialList);
                    groupList.addAll(expensiveList);
                    groupList.addAll(cheapList);
                }
            }
            int filteredCount = groupList.size();
            backFilterDialog.setTitle(String.format("\u5171%d\u4e2a\u7ed3\u679c", filteredCount));
        }

        return groupList;
    }

    /**
     * 检查剩余时间是否超时
     */
    public boolean checkRemainOutOfTime(boolean isOnResume) {
        // Returns true when the search is stale. A past departure date sends the user back to the
        // home page. Otherwise, a search older than the configured expiry time reloads at once on
        // resume or after a warning dialog elsewhere. A query without segments is never stale.
        boolean outOfDate = false;
        if (query != null && query.getSegmentList() != null) {
            // 出发日期已过期
            if (FlightDataHelper.isDateExpired(query.getSegmentList().get(0).getDepartDate())) {
                resetToHomePage("\u67e5\u8be2\u65e5\u671f\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u67e5\u8be2");
                outOfDate = true;
            } else if (System.currentTimeMillis() - searchStartTime > GlobalFlightConfig.getListExpireTime()) {
                // 停留时间过长
                if (isOnResume) {
                    reloadData();
                } else {
                    BaseBusinessUtil.showWaringDialog(this, "\u505c\u7559\u65f6\u95f4\u592a\u957f\uff0c\u822a\u73ed\u53ef\u80fd\u6709\u53d8\uff0c\u4e3a\u60a8\u91cd\u65b0\u67e5\u8be2",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reloadData();
                                }
                            });
                }
                outOfDate = true;
            }
        }
        return outOfDate;
    }

    /**
     * 重新返回首页
     */
    public void resetToHomePage(String message) {
        // The dialog's button asks the bus to show the flight home page; nothing else is done
        // here.
        BaseBusinessUtil.showWaringDialog(this, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bus.callData(context, "mainbushost/showFlightHome");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; other results leave the current search untouched.
        if (resultCode == RESULT_OK) {
            // Both date request codes carry the full date pair, which is formatted back to
            // yyyy-MM-dd and triggers a new search.
            if (requestCode == (R.id.tv_date_go & 0xffff) || requestCode == (R.id.tv_date_back & 0xffff)) {
                Date startDate = (Date) data.getSerializableExtra("startDate");
                Date backDate = (Date) data.getSerializableExtra("backDate");
                setDates(DateUtil.DateToStr(startDate, "yyyy-MM-dd"), DateUtil.DateToStr(backDate, "yyyy-MM-dd"), true);
            } else if (requestCode == loginRequestCode) {
                if (presenter != null && query != null) {
                    presenter.addPriceMonitor(query, showSalePrice);
                }
            }
        }
    }

    @Override
    public void finish() {
        // The result always carries the current outbound date; the return date goes to shared
        // preferences only when the caller asked for it.
        Intent intent = new Intent();
        intent.putExtra("currentDate", appBarHelper.getGoDate());
        if (needReturnDate) {
            SharedPreferencesHelper.setObject("TMP_RETURN_DATE", appBarHelper.getBackDate());
        }
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Pending handler callbacks are removed so that no batch request is made after the
        // activity is destroyed.
        presenter.unsubscribe();
        goHeaderView.destroy();
        backHeaderView.destroy();
        // 移除Handler中的所有回调
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected String zxGeneratePageId() {
        return "10650023842";
    }

    @Override
    protected String tyGeneratePageId() {
        return "10650023843";
    }
}
