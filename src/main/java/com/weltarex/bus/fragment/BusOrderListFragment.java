/*
 * Shows the signed-in user's bus ticket orders in a pull-to-refresh list, with a title-bar picker
 * that jumps to other kinds of order lists, either in native screens or in web pages. onCreateView
 * builds the view once and keeps it. onActivityCreated checks login and starts the first refresh,
 * and onLoadData fetches the orders and feeds the adapter, the unreviewed-order banner and the
 * app-review prompt. The dataRequested flag is shared by the login checks and refreshOnVisible, so
 * showing the tab again does not start a second automatic load. Event-bus tags let other screens
 * reload the list, recheck login, stop the spinner or clear a review flag, and row buttons reach
 * the fragment through itemListener; the return-trip flow ends in onActivityResult once the date
 * picker returns.
 */
package com.weltarex.bus.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.haarman.listviewanimations.b.a.c;
import com.weltarex.bus.BusOrderListActivity;
import com.weltarex.bus.R;
import com.weltarex.bus.api2.BusMileageApi;
import com.weltarex.bus.api2.BusOrderApi;
import com.weltarex.bus.adapter.BusOrderListAdapter;
import com.weltarex.bus.nav.BusNavigator;
import com.weltarex.bus.helper.WebUrls;
import com.weltarex.bus.model.BusOrderDetailModel;
import com.weltarex.bus.model.OrderTypeModel;
import com.weltarex.bus.widget.OrderTypePopupWindow;
import com.weltarex.bus.widget.ReviewAppDialog;
import com.zt.base.BaseFragment;
import com.zt.base.BusObjectHelp;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.config.Config;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.WebDataModel;
import com.zt.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 用户中心汽车票订单列表
 *
 */
public class BusOrderListFragment extends BaseFragment implements IOnLoadDataListener {

    /**
     * Set in onAttach only when the host is a BusOrderListActivity and null otherwise, so on any
     * other host the title's left button does nothing and onActivityCreated starts no first load.
     */
    public BusOrderListActivity activity;
    private ViewGroup noLoginLayout;
    private LinearLayout tipsLayout;  // 为提交评论提示
    private TextView tipsText;

    /**
     * Kept across view re-creation so the list, adapter and order types are built only once per
     * fragment instance.
     */
    private View rootView;
    private Button loginButton;
    /**
     * 订单列表视图
     */
    public UIListRefreshView orderListView;
    private FragmentActivity hostActivity;
    /**
     * The plain adapter that holds the rows; the list view is given a wrapper around it, but row
     * clicks and reloads read items from this one.
     */
    private BusOrderListAdapter adapter;

    /**
     * Read from the "showTitle" argument in initViews; when false, initOrderList hides the whole
     * title bar.
     */
    private boolean showTitle = true;

