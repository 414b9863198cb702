/*
 * Shows the logged-in user's flight orders in a paged pull-to-refresh list, sorted by order time
 * or departure time and optionally limited to valid orders. onCreateFragmentView reads the
 * arguments, builds the title and views, and wires listeners; loading starts in onLoadData only
 * when a user is logged in. Each refresh or load-more calls onLoadData(isRefresh), which queries
 * one page and collects results in orders. filterOrders then copies the shown subset into
 * visibleOrders, sorts it and hands it to the adapter. needRefresh, set by an event-bus message or
 * by a detected login, is consumed in onResume to reload the list.
 */
package com.zt.flight.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zt.base.LazyLoadFragment;
import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.activity.FlightOrderListActivity;
import com.zt.flight.adapter.FlightOrderListAdapter;
import com.zt.flight.comparator.OrderListComparator;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.model.FlightOrderListModel;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subcriber;

/**
 * 机票订单列表界面Fragment
 */
public class FlightOrderListFragment extends LazyLoadFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ZTBaseAdapter.OnZTItemClickListener, IOnLoadDataListener {
    /**
     * Page size given to the list view; handleOrders detects the last page with a literal 10, so
     * the two must change together.
     */
    private static int pageSize = 10;

    private UIListRefreshView listView;
    private FlightOrderListAdapter adapter;
    private FlightJsApi orderRepository;
    private LinearLayout bottomLayout;
    private RadioGroup sortGroup;
    private TextView effectiveOrderText;

    /**
     * Every loaded page accumulates in orders. visibleOrders is the filtered and sorted copy given
     * to the adapter, and item click and delete positions index into it.
     */
    private ArrayList<FlightOrderListModel> orders =
            new ArrayList<FlightOrderListModel>();
    private ArrayList<FlightOrderListModel> visibleOrders =
            new ArrayList<FlightOrderListModel>();


    /**
     * Defers a reload until onResume so that updates received in the background refresh once, on
     * return.
     */
    private boolean needRefresh = false;
    private LinearLayout footerLayout;
    private View historyOrderView;

