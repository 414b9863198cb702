/*
 * Shows one flight's detail page: a head view, a recommend banner, a list of priced cabins and an
 * optional embedded CRN savings page, and passes the chosen cabin on to booking. It acts as the
 * View of a presenter. It calls presenter query methods, and the presenter answers through the
 * show and deal methods, which fill the head layout, the cabin RecyclerView, the banner and the
 * StateLayout. flightQuery is the shared state: initData fills it, cabin selection and
 * event-center messages change it in place, and every query sends it. Monitor state lives in
 * grabCheckResponse and monitorOrderNumber and is mirrored both to the head view and, as
 * event-center messages, to the CRN page. The age of the last query is checked against a
 * ten-minute limit on resume and before each cabin selection.
 */
package com.galmera.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.UiThreadUtil;
import com.galmera.flight.adapter.FlightCabinListAdapter;
import com.galmera.flight.adapter.listener.CabinClickListener;
import com.galmera.flight.helper.FlightDataHelper;
import com.galmera.flight.mvp.contract.FlightDetailContract;
import com.galmera.flight.mvp.presenter.FlightDetailPresenter;
import com.galmera.flight.model.Flight;
import com.zt.flight.inland.model.FlightAppendProduct;
import com.galmera.flight.model.FlightDetail;
import com.galmera.flight.model.FlightHeadViewModel;
import com.galmera.flight.model.FlightOverview;
import com.galmera.flight.model.FlightQuery;
import com.galmera.flight.model.FlightSimpleCabin;
import com.galmera.flight.uc.FlightBargainShareView;
import com.galmera.flight.uc.FlightChildTicketView;
import com.galmera.flight.uc.FlightDetailInfoView;
import com.galmera.flight.uc.FlightDetailInfoView0926;
import com.galmera.flight.uc.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.zt.base.AppManager;
import com.zt.base.ZTBaseActivity;
import com.zt.base.config.ZTConfig;
import com.zt.base.crn.util.CRNUtil;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.flight.FlightAcquireCoupon;
import com.zt.base.model.flight.FlightPriceChangeInfo;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StatusBarUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UserUtil;
import com.zt.base.widget.StateLayout;
import com.zt.flight.R;
import com.zt.flight.common.FlightGlobalFlags;
import com.zt.flight.listener.CouponAcquireListener;
import com.zt.flight.helper.FlightCustomerServiceHelper;
import com.zt.flight.helper.FlightDetailNavigator;
import com.zt.flight.helper.FlightEyeTipHelper;
import com.zt.flight.helper.FlightLog;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.main.helper.ActivityIntentBuilder;
import com.zt.flight.helper.FlightPriceChangeHelper;
import com.zt.flight.model.FlightGrabCheckResponse;
import com.zt.flight.uc.FlightAcquireCouponView;
import com.zt.flight.uc.FlightCabinBottomDialog;
import com.zt.flight.uc.FlightLogoLoadingView;
import com.zt.flight.uc.FlightMonitorSuccessDialog;
import com.zt.flight.uc.PriceChangeDialogListener;
import com.zt.flight.uc.coupon.CouponManager;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.bus.Bus;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.common.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 描述：OTA的机票详情页
 */
@Route(path = "/flight/flightOta")
public class FlightOtaActivity extends ZTBaseActivity implements FlightDetailContract.View {

    /**
     * Request code for the login page opened when taking a coupon needs a signed-in user.
     * onActivityResult matches it and retries the acquisition after login.
     */
    public static final int RECEIVE_COUPON_NEED_LOGIN = 4105;

    /**
     * Query sent with every presenter request. initData fills it, and cabin selection, cache-usage
     * events and sold-out resets change it in place, so every later request carries those changes.
     */
    private FlightQuery flightQuery;
    /**
     * Starts as the detail passed in, which may be null, and is replaced by each result in
     * showFlightDetail. Its products feed the cabin list, the trace log and booking.
     */
    private FlightDetail flightDetail;
    /**
     * Coupon offered with the current detail. While it is non-null, the banner shows the acquire
     * view (type 1). removeAcquireCouponView clears it.
     */
    private FlightAcquireCoupon acquireCoupon;
    /**
     * Cabin chosen last. It is stored before the cabin query, so queryCabinSuccess can hand it to
     * booking.
     */
    private FlightSimpleCabin selectedCabin;

    private RecyclerView cabinRecyclerView;
    private FlightCabinListAdapter cabinListAdapter;

    private StateLayout stateLayout;
    /**
     * Only one of the two head views is ever built, chosen by newVersionUi. The other stays null,
     * and refreshGrabCheckIcon checks for that.
     */
    private FlightDetailInfoView flightDetailInfoView;

    private FlightDetailInfoView0926 flightDetailInfoView0926;

    /**
     * Created in initData. setPresenter may replace it.
     */
    private FlightDetailContract.Presenter presenter;

    /**
     * Built on the first share tap with the head model current at that moment, then reused for
     * every later tap.
     */
    private ShareDialog shareDialog;

    //收到刷新事件后，在onResume时重新查询
    private boolean needRefreshOnResume = false;
    //是否使用新版UI
    private boolean newVersionUi = ZTABHelper.isFlightListXUiChangeVersion();