    /**
     * The bundle may carry the booleans "showTitle" and "showBack", which initViews reads.
     */
    public static BusOrderListFragment newInstance(Bundle bundle) {
        BusOrderListFragment fragment = new BusOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(activity instanceof BusOrderListActivity) {
            this.activity = (BusOrderListActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostActivity = getActivity();

        // The inflated view is cached and reused when the fragment's view is created again. A View
        // can have only one parent, so it is detached first.
        if (rootView == null) {
            /**
             * 缓存处理
             */
            rootView = inflater.inflate(R.layout.fragment_bus_order_list, null);
            // Order matters: initViews reads showTitle before initOrderList uses it, and
            // initTypeSwitcher, reached from initViews, needs hostActivity set above. Because this
            // block runs only while rootView is null, orderTypes is filled once and not duplicated
            // when the view is created again.
            initViews(inflater, rootView);

            /**
             *  初始化订单类型，展示汽车票，火车票、机票等。
             * */
            initOrderTypes();

            initOrderList(rootView);

        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /**
         * 订单页面，先进行用户登录校验，用户如果未登录显示登录页面。
         * 已经登录的用户自动加载订单。
         * */
        if (CTLoginManager.getInstance().getUserInfoModel() == null) {
            showNotLoggedIn();
        } else {
            if (noLoginLayout != null) {
                noLoginLayout.setVisibility(View.GONE);
            }
            // The load listener on orderListView is this fragment, so the refresh started here
            // goes through onLoadData. dataRequested is set first so that refreshOnVisible, which
            // tests it, does not start a second request.
            if (activity instanceof BusOrderListActivity && orderListView != null) {
                dataRequested = true;
                orderListView.startRefresh();
            }
        }

        // All @Subcriber methods below are private and chosen by tag; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
    }


    private void initViews(LayoutInflater inflater, View view) {
        // With no arguments, showTitle keeps its default of true.
        if (getArguments() != null) {
            showTitle = getArguments().getBoolean("showTitle", true);
        }

        UITitleBarView title = initTitle(view, "汽车票", "在线咨询");
        // Only in the bus app is the back button hidden, and there it stays unless "showBack" is
        // true (getBoolean defaults to false). In other apps the back button is always kept.
        if (AppUtil.isBusApp()) {
            boolean showBack = false;
            Bundle args = getArguments();
            if (args != null) {
                showBack = args.getBoolean("showBack");
            }
            if (!showBack) {
                title.hidenLeftButton();
            }
        }
        initTypeSwitcher(view);
        // The right button logs the addUmentEventWatch event and opens the online chat; the left
        // one delegates to the host's goBack when the host is a BusOrderListActivity and reports
        // the click as handled either way.
        title.setButtonClickListener(new IButtonClickListener() {

            @Override
            public void right(View v) {
                super.right(v);
                addUmentEventWatch("bus_busorderlist_refresh");
                openOnlineService();
            }

            @Override
            public boolean left(View v) {

                if (activity != null) {
                    activity.goBack();
                }

                return true;
            }
        });

    }

    private void openOnlineService() {
        // The default "2" matches the TY app value; only the ZX app gets "3".
        String logintype = "2";
        if (AppUtil.isTYApp()) {
            logintype = "2";
        } else if (AppUtil.isZXApp()) {
            logintype = "3";
        }
        // Only a logged-in user gets the chat page, with user id and mobile phone substituted into
        // the query string by String.format; with no user the call does nothing.
        if (CTLoginManager.getInstance().getUserInfoModel() != null) {
            String url = String.format(
                    "http://m.ctrip.com/webapp/livechath5/chat?" +
                            "GroupCode=prebus1&origin=13105&at=3&version=3.1&platform=1&" +
                            "logintype=%s&isInApp=1&busuid=%s&busphone=%s",
                    logintype, CTLoginManager.getInstance().getUserInfoModel().userID,
                    CTLoginManager.getInstance().getUserInfoModel().mobilephone);
            WebDataModel model = new WebDataModel("在线咨询", url);
            BusNavigator.openBrowserDefault(context, model);
        }

    }


    /**
     * The popup's onItemClick reads this list by position, so the order of entries here is the
     * order the picker works with.
     */
    private List<OrderTypeModel> orderTypes = new ArrayList<>();

    private void initOrderTypes() {
        Resources resources = hostActivity.getResources();
        // Only the BUS entry starts selected and only it gets a selected image; every other entry
        // gets a normal image.
        OrderTypeModel model = new OrderTypeModel();
        model.setType(OrderTypeModel.OrderType.BUS);
        model.setName("汽车票");
        model.setSelected(true);
        model.setNormalColor(resources.getColor(R.color.gray_9));
        model.setSelColor(resources.getColor(R.color.orange));
        model.setSelImg(R.drawable.bus_order_type_bus_sel);
        orderTypes.add(model);
        OrderTypeModel model2 = new OrderTypeModel();
        model2.setType(OrderTypeModel.OrderType.TRAIN);
        model2.setName("火车票");
        model2.setNormalColor(resources.getColor(R.color.gray_9));
        model2.setSelColor(resources.getColor(R.color.orange));
        model2.setNormalImg(R.drawable.bus_order_type_train);

        // TRAIN is built in every app but added only in the bus app, so the positions of the later
        // entries shift by one between apps; the click handler branches on each entry's type, not
        // on its position, so it is not affected.
        if (AppUtil.isBusApp()) {
            orderTypes.add(model2);
        }

        OrderTypeModel model3 = new OrderTypeModel();
        model3.setType(OrderTypeModel.OrderType.SECENE);
        model3.setName("景区直达");
        model3.setNormalColor(resources.getColor(R.color.gray_9));
        model3.setSelColor(resources.getColor(R.color.orange));
        model3.setNormalImg(R.drawable.bus_order_type_jingqu);
        orderTypes.add(model3);

        OrderTypeModel model4 = new OrderTypeModel();
        model4.setType(OrderTypeModel.OrderType.AIR_BUS);
        model4.setName("机场巴士");
        model4.setNormalColor(resources.getColor(R.color.gray_9));
        model4.setSelColor(resources.getColor(R.color.orange));
        model4.setNormalImg(R.drawable.bus_order_type_flight);
        orderTypes.add(model4);

        OrderTypeModel model5 = new OrderTypeModel();
        model5.setType(OrderTypeModel.OrderType.SHIP);
        model5.setName("船票");
        model5.setNormalColor(resources.getColor(R.color.gray_9));
        model5.setSelColor(resources.getColor(R.color.orange));
        model5.setNormalImg(R.drawable.bus_order_type_ship);

        orderTypes.add(model5);

        OrderTypeModel model6 = new OrderTypeModel();
        model6.setType(OrderTypeModel.OrderType.TRAIN_LIANCHENG);
        model6.setName("中转火车票");
        model6.setNormalColor(resources.getColor(R.color.gray_9));
        model6.setSelColor(resources.getColor(R.color.orange));
        model6.setNormalImg(R.drawable.bus_order_type_train);
        orderTypes.add(model6);

        OrderTypeModel model7 = new OrderTypeModel();
        model7.setType(OrderTypeModel.OrderType.BUS_LIANCHENG);
        model7.setName("中转汽车票");
        model7.setNormalColor(resources.getColor(R.color.gray_9));
        model7.setSelColor(resources.getColor(R.color.orange));
        model7.setNormalImg(R.drawable.bus_order_type_normal);

        orderTypes.add(model7);

        OrderTypeModel model8 = new OrderTypeModel();
        model8.setType(OrderTypeModel.OrderType.FLIGHT);
        model8.setName("飞机票");
        model8.setNormalColor(resources.getColor(R.color.gray_9));
        model8.setSelColor(resources.getColor(R.color.orange));
        model8.setNormalImg(R.drawable.bus_order_type_air);
        orderTypes.add(model8);

        OrderTypeModel model9 = new OrderTypeModel();
        model9.setType(OrderTypeModel.OrderType.HOTEL);
        model9.setName("酒店");
        model9.setNormalColor(resources.getColor(R.color.gray_9));
        model9.setSelColor(resources.getColor(R.color.orange));
        model9.setNormalImg(R.drawable.bus_order_type_hotel);
        orderTypes.add(model9);

        OrderTypeModel model10 = new OrderTypeModel();
        model10.setType(OrderTypeModel.OrderType.CAR);
        model10.setName("用车");
        model10.setNormalColor(resources.getColor(R.color.gray_9));
        model10.setSelColor(resources.getColor(R.color.orange));
        model10.setNormalImg(R.drawable.bus_order_type_car);
        orderTypes.add(model10);

        // Entries of type NONE make the click handler return right after dismissing the popup, so
        // picking them opens nothing.
        OrderTypeModel model11 = new OrderTypeModel();
        model11.setType(OrderTypeModel.OrderType.NONE);
        model11.setName("用车");
        model11.setNormalColor(resources.getColor(R.color.gray_9));
        model11.setSelColor(resources.getColor(R.color.orange));
        model11.setNormalImg(R.drawable.bus_home_tab_car);
        orderTypes.add(model11);

        OrderTypeModel model12 = new OrderTypeModel();
        model12.setType(OrderTypeModel.OrderType.NONE);
        model12.setName("用车");
        model12.setNormalColor(resources.getColor(R.color.gray_9));
        model12.setSelColor(resources.getColor(R.color.orange));
        model12.setNormalImg(R.drawable.bus_home_tab_car);
        orderTypes.add(model12);

    }

    OrderTypePopupWindow typePopup = null;
    private TextView titleText;

    private void initTypeSwitcher(View view) {
        // The tag "down" or "up" records which arrow is showing, and the click listener reads it
        // to decide which arrow to show next.
        titleText = (TextView) view.findViewById(R.id.tvTitleName);

        final Drawable arrowDown = hostActivity.getResources().getDrawable(R.drawable.bus_order_type_arrow_down);
        final Drawable arrowUp = hostActivity.getResources().getDrawable(R.drawable.bus_order_type_arrow_up);
        // setCompoundDrawables draws nothing for a drawable that has no bounds, so the bounds are
        // set here from each drawable's minimum size.
        arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
        arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
        titleText.setCompoundDrawables(null, null, arrowDown, null);
        titleText.setTag("down");

        final int padding = PubFun.dip2px(hostActivity, 6.0F);
        titleText.setCompoundDrawablePadding(padding);
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click flips the arrow and reapplies the padding. Closing the popup always
                // resets the arrow to "down" through onDismiss2, so after a normal open and close
                // the next click shows "up" again.
                if ("down".equals(titleText.getTag())) {
                    titleText.setTag("up");
                    titleText.setCompoundDrawables(null, null, arrowUp, null);
                    titleText.setCompoundDrawablePadding(padding);
                } else {
                    titleText.setTag("down");
                    titleText.setCompoundDrawables(null, null, arrowDown, null);
                    titleText.setCompoundDrawablePadding(padding);
                }

                // A new popup is built on every click. The field keeps it so the item listener can
                // dismiss it before acting.
                typePopup = new OrderTypePopupWindow(hostActivity, orderTypes, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        OrderTypeModel model = orderTypes.get(position);
                        typePopup.dismiss();
                        // NONE and BUS both return without navigating, BUS because this is already
                        // the bus order list. TRAIN, FLIGHT and HOTEL open native order lists;
                        // every other type opens a web page titled with the entry name plus "订单",
                        // for example "船票订单".
                        if (model == null || OrderTypeModel.OrderType.NONE.equals(model.getType())) {
                            return;
                        }

                        if (model.getType().equals(OrderTypeModel.OrderType.TRAIN)) {
                            BusObjectHelp.goTrainOrderList(hostActivity);
                        } else if (model.getType().equals(OrderTypeModel.OrderType.FLIGHT)) {
                            BusObjectHelp.goFlightOrderList(hostActivity);
                        } else if (model.getType().equals(OrderTypeModel.OrderType.HOTEL)) {
                            BusObjectHelp.goHotelOrderList(hostActivity);
                        } else if (model.getType().equals(OrderTypeModel.OrderType.BUS)) {
                            return;
                        } else {
                            openTypeWebPage(model.getName() + "订单", model.getType());
                        }
                    }
                }, new OrderTypePopupWindow.OnOrderTypeDismissListener() {
                    @Override
                    public void onDismiss2() {
                        titleText.setTag("down");
                        titleText.setCompoundDrawables(null, null, arrowDown, null);
                    }
                });
                // The popup is anchored to the title view looked up through the host activity, not
                // through rootView.
                typePopup.show(hostActivity.findViewById(R.id.titleView));

            }
        });
    }

    private void openTypeWebPage(String title, OrderTypeModel.OrderType type) {
        // Every type the popup routes here (SECENE, AIR_BUS, SHIP, TRAIN_LIANCHENG, BUS_LIANCHENG
        // and CAR) has a branch below that sets the url.
        String url = "";

        // SECENE and BUS_LIANCHENG open the same order page. The other branches pass a base ending
        // in "utmSource=" together with a key to WebUrls.buildUrl, while TRAIN_LIANCHENG uses a
        // full literal URL.
        if (OrderTypeModel.OrderType.SECENE.equals(type) ||
                OrderTypeModel.OrderType.BUS_LIANCHENG.equals(type)) {
            url = WebUrls.buildUrl("http://m.ctrip.com/webapp/myctrip/orders/busorderlist?goback=close&utmSource=",
                    "key_jingqu");
        } else if (OrderTypeModel.OrderType.AIR_BUS.equals(type)) {
            url = WebUrls.buildUrl("http://m.ctrip.com/webapp/myctrip/orders/airportbusorderlist?goback=close&utmSource=",
                    "key_bashi");
        } else if (OrderTypeModel.OrderType.SHIP.equals(type)) {
            url = WebUrls.buildUrl("http://m.ctrip.com/webapp/myctrip/orders/shiporderlist?goback=close&autoawaken=close&popup=close&utmSource=",
                    "key_ship");
        } else if (OrderTypeModel.OrderType.TRAIN_LIANCHENG.equals(type)) {
            url = "http://m.ctrip.com/webapp/myctrip/orders/trainorderlist?goback=close&utmSource=weltarex_bus";
        } else if (OrderTypeModel.OrderType.CAR.equals(type)) {
            url = WebUrls.buildUrl("https://m.ctrip.com/webapp/myctrip/orders/carunionorderlist?allianceid=30613&sid=764440&utmSource=",
                    "key_bashi");
        }
        WebDataModel model = new WebDataModel(title, url);
        BusNavigator.openBrowserDefault(context, model);
    }


    private BusOrderApi orderApi;

    /**
     * Null until the first successful fetch. After any successful fetch it holds the server's
     * list, or a new empty list when the server returned none; updateReviewTips, reloadOrders,
     * onReviewTipsChanged and checkReviewGuide all read it.
     */
    public ArrayList<BusOrderDetailModel> orderList;

    private void initOrderList(View view) {
        tipsLayout = (LinearLayout) view.findViewById(R.id.layTips);
        tipsText = (TextView) view.findViewById(R.id.txtTips);

        noLoginLayout = (ViewGroup) view.findViewById(R.id.layNoLogin);
        loginButton = (Button) view.findViewById(R.id.btnLoginTY);
        // Only the TY client keeps the layout's button text.
        if (Config.clientType != Config.ClientType.TY) {
            loginButton.setText("登录我的账号");
        }
        // Login is started with LOGIN_TY_REQUEST_CODE, and onActivityResult answers that code with
        // checkLoginAndRefresh.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用登录逻辑
                BaseActivityHelper.switchToLoginTyActivity(null, BusOrderListFragment.this, BaseActivityHelper.LOGIN_TY_REQUEST_CODE);
            }
        });

        orderApi = new BusOrderApi();
        orderListView = (UIListRefreshView) view.findViewById(R.id.listOrder);
        orderListView.setEmptyMessage("\n暂无内容");
        orderListView.setEmptyDrawableId(R.drawable.bus_order_empty_drawable);
        orderListView.setOnLoadDataListener(this);
        orderListView.setEnableLoadMore(false);

        adapter = new BusOrderListAdapter(hostActivity);
        // The list view receives the wrapper, but the click listener below reads rows from the
        // plain adapter.
        final c animAdapter = new c(adapter);
        animAdapter.a(orderListView.getRefreshListView());

        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BusOrderDetailModel orderModel = adapter.getItem(position);
                if (orderModel != null) {
                    // Orders whose book type is "4" open openZlOrderDetail; all others open the
                    // regular order detail screen.
                    if ("4".equals(orderModel.getBookType())) {
                        BusNavigator.openZlOrderDetail(hostActivity,
                                adapter.getItem(position).getOrderNumber(), false, false);
                    } else {
                        BusNavigator.openOrderDetail(hostActivity,
                                adapter.getItem(position).getOrderNumber(), false);
                    }
                }
            }
        });
        orderListView.setAdapter(animAdapter);

        /**
         *  动态修改标题，显示或者隐藏
         * */
        FrameLayout layTitle = (FrameLayout) view.findViewById(R.id.titleView);
        // The cast requires the title's parent to be a LinearLayout; any other parent makes it
        // throw ClassCastException. The height is then fixed at 75dp, converted to pixels.
        LinearLayout.LayoutParams layParams = (LinearLayout.LayoutParams) layTitle.getLayoutParams();
        layParams.height = PubFun.dip2px(hostActivity, 75.0F);
        layTitle.setLayoutParams(layParams);

        if (!showTitle) {
            layTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Other screens post UPDATE_BUS_ORDER_LIST to reload. The refresh is started on the inner
     * refresh list view, and the null check covers a post that arrives before the view exists.
     */
    @Subcriber(tag = "UPDATE_BUS_ORDER_LIST")
    private void onOrderListUpdated(boolean reloadOrderDetail) {
        if (orderListView != null) {
            orderListView.getRefreshListView().startRefresh();
        }
    }

    /**
     * Besides showing the login panel, this empties the adapter and hides the review banner. It
     * resets dataRequested so that the next login check or visible tab loads again.
     */
    private void showNotLoggedIn() {
        if (noLoginLayout != null) {
            noLoginLayout.setVisibility(View.VISIBLE);
        }
        if (tipsLayout != null) {
            tipsLayout.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        dataRequested = false;
    }

    /**
     * Returns whether a user is logged in. Unlike refreshOnVisible, it refreshes even when a
     * request was already made; it runs after login returns and on CHECK_LOGIN posts.
     */
    private boolean checkLoginAndRefresh() {
        boolean loggedIn = true;
        if (CTLoginManager.getInstance().getUserInfoModel() == null) {
            showNotLoggedIn();
            loggedIn = false;
        } else {
            if (noLoginLayout != null) {
                noLoginLayout.setVisibility(View.GONE);
            }
            if (orderListView != null) {
                dataRequested = true;
                orderListView.startRefresh();
            }
        }
        return loggedIn;
    }

    /**
     * Any CHECK_LOGIN post rechecks login and, for a logged-in user, reloads the list.
     */
    @Subcriber(tag = "CHECK_LOGIN")
    private void onLoginCheck(Boolean isForce) {
        checkLoginAndRefresh();
    }

    @Override
    public void onLoadData(final boolean isRefresh) {

        // The response arrives as an Object and is cast to
        // ApiReturnValue<ArrayList<BusOrderDetailModel>>; a reply of any other type throws
        // ClassCastException in post.
        orderApi.fetchOrderList(new BaseApiImpl.IPostListener() {

            @Override
            public void post(Object responseValue) {
                handleResult((ApiReturnValue<ArrayList<BusOrderDetailModel>>) responseValue);
            }

            public void handleResult(ApiReturnValue<ArrayList<BusOrderDetailModel>> result) {

                // The adapter is touched only when the server returns a successful result. On a
                // null or failed result, orderList keeps its previous value, and that is what
                // stopRefresh receives.
                if (result != null && result.isOk()) {
                    // Example of a refresh: when the server returns 3 orders, the adapter is
                    // cleared, orderList becomes those 3, they are added, and the banner and
                    // review guide are updated. When it returns none, orderList stays a new empty
                    // list, the adapter is notified and the banner is hidden. When it returns none
                    // and isRefresh is false, the adapter is left as it was.
                    orderList = new ArrayList<BusOrderDetailModel>();
                    if (isRefresh) {
                        adapter.clear();
                    }
                    if (result.getReturnValue() != null && result.getReturnValue().size() > 0) {
                        orderList = result.getReturnValue();
                        // addAll also receives itemListener, which is how the return, delete and
                        // punch buttons on each row reach this fragment.
                        adapter.addAll(orderList, isRefresh, itemListener);

                        // Both calls iterate orderList, so they must run after it has been
                        // assigned above.
                        updateReviewTips();

                        checkReviewGuide();
                    } else if (isRefresh) {
                        adapter.notifyDataSetChanged();
                        tipsLayout.setVisibility(View.GONE);
                    }
                }
                // stopRefresh receives orderList, which is the new list on success.
                orderListView.stopRefresh(orderList);
            }
        });
    }

    /**
     * Row actions from the adapter. Return-trip and punch start network calls; delete first asks
     * for confirmation.
     */
    private BusOrderListAdapter.OrderActionListener itemListener = new BusOrderListAdapter.OrderActionListener() {

        @Override
        public void onBack(BusOrderDetailModel orderDetail) {
            /**
             * 订单列表中 返程按钮被点击
             * */
            try {
                // The try block means a failure in the addUmentEventWatch call cannot stop the
                // return-ticket query.
                addUmentEventWatch("home_detail_backtracking");
            } catch (Exception ex) {
            }
            // onActivityResult reads this order when the date picker returns; queryReturnTicket
            // clears it again if no return ticket can be bought.
            selectedOrder = orderDetail;
            queryReturnTicket(orderDetail);
        }

        @Override
        public void onDelete(final BusOrderDetailModel orderDetail) {
            // deleteOrder runs only from the dialog callback. On success it shows a toast and
            // reloads the list.
            BaseBusinessUtil.selectDialog(hostActivity, new OnSelectDialogListener() {
                @Override
                public void onSelect(boolean isOK) {
                    if (!isOK) {
                        deleteOrder(orderDetail.getOrderNumber());
                    }
                }
            }, "删除订单", "确认删除吗？删除后不可恢复", "删除", "取消");
        }

        @Override
        public void onPunch(final BusOrderDetailModel busOrderDetail) {
            // The loading dialog is dismissed first in every outcome. A null result shows a
            // generic failure, a failed one shows the server's message, and a success shows a
            // toast and reloads the list.
            BaseBusinessUtil.showLoadingDialog(hostActivity, "正在打卡...");
            BusMileageApi api = new BusMileageApi();
            api.fetchMileageByCode(busOrderDetail.getOrderNumber(), new BaseApiImpl.IPostListener() {
                @Override
                public void post(Object responseValue) {
                    handleResult((ApiReturnValue<String>) responseValue);
                }

                public void handleResult(ApiReturnValue<String> result) {
                    BaseBusinessUtil.dissmissDialog(hostActivity);
                    if (result == null) {
                        showToast("打卡失败");
                    } else if (!result.isOk()) {
                        showToast(result.getMessage());
                    } else {
                        showToast("打卡成功");
                        // 刷新列表
                        orderListView.startRefresh();
                    }
                }
            });
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register in onActivityCreated; without it the bus would keep delivering
        // tagged events to this fragment.
        EventBus.getDefault().unregister(this);
    }

    private BusOrderDetailModel selectedOrder = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled login or date pick leaves
        // selectedOrder and the list as they were.
        if (resultCode == Activity.RESULT_OK) {
            // LOGIN_TY_REQUEST_CODE is the login result. DATE_PICK needs selectedOrder set by onBack. It searches the
            // reverse route, with the old destination as origin, on the date returned in the
            // "currentDate" extra.
            if (requestCode == BaseActivityHelper.LOGIN_TY_REQUEST_CODE) {
                checkLoginAndRefresh();
            } else if (requestCode == BaseActivityHelper.DATE_PICK && selectedOrder != null) {
                Date searchDate = (Date) data.getSerializableExtra("currentDate");
                Calendar date = DateUtil.DateToCal(searchDate, "yyyy-MM-dd");
                BusNavigator.startBusSearchReturn(hostActivity, 0, 0,
                        selectedOrder.getToCityName(),
                        selectedOrder.getFromCityName(), date, true);
            }
        }
    }


    /**
     * Only the code -1 is acted on. stopRefresh(null) ends the spinner without passing a list.
     */
    @Subcriber(tag = "STOP_REFRESH")
    private void onStopRefresh(int fakeCode) {
        if (fakeCode == (-1) && orderListView != null) {
            orderListView.stopRefresh(null);
        }
    }

    private void deleteOrder(String orderNo) {
        BaseBusinessUtil.showLoadingDialog(hostActivity, "正在删除订单...");
        orderApi.deleteOrder(orderNo, new BaseApiImpl.IPostListener() {

            @Override
            public void post(Object responseValue) {
                handleResult((ApiReturnValue<String>) responseValue);
            }

            public void handleResult(ApiReturnValue<String> result) {
                BaseBusinessUtil.dissmissDialog(hostActivity);
                if (result != null && result.isOk()) {
                    showToast("操作成功");
                    orderListView.startRefresh();
                } else {
                    showToast("删除订单失败");
                }
            }

        });
    }

    /**
     * Rebuilds the rows from orderList as a full refresh, for example after a canReview flag
     * changed. It does nothing when PubFun.isEmpty reports orderList as empty.
     */
    private void reloadOrders() {
        if (adapter != null && !PubFun.isEmpty(orderList)) {
            adapter.clear();
            adapter.addAll(orderList, true, itemListener);
        }
    }

    /**
     * Example: the list holds completed orders X and Y, both reviewable, so the banner says 2.
     * Posting X sets its canReview to 0, rebuilds the rows, and the banner then says 1. An empty
     * order number changes nothing, and an empty orderList hides the banner.
     */
    @Subcriber(tag = "SET_UN_REVIEW_ORDER_TIPS")
    private void onReviewTipsChanged(final String orderNumber) {
        if (PubFun.isEmpty(orderList)) {
            tipsLayout.setVisibility(View.GONE);
            return;
        }
        // 清除未评论标签
        if (!StringUtil.strIsEmpty(orderNumber)) {
            // Stops at the first match, so only one order is updated even if the number appears
            // twice.
            for (BusOrderDetailModel orderDetailModel : orderList) {
                if (orderNumber.equals(orderDetailModel.getOrderNumber())) {
                    orderDetailModel.setCanReview(0);
                    // 提高效率 更新列表
                    break;
                }
            }
            reloadOrders();
            updateReviewTips();
        }
    }

    /**
     * 更新我的评论提示框
     */
    private void updateReviewTips() {
        // An order counts when its state is "已成交", its canReview is 1, and its number is not in
        // the saved "bus_review_ids" string.
        int count = 0;
        for (BusOrderDetailModel orderDetail : orderList) {
            if ("已成交".equals(orderDetail.getOrderState())) {
                // 如果是已成交的订单
                if (orderDetail.getCanReview() == 1) {
                    String ids = SharedPreferencesHelper.getString(
                            "bus_review_ids", "");
                    // The number is wrapped in commas before the search, so for saved ids
                    // ",100,200," order 200 is skipped, while order 20 still counts because ",20,"
                    // does not occur.
                    if (StringUtil.strIsEmpty(ids)) {
                        count++;
                    } else if (!ids.contains("," + orderDetail.getOrderNumber()
                            + ",")) {
                        count++;
                    }
                }
            }
        }
        // The count goes into the banner text, for example "亲，2条出行未评价，评价一下改进产品吧".
        if (count == 0) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
            tipsText.setText("亲，" + count + "条出行未评价，评价一下改进产品吧");
        }
    }

    /**
     * Asks the server about the reverse route by passing the order's destination as the first city
     * and its origin as the second.
     */
    private void queryReturnTicket(final BusOrderDetailModel orderModel) {
        BaseBusinessUtil.showLoadingDialog(hostActivity, "正在查询可预订的返程票...");

        BusOrderApi orderApi = new BusOrderApi();
        orderApi.queryOrderByNumber(orderModel.getToCityName(), orderModel.getFromCityName(), new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object responseValue) {
                handleResult((ApiReturnValue<String>) responseValue);
            }

            public void handleResult(ApiReturnValue<String> result) {
                // The loading dialog is closed before the result is checked, so it disappears on
                // success, on failure and on a null result.
                BaseBusinessUtil.dissmissDialog(hostActivity);
                if (result != null) {
                    if (result.isOk()) {
                        // The date picker opens on the day after the ticket date. Calendar.add
                        // rolls across months, so a ticket on the 31st opens on the 1st of the
                        // next month.
                        Calendar date = DateUtil.strToCalendar(orderModel.getTicketDate());
                        date.add(Calendar.DAY_OF_MONTH, 1);
                        BaseActivityHelper.SwitchDatePickActivity(hostActivity, DateUtil.formatDate(date, "yyyy-MM-dd"), 1);
                    } else {
                        selectedOrder = null;
                        Toast.makeText(hostActivity, "没有提供可购买返程的票", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null result clears selectedOrder without showing any toast.
                    selectedOrder = null;
                }
            }
        });
    }


    /**
     * 检查是否有需要提示评价的订单
     */
    private void checkReviewGuide() {
        /**
         * 检查是否有未评论的订单，有则进行引导
         */
        if (PubFun.isEmpty(orderList) || !AppUtil.isBusApp()) {
            // The guide runs only in the bus app, and only when there are orders to look at.
            return;
        }
        // At least one order must be in the "已成交" state before the review prompt is offered.
        boolean hasBusOrder = false;
        for (BusOrderDetailModel orderDetailModel : orderList) {
            String busState = orderDetailModel.getOrderState();
            if ("已成交".equals(busState)) {
                hasBusOrder = true;
                break;
            }
        }
        if (!hasBusOrder) {
            return;
        }
        // Defaults: -1 means no version has been marked yet, and 0 means "later" was never chosen.
        int markVersion = SharedPreferencesHelper.getInt("bus_mark_version", -1);
        // 记录上次稍候评分的时间
        long laterTime = SharedPreferencesHelper.getLong("bus_review_later", 0);
        final int versionCode = AppUtil.getVersionCode(hostActivity);

        // Shown only when the marked version differs from the current version code and "later" was
        // never chosen or was not chosen today. Choosing review or feedback stores the version and
        // hides the prompt until the version code changes; choosing later hides it for the rest of
        // the day.
        if (markVersion != versionCode && (laterTime <= 0 || !DateUtils.isToday(laterTime))) {
            addUmentEventWatch("home_detail_guide");
            List<String> btnTexts = new ArrayList<>();
            btnTexts.add("去评价");
            btnTexts.add("稍后提醒");
            btnTexts.add("不，谢谢");

            new ReviewAppDialog(hostActivity, btnTexts).showDialog("", new ReviewAppDialog.ReviewDialogListener() {
                @Override
                public void onComplain() {
                    // 意见反馈
                    SharedPreferencesHelper.setInt("bus_mark_version", versionCode);

                    FeedbackAPI.openFeedbackActivity();
                    addUmentEventWatch("fuck_app");
                }

                @Override
                public void onReview() {

                    SharedPreferencesHelper.setInt("bus_mark_version", versionCode);
                    addUmentEventWatch("Praise_yes");
                    Uri url = null;
                    // The store link depends on the client type. If no app can handle the intent,
                    // startActivity throws, and the catch block shows a toast instead.
                    if (Config.clientType == Config.ClientType.BUS) {
                        url = Uri.parse("market://details?id=com.weltarex.bus.ark");
                    } else if (Config.clientType == Config.ClientType.BUS_12308) {
                        url = Uri.parse("market://details?id=com.wxws.myticket");
                    } else if (Config.clientType == Config.ClientType.BUS_QUNAR) {
                        url = Uri.parse("market://details?id=com.qunar.bus.ticket");
                    }
                    Intent intent = null;
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, url);
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, "您暂未安装应用市场", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onLater() {
                    // Saves the current time, which the DateUtils.isToday check above compares
                    // against on later loads.
                    SharedPreferencesHelper.setLong("bus_review_later", System.currentTimeMillis());
                    addUmentEventWatch("Praise_no");
                }
            });
        }
    }


    /**
     * True once a load has been started for the current login; showNotLoggedIn resets it, and
     * refreshOnVisible tests it.
     */
    private boolean dataRequested = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // Each time the fragment becomes visible it logs the tab event and may load the orders,
        // provided no load was requested before.
        if (isVisibleToUser) {
            // 增加数据当页面true时刷新
            addUmentEventWatch("order_tab");
            refreshOnVisible();
        }
        // This check runs whether or not the fragment is visible, so a logged-out user always gets
        // the login panel and an empty list.
        if (CTLoginManager.getInstance().getUserInfoModel() == null) {
            showNotLoggedIn();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void refreshOnVisible() {
        // Loads only for a logged-in user, and only if no load has been requested since the last
        // logged-out reset. The null check covers a visibility hint that arrives before the view
        // exists.
        if (CTLoginManager.getInstance().getUserInfoModel() != null && !dataRequested) {
            dataRequested = true;
            if (orderListView != null) {
                orderListView.startRefresh();
            }
        }
    }

}