    /**
     * 0 sorts by order time and 1 by departure time; the value is sent with the query and also
     * drives the local sort.
     */
    private int sortType = 0;

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flight_order_list, null);
        readArguments();
        setupTitle(view);
        initViews(view);
        setupListeners();

        return view;
    }

    /**
     * 加载数据
     */
    @Override
    protected void onLoadData() {
        // Logged-out users get the login panel instead of a refresh.
        if (refreshLoginState(mContentView))
            listView.startRefresh();
    }

    /**
     * Filled from the arguments in readArguments before the view is built; defaults are a visible
     * title and eager loading.
     */
    private boolean showTitle = true;
    private boolean lazyLoad = false;

    public static FlightOrderListFragment newInstance(Bundle args) {
        FlightOrderListFragment fragment = new FlightOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        if (getArguments() != null) {
            showTitle = getArguments().getBoolean("showTitle", true);
            lazyLoad = getArguments().getBoolean("lazyLoad", false);
        }
    }

    private void setupTitle(View view) {
        // The right button opens the configured consultation page, guarded against fast double
        // taps. The left button assumes the host activity is a FlightOrderListActivity and
        // delegates back handling to it.
        UITitleBarView titleBar = initTitle(view, "机票订单", "咨询 ");
        final String counselUrl = ZTConfig.getString("flight_order_counsel_url");
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public void right(View view) {
                super.right(view);
                if (!PubFun.isFastDoubleClick()) {
                    FlightNavigator.openWebPage(getActivity(), "订单咨询", counselUrl);
                }
            }

            @Override
            public boolean left(View view) {
                ((FlightOrderListActivity) getActivity()).handleBack();
                return true;
            }
        });
        if (!showTitle)
            AppViewUtil.setVisibility(view, R.id.titleLayout, View.GONE);
    }

    private void initViews(View view) {
        effectiveOrderText = (TextView) view.findViewById(R.id.txtEffectiveOrder);
        sortGroup = (RadioGroup) view.findViewById(R.id.sortGroup);
        listView = (UIListRefreshView) view.findViewById(R.id.listOrder);
        listView.getRefreshListView().setDivider(null);
        listView.getRefreshListView().setDividerHeight(AppUtil.dip2px(context, 8.0));
        // The 45dp bottom padding with clipToPadding off lets the last rows scroll clear of the
        // bottom area.
        listView.getRefreshListView().setPadding(0, 0, 0, AppUtil.dip2px(activity, 45.0));
        listView.getRefreshListView().setClipToPadding(false);
        bottomLayout = (LinearLayout) view.findViewById(R.id.layButtom);
        bottomLayout.setVisibility(View.GONE);
        listView.setEmptyMessage("\n你还没有订单哦");
        AppViewUtil.setClickListener(view, R.id.flight_txt_history_order, this);

        AppViewUtil.setClickListener(view, R.id.btnLoginTY, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This request code is the one onActivityResult reloads on.
                BaseActivityHelper.switchToLoginTyActivity("", FlightOrderListFragment.this,
                        BaseActivityHelper.LOGIN_TY_REQUEST_CODE);
            }
        });
    }

    /**
     * Only marks the list stale; the reload happens in the next onResume.
     */
    @Subcriber(tag = "UPDATE_FLIHGT_ORDER_LIST")
    private void onOrderListUpdated(boolean flag) {
        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the needRefresh check, so a login detected here triggers the reload in the
        // same resume.
        refreshLoginState(mContentView);
        if (needRefresh) {
            needRefresh = false;
            listView.getRefreshListView().startRefresh();
        }
    }

    /**
     * Returns true when a user is logged in. If the login panel is still showing at that point,
     * the user has just logged in, so a reload is scheduled.
     */
    private boolean refreshLoginState(View contentView) {
        boolean isFlyer = false;
        if (CTLoginManager.getInstance().getUserInfoModel() == null) {
            AppViewUtil.setVisibility(contentView, R.id.layNoLogin,
                    View.VISIBLE);
            AppViewUtil.setVisibility(contentView, R.id.flight_txt_history_order,
                    View.INVISIBLE);
        } else {
            // Checks the panel through mContentView regardless of the view passed in.
            if (mContentView.findViewById(R.id.layNoLogin).isShown()) {
                needRefresh = true;
            }
            AppViewUtil.setVisibility(contentView, R.id.layNoLogin,
                    View.GONE);
            isFlyer = true;
        }
        return isFlyer;
    }

    private void setupListeners() {
        adapter = new FlightOrderListAdapter(getActivity());
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        orderRepository = FlightJsApi.getInstance();
        sortGroup.setOnCheckedChangeListener(this);
        listView.setPageSize(pageSize);
        listView.setOnLoadDataListener(this);
        listView.setEnableLoadMore(true);
        effectiveOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effectiveOrderText
                        .setSelected(!effectiveOrderText.isSelected());
                filterOrders();
                if (effectiveOrderText.isSelected()) {
                    // For example, with 12 loaded orders of which 9 are valid, the toast reads
                    // "隐藏无效订单3条".
                    int gap = orders.size() - visibleOrders.size();
                    if (gap > 0) {
                        String message = String.format("隐藏无效订单%s条", gap);
                        showToast(message);
                    }
                }
                addUmentEventWatch("Forderlist_usable");
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {

                // The position is checked against visibleOrders because the list may hold headers
                // or footers beyond the data rows.
                if (position < visibleOrders.size()) {
                    FlightOrderListModel order = visibleOrders
                            .get(position);
                    if (order.isInternational()) {
                        FlightNavigator.openGlobalOrderDetail(getActivity(),
                                order.getOrderNumber());
                    } else {
                        FlightNavigator.openOrderDetailOnlyFinish(getActivity(),
                                order.getOrderNumber(),
                                true);
                    }
                    addUmentEventWatch("JPDD_DD");
                }
            }

        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Changing the sort re-queries from the first page, because the server also receives
        // sortType.
        if (id == R.id.rbtnDepartrueTime) {
            sortType = 1;
            listView.getRefreshListView().startRefresh();
            addUmentEventWatch("Forderlist_flighttime");
        } else if (id == R.id.rbtnOrderTime) {
            sortType = 0;
            listView.getRefreshListView().startRefresh();
            addUmentEventWatch("Forderlist_ordertime");
        }
    }

    @Override
    public void onLoadData(final boolean isRefresh) {
        bottomLayout.setVisibility(View.GONE);

        // The list's page counter is 1-based while the query is 0-based; current page 1 requests
        // page 0.
        orderRepository.queryOrderList(listView.getCurrentPage() - 1, sortType,
                new ZTCallbackBase() {
                    @Override
                    public void onSuccess(Object t) {
                        handleOrders((List<FlightOrderListModel>) t);
                    }

                    public void handleOrders(List<FlightOrderListModel> orderModels) {
                        super.onSuccess(orderModels);
                        if (orderModels != null) {
                            if (isRefresh) {
                                // A refresh replaces the list with the returned object, which the
                                // code casts to ArrayList; load-more appends to it.
                                orders = (ArrayList<FlightOrderListModel>) orderModels;
                            } else {
                                orders.addAll(orderModels);
                            }
                            // A page shorter than 10 is treated as the last and gets the history
                            // footer. If no orders were loaded at all, the footer is rebuilt empty
                            // and the in-layout history block is shown instead.
                            if (orderModels.size() < 10) {
                                showHistoryFooter(true);
                            }
                            if (orders.size() == 0) {
                                showHistoryFooter(false);
                            }
                        }
                        // The list view receives all orders, and filterOrders then replaces the
                        // adapter's data with the filtered, sorted subset.
                        listView.stopRefresh(orders);
                        filterOrders();
                        if (orders.size() > 0) {
                            bottomLayout.setVisibility(View.VISIBLE);
                        } else {
                            bottomLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(TZError error) {
                        super.onError(error);
                        // A failed refresh and a failed load-more are ended through different
                        // stopRefresh overloads.
                        if (isRefresh) {
                            listView.stopRefresh(null);
                        } else {
                            listView.stopRefresh(null, true);
                        }
                    }
                });

    }

    @Override
    protected boolean needLayzLoad() {
        return lazyLoad;
    }

    /**
     * The footer container is created once and removed before being re-added, so it is never
     * attached twice. With show true, it holds the history link plus a 56dp spacer and the
     * in-layout history block is hidden; with show false, it stays empty and the block is shown.
     */
    private void showHistoryFooter(boolean show) {
        if (footerLayout == null) {
            // Without an activity the footer cannot be built, so the call does nothing.
            if (getActivity() == null) return;
            footerLayout = new LinearLayout(getActivity());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setGravity(Gravity.CENTER);
        }
        listView.getRefreshListView().removeFooterView(footerLayout);
        footerLayout.removeAllViews();
        if (show) {
            AppViewUtil.setVisibility(activity, R.id.flight_lay_history_order, View.GONE);
            if (historyOrderView == null) {
                historyOrderView = LayoutInflater.from(activity)
                        .inflate(R.layout.layout_flight_history_order, null);
                AppViewUtil.setClickListener(historyOrderView,
                        R.id.flight_txt_history_order, this);
            }
            footerLayout.addView(historyOrderView);
            View view = new View(activity);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    PubFun.dip2px(activity, 56.0F)));
            footerLayout.addView(view);
            listView.getRefreshListView().addFooterView(footerLayout);
        } else {
            AppViewUtil.setVisibility(activity, R.id.flight_lay_history_order, View.VISIBLE);
            listView.getRefreshListView().addFooterView(footerLayout);
        }

    }

    /**
     * Deletion goes through cancelRebook behind a progress dialog; success reloads the list from
     * the first page, and failure only closes the dialog.
     */
    private void deleteOrder(String orderNumber) {
        addUmentEventWatch("JPDD_DELETESUCCESS");
        showProgressDialog("正在删除订单...", orderRepository.cancelRebook(
                orderNumber, new ZTCallbackBase<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        dissmissDialog();
                        showToast("删除成功，正在刷新列表...");
                        listView.getRefreshListView().startRefresh();
                    }

                    @Override
                    public void onError(TZError error) {
                        super.onError(error);
                        dissmissDialog();
                    }
                }));
    }

    /**
     * With the valid-only toggle selected, orders whose isValidFlag is false are dropped;
     * otherwise all loaded orders are shown.
     */
    private void filterOrders() {
        visibleOrders.clear();
        if (effectiveOrderText.isSelected()) {
            for (FlightOrderListModel order : orders) {
                if (order.isValidFlag()) {
                    visibleOrders.add(order);
                }
            }
        } else {
            visibleOrders.addAll(orders);
        }
        // Only sortType 1 sorts by departure time; any other value sorts by purchase time.
        sortOrders(sortType != 1);
    }

    private void sortOrders(boolean orderByPurchaseTime) {
        // Exceptions from the comparator are swallowed, and the adapter still receives the list in
        // whatever order it reached.
        try {
            Collections.sort(visibleOrders, new OrderListComparator(
                    orderByPurchaseTime));
        } catch (Exception e) {
        }
        adapter.setOrders(visibleOrders);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.flight_txt_history_order) {
            FlightNavigator.openWebPage(activity,
                    "机票订单",
                    "http://m.ctrip.com/webapp/myctrip/orders/flightorderlist");
        }
    }

    @Override
    public void onZTItemClick(View view, int position, Object data, String tag) {
        // Only the "delete" tag is handled, and only for a position inside both the adapter and
        // visibleOrders. Deletable orders get a confirmation dialog; others get the server's
        // reason or a default message.
        if ("delete".equals(tag)) {
            if (position > -1 && position < adapter.getCount()
                    && position < visibleOrders.size()) {
                final FlightOrderListModel order = adapter.getItem(position);
                if (order.isDeleteFlag()) {
                    BaseBusinessUtil.selectDialog(activity, new OnSelectDialogListener() {
                        @Override
                        public void onSelect(boolean isSure) {
                            if (isSure)
                                deleteOrder(order.getOrderNumber());
                        }
                    }, "温馨提示", order.getDeleteDes(), "点错了", "删除");
                } else {
                    String tipMsg = order.getDeleteDes();
                    tipMsg = StringUtil.strIsEmpty(tipMsg) ? "该订单不允许删除！" : tipMsg;
                    BaseBusinessUtil.showWaringDialog(getActivity(), tipMsg);
                }
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login result reloads; everything else is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == BaseActivityHelper.LOGIN_TY_REQUEST_CODE) {
                    onLoadData();
                }
                break;

            default:
                break;
        }
    }
}