    //航班监控单号，为空表示未监控
    private String monitorOrderNumber;
    /**
     * Set by showFlightHeadView and given to the share dialog when that dialog is first built.
     */
    private FlightHeadViewModel flightHeadViewModel;
    /**
     * Grab-check result. Null hides the monitor icon, stops the state from being sent to the CRN
     * page and makes monitorFlag -1.
     */
    private FlightGrabCheckResponse grabCheckResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen once from newVersionUi. Every later lookup by view id runs against
        // whichever layout was set here.
        setContentView(newVersionUi ? R.layout.activity_flight_detail_0926 : R.layout.activity_flight_detail);
        initData();
        // initData finishes the activity when the query or its list route token is missing.
        // Returning here keeps the title bar and the queries from reading a null flightQuery.
        if (isFinishing()) {
            return;
        }
        initTitleBar();
        // Views come before loadFlightData, because presenter callbacks such as showSkeletonView
        // and showProductList use stateLayout and the adapter created here.
        initViews();
        loadFlightData();
        loadSaveMoneyAssistant();
        registerEvents();
        addUmentEventWatch("X_page");
        // The extra sign-in event is recorded only when a user model exists.
        if (LoginManager.safeGetUserModel() != null) {
            addUmentEventWatch("flt_sign_in_Xpage");
        }
        // logDetailTrace logs only if flightDetail is already set at this point, as it is when a
        // detail was passed in.
        logDetailTrace("Load", "");
    }

    private void initViews() {
        cabinRecyclerView = (RecyclerView) AppViewUtil.findViewById(this, R.id.flight_detail_cabin_list_recycler_view);
        // The adapter gets cabinClickListener, so selection, info and expand taps come back to
        // this activity. It also reads flightQuery.
        cabinListAdapter = new FlightCabinListAdapter(this, cabinClickListener, flightQuery);
        cabinRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cabinRecyclerView.setAdapter(cabinListAdapter);

        stateLayout = (StateLayout) AppViewUtil.findViewById(this, R.id.flight_detail_state_layout);
        // Tapping the error view requeries with cache usage 0.
        stateLayout.getErrorView().setOnClickListener(v -> refreshFlightDetail(0));
    }

    private void initTitleBar() {
        if (newVersionUi) {
            // In the new UI the title is built from views in the layout itself: city names and an
            // icon that marks a round or single trip.
            setStatusBarColor(AppViewUtil.getColorById(context, R.color.white), 0);
            StatusBarUtil.setLightMode(this);
            AppViewUtil.setText(this, R.id.txt_flight_title_depart_city_name, flightQuery.getDepartCityName());
            AppViewUtil.setText(this, R.id.txt_flight_title_arrive_city_name, flightQuery.getArriveCityName());
            if (flightQuery.isRoundTrip()) {
                AppViewUtil.setBackgroundResource(this, R.id.icon_flight_detail_head_trip_type, R.drawable.icon_flight_round_trip_sign);
            } else {
                AppViewUtil.setBackgroundResource(this, R.id.icon_flight_detail_head_trip_type, R.drawable.icon_flight_single_trip_sign);
            }

            AppViewUtil.setClickListener(this, R.id.customer_service, v -> {
                if (LoginManager.safeGetUserModel() == null) {
                    // The request code is the view id masked to its low 16 bits, because
                    // FragmentActivity accepts only request codes that fit in 16 bits.
                    // onActivityResult applies the same mask, then opens the consult page once
                    // login succeeds.
                    BaseActivityHelper.switchToLoginTyActivity(this, R.id.customer_service & 0xffff);
                } else {
                    FlightCustomerServiceHelper.openCustomerService(context);
                }
                addUmentEventWatch("X_consultation");
            });
            AppViewUtil.setClickListener(this, R.id.flayBackLayout, v -> finish());
            // Share is shown only for the app variants that AppUtil.isZX or AppUtil.isTY report.
            AppViewUtil.setVisibility(this, R.id.share, AppUtil.isZX() || AppUtil.isTY() ? View.VISIBLE : View.GONE);
            AppViewUtil.setClickListener(this, R.id.share, v -> {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, flightHeadViewModel);
                }
                shareDialog.show();
                addUmentEventWatch("X_share");
            });
        } else {
            setStatusBarColor(AppViewUtil.getColorById(context, R.color.white), 0);
            StatusBarUtil.setLightMode(this);
            AppViewUtil.setVisibility(this, R.id.titleLine, View.GONE);
            // The old UI uses the base title bar with the text "depart - arrive" and an inflated
            // right view that carries the same customer-service and share actions as the new UI.
            UITitleBarView titleBar = initTitle(flightQuery.getDepartCityName() + " - " + flightQuery.getArriveCityName());
            View rightView = View.inflate(context, R.layout.flight_title_custom_right_view, null);
            AppViewUtil.setVisibility(rightView, R.id.customer_service, View.VISIBLE);
            AppViewUtil.setImageViewSrcResource(rightView, R.id.customer_service, R.drawable.ic_customer_black);
            AppViewUtil.setClickListener(rightView, R.id.customer_service, v -> {
                if (LoginManager.safeGetUserModel() == null) {
                    BaseActivityHelper.switchToLoginTyActivity(this, R.id.customer_service & 0xffff);
                } else {
                    FlightCustomerServiceHelper.openCustomerService(context);
                }
                addUmentEventWatch("X_consultation");
            });
            AppViewUtil.setVisibility(rightView, R.id.share, AppUtil.isZX() || AppUtil.isTY() ? View.VISIBLE : View.GONE);
            AppViewUtil.setImageViewSrcResource(rightView, R.id.share, R.drawable.icon_flight_share);
            AppViewUtil.setClickListener(rightView, R.id.share, v -> {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, flightHeadViewModel);
                }
                shareDialog.show();
                addUmentEventWatch("X_share");
            });
            titleBar.setRightView(rightView, null);
        }
    }

    private void initData() {
        presenter = new FlightDetailPresenter(this);


        // scriptData from the base activity takes priority. When it is non-empty, both objects are
        // parsed from its JSON keys. Otherwise they come from serializable intent extras. Either
        // one may stay null.
        if (StringUtil.strIsNotEmpty(scriptData)) {
            JSONObject queryData = scriptData.optJSONObject("flightQuery");
            if (queryData != null) {
                flightQuery = JsonTools.getBean(queryData.toString(), FlightQuery.class);
            }

            JSONObject detailData = scriptData.optJSONObject("flightDetail");
            if (detailData != null) {
                flightDetail = JsonTools.getBean(detailData.toString(), FlightDetail.class);
            }
        } else {
            flightQuery = (FlightQuery) getIntent().getSerializableExtra("flightQuery");
            flightDetail = (FlightDetail) getIntent().getSerializableExtra("flightDetail");
        }

        // A null query or an empty list route token finishes the page, and onCreate checks
        // isFinishing right after this. A null flightDetail is allowed.
        if (flightQuery == null) {
            FlightLog.logError("FlightOtaActivity.flightQuery null");
            finish();
        } else if (TextUtils.isEmpty(flightQuery.getRouteTokenFromFlightList())) {
            FlightLog.logError("FlightOtaActivity.flightQuery.token null");
            finish();
        }
    }

    private void loadFlightData() {
        // Recording the query time starts the clock that checkFlightValid compares with the
        // ten-minute limit.
        FlightDataHelper.getInstance().recordQueryTime(this);
        // The head is built from what is known now, then the full detail is queried with cache
        // usage 0.
        requestDetail();
        refreshFlightDetail(0);
    }

    private void registerEvents() {

        // Each listener is registered with the same string as both id and tag, and
        // unregisterEvents removes the same four pairs in onDestroy. Every callback moves to the
        // UI thread before it touches fields or views.
        CtripEventCenter.getInstance().register("refresh_flight_detail", "refresh_flight_detail", (tag, object) -> UiThreadUtil.runOnUiThread(() -> {
            if ("refresh_flight_detail".equals(tag) && object != null) {
                // Only stores the cache usage and flags a requery. The query itself runs on the
                // next onResume.
                updateCacheUsage(object.optInt("cacheUsage"));
            }
        }));

        CtripEventCenter.getInstance().register("refresh_and_switch_flight_detail", "refresh_and_switch_flight_detail", (tag, object) -> UiThreadUtil.runOnUiThread(() -> {
            if ("refresh_and_switch_flight_detail".equals(tag) && object != null) {
                int cacheUsage = object.optInt("cacheUsage");
                // Calls AppManager.finishActivityAfter for this class, then requeries at once with
                // the cache usage from the message.
                AppManager.getAppManager().finishActivityAfter(FlightOtaActivity.class);
                refreshFlightDetail(cacheUsage);
            }
        }));

        CtripEventCenter.getInstance().register("CRN_NATIVE_CHANGE_FLIGHT_SAVEMONEY_HEIGHT", "CRN_NATIVE_CHANGE_FLIGHT_SAVEMONEY_HEIGHT", (tag, object) -> UiThreadUtil.runOnUiThread(() -> {
            try {

                // Resizes the CRN container to the height the CRN page reports, then sends it the
                // current monitor state. Any exception, such as a null payload, is caught, and the
                // container keeps its size.
                View crnContainerView = AppViewUtil.findViewById(FlightOtaActivity.this, R.id.flight_x_crn_container);
                ViewGroup.LayoutParams layoutParams = crnContainerView.getLayoutParams();
                // The reported height goes through DeviceInfoUtil.a before it is applied.
                layoutParams.height = DeviceInfoUtil.a(object.optInt("height"));
                crnContainerView.setLayoutParams(layoutParams);

                //同步飞常准监控状态
                sendMonitorStateToCrn();

            } catch (Exception e) {
            }

        }));

        CtripEventCenter.getInstance().register("CRN_NATIVE_CHANGE_FLIGHT_MONITOR_STATE", "CRN_NATIVE_CHANGE_FLIGHT_MONITOR_STATE", (tag, object) -> UiThreadUtil.runOnUiThread(() -> {
            try {
                // optInt gives 0 when "state" is missing. So 1 creates a monitor, and any other
                // value, a missing one included, cancels it.
                int state = object.optInt("state");
                if (state == 1) {
                    createFlightMonitor();
                } else {
                    cancelFlightMonitor();
                }
            } catch (Exception e) {
            }
        }));
    }

    private void updateCacheUsage(int cacheUsage) {
        // Consumed and reset in onResume.
        needRefreshOnResume = true;
        if (flightQuery != null) {
            flightQuery.setCacheUsage(cacheUsage);
        }
    }

    private void requestDetail() {
        // The presenter builds a head model from the query and the current detail and returns it
        // through showFlightHeadView.
        presenter.loadFlightHead(flightQuery, flightDetail);
    }

    private int getRecommendBannerType() {
        // Banner priority is a coupon first (1), then a child or infant in the query (2),
        // otherwise 3, which showRecommendBanner handles in its default branch. Example: no coupon
        // and a child passenger gives 2.
        if (acquireCoupon != null) {
            return 1;
        } else if (flightQuery != null && (flightQuery.isHasBaby() || flightQuery.isHasChild())) {
            return 2;
        } else {
            return 3;
        }
    }

    private void addAcquireCouponView(LinearLayout container) {
        FlightAcquireCouponView view = new FlightAcquireCouponView(this);
        if (newVersionUi) {
            view.setLayoutId(R.layout.layout_flight_acquire_coupon_view_0926);
        } else {
            view.setLayoutId(R.layout.layout_flight_acquire_coupon_view);
        }
        view.bindData(acquireCoupon, acquireCouponListener);
        // The tag lets removeAcquireCouponView find the view with findViewWithTag.
        view.setTag("FlightAcquireCouponView");
        container.addView(view);
    }

    private void addChildTicketView(LinearLayout container) {
        // The container padding is cleared before the child-ticket view is added. It is not
        // restored when the banner is rebuilt as another type.
        container.setPadding(0, 0, 0, 0);
        FlightChildTicketView view2 = new FlightChildTicketView(this);
        if (newVersionUi) {
            view2.setLayoutId(R.layout.view_airport_guide_child_0926);
        } else {
            view2.setLayoutId(R.layout.view_airport_guide_child);
        }
        view2.bindData();
        container.addView(view2);
    }

    private void addBargainShareView(LinearLayout container) {
        // With no bargain-share data, the banner container is left empty.
        if (flightDetail == null || flightDetail.getBargainShare() == null) {
            return;
        }

        FlightBargainShareView view3 = new FlightBargainShareView(this);
        if (newVersionUi) {
            view3.setLayoutId(R.layout.layout_flight_bargain_cash_back_view_0926);
        } else {
            view3.setLayoutId(R.layout.layout_flight_bargain_cash_back_view);
        }
        view3.bindData(flightDetail.getBargainShare());
        container.addView(view3);
    }

    /**
     * A tap asks the presenter for the coupon. Success returns through onAcquireCouponSuccess, and
     * a login requirement returns through goToLoginThenNotifyCoupon.
     */
    CouponAcquireListener acquireCouponListener = new CouponAcquireListener() {
        @Override
        public void onAcquire() {
            presenter.acquireCoupon(acquireCoupon);
            addUmentEventWatch("X_receive");
        }
    };

    private void removeAcquireCouponView() {
        // Clearing the coupon first makes getRecommendBannerType skip type 1 on the next
        // showRecommendBanner.
        acquireCoupon = null;
        LinearLayout headLayout = (LinearLayout) AppViewUtil.findViewById(this, R.id.flight_detail_head_layout);
        View acquireCouponView = headLayout.findViewWithTag("FlightAcquireCouponView");
        if (acquireCouponView != null) {
            headLayout.removeView(acquireCouponView);
        }
    }

    private void refreshFlightDetail(int cacheUsage) {
        // The cache usage is written into the shared query, so this request and later ones carry
        // it. Callers pass 0 for retries and login returns, and the event's value otherwise.
        flightQuery.setCacheUsage(cacheUsage);
        presenter.queryFlightDetail(flightQuery);
    }

    @Override
    public void queryCabinSuccess(FlightQuery query, com.alibaba.fastjson.JSONObject cabin) {

        // Without a priceChange object, the flow goes straight to booking. A change of type 1 also
        // goes straight to booking. Any other type shows a dialog: confirm reloads with cache
        // usage 1, and cancel books the same cabin anyway.
        if (cabin.getJSONObject("priceChange") != null) {
            FlightPriceChangeInfo priceChangeInfo = JSON.parseObject(cabin.getJSONObject("priceChange").toJSONString(), FlightPriceChangeInfo.class);
            if (priceChangeInfo != null && priceChangeInfo.getChangeType() != 1) {
                FlightPriceChangeHelper.showPriceChangeDialogWithButton(this, priceChangeInfo, new PriceChangeDialogListener.Listener() {
                    @Override
                    public void onConfirm() {
                        reloadAfterPriceChange();
                    }

                    @Override
                    public void onCancel() {
                        logDetailTrace("Exit", AppUtil.isZXApp() ? "" : "");

                        // Booking receives the query, the cabin JSON, the current detail's
                        // products and selectedCabin.
                        FlightNavigator.openFlightBooking(FlightOtaActivity.this, query, cabin, flightDetail.getProducts(), selectedCabin);
                    }
                }, "看看其他价格");
            } else {
                logDetailTrace("Exit", AppUtil.isZXApp() ? "" : "");
                FlightNavigator.openFlightBooking(this, query, cabin, flightDetail.getProducts(), selectedCabin);
            }
        } else {
            logDetailTrace("Exit", AppUtil.isZXApp() ? "" : "");
            FlightNavigator.openFlightBooking(this, query, cabin, flightDetail.getProducts(), selectedCabin);
        }
    }

    @Override
    public void showFlightHeadView(FlightHeadViewModel headViewModel) {
        // The model is stored for the share dialog. The head layout is emptied and rebuilt on
        // every call, so each new view replaces the old one and gets a fresh listener below.
        flightHeadViewModel = headViewModel;
        LinearLayout headLayout = (LinearLayout) AppViewUtil.findViewById(this, R.id.flight_detail_head_layout);
        headLayout.removeAllViews();
        if (!newVersionUi) {
            flightDetailInfoView = new FlightDetailInfoView(this);
            flightDetailInfoView.setData(headViewModel);
            headLayout.addView(flightDetailInfoView);
        } else {
            flightDetailInfoView0926 = new FlightDetailInfoView0926(this);
            flightDetailInfoView0926.setData(headViewModel);
            headLayout.addView(flightDetailInfoView0926);
        }

        if (!newVersionUi) {
            flightDetailInfoView.setOnFlightDetailMonitorListener(new FlightDetailInfoView.FlightDetailClickListener() {

                @Override
                public void onMonitorClick(boolean isOpen) {
                    // Cancels only when the view reports an open monitor and an order number
                    // exists. Otherwise it creates one, which asks for login first if needed.
                    if (isOpen && !TextUtils.isEmpty(monitorOrderNumber)) {
                        addUmentEventWatch("flt_xpage_jk_cancel");
                        cancelFlightMonitor();
                    } else {
                        addUmentEventWatch("");
                        createFlightMonitor();
                    }
                }

                @Override
                public void onSegmentClick(int position, boolean isSegmentDetail) {
                    if (flightDetail != null) {
                        try {
                            FlightOverview flightOverview;
                            // isSegmentDetail changes what position means. When true, it picks the
                            // first flight of segment position, so position 1 gives the second
                            // segment's first flight. When false, it picks flight position inside
                            // the first segment.
                            if (isSegmentDetail) {
                                flightOverview = flightDetail.getSegments().get(position).flights.get(0);
                            } else {
                                flightOverview = flightDetail.getSegments().get(0).flights.get(position);
                            }
                            JSONObject params = new JSONObject();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("flightNo", flightOverview.getFlightNo());
                            jsonObject.put("departCityCode", flightOverview.getDptCode());
                            jsonObject.put("arriveCityCode", flightOverview.getArrACode());
                            jsonObject.put("flightDate", flightOverview.getDptTime());
                            jsonObject.put("departAirportCode", flightOverview.getDptACode());
                            jsonObject.put("arriveAirportCode", flightOverview.getArrACode());
                            params.put("searchData", jsonObject);
                            params.put("defaultCollect", false);
                            params.put("source", "");
                            params.put("isShared", flightOverview.isShared());
                            params.put("carrierAirlineLogoUrl", flightOverview.getActAirIcon());
                            params.put("carrierAirlineShortName", flightOverview.getActAirName());
                            // Opens the flightInfoDetail CRN page in a bottom sheet with the
                            // flight data built above. A JSONException skips the sheet.
                            BaseBusinessUtil.showCRNBottomSheetDialog(getSupportFragmentManager().beginTransaction(), "/rn_flight/index.android.js?CRNModuleName=Flight&CRNType=1&reuseInstance=1&initialPage=flightInfoDetail", params, true);
                        } catch (JSONException e) {
                        }
                    }
                }
            });
        } else {
            // Same monitor and segment handling as the old head view, attached to the new-version
            // view.
            flightDetailInfoView0926.setOnFlightDetailMonitorListener(new FlightDetailInfoView0926.FlightDetailClickListener() {

                @Override
                public void onMonitorClick(boolean isOpen) {
                    if (isOpen && !TextUtils.isEmpty(monitorOrderNumber)) {
                        addUmentEventWatch("flt_xpage_jk_cancel");
                        cancelFlightMonitor();
                    } else {
                        addUmentEventWatch("");
                        createFlightMonitor();
                    }
                }

                @Override
                public void onSegmentClick(int position, boolean isSegmentDetail) {
                    if (flightDetail != null) {
                        try {
                            FlightOverview flightOverview;
                            if (isSegmentDetail) {
                                flightOverview = flightDetail.getSegments().get(position).flights.get(0);
                            } else {
                                flightOverview = flightDetail.getSegments().get(0).flights.get(position);
                            }
                            JSONObject params = new JSONObject();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("flightNo", flightOverview.getFlightNo());
                            jsonObject.put("departCityCode", flightOverview.getDptCode());
                            jsonObject.put("arriveCityCode", flightOverview.getArrACode());
                            jsonObject.put("flightDate", flightOverview.getDptTime());
                            jsonObject.put("departAirportCode", flightOverview.getDptACode());
                            jsonObject.put("arriveAirportCode", flightOverview.getArrACode());
                            params.put("searchData", jsonObject);
                            params.put("defaultCollect", false);
                            params.put("source", "");
                            params.put("isShared", flightOverview.isShared());
                            params.put("carrierAirlineLogoUrl", flightOverview.getActAirIcon());
                            params.put("carrierAirlineShortName", flightOverview.getActAirName());
                            BaseBusinessUtil.showCRNBottomSheetDialog(getSupportFragmentManager().beginTransaction(), "/rn_flight/index.android.js?CRNModuleName=Flight&CRNType=1&reuseInstance=1&initialPage=flightInfoDetail", params, true);
                        } catch (JSONException e) {
                        }
                    }
                }
            });
        }

    }

    private void createFlightMonitor() {
        //跳登录
        if (LoginManager.safeGetUserModel() == null) {
            BaseActivityHelper.switchToLoginTyActivity(this, R.id.lay_flight_monitor & 0xffff);
            return;
        }

        // The outcome returns through showCreateFlightMonitorSuccess.
        presenter.createFlightMonitor(flightQuery.getFromFlight(), grabCheckResponse);
    }

    private void cancelFlightMonitor() {
        // The presenter answers through dealFlightMonitorCancelResult.
        presenter.cancelFlightMonitor(monitorOrderNumber);
    }

    @Override
    public void setPresenter(FlightDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showHeadSkeletonView() {
    }

    @Override
    public void showSaveMoneyAssistant(JSONObject initProps) {
        RadioGroup switchRadioGroup = (RadioGroup) AppViewUtil.findViewById(this, R.id.flight_x_switch_radio_group);
        // The switch appears after a 1000 ms delay. Left shows the native detail and right shows
        // the CRN container, so only one of them is visible at a time.
        switchRadioGroup.postDelayed(() -> switchRadioGroup.setVisibility(View.VISIBLE), 1000);
        switchRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.flight_x_switch_radio_left) {
                //1.展示原生机票详情，2.关闭省钱小助手
                AppViewUtil.setVisibility(this, R.id.flight_detail_state_layout, View.VISIBLE);
                AppViewUtil.setVisibility(this, R.id.flight_x_crn_container, View.GONE);
            } else if (checkedId == R.id.flight_x_switch_radio_right) {
                //1.关闭原生机票详情，2.展示省钱小助手
                AppViewUtil.setVisibility(this, R.id.flight_detail_state_layout, View.GONE);
                AppViewUtil.setVisibility(this, R.id.flight_x_crn_container, View.VISIBLE);
            }
        });

        try {
            // monitorFlag is -1 with no grab-check result, 1 when a monitor order number exists,
            // and 0 otherwise. Example: a check has returned but no order exists, so the flag is
            // 0.
            initProps.put("monitorFlag", grabCheckResponse != null ? (StringUtil.strIsNotEmpty(monitorOrderNumber) ? 1 : 0) : -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CRNBaseFragment crnBaseFragment = CRNUtil.buildCRNFragmentWithData(this, "/rn_flight/index.android.js?CRNModuleName=Flight&CRNType=1&reuseInstance=1&initialPage=saveMoney", initProps);
        // The fragment goes into the container whose height the CRN height event sets later.
        getSupportFragmentManager().beginTransaction().add(R.id.flight_x_crn_container, crnBaseFragment).commit();
    }

    @Override
    public void showViewPageUsers(String views) {
        FlightEyeTipHelper.show(context, R.drawable.icon_eye, views);
    }

    @Override
    public void showFlightDetail(FlightDetail flightDetail) {
        // Each result restarts the ten-minute clock.
        FlightDataHelper.getInstance().recordQueryTime(this);

        this.flightDetail = flightDetail;
        // The coupon is refreshed from every detail, so the banner matches the latest result.
        this.acquireCoupon = flightDetail.getAcquireCoupon();
        refreshAllViews();

        // The viewer count is queried after each detail and shown through showViewPageUsers.
        presenter.queryViewPageUsers(flightQuery);
        logDetailTrace("Browse", "");
    }

    @Override
    public void showCreateFlightMonitorSuccess(Flight flight, String orderNumber) {
        EventBus.getDefault().post(1, "flight_monitor_date_change");
        // The order number is stored before refreshGrabCheckIcon, so the icon and the CRN page
        // both see an open monitor.
        monitorOrderNumber = orderNumber;
        refreshGrabCheckIcon();

        ImageView headImage = new ImageView(this);
        headImage.setImageResource(R.drawable.icon_flight_monitor_tip_flight);
        headImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        FlightMonitorSuccessDialog.MonitorDialogBuilder builder = new FlightMonitorSuccessDialog.MonitorDialogBuilder(this);
        // The positive button only closes the dialog. The negative button opens the monitor list
        // and then closes it.
        builder.setHeadImage(R.drawable.icon_dialog_success_head)
                .setPositiveButton("",
                        v -> {
                            builder.dismiss();
                            addUmentEventWatch("flt_xpage_jk_stay");
                        })
                .setNegativeButton("",
                        v -> {
                            ActivityIntentBuilder.openMonitorList(this, false);
                            addUmentEventWatch("flt_xpage_jk_leave");
                            builder.dismiss();
                        }).setTitle("")
                .setTopView(headImage).create().show();

    }

    private void refreshAllViews() {
        // Rebuilds the head, the banner and the cabin list, which also switches the StateLayout to
        // content, then runs the grab check and shows the slogan.
        requestDetail();
        showRecommendBanner();
        showProductList();
        queryFlightCabinInfo();
        showSloganImage();
    }

    private void showSloganImage() {
        AppViewUtil.setVisibility(this, R.id.flay_flight_slogan, View.VISIBLE);
        // The image and its tap target both come from FlightGlobalFlags configuration.
        ImageLoader.getInstance(context).display((ImageView) findViewById(R.id.img_flight_slogan), FlightGlobalFlags.SloganConfig.SLOGAN_IMAGE_URL);
        AppViewUtil.setClickListener(this, R.id.img_flight_slogan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlightNavigator.openWebPage(context, "", FlightGlobalFlags.ServiceConfig.SLOGAN_JUMP_URL);
            }
        });
    }

    private void showProductList() {
        showContentView();
        // false shows the collapsed list. onExpandMore passes true for the full list.
        cabinListAdapter.updateCabins(flightDetail.getProducts(), false);
    }

    private void showRecommendBanner() {
        LinearLayout recommendBannerLayout = (LinearLayout) AppViewUtil.findViewById(this, R.id.lay_flight_recommend_banner);
        recommendBannerLayout.removeAllViews();
        switch (getRecommendBannerType()) {
            case 1:
                addAcquireCouponView(recommendBannerLayout);
                break;
            case 2:
                addChildTicketView(recommendBannerLayout);
                break;
            default:
                addBargainShareView(recommendBannerLayout);
                break;
        }
    }

    private void queryFlightCabinInfo() {
        // The grab check runs only for one-way, non-transfer queries. Other queries leave
        // grabCheckResponse null, so the monitor icon stays hidden.
        if (!flightQuery.isRoundTrip() && !flightQuery.isTransfer()) {
            presenter.queryFlightGrabCheck(flightQuery.getFlights().get(0));
        }
    }

    @Override
    public void showSkeletonView() {
        stateLayout.showSkeletonAndLoadingView();
        // Shows the skeleton and starts the loading animation on the logo and text views inside
        // stateLayout.
        FlightLog.startLoadingAnim(context, (FlightLogoLoadingView) AppViewUtil.findViewById(stateLayout, R.id.flight_loading_title_logo),
                (TextView) AppViewUtil.findViewById(stateLayout, R.id.flight_loading_title_text));
    }

    @Override
    public void showContentView() {
        stateLayout.showContentView();
    }

    @Override
    public void showErrorView() {
        stateLayout.showErrorView();
    }

    @Override
    public void dismissDialog() {
        // Routes the contract method to the base activity's dissmissDialog.
        dissmissDialog();
    }

    @Override
    protected void onDestroy() {
        // Releases the share SDK and removes the event-center listeners before the base teardown.
        UMShareAPI.get(this).release();
        unregisterEvents();
        super.onDestroy();
    }

    private void unregisterEvents() {
        CtripEventCenter.getInstance().unregister("refresh_flight_detail", "refresh_flight_detail");
        CtripEventCenter.getInstance().unregister("refresh_and_switch_flight_detail", "refresh_and_switch_flight_detail");
        CtripEventCenter.getInstance().unregister("CRN_NATIVE_CHANGE_FLIGHT_MONITOR_STATE", "CRN_NATIVE_CHANGE_FLIGHT_MONITOR_STATE");
        CtripEventCenter.getInstance().unregister("CRN_NATIVE_CHANGE_FLIGHT_SAVEMONEY_HEIGHT", "CRN_NATIVE_CHANGE_FLIGHT_SAVEMONEY_HEIGHT");
    }

    @Override
    public void resetToFlightList(int cacheUsage) {
        // Clears the chosen flights, closes any open list pages, opens a fresh list with the same
        // query, then closes this page.
        flightQuery.setFlights(null);
        flightQuery.setCacheUsage(cacheUsage);
        AppManager.getAppManager().finishActivity(FlightRoundTripListActivity.class);
        AppManager.getAppManager().finishActivity(FlightSingleTripListActivity.class);
        FlightNavigator.openFlightList(this, flightQuery, -1);
        finish();
    }

    @Override
    public void showPriceChangeDialog(FlightPriceChangeInfo priceChangeInfo, PriceChangeDialogListener.Listener listener) {
        FlightPriceChangeHelper.showPriceChangeDialog(this, priceChangeInfo, listener);
    }

    public void resetToHomePage(String message) {
        // Confirming calls the flight home through Bus.callData.
        BaseBusinessUtil.showWaringDialog(this, message, v -> Bus.callData(context, "mainbushost/showFlightHome"));
    }

    @Override
    public void goToLoginThenNotifyCoupon() {
        // The login result returns to onActivityResult under RECEIVE_COUPON_NEED_LOGIN.
        BaseActivityHelper.switchToLoginTyActivity(this, RECEIVE_COUPON_NEED_LOGIN);
    }

    @Override
    public void onAcquireCouponSuccess() {
        // Rebuilds the banner without the coupon, then requeries so prices reflect it.
        removeAcquireCouponView();
        showRecommendBanner();

        presenter.queryFlightDetail(flightQuery);

        showToastMessage("优惠券领取成功");
    }

    @Override
    public void onAcquireCouponError() {

    }

    @Override
    public void showPriceSoldOut() {
        String title = "";
        String message = "";
        // Confirming reloads with cache usage 1.
        BaseBusinessUtil.showWaringDialog(this, title, message, view -> reloadAfterPriceChange());
    }

    private void reloadAfterPriceChange() {
        // Every reload after a price change or sell-out uses cache usage 1.
        flightQuery.setCacheUsage(1);
        presenter.queryFlightDetail(flightQuery);
    }

    @Override
    public void showFlightSoldOut(String showMsg) {
        // Falls back to a fixed message when the server sends none.
        String message = StringUtil.strIsNotEmpty(showMsg) ?
                showMsg : "当前航班已售完,请重新查询";
        // Confirming returns to the flight list with cache usage 1.
        BaseBusinessUtil.showWaringDialog(this, "", message, v -> resetToFlightList(1));
    }

    @Override
    public void showEmptyView() {
        stateLayout.showEmptyView();
    }

    @Override
    public void showWaringDialog(String message, View.OnClickListener clickListener) {
        BaseBusinessUtil.showWaringDialog(this, "", message, clickListener);
    }

    @Override
    public void dealFlightGrabCheckResult(FlightGrabCheckResponse response) {
        grabCheckResponse = response;
        // A null response clears the order number and hides the icon, so the monitor reads as
        // closed.
        monitorOrderNumber = response == null ? "" : response.getOrderNumber();
        refreshGrabCheckIcon();
    }

    private void refreshGrabCheckIcon() {
        // Only the view matching newVersionUi is updated. If the head view is not built yet,
        // nothing is updated and nothing is sent to the CRN page.
        if (newVersionUi) {
            if (flightDetailInfoView0926 != null) {
                flightDetailInfoView0926.setGrabCheckIconStatus(grabCheckResponse != null ? View.VISIBLE : View.GONE, !TextUtils.isEmpty(monitorOrderNumber));
                sendMonitorStateToCrn();
            }
        } else {
            if (flightDetailInfoView != null) {
                flightDetailInfoView.setGrabCheckIconStatus(grabCheckResponse != null ? View.VISIBLE : View.GONE, !TextUtils.isEmpty(monitorOrderNumber));
                sendMonitorStateToCrn();
            }
        }
    }

    private void sendMonitorStateToCrn() {
        // Sends nothing without a grab-check result, the same rule that hides the icon.
        if (grabCheckResponse != null) {
            JSONObject data = new JSONObject();
            try {
                // 1 when an order number exists, otherwise 0, the same rule the icon uses.
                data.put("state", TextUtils.isEmpty(monitorOrderNumber) ? 0 : 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This is the native-to-CRN counterpart of the CRN_NATIVE_CHANGE_FLIGHT_MONITOR_STATE
            // message handled in registerEvents.
            CtripEventCenter.getInstance().sendMessage("NATIVE_CRN_CHANGE_FLIGHT_MONITOR_STATE", data);
        }
    }

    private void selectCabin(FlightSimpleCabin cabin) {
        selectedCabin = cabin;

        // The cabin token becomes the query's detail route token, so the cabin query targets this
        // cabin.
        flightQuery.setRouteTokenFromFlightDetail(cabin.getToken());
        // The insurance append product is set only when the cabin asks for it and has one.
        // Otherwise it is cleared, so a product from an earlier cabin does not carry over.
        if (cabin.isAddInsurance() && cabin.getAddinPrd() != null) {
            flightQuery.setAppendProducts(Arrays.asList(new FlightAppendProduct(cabin.getAddinPrd().productCode)));
        } else {
            flightQuery.setAppendProducts(null);
        }

        // Compares the price with the detail's lowest-price cabin. Example: lowest 520 and chosen
        // 680 removes the extension, while choosing 520 keeps it. This needs flightDetail and its
        // lowest cabin to be non-null.
        if (cabin.getApr() != flightDetail.getLowestPriceCabin().getApr()) {
            flightQuery.deleteNoLowestCabinExtension();
        }

        // The result comes back through queryCabinSuccess.
        presenter.queryCabin(flightQuery);
    }

    CabinClickListener cabinClickListener = new CabinClickListener() {

        @Override
        public void onInfoClick(FlightSimpleCabin cabin) {
            FlightDetailNavigator.showCabinInfo(FlightOtaActivity.this, cabin.getInfo(), null);
        }

        @Override
        public void onSelect(FlightSimpleCabin cabin) {
            // The selection may be dropped by the validity check inside onCabinSelected.
            onCabinSelected(cabin);

            // Extra events are recorded only for round trips.
            if (flightQuery.isRoundTrip()) {
                if (StringUtil.strIsNotEmpty(cabin.getBtnTag()) && cabin.getBtnTag().contains("")) {
                    addUmentEventWatch("");
                } else {
                    addUmentEventWatch("");
                }
            }
        }

        @Override
        public void onExpandMore() {
            // Shows every cabin instead of the collapsed list.
            cabinListAdapter.updateCabins(flightDetail.getProducts(), true);
            addUmentEventWatch("X_more_space");
        }

        @Override
        public void onShowBottomDialog() {
            new FlightCabinBottomDialog(FlightOtaActivity.this).showDialog();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // A requery queued by an event takes precedence and clears the flag. Otherwise
        // checkFlightValid(true) requeries silently after ten minutes, or goes home if the date
        // has expired.
        if (needRefreshOnResume) {
            presenter.requeryFlightDetail(flightQuery);
            needRefreshOnResume = false;
        } else {
            checkFlightValid(true);
        }
        // Logs coupon popup events with the source appended. Example: from 2 gives
        // "flt_surppop_show_flt_X_2".
        CouponManager.getInstance().setCallback(new CouponManager.Callback() {
            @Override
            public void onShow(int from) {
                addUmentEventWatch("flt_surppop_show_flt_X_" + from);
            }

            @Override
            public void onGetCoupon(int from) {
                addUmentEventWatch("flt_surppop_getcoup_flt_X_" + from);
            }

            @Override
            public void onClose(int from) {
                addUmentEventWatch("flt_surppop_close_flt_X_" + from);
            }

            @Override
            public void onGetCouponSection(int from) {
                addUmentEventWatch("flt_surppop_getcoupsec_flt_X_" + from);
            }
        });
    }

    @Override
    public void onPause() {
        // Clears the callback set in onResume, so each resume and pause pair installs and removes
        // it.
        CouponManager.getInstance().setCallback(null);
        super.onPause();
    }


    //停留超过10分钟则重新查询
    private void onCabinSelected(FlightSimpleCabin cabin) {
        // Proceeds only when the check returns false. Example: the last query was 11 minutes ago,
        // so a dialog appears and this tap selects nothing.
        if (!checkFlightValid(false)) {
            selectCabin(cabin);
        }
    }

    private boolean checkFlightValid(boolean isAutoRequest) {
        // Returns true when it handled an expired date or a stale query, and false when the page
        // may go on. The date is checked first, so an expired date goes home whatever the query's
        // age. 600000 ms is the ten-minute limit. An auto request requeries silently, and a user
        // action gets a dialog whose confirm requeries.
        if (FlightDataHelper.getInstance().isDateExpired(flightQuery.getDepartDate())) {
            resetToHomePage("查询日期已过期，请重新查询");
        } else if (FlightDataHelper.getInstance().isQueryTimeout(this, 600000)) {
            if (isAutoRequest) {
                presenter.requeryFlightDetail(flightQuery);
            } else {
                BaseBusinessUtil.showWaringDialog(this, "停留时间太长，航班价格可能有变，为您重新查询", v -> presenter.requeryFlightDetail(flightQuery));
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch acts only if a user is now signed in, so a cancelled login does nothing.
        if (requestCode == RECEIVE_COUPON_NEED_LOGIN) {
            if (LoginManager.safeGetUserModel() != null) {
                // Posts the result-update event, drops the coupon view, then has the presenter
                // retry the acquisition.
                EventBus.getDefault().post(0, "UPDATE_FLIGHT_QUERY_RESULT_ON_RESUME");

                removeAcquireCouponView();
                presenter.acquireCouponAfterLogin();
            }
        } else if (requestCode == (R.id.lay_flight_monitor & 0xffff)) {
            if (LoginManager.safeGetUserModel() != null) {
                refreshFlightDetail(0);
                // Refreshes, then creates the monitor for the query's first flight.
                presenter.createFlightMonitor(flightQuery.getFlights().get(0), grabCheckResponse);
            }
        } else if (requestCode == (R.id.customer_service & 0xffff)) {
            if (LoginManager.safeGetUserModel() != null) {
                refreshFlightDetail(0);
                // The consult URL comes from config, with the FlightGlobalFlags value as the
                // default.
                FlightNavigator.openWebPage(context, "", ZTConfig.getString("flight_config", "flight_pre_sale_counsel_url", FlightGlobalFlags.ServiceConfig.PRE_SALE_COUNSEL_URL));
            }
        }

        // Every result, whatever its code, is also passed to the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Requeries the detail when the coupon-tips event arrives.
     */
    @Subcriber(tag = "event_flight_coupon_tips")
    private void onFlightCouponTips(int position) {
        presenter.queryFlightDetail(flightQuery);
    }

    @Override
    public void dealFlightMonitorCancelResult(boolean isSuccess) {
        // A failed cancel keeps the order number, so the icon stays open.
        monitorOrderNumber = isSuccess ? "" : monitorOrderNumber;
        if (isSuccess) {
            ToastView.showToast("航班监控已取消");
            EventBus.getDefault().post(1, "flight_monitor_date_change");
        }
        refreshGrabCheckIcon();
    }

    /**
     * 加载省钱小助手
     */
    private void loadSaveMoneyAssistant() {
        // Runs only when the switch is on, no detail was passed in, and the query is one-way.
        if (ZTABHelper.isFlightShowSaveMoney() && flightDetail == null) {
            if (!flightQuery.isRoundTrip()) {
                presenter.querySaveMoneyAssistant(flightQuery);
            }
        }
    }

    private void logDetailTrace(String triggerType, String pageCode) {
        try {
            // Logs only when the query, the detail and at least one segment exist. Any exception,
            // such as null segments, is printed and not thrown.
            if (flightQuery != null && flightDetail != null) {
                List<FlightDetail.Segment> segments = new ArrayList<>();
                segments.addAll(flightDetail.getSegments());
                if (!PubFun.isEmpty(segments)) {
                    Map<String, Object> logTraceDataMap = new HashMap<>();
                    logTraceDataMap.put("FlightClass", "");
                    logTraceDataMap.put("FlightWay", flightQuery.isRoundTrip() ? "" : "");
                    logTraceDataMap.put("TriggerType", triggerType);
                    logTraceDataMap.put("Top_Flt_Entra", "unknown");
                    logTraceDataMap.put("FlightNoSort", "unknown");
                    if (!PubFun.isEmpty(flightDetail.getProducts())) {
                        // One map per product holds its price as a string and its tag.
                        Map<String, Object>[] products = new HashMap[flightDetail.getProducts().size()];
                        for (int j = 0; j < flightDetail.getProducts().size(); j++) {
                            Map<String, Object> productMap = new HashMap<>();
                            productMap.put("Price", "" + flightDetail.getProducts().get(j).getApr());
                            productMap.put("Tag", flightDetail.getProducts().get(j).getpTag());
                            products[j] = productMap;
                        }
                        logTraceDataMap.put("Price_List", products);
                    }
                    Map<String, Object>[] segmentMap = new HashMap[segments.size()];
                    for (int i = 0; i < segments.size(); i++) {
                        FlightDetail.Segment segment = segments.get(i);
                        Map<String, Object> segmentDataMap = new HashMap<>();
                        Map<String, Object> flightTypeMap = new HashMap<>();
                        // Type is Direct for one flight and Transit for two. Other counts add no
                        // Type key.
                        if (segment.flights.size() == 1) {
                            flightTypeMap.put("Type", "Direct");
                        } else if (segment.flights.size() == 2) {
                            flightTypeMap.put("Type", "Transit");
                        }
                        segmentDataMap.put("FlightType", flightTypeMap);
                        // A round trip numbers its segments i + 1, so the return segment is 2. Any
                        // other query gives every segment 1.
                        if (flightQuery.isRoundTrip()) {
                            segmentDataMap.put("SegmentNo", i + 1);
                        } else {
                            segmentDataMap.put("SegmentNo", 1);
                        }
                        Map<String, Object>[] flightMap = new HashMap[segment.flights.size()];
                        for (int j = 0; j < segment.flights.size(); j++) {
                            FlightOverview flight = segment.flights.get(j);
                            Map<String, Object> flightDataMap = new HashMap<>();
                            Map<String, Object> fromLocationMap = new HashMap<>();
                            fromLocationMap.put("CityCode", "");
                            fromLocationMap.put("CityId", "");
                            fromLocationMap.put("CityName", flight.getDptName());
                            fromLocationMap.put("AirPortName", flight.getDptAName());
                            fromLocationMap.put("AirPortCode", "");
                            Map<String, Object> toLocationMap = new HashMap<>();
                            toLocationMap.put("CityCode", "");
                            toLocationMap.put("CityId", "");
                            toLocationMap.put("CityName", flight.getArrName());
                            toLocationMap.put("AirPortName", flight.getArrAName());
                            flightDataMap.put("From", fromLocationMap);
                            flightDataMap.put("", toLocationMap);
                            flightDataMap.put("ShareAirlineNo", flight.getActFlightNo());
                            flightDataMap.put("Airline", flight.getAirName());
                            flightDataMap.put("ProductID", flight.getFlightNo());
                            flightDataMap.put("IsMeal", "");
                            flightDataMap.put("OnTimeRate", "");
                            flightDataMap.put("AirCraft", "");
                            flightDataMap.put("planeType", "");
                            flightDataMap.put("FlightTime", flight.getCostTime());
                            flightDataMap.put("StopTime", "");
                            flightDataMap.put("StartTime", flight.getDptTime());
                            flightDataMap.put("EndTime", flight.getArrTime());
                            flightDataMap.put("", j + 1);
                            flightMap[j] = flightDataMap;
                        }
                        segmentDataMap.put("Seq", flightMap);
                        segmentMap[i] = segmentDataMap;
                    }

                    Map<String, Object> passengerTypeMap = new HashMap<>();
                    // Child and infant presence are logged as 1 or 0.
                    passengerTypeMap.put("with_Children", flightQuery.isHasChild() ? 1 : 0);
                    passengerTypeMap.put("with_Infant", flightQuery.isHasBaby() ? 1 : 0);
                    logTraceDataMap.put("PassengerType", passengerTypeMap);
                    logTraceDataMap.put("SubMark", "");
                    logTraceDataMap.put("Pagecode", pageCode);
                    logTraceDataMap.put("Sequence", segmentMap);
                    // The user id and the stored device token complete the map before it is logged
                    // under the trace key.
                    logTraceDataMap.put("Uid", UserUtil.getUserInfo().getUserId());
                    logTraceDataMap.put("DeviceToken", ZTSharePrefs.getInstance().getString("key_Ument_device_token"));
                    logTrace("O_TRN_ZxFlight_Middle_Basic", logTraceDataMap);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected String zxGeneratePageId() {
        return flightQuery != null && flightQuery.isRoundTrip() ? "" : "";
    }

    @Override
    protected String tyGeneratePageId() {
        return flightQuery != null && flightQuery.isRoundTrip() ? "" : "";
    }
}
